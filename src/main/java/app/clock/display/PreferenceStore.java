/*
 * Keeps the clock display's settings as typed values in one private SharedPreferences file, with a
 * getter and setter for each setting and a default returned when a key was never written. The
 * context and preferences fields are static, so constructing any instance sets them for every
 * caller, including SaveChargeOptionListener, which writes the charge option key through them
 * directly. An instance must be built before any accessor runs, or the static context is still
 * null and the call throws. Each setter writes one key and commits synchronously on the calling
 * thread.
 */
package app.clock.display;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {

    /**
     * Shared by all instances; the most recent constructor call decides which context every
     * accessor uses.
     */
    public static Context context;
    /**
     * Reassigned on every access rather than cached, so it holds whichever object the latest
     * accessor fetched.
     */
    public static SharedPreferences preferences;


    @SuppressLint("CommitPrefEdits")
    public PreferenceStore(Context context) {
        PreferenceStore.context = context;
        // Mode 0 is Context.MODE_PRIVATE, and every accessor opens this same file name, so all
        // settings live together.
        preferences = context.getSharedPreferences("BlockerPrefrences", 0);
        SharedPreferences.Editor editor = preferences.edit();

    }


    public boolean getBattMode() {
        // Each accessor fetches the preferences object again from the static context before use;
        // the instance itself holds no state.
        preferences = context.getSharedPreferences("BlockerPrefrences", 0);
        return preferences.getBoolean("u_batt_mode", false);
    }

    /**
     * commit blocks until the write finishes and its boolean result is ignored; a null argument
     * fails when unboxed for putBoolean.
     */
    public void setBattMode(Boolean value) {
        preferences = context.getSharedPreferences("BlockerPrefrences", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("u_batt_mode", value);
        editor.commit();
    }

    /**
     * Defaults to true, as do four other flags here; most of the other boolean settings default to
     * false.
     */
    public boolean getShowBattery() {
        preferences = context.getSharedPreferences("BlockerPrefrences", 0);
        return preferences.getBoolean("u_organid", true);
    }

    public void setShowBattery(Boolean value) {
        preferences = context.getSharedPreferences("BlockerPrefrences", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("u_organid", value);
        editor.commit();
    }

    public int getBatteryLevel() {
        preferences = context.getSharedPreferences("BlockerPrefrences", 0);
        // Returns 50 until the clock screen stores a level with setBatteryLevel.
        return preferences.getInt("battery_level", 50);
    }

    /**
     * No range check is made, so any int is stored and later returned by getBatteryLevel as given.
     */
    public void setBatteryLevel(int value) {
        preferences = context.getSharedPreferences("BlockerPrefrences", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("battery_level", value);
        editor.commit();
    }

    /**
     * This class has no setter for this key; SaveChargeOptionListener writes it directly with
     * activity.selectedChargeOption, which the option listeners set to 1, 2 or 3.
     */
    public int getChargeOption() {
        preferences = context.getSharedPreferences("BlockerPrefrences", 0);
        return preferences.getInt("charg_optios", 1);
    }


    /**
     * Returns a boxed Boolean, but getBoolean never yields null, so unboxing it is always
     * possible; false until setChargingStatus stores true.
     */
    public Boolean getChargingStatus() {
        preferences = context.getSharedPreferences("BlockerPrefrences", 0);
        return preferences.getBoolean("charging_status", false);
    }

    public void setChargingStatus(boolean value) {
        preferences = context.getSharedPreferences("BlockerPrefrences", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("charging_status", value);
        editor.commit();
    }


    public int getClockColor() {
        preferences = context.getSharedPreferences("BlockerPrefrences", 0);
        // Returns -1, opaque white as an ARGB colour, when no colour is stored.
        return preferences.getInt("u_id", -1);
    }

    /**
     * Takes a packed ARGB int; for example 0xFF000000 is opaque black and -1 is the opaque white
     * default.
     */
    public void setClockColor(int value) {
        preferences = context.getSharedPreferences("BlockerPrefrences", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("u_id", value);
        editor.commit();
    }

    /**
     * Defaults to 0 when no font index has been stored; setClockFont accepts any int without a
     * range check.
     */
    public int getClockFont() {
        preferences = context.getSharedPreferences("BlockerPrefrences", 0);
        return preferences.getInt("totalsendsms", 0);
    }

    public void setClockFont(int value) {
        preferences = context.getSharedPreferences("BlockerPrefrences", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("totalsendsms", value);
        editor.commit();
    }

    /**
     * Defaults to false until setDisplayEnabled stores true.
     */
    public Boolean getDisplayEnabled() {
        preferences = context.getSharedPreferences("BlockerPrefrences", 0);
        return preferences.getBoolean("tddownloadsms", false);
    }

    public void setDisplayEnabled(Boolean value) {
        preferences = context.getSharedPreferences("BlockerPrefrences", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("tddownloadsms", value);
        editor.commit();
    }

    public int getMemoTextSize() {
        preferences = context.getSharedPreferences("BlockerPrefrences", 0);
        // The memo text size; defaults to 30 until setMemoTextSize stores one.
        return preferences.getInt("asrtime", 30);
    }

    /**
     * Any int is accepted and stored as given, with no bounds or unit conversion.
     */
    public void setMemoTextSize(int value) {
        preferences = context.getSharedPreferences("BlockerPrefrences", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("asrtime", value);
        editor.commit();
    }


    /**
     * Returns an empty string rather than null when nothing is stored, so callers get a usable
     * String.
     */
    public String getMemo() {
        preferences = context.getSharedPreferences("BlockerPrefrences", 0);
        return preferences.getString("u_code", "");
    }

    /**
     * Passing null to putString removes the key, so a later getMemo returns the empty default
     * again.
     */
    public void setMemo(String value) {
        preferences = context.getSharedPreferences("BlockerPrefrences", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("u_code", value);
        editor.commit();
    }

    /**
     * Defaults to 0; setClockStyle enforces no range on the stored index.
     */
    public int getClockStyle() {
        preferences = context.getSharedPreferences("BlockerPrefrences", 0);
        return preferences.getInt("lastmsgid", 0);
    }

    public void setClockStyle(int value) {
        preferences = context.getSharedPreferences("BlockerPrefrences", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("lastmsgid", value);
        editor.commit();
    }

    /**
     * Defaults to true, so AlarmToggleListener's first click turns it off.
     */
    public Boolean getDoubleTapCloses() {
        preferences = context.getSharedPreferences("BlockerPrefrences", 0);
        return preferences.getBoolean("duhuralarm", true);
    }

    public void setDoubleTapCloses(Boolean value) {
        preferences = context.getSharedPreferences("BlockerPrefrences", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("duhuralarm", value);
        editor.commit();
    }

    /**
     * Defaults to false, so TimeToggleListener's first click turns it on.
     */
    public Boolean getSwipeCloses() {
        preferences = context.getSharedPreferences("BlockerPrefrences", 0);
        return preferences.getBoolean("duhurtime", false);
    }

    public void setSwipeCloses(boolean value) {
        preferences = context.getSharedPreferences("BlockerPrefrences", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("duhurtime", value);
        editor.commit();
    }


    /**
     * Returns the string "no" when no path is stored, so a missing path reads as that marker
     * rather than as null or empty.
     */
    public String getImagePath() {
        preferences = context.getSharedPreferences("BlockerPrefrences", 0);
        return preferences.getString("image_path", "no");
    }

    public void setImagePath(String value) {
        preferences = context.getSharedPreferences("BlockerPrefrences", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("image_path", value);
        editor.commit();
    }


    /**
     * Defaults to true; LockToggleListener flips it on each click.
     */
    public boolean getLocked() {
        preferences = context.getSharedPreferences("BlockerPrefrences", 0);
        return preferences.getBoolean("islocked", true);
    }

    public void setLocked(boolean value) {
        preferences = context.getSharedPreferences("BlockerPrefrences", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("islocked", value);
        editor.commit();
    }

    /**
     * Defaults to false; the setter takes a primitive, so null cannot be passed.
     */
    public boolean getInCall() {
        preferences = context.getSharedPreferences("BlockerPrefrences", 0);
        return preferences.getBoolean("ishaalarm", false);
    }

    public void setInCall(boolean value) {
        preferences = context.getSharedPreferences("BlockerPrefrences", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("ishaalarm", value);
        editor.commit();
    }

    /**
     * Defaults to true until setShowMemo stores false.
     */
    public Boolean getShowMemo() {
        preferences = context.getSharedPreferences("BlockerPrefrences", 0);
        return preferences.getBoolean("memo_id", true);
    }

    public void setShowMemo(boolean value) {
        preferences = context.getSharedPreferences("BlockerPrefrences", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("memo_id", value);
        editor.commit();
    }

    /**
     * Defaults to false; NotificationToggleListener changes it only once notification access is
     * running.
     */
    public Boolean getMusicControl() {
        preferences = context.getSharedPreferences("BlockerPrefrences", 0);
        return preferences.getBoolean("music_control", false);
    }

    public void setMusicControl(Boolean value) {
        preferences = context.getSharedPreferences("BlockerPrefrences", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("music_control", value);
        editor.commit();
    }

    /**
     * Defaults to false until setShowNotifications stores true.
     */
    public Boolean getShowNotifications() {
        preferences = context.getSharedPreferences("BlockerPrefrences", 0);
        return preferences.getBoolean("tdsendsms", false);
    }

    public void setShowNotifications(Boolean value) {
        preferences = context.getSharedPreferences("BlockerPrefrences", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("tdsendsms", value);
        editor.commit();
    }

    /**
     * "picture_clock" and "charg_service" tell which clock the clock screen shows: the photo
     * clock or the side clock; "errorstatus" is the side of the side clock.
     */
    public Boolean getPictureClock() {
        preferences = context.getSharedPreferences("BlockerPrefrences", 0);
        return preferences.getBoolean("picture_clock", false);
    }

    /**
     * Stored separately from the side clock flag; this class does not tie the two values together.
     */
    public void setPictureClock(Boolean value) {
        preferences = context.getSharedPreferences("BlockerPrefrences", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("picture_clock", value);
        editor.commit();
    }

    /**
     * Defaults to false until setClockShowing stores true.
     */
    public Boolean getClockShowing() {
        preferences = context.getSharedPreferences("BlockerPrefrences", 0);
        return preferences.getBoolean("u_msgcode", false);
    }

    public void setClockShowing(boolean value) {
        preferences = context.getSharedPreferences("BlockerPrefrences", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("u_msgcode", value);
        editor.commit();
    }

    public Boolean getSideClock() {
        preferences = context.getSharedPreferences("BlockerPrefrences", 0);
        return preferences.getBoolean("charg_service", false);
    }

    public void setSideClock(Boolean value) {
        preferences = context.getSharedPreferences("BlockerPrefrences", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("charg_service", value);
        editor.commit();
    }

    /**
     * The side of the side clock: 0 is left, any other value right.
     */
    public int getClockSide() {
        preferences = context.getSharedPreferences("BlockerPrefrences", 0);
        return preferences.getInt("errorstatus", 0);
    }

    /**
     * Any int is accepted; for example 1 and -5 both place the clock on the right, since only 0
     * means left.
     */
    public void setClockSide(int value) {
        preferences = context.getSharedPreferences("BlockerPrefrences", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("errorstatus", value);
        editor.commit();
    }

    /**
     * Defaults to true, so LoginToggleListener's first click turns it off.
     */
    public boolean getSingleTapCloses() {
        preferences = context.getSharedPreferences("BlockerPrefrences", 0);
        return preferences.getBoolean("login", true);
    }


    public void setSingleTapCloses(boolean value) {
        preferences = context.getSharedPreferences("BlockerPrefrences", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("login", value);
        editor.commit();
    }
}
