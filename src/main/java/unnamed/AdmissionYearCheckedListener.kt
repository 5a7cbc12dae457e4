/*
 * Keeps one admission-year chip in step with its prompt. The check state picks the text colour,
 * which ColorResolver resolves with the prompt's context, and a check also reports the pick to the
 * prompt.
 */
package unnamed

import android.widget.CompoundButton
import com.google.android.material.chip.Chip
import com.taldavo.android.R
import com.taldavo.android.prompts.TaldavoAdmissionYearPrompt

class AdmissionYearCheckedListener(
    val chip: Chip,
    val prompt: TaldavoAdmissionYearPrompt
) : CompoundButton.OnCheckedChangeListener {
    /**
     * Checking turns the chip white, marks it selected, then notifies the prompt; unchecking only
     * resets the text to black.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            chip.setTextColor(ColorResolver.getColor(prompt.context, R.color.white))
            chip.isSelected = true
            // The prompt is told last, so it already sees this chip selected and white.
            prompt.onYearSelected()
        } else {
            chip.setTextColor(ColorResolver.getColor(prompt.context, R.color.black))
        }
    }
}
