/*
 * Shows admission years as chips plus a final "Later" chip, whose listener receives the chip and
 * its view so that showYearMenu can anchor a popup of future years to it. bindPayload adds one
 * chip per payload entry labelled with its toString, then the "Later" chip labelled from a string
 * resource. The menu's click and dismiss listeners receive this prompt and the chip. buildResponse
 * scans the chips for a selected one whose text is not "Later" and parses that text as the year.
 * The four one-line callbacks at the end map chip, menu and button events to submitResponse or
 * notifyDismissed.
 */
package com.taldavo.android.prompts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupMenu
import androidx.annotation.AttrRes
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.taldavo.android.R
import com.taldavo.android.TaldavoApplication
import com.taldavo.android.prompts.models.AdmissionYear
import com.taldavo.android.prompts.models.AdmissionYearInfoPayLoad
import com.taldavo.android.prompts.models.PromptResponse
import java.util.Calendar
import unnamed.AdmissionYearCheckedListener
import unnamed.AdmissionYearClickListener
import unnamed.AdmissionYearDismissListener
import unnamed.AdmissionYearMenuItemClickListener
import unnamed.PromptView
import unnamed.YearChipCheckListener
import unnamed.context

class TaldavoAdmissionYearPrompt : PromptView<AdmissionYearInfoPayLoad, PromptResponse> {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * This stays null until bindPayload finds it, so on the first bind removeAllViews does
     * nothing.
     */
    private var chipGroup: ChipGroup? = null
    private var updateLaterButton: MaterialButton? = null

    override fun bindPayload(payload: AdmissionYearInfoPayLoad) {
        this.chipGroup?.removeAllViews()
        payload.forEach {
            if (this.chipGroup == null) {
                this.chipGroup = findViewById(R.id.cg_admission_year_prompt_child)
            }
            // The button is looked up and given a fresh listener for every entry, and the last
            // assignment is the one that remains.
            this.updateLaterButton = findViewById(R.id.bt_update_latter)

            val inflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view: View = inflater.inflate(R.layout.layout_single_chip, chipGroup, false)
            val chip: Chip = view.findViewById<View>(R.id.choice_chip) as Chip
            // buildResponse parses this label with toInt, so a label that is not a plain integer
            // would throw there.
            chip.text = it.toString()
            chip.setOnCheckedChangeListener(AdmissionYearCheckedListener(chip, this))
            updateLaterButton?.setOnClickListener(AdmissionYearClickListener(this))
            this.chipGroup?.addView(chip)
        }
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = inflater.inflate(R.layout.layout_single_chip, chipGroup, false)
        val chip: Chip = view.findViewById<View>(R.id.choice_chip) as Chip
        chip.text = context.getString(R.string.later)
        chip.setOnCheckedChangeListener(YearChipCheckListener(this, chip, view))
        this.chipGroup?.addView(chip)
    }

    fun showYearMenu(chip: Chip, view: View) {
        // The popup uses the application context from the component and is anchored to the view
        // passed in.
        val menu = PopupMenu(TaldavoApplication.component.context(), view)
        // If the current year is Y, the menu lists Y+3 through Y+13, which is eleven items because
        // the range is inclusive.
        val year = Calendar.getInstance().get(Calendar.YEAR) + 3

        for (i in year..year + 10) {
            menu.menu.add(i.toString())
        }

        menu.show()

        // Both listeners are attached after show() is called, and each receives this prompt and
        // the chip to update.
        menu.setOnMenuItemClickListener(AdmissionYearMenuItemClickListener(this, chip))
        menu.setOnDismissListener(AdmissionYearDismissListener(this, chip))
    }

    /**
     * The loop keeps overwriting year, so the last selected year chip wins. The result is null
     * when no chip is selected or only "Later" is. The check uses isSelected, not isChecked.
     */
    override fun buildResponse(): AdmissionYear? {
        var year: AdmissionYear? = null
        chipGroup?.let {
            for (i in 0 until it.childCount) {
                val chip = it.getChildAt(i)
                if (chip is Chip) {
                    if (chip.isSelected && chip.text.toString() != "Later") {
                        // After a year is picked from the menu, that chip's text is a year, so it
                        // passes the "Later" check and parses like the other chips.
                        val selectedYear = chip.text.toString().toInt()
                        year = AdmissionYear(selectedYear)
                    }
                }
            }
        }
        return year
    }

    override fun getContentViewResId(): Int {
        return R.layout.layout_admission_year_prompt
    }

    /** "Update later" closes the prompt. */
    fun onActionButtonClick() = notifyDismissed()

    /** A year chip was checked: the chosen year is the answer. */
    fun onYearSelected() = submitResponse()

    /** Any chip was checked; "Later" holds no year until one is picked from its menu. */
    fun onChipSelected() = submitResponse()

    /** A year was picked from the "Later" menu and now labels that chip. */
    fun notifyChanged() = submitResponse()
}
