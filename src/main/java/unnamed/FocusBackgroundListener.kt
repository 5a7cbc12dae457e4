/*
 * When focus leaves, hides the keyboard and resets the score field's background through the owning
 * ExamScoreEntryView.
 */
package unnamed

import android.view.View
import com.taldavo.android.R

class FocusBackgroundListener(val view: ExamScoreEntryView): View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if(!hasFocus) {
            this.view.hideKeyboard()
            this.view.examScoreView.setBackgroundResource(R.drawable.layout_edit_text_selector)
        }
    }
}
