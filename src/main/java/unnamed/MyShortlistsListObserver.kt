/*
 * Appends each emitted list of shortlist items to the fragment's adapter. A value that is not a
 * List fails the cast.
 */
package unnamed

import com.taldavo.android.myshortlists.MyShortlistsFragment
import com.taldavo.android.shell.views.YourShortListWidgetImpl

public class MyShortlistsListObserver(private val fragment: MyShortlistsFragment) : ValueObserver {
    override fun onChanged(t: Any?) {
        fragment.adapter.addItems(t as List<YourShortListWidgetImpl.ShortListItem>)
    }
}
