/*
 * Packages an AlertController and two views as a Runnable that later calls the controller's a
 * method with its A field and both views. A is read when the Runnable runs, not when it is built.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertController;

public class AlertViewsRunnable implements Runnable {
    public final AlertController controller;
    public final View view;
    public final View secondView;

    public AlertViewsRunnable(AlertController parent, View view, View secondView) {
        this.controller = parent;
        this.view = view;
        this.secondView = secondView;
     }

    @Override
    public void run() {
        controller.a(controller.A, view, secondView);
    }
}
