/*
 * For every intent it receives, shows a short toast and starts RecPhoneAct as a new task that
 * clears any activities already in it; NEW_TASK is needed because a receiver's context is not an
 * activity.
 */
package velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.fkcal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.widget.Toast;

public class BroadcastReceiverClass extends BroadcastReceiver {

    @Override
    public IBinder peekService(Context context, Intent intent) {
        return super.peekService(context, intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Toast.makeText(context, "Received an intent.", Toast.LENGTH_SHORT).show();

        Intent callIntent = new Intent(context, RecPhoneAct.class);
        callIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(callIntent);

    }
}
