/*
 * Click listener that dismisses a short-registration dialog and finishes the activity hosting it.
 * The action code chosen at construction decides whether a short-registration screen is started
 * first. Codes 0 and 1 behave alike; code 2 also starts ShortRegistrationScreen before finishing.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.taldavo.android.shortregistration.ShortRegistrationScreen;

public final class ActivityCloseListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 or 1 dismiss and finish, 2 also starts the
     * short-registration screen, and any other value makes onClick throw.
     */
    public final int action;

    /**
     * Cast to ShortRegistrationDialog in every branch, so for codes 0 to 2 it must be one.
     */
    public final Object target;

    public ActivityCloseListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ShortRegistrationDialog shortRegistrationDialog = (ShortRegistrationDialog) this.target;
                shortRegistrationDialog.dismissAllowingStateLoss();
                // getActivity returns null once the dialog fragment is detached; then the dialog
                // is dismissed but nothing is finished.
                Activity activity = shortRegistrationDialog.getActivity();
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
            case 1:
                ShortRegistrationDialog shortRegistrationDialog2 = (ShortRegistrationDialog) this.target;
                shortRegistrationDialog2.dismissAllowingStateLoss();
                Activity activity2 = shortRegistrationDialog2.getActivity();
                if (activity2 != null) {
                    activity2.finish();
                    return;
                }
                return;
            case 2:
                ShortRegistrationDialog shortRegistrationDialog3 = (ShortRegistrationDialog) this.target;
                shortRegistrationDialog3.dismissAllowingStateLoss();
                Activity activity3 = shortRegistrationDialog3.getActivity();
                if (activity3 != null) {
                    // The new screen is started from the activity before that activity is
                    // finished, so the screen takes its place.
                    ShortRegistrationScreen.Companion companion = ShortRegistrationScreen.companion;
                    companion.start(activity3);
                    activity3.finish();
                    return;
                }
                return;
            default:
                throw null;
        }
    }
}
