/*
 * Checks the launcher screen under Robolectric: its title, its banner view and the persisted
 * launch counter, and that each menu button starts the right calculator. Buttons are found by
 * their visible label text; assertOpened takes the single intent a click started, rebuilds the
 * target screen from it and compares its title. The angle entry goes through a dialog whose
 * positive and negative buttons choose between two calculators and whose neutral button only
 * closes it.
 */
package net.soldavik.metalform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import net.soldavik.metalform.utlis.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Matches views by label text; asserting exactly one hit makes a renamed or duplicated label
     * fail here rather than clicking the wrong view.
     */
    private static View button(Activity activity, int label) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(label),
                View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        return found.get(0);
    }

    /** main started screen exactly once, and the screen starts with its own title. */
    private static void assertOpened(MainActivity main, Class<?> screen, int title) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // A second pending intent would mean the click started more than one screen.
        assertNull(shadowOf(main).getNextStartedActivity());
        // The screen is built from the captured intent, so anything the intent carries reaches the
        // calculator as in a real launch.
        Activity opened = Robolectric.buildActivity(screen.asSubclass(Activity.class), intent)
                .setup().get();
        assertEquals(main.getString(title), opened.getTitle().toString());
    }

    @Test
    public void startShowsTheLauncherScreenAndCountsTheLaunch() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals(activity.getString(R.string.app_name), activity.getTitle().toString());
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
        int launched = AppPreferences.getInstance(activity).getLaunched();
        // Setting up the activity already counts one launch, so the stored count is above zero; a
        // second setup must add exactly one.
        assertTrue(launched > 0);

        Robolectric.setupActivity(MainActivity.class);
        assertEquals(launched + 1, AppPreferences.getInstance(activity).getLaunched());
    }

    @Test
    public void eachMenuButtonOpensItsScreen() {
        // labels and screens pair up by index; the angle entry is absent because it opens a dialog
        // rather than a screen.
        int[] labels = {R.string.section_Profile, R.string.section_Pipe, R.string.section_Round,
                R.string.section_Hexagonal, R.string.section_Square, R.string.section_IH_Profile,
                R.string.section_Sheet_Metal};
        Class<?>[] screens = {ProfileActivity.class, PipeActivity.class, RoundActivity.class,
                HexagonalActivityy.class, SquareActivity.class, IHProfileActivity.class,
                SheetActivity.class};
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        for (int n = 0; n < labels.length; n++) {
            button(main, labels[n]).performClick();
            assertOpened(main, screens[n], labels[n]);
        }
    }

    private static AlertDialog openAngleDialog(MainActivity main) {
        button(main, R.string.section_MS_Angle).performClick();
        // getLatestDialog returns the dialog shown by this click, since every call opens a new
        // one.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void angleDialogOpensTheChosenCalculatorOrCloses() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        int[] choices = {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE};
        Class<?>[] screens = {CornerStandardActivity.class, CornerRadiusActivity.class};
        for (int n = 0; n < choices.length; n++) {
            AlertDialog dialog = openAngleDialog(main);
            assertEquals(main.getString(R.string.choose), ((TextView)
                    dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
            dialog.getButton(choices[n]).performClick();
            // AlertDialog button clicks are dispatched through a handler message, so the looper
            // must idle before the started screen or the dismissal can be seen.
            shadowOf(Looper.getMainLooper()).idle();
            // Both angle calculators must carry the same section_MS_Angle title.
            assertOpened(main, screens[n], R.string.section_MS_Angle);
        }

        AlertDialog dialog = openAngleDialog(main);
        assertEquals(main.getString(R.string.cancel),
                dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Cancel must close the dialog without starting any screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
