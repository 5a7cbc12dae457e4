package unnamed;

/**
 * Runnable that calls {@code setChecked(false)} on its target.
 */
public class DeferredCallRunnable implements Runnable {
    public final ToggleTarget target;

    public DeferredCallRunnable(ToggleTarget target) {
        this.target = target;
    }

    @Override
    public void run() {
        // The target is fixed at construction, and unchecking happens only when the runnable runs.
        target.setChecked(false);
    }

}
