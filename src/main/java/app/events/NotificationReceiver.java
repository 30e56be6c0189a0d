package app.events;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import app.ui.panel.NotificationItem;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * Handles one posted notification: adds an entry with the posting app's label and icon and the
 * notification's ticker text to the list it is given.
 */
public class NotificationReceiver {
    public ArrayList<NotificationItem> entries;

    public void handleNotification(Context context, StatusBarNotification statusBarNotification, ArrayList<NotificationItem> entries) {
        Log.i("iaminn", "notiiiiiii  Receiver = m8704a");
        // Keeps a reference to the caller's list rather than a copy, so later changes by either
        // side are shared.
        this.entries = entries;

        Log.i("iaminn", "notiiiiiii  Receiver = statusBarNotification = " + statusBarNotification.getPackageName());
        if (statusBarNotification.getNotification().tickerText != null) {
            Log.i("iaminn", "notiiiiiii  Name = " + statusBarNotification.getNotification().tickerText.toString());

        }
        try {
            PackageManager packageManager = context.getPackageManager();
            // Throws NameNotFoundException if the posting package is no longer installed; that
            // case is only printed and nothing is added.
            ApplicationInfo item = packageManager.getApplicationInfo(statusBarNotification.getPackageName(), 0);
            String appName = packageManager.getApplicationLabel(item).toString();

            NotificationItem entry = new NotificationItem();
            entry.packageName = statusBarNotification.getPackageName();
            entry.source = appName;
            CharSequence ticker = statusBarNotification.getNotification().tickerText;
            entry.label = ticker != null ? ticker.toString() : null;
            entry.iconBytes = toPng(packageManager.getApplicationIcon(item));
            entries.add(entry);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws the icon at its own size and encodes it as PNG.
     */
    public static byte[] toPng(Drawable icon) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(icon.getIntrinsicWidth(), 1),
                Math.max(icon.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        icon.draw(canvas);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }


}
