/*
 * Shows exams as checkable chips in pages of up to five, followed by a "view more" chip while more
 * remain. bindPayload reorders the payload in place so selected exams come first, then calls
 * addChips. addChips starts each page at the index stored in the view-more view's tag, so that tag
 * carries the paging state between clicks. Chip check changes go to ExamChipCheckedListener
 * together with the exam and this prompt. Submit calls submitResponse, update later calls
 * notifyDismissed, and buildResponse returns promptData as is.
 */
package com.taldavo.android.prompts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.AttrRes
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.taldavo.android.R
import com.taldavo.android.prompts.models.ExamInfo
import com.taldavo.android.prompts.models.ExamsInfoPayload
import java.util.Collections
import java.util.LinkedList
import unnamed.ColorResolver
import unnamed.ExamChipCheckedListener
import unnamed.PromptView

/**
 * A prompt that shows the list of available exams and allows the user to select (or deselect)
 * each one.
 */
class ExamSelectionPrompt : PromptView<ExamsInfoPayload, ExamsInfoPayload> {

    private lateinit var chipGroup: ChipGroup
    lateinit var updateLaterButton: View
    lateinit var submitButton: View
    var selectedIndex: Int = 0
    /**
     * This view is inflated once and moved in and out of chipGroup, and its tag holds the index of
     * the next exam to page from.
     */
    private var viewMoreView: View? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun getContentViewResId(): Int {
        return R.layout.layout_exam_selection_prompt
    }

    override fun initViews() {
        super.initViews()
        chipGroup = findViewById(R.id.cg_exams_selection_prompt_child)
        updateLaterButton = findViewById(R.id.bt_update_latter)
        submitButton = findViewById(R.id.bt_submit)

        submitButton.setOnClickListener {
            submitResponse()
        }

        updateLaterButton.setOnClickListener {
            notifyDismissed()
        }

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // The view is inflated against chipGroup for its layout params but not attached, then
        // added by hand and hidden until addChips finds a full page with more after it.
        viewMoreView = inflater.inflate(
            R.layout.layout_view_more,
            chipGroup,
            false
        )
        chipGroup.addView(viewMoreView)
        viewMoreView?.visibility = GONE
        viewMoreView?.tag = 0

        viewMoreView?.setOnClickListener {
            // Paging reads the current promptData, which is the list bindPayload reordered.
            promptData?.let { addChips(it) }
        }
    }

    override fun bindPayload(payload: ExamsInfoPayload) {
        // Resetting the tag restarts paging at the first exam. removeAllViews also detaches the
        // view-more view, which addChips re-adds only when it is needed.
        viewMoreView?.tag = 0
        chipGroup.removeAllViews()
        // Move the selected exams to the front of the list
        var newIndex = 0
        // Reorders the payload list in place. Selected exams keep their relative order at the
        // front. A null selected counts as not selected.
        for (i in payload.indices) {
            // For example, [A, B*, C, D*] becomes [B*, A, C, D*] at i=1 and then [B*, D*, C, A] at
            // i=3, so the unselected exams can change order.
            if (payload[i].selectedLocally || payload[i].selected == true) {
                Collections.swap(payload, newIndex, i)
                newIndex++
            }
        }
        addChips(payload)
    }

    override fun buildResponse(): ExamsInfoPayload? {
        return promptData
    }

    private fun addChips(examsInfo: List<ExamInfo>) {
        // The view-more view is taken out first so that new chips are placed before it and it can
        // be re-added at the end.
        chipGroup.removeView(viewMoreView)
        viewMoreView?.visibility = GONE
        // The "view more" tag holds the index of the next exam to show
        var startIndex = viewMoreView?.tag as Int
        // Once paging is exhausted, the view-more view has already been removed and hidden, so
        // nothing more is shown.
        if (startIndex >= examsInfo.size) {
            return
        }
        val selectedPayload = LinkedList<ExamInfo>()
        for (i in startIndex until examsInfo.size) {
            val selectedExamInfo = examsInfo[i]
            // Exams with selected == true are skipped unless selectedLocally is set, while exams
            // with a null or false selected are kept. Skipped exams still advance i, so a page can
            // span more than five positions.
            if (selectedExamInfo.selected != true || selectedExamInfo.selectedLocally) {
                selectedPayload.add(selectedExamInfo)
            }
            // When fewer than five exams qualify, the loop runs to the end and startIndex keeps
            // its old value, which then fails the check below.
            if (selectedPayload.size == 5) {
                startIndex = i + 1
                break
            }
        }
        for (examInfo in selectedPayload) {
            val inflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view: View = inflater.inflate(R.layout.layout_single_chip, chipGroup, false)
            val chip = view.findViewById<View>(R.id.choice_chip) as Chip
            chip.text = examInfo.name
            // Only locally selected exams start checked, and their text is white.
            if (examInfo.selectedLocally) {
                chip.isChecked = true
                chip.setTextColor(ColorResolver.resolve(chip.context, R.color.white))
            }
            chip.setOnCheckedChangeListener(ExamChipCheckedListener(chip, examInfo, this))
            chipGroup.addView(chip)
        }
        // View more returns only after a full page with positions left. If the page ends on the
        // last exam, startIndex equals the size and the view stays off.
        if (selectedPayload.size == 5 && startIndex < examsInfo.size) {
            chipGroup.addView(viewMoreView)
            viewMoreView?.visibility = VISIBLE
            viewMoreView?.tag = startIndex
        }
    }
}
