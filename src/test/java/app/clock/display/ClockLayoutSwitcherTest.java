/*
 * Checks that showClock leaves exactly one of five clock views visible in a freshly inflated clock
 * layout, chosen by the mode number. Modes 0 to 3 pick a digital view, and modes 4 to 7 pick the
 * analog view with a particular face and second hand. The tests also cover the stored colour, the
 * battery text, the stored font, and how the analog view takes over a layout that last showed a
 * digital mode.
 */
package app.clock.display;

import android.app.Application;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.obderel.clock.always.on.display.screen.wallpaper.app2022.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** ClockLayoutSwitcher: which clock view each mode shows, and its colour and typeface. */
@RunWith(RobolectricTestRunner.class)
public class ClockLayoutSwitcherTest {
    /**
     * These are the five views that take turns being shown; assertOnlyVisible checks every one of
     * them after each showClock call.
     */
    private static final int[] CLOCK_VIEWS = {R.id.new_digital_clock, R.id.new_digital_S8clock,
            R.id.DigitalClock01, R.id.digitalClock_show2, R.id.clock};
    private Application app;
    private PreferenceStore prefs;
    /**
     * One switcher is shared by all show calls in a test, and the analog test reads its
     * analogClock field after each call.
     */
    private final ClockLayoutSwitcher switcher = new ClockLayoutSwitcher();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = new PreferenceStore(app);
        // This green is the value the digital assertions compare text colours against.
        prefs.setClockColor(0xFF00FF00);
    }

    private RelativeLayout show(int mode) {
        // Inflating with a null parent gives a new, separate view tree on each call, so one mode's
        // changes cannot carry into the next show call.
        RelativeLayout clocks = (RelativeLayout) LayoutInflater.from(app).inflate(R.layout.clock_views, null);
        switcher.showClock(mode, clocks, app);
        return clocks;
    }

    private static void assertOnlyVisible(RelativeLayout clocks, int visibleId) {
        for (int id : CLOCK_VIEWS) {
            // The two booleans must match, so only visibleId may be VISIBLE. For example, with
            // mode 1 new_digital_S8clock must be VISIBLE, while the other four pass whether they
            // are GONE or INVISIBLE.
            assertEquals(id == visibleId, clocks.findViewById(id).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void digitalModesShowOneViewInTheStoredColour() {
        // The level is stored before showing mode 0, so the S7-style view must render it as the
        // text "64%".
        prefs.setBatteryLevel(64);
        RelativeLayout clocks = show(0);
        assertOnlyVisible(clocks, R.id.new_digital_clock);
        View s7 = clocks.findViewById(R.id.new_digital_clock);
        assertEquals(0xFF00FF00, ((TextView) s7.findViewById(R.id.txt_digital_min)).getCurrentTextColor());
        assertEquals("64%", ((TextView) s7.findViewById(R.id.txt_batterys7)).getText().toString());

        clocks = show(1);
        assertOnlyVisible(clocks, R.id.new_digital_S8clock);
        View s8 = clocks.findViewById(R.id.new_digital_S8clock);
        assertEquals(0xFF00FF00, ((TextView) s8.findViewById(R.id.digital_hour)).getCurrentTextColor());
        assertNotEquals("", ((TextView) s8.findViewById(R.id.txt_digital_min)).getText().toString());

        clocks = show(2);
        assertOnlyVisible(clocks, R.id.DigitalClock01);
        assertEquals(0xFF00FF00, ((TextView) clocks.findViewById(R.id.DigitalClock01)).getCurrentTextColor());

        clocks = show(3);
        assertOnlyVisible(clocks, R.id.digitalClock_show2);
        // Mode 3 is expected not to take the stored colour, unlike modes 0 to 2.
        assertNotEquals(0xFF00FF00, ((TextView) clocks.findViewById(R.id.digitalClock_show2)).getCurrentTextColor());
    }

    @Test
    public void typefaceFollowsTheStoredFont() {
        TextView clock = (TextView) show(2).findViewById(R.id.DigitalClock01);
        // The default typeface must differ from MONOSPACE, or the later assertion would pass
        // without the font setting having any effect.
        assertNotEquals(Typeface.MONOSPACE, clock.getTypeface());
        prefs.setClockFont(2);
        // A new show call is needed because the font is read when showClock runs, not from the
        // view shown earlier.
        clock = (TextView) show(2).findViewById(R.id.DigitalClock01);
        assertEquals(Typeface.MONOSPACE, clock.getTypeface());
    }

    @Test
    public void analogModesSetTheirFaceAndHands() {
        // Each row holds a mode, its expected face drawable and its expected second-hand drawable.
        // Modes 4 and 6 share the same second hand.
        int[][] faces = {{4, R.drawable.flat_analog_simple_clock, R.drawable.flat_analog_simple_sec},
                {5, R.drawable.flat_face_red, R.drawable.flat_red_scnd},
                {6, R.drawable.custom_clock, R.drawable.flat_analog_simple_sec},
                {7, R.drawable.flat_face, R.drawable.sec_needle}};
        for (int[] face : faces) {
            RelativeLayout clocks = show(face[0]);
            assertOnlyVisible(clocks, R.id.clock);
            // getCreatedFromResId shows which drawable resource the switcher loaded, so the check
            // does not depend on pixel content.
            assertEquals(face[1], shadowOf(switcher.analogClock.faceDrawable).getCreatedFromResId());
            assertEquals(face[2], shadowOf(switcher.analogClock.secondHandDrawable).getCreatedFromResId());
        }
    }

    @Test
    public void switchingOneLayoutFromDigitalToAnalogShowsOnlyTheAnalogClock() {
        for (int digital = 0; digital <= 3; digital++) {
            RelativeLayout clocks = show(digital);
            // The same layout goes from a digital mode to mode 4, so each digital view must be
            // hidden again and not only the analog view shown.
            switcher.showClock(4, clocks, app);
            assertOnlyVisible(clocks, R.id.clock);
        }
    }
}
