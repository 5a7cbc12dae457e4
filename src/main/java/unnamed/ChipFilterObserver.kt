/*
 * When the observed view is a checked chip, filters the fragment's downloads by the chip's label;
 * any other view, or an unchecked chip, is ignored.
 */
package unnamed

import android.view.View
import com.google.android.material.chip.Chip

class ChipFilterObserver<T>(val fragment: MyDownloadsFragment) : Observer<View> {
    override fun onChanged(t: View?) {
        val chip: Chip? = t as? Chip
        chip?.let {
            if (it.isChecked()) {
                fragment.filterDownloads(it.getText().toString())
            }
        }
    }
}
