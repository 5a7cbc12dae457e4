/*
 * Handles a pick from the admission-year popup. The chip shows the chosen item's title, the prompt
 * is notified, and returning true marks the click as consumed.
 */
package unnamed

import android.view.MenuItem
import android.widget.PopupMenu
import com.google.android.material.chip.Chip
import com.taldavo.android.prompts.TaldavoAdmissionYearPrompt

public class AdmissionYearMenuItemClickListener(
    private val prompt: TaldavoAdmissionYearPrompt,
    private val chip: Chip
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        chip.text = item.title
        prompt.notifyChanged()
        return true
    }
}
