/*
 * A notification listener that tracks whether it is running in a shared preference and takes
 * commands by broadcast. When a notification is posted or removed, it broadcasts a "list" command
 * on its own action, and its inner command receiver takes that and the clear commands.
 * NotificationFetchTask reads the active notifications into the static list in the background,
 * marking ready false while it runs. It then hands the list to the clock fragment.
 */
package com.obderel.clock.always.on.display.screen.wallpaper.app2022.ServicesandReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import androidx.core.content.ContextCompat;

import app.clock.fragment.ClockFragment;
import app.events.NotificationReceiver;
import app.ui.panel.NotificationItem;

import java.util.ArrayList;

public class NotiListnerService extends NotificationListenerService {

    public NotificationCommandReceiver commandReceiver;
    public static NotiListnerService instance = null;
    public SharedPreferences prefs;

    /**
     * commit writes synchronously. The flag is set true in onCreate and false in onDestroy, so
     * readers of ENABLE_NOTI see whether the listener is running.
     */
    public final void setNotificationEnabled(boolean enabled){
        prefs = getSharedPreferences("GLANCE_PLUS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("ENABLE_NOTI", enabled);
        editor.commit();
    }
    @Override
    public void onCreate() {
        commandReceiver = new NotificationCommandReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.noti.NOTIFICATION_LISTENER_SERVICE");
        Log.i("iaminq","New Notification Service ");

        // instance is set before the receiver is registered, so broadcast commands never find it
        // unset.
        instance = this;
        // With RECEIVER_NOT_EXPORTED, broadcasts from other apps do not reach this receiver.
        ContextCompat.registerReceiver(this, commandReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        //setting shraed perfereces enable true
        setNotificationEnabled(true);

        super.onCreate();
    }


    @Override
    public void onDestroy() {
        unregisterReceiver(commandReceiver);

        //setting shraed perfereces enable false
        setNotificationEnabled(false);

        super.onDestroy();
    }


    /**
     * Commands are matched ignoring case. "clearnoti" cancels one notification and "clearallnoti"
     * cancels all of them. "list" only logs. A missing command is logged and ignored.
     */
    public class NotificationCommandReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {

            String command;

            try{
                command = intent.getStringExtra("command");
                if(command == null){
                    Log.i("iaminq","New Notification Service command = null ");
                    return;
                }
                if(command.equalsIgnoreCase("clearnoti")){

                    String packNoty,tagNoty;
                    packNoty =  intent.getStringExtra("packagerNoti");
                    tagNoty = intent.getStringExtra("tagNoti");

                    if(Build.VERSION.SDK_INT<Build.VERSION_CODES.LOLLIPOP){
                        // Below API 21, a notification is cancelled by package and numeric id. A
                        // non-numeric id throws NumberFormatException, which the catch below logs.
                        cancelNotification(packNoty,null, Integer.parseInt(intent.getStringExtra("idNotyRemove")));
                    }else{
                        // From API 21 on, the idNotyRemove extra is taken as the notification key.
                        cancelNotification(intent.getStringExtra("idNotyRemove"));

                        Log.i("iaminq","New Notification Service packNoty =  "+packNoty);
                    }


                }else  if(command.equalsIgnoreCase("list")){
                    Log.i("iaminn","New Notification Service packNoty = GetObjectNotiAsyn()");
                }else if(command.equalsIgnoreCase("clearallnoti")){

                    cancelAllNotifications();
                }

            }catch (Exception je){
                Log.i("iaminq","New Notification Service packNoty = ERRORRRR");
            }
        }
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {

       //send command to get notificaton
        Intent in = new Intent("com.noti.NOTIFICATION_LISTENER_SERVICE");
        in.putExtra("command","list");
        sendBroadcast(in);
        super.onNotificationPosted(sbn);
    }


    /**
     * This static list is replaced by each fetch; ready is false only while a fetch is running.
     */
    public static ArrayList<NotificationItem> notifications;
    public static boolean ready = true;

    @Override
    public void onNotificationRankingUpdate(RankingMap rankingMap) {
        super.onNotificationRankingUpdate(rankingMap);
        Log.i("iaminq","onNotification Ranked Update" + rankingMap);
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        //send command to get notificaton
        Intent in = new Intent("com.noti.NOTIFICATION_LISTENER_SERVICE");
        in.putExtra("command","list");
        sendBroadcast(in);
        super.onNotificationRemoved(sbn);


    }

    /**
     * onPreExecute and onPostExecute run on the main thread, and doInBackground runs on a worker
     * thread. A failure part way through the loop leaves the list holding the items handled so
     * far, and that partial list is still passed on.
     */
    public static class NotificationFetchTask extends AsyncTask<Void, Void, Void>{
        public NotiListnerService service;

        public NotificationFetchTask(NotiListnerService service){
            this.service = service;
        }

        @Override
        public void onPreExecute() {
            ready = false;
            super.onPreExecute();
            Log.i("iaminnp", "notiiiiiii onPreExecute()");
        }

        @Override
        public Void doInBackground(Void... params) {
            NotificationReceiver nr = new NotificationReceiver();
            Log.i("iaminnp", "notiiiiiii doInBackGround");
            // The new list replaces the old one before any item is added, so a reader during the
            // fetch sees a list that is still filling.
            notifications = new ArrayList<NotificationItem>();
            try{
                StatusBarNotification[] barNotifications = service.getActiveNotifications();
                for(StatusBarNotification sbN : barNotifications){
                    nr.handleNotification(service, sbN, notifications);
                }
            }catch(Exception je ){}

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Log.i("iaminnp", "notiiiiiii ONPOSTEXEcute");
            ready = true;
            // With no fragment instance, the list is kept only in the static field.
            if(ClockFragment.instance != null){
                try{
                    ClockFragment.instance.updateNotifications(notifications);

                }catch (Exception je){}
            }


        }
    }
}
