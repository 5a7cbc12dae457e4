/*
 * Lists the callbacks a meta-info screen exposes: progress toggling, title, error and message
 * display, title validation and retry.
 */
package unnamed

import com.taldavo.android.shell.models.MetaInfo

/**
 * Contract over ViewContract for showing meta info.
 */
interface MetaInfoContract : BaseContract<ViewContract>{
        fun showProgress()

        fun hideProgress()

        fun showMetaInfo(metaInfo: MetaInfo)

        fun showTitle(stringtoShow: String)

        fun showError(errorMoodle: String?)

        fun isValidInput(title: String): Boolean

        fun showMessage(error: String)

        fun onRetry()
}
