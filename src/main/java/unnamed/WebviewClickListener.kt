/*
 * Click listener that asks the fragment's presenter to retry, whichever view was clicked.
 */
package unnamed

import android.view.View
import com.taldavo.android.webview.WebviewPageFragment

class WebviewClickListener(
    private val fragment: WebviewPageFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.presenter.retry()
    }
}
