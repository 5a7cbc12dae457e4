/*
 * Restyles an admission-year chip when its checked state changes. A chip that becomes checked
 * turns white, is marked selected and notifies the prompt. A chip that becomes unchecked only
 * turns black.
 */
package unnamed

import android.view.View
import android.widget.CompoundButton
import com.google.android.material.chip.Chip
import com.taldavo.android.R
import com.taldavo.android.prompts.TaldavoAdmissionYearPrompt

class YearChipCheckListener(
    val prompt: TaldavoAdmissionYearPrompt,
    val chip: Chip,
    val v: View
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            chip.setTextColor(ColorResolver.getColor(prompt.context, R.color.white))
            chip.isSelected = true
            // The chip whose text is exactly "Later" also opens the year menu, with this chip and
            // v passed to it, before the prompt hears that a chip was selected.
            if (chip.text == "Later") {
                prompt.showYearMenu(chip, v)
            }
            prompt.onChipSelected()
        } else {
            chip.setTextColor(ColorResolver.getColor(prompt.context, R.color.black))
        }
    }
}
