/*
 * Runnable that reports the stored task to the handler's listener, if one is set, while holding
 * the handler's lock.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

public final class TaskCompletionNotifier implements Runnable {
    public final TaskHandler handler;
    public final Task task;

    public TaskCompletionNotifier(TaskHandler handler, Task task) {
        this.handler = handler;
        this.task = task;
    }

    @Override
    public final void run() {
        // Holding the lock makes the null check and the onComplete call see the same listener, so
        // a listener cleared under that lock is not called afterwards.
        synchronized (this.handler.lock) {
            if (this.handler.listener != null) {
                this.handler.listener.onComplete(this.task);
            }
        }
    }
}
