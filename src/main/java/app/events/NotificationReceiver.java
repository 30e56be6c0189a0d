package app.events;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import app.ui.panel.NotificationItem;

import java.util.ArrayList;

/**
 * Handles one posted notification. It only logs and looks up the app label; nothing is added to
 * the list it is given.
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
            // case is only printed and the method returns normally.
            ApplicationInfo item = packageManager.getApplicationInfo(statusBarNotification.getPackageName(), 0);
            String appName = packageManager.getApplicationLabel(item).toString();


        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }


}
