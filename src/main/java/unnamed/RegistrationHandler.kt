/*
 * Routes handler messages by what to the registration screen's presenter: 0 shows progress, 1
 * passes the bundled checksum string to showToast, 2 passes it to showMessage. Null messages and
 * other codes do nothing, but every message is reported as handled.
 */
package unnamed

import android.os.Handler
import android.os.Message

import com.taldavo.android.registration.RegistrationScreen

class RegistrationHandler(private val screen: RegistrationScreen) : Handler.Callback {
    override fun handleMessage(message: Message?): Boolean {
        if (message != null) {
            when (message.what) {
                0 -> screen.presenter?.showProgress()
                1 -> {
                    val checksum = message.data.get("checksum") as String
                    screen.presenter!!.showToast(checksum)
                }
                2 -> {
                    val checksum = message.data.get("checksum") as String
                    screen.presenter!!.showMessage(checksum)
                }
            }
        }
        return true
    }
}
