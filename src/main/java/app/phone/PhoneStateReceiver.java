/*
 * Turns phone-state broadcasts into call events by comparing each new state with the one kept from
 * the previous broadcast. Outgoing-call broadcasts only record the dialled number, while state
 * broadcasts map idle, off-hook and ringing to 0, 2 and 1, and each change picks one callback. The
 * previous state, direction, time and number are static, so they persist across receiver instances
 * in the process. Most callbacks cast this to ReceiverForIncommingCall and write an in-call flag
 * to PreferenceStore: true when ringing starts or an outgoing call goes off-hook, false on missed
 * or ended calls.
 */
package app.phone;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import app.clock.display.PreferenceStore;

import com.obderel.clock.always.on.display.screen.wallpaper.app2022.ServicesandReceiver.ReceiverForIncommingCall;

import java.util.Date;

public class PhoneStateReceiver extends BroadcastReceiver {
    private static final int NO_ACTIVE_CALL = 0;
    private static final int RINGING_OR_MISSED_CALL = 1;
    private static final int ANSWERED_CALL = 2;

    public static boolean isIncoming;
    public static Date lastCallTime;
    public static String phoneNumber;
    //0 is no active call, 1 ringing/missed, 2 answered
    public static int lastCallState = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Without the permission the state extras cannot be read, so the broadcast is ignored.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {  //无权限
            Log.i("iaminr", " reeiver no permission call");
        } else {
            // Only the number is kept here; the outgoing call itself is picked up when an off-hook
            // state broadcast arrives.
            if (intent.getAction().equals("android.intent.action.NEW_OUTGOING_CALL")) {
                phoneNumber = intent.getExtras().getString("android.intent.extra.PHONE_NUMBER");
            } else {
                String state = intent.getExtras().getString("state");
                String incomingNumberStr = intent.getExtras().getString("incoming_number");
                // An unrecognised state string leaves the value at NO_ACTIVE_CALL and is treated
                // like idle.
                int lastCallStateReg = NO_ACTIVE_CALL;
                if (state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
                    lastCallStateReg = NO_ACTIVE_CALL;
                } else if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                    lastCallStateReg = ANSWERED_CALL;
                } else if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                    lastCallStateReg = RINGING_OR_MISSED_CALL;
                }
                // A repeated broadcast of the same state changes nothing, so each callback fires
                // once per transition.
                if (lastCallState != lastCallStateReg) {
                    if (lastCallStateReg == RINGING_OR_MISSED_CALL) {
                        isIncoming = true;
                        lastCallTime = new Date();
                        phoneNumber = incomingNumberStr;
                        onIncomingCallStarted(context);
                    } else if (lastCallStateReg == ANSWERED_CALL) {
                        // Off-hook straight from idle is an outgoing call, after ringing it is an answered one
                        if (lastCallState != RINGING_OR_MISSED_CALL) {
                            isIncoming = false;
                            lastCallTime = new Date();
                            onOutgoingCallAnswered(context);
                        } else {
                            isIncoming = true;
                            lastCallTime = new Date();
                            onIncomingCallAnswered(context);
                        }
                    } else if (lastCallState == RINGING_OR_MISSED_CALL) {
                        // Ringing followed directly by idle, with no off-hook in between, counts
                        // as missed: 1 to 0 lands here, while 2 to 0 falls to the ended branch
                        // below.
                        onMissedCall(context);
                    } else {
                        // isIncoming was set when the call went off-hook, so it tells which end
                        // callback applies.
                        if (isIncoming) {
                            onIncomingCallEnded(context);
                        } else {
                            onOutgoingCallEnded(context);
                        }
                    }
                    // Saved only after the callbacks, so the next broadcast is compared against
                    // this state.
                    lastCallState = lastCallStateReg;
                }
            }

        }
    }

    protected void onIncomingCallStarted(Context ctx) {
        // This class is only usable as a ReceiverForIncommingCall; on any other instance this cast
        // throws ClassCastException.
        ReceiverForIncommingCall call = (ReceiverForIncommingCall) this;
        Log.i("iaminc", " onIncomingCallStarted ");
        (call.settings = new PreferenceStore(ctx)).setInCall(true);
    }


    protected void onOutgoingCallAnswered(Context ctx) {
        ReceiverForIncommingCall call = (ReceiverForIncommingCall) this;
        Log.i("iaminc", " onOutgoingCallStarted ");
        (call.settings = new PreferenceStore(ctx)).setInCall(true);
    }


    /**
     * Writes no flag: the in-call flag is already true from the ringing step.
     */
    protected void onIncomingCallAnswered(Context ctx) {
        Log.i("iaminc", " onCallAnswered ");
    }


    protected void onIncomingCallEnded(Context ctx) {
        ReceiverForIncommingCall call = (ReceiverForIncommingCall) this;
        Log.i("iaminc", " onIncomingCallEnded ");
        (call.settings = new PreferenceStore(ctx)).setInCall(false);
    }


    protected void onOutgoingCallEnded(Context ctx) {
        ReceiverForIncommingCall call = (ReceiverForIncommingCall) this;
        Log.i("iaminc", " onOutgoingCallEnded ");
        (call.settings = new PreferenceStore(ctx)).setInCall(false);
    }


    protected void onMissedCall(Context ctx) {
        ReceiverForIncommingCall call = (ReceiverForIncommingCall) this;
        Log.i("iaminc", " onMissedCall ");
        (call.settings = new PreferenceStore(ctx)).setInCall(false);
    }
}
