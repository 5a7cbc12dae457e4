/*
 * Forwards each click to the prompt's action-button handler, whichever view was clicked.
 */
package unnamed

import android.view.View
import com.taldavo.android.prompts.TaldavoAdmissionYearPrompt

class AdmissionYearClickListener(val prompt: TaldavoAdmissionYearPrompt) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        prompt.onActionButtonClick()
    }
}
