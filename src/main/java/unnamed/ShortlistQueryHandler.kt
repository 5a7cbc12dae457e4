/*
 * Function object that shows each string it receives as a toast on the shortlist fragment.
 */
package unnamed

import com.taldavo.android.myshortlists.MyShortlistsFragment

class ShortlistQueryHandler(val fragment: MyShortlistsFragment) : (String) -> Unit {
    override fun invoke(it: String) {
        fragment.showToast(it)
    }
}
