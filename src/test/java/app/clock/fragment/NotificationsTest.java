/*
 * Drives the clock screen from a Robolectric NotiListnerService and checks the notification list,
 * the music bar and the media buttons. Static instances are cleared before each test, and
 * AsyncTask work is held on a paused executor, so each fetch runs only when runFetch is called.
 * post installs a fake app and adds an active notification. announcePost then tells the service
 * about it, lets delayed main-thread work run, and runs the fetch. Media buttons are checked
 * through the broadcasts they send.
 */
package app.clock.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import app.clock.display.PreferenceStore;

import com.obderel.clock.always.on.display.screen.wallpaper.app2022.DisplayWatch.Soft_Act_To_LounchClock;
import com.obderel.clock.always.on.display.screen.wallpaper.app2022.R;
import com.obderel.clock.always.on.display.screen.wallpaper.app2022.ServicesandReceiver.NotiListnerService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

/** Notifications and music controls on the clock screen, fed by NotiListnerService. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * AsyncTask work queues here and stays pending until background.runAll() runs it.
     */
    private final PausedExecutorService background = new PausedExecutorService();
    private NotiListnerService service;
    private PreferenceStore prefs;

    @Before
    public void setUp() {
        // These statics persist across tests in the same class loader, so they are reset before a
        // new screen and service are built.
        ClockFragment.instance = null;
        NotiListnerService.instance = null;
        NotiListnerService.ready = true;
        Soft_Act_To_LounchClock.instance = null;
        ShadowPausedAsyncTask.overrideExecutor(background);
        prefs = new PreferenceStore(app);
        service = Robolectric.buildService(NotiListnerService.class).create().get();
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, NotiListnerService.class);
        // The ActivityManager shadow is made to report the listener service as running, which the
        // clock screen can see when it checks for running services.
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(running));
    }

    private void post(String pkg, String label, String ticker) {
        // The test app's own package is already installed, so only a foreign package needs a
        // PackageInfo, a label and an 8×8 icon.
        if (!pkg.equals(app.getPackageName())) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = pkg;
            info.applicationInfo.nonLocalizedLabel = label;
            shadowOf(app.getPackageManager()).installPackage(info);
            shadowOf(app.getPackageManager()).setApplicationIcon(pkg,
                    new BitmapDrawable(app.getResources(), Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        }
        Notification notification = new Notification();
        notification.tickerText = ticker;
        // Every post uses notification id 1, and each one adds an entry to the service's active
        // notifications.
        shadowOf(service).addActiveNotification(pkg, 1, notification);
    }

    private ClockFragment openClockScreen() {
        Robolectric.buildActivity(Soft_Act_To_LounchClock.class).setup();
        // Starting the activity queues the first fetch, so it has to be run before the fragment's
        // lists are read.
        runFetch();
        return ClockFragment.instance;
    }

    private void runFetch() {
        // The background work runs first so that its results are posted to the main looper, and
        // idling that looper then delivers them to the views.
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void announcePost() {
        // Only the first active notification is announced, and the screen then re-reads the full
        // active list during the fetch.
        service.onNotificationPosted(service.getActiveNotifications()[0]);
        // The main looper is advanced one second of simulated time so that work posted with a
        // delay after onNotificationPosted runs before the fetch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        runFetch();
    }

    @Test
    public void postedNotificationsFillClockList() {
        prefs.setShowNotifications(true);
        ClockFragment clock = openClockScreen();
        post("com.example.chat", "Chat", "Hello");
        post(app.getPackageName(), null, "Own");
        announcePost();

        ListView list = clock.notificationList;
        assertEquals(View.VISIBLE, clock.notificationLayout.getVisibility());
        assertEquals(2, list.getAdapter().getCount());
        // The list order is not fixed, so the chat row's index is taken from the stored items, and
        // the own-app row is the other of the two.
        int chat = clock.notificationItems.get(0).packageName.equals("com.example.chat") ? 0 : 1;
        View chatRow = list.getChildAt(chat);
        View ownRow = list.getChildAt(1 - chat);
        assertNotNull(((ImageView) chatRow.findViewById(R.id.img_noti)).getDrawable());
        // The notification from the test app's own package is expected to show no icon in the
        // list.
        assertEquals(View.GONE, ownRow.findViewById(R.id.img_noti).getVisibility());

        // Clicking the chat row should copy its app label, ticker text and icon into the
        // selected-notification panel.
        list.performItemClick(chatRow, chat, chat);
        assertEquals("Chat", clock.selectTitle.getText().toString());
        assertEquals("Hello", clock.selectData.getText().toString());
        assertNotNull(clock.selectIcon.getDrawable());
    }

    @Test
    public void musicBarOnlyForAudioApp() {
        prefs.setMusicControl(true);
        Intent audio = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(new File("content://media/internal/audio/media")), "audio/*");
        ResolveInfo player = new ResolveInfo();
        player.activityInfo = new ActivityInfo();
        player.activityInfo.packageName = "com.example.player";
        player.activityInfo.name = "com.example.player.Play";
        player.activityInfo.applicationInfo = new ApplicationInfo();
        player.activityInfo.applicationInfo.packageName = "com.example.player";
        // The player package is registered as able to handle this audio intent, which is what
        // makes its notification count as coming from a music app.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(audio, player);
        post("com.example.chat", "Chat", "Hello");
        ClockFragment clock = openClockScreen();
        // Only the chat notification exists when the screen opens, so the music bar is expected to
        // be hidden.
        assertEquals(View.GONE, clock.musicLayout.getVisibility());

        post("com.example.player", "Player", "Song");
        announcePost();
        assertEquals(View.VISIBLE, clock.musicLayout.getVisibility());
        assertEquals("Player", clock.musicText.getText().toString());
        // Notifications are not switched on in this test, so the notification list stays hidden
        // while the music bar shows the player's label.
        assertEquals(View.GONE, clock.notificationLayout.getVisibility());
    }

    @Test
    public void mediaButtonsSendKeysAndPlaySwitchesIcon() {
        ClockFragment clock = openClockScreen();
        AudioManager audio = clock.getActivity().getSystemService(AudioManager.class);
        clock.playButton.performClick();
        assertKeySent(KeyEvent.KEYCODE_MEDIA_PLAY);
        // Music is not active when the first tap happens, so the button sends PLAY and switches
        // its background to the pause icon.
        assertEquals(R.drawable.ic_pause, shadowOf(clock.playButton.getBackground()).getCreatedFromResId());

        // With music reported as active, the next tap must send PAUSE and restore the play icon.
        shadowOf(audio).setIsMusicActive(true);
        clock.playButton.performClick();
        assertKeySent(KeyEvent.KEYCODE_MEDIA_PAUSE);
        assertEquals(R.drawable.ic_play, shadowOf(clock.playButton.getBackground()).getCreatedFromResId());
        clock.previousButton.performClick();
        assertKeySent(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        clock.forwardButton.performClick();
        assertKeySent(KeyEvent.KEYCODE_MEDIA_NEXT);
    }

    private void assertKeySent(int keyCode) {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Each button press must produce exactly two MEDIA_BUTTON broadcasts: a key-down and then
        // a key-up with the same key code.
        assertEquals(2, sent.size());
        for (int i = 0; i < 2; i++) {
            KeyEvent key = sent.get(i).getParcelableExtra(Intent.EXTRA_KEY_EVENT, KeyEvent.class);
            assertEquals(Intent.ACTION_MEDIA_BUTTON, sent.get(i).getAction());
            assertEquals(i == 0 ? KeyEvent.ACTION_DOWN : KeyEvent.ACTION_UP, key.getAction());
            assertEquals(keyCode, key.getKeyCode());
        }
        // The list is cleared so that the next call counts only the broadcasts from the next
        // press.
        shadowOf(app).clearBroadcastIntents();
    }
}
