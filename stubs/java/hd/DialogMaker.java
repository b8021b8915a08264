package hd;

import android.app.Dialog;
import android.widget.ProgressBar;

/**
 * Stand-in for an outside dialog helper: shows the given dialog with a spinning progress
 * look.
 */
public class DialogMaker {
    public void show(Dialog dialog) {
        dialog.setContentView(new ProgressBar(dialog.getContext()));
        dialog.show();
    }
}
