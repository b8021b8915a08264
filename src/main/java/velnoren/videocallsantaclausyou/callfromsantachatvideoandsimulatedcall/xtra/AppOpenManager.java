package velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.xtra;

import android.app.Application;

/**
 * The app-open ad manager, created once by KrnlApp. It neither loads nor shows an app-open ad.
 */
public class AppOpenManager {
    public AppOpenManager(Application application) {
    }
}
