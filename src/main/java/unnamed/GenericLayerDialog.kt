/*
 * A reusable modal layer, configured entirely by a parcelable LayerParams in its arguments.
 * onViewCreated reads the params, fills the title, the message and the two buttons, and wires
 * every click to the host activity through LayerListener. The params' type is passed back in each
 * callback, so one host can tell several layers apart. Dismissal, ok, cancel and the close icon
 * all report to the host. A button click does not dismiss the dialog, so closing is left to the
 * host.
 */
package unnamed

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.taldavo.android.R

/**
 * Only the host activity is checked for LayerListener, so a parent fragment that implements it
 * receives no callbacks.
 */
class GenericLayerDialog : BaseDialogFragment() {

    /**
     * Assigned in onViewCreated; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var layerParams: LayerParams

    private var viewCache: HashMap<*, *>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        return inflater.inflate(R.layout.layer_generic, container, false)
    }

    /**
     * Only a host activity that implements LayerListener hears about the dismissal; any other host
     * gets no callback.
     */
    override fun onDismiss(dialogInterface: DialogInterface?) {
        super.onDismiss(dialogInterface)

        // Copied to a local because activity is a getter; the local lets the is-check smart cast
        // to LayerListener.
        val activity = activity

        if (activity is LayerListener) {

            activity.onLayerDismissed(layerParams.type)
        }
    }

    /**
     * layerParams is assigned here, so onDismiss and every click listener read it only after this
     * method has run.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The dialog must already exist here; the !! throws if it does not.
        val window = dialog!!.window

        // A transparent window background keeps the default dialog frame from drawing behind the
        // layout.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Missing arguments or a missing entry fall back to the shared defaults: type 0, empty
        // title and message, cancelable, both buttons shown as "Ok" and "Cancel".
        layerParams = arguments?.getParcelable<LayerParams>("INTENT_KEY_LAYER_PARAMS")
            ?: DEFAULT_PARAMS
        // Set before the close icon's visibility below, which reads isCancelable.
        isCancelable = layerParams.cancelable
        // The fallback replaces the whole params object, so each field comes either entirely from
        // the arguments or entirely from the defaults.
        view.findViewById<TextView>(R.id.tv_title).text = layerParams.title
        view.findViewById<TextView>(R.id.tv_message).text = layerParams.message
        view.findViewById<Button>(R.id.bt_ok).text = layerParams.okText
        view.findViewById<Button>(R.id.bt_cancel).text = layerParams.cancelText
        // GONE rather than INVISIBLE, so a hidden button also gives up its layout space.
        view.findViewById<Button>(R.id.bt_ok).visibility =
            if (layerParams.okButtonVisible) View.VISIBLE else View.GONE
        view.findViewById<Button>(R.id.bt_cancel).visibility =
            if (layerParams.cancelButtonVisible) View.VISIBLE else View.GONE
        // Ok only notifies the host with the layer's type; the dialog stays open unless the host
        // dismisses it.
        view.findViewById<Button>(R.id.bt_ok).setOnClickListener {

            val activity = activity

            if (activity is LayerListener) {

                activity.onLayerOkClicked(layerParams.type)
            }
        }
        // Cancel works like ok, notifying the host with the type and leaving the dialog open.
        view.findViewById<Button>(R.id.bt_cancel).setOnClickListener {

            val activity = activity

            if (activity is LayerListener) {

                activity.onLayerCancelClicked(layerParams.type)
            }
        }
        // The close icon appears only for cancelable layers and reports a cancel click, the same
        // as the cancel button.
        view.findViewById<View>(R.id.ic_close_layer).visibility =
            if (!isCancelable) View.GONE else View.VISIBLE
        view.findViewById<View>(R.id.ic_close_layer).setOnClickListener {

            val activity = activity

            if (activity is LayerListener) {

                activity.onLayerCancelClicked(layerParams.type)
            }
        }
    }

    /**
     * Yields Unit when no cache was ever created.
     */
    override fun clearCache() = viewCache?.clear() ?: Unit

    /**
     * Fixed, so every layer type reports the same screen name whatever its params say.
     */
    override fun screenName(): String = "force_upgrade"

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    /**
     * Implemented by the host activity; id is the LayerParams.type of the layer that fired, so a
     * layer built with type 2 calls onLayerOkClicked(2).
     */
    interface LayerListener {

        fun onLayerDismissed(id: Int)

        fun onLayerOkClicked(id: Int)

        fun onLayerCancelClicked(id: Int)
    }

    /**
     * writeToParcel and the Parcel constructor must keep the same field order; booleans travel as
     * the bytes 1 or 0.
     */
    class LayerParams() : Parcelable {

        /**
         * A caller-chosen identifier passed back to LayerListener; defaults to 0.
         */
        var type: Int = 0

        var title: String = ""

        var message: String = ""

        /**
         * Copied to the dialog's isCancelable. False stops back-press and outside-touch dismissal
         * and hides the close icon.
         */
        var cancelable: Boolean = true

        var okButtonVisible: Boolean = true

        var okText: String = "Ok"

        var cancelButtonVisible: Boolean = true

        var cancelText: String = "Cancel"

        /**
         * writeToParcel always writes non-null strings, so the !! reads hold for parcels it
         * produced.
         */
        constructor(parcel: Parcel) : this() {
            type = parcel.readInt()
            title = parcel.readString()!!
            message = parcel.readString()!!
            // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
            cancelable = parcel.readByte() != 0.toByte()
            okButtonVisible = parcel.readByte() != 0.toByte()
            okText = parcel.readString()!!
            cancelButtonVisible = parcel.readByte() != 0.toByte()
            cancelText = parcel.readString()!!
        }

        /**
         * Writes in the order type, title, message, cancelable, okButtonVisible, okText,
         * cancelButtonVisible, cancelText. A new field must take the same position here and in the
         * Parcel constructor.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(type)
            parcel.writeString(title)
            parcel.writeString(message)
            parcel.writeByte(if (cancelable) 1 else 0)
            parcel.writeByte(if (okButtonVisible) 1 else 0)
            parcel.writeString(okText)
            parcel.writeByte(if (cancelButtonVisible) 1 else 0)
            parcel.writeString(cancelText)
        }

        /**
         * Returns 0 because the params hold no file descriptors.
         */
        override fun describeContents(): Int = 0

        // The setters that the splash calls, beside the properties' own.
        @JvmName("withType") fun setType(value: Int) { type = value }
        @JvmName("withTitle") fun setTitle(value: String) { title = value }
        @JvmName("withMessage") fun setMessage(value: String) { message = value }
        @JvmName("withOkText") fun setOkText(value: String) { okText = value }
        @JvmName("withOkButtonVisible") fun setOkButtonVisible(value: Boolean) { okButtonVisible = value }
        @JvmName("withCancelText") fun setCancelText(value: String) { cancelText = value }

        /**
         * The companion must stay named CREATOR, because Android finds a Parcelable's creator
         * through a static field of that name.
         */
        companion object CREATOR : Parcelable.Creator<LayerParams> {

            override fun createFromParcel(parcel: Parcel): LayerParams = LayerParams(parcel)

            override fun newArray(size: Int): Array<LayerParams?> = arrayOfNulls(size)
        }
    }

    companion object {

        /**
         * One shared instance backs every dialog shown without arguments.
         */
        private val DEFAULT_PARAMS = LayerParams()
    }
}
