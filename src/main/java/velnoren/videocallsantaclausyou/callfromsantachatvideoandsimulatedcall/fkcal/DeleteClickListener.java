/*
 * Delete button of a row: it builds a cancelable confirmation dialog in the adapter's context,
 * with Yes handled by ConfirmDeleteListener and No by CancelDeleteListener. Both get this
 * listener, which carries the adapter, item and position that the delete needs.
 */
package velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.fkcal;

import android.app.AlertDialog;
import android.view.View;

class DeleteClickListener implements View.OnClickListener {

    final ContactListAdapter adapter;
    final CallItem item;
    final int position;

    DeleteClickListener(ContactListAdapter adapter, CallItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        AlertDialog.Builder dialog = new AlertDialog.Builder(adapter.context);
        dialog.setMessage("Are you sure delete this recode.");
        // Cancelable, so the back key also dismisses the dialog without deleting.
        dialog.setCancelable(true);

        dialog.setPositiveButton("Yes", new ConfirmDeleteListener(this));

        dialog.setNegativeButton("No", new CancelDeleteListener(this));
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();

    }
}
