/*
 * Base activity that registers each new instance with KrnlApp during onCreate, before a subclass's
 * own setup runs.
 */
package velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KrnlApp.setCurrentActivity(this);
    }
}
