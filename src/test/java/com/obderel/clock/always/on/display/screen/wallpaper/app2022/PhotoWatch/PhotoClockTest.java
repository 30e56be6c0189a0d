/*
 * Exercises ChooseActivityPhoto_Soft, the screen that picks a gallery image, saves it and turns on
 * the picture clock. A case grants or denies the storage permission, calls SelectImage to start
 * the ACTION_PICK chooser, feeds a result back through the shadow, then calls ApplyPicture or
 * CancelPicture. Applying writes the image to TestFolder/temp.jpg under external storage, stores
 * that path and the picture flag, and finishes; the clock screen then shows the file in
 * ClockInfoFragment's image view. NoPathProvider supplies a gallery row with no file path, to
 * check that such a pick changes nothing.
 */
package com.obderel.clock.always.on.display.screen.wallpaper.app2022.PhotoWatch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import app.clock.display.PreferenceStore;
import app.ui.panel.ClockInfoFragment;

import com.obderel.clock.always.on.display.screen.wallpaper.app2022.DisplayWatch.Soft_Act_To_LounchClock;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;

/** The photo clock: pick a gallery photo, apply it, and see it on the clock screen. */
@RunWith(RobolectricTestRunner.class)
public class PhotoClockTest {
    /**
     * The one permission SelectImage asks for in these cases.
     */
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private ChooseActivityPhoto_Soft activity;

    @Before
    public void setUp() {
        // Cleared so the clock screen opened in the first case starts without a leftover static
        // instance.
        Soft_Act_To_LounchClock.instance = null;
        activity = Robolectric.buildActivity(ChooseActivityPhoto_Soft.class).setup().get();
    }

    @Test
    public void pickedPhotoAppliedShowsOnClockScreen() throws Exception {
        // A row is inserted into the media store and a 40 by 30 PNG written to it, so the pick
        // resolves to a real image.
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DISPLAY_NAME, "pic.png");
        Uri picked = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        try (OutputStream out = activity.getContentResolver().openOutputStream(picked)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // With the permission held, SelectImage starts the picker straight away.
        shadowOf(activity).grantPermissions(STORAGE);
        activity.SelectImage(activity.selectButton);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked image loads into imageView at its own width of 40.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(40, ((BitmapDrawable) activity.imageView.getDrawable()).getBitmap().getWidth());

        activity.ApplyPicture(activity.applyButton);
        // The saved location is fixed, and the stored path must equal its absolute form.
        File saved = new File(Environment.getExternalStorageDirectory(), "TestFolder/temp.jpg");
        PreferenceStore prefs = new PreferenceStore(RuntimeEnvironment.getApplication());
        assertEquals(saved.getAbsolutePath(), prefs.getImagePath());
        assertTrue(prefs.getPictureClock());
        // The saved file's width equals the image view's width rather than the picked bitmap's.
        assertEquals(activity.imageView.getWidth(), BitmapFactory.decodeFile(saved.getPath()).getWidth());
        assertTrue(activity.isFinishing());

        Activity clock = Robolectric.buildActivity(Soft_Act_To_LounchClock.class).setup().get();
        ImageView shown = ((ClockInfoFragment) clock.getFragmentManager()
                .findFragmentById(android.R.id.content)).customImage;
        // The loop sleeps in real time, so the picture is expected to load on another thread; it
        // polls up to 100 times, 50 ms apart, about 5 seconds at most, idling the main looper each
        // turn so a posted result gets applied.
        for (int i = 0; i < 100 && shown.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(shown.getDrawable());
    }

    @Test
    public void refusedPermissionOpensNoPickerAndCancelStoresNothing() {
        shadowOf(activity).denyPermissions(STORAGE);
        activity.SelectImage(activity.selectButton);
        // Request code 2 asks for storage alone; the permission dialog shows up as one activity
        // start, and no picker follows it.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(2, request.requestCode);
        assertArrayEquals(new String[] {STORAGE}, request.requestedPermissions);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A denial starts nothing and shows a toast; a grant for the same code starts the picker
        // with request code 113.
        activity.onRequestPermissionsResult(2, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Permission is needed before", ShadowToast.getTextOfLatestToast());

        activity.onRequestPermissionsResult(2, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(113, shadowOf(activity).getNextStartedActivityForResult().requestCode);

        // Cancel finishes without storing anything: the path stays "no" and the picture flag stays
        // off.
        activity.CancelPicture(activity.cancelButton);
        PreferenceStore prefs = new PreferenceStore(RuntimeEnvironment.getApplication());
        assertTrue(activity.isFinishing());
        assertEquals("no", prefs.getImagePath());
        assertFalse(prefs.getPictureClock());
    }

    @Test
    public void failedSaveKeepsTheScreenAndTheStoredPath() throws Exception {
        // A plain file is created where the TestFolder directory would go, so the save cannot
        // write there.
        File folder = new File(Environment.getExternalStorageDirectory(), "TestFolder");
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        // On failure the stored path stays "no", the screen stays open and a toast reports it.
        activity.ApplyPicture(activity.applyButton);
        assertEquals("no", new PreferenceStore(RuntimeEnvironment.getApplication()).getImagePath());
        assertFalse(activity.isFinishing());
        assertEquals("The picture could not be saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickWithoutAFilePathIsIgnored() {
        shadowOf(activity).grantPermissions(STORAGE);
        activity.SelectImage(activity.selectButton);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // First a URI with no registered provider, then one whose provider returns a row with no
        // path column; neither may change the stored path or the image view.
        Uri noProvider = Uri.parse("content://no.such.provider/images/1");
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(noProvider));

        // Registered under the authority "no.path" so the second URI resolves to NoPathProvider.
        Robolectric.setupContentProvider(NoPathProvider.class, "no.path");
        Uri noPath = Uri.parse("content://no.path/images/7");
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(noPath));
        assertEquals("no", new PreferenceStore(RuntimeEnvironment.getApplication()).getImagePath());
        assertNull(activity.imageView.getDrawable());
    }

    /** A gallery provider whose rows have no file path column. */
    public static class NoPathProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only _id exists, so MatrixCursor reports -1 for any other column name asked for.
            MatrixCursor cursor = new MatrixCursor(new String[] {"_id"});
            cursor.addRow(new Object[] {7});
            return cursor;
        }
        /**
         * The other operations do nothing and return null or zero.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
