/*
 * Shows a side clock panel with time, date and battery level. onCreateView inflates the layout,
 * puts a banner in it, finds the views and sends every touch through a GestureDetector driven by
 * GestureHandler. onActivityCreated, which the fragment lifecycle calls afterwards, styles both
 * clocks from PreferenceStore, fills the dates, shows one side and registers batteryReceiver. Left
 * and right views are filled alike, and the stored side picks which panel is visible. The battery
 * receiver stays registered until onDestroy.
 */
package app.sidebar;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ads.helper.AdHelper;
import app.clock.display.PreferenceStore;
import app.clock.display.TypefaceLoader;
import app.events.GestureHandler;

import com.obderel.clock.always.on.display.screen.wallpaper.app2022.Chronometer_Activities.Soft_ChronoView;
import com.obderel.clock.always.on.display.screen.wallpaper.app2022.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ChronoFragment extends Fragment {

    public PreferenceStore settings;
    public GestureDetector gestureDetector;
    public LinearLayout leftPanel;
    public LinearLayout rightPanel;
    public TypefaceLoader fontHelper;


    public Soft_ChronoView leftClock, rightClock;
    public TextView batteryRightText, batteryLeftText;
    public TextView dateLeftText,dateRightText;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        settings = new PreferenceStore(getActivity());
        fontHelper = new TypefaceLoader();

        // The stored clock color is the text color of both clocks.
        rightClock.setTextColor(settings.getClockColor());
        leftClock.setTextColor(settings.getClockColor());

        // Both clocks get the stored clock font.
        leftClock.setTypeface(fontHelper.loadTypeface(getActivity(), settings.getClockFont()));
        rightClock.setTypeface(fontHelper.loadTypeface(getActivity(), settings.getClockFont()));


        // ACTION_BATTERY_CHANGED is sticky, so the receiver is called with the last battery state
        // right after registering and the texts fill at once.
        getActivity().registerReceiver(this.batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Day, abbreviated month and four-digit year separated by commas, in the default locale;
        // the date is written once here and not refreshed later.
        SimpleDateFormat sdf = new SimpleDateFormat("dd,MMM,yyyy");
        Calendar date = Calendar.getInstance();
        String formattedDate = sdf.format(date.getTime());

        dateLeftText.setText(formattedDate);
        dateRightText.setText(formattedDate);

        // A stored side of 0 shows the left panel; any other value shows the right one.
        if (settings.getClockSide() == 0) {
            rightPanel.setVisibility(View.GONE);
            leftPanel.setVisibility(View.VISIBLE);
        } else {
            rightPanel.setVisibility(View.VISIBLE);
            leftPanel.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.edgeclock_content_soft, container, false);

        RelativeLayout admob_frame = (RelativeLayout) view.findViewById(R.id.Admob_Banner_Frame);
        LinearLayout banner_container = (LinearLayout) view.findViewById(R.id.banner_container);

        AdHelper.showBanner(getActivity(), admob_frame, banner_container);


        leftPanel = (LinearLayout) view.findViewById(R.id.ll_left);
        rightPanel = (LinearLayout) view.findViewById(R.id.ll_right);

        this.leftClock = (Soft_ChronoView) view.findViewById(R.id.DigitalClockl);
        this.rightClock = (Soft_ChronoView) view.findViewById(R.id.DigitalClockr);

        this.dateLeftText = (TextView) view.findViewById(R.id.tv_datel);
        this.dateRightText = (TextView) view.findViewById(R.id.tv_dater);

        this.batteryLeftText = (TextView) view.findViewById(R.id.txt_batteryl);
        this.batteryRightText = (TextView) view.findViewById(R.id.txt_battery);


        // GestureHandler gets the activity as context for its own PreferenceStore.
        gestureDetector = new GestureDetector(getActivity(), new GestureHandler(getActivity()));

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                // Returning true claims the whole touch sequence for this view, so the detector
                // receives the down, moves and up it needs to recognise taps and flings.
                return true;
            }
        });
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onActivityCreated.
        getActivity().unregisterReceiver(this.batteryReceiver);
    }

    public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // The level extra is shown as it comes, with a percent sign; a missing extra shows 0%.
            // Both panels get it, whichever is visible.
            int currentLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            batteryLeftText.setText(String.valueOf(currentLevel) + "%");
            batteryRightText.setText(String.valueOf(currentLevel) + "%");

        }
    };
}
