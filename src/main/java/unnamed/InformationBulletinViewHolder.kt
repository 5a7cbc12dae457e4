/*
 * Binds a help item's bulletin data into a row whose item view is the bulletin home view.
 */
package unnamed

import android.view.View
import com.taldavo.android.shell.views.InformationBulletinHomeViewImpl

class InformationBulletinViewHolder(itemView: View, viewType: Int) : BaseViewHolder(itemView, viewType) {

    /**
     * Throws ClassCastException at construction if itemView is any other kind of view.
     */
    private val bulletinView = itemView as InformationBulletinHomeViewImpl

    override fun bind(widgetData: HelpItem) {
        bulletinView.setInformationBulletinData(widgetData.data as InformationBulletinData)
    }
}
