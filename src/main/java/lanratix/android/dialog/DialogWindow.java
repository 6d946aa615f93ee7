/*
 * Applies one window setup to a given Dialog: gravity, background drawable, width and height, dim
 * amount, and whether back presses or outside touches cancel it.
 */
package lanratix.android.dialog;

import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;

public class DialogWindow {

    static void setUp(Dialog mDialog, int res, int grav, int w, int h, boolean dim, boolean cancel, boolean canceltouch) {

        Window window = mDialog.getWindow();

        window.setGravity(grav);
        window.setBackgroundDrawableResource(res);
        window.setLayout(w, h);

        // We set the Dim
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // FLAG_DIM_BEHIND is always set; dim only picks 0.8 or no dimming.
        if(dim) {
            window.setDimAmount(0.80f); // Dim amount
        } else {
            window.setDimAmount(0f); // No dim amount
        }

        mDialog.setCancelable(cancel);
        mDialog.setCanceledOnTouchOutside(canceltouch);
    }
}
