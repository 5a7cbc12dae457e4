package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertController;

/**
 * Runnable that hands the controller's view and the two given views to
 * {@code AlertController.a}.
 */
public class AlertLayoutRunnable implements Runnable {
    /**
     * Only references are stored; the views are used when run executes, not at construction.
     */
    public final AlertController controller;
    public final View firstView;
    public final View secondView;

    public AlertLayoutRunnable(AlertController controller, View firstView, View secondView) {
        this.controller = controller;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public void run() {
        // Runs with whatever controller.g holds at run time.
        AlertController.a(controller.g, firstView, secondView);
    }
}
