/*
 * Positive button of the delete dialog: it closes the dialog, deletes the record by id through the
 * adapter's database, then removes the row at the position captured at bind time and redraws the
 * list.
 */
package velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.fkcal;

import android.content.DialogInterface;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {

    final DeleteClickListener listener;

    ConfirmDeleteListener(DeleteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.cancel();

        listener.adapter.database.open();
        listener.adapter.database.delete(listener.item.getId());

        listener.adapter.contacts.remove(listener.position);
        listener.adapter.notifyDataSetChanged();

    }
}
