/*
 * Decides whether a stored emergency alert is still active and, if so, opens
 * EmergencyAlertDialogActivity for it. The alert JSON is read from AppPrefs under
 * "EMERGENCY_ALERT_RESPONSE" and parsed by parseJSON. Its times are epoch seconds, multiplied by
 * 1000 before they are compared with or formatted as milliseconds. checkEmergencyAlert calls
 * isEmergencyAlertExist first; getEmergencyAlert then parses the preference again and computes the
 * remaining seconds. The formatted date strings only feed log lines.
 */
package com.welvetro.access.model;

import android.content.Context;
import android.content.Intent;

import com.welvetro.access.activities.EmergencyAlertDialogActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONObject;

import unnamed.AppLogger;
import unnamed.AppPrefs;

public class EmergencyAlertHelper {
    /**
     * Epoch seconds, as read from "start_time" and "end_time".
     */
    long end = 0, start = 0;
    /**
     * Seconds left until end once calculateDuration has run; before that, whatever the JSON or the
     * setter gave.
     */
    long duration = 0;
    String type = "", description = "",title= "";

    public EmergencyAlertHelper() {
    }

    public EmergencyAlertHelper(String title, String description, String type, long start, long end, long duration) {
        this.title = title;
        this.description = description;
        this.type = type;
        this.start = start;
        this.end = end;
    }

    public static void checkEmergencyAlert(Context context) {
        if (isEmergencyAlertExist(context)) {
            AppLogger.log("EmergencyAlert is Exist");
            EmergencyAlertHelper emergencyAlert = new EmergencyAlertHelper().getEmergencyAlert(context);
            Intent intent = new Intent(context, EmergencyAlertDialogActivity.class);
            // The "DATA" extra carries toJSON output, whose duration field equals the separate
            // "duration" extra because both come from the same object.
            intent.putExtra("DATA", emergencyAlert.toJSON());
            intent.putExtra("duration", emergencyAlert.getDuration());
            intent.putExtra("audio_file",
                    "https://www.learningcontainer.com/wp-content/uploads/2020/02/Kalimba-online-audio-converter.com_-1.wav");
            context.startActivity(intent);
        } else {
            AppLogger.log("EmergencyAlert is not exist");
        }
    }

    public static boolean isEmergencyAlertExist(Context context) {
        try {
            String data = AppPrefs.getStringPref(context, "EMERGENCY_ALERT_RESPONSE");
            if (data != null && !data.isEmpty()) {
                EmergencyAlertHelper emergencyAlertHelper = new EmergencyAlertHelper();
                AppLogger.log("EmergencyAlert is exist >> " + data);
                // parseJSON catches its own errors, so malformed data leaves end at 0. Since 0 *
                // 1000 is never later than now, the result is false.
                emergencyAlertHelper.parseJSON(data);
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a");
                String dateString = formatter.format(calendar.getTimeInMillis());
                String startString = emergencyAlertHelper.getStartTime();
                String endString = emergencyAlertHelper.getEndTime();
                AppLogger.log("isEmergencyAlertExist -> " + dateString + " -> " + startString + " -> " + endString);
                // Only end is compared; start is formatted for the log alone. Example: end
                // 1,700,000,000 becomes 1,700,000,000,000 ms before the comparison.
                return (emergencyAlertHelper.getEnd() * 1000) > calendar.getTimeInMillis();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void calculateDuration() {
        Calendar calendar = Calendar.getInstance();
        // Subtracts the current time in whole seconds (millis / 1000 truncates) from end. Example:
        // end 1000 and now 995,400 ms give 1000 - 995 = 5. The result is negative once end has
        // passed.
        duration = end - calendar.getTimeInMillis() / 1000;
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a");
        String dateString = formatter.format(calendar.getTimeInMillis());
        AppLogger.log("EmergencyAlert calculated duration =" + duration + " >> Current=" + dateString + " EndTime=" + getEndTime() + " end=" + end);
    }

    public String getDescription() {
        return description;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * Returns a new instance and leaves this one untouched. A null or empty preference yields
     * default fields with duration 0.
     */
    public EmergencyAlertHelper getEmergencyAlert(Context context) {
        EmergencyAlertHelper emergencyAlertHelper = new EmergencyAlertHelper();
        String data = AppPrefs.getStringPref(context, "EMERGENCY_ALERT_RESPONSE");
        AppLogger.log("EmergencyAlert getEmergencyAlert >> " + data);
        if (data != null) {
            if (!data.isEmpty()) {
                emergencyAlertHelper.parseJSON(data);
                emergencyAlertHelper.calculateDuration();
            }
        }
        return emergencyAlertHelper;
    }

    public long getEnd() {
        return end;
    }

    public String getEndTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a");
        // Formats in the device's default time zone and locale. hh and a give a 12-hour clock with
        // an AM/PM marker, and end 0 prints the epoch.
        return formatter.format(end * 1000);
    }

    public long getStart() {
        return start;
    }

    public String getStartTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a");
        return formatter.format(start * 1000);
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    /**
     * Missing keys give "" for strings and 0 for longs through optString and optLong. Invalid JSON
     * fails in the JSONObject constructor and is caught, so every field keeps its previous value.
     */
    public void parseJSON(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            this.title = jsonObject.optString("title");
            this.description = jsonObject.optString("description");
            this.type = jsonObject.optString("type");
            this.start = jsonObject.optLong("start_time");
            this.end = jsonObject.optLong("end_time");
            this.duration = jsonObject.optLong("duration");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Strings are escaped with JSONObject.quote and numbers are written bare. The keys are the
     * ones parseJSON reads, so the output parses back into the same field values.
     */
    public String toJSON() {
        StringBuilder jsonString = new StringBuilder();
        jsonString.append("{");

        jsonString.append("\"description\":")
                .append(JSONObject.quote(this.description)).append(", ");

        jsonString.append("\"title\":").append(JSONObject.quote(this.title)).append(", ");

        jsonString.append("\"start_time\":")
                .append(this.start).append(
                        ", ");

        jsonString.append("\"end_time\":").append(this.end).append(", ");


        jsonString.append("\"duration\":").append(this.duration).append(", ");

        jsonString.append("\"type\":").append(JSONObject.quote(this.type));

        jsonString.append("}");
        return jsonString.toString();
    }


}
