/*
 * Negative button of the delete dialog: it only cancels the dialog, so the record and the list
 * stay unchanged.
 */
package velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.fkcal;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {

    final DeleteClickListener listener;

    CancelDeleteListener(DeleteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.cancel();

    }

}
