package hd;

import android.app.Dialog;
import android.widget.ProgressBar;

/**
 * Stand-in for an outside dialog helper, under the name the code uses: a(dialog) shows the given
 * dialog with a spinning progress look.
 */
public class d_2 {
    public void a(Dialog dialog) {
        dialog.setContentView(new ProgressBar(dialog.getContext()));
        dialog.show();
    }
}
