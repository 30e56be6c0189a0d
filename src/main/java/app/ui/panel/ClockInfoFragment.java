package app.ui.panel;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ads.AdHelper;
import app.clock.display.PreferenceStore;
import app.events.GestureHandler;
import b.f.a.d_2;
import b.f.a.g_2;
import b.f.a.k;
import b.f.a.p.i_2;
import b.f.a.p.j;
import b.f.a.s.g.e_2;
import b.f.a.u.h_2;

import com.obderel.clock.always.on.display.screen.wallpaper.app2022.Chronometer_Activities.Soft_ChronoView;
import com.obderel.clock.always.on.display.screen.wallpaper.app2022.R;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Objects;

public class ClockInfoFragment extends Fragment {

    public ImageView customImage;
    public GestureDetector gestureDetector;
    public Soft_ChronoView clockView;

    public PreferenceStore memo;

    public TextView dateText;
    public TextView batteryText;

    /**
     * Shows the battery level from the sticky battery broadcast; a missing level extra shows as
     * 0%.
     */
    public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            int battery = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            // The raw level is shown as a percentage, which assumes the battery scale is 100.
            batteryText.setText(String.valueOf(battery) + "%");
        }
    };


    public ClockInfoFragment() {
        // Required empty public constructor
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // Views are bound in onCreateView, which runs before onActivityCreated, so the fields used
        // below are already set here.
        memo = new PreferenceStore(getActivity());


        // Registering for the sticky battery action delivers the current state at once, so the
        // label fills without waiting for a change. Paired with the unregister in onDestroy.
        getActivity().registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));


        // Formats today's date once, e.g. 05,Mar,2024; it does not refresh while the fragment
        // stays open.
        SimpleDateFormat sdf = new SimpleDateFormat("dd,MMM,yyyy");
        String strDate = sdf.format(Calendar.getInstance().getTime());
        dateText.setText(strDate);

        // Load the stored image into the custom image view
        j retriever = j.f;
        Objects.requireNonNull(retriever);
        if (getActivity() == null) {
            throw new IllegalArgumentException("You cannot start a load on a fragment before it is attached");
        }
        // Picks a request manager tied to a child fragment's lifecycle unless h_2.e() holds, in
        // which case the application-wide one is used. The child manager is created once and
        // cached on managerFragment.d.
        k requestManager;
        if (!h_2.e()) {
            FragmentManager childFragmentManager = getChildFragmentManager();
            Activity activity = getActivity();
            i_2 managerFragment = retriever.b(childFragmentManager);
            requestManager = managerFragment.d;
            if (requestManager == null) {
                requestManager = new k(activity, managerFragment.b_4, managerFragment.c);
                managerFragment.d = requestManager;
            }
        } else {
            requestManager = retriever.a(getActivity().getApplicationContext());
        }
        // Loads the image at the stored path with a model of type String; it fails fast if no
        // loader can open a String as a stream or as a file descriptor.
        String imagePath = memo.getImagePath();
        b.f.a.o.j.k streamLoader = g_2.b(String.class, InputStream.class, requestManager.a);
        b.f.a.o.j.k fileDescriptorLoader = g_2.b(String.class, ParcelFileDescriptor.class, requestManager.a);
        if (streamLoader == null && fileDescriptorLoader == null) {
            throw new IllegalArgumentException("Unknown type " + String.valueOf(String.class)
                    + ". You must provide a Model of a type for which there is a registered ModelLoader, if you are using a custom model, you must first call Glide#register with a ModelLoaderFactory for your custom model class");
        }
        Class modelClass = String.class;
        k.a optionsApplier = requestManager.e;
        d_2 request = new d_2<>(modelClass, streamLoader, fileDescriptorLoader, requestManager.a,
                requestManager.d, requestManager.c, requestManager.b_4, optionsApplier);
        request.i = imagePath;
        request.k = true;
        k.a builderOptionsApplier = request.w;
        b.f.a.b_2 builder = new b.f.a.b_2<>(request, request.u, request.v, builderOptionsApplier);
        // Disables disk caching and sets n to false, so a new image saved under the same path is
        // read afresh.
        builder.r = b.f.a.o.i.b_2.NONE;
        builder.n = false;
        ImageView imageView = customImage;
        h_2.a();
        if (imageView == null) {
            throw new IllegalArgumentException("You must pass in a non null View");
        }
        // Scale handling follows the view's scale type: CENTER_CROP takes one transform, the FIT_
        // types take another, and any other scale type adds none.
        if (!builder.t && imageView.getScaleType() != null) {
            switch (imageView.getScaleType()) {
                case CENTER_CROP:
                    builder.g();
                    break;
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                    builder.h();
                    break;
                default:
                    break;
            }
        }
        g_2 glide = builder.d;
        Class transcodeClass = builder.e;
        Objects.requireNonNull(glide.f);
        e_2 target;
        // The target class depends on what the request transcodes to; a type that is none of the
        // three handled kinds throws.
        if (b.f.a.o.k.e.b_2.class.isAssignableFrom(transcodeClass)) {
            target = new b.f.a.s.g.d_2(imageView);
        } else if (Bitmap.class.equals(transcodeClass)) {
            target = new b.f.a.s.g.b_2(imageView);
        } else {
            if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                throw new IllegalArgumentException("Unhandled class: " + transcodeClass
                        + ", try .as*(Class).transcode(ResourceTranscoder)");
            }
            target = new b.f.a.s.g.c_2(imageView);
        }
        builder.b(target);


        // The font file is read from assets each time the activity is created.
        clockView.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "montse_regular.ttf"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment


        View view = inflater.inflate(R.layout.image_select_activity, container, false);


        RelativeLayout mainadLayout = (RelativeLayout) view.findViewById(R.id.Admob_Banner_Frame);
        LinearLayout mBannerContainer = (LinearLayout) view.findViewById(R.id.banner_container);
        AdHelper.loadBanner(getActivity(), mainadLayout, mBannerContainer);

        customImage = (ImageView) view.findViewById(R.id.iv_custom);

        dateText = (TextView) view.findViewById(R.id.tv_date);
        batteryText = (TextView) view.findViewById(R.id.txt_battery);
        clockView = (Soft_ChronoView) view.findViewById(R.id.digitalClock_show2);
        gestureDetector = new GestureDetector(getActivity(), new GestureHandler(getActivity()));

        // Every touch goes to the gesture detector, and returning true consumes it so the view
        // keeps getting the rest of the gesture.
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
        // Undoes the registration from onActivityCreated; without it the activity would leak the
        // receiver.
        getActivity().unregisterReceiver(batteryReceiver);
    }

}
