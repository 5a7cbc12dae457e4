/*
 * Base class for prompt cards. Each constructor inflates a shared template, wires the info toggle
 * and the close button, and then inflates the subclass layout into the template's body. Callers
 * hand in payloads through setData, which stores them and calls bindPayload. User actions go back
 * through the listener: a close, exams info, or the response built by buildResponse.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.taldavo.android.R
import com.taldavo.android.TaldavoApplication
import com.taldavo.android.prompts.models.ExamsInfoPayload
import com.taldavo.android.prompts.models.PromptPayload
import com.taldavo.android.prompts.models.PromptResponse

/**
 * A base view implementation to handle prompt view
 * Major properties: title, submit a callback to notify back to consumer
 */
abstract class PromptView<T : PromptPayload, S : PromptResponse> : ConstraintLayout {

    /**
     * Holds the last payload given to setData, and stays null until then.
     */
    var promptData: T? = null

    interface PromptMarker
    interface PromptActionListener<D> {
        fun onPromptClosed()
        fun onExamsInfo(examsInfoPayload: ExamsInfoPayload?)
        fun onPromptResponse(response: D?)
    }


    /**
     * Tracks whether the info text is expanded. It is flipped by toggleInfo, reset by hideInfo,
     * and mirrored into the toggler's selected state.
     */
    protected var promptInfoShown = false
    protected lateinit var promptInfoGroup: Group
    protected lateinit var promptInfoToggler: View

    protected lateinit var promptInfoView: TextView
    protected lateinit var promptTitleView: TextView
    protected lateinit var promptClose: ImageView
    protected lateinit var helpInfoContainer: ConstraintLayout

    /**
     * JvmName gives the property setter a JVM name distinct from setPromptActionListener below,
     * whose signature it would otherwise clash with.
     */
    @set:JvmName("promptActionListener")
    var promptActionListener: PromptActionListener<S>? = null

    fun setPromptActionListener(listener: PromptActionListener<S>?) {
        promptActionListener = listener
    }

    /**
     * promptTitleView must already exist, and initViews creates it in every constructor.
     * showPromptInfo writes the view directly, leaving this field unchanged.
     */
    var title: String = ""
        set(value) {
            promptTitleView.text = value
            field = value
        }

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews()
    }

    /**
     * This collapses the info text without logging a click, unlike toggleInfo, and it leaves
     * promptInfoGroup's visibility as it is.
     */
    fun hideInfo() {
        promptInfoShown = false
        promptInfoToggler.isSelected = promptInfoShown
        promptInfoView.visibility = View.GONE
    }


    /**
     * This runs from the superclass constructor, so overrides and getContentViewResId must not
     * rely on subclass properties, which are not yet initialized at that point.
     */
    protected open fun initViews() {
        View.inflate(context, R.layout.prompt_view_template, this)
        promptInfoGroup = findViewById(R.id.group_prompt_info)
        promptInfoToggler = findViewById(R.id.iv_prompt_info_collapse_expand_handler)

        promptInfoView = findViewById(R.id.tv_why_description)

        promptClose = findViewById(R.id.iv_close_prompt)


        promptTitleView = findViewById(R.id.tv_prompt_title)
        val infoContainer = findViewById<ConstraintLayout>(R.id.cl_why_these_details_container)
        helpInfoContainer = findViewById(R.id.help_info_container)
        promptInfoToggler.isSelected = false

        promptInfoToggler.setOnClickListener { toggleInfo() }
        helpInfoContainer.setOnClickListener { toggleInfo() }
        promptClose.setOnClickListener { notifyDismissed() }
        // The info group stays hidden until showPromptInfo makes it visible.
        promptInfoGroup.visibility = View.GONE
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // The subclass body goes into the template's body container.
        val promptBodyContainer = findViewById<ViewGroup>(R.id.fl_prompt_body)
        inflater.inflate(getContentViewResId(), promptBodyContainer, true)
    }


    /**
     * buildResponse is only evaluated when a listener is set, and the listener may receive null.
     */
    fun submitResponse() {
        promptActionListener?.onPromptResponse(buildResponse())
    }

    /**
     * The click is logged before the state flips, so every tap is tracked, whether it expands or
     * collapses.
     */
    fun toggleInfo() {
        ServiceLocator.getAnalyticsTracker(TaldavoApplication.instance).logHomeClick("prompt_toggle_info")
        promptInfoShown = !promptInfoShown
        promptInfoToggler.isSelected = promptInfoShown
        promptInfoView.visibility = if (promptInfoShown) View.VISIBLE else View.GONE
    }


    /**
     * Returns the response for the current input, or null.
     */
    protected abstract fun buildResponse(): S?

    open fun onShown() {}

    open fun onHidden() {}

    fun notifyDismissed() {
        promptActionListener?.onPromptClosed()
    }

    @LayoutRes
    abstract fun getContentViewResId(): Int

    /**
     * setData is final, so subclasses react to new data through bindPayload.
     */
    @CallSuper
    fun setData(data: T) {
        this.promptData = data
        bindPayload(data)
    }

    protected abstract fun bindPayload(payload: T)

    /**
     * Sets the title view text directly, leaving the title property as it was.
     */
    fun showPromptInfo(promptTitle: String, info: String) {
        promptInfoGroup.visibility = View.VISIBLE
        promptInfoView.text = info
        promptTitleView.text = promptTitle
    }

    /**
     * Forwards exams info to the listener unchanged, including null.
     */
    fun dispatchExamsInfo(payload: ExamsInfoPayload?) {
        promptActionListener?.onExamsInfo(payload)
    }
}
