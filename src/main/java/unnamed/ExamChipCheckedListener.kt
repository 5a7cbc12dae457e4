/*
 * Keeps one exam chip, its ExamInfo and the prompt's selection count in step as the chip is
 * checked or unchecked. It then shows either the update-later or the submit button.
 */
package unnamed

import android.view.View
import android.widget.CompoundButton
import com.google.android.material.chip.Chip
import com.taldavo.android.R
import com.taldavo.android.prompts.ExamSelectionPrompt
import com.taldavo.android.prompts.models.ExamInfo

internal class ExamChipCheckedListener(
    private val chip: Chip,
    private val info: ExamInfo,
    private val prompt: ExamSelectionPrompt
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            // selectedIndex works as a running count of checked chips: each check adds one and
            // each uncheck takes one away.
            prompt.selectedIndex++
            chip.setChipStrokeColorResource(R.color.primary_text_color)

            chip.setTextColor(ColorResolver.getColor(prompt.context, R.color.white))
            info.selectedLocally = true
            info.selected = true
        } else {
            prompt.selectedIndex--
            chip.setChipStrokeColorResource(R.color.black)
            chip.setTextColor(ColorResolver.getColor(prompt.context, R.color.black))
            info.selectedLocally = false
            info.selected = false
        }

        // Any checked chip shows submit and hides update-later. For example, unchecking the last
        // chip drops the count from 1 to 0, and the buttons swap back.
        if (prompt.selectedIndex > 0) {
            prompt.updateLaterButton.visibility = View.GONE
            prompt.submitButton.visibility = View.VISIBLE
        } else {
            prompt.updateLaterButton.visibility = View.VISIBLE
            prompt.submitButton.visibility = View.GONE
        }
    }
}
