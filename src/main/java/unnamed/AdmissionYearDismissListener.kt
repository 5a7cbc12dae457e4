/*
 * When the admission-year popup menu closes, the chip is unchecked and its text colour is reset to
 * the black colour resolved against the prompt's context.
 */
package unnamed

import android.widget.PopupMenu
import com.google.android.material.chip.Chip
import com.taldavo.android.R
import com.taldavo.android.prompts.TaldavoAdmissionYearPrompt

public class AdmissionYearDismissListener(
    private val prompt: TaldavoAdmissionYearPrompt,
    private val chip: Chip
) : PopupMenu.OnDismissListener {

    override fun onDismiss(menu: PopupMenu?) {
        chip.isChecked = false
        chip.setTextColor(ColorResolver.resolve(prompt.context, R.color.black))
    }
}
