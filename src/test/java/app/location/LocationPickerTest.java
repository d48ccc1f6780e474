/*
 * Drives LocationPicker's three cascading spinners under Robolectric. After setupSpinners, a level
 * stays disabled until the level above it has a choice. Choosing a division fills and enables the
 * district spinner, and choosing a district fills the area spinner from areasByDistrict. Selection
 * events arrive through the main looper, so idle() runs between steps. The listener given to the
 * constructor records every division, district and area triple it receives, with null for the
 * levels not chosen yet.
 */
package app.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationPickerTest {

    @Test
    public void choosingADivisionThenADistrictFillsTheLevelBelow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Spinner division = new Spinner(activity), district = new Spinner(activity), area = new Spinner(activity);
        LinearLayout root = new LinearLayout(activity);
        root.addView(division);
        root.addView(district);
        root.addView(area);
        activity.setContentView(root);
        List<String> heard = new ArrayList<>();
        // Each callback is flattened into a slash-joined string so the order and content of
        // notifications can be checked at the end.
        LocationPicker picker = new LocationPicker(activity, (div, dist, ar) -> heard.add(div + "/" + dist + "/" + ar));
        picker.setupSpinners(activity, division, district, area);
        idle();
        assertFalse(district.isEnabled());

        // Position 1 is the division that the callback later reports as Dhaka; the district list
        // then holds 14 entries, with Gazipur at position 2.
        division.setSelection(1);
        idle();
        assertTrue(district.isEnabled());
        assertEquals(14, district.getCount());
        assertEquals("Gazipur", district.getItemAtPosition(2));
        assertFalse(area.isEnabled());

        district.setSelection(2);
        idle();
        assertTrue(area.isEnabled());
        // The expected area count is read from the picker's own areasByDistrict table rather than
        // fixed, so the test follows changes to that data.
        assertEquals(picker.areasByDistrict.get("Gazipur").length, area.getCount());
        // The latest callback names the district with the area still null, and an earlier one
        // named only the division.
        assertEquals("Dhaka/Gazipur/null", heard.get(heard.size() - 1));
        assertTrue(heard.contains("Dhaka/null/null"));
    }

    /**
     * Runs every task queued on Robolectric's paused main looper, which is where spinner selection
     * events are posted.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
