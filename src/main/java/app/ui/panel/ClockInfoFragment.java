/*
 * Shows a clock screen with the date, the battery level, a custom image and a banner ad, and
 * passes touches to a gesture handler. onCreateView inflates the layout and looks up the views.
 * onActivityCreated, which the framework calls after it, fills those views in, so the view fields
 * are already set when it runs. The battery receiver is registered with the activity in
 * onActivityCreated and unregistered in onDestroy. While registered, it writes into batteryText on
 * each battery-changed broadcast.
 */
package app.ui.panel;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ads.helper.AdHelper;
import app.clock.display.PreferenceStore;
import app.events.GestureHandler;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obderel.clock.always.on.display.screen.wallpaper.app2022.Chronometer_Activities.Soft_ChronoView;
import com.obderel.clock.always.on.display.screen.wallpaper.app2022.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ClockInfoFragment extends Fragment {

    public ImageView customImage;
    public GestureDetector gestureDetector;
    public Soft_ChronoView clockView;

    public PreferenceStore settings;

    public TextView dateText;
    public TextView batteryText;

    /**
     * ACTION_BATTERY_CHANGED is a sticky broadcast, so registering this receiver delivers the
     * current level at once and the label is filled right away.
     */
    public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing EXTRA_LEVEL reads as 0 and is shown as "0%". Otherwise the level is shown
            // as sent, so a level of 57 appears as "57%".
            int battery = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            batteryText.setText(String.valueOf(battery) + "%");
        }
    };


    public ClockInfoFragment() {
        // Required empty public constructor
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // Built here from getActivity(), which is available once the activity exists. Both the
        // image path and later reads come from this store.
        settings = new PreferenceStore(getActivity());


        getActivity().registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));


        // The pattern gives the day, the short month name and the year, separated by commas. The
        // date is read once, when this method runs, and is not refreshed afterwards.
        SimpleDateFormat sdf = new SimpleDateFormat("dd,MMM,yyyy");
        String strDate = sdf.format(Calendar.getInstance().getTime());
        dateText.setText(strDate);

        // Load the stored image into the custom image view. Disk and memory caching are off, so a
        // new image saved under the same path is read afresh.
        String imagePath = settings.getImagePath();
        Glide.with(this).load(imagePath)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(customImage);


        clockView.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "montse_regular.ttf"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment


        View view = inflater.inflate(R.layout.image_select_activity, container, false);


        // The banner is given both the outer frame and the inner container to place the ad in.
        RelativeLayout mainadLayout = (RelativeLayout) view.findViewById(R.id.Admob_Banner_Frame);
        LinearLayout mBannerContainer = (LinearLayout) view.findViewById(R.id.banner_container);
        AdHelper.showBanner(getActivity(), mainadLayout, mBannerContainer);

        customImage = (ImageView) view.findViewById(R.id.iv_custom);

        dateText = (TextView) view.findViewById(R.id.tv_date);
        batteryText = (TextView) view.findViewById(R.id.txt_battery);
        clockView = (Soft_ChronoView) view.findViewById(R.id.digitalClock_show2);
        gestureDetector = new GestureDetector(getActivity(), new GestureHandler(getActivity()));

        // Every event goes to the detector, and returning true consumes it. The root view
        // therefore keeps receiving the rest of each gesture (moves and the final up), which the
        // detector needs to recognise taps and flings.
        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                return true;

            }
        });


        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onActivityCreated; without it the activity would keep a
        // reference to this receiver after the fragment is gone.
        getActivity().unregisterReceiver(batteryReceiver);
    }

}
