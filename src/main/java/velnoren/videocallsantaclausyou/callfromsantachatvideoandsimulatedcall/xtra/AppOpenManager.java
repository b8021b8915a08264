package velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.xtra;

import android.app.Application;

/**
 * The app-open ad manager, created once by KrnlApp. The ad services here are stand-ins that never
 * fill, so there is no app-open ad to load or show.
 */
public class AppOpenManager {
    public AppOpenManager(Application application) {
    }
}
