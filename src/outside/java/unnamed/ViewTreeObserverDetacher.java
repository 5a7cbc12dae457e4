/*
 * When the view detaches, removes the host's global-layout listener from its stored
 * ViewTreeObserver, then unregisters itself, so it acts once per registration; attaching does
 * nothing.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public class ViewTreeObserverDetacher implements View.OnAttachStateChangeListener {
    public final PopupWindowHolder host;

    public ViewTreeObserverDetacher(PopupWindowHolder host) {
        this.host = host;
    }

    @Override
    public void onViewAttachedToWindow(View v) { }

    @Override
    public void onViewDetachedFromWindow(View v) {
        ViewTreeObserver observer = host.viewTreeObserver;
        if (observer != null) {
            // A dead observer is replaced by the view's current one before removing the listener
            if (!observer.isAlive()) {
                host.viewTreeObserver = v.getViewTreeObserver();
            }
            host.viewTreeObserver.removeGlobalOnLayoutListener(host.onGlobalLayoutListener);
        }
        // It unregisters itself even when the host has no observer stored.
        v.removeOnAttachStateChangeListener(this);
    }
}
