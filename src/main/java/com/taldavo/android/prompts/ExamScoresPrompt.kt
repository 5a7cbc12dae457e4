/*
 * Lists exam entries in pages of up to five so the user can enter a mark for each, then writes
 * those marks back onto the exams. bindPayload clears the container, filters the payload, adds the
 * first page and wires the "view more" label to addExamScoreEntries, which appends the next page.
 * The field startIndex is shared by these methods and counts how many filtered exams are already
 * shown. buildResponse copies each entry view's marks onto the filtered exam at the same position
 * and returns promptData. onShown and onHidden switch all three buttons between a busy look and a
 * ready look.
 */
package com.taldavo.android.prompts

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.AttrRes
import com.google.android.material.button.MaterialButton
import com.taldavo.android.R
import com.taldavo.android.common.views.SubmitButtonView
import com.taldavo.android.prompts.models.ExamInfo
import com.taldavo.android.prompts.models.ExamsInfoPayload
import unnamed.ExamScoreEntryView
import unnamed.ExamScoresActionListener
import unnamed.PromptView

/**
 * An exam score prompt that shows a list of exams and collects the marks for each
 * exam from the user.
 */
class ExamScoresPrompt : PromptView<ExamsInfoPayload, ExamsInfoPayload> {

    /**
     * These four views are bound in initViews, and reading any of them before that call throws
     * because they are lateinit.
     */
    lateinit var submitButton: SubmitButtonView
    lateinit var updateLaterButton: MaterialButton
    lateinit var editSelectionButton: MaterialButton
    lateinit var viewMore: TextView

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * This is looked up again on every bind and is null until the first one, so until then
     * addExamScoreEntries adds nothing and buildResponse returns promptData untouched.
     */
    var examsContainer: ViewGroup? = null
    /**
     * This is the number of filtered exams already added as entries, which is also the filtered
     * index where the next page starts.
     */
    var startIndex: Int = 0

    /**
     * Keeps exams with a non-empty name. When locally is true, an exam also needs selectedLocally
     * or selected == true, so an exam with a null selected and selectedLocally false is dropped.
     */
    private fun ExamsInfoPayload.filterSelectableExams(): List<ExamInfo> {
        return filter { examInfo ->
            examInfo.name.isNullOrEmpty().not() && if (locally) {
                examInfo.selectedLocally || examInfo.selected == true
            } else {
                true
            }
        }
    }

    override fun initViews() {
        super.initViews()
        submitButton = findViewById(R.id.bt_submit_exam_scores)
        updateLaterButton = findViewById(R.id.bt_update_later)
        editSelectionButton = findViewById(R.id.bt_edit_selected_exam)
        viewMore = findViewById(R.id.tv_view_more)

        // Each button gets the same listener type with its own code (0, 1 or 2), so the listener
        // tells the three apart by that number.
        submitButton.setOnClickListener(ExamScoresActionListener(0, this))
        updateLaterButton.setOnClickListener(ExamScoresActionListener(1, this))
        editSelectionButton.setOnClickListener(ExamScoresActionListener(2, this))
    }

    /**
     * onHidden below undoes each of these steps with the ready state and the primary border color.
     */
    override fun onShown() {
        submitButton.setSubmittingState()
        updateLaterButton.isEnabled = false
        updateLaterButton.setStrokeColorResource(R.color.gray_border_button)
        editSelectionButton.isEnabled = false
        editSelectionButton.setStrokeColorResource(R.color.gray_border_button)
    }

    override fun onHidden() {
        submitButton.setReadyState()
        updateLaterButton.isEnabled = true
        updateLaterButton.setStrokeColorResource(R.color.primary_color)
        editSelectionButton.isEnabled = true
        editSelectionButton.setStrokeColorResource(R.color.primary_color)
    }

    /**
     * Only one of the two secondary buttons is visible at a time: each of these methods shows one
     * and sets the other to GONE.
     */
    fun showEditButton(){
        editSelectionButton.visibility = VISIBLE
        updateLaterButton.visibility = GONE
    }

    fun showUpdateLaterButton(){
        editSelectionButton.visibility = GONE
        updateLaterButton.visibility = VISIBLE
    }

    override fun bindPayload(payload: ExamsInfoPayload) {
        // This resets paging so every bind starts again from the first filtered exam.
        startIndex = 0
        examsContainer = findViewById(R.id.ll_exams_container)
        examsContainer?.removeAllViews()
        val container = examsContainer
        if (container != null) {
            val selectableExams = payload.filterSelectableExams()
            // The first page shows at most five entries
            for (examInfo in selectableExams.take(5)) {
                // For example, with 7 selectable exams the first page adds 5, startIndex becomes
                // 5, and because 5 < 7 the label is shown.
                startIndex++
                container.addView(ExamScoreEntryView.create(context, examInfo, false))
            }
            if (startIndex < selectableExams.size) {
                showViewMore()
            }
            // The listener filters the payload again on each click. In the 7-exam case, one click
            // adds the last 2, startIndex reaches 7, and the label is hidden.
            viewMore.setOnClickListener {
                if (startIndex < payload.filterSelectableExams().size) {
                    addExamScoreEntries(payload)
                    if (startIndex >= payload.filterSelectableExams().size) {
                        hideViewMore()
                    }
                }
            }
            // getChildAt returns null when the index is out of range, so with fewer than two
            // entries the nullable cast yields null and no entry gets the done action.
            val lastEntryView =
                container.getChildAt(container.childCount - 2) as ExamScoreEntryView?
            lastEntryView?.setImeActionDone()
        }
    }

    /**
     * Adds up to five more entries, starting at filtered index startIndex. The nested name and
     * selection checks repeat the filter's own test, so every exam at or past startIndex passes
     * them.
     */
    private fun addExamScoreEntries(payload: ExamsInfoPayload) {
        var shownCount = 0
        payload.filterSelectableExams().forEachIndexed { index, examInfo ->
            if (index >= startIndex && shownCount != 5) {
                examsContainer?.run {
                    examInfo.name?.takeIf { it.isNotEmpty() }?.run {
                        if (!payload.locally ||
                            examInfo.selectedLocally ||
                            examInfo.selected == true) {
                            addView(ExamScoreEntryView.create(this@ExamScoresPrompt.context, examInfo))
                            startIndex++
                            shownCount++
                        }
                    }
                }
            }
        }
        // This keeps the label visible while exams remain; hiding it is left to the click listener
        // set in bindPayload.
        if (startIndex < payload.filterSelectableExams().size) {
            showViewMore()
        }
    }

    /**
     * Marks are set on ExamInfo objects taken from promptData, so the payload returned is
     * promptData carrying those marks.
     */
    override fun buildResponse(): ExamsInfoPayload? {
        examsContainer?.run {
            // The entries stand for the selectable exams, in their order.
            val shownExams = promptData?.filterSelectableExams()
            // Child i is matched to filtered exam i, which relies on entries having been added in
            // filtered order.
            for (index in 0 until childCount) {
                shownExams?.get(index)?.let { examInfo ->
                    val entryView = getChildAt(index) as ExamScoreEntryView
                    examInfo.marks = entryView.marks
                }
            }
        }
        return promptData
    }

    fun hideViewMore() {
        viewMore.visibility = GONE
    }

    private fun showViewMore() {
        viewMore.visibility = VISIBLE
    }

    /**
     * This layout must contain every id looked up in initViews and bindPayload.
     */
    override fun getContentViewResId(): Int {
        return R.layout.prompt_exam_scores
    }
}
