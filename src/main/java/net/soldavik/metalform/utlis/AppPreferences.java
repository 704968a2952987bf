/*
 * Keeps a few app-wide counters and flags in one private SharedPreferences file, reached through a
 * lazily created shared instance built on the application context. Each getter reads its key with
 * a fixed default when nothing has been saved yet. Each save method writes through the one editor
 * and commits before returning.
 */
package net.soldavik.metalform.utlis;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {

    private static final String LOUNCHED = "LOUNCHED";
    private static final String SHOW_RATE  = "SHOW_RATE";
    private static final String SETTINGS_ADV = "NO_ADS";
    private static final String APP_SHARED_PREFS = "calculatorsapps.net.ts.france.utilities";
    private static final String REWARD = "REWARD";

    private SharedPreferences appSharedPrefs;
    private SharedPreferences.Editor prefsEditor;

    private static AppPreferences mInstance;
    private static final String SETTINGS_CAN_OPEN = "SETTINGS_CAN_OPEN";

    public static AppPreferences getInstance(Context context){
        if(mInstance == null){
            // The application context is used so the shared instance does not hold on to whichever
            // activity asked for it first.
            mInstance = new AppPreferences(context.getApplicationContext());
        }

        return mInstance;
    }


    public int getCanOpen() {
        // Returns 4 until saveCanOpen has stored a value.
        return appSharedPrefs.getInt(SETTINGS_CAN_OPEN,4);
    }

    public void saveCanOpen(int canOpen) {
        // Negative counts are stored as 0, so saveCanOpen(-2) makes getCanOpen() return 0.
        if(canOpen<0)
            canOpen=0;
        prefsEditor.putInt(SETTINGS_CAN_OPEN, canOpen);
        prefsEditor.commit();
    }


    public AppPreferences(Context context) {
        this.appSharedPrefs = context.getSharedPreferences(APP_SHARED_PREFS,
                Context.MODE_PRIVATE);
        // This single editor is reused by every save method, and commit() writes to storage on the
        // calling thread.
        this.prefsEditor = appSharedPrefs.edit();
    }

    public Boolean getAdv() {
        // Reads true until saveAdv stores another value.
        return appSharedPrefs.getBoolean(SETTINGS_ADV, true);
    }

    public void saveAdv(Boolean adv) {
        prefsEditor.putBoolean(SETTINGS_ADV, adv);
        prefsEditor.commit();
    }
    public Boolean getReward() {
        return appSharedPrefs.getBoolean(REWARD, false);
    }

    public void saveReward(Boolean reward) {
        prefsEditor.putBoolean(REWARD, reward);
        prefsEditor.commit();
    }

    public int getShowRate() {
        return appSharedPrefs.getInt(SHOW_RATE, 0);
    }

    public void saveShowRate(int show) {
        prefsEditor.putInt(SHOW_RATE, show);
        prefsEditor.commit();
    }

    public int getLaunched() {
        return appSharedPrefs.getInt(LOUNCHED, 0);
    }

    public void saveLaunched(int value) {
        prefsEditor.putInt(LOUNCHED, value);
        prefsEditor.commit();
    }
}
