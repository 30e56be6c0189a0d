/*
 * Lets the user pick a gallery picture, preview it behind a clock, date and battery readout, and
 * save it as the background of the picture clock. onCreate loads the stored image path into the
 * zoomable preview. SelectImage, or onRequestPermissionsResult after a storage permission grant,
 * opens the gallery picker with request code 113. onActivityResult turns the picked item into a
 * file path, stores it and shows it. ApplyPicture saves a snapshot of the preview and stores that
 * path instead. Every handler uses the PreferenceStore that onCreate creates.
 */
package com.obderel.clock.always.on.display.screen.wallpaper.app2022.PhotoWatch;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.ads.helper.AdHelper;
import app.clock.display.PreferenceStore;

import com.obderel.clock.always.on.display.screen.wallpaper.app2022.Chronometer_Activities.Soft_ChronoView;
import com.obderel.clock.always.on.display.screen.wallpaper.app2022.R;
import com.jsibbold.zoomage.ZoomageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ChooseActivityPhoto_Soft extends AppCompatActivity {

    /**
     * These public fields are assigned in onCreate and stay null until it has run, so the click
     * handlers depend on onCreate running first.
     */
    public ZoomageView imageView;
    public TextView dateView;
    public LinearLayout applyButton, cancelButton, selectButton;
    public PreferenceStore settings;
    public Soft_ChronoView clockView;

    /**
     * Picture mode is switched on and side mode off before anything is saved, so these flags stay
     * changed even when the file write below fails.
     */
    public void ApplyPicture(View view) {
        settings.setPictureClock(true);
        settings.setSideClock(false);
        // The drawing cache holds the view as it is drawn now, zoom and pan included, so the saved
        // file matches the preview rather than the source picture.
        imageView.setDrawingCacheEnabled(true);
        imageView.buildDrawingCache(true);

        Bitmap bitmap =
                Bitmap.createScaledBitmap(imageView.getDrawingCache(true),
                        imageView.getWidth(), imageView.getHeight(), true);
        // The copy must be made before the cache is disabled, because disabling it discards the
        // cached bitmap.
        imageView.setDrawingCacheEnabled(false);


        // The result of mkdirs is not checked; a folder that could not be made shows up as an
        // IOException when the stream opens.
        File filesDirectory = new File(Environment.getExternalStorageDirectory().getPath(), "TestFolder");
        if(!filesDirectory.exists()) {
            filesDirectory.mkdirs();
        }
        // The file name is fixed, so each apply overwrites the last saved snapshot.
        String selectedOutputPath = filesDirectory.getAbsolutePath() + "/temp.jpg";

        Toast.makeText(this, "Apply", Toast.LENGTH_SHORT).show();

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(selectedOutputPath);
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            // The path is stored only once the file is written; a failed write keeps the screen
            // open and the stored path unchanged.
            settings.setImagePath(selectedOutputPath);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "The picture could not be saved", Toast.LENGTH_SHORT).show();
            // Returning here skips finish, so the user can try again.
            return;
        }

        finish();
    }

    public void CancelPicture(View view) {
        finish();
    }

    /**
     * On API 23 and later without write permission, this requests it with code 2 and opens
     * nothing. The picker is then opened by onRequestPermissionsResult once the permission is
     * granted.
     */
    public void SelectImage(View view) {
        boolean isImagePickerAvailable = false;
        boolean permission = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},2);
                permission = false;
            }
        }
        if (permission) {
            isImagePickerAvailable = true;
        }

        if (isImagePickerAvailable) {
            Intent pickImage = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // The code 113 must match the check in onActivityResult.
            startActivityForResult(pickImage, 113);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_select_activity);

        // setStatusBarColor exists only from API 21, which is why this is guarded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.colorPrimary));
        }

        RelativeLayout ad_container = (RelativeLayout) findViewById(R.id.Admob_Banner_Frame);
        LinearLayout banner_container = (LinearLayout) findViewById(R.id.banner_container);

        AdHelper.showBanner(this, ad_container, banner_container);

        imageView = findViewById(R.id.iv_custom);
        dateView = findViewById(R.id.tv_date);
        applyButton = findViewById(R.id.btn_apply_Picture);
        selectButton = findViewById(R.id.btn_sel_img);
        clockView = findViewById(R.id.digitalClock_show2);
        cancelButton = findViewById(R.id.btn_cancel_Picture);
        applyButton.setVisibility(View.VISIBLE);
        selectButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.VISIBLE);

        settings = new PreferenceStore(this);

        Typeface typeface_clo = Typeface.createFromAsset(getAssets(), "montse_regular.ttf");
        clockView.setTypeface(typeface_clo);

        // "EE" gives the short weekday and "dd MMMM" gives the day and full month, so in an
        // English locale the text reads like "Mon,05 March".
        @SuppressLint("SimpleDateFormat") String todate = new SimpleDateFormat("dd MMMM").
                format(Calendar.getInstance().getTime());
        @SuppressLint("SimpleDateFormat") String day = new SimpleDateFormat("EE").
                format(new Date());

        dateView.setText(day + "," + todate);

        Typeface typeface_date = Typeface.createFromAsset(getAssets(), "date_font.otf");
        dateView.setTypeface(typeface_date);

        TextView batteryView = findViewById(R.id.txt_battery);
        // The level comes from the stored preference, not from a live battery reading.
        batteryView.setText(settings.getBatteryLevel() + "%");

        // The string "no" marks that no path is stored; a file that fails to decode gives a null
        // bitmap, which leaves the view empty.
        if (!settings.getImagePath().equals("no")) {
            Bitmap myBitmap = BitmapFactory.decodeFile(settings.getImagePath());
            imageView.setImageBitmap(myBitmap);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The MediaStore DATA column is read to get a file path; a picked URI that resolves to no
        // row with that column is ignored.
        if (requestCode == 113 && resultCode == RESULT_OK && null != data) {
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);
            // A null cursor means the provider could not answer, and the pick is dropped.
            if (cursor == null) return;
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            if (!cursor.moveToFirst() || columnIndex < 0) {
                cursor.close();
                return;
            }
            String picturePath = cursor.getString(columnIndex);
            cursor.close();
            // The picked file's own path is stored at once, even without Apply; Apply later
            // replaces it with the snapshot path.
            settings.setImagePath(picturePath); //path of file
            imageView.setImageBitmap(BitmapFactory.decodeFile(picturePath));
            Log.i("iamin", "path = " + picturePath);
        }
    }

    /**
     * An empty grantResults, as when the request is interrupted, counts as a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean canUseExternalStorage = false;

        switch (requestCode) {
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    canUseExternalStorage = true;
                }
                if (canUseExternalStorage) {
                    Intent pickImage = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(pickImage, 113);
                } else {
                    Toast.makeText(this, "Permission is needed before", Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                Toast.makeText(this, "Permission is needed after", Toast.LENGTH_SHORT).show();
        }
    }
}
