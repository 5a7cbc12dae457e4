/*
 * Each new shortlist count is stored in the app-wide event manager and in the fragment's adapter,
 * and then the first row is redrawn. A null count throws at the first !!.
 */
package unnamed

import com.taldavo.android.TaldavoApplication
import com.taldavo.android.myshortlists.MyShortlistsFragment

public class ShortlistCountObserver(private val fragment: MyShortlistsFragment) : ValueObserver {
    override fun onChanged(t: Any?) {
        t as Int?
        TaldavoApplication.component.getCommonComponent().getEventManager().let {
            it.setShortlistCount(t!!)
        }
        fragment.adapter.setMyShortlistCount(t!!);
        // The count row shows the new count.
        fragment.adapter.notifyItemChanged(0)
    }

}
