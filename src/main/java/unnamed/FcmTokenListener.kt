/*
 * Handles the result of a Firebase instance-ID token request. On success with a result, it stores
 * the token, marks registration incomplete and passes the token to onNewToken.
 */
package unnamed

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.InstanceIdResult

class FcmTokenListener(val tokenHandler: PushTokenRegistrar): OnCompleteListener<InstanceIdResult> {
    override fun onComplete(task: Task<InstanceIdResult>) {
        if (!task.isSuccessful) return

        val result = task.result
        if (result != null) {
            val token = result.token

            tokenHandler.configManager.setSessionToken(token)

            // With this false, HomePresenter.fetchUserProfile re-sends the stored token later.
            tokenHandler.configManager.isRegistrationComplete = false

            tokenHandler.onNewToken(token)
        }
    }
}
