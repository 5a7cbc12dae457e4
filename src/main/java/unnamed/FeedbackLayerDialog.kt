/*
 * A dialog fragment runs a rating and feedback flow whose pages sit in a ViewFlipper. It
 * implements OtpView, and the presenter drives it only through those callbacks. Here each callback
 * changes one piece of the feedback UI: it switches pages, shows or hides the loading view, blocks
 * touches, sets cancelability or writes text into one of the message views. The lifecycle fixes
 * the order: buildComponent must run before createPresenter, and onViewCreated binds every view
 * and listener before it calls presenter.viewForRating. When the dialog is dismissed, the recorded
 * submitted flag is passed to presenter.unsubscribe.
 */
package unnamed

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast
import android.widget.ViewFlipper
import com.taldavo.android.R
import com.taldavo.android.TaldavoApplication
import com.taldavo.android.layers.TouchInterceptorConstraintLayout
import java.util.HashMap

class FeedbackLayerDialog : MvpDialogFragment<OtpView, ProfileEditPresenterImp>(), OtpView {

    /**
     * Assigned in buildComponent and read by createPresenter; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var component: FeedbackLayerComponent

    override fun finishOtpStep() {
        // Page 1 of the flipper. Page 2 is shown by showSpinner.
        viewFlipper.displayedChild = 1
    }

    override fun hideSpinner() {
        // Copies the nullable view property into a local so the smart cast in the next line is
        // allowed; a root of any other type leaves touches unchanged.
        val view = view
        if (view is TouchInterceptorConstraintLayout) view.blockTouches = false
    }

    /**
     * Closes the dialog even after state has been saved; the dismissal still goes through
     * onDismiss below.
     */
    override fun showResendOption() {
        dismissAllowingStateLoss()
    }

    /**
     * Turns touch blocking on; hideSpinner turns it off again, with the same type check on the
     * root.
     */
    override fun hideTimer() {
        val view = view
        if (view is TouchInterceptorConstraintLayout) view.blockTouches = true
    }

    override fun showTimer() {
        // Back and outside taps can close the dialog again. hideResendOption turns that off.
        isCancelable = true
    }

    override fun hideResendOption() {
        isCancelable = false
    }

    override fun createPresenter(): ProfileEditPresenterImp {
        // Expects buildComponent to have run first. Otherwise the lateinit access throws.
        return component.presenter()
    }

    /**
     * Builds from the application-wide component with a new FeedbackLayerModule; it must run
     * before createPresenter reads component.
     */
    override fun buildComponent() {
        component = DaggerFeedbackLayerComponent.builder()
            .appComponentDependencies(TaldavoApplication.getComponent().appComponent())
            .feedbackLayerModule(FeedbackLayerModule())
            .build()
    }

    /**
     * These view fields are all set in onViewCreated, so any callback reaching them before then
     * throws.
     */
    lateinit var viewFlipper: ViewFlipper

    lateinit var loadingView: View

    lateinit var nextButton: View

    lateinit var ratingBar: RatingBar

    lateinit var feedbackBox: EditText

    lateinit var gatherRatingMessageView: TextView

    lateinit var thankYouMessageView: TextView

    lateinit var gatherFeedbackMessageView: TextView

    /**
     * Recorded by closeWithSubmittedState and handed to presenter.unsubscribe on dismiss; it stays
     * false if nothing sets it.
     */
    private var submitted: Boolean = false

    /**
     * Only ever cleared here; while it is null, clearCache does nothing.
     */
    private var `_$_findViewCache`: HashMap<Any, Any>? = null

    /**
     * Shows the loading view; clearOtp hides it again with GONE, so it takes no layout space.
     */
    override fun focusOtpField() {
        loadingView.visibility = View.VISIBLE
    }

    override fun showOtpError(message: String) {
        thankYouMessageView.text = message
    }

    override fun showPhoneError(message: String) {
        gatherFeedbackMessageView.text = message
    }

    override fun showInfo(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun showWarning(message: String) {
        gatherRatingMessageView.text = message
    }

    /**
     * When the fragment is detached, context is null and the call is skipped.
     */
    override fun showMessage(packageName: String) {
        context?.getPackage(packageName)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        // Passing the container with attach false lets the layout use its params without adding it
        // to the container.
        return inflater.inflate(R.layout.layer_feedback, container, false)
    }

    override fun onDismiss(dialog: DialogInterface?) {
        // The presenter gets the submitted flag before the superclass handles the dismissal.
        presenter.unsubscribe(submitted)
        // Skipped once the view is destroyed. Passing true allows state loss, as in showResendOption.
        super.onDismiss(dialog)
    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        // The delegate sees the view first; the presenter is used only at the end of this method,
        // after all views and listeners are bound.
        getViewDelegate().onViewCreated(root, savedInstanceState)

        // With a transparent window background, only the inflated layout's own drawing shows
        // around the content.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        viewFlipper = root.findViewById<ViewFlipper>(R.id.view_flipper)

        loadingView = root.findViewById<View>(R.id.loading_view)

        // bt_next is looked up twice: here as a plain View for resetOtpState, and again below as a
        // Button for its click listener.
        nextButton = root.findViewById<View>(R.id.bt_next)

        ratingBar = root.findViewById<RatingBar>(R.id.rating_bar)

        feedbackBox = root.findViewById<EditText>(R.id.et_feedback)

        gatherRatingMessageView = root.findViewById<TextView>(R.id.tv_gather_rating_message)

        thankYouMessageView = root.findViewById<TextView>(R.id.tv_thank_you_message)

        gatherFeedbackMessageView = root.findViewById<TextView>(R.id.tv_gather_feedback_message)

        ratingBar.setOnRatingBarChangeListener(RatingBarChangeListener(this))
        // The number given to each LayerClickListener picks its action: 0 close icon, 1 next, 2 go
        // to playstore, 3 submit feedback, 4 maybe later.
        root.findViewById<ImageView>(R.id.iv_close_layer).setOnClickListener((LayerClickListener(0, this)))

        root.findViewById<Button>(R.id.bt_next).setOnClickListener((LayerClickListener(1, this)))

        root.findViewById<Button>(R.id.bt_go_to_playstore).setOnClickListener((LayerClickListener(2, this)))

        root.findViewById<Button>(R.id.bt_submit_feedback).setOnClickListener((LayerClickListener(3, this)))

        root.findViewById<TextView>(R.id.bt_may_be_later).setOnClickListener((LayerClickListener(4, this)))

        // Called last, so any callback it triggers finds every view field and listener already
        // set.
        presenter.viewForRating()
    }

    /**
     * Only records the flag; the dialog stays open until something dismisses it.
     */
    fun closeWithSubmittedState(state: Boolean) {
        submitted = state
    }

    /**
     * Makes the next button visible again.
     */
    override fun resetOtpState() {
        nextButton.visibility = View.VISIBLE
    }

    override fun showSpinner() {
        viewFlipper.displayedChild = 2
    }

    override fun clearOtp() {
        loadingView.visibility = View.GONE
    }

    /**
     * The integer becomes the star value directly, so 4 sets 4.0 stars.
     */
    override fun showCountdown(elapsedTime: Int) {
        ratingBar.rating = elapsedTime.toFloat()
    }

    override fun clearCache() {
        `_$_findViewCache`?.clear()
    }

    override fun getScreenName(): String {
        return "feedback"
    }

    /**
     * The cache is cleared after the superclass has torn down the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }
}
