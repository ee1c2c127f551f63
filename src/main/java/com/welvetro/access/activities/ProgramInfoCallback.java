/*
 * Takes one programme-info response, moves to the UI thread, and fills the event panel of
 * SubscriptionActivity from the event airing now on the fixed channel: time range with duration
 * and year, title, description, subscribed label, channel logo, genres and cast. handleStatus and
 * runTask are static entry points that reach the private handlers. Errors while choosing the event
 * are reported and routed to the activity's API-failure handling through a posted task. Errors
 * after that point are logged without that fallback.
 */
package com.welvetro.access.activities;

import android.view.View;
import android.widget.TextView;

import com.welvetro.access.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppLogger;
import unnamed.AppPrefs;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import unnamed.CrashReporter;
import unnamed.EpgCallback;
import unnamed.ImageLoader;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

/**
 * Callback for one channel's programme-info request; the JSON is parsed and the event panel filled
 * on the UI thread, keyed by the channel id fixed at construction.
 */
class ProgramInfoCallback implements EpgCallback {

     /**
      * Channel whose current event is wanted; fixed for the life of the callback.
      */
     final Integer channelId;
     /**
      * Owner of every view written here; also supplies stringDecode, getChannelLogoUrl and the
      * failure handler.
      */
     final SubscriptionActivity subscriptionActivity;

    public ProgramInfoCallback(SubscriptionActivity subscriptionActivity, Integer channelId) {
        this.subscriptionActivity = subscriptionActivity;
        this.channelId = channelId;
    }

    /**
     * Called with the raw body; nothing is parsed until the task runs on the UI thread.
     */
    @Override
    public void onSuccess(final String responseString) {
        // Rendering touches views, so the work is posted to the UI thread; the trailing 4 selects
        // which dispatch the task runs.
        subscriptionActivity.runOnUiThread(new MultiArgDispatchTask(this, responseString, channelId, 4));
    }

     /**
      * Static entry point that forwards the response and id unchanged to the private
      * handleProgramInfo.
      */
     public static void handleStatus(ProgramInfoCallback task, String responseString, Integer channelId) {
        task.handleProgramInfo(responseString, channelId);
    }

     /**
      * Static entry point to the private handleApiFailure.
      */
     public static void runTask(ProgramInfoCallback task) {
        task.handleApiFailure();
    }

    private void handleProgramInfo(String responseString, Integer channelId) {
        // While the screen is paused, late responses are dropped so hidden views are not updated.
        if (SubscriptionActivity.isPause) {
            return;
        }

        try {
            String isoEventLongStart = null;
            // An unparseable body throws here and goes to the outer catch, which posts the failure
            // task.
            JSONObject json = new JSONObject(responseString);
            // Any status other than "200" (case-insensitive) leaves the panel unchanged.
            if (!json.getString("status_code").equalsIgnoreCase("200")) {
                return;
            }

            // A missing or non-array response_object throws here and ends in the outer catch,
            // which posts the failure task.
            JSONArray getEventInfoArr = json.getJSONArray("response_object");

            // The index is declared outside the loop because its value after the loop tells which
            // event matched.
            int i = 0;
            for (i = 0; i < getEventInfoArr.length(); i++) {
                JSONObject event = getEventInfoArr.getJSONObject(i);
                // The source pattern is month/day/year with 24-hour time, read in the device's
                // default time zone.
                SimpleDateFormat sourceDateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                // getInt throws when channel_id is missing, and that ends the whole parse in the
                // outer catch rather than skipping one event.
                int iCurrentChannelID = event.getInt("channel_id");
                // The Integer id is unboxed for this comparison, so a null channelId would throw
                // and reach the outer catch.
                if (iCurrentChannelID == channelId) {
                    isoEventLongStart = event.getString("programstart");
                    String isoEventLongEnd = event.getString("programend");
                    try {
                        Date fromDate = sourceDateFormat.parse(isoEventLongStart);
                        Date toDate = sourceDateFormat.parse(isoEventLongEnd);
                        // A match stops the loop with i pointing at the event airing now; an
                        // unparseable date is logged and the scan goes on.
                        if (MasterActivity.isNowInBetween(fromDate, toDate)) {
                            // This is your current playing event.
                            break;
                        }
                    } catch (ParseException e) {
                        AppLogger.logException(e);
                        CrashReporter.report(e);
                    }
                }
            }

            // If no event for this channel is airing now, the first entry of the whole array is
            // shown, even if it belongs to another channel.
            if (i >= getEventInfoArr.length()) {
                // No current event matched the channel; fall back to the first entry
                i = 0;
            }

            // From here on, errors no longer post the API-failure task.
            try {
                // Guards an empty response_object: index 0 then does not exist and nothing is
                // drawn.
                if (!(i < getEventInfoArr.length())) {
                    return;
                }

                // At this point i is either the matching event or 0 after the fallback.
                JSONObject event = getEventInfoArr.getJSONObject(i);
                SimpleDateFormat sourceDateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

                SimpleDateFormat targetTimeDateFormat = new SimpleDateFormat("hh:mm a");
                SimpleDateFormat targetYearDateFormat = new SimpleDateFormat("yyyy");

                // The chosen event's bounds are parsed again; a bad date here, possible for the
                // fallback entry, stops drawing through this block's catch.
                Date fromDate = sourceDateFormat.parse(event.getString("programstart"));
                Date toDate = sourceDateFormat.parse(event.getString("programend"));
                // Milliseconds between start and end, later split into whole hours and minutes.
                long difference  = toDate.getTime() - fromDate.getTime();

                // Truncating division: the remainder becomes minutes on the next line, and
                // leftover seconds are dropped.
                long hours = difference / (1000 * 60 * 60);
                // Example: 5,400,000 ms gives hours 1 and minutes 30, shown as " 1h 30m" because
                // %2d pads to width 2.
                long minutes = (difference - (1000 * 60 * 60 * hours)) / (1000 * 60);

                try {
                    // The time line reads start - end | duration | year, with 12-hour times and an
                    // AM/PM marker, and the year taken from the end date.
                    String durationHoursMin = (String.format("%2dh %2dm", hours, minutes));
                    ((TextView) subscriptionActivity.findViewById(R.id.txtEventTime)).setText(targetTimeDateFormat.format(fromDate) + " - " + targetTimeDateFormat.format(toDate) + " | " + durationHoursMin + " | " + targetYearDateFormat.format(toDate));
                    // Title and description are read with getString, so a missing key throws and
                    // the label, logo, genres and cast after it are not updated.
                    subscriptionActivity.stringDecode((TextView) subscriptionActivity.findViewById(R.id.txtEventTitle), event.getString("title"));
                    subscriptionActivity.stringDecode((TextView) subscriptionActivity.findViewById(R.id.txtEventDescription), event.getString("description"));

                    // The "subscribed" label appears only for shortnames listed in the app's
                    // channel ids and flagged "true".
                    if (YFActivity.mAppChannelID.contains(event.getString("shortname"))) {
                        // Compared case-insensitively, so TRUE also shows the label; any other
                        // value hides it.
                        if (event.getString("subscribed").equalsIgnoreCase("true")) {
                            subscriptionActivity.txtChannelWTVE.setText(R.string.subscribedToChannel);
                            subscriptionActivity.txtChannelWTVE.setVisibility(View.VISIBLE);
                        } else {
                            subscriptionActivity.txtChannelWTVE.setVisibility(View.GONE);
                        }
                    } else {
                        subscriptionActivity.txtChannelWTVE.setVisibility(View.GONE);
                    }

                    // Logo set - start
                    RequestOptions requestOptions = new RequestOptions();
                    // autoClone makes each later option call return a modified copy, and lock then
                    // freezes the result against further changes.
                    requestOptions = requestOptions.autoClone();
                    requestOptions = requestOptions.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                    requestOptions = requestOptions.lock();
                    String imgUrl = "";
                    // A non-empty shortname takes precedence; otherwise icon_url is used as is
                    // when absolute, or prefixed with the stored image CDN base when relative.
                    if ((event.optString("shortname") != null) && (!event.optString("shortname").isEmpty())) {
                        imgUrl = subscriptionActivity.getChannelLogoUrl(event.optString("shortname"));
                    } else if ((event.optString("icon_url") != null)) {
                        if (event.getString("icon_url").startsWith("http://") || event.getString("icon_url").startsWith("https://")) {
                            imgUrl = event.getString("icon_url");
                        } else {
                            // Plain concatenation: the relative path is appended directly to the
                            // stored base, with no slash added between them.
                            imgUrl = AppPrefs.getStringPref(subscriptionActivity.activity, "image_cdn") + event.getString("icon_url");
                        }
                    }

                    // With neither source available the URL stays empty and the current logo is
                    // left as is.
                    if (!imgUrl.isEmpty()) {
                        ImageLoader.load(subscriptionActivity.imgChannelLogo.getContext(), imgUrl, DrawableTransitionOptions.withCrossFade(), requestOptions, subscriptionActivity.imgChannelLogo);
                    }
                    // Logo set - end

                    subscriptionActivity.findViewById(R.id.txtGenre).setVisibility(View.GONE);
                    List<String> genres = new ArrayList<>();
                    // The genre view was hidden just above and is shown again only when a category
                    // is listed, so an event without categories never keeps the previous event's
                    // genres. A missing event_category throws and skips the cast section too.
                    if ((event.getJSONArray("event_category") != null) && (event.getJSONArray("event_category").length() > 0)) {
                        // The outer index i is reused here; the event has already been read, so
                        // overwriting it is harmless.
                        for (i = 0; i < event.getJSONArray("event_category").length(); i++) {
                            // String.valueOf keeps non-string entries as their JSON text.
                            genres.add(String.valueOf(event.getJSONArray("event_category").get(i)));
                        }

                        // Genre set
                        if (genres.size() > 0) {
                            // Example: categories Drama and Comedy give [Drama, Comedy], and
                            // stripping leaves Drama, Comedy.
                            String finalStr = genres.toString().replace(", ", ", ");
                            // Strips the list's brackets and every period, leaving the names
                            // joined by ", ".
                            finalStr = finalStr.replaceAll("[\\[.\\]]", "");
                            subscriptionActivity.stringDecode((TextView) subscriptionActivity.findViewById(R.id.txtGenre), "Genre: " + finalStr);
                            subscriptionActivity.findViewById(R.id.txtGenre).setVisibility(View.VISIBLE);
                        }
                    }

                    subscriptionActivity.findViewById(R.id.txtCast).setVisibility(View.GONE);
                    List<String> castArray = new ArrayList<>();
                    // Same pattern as genres: the cast view is hidden above and shown only when at
                    // least one name is found; credits with empty name arrays add nothing.
                    if ((event.getJSONArray("event_credits") != null) && (event.getJSONArray("event_credits").length() > 0)) {
                        JSONObject eventCredits = null;
                        JSONArray namesArr = null;
                        for (i = 0; i < event.getJSONArray("event_credits").length(); i++) {
                            eventCredits = event.getJSONArray("event_credits").getJSONObject(i);
                            // Each credit holds an array of names; all are flattened into one cast
                            // line.
                            namesArr = eventCredits.getJSONArray("name");

                            for (int j = 0; j < namesArr.length(); j++) {
                                castArray.add(String.valueOf(namesArr.get(j)));
                            }
                        }

                        // Cast set
                        if (castArray.size() > 0) {
                            // Example: credits with names [A, B] and [C] flatten to [A, B, C],
                            // printed as Cast: A, B, C.
                            String finalStr = castArray.toString().replace(", ", ", ");
                            finalStr = finalStr.replaceAll("[\\[.\\]]", "");
                            subscriptionActivity.stringDecode((TextView) subscriptionActivity.findViewById(R.id.txtCast), "Cast: " + finalStr);
                            subscriptionActivity.findViewById(R.id.txtCast).setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    // Drawing errors stop here, and views set so far stay in place; unlike the
                    // outer catches, they are not sent to CrashReporter.
                    AppLogger.logException(e);
                }
            } catch (Exception e) {
                AppLogger.logException(e);
                CrashReporter.report(e);
            }

        } catch (Exception e) {
            AppLogger.logException(e);
            CrashReporter.report(e);
            // A failure before the event is picked (bad JSON, missing key) triggers the activity's
            // API-failure handling through dispatch 10.
            subscriptionActivity.runOnUiThread(new ActivityDispatchTask(this, 10));
        }
    }

    /**
     * Delegates to the activity's own API-failure handling.
     */
    private void handleApiFailure() {
        subscriptionActivity.handleAPIFailure();
    }

    @Override
    public void onFailure(String responseString, int statusCode, String errorCode) {
    }
}
