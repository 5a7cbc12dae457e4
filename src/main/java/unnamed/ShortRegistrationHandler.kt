/*
 * Routes messages to the screen's presenter: 0 hides the loader, and 1 passes the "checksum"
 * string to showMessage. Every other case does nothing, and each message is reported as handled.
 */
package unnamed

import android.os.Handler
import android.os.Message
import com.taldavo.android.shortregistration.ShortRegistrationScreen

class ShortRegistrationHandler(val screen: ShortRegistrationScreen) : Handler.Callback {

    override fun handleMessage(message: Message?): Boolean {

        if (message != null) {
            when (message.what) {
                0 -> screen.presenter?.hideLoader()
                1 -> {
                    // A non-String value under this key throws ClassCastException.
                    val order = message.data.get("checksum") as String?
                    order?.let { screen.presenter?.showMessage(order) }
                }
            }
        }

        return true
    }
}
