/*
 * Checks the digital, analog and side clock pickers, and then opens the clock screen to confirm
 * that Apply changed what it shows. Activities are built with Robolectric, and the colour picker
 * is driven through the latest dialog: a depth-first search finds its swatch grid or a button by
 * its label. The tests cover the saved style and side, colour previews, restoring the entry colour
 * on Cancel and Back, the picker's three buttons, and how the analog clock centres its dial.
 */
package com.obderel.clock.always.on.display.screen.wallpaper.app2022;

import android.app.Application;
import android.app.Dialog;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.clock.display.PreferenceStore;
import app.clock.fragment.ClockFragment;
import app.sidebar.ChronoFragment;
import app.ui.colorpicker.ColorPickerHost;

import com.obderel.clock.always.on.display.screen.wallpaper.app2022.Chronometer_Activities.Soft_ChronoActivity;
import com.obderel.clock.always.on.display.screen.wallpaper.app2022.DisplayWatch.Soft_Act_To_LounchClock;
import com.obderel.clock.always.on.display.screen.wallpaper.app2022.SideClock.ActivityClockSideBar_Soft;
import com.obderel.clock.always.on.display.screen.wallpaper.app2022.WatchPocket.ClockPocket_Act_Soft;
import com.obderel.clock.always.on.display.screen.wallpaper.app2022.WatchPocket.ClockViewPocket_Soft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The digital, analog and side clock pickers, their colour picker, and the clock screen after Apply. */
@RunWith(RobolectricTestRunner.class)
public class ClockPickersTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        new PreferenceStore(app);
        // tintEnabled is a static that one test expects to become true, so it is reset before each
        // test.
        ClockViewPocket_Soft.tintEnabled = false;
    }

    private static Fragment clockScreenFragment() {
        Soft_Act_To_LounchClock screen = Robolectric.buildActivity(Soft_Act_To_LounchClock.class).setup().get();
        // The clock screen puts either a ClockFragment or a ChronoFragment into
        // android.R.id.content, depending on the stored settings.
        return screen.getFragmentManager().findFragmentById(android.R.id.content);
    }

    private static View findView(View root, Class<?> type, String text) {
        // Views are searched depth-first, and the first match is returned. A null text matches any
        // view of the type, and when text is given the type must be a TextView subclass, because
        // of the cast.
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findView(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Dialog picker() {
        return ShadowDialog.getLatestDialog();
    }

    private static void tapSwatch(int position) {
        ((GridLayout) findView(picker().getWindow().getDecorView(), GridLayout.class, null)).getChildAt(position).performClick();
    }

    private static void tapButton(String title) {
        findView(picker().getWindow().getDecorView(), Button.class, title).performClick();
    }

    @Test
    public void digitalApplyStoresTheStyleTheClockScreenShows() {
        // The side clock is switched on first, so the cast below only works if applying a digital
        // style brings back the normal clock screen.
        new PreferenceStore(app).setSideClock(true);
        Soft_ChronoActivity picker = Robolectric.buildActivity(Soft_ChronoActivity.class).setup().get();
        picker.findViewById(R.id.rel_s8).performClick();
        picker.DigiClockApply(null);
        assertTrue(picker.isFinishing());
        // Picking rel_s8 and applying stores style 1, and the clock screen then shows the S8 view.
        assertEquals(1, new PreferenceStore(app).getClockStyle());

        ClockFragment clock = (ClockFragment) clockScreenFragment();
        assertEquals(View.VISIBLE, clock.getView().findViewById(R.id.new_digital_S8clock).getVisibility());
    }

    @Test
    public void analogApplyStoresTheStyleTheClockScreenShows() {
        ClockPocket_Act_Soft picker = Robolectric.buildActivity(ClockPocket_Act_Soft.class).setup().get();
        picker.findViewById(R.id.rel_digi).performClick();
        assertEquals(View.VISIBLE, picker.clockRed.getVisibility());
        picker.AnaClockApply(null);
        // Picking rel_digi shows the red analog preview and stores style 5, and the clock screen
        // then loads the red face.
        assertEquals(5, new PreferenceStore(app).getClockStyle());

        ClockFragment clock = (ClockFragment) clockScreenFragment();
        assertEquals(R.drawable.flat_face_red, shadowOf(clock.clockSwitcher.analogClock.faceDrawable).getCreatedFromResId());
    }

    @Test
    public void sideClockStoresItsSideAndApplyMakesTheClockScreenTheSideClock() {
        ActivityClockSideBar_Soft picker = Robolectric.buildActivity(ActivityClockSideBar_Soft.class).setup().get();
        picker.findViewById(R.id.ll_pos).performClick();
        assertEquals(View.VISIBLE, picker.findViewById(R.id.ll_right).getVisibility());
        // Tapping ll_pos stores side 1 straight away, before Apply is pressed.
        assertEquals(1, new PreferenceStore(app).getClockSide());
        picker.SideClockApply(null);

        View side = clockScreenFragment().getView();
        assertEquals(View.VISIBLE, side.findViewById(R.id.ll_right).getVisibility());
        assertEquals(View.GONE, side.findViewById(R.id.ll_left).getVisibility());
        // Each clockScreenFragment call starts a new clock screen, and this one must be the
        // side-clock fragment.
        assertTrue(clockScreenFragment() instanceof ChronoFragment);
    }

    @Test
    public void cancelAndBackRestoreTheColourFoundOnEntry() {
        new PreferenceStore(app).setClockColor(0xFFFF0000);
        Soft_ChronoActivity digital = Robolectric.buildActivity(Soft_ChronoActivity.class).setup().get();
        digital.findViewById(R.id.ll_show_popup).performClick();
        tapSwatch(5);
        // A swatch tap in the digital picker previews COLORS[5] on its sample text, and Cancel
        // then restores the red that was stored on entry.
        assertEquals(ColorPickerHost.COLORS[5], ((TextView) digital.findViewById(R.id.txt_digital_mins7)).getCurrentTextColor());
        digital.DigiClockCancel(null);
        assertEquals(0xFFFF0000, new PreferenceStore(app).getClockColor());

        ClockPocket_Act_Soft analog = Robolectric.buildActivity(ClockPocket_Act_Soft.class).setup().get();
        analog.findViewById(R.id.ll_show_popup).performClick();
        tapButton("Ok");
        // OK with no swatch chosen stores COLORS[0], and Back afterwards restores the entry
        // colour.
        assertEquals(ColorPickerHost.COLORS[0], new PreferenceStore(app).getClockColor());
        analog.onBackPressed();
        assertEquals(0xFFFF0000, new PreferenceStore(app).getClockColor());
    }

    @Test
    public void pickerSwatchAndButtonsReachTheirCallbacks() {
        ActivityClockSideBar_Soft side = Robolectric.buildActivity(ActivityClockSideBar_Soft.class).setup().get();
        side.SideClockColor(null);
        tapSwatch(3);
        // A swatch tap stores the colour, repaints the left side clock and closes the dialog.
        assertEquals(ColorPickerHost.COLORS[3], new PreferenceStore(app).getClockColor());
        assertEquals(ColorPickerHost.COLORS[3], side.digitalClockLeft.getCurrentTextColor());
        assertFalse(picker().isShowing());

        side.SideClockColor(null);
        // Cancel closes the dialog and keeps the colour stored earlier.
        tapButton("Cancel");
        assertEquals(ColorPickerHost.COLORS[3], new PreferenceStore(app).getClockColor());
        assertFalse(picker().isShowing());
        side.SideClockColor(null);
        tapButton("Default");
        // Default stores opaque white.
        assertEquals(0xFFFFFFFF, new PreferenceStore(app).getClockColor());

        ClockPocket_Act_Soft analog = Robolectric.buildActivity(ClockPocket_Act_Soft.class).setup().get();
        analog.findViewById(R.id.ll_show_popup).performClick();
        tapSwatch(8);
        assertEquals(ColorPickerHost.COLORS[8], new PreferenceStore(app).getClockColor());
        // Picking a colour in the analog picker turns tinting on for ClockViewPocket_Soft.
        assertTrue(ClockViewPocket_Soft.tintEnabled);
    }

    @Test
    public void analogClockShrunkByItsParentCentresTheDialInItself() {
        ClockViewPocket_Soft clock = new ClockViewPocket_Soft(app, null);
        // AT_MOST 100 limits the clock to 100 pixels each way, and it is laid out at whatever size
        // it measures.
        int limit = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.AT_MOST);
        clock.measure(limit, limit);
        clock.layout(0, 0, clock.getMeasuredWidth(), clock.getMeasuredHeight());
        clock.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        // After a draw, the face bounds must be centred at (50, 50), the middle of the 100-pixel
        // limit.
        assertEquals(50, clock.faceDrawable.getBounds().centerX());
        assertEquals(50, clock.faceDrawable.getBounds().centerY());
    }
}
