/*
 * Runs every calculator screen through the same checks, one parameter row per screen, each row
 * giving the screen class, its size field ids in layout order, a space-separated input and the
 * expected result text. The constructor appends the length, density and quantity ids after the
 * sizes, so the n-th input token goes into the n-th field. fill writes the tokens, calculate
 * clicks the button and reads the result only while its panel is visible, and interstitial reads
 * the screen's ad field by reflection.
 */
package net.soldavik.metalform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import net.soldavik.metalform.enums.Length;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;

/**
 * Each calculator screen with the worked example of its own comments: size fields in layout
 * order, then length, density and quantity.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class CalculatorsTest {

    /**
     * The name pattern {0} labels each run with its screen class, so a failure points at one
     * screen.
     */
    @Parameters(name = "{0}")
    public static List<Object[]> screens() {
        // For the pipe row the tokens 100, 5, 1000, 7.85 and 1 go to etDiameter, etThickness,
        // etLenght, etDencity and etQuantity, and the screen must then show 11.71 kg x 1 = 11.71
        // kg.
        return Arrays.asList(new Object[][]{
                {ProfileActivity.class, new int[]{R.id.etA, R.id.etDiameter, R.id.etThickness},
                        "40 20 2 1000 7.85 1", "1.76 kg x 1 = 1.76 kg"},
                {PipeActivity.class, new int[]{R.id.etDiameter, R.id.etThickness},
                        "100 5 1000 7.85 1", "11.71 kg x 1 = 11.71 kg"},
                {RoundActivity.class, new int[]{R.id.etDiameter},
                        "20 1000 7.85 1", "2.46 kg x 1 = 2.46 kg"},
                {HexagonalActivityy.class, new int[]{R.id.etDiameter},
                        "10 1000 7.85 3", "0.68 kg x 3 = 2.04 kg"},
                {SquareActivity.class, new int[]{R.id.etDiameter},
                        "20 1000 7.85 2", "3.14 kg x 2 = 6.28 kg"},
                {CornerStandardActivity.class, new int[]{R.id.etDiameter, R.id.etDiameter2, R.id.etThickness},
                        "50 50 5 1000 7.85 1", "3.73 kg x 1 = 3.73 kg"},
                {CornerRadiusActivity.class, new int[]{R.id.etDiameter, R.id.etDiameter2, R.id.etThickness, R.id.etRadius},
                        "50 50 5 6 1000 7.85 1", "3.85 kg x 1 = 3.85 kg"},
                {IHProfileActivity.class, new int[]{R.id.etA, R.id.etDiameter, R.id.etThickness, R.id.etThickness2},
                        "100 55 5.7 4.1 1000 7.85 1", "7.77 kg x 1 = 7.77 kg"},
                {SheetActivity.class, new int[]{R.id.etDiameter, R.id.etDiameter2},
                        "1000 500 2 7.85 3", "7.85 kg x 3 = 23.55 kg"},
        });
    }

    private final Activity activity;
    /**
     * Field ids in input order; there must be at least as many tokens in values as ids, or fill
     * fails with an index out of bounds.
     */
    private final int[] fields;
    private final String[] values;
    private final String expected;

    public CalculatorsTest(Class<? extends Activity> screen, int[] sizes, String input, String expected) {
        // JUnit makes a new test instance for each test method, so every test works on a freshly
        // set-up screen; idling the main looper runs work the screen posted while starting.
        activity = Robolectric.buildActivity(screen).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // copyOf pads with three zero slots that the next lines fill; for the round row the one
        // size id grows to etDiameter, etLenght, etDencity, etQuantity.
        fields = Arrays.copyOf(sizes, sizes.length + 3);
        fields[sizes.length] = R.id.etLenght;
        fields[sizes.length + 1] = R.id.etDencity;
        fields[sizes.length + 2] = R.id.etQuantity;
        values = input.split(" ");
        this.expected = expected;
    }

    private EditText field(int id) {
        return activity.findViewById(id);
    }

    private void fill() {
        for (int n = 0; n < fields.length; n++) {
            field(fields[n]).setText(values[n]);
        }
    }

    private String calculate() {
        activity.findViewById(R.id.btCalculate).performClick();
        // Null stands for no result shown, so text left in a hidden tvResult does not count as a
        // result.
        return activity.findViewById(R.id.llResult).getVisibility() == View.VISIBLE
                ? ((TextView) activity.findViewById(R.id.tvResult)).getText().toString() : null;
    }

    private Object interstitial() throws Exception {
        // getDeclaredField looks only at the concrete screen class, so each screen must declare
        // mInterstitialAd itself, not inherit it.
        Field field = activity.getClass().getDeclaredField("mInterstitialAd");
        field.setAccessible(true);
        return field.get(activity);
    }

    @Test
    public void workedExampleGivesItsWeightAndShowsTheInterstitialOnce() throws Exception {
        // With the size fields still empty, the click must show nothing.
        assertNull(calculate());
        fill();
        // The ad is held before the first valid calculation and the field is null after it, which
        // is how the test sees it shown exactly once.
        assertNotNull(interstitial());
        assertEquals(expected, calculate());
        assertNull(interstitial());

        field(R.id.etQuantity).setText("10");
        // single is the text before " x ", e.g. 0.68 kg for the hexagon row; only the prefix up to
        // x 10 = is compared, not the new total.
        String single = expected.substring(0, expected.indexOf(" x "));
        assertTrue(calculate().startsWith(single + " x 10 = "));
    }

    @Test
    public void anEmptyZeroOrMalformedFieldShowsNoResult() {
        for (int n = 0; n < fields.length; n++) {
            // Refilling before each field keeps exactly one field bad at a time, so each failure
            // is tied to that field.
            fill();
            field(fields[n]).setText("");
            assertNull(calculate());
            field(fields[n]).setText("0");
            assertNull(calculate());
            field(fields[n]).setText(".");
            assertNull(calculate());
        }
    }

    @Test
    public void aLengthInMetresGivesTheSameWeight() {
        fill();
        ((Spinner) activity.findViewById(R.id.spLenght)).setSelection(Length.METERS.ordinal());
        // The length token sits three from the end of the fields; 1000 becomes 1.0 metres, and for
        // the sheet row 2 becomes 0.002.
        field(R.id.etLenght).setText(String.valueOf(Float.parseFloat(values[fields.length - 3]) / 1000));
        assertEquals(expected, calculate());
    }

    @Test
    public void pickingAMaterialWritesItsDensity() {
        // The density field starts at 7.85 before any pick.
        assertEquals("7.85", field(R.id.etDencity).getText().toString());
        ((Spinner) activity.findViewById(R.id.spDencity)).setSelection(3);
        // Idling lets any posted selection handling finish before the density field is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2.70", field(R.id.etDencity).getText().toString());
        // Picking a material must leave the length unit on MM.
        assertEquals(Length.MM, ((Spinner) activity.findViewById(R.id.spLenght)).getSelectedItem());
    }
}
