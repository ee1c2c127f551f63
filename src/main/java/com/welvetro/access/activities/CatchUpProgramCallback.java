/*
 * Parses the catch-up program list delivered through EpgCallback, finds the program airing at the
 * player's rewound time and posts one overlay update. Parsing and matching run on the calling
 * thread; only view changes go through runOnUiThread. Request failures reach the owning activity's
 * handleAPIFailure on the UI thread, and runTask gives a dispatch task the same path.
 */
package com.welvetro.access.activities;

import com.google.gson.Gson;
import com.welvetro.access.model.catchup.CatchUpDataPojo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

import unnamed.AppLogger;
import unnamed.EpgCallback;

/**
 * Callback for catch-up program data. It fills the player overlay for the program airing at the
 * rewound position.
 */
class CatchUpProgramCallback implements EpgCallback {
    /**
     * The player whose rewind time is read and whose overlay views are updated; its activity field
     * receives failure reports.
     */
    final FullScreenEPGPlayerActivity playerActivity;

    public CatchUpProgramCallback(FullScreenEPGPlayerActivity fullScreenEPGPlayerActivity) {
        this.playerActivity = fullScreenEPGPlayerActivity;
    }

    @Override
    public void onSuccess(final String str) {
        try {
            // A body that is not JSON, or a missing status code, raises an exception that the
            // outer catch logs, and no update is posted.
            CatchUpDataPojo catchUpDataPojo = (CatchUpDataPojo) new Gson().fromJson(str, CatchUpDataPojo.class);
            if (catchUpDataPojo.getStatusCode().equals(200)) {
                // Parses with the device's default time zone and locale, so programstart and
                // programend are read as local times.
                final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                // getRewindTime is subtracted from epoch milliseconds, so it must be a millisecond
                // count; zero means the current time.
                Calendar instance = Calendar.getInstance();
                // Playback time is now minus the rewind offset. For example, 10 minutes of rewind
                // at 20:15 gives 20:05.
                instance.setTimeInMillis(instance.getTimeInMillis() - this.playerActivity.getRewindTime());
                // Entries are checked in list order, so when programs overlap, the first one
                // listed wins.
                Iterator<CatchUpDataPojo.ResponseObject> it = catchUpDataPojo.getResponseObject().iterator();
                // Finds the program that was airing at the rewound playback time
                while (it.hasNext()) {
                    final CatchUpDataPojo.ResponseObject next = it.next();
                    // A ParseException on one entry is logged and the loop moves on, so one
                    // malformed time does not stop the search.
                    try {
                        // Format for the overlay's timeslot text, e.g. 08:00 PM.
                        final SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("hh:mm a");
                        // Full date-times are compared in milliseconds, so a program that spans
                        // midnight still matches.
                        final Date parse = simpleDateFormat.parse(next.getProgramstart());
                        final Date parse2 = simpleDateFormat.parse(next.getProgramend());
                        // The interval includes the start and excludes the end, so a program
                        // ending exactly at that time is not matched.
                        if (instance.getTimeInMillis() >= parse.getTime() && instance.getTimeInMillis() < parse2.getTime()) {
                            // Runs later on the UI thread; parse, parse2 and next are final
                            // locals, so the runnable sees this entry's values.
                            this.playerActivity.runOnUiThread(new Runnable() {
                                @Override // java.lang.Runnable
                                public void run() {
                                    playerActivity.setProgress(parse, parse2);
                                    FullScreenEPGPlayerActivity fullScreenEPGPlayerActivity = playerActivity;
                                    fullScreenEPGPlayerActivity.stringDecode(fullScreenEPGPlayerActivity.getExoTitle(), next.getTitle());
                                    playerActivity.showChannelNumberLabel(playerActivity.getChannelDataModel().getChannelName(), playerActivity.getChannelDataModel().getChannelNumber(), playerActivity.getChannelDataModel().getChannel_id());
                                    String str2 = "LIVE";
                                    // The LIVE/CATCHUP label and its color both come from the
                                    // channel's catchup_mode flag.
                                    if (playerActivity.getChannelDataModel().getCatchup_mode().equalsIgnoreCase("true")) {
                                        str2 = "CATCHUP";
                                    }
                                    // catchup_mode is compared ignoring case, so "TRUE" also picks
                                    // the first colour, and any other value picks the second.
                                    int color = playerActivity.getChannelDataModel().getCatchup_mode().equalsIgnoreCase("true") ? playerActivity.getResources().getColor(2131099731, playerActivity.getTheme()) : playerActivity.getResources().getColor(2131099741, playerActivity.getTheme());
                                    playerActivity.mStreamingType.setText(str2);
                                    playerActivity.mStreamingType.setBackgroundColor(color);
                                    playerActivity.showDescription(next.getDescription());
                                    // For a program from 20:00 to 20:30, this line shows 08:00 PM
                                    // - 08:30 PM.
                                    playerActivity.getExoTimeslot().setText(simpleDateFormat2.format(parse) + " - " + simpleDateFormat2.format(parse2));
                                    // The duration label shows the end time's clock value with a
                                    // 12-hour hour, not a length.
                                    playerActivity.getExoDuration().setText(new SimpleDateFormat("hh:mm:ss").format(parse2));
                                    // The timer is created only when none exists, so later matches
                                    // reuse it.
                                    if (playerActivity.getHandlerTimer() == null) {
                                        playerActivity.initHandlerTimer();
                                    }
                                }
                            });
                            // Stops at the first matching program, so only one UI update is
                            // posted.
                            return;
                        }
                    } catch (ParseException e) {
                        AppLogger.logException(e);
                    }
                }
            }
        } catch (Exception e2) {
            AppLogger.logException(e2);
        }
    }

    @Override
    public void onFailure(String str, int i2, String str2) {
        // The arguments are ignored; every failure takes the same path.
        this.playerActivity.runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                CatchUpProgramCallback.this.handleFailure();
            }
        });
    }

    private void handleFailure() {
        this.playerActivity.activity.handleAPIFailure();
    }

    /** Entry for the UI-thread dispatch task: reports the failed request. */
    public static void runTask(CatchUpProgramCallback task) {
        // Calls handleFailure directly, with no runOnUiThread of its own.
        task.handleFailure();
    }
}
