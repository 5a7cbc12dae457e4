/*
 * When a remote-config task completes successfully, starts a fetch on ShellActivity's remote
 * config and chains FetchSuccessContinuation on the config's executor. A failed task triggers
 * nothing.
 */
package unnamed

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.taldavo.android.shell.ShellActivity

public class RemoteConfigFetchListener(private val activity: ShellActivity) : OnCompleteListener<Void?> {
    override fun onComplete(task: Task<Void?>) {
        if (task.isSuccessful) {
            val config = activity.remoteConfig
            config.fetch().onSuccessTask(
                config.executor,
                FetchSuccessContinuation(config)
            )
        }
    }
}
