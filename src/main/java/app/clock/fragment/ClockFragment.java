/*
 * Runs the always-on clock screen. onCreateView inflates the layout, shows a banner, lets
 * ClockLayoutSwitcher pick the clock for the stored style, and styles the memo and battery texts.
 * For styles 0 and 1 it starts a ClockRefreshTask thread. It wires the media buttons, registers a
 * notification-refresh receiver and a battery receiver, and requests a notification fetch when the
 * listener service runs. updateNotifications fills the music bar and the notification list from a
 * list of NotificationItem. onDestroy unregisters both receivers.
 */
package app.clock.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ads.helper.AdHelper;
import app.clock.display.ClockLayoutSwitcher;
import app.clock.display.PreferenceStore;
import app.clock.display.TypefaceLoader;
import app.events.GestureHandler;
import app.ui.panel.NotificationAdapter;
import app.ui.panel.NotificationItem;

import com.obderel.clock.always.on.display.screen.wallpaper.app2022.R;
import com.obderel.clock.always.on.display.screen.wallpaper.app2022.ServicesandReceiver.NotiListnerService;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ClockFragment extends Fragment {
    /**
     * Replaced by a new adapter on every updateNotifications call that has a non-null list.
     */
    public NotificationAdapter notificationAdapter;
    public PreferenceStore prefs;
    /**
     * Holds the list passed last to updateNotifications. The item click listener reads this field
     * at click time, so positions map into the newest list.
     */
    public ArrayList<NotificationItem> notificationItems;
    /**
     * Set in onCreateView, so it refers to the most recently created instance, and cleared when
     * that instance is destroyed.
     */
    public static ClockFragment instance;
    public RelativeLayout clockContainer;
    public RelativeLayout notificationLayout;
    public ListView notificationList;
    public TextView dateText;
    public TextView batteryText;
    public RelativeLayout batteryLayout;
    public TextView memoText;
    public Button forwardButton, previousButton, playButton;
    public TextView musicText;
    public TextView selectTitle;
    public TextView selectData;
    public ImageView selectIcon;
    public ClockLayoutSwitcher clockSwitcher;
    public TypefaceLoader fontLoader;
    public LinearLayout musicLayout;
    public GestureDetector gestureDetector;
    /**
     * ClockRefreshTask loops while this is true and the fragment still has an activity. onDestroy
     * clears it only when the stored style is 19.
     */
    public boolean running = true;
    /**
     * On the notification-listener broadcast, waits one second and then asks NotiListnerService to
     * fetch notifications again.
     */
    public BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            Log.i("iaminq", "Frag_To_Launch_Clock onBroadcast getParceableLIst");
            // The Handler is created inside onReceive, which runs on the main thread for a
            // receiver registered without a handler, so the delayed task runs there too.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    try {
                        Log.i("iaminnp", "Overlay BroadCast Handler");
                        NotiListnerService bind;
                        // When the service is not ready, the broadcast is dropped with no retry.
                        if (NotiListnerService.ready) {
                            bind = NotiListnerService.instance;
                            new NotiListnerService.NotificationFetchTask(bind).execute();
                        }
                    } catch (Exception e) {
                        Log.i("iamine",
                                "Frag_To_Launch_Clock onBroadcast getNotificationreceiver error = "
                                        + e);
                    }
                }
            }, 1000);

        }
    };
    /**
     * Shows the battery level, stores it, and can close the screen on low battery.
     */
    public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing level extra reads as 0. The value is shown as delivered, so 57 becomes
            // "57%".
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            batteryText.setText(String.valueOf(level) + "%");
            // Storing the level lets ClockLayoutSwitcher's mode 0 show it the next time the layout
            // is built.
            prefs.setBatteryLevel(level);
            if (prefs.getBattMode()) {
                // The threshold is strict: 29 finishes the activity, 30 does not. The
                // clock-showing flag is cleared before the activity finishes.
                if (level < 30) {
                    prefs.setClockShowing(false);
                    getActivity().finish();
                }
            }
        }
    };

    /**
     * Runs two independent steps, each gated by its own preference: the music bar, then the
     * notification list. A null list skips the music step and leaves the list without an adapter.
     */
    public void updateNotifications(ArrayList<NotificationItem> notificationItems1) {
        if (prefs.getMusicControl()) {

            notificationItems = notificationItems1;
            if (notificationItems1 != null) {
                for (int i = 0; i < notificationItems.size(); i++) {
                    String packageName = notificationItems.get(i).packageName;


                    Log.i("iamind", " get music");

                    final Intent mediaIntent = new Intent(Intent.ACTION_VIEW);
                    final File file = new File("content://media/internal/audio/media");
                    final String opt = "audio/*";
                    mediaIntent.setDataAndType(Uri.fromFile(file), opt);

                    final PackageManager pm = getActivity().getPackageManager();
                    final List<ResolveInfo> lists = pm.queryIntentActivities(mediaIntent,
                            0);
                    boolean result = false;

                    for (ResolveInfo resolveInfo : lists) {
                        ActivityInfo activityInfo = resolveInfo.activityInfo;
                        String installedPackage = activityInfo.applicationInfo.packageName;

                        Log.i("iamind", " installed app list =  " + installedPackage);

                        // A notification counts as music when its package is one of those
                        // handlers. The first match ends the inner search.
                        if (packageName.equals(installedPackage)) {
                            result = true;
                            break;
                        }
                    }

                    // A later matching notification overwrites the music text. This method only
                    // shows the bar and never hides it.
                    if (result) {
                        musicText.setText(notificationItems.get(i).source);
                        musicLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        if (prefs.getShowNotifications()) {
            // The list and its panel become visible even when the list is null.
            notificationList.setVisibility(View.VISIBLE);
            notificationLayout.setVisibility(View.VISIBLE);

            notificationItems = notificationItems1;
            if (notificationItems != null) {
                notificationAdapter = new NotificationAdapter(notificationItems, getActivity());
                notificationList.setAdapter(notificationAdapter);
                notificationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            final int main_position, long id) {
                        try {
                            String packageName = notificationItems
                                    .get(main_position).packageName;

                            // Clicks on notifications from this app's own package change nothing.
                            // For other clicks, any exception, such as an out-of-range position,
                            // is caught and logged.
                            if (!packageName.equals(getActivity().getPackageName())) {

                                Log.i("iamind", " installed app list =  " + packageName);
                                byte[] bytes = notificationItems.get(main_position).iconBytes;
                                // A notification without icon bytes clears the icon.
                                Bitmap bitmap = bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                selectIcon.setImageBitmap(bitmap);
                                selectTitle.setText(notificationItems.get(main_position).source);
                                selectData.setText(notificationItems.get(main_position).label);
                            }
                        } catch (Exception e) {
                            Log.i("iamino",
                                    "main broadReceiver model list = null error = "
                                            + e);
                        }
                    }
                });

            } else {

                Log.i("iaminu", "main broadReceiver model list = null");

            }
        } else {
            Log.i("iaminu", "main broadReceiver Notification Off");
        }
    }

    /**
     * Writes the date as abbreviated weekday, comma, two-digit day and full month name in the
     * default locale, for example weekday "Mon" with day "05" and the month spelled out.
     */
    public void updateDate() {


        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf;
        @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter1;
        sdf = new SimpleDateFormat("dd MMMM");
        String normal = sdf.format(Calendar.getInstance().getTime());
        formatter1 = new SimpleDateFormat("EE");
        String DAY = formatter1.format(new Date());
        dateText.setText(DAY + "," + normal);

        // Style 0 hides these because its digital layout fills its own date and battery fields in
        // ClockLayoutSwitcher. Because onCreateView calls this after applying the show-battery
        // preference, this decides the battery panel's final visibility: GONE for style 0, VISIBLE
        // for every other style.
        if (prefs.getClockStyle() == 0) {
            batteryLayout.setVisibility(View.GONE);
            dateText.setVisibility(View.GONE);
        } else {
            batteryLayout.setVisibility(View.VISIBLE);
            dateText.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View inflatedView = inflater.inflate(R.layout.frag_display_watch, container, false);

        RelativeLayout admob_banner_frame = inflatedView.findViewById(R.id.Admob_Banner_Frame);

        LinearLayout admob_banner_container = inflatedView.findViewById(R.id.banner_container);

        AdHelper.showBanner(getActivity(), admob_banner_frame, admob_banner_container);

        // The instance is published before any view is looked up, so code reaching it through
        // instance during creation may still see null view fields.
        instance = this;
        clockSwitcher = new ClockLayoutSwitcher();
        Log.i("iamind", " Oveerlay fragment"
        );


        fontLoader = new TypefaceLoader();

        // Receives the touch events forwarded by the root view's touch listener below.
        gestureDetector = new GestureDetector(getActivity(), new GestureHandler(getActivity()));

        clockContainer = inflatedView.findViewById(R.id.linear_clock);

        batteryLayout = inflatedView.findViewById(R.id.rel_batteryo);
        selectIcon = inflatedView.findViewById(R.id.img_select_icon);
        selectTitle = inflatedView.findViewById(R.id.txt_select_title);
        selectData = inflatedView.findViewById(R.id.txt_select_data);
        dateText = inflatedView.findViewById(R.id.tv_date);
        notificationLayout = inflatedView.findViewById(R.id.relative_notidata);
        notificationList = inflatedView.findViewById(R.id.grv_noti);


        batteryText = inflatedView.findViewById(R.id.txt_battery);

        // prefs and batteryText must both be set before the receivers are registered below,
        // because the battery receiver uses both as soon as it runs.
        prefs = new PreferenceStore(getActivity());

        // The stored style selects the clock, and its views are searched inside clockContainer.
        clockSwitcher.showClock(prefs.getClockStyle(), clockContainer, getActivity());

        memoText = inflatedView.findViewById(R.id.txt_memo);
        forwardButton = inflatedView.findViewById(R.id.btn_farward);
        previousButton = inflatedView.findViewById(R.id.btn_previous);
        playButton = inflatedView.findViewById(R.id.btn_play);
        musicText = inflatedView.findViewById(R.id.tv_music);
        musicLayout = inflatedView.findViewById(R.id.ll_music);


        forwardButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AudioManager audio_manager1 = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
                if (audio_manager1.isMusicActive()) {
                    // KITKAT_WATCH is API 20. Older releases get the music-service command
                    // broadcast, and newer ones a simulated media key. Skipping only happens when
                    // music is playing.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {

                        Intent i1 = new Intent("com.android.music.musicservicecommand");
                        i1.putExtra("command", "next");
                        getActivity().sendBroadcast(i1);
                    } else {
                        sendMediaKey(getActivity(), KeyEvent.KEYCODE_MEDIA_NEXT);

                    }
                }
            }
        });


        // Mirrors the forward button with the previous command and key.
        previousButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AudioManager audio_manager1 = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
                if (audio_manager1.isMusicActive()) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {

                        Intent i1 = new Intent("com.android.music.musicservicecommand");
                        i1.putExtra("command", "previous");
                        getActivity().sendBroadcast(i1);
                    } else {
                        sendMediaKey(getActivity(), KeyEvent.KEYCODE_MEDIA_PREVIOUS);

                    }
                }
            }
        });


        // Toggles playback from the AudioManager state at the moment of the click.
        playButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AudioManager audio_manager1 = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
                if (audio_manager1.isMusicActive()) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
                        Intent i = new Intent("com.android.music.musicservicecommand");
                        i.putExtra("command", "pause");
                        getActivity().sendBroadcast(i);
                    } else {
                        // The icon then switches to play.
                        sendMediaKey(getActivity(), KeyEvent.KEYCODE_MEDIA_PAUSE);

                    }
                    playButton.setBackgroundResource(R.drawable.ic_play);
                } else {

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
                        Intent i = new Intent("com.android.music.musicservicecommand");
                        i.putExtra("command", "play");
                        getActivity().sendBroadcast(i);
                    } else {
                        sendMediaKey(getActivity(), KeyEvent.KEYCODE_MEDIA_PLAY);

                    }
                    // The icon changes at once, without waiting for the player to respond.
                    playButton.setBackgroundResource(R.drawable.ic_pause);
                }
            }
        });


        memoText.setTypeface(fontLoader.loadTypeface(getActivity(), prefs.getClockFont()));
        batteryText.setTypeface(fontLoader.loadTypeface(getActivity(), prefs.getClockFont()));


        memoText.setTextColor(prefs.getClockColor());
        batteryText.setTextColor(prefs.getClockColor());


        int pos = prefs.getClockStyle();

        // Only the digital styles 0 and 1 get a refresh thread, because those are the modes in
        // which ClockLayoutSwitcher stores the views the task updates.
        if (pos == 1 || pos == 0) {
            Thread t = new Thread(new ClockRefreshTask(this));
            t.start();
        }


        if (!prefs.getShowMemo()) {
            memoText.setText("");

        } else {
            memoText.setText(prefs.getMemo());
            // The memo size is capped at 70 scaled pixels, so a stored 85 shows at 70 and a stored
            // 40 at 40.
            if (prefs.getMemoTextSize() >= 70) {
                memoText.setTextSize(70);
            } else {
                memoText.setTextSize((float) prefs.getMemoTextSize());
            }
        }


        if (prefs.getShowBattery()) {
            batteryLayout.setVisibility(View.VISIBLE);
        } else {
            batteryLayout.setVisibility(View.GONE);
        }


        // Both receivers are registered here with the activity and unregistered in onDestroy. A
        // missed unregister would leak the receiver.
        getActivity().registerReceiver(notificationReceiver, new IntentFilter("com.noti.NOTIFICATION_LISTENER_SERVICE"));
        // ACTION_BATTERY_CHANGED is sticky, so registering delivers the current level at once and
        // fills the battery text without waiting for a change.
        getActivity().registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        try {
            updateDate();
            // Sets the play button's starting icon from whether music is already playing.
            @SuppressLint("ServiceCast") AudioManager audio_manager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
            if (audio_manager.isMusicActive()) {
                playButton.setBackgroundResource(R.drawable.ic_pause);

            } else {

                playButton.setBackgroundResource(R.drawable.ic_play);
            }

        } catch (Exception e) {

            Log.i("iamind", " play_music exception = r = " + e);

        }

        inflatedView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                // Returning true consumes every touch, so the gesture detector receives each
                // event, including the initial down.
                return true;
            }
        });

        try {

            // The fetch runs only when the listener service is running and the notification list
            // or the music control is enabled. Any failure, for example an unset service instance,
            // is caught and logged.
            boolean notificationAccess = isNotificationServiceRunning();
            if (!notificationAccess) {

                Log.i("iaminu", "Frag_To_Launch_Clock Notification Not Activated");

            }
            else if(prefs.getShowNotifications() || prefs.getMusicControl()){

                Log.i("iaminnp", "Frag_To_Launch_Clock notification list size = ");
                NotiListnerService bind = NotiListnerService.instance;
                new NotiListnerService.NotificationFetchTask(bind).execute();
            }
        } catch (Exception e) {
            Log.i("iaminq", "Frag_To_Launch_Clock onBroadcast error = " + e);
        }
        return inflatedView;
    }


    /**
     * Simulates a full press of a media key by sending a down event and then an up event as
     * ordered ACTION_MEDIA_BUTTON broadcasts. The null permission means no permission is required
     * of the receivers.
     */
    public static void sendMediaKey(Activity activity, int keyCode) {
        final KeyEvent downEvent = new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
        Intent downIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        downIntent.putExtra(Intent.EXTRA_KEY_EVENT, downEvent);
        activity.sendOrderedBroadcast(downIntent, null);
        final KeyEvent upEvent = new KeyEvent(KeyEvent.ACTION_UP, keyCode);
        Intent upIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        upIntent.putExtra(Intent.EXTRA_KEY_EVENT, upEvent);
        activity.sendOrderedBroadcast(upIntent, null);
    }

    /**
     * Returns true when NotiListnerService appears among the running services, matched by its
     * fully qualified class name.
     */
    public final boolean isNotificationServiceRunning() {
        Log.i("iaminu", "isNLServiceRunning Off");
        ActivityManager manager = (ActivityManager) getActivity().getSystemService(
                Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE places no limit on how many running services are listed.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (NotiListnerService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // For any other style, ClockRefreshTask ends only once the fragment no longer returns an
        // activity.
        if (prefs.getClockStyle() == 19) {
            running = false;
        }
        getActivity().unregisterReceiver(notificationReceiver);
        getActivity().unregisterReceiver(batteryReceiver);
        if (instance == this) {
            instance = null;
        }
    }


}
