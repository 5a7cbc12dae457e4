/*
 * Shows one exam's name next to an editable score field and judges the typed value by the exam's
 * marks type. create builds the view and passes the ExamInfo to setExamInfo, which stores it for
 * isValidInput and sets the name and hint; until then isValidInput returns false. marks parses the
 * same field on its own, so a value can parse as a number yet fail validation, as "150" does for a
 * percentage exam.
 */
package unnamed

import android.content.Context
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.taldavo.android.R
import com.taldavo.android.prompts.models.ExamInfo

class ExamScoreEntryView : RelativeLayout {
    private lateinit var examNameView: TextView
    lateinit var examScoreView: EditText
    private var examInfo: ExamInfo? = null

    constructor(context: Context) : super(context)

    init {
        inflate(context, R.layout.exam_score_entry_view, this)
        examNameView = findViewById(R.id.tv_exam_name)
        examScoreView = findViewById(R.id.et_exam_scores)
        examScoreView.setOnFocusChangeListener(FocusBackgroundListener(this))
    }

    fun hideKeyboard() {
        val imm =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(examScoreView.getWindowToken(), 0)
    }



    /**
     * Blank input is valid for each of the four known types, while a null or unrecognised marks
     * type gives false. Matching covers the whole trimmed text, so for a percentage "99.5" and
     * "100" pass but "100.5" and "-3" fail.
     */
    val isValidInput: Boolean
        get() {
            val input: String = examScoreView.getText().toString().trim()
            return when (examInfo?.marksType?.trim()) {
                "percentile" -> input.isEmpty() || PERCENTILE_PATTERN.matches(input)
                "score" -> input.isEmpty() || SCORE_PATTERN.matches(input)
                "rank" -> input.isEmpty() || INTEGER_PATTERN.matches(input)
                "percentage" -> input.isEmpty() || PERCENTAGE_PATTERN.matches(input)
                else -> false
            }
        }

    /**
     * Any text that does not parse as a float, blank included, yields 0.0.
     */
    val marks: Float
        get() =
            try {
                 examScoreView.getText().toString().toFloat()
            } catch (e: Exception) {
                 0.0F
            }

    fun setExamInfo(examInfo: ExamInfo) {
        this.examInfo = examInfo
        examInfo.name?.let { examNameView.setText(it) }
        // The hint is set only when both marks and marksType are present, using the "unKnown"
        // label when the type has no entry in the map.
        examInfo.marks?.let {
             examInfo.marksType?.let { marksType ->
                 if (AppConstants.HomeConstants.percentileLabels[marksType] != null) examScoreView.hint =
                    AppConstants.HomeConstants.percentileLabels[marksType] else examScoreView.hint =
                    AppConstants.HomeConstants.percentileLabels["unKnown"]
             }
        }
    }

    fun setImeActionDone() {
        examScoreView.imeOptions = EditorInfo.IME_ACTION_DONE
    }

    fun showError() {
        examScoreView.setBackgroundResource(R.drawable.error_edittext)
        examScoreView.requestFocus()
    }

     companion object {
        val INTEGER_PATTERN = Regex("^\\d+\$")
        // Allow +, -, or nothing plus a floating point number
        val SCORE_PATTERN = Regex("(\\+|-)?([0-9]+(\\.[0-9]+)?)")
        val PERCENTAGE_PATTERN = Regex("(\\d{1,2}+(\\.\\d{1,7}+)?|100)")
        val PERCENTILE_PATTERN = Regex("(\\d{1,2}+(\\.\\d{1,7}+)?|100)")

        fun create(context: Context, examInfo: ExamInfo, firstOnScreen: Boolean = false): ExamScoreEntryView {
                val view = ExamScoreEntryView(context)
                view.setExamInfo(examInfo)
                return view
        }
    }
}
