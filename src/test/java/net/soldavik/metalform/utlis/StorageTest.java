/*
 * Checks that AppPreferences returns each value it saved and that DLHelper opens its database at
 * the app's database path with a favourites table holding CN_ID. Robolectric gives each test a
 * fresh application, so neither test sees data the other wrote.
 */
package net.soldavik.metalform.utlis;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void preferencesReadBackWhatIsSaved() {
        AppPreferences preferences = AppPreferences.getInstance(context);
        preferences.saveLaunched(7);
        preferences.saveAdv(false);
        preferences.saveReward(true);
        preferences.saveShowRate(3);
        preferences.saveCanOpen(2);
        assertEquals(7, preferences.getLaunched());
        assertEquals(false, preferences.getAdv());
        assertEquals(true, preferences.getReward());
        assertEquals(3, preferences.getShowRate());
        assertEquals(2, preferences.getCanOpen());

        // A negative can-open count must read back as 0.
        preferences.saveCanOpen(-2);
        assertEquals(0, preferences.getCanOpen());
    }

    @Test
    public void databaseHoldsTheFavouritesTable() {
        SQLiteDatabase db = DLHelper.getInstance(context).getWritableDatabase();
        assertEquals(context.getDatabasePath(SLConstants.DBNAME).getPath(), db.getPath());
        ContentValues row = new ContentValues();
        row.put(SLConstants.CN_ID, 42);
        // insert returns -1 instead of throwing when it fails, so the row count below is what
        // catches a missing table or column.
        db.insert(SLConstants.TN_FAV, null, row);
        try (Cursor cursor = db.query(SLConstants.TN_FAV, new String[]{SLConstants.CN_ID},
                null, null, null, null, null)) {
            // Exactly one row is expected because the favourites table starts empty in the fresh
            // database.
            cursor.moveToFirst();
            assertEquals(1, cursor.getCount());
            assertEquals(42, cursor.getInt(0));
        }
    }
}
