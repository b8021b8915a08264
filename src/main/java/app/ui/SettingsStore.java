/*
 * Opens the private SharedPreferences file "prnk_setting" once and keeps one editor on it for this
 * store's lifetime.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsStore {

    private SharedPreferences.Editor editor;
    private SharedPreferences preferences;
    private Context context;

    public SettingsStore(Context context){
        this.context=context;
        preferences= this.context.getSharedPreferences("prnk_setting",Context.MODE_PRIVATE);
        editor=preferences.edit();
    }


}
