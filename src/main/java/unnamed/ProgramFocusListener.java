/*
 * Reacts to focus moving across program cells in four guide screens, with type choosing which
 * adapter, activity and fragment the host and holder are read as. On gaining focus a cell gets the
 * active background and the row's RecyclerView is published to a static scroll holder. A program
 * whose end time has passed hands focus to the next cell in its row and stops there. Otherwise the
 * owning activity or fragment is told about the channel and program. Type 2, and any type other
 * than 0 and 1, also fill the fragment's title, time, duration, genre, cast, badge and image
 * views. Losing focus restores the inactive background.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.welvetro.access.R;
import com.welvetro.access.activities.FullEPGActivity;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.SubscriptionActivity;
import com.welvetro.access.activities.YFActivity;
import com.welvetro.access.model.epg.ChannelDataModel;
import com.welvetro.access.model.epg.ChannelEvent;
import com.welvetro.access.model.epg.ChannelEventCredit;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class ProgramFocusListener implements View.OnFocusChangeListener {
    /**
     * Picks the branch in onFocusChange: 0, 1 and 2 select fixed adapter types, and any other
     * value falls to the GuideProgramAdapter branch. host must be an instance of the matching
     * adapter, or the cast throws.
     */
    public final int type;
    public final RecyclerView.Adapter host;
    /**
     * Must be an EventViewHolder in every branch, since its view is the cell whose background is
     * switched.
     */
    public final RecyclerView.ViewHolder itemHolder;
    /**
     * Position of this program among the row's events. It is passed on as the current event index
     * or stored as the fragment's focused position.
     */
    public final int eventIndex;
    /**
     * The program this cell shows. Its start and end strings must parse as MM/dd/yyyy HH:mm:ss for
     * the expiry check and the time label to work.
     */
    public final ChannelEvent programEvent;

    public ProgramFocusListener(RecyclerView.Adapter host, RecyclerView.ViewHolder itemHolder, ChannelEvent programEvent, int eventIndex, int type) {
        this.type = type;
        this.host = host;
        this.itemHolder = itemHolder;
        this.programEvent = programEvent;
        this.eventIndex = eventIndex;
    }

    /**
     * Runs on every focus gain and loss of the cell. A gain with a null channel logs an exception
     * carrying both values and changes nothing but the background. The expiry check moves focus to
     * programIndex + 1 when now is past the end time. It then returns even if that cell is not
     * laid out, so a finished program never updates any screen. A parse failure is logged and the
     * normal update goes ahead.
     */
    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch (type) {
            case 0: {
                // Subscription-screen guide: ProgramRowAdapter supplies the channel, the activity
                // and the row's RecyclerView.
                ProgramRowAdapter state = (ProgramRowAdapter) host;
                ChannelDataModel channel = state.channel;
                SubscriptionActivity activityRef = state.activity;
                View cell = ((EventViewHolder) itemHolder).view;

                if (hasFocus) {
                    cell.setBackgroundResource(R.drawable.bg_active_program);

                    if (channel != null) {
                        // In this branch the shared row RecyclerView is published only when a
                        // channel is present; the other branches publish it before the channel
                        // check.
                        ScrollStateHolder.sharedGuideRecycler = state.recyclerView;
                        // Focusing the first program of a row (programIndex 0) zeroes the stored
                        // viewport width kept beside the shared RecyclerView.
                        if (programEvent.programIndex == 0) ScrollStateHolder.viewportWidth = 0;
                        // A program that has already ended passes focus on to the next one
                        try {
                            // Parsing uses the device's default time zone, so the end time is
                            // compared with now in local time.
                            DateFormat df = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                            Date endTime = df.parse(programEvent.getProgramend());
                            Calendar currentTime = Calendar.getInstance();
                            if (currentTime.getTime().after(endTime)) {
                                // The adapter derives a cell id from channel and program index, so
                                // programIndex 4 asks for index 5 in the same channel.
                                // findViewById gives null when that cell is not attached.
                                int nextId = ProgramRowAdapter.positionId(programEvent.channelIndex, programEvent.programIndex + 1);
                                View nextCell = activityRef.findViewById(nextId);
                                if (nextCell != null) {
                                    // Before focus moves, the channel, the event and the current
                                    // time are recorded through the activity as a Crashlytics
                                    // custom field under the key Focus.
                                    String extra = "Channel Info = " + channel + " Event Data=" + programEvent + " Current Time=" + df.format(new Date());
                                    activityRef.setCustomeFieldCrashlytics(FirebaseCrashlytics.getInstance(), "Focus", extra, activityRef);
                                    nextCell.requestFocus();
                                }
                                return;
                            }
                        } catch (Exception e) {
                            AppLogger.logException(e);
                        }
                        // Reached only for a program still running or one whose end failed to
                        // parse. The activity highlights its player, shows the program in its info
                        // window and records the focused index with the adapter's current index.
                        activityRef.highlightSelectedPlayer();
                        activityRef.updateInfoWindow(channel, programEvent);
                        activityRef.setCurrentEventIndex(eventIndex, state.currentEventIndex);
                    } else {
                        Exception ex = new Exception("mDataItem=" + channel + " programEvent=" + programEvent);
                        AppLogger.logException(ex);
                    }
                } else {
                    // Losing focus only swaps the background back; the shared statics and fragment
                    // state keep the last focused program.
                    cell.setBackgroundResource(R.drawable.bg_inactive_program);
                }
                return;
            }

            case 1: {
                // Full-guide screen: the same flow as type 0, using EpgChannelAdapter and
                // FullEPGActivity. The activity gets only the focused index and then the info
                // window, in that order.
                EpgChannelAdapter state = (EpgChannelAdapter) host;
                ChannelDataModel channel = state.channel;
                FullEPGActivity activityRef = state.activity;
                View cell = ((EventViewHolder) itemHolder).view;

                if (hasFocus) {
                    cell.setBackgroundResource(R.drawable.bg_active_program);
                    ChannelListHolder.sharedGuideRecycler = state.recyclerView;

                    if (channel != null) {
                        if (programEvent.programIndex == 0) ChannelListHolder.viewportWidth = 0;
                        try {
                            DateFormat df = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                            Date endTime = df.parse(programEvent.getProgramend());
                            Calendar currentTime = Calendar.getInstance();
                            if (currentTime.getTime().after(endTime)) {
                                int nextId = EpgChannelAdapter.encodeViewId(programEvent.channelIndex, programEvent.programIndex + 1);
                                View nextCell = activityRef.findViewById(nextId);
                                if (nextCell != null) {
                                    String extra = "Channel Info = " + channel + " Event Data=" + programEvent + " Current Time=" + df.format(new Date());
                                    activityRef.setCustomeFieldCrashlytics(FirebaseCrashlytics.getInstance(), "Focus", extra, activityRef);
                                    nextCell.requestFocus();
                                }
                                return;
                            }
                        } catch (Exception e) {
                            AppLogger.logException(e);
                        }
                        activityRef.setCurrentEventIndex(eventIndex, state.currentEventIndex);
                        activityRef.updateInfoWindow(channel, programEvent);
                    } else {
                        Exception ex = new Exception("mDataItem=" + channel + " programEvent=" + programEvent);
                        AppLogger.logException(ex);
                    }
                } else {
                    cell.setBackgroundResource(R.drawable.bg_inactive_program);
                }
                return;
            }

            case 2: {
                // Guide inside EpgFragment, hosted by MasterActivity. Beside the shared steps,
                // this branch drives the fragment's text, progress and image views.
                EventAdapter state = (EventAdapter) host;
                MasterActivity activityRef = state.activity;
                ChannelDataModel channel = state.channel;
                View cell = ((EventViewHolder) itemHolder).view;

                if (hasFocus) {
                    cell.setBackgroundResource(R.drawable.bg_active_program);
                    ChannelAdapter.sharedGuideRecycler = state.recyclerView;

                    if (channel != null) {
                        if (programEvent.programIndex == 0) ChannelAdapter.viewportWidth = 0;
                        try {
                            DateFormat df = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                            Date endTime = df.parse(programEvent.getProgramend());
                            Calendar currentTime = Calendar.getInstance();
                            if (currentTime.getTime().after(endTime)) {
                                int nextId = EventAdapter.programViewId(programEvent.channelIndex, programEvent.programIndex + 1);
                                View nextCell = activityRef.findViewById(nextId);
                                if (nextCell != null) {
                                    String extra = "Channel Info = " + channel + " Event Data=" + programEvent + " Current Time=" + df.format(new Date());
                                    activityRef.setCustomeFieldCrashlytics(FirebaseCrashlytics.getInstance(), "Focus", extra, activityRef);
                                    nextCell.requestFocus();
                                }
                                return;
                            }
                        } catch (Exception e) {
                            AppLogger.logException(e);
                        }

                        EpgFragment fragment = state.playerFragment;
                        // The fragment keeps this index as its focused position. EpgRefreshTask
                        // reads it, together with nowEvent, to decide whether to advance focus
                        // when the program ends.
                        fragment.lastFocusedIndex = eventIndex;
                        fragment.titleText.setText(programEvent.getTitle());
                        fragment.descriptionText.setText(programEvent.getDescription());

                        // The static selection is filled only while either part is still null.
                        // Once both are set, later focus moves do not call updateChannel from
                        // here.
                        if (EpgFragment.selectedChannel == null || EpgFragment.currentEvent == null) {
                            EpgFragment.currentEvent = programEvent;
                            EpgFragment.selectedChannel = channel;
                            fragment.updateChannel(channel, programEvent);
                        }

                        // Everything below runs only while the static isRunning flag is set;
                        // otherwise only the title and description change.
                        if (EpgFragment.isRunning) {
                            try {
                                // The channel number is pushed into a shared LiveData, so its
                                // observers see the focused channel.
                                AppContainer container = AppContainer.getInstance();
                                ((MutableLiveData) container.channelNumberStore).setValue(channel.getChannelNumber());
                            } catch (Exception e) {
                                AppLogger.logException(e);
                            }

                            SimpleDateFormat dateTimeFmt = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                            SimpleDateFormat timeFmt = new SimpleDateFormat("hh:mm a");

                            try {
                                Date startDate = dateTimeFmt.parse(programEvent.getProgramstart());
                                Date endDate = dateTimeFmt.parse(programEvent.getProgramend());

                                // A finished program clears nowEvent and sets the focused index to
                                // -1, which keeps EpgRefreshTask from advancing from it. A current
                                // or future program becomes nowEvent.
                                if (new Date().after(endDate)) {
                                    fragment.nowEvent = null;
                                    fragment.lastFocusedIndex = -1;
                                } else {
                                    fragment.nowEvent = programEvent;
                                }

                                fragment.updateProgressLayout();

                                long startTime = startDate.getTime();
                                // The markers show only for programs starting within 30 minutes of
                                // the last guide update. With lastUpdateTime at 20:00, a program
                                // starting at 20:30 keeps both visible, and one starting at 20:31
                                // hides both.
                                long visibleUntil = EpgFragment.lastUpdateTime + 30 * 60 * 1000;

                                if (startTime > visibleUntil) {
                                    fragment.progressMarker.setVisibility(View.GONE);
                                    fragment.progressThumb.setVisibility(View.GONE);
                                } else {
                                    fragment.progressMarker.setVisibility(View.VISIBLE);
                                    fragment.progressThumb.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                AppLogger.logException(e);
                            }

                            // The badge needs two things: the channel's EPG map id, as a string,
                            // must be in YFActivity.mAppChannelID, and the subscribed value must
                            // be true in any letter case.
                            if (YFActivity.mAppChannelID.contains(String.valueOf(channel.getEpg_map_id()))
                                    && channel.getSubscribed().equalsIgnoreCase("true")) {
                                fragment.subscribedBadge.setText(R.string.Subscribed);
                                fragment.subscribedBadge.setVisibility(View.VISIBLE);
                            } else {
                                fragment.subscribedBadge.setVisibility(View.GONE);
                            }

                            // Genre shows only when the category list is non-empty and its string
                            // form is not blank. The list's toString has every bracket and period
                            // stripped, so a list printing as [X, Y] becomes X, Y.
                            if ((programEvent.getEventCategory().size() > 0) && (programEvent.getEventCategoryString().trim().length() > 0)) {
                                String genre = programEvent.getEventCategory().toString();
                                genre = genre.replace(", ", ", ");
                                genre = genre.replaceAll("[\\[.\\]]", "");
                                fragment.genreText.setText("Genre: " + genre);
                                fragment.genreText.setVisibility(View.VISIBLE);
                            } else {
                                fragment.genreText.setVisibility(View.GONE);
                            }

                            if (programEvent.getEventCredits().size() > 0) {
                                ArrayList<String> castNames = new ArrayList<>();
                                // Names from all credits are flattened into one list, each credit
                                // adding its whole name list. The result is formatted the same way
                                // as genres.
                                for (ChannelEventCredit credit : programEvent.getEventCredits()) {
                                    castNames.addAll(credit.getName());
                                }
                                String castStr = castNames.toString();
                                castStr = castStr.replace(", ", ", ");
                                castStr = castStr.replaceAll("[\\[.\\]]", "");
                                fragment.castText.setText("Cast: " + castStr);
                                fragment.castText.setVisibility(View.VISIBLE);
                            } else {
                                fragment.castText.setVisibility(View.GONE);
                            }

                            // Start and end are parsed again here. This try catches only
                            // ParseException, and a parse failure skips just the date and time
                            // labels.
                            try {
                                Date startDate = dateTimeFmt.parse(programEvent.getProgramstart());
                                Date endDate = dateTimeFmt.parse(programEvent.getProgramend());

                                SimpleDateFormat dateFmt = new SimpleDateFormat("EEE MM/dd");
                                String dateStr = dateFmt.format(startDate);
                                // dateText is static on EpgFragment, so it is shared rather than
                                // held per fragment instance.
                                EpgFragment.dateText.setText(dateStr);

                                // The duration is split into whole hours and leftover minutes,
                                // each padded to two characters. 20:00 to 21:30 is 5400000 ms,
                                // giving hours 1, minutes 30 and the text " 1h 30m".
                                long diffMillis = endDate.getTime() - startDate.getTime();
                                long hours = diffMillis / (60 * 60 * 1000);
                                long minutes = diffMillis % (60 * 60 * 1000) / (60 * 1000);
                                String duration = String.format("%2dh %2dm", hours, minutes);

                                // The label holds the start and end in 12-hour time with AM or PM,
                                // then the duration, then the program year, joined by vertical
                                // bars.
                                String label = timeFmt.format(startDate) + " - " + timeFmt.format(endDate)
                                        + " | " + duration + " | " + programEvent.getYear();
                                fragment.timeText.setText(label);
                            } catch (ParseException e) {
                                AppLogger.logException(e);
                            }

                            // One options object serves both images: Glide picks the disk cache
                            // strategy automatically, and the placeholder also stands as the error
                            // image.
                            RequestOptions options = new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                    .placeholder(R.drawable.ic_placeholder)
                                    .error(R.drawable.ic_placeholder);

                            // The logo URL comes from the hosting activity for this channel and
                            // the poster URL comes straight from the event; both fade in with a
                            // cross-fade.
                            ImageLoader.load(
                                    fragment.channelLogo.getContext(),
                                    fragment.activity.getChannelLogoUrl(channel),
                                    DrawableTransitionOptions.withCrossFade(),
                                    options,
                                    fragment.channelLogo);

                            ImageLoader.load(
                                    fragment.posterView.getContext(),
                                    programEvent.getPoster(),
                                    DrawableTransitionOptions.withCrossFade(),
                                    options,
                                    fragment.posterView);
                        }
                    } else {
                        Exception ex = new Exception("mDataItem=" + channel + " programEvent=" + programEvent);
                        AppLogger.logException(ex);
                    }
                } else {
                    cell.setBackgroundResource(R.drawable.bg_inactive_program);
                }
                return;
            }

            default: {
                // EpgGuideFragment version of type 2, with the same steps on its own fields. It
                // uses lastRefreshTime for the 30-minute marker window and updateTimelineMargins
                // for the layout, and it loads images only while the activity is running.
                GuideProgramAdapter state = (GuideProgramAdapter) host;
                MasterActivity activityRef = state.activity;
                ChannelDataModel channel = state.channel;
                View cell = ((EventViewHolder) itemHolder).view;

                if (hasFocus) {
                    cell.setBackgroundResource(R.drawable.bg_active_program);
                    RightScrollSync.sharedGuideRecycler = state.recyclerView;

                    if (channel != null) {
                        if (programEvent.programIndex == 0) RightScrollSync.viewportWidth = 0;
                        try {
                            DateFormat df = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                            Date endTime = df.parse(programEvent.getProgramend());
                            Calendar currentTime = Calendar.getInstance();
                            if (currentTime.getTime().after(endTime)) {
                                int nextId = GuideProgramAdapter.positionId(programEvent.channelIndex, programEvent.programIndex + 1);
                                View nextCell = activityRef.findViewById(nextId);
                                if (nextCell != null) {
                                    String extra = "Channel Info = " + channel + " Event Data=" + programEvent + " Current Time=" + df.format(new Date());
                                    activityRef.setCustomeFieldCrashlytics(FirebaseCrashlytics.getInstance(), "Focus", extra, activityRef);
                                    nextCell.requestFocus();
                                }
                                return;
                            }
                        } catch (Exception e) {
                            AppLogger.logException(e);
                        }

                        EpgGuideFragment fragment = state.fragment;
                        // selectedPosition and selectedEvent play the roles that lastFocusedIndex
                        // and nowEvent play in type 2.
                        fragment.selectedPosition = eventIndex;
                        fragment.eventTitleView.setText(programEvent.getTitle());
                        fragment.eventDescriptionView.setText(programEvent.getDescription());

                        // As in type 2, the static channel and event are set, and playChannel is
                        // called, only while either is still null.
                        if (EpgGuideFragment.currentChannel == null || EpgGuideFragment.lastEvent == null) {
                            EpgGuideFragment.lastEvent = programEvent;
                            EpgGuideFragment.currentChannel = channel;
                            fragment.playChannel(channel, programEvent);
                        }

                        // guideVisible gates the detail refresh here, as isRunning does in type 2.
                        if (EpgGuideFragment.guideVisible) {
                            try {
                                AppContainer container = AppContainer.getInstance();
                                ((MutableLiveData) container.channelNumberStore).setValue(channel.getChannelNumber());
                            } catch (Exception e) {
                                AppLogger.logException(e);
                            }

                            SimpleDateFormat dateTimeFmt = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                            SimpleDateFormat timeFmt = new SimpleDateFormat("hh:mm a");

                            try {
                                Date startDate = dateTimeFmt.parse(programEvent.getProgramstart());
                                Date endDate = dateTimeFmt.parse(programEvent.getProgramend());

                                if (new Date().after(endDate)) {
                                    fragment.selectedEvent = null;
                                    fragment.selectedPosition = -1;
                                } else {
                                    fragment.selectedEvent = programEvent;
                                }

                                fragment.updateTimelineMargins();

                                long startTime = startDate.getTime();
                                long visibleUntil = EpgGuideFragment.lastRefreshTime + 30 * 60 * 1000;

                                if (startTime > visibleUntil) {
                                    fragment.progressIndicator.setVisibility(View.GONE);
                                    fragment.programBarEnd.setVisibility(View.GONE);
                                } else {
                                    fragment.progressIndicator.setVisibility(View.VISIBLE);
                                    fragment.programBarEnd.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                AppLogger.logException(e);
                            }

                            if (YFActivity.mAppChannelID.contains(String.valueOf(channel.getEpg_map_id()))
                                    && channel.getSubscribed().equalsIgnoreCase("true")) {
                                fragment.subscribedView.setText(R.string.Subscribed);
                                fragment.subscribedView.setVisibility(View.VISIBLE);
                            } else {
                                fragment.subscribedView.setVisibility(View.GONE);
                            }

                            if ((programEvent.getEventCategory().size() > 0) && (programEvent.getEventCategoryString().trim().length() > 0)) {
                                String genre = programEvent.getEventCategory().toString();
                                genre = genre.replace(", ", ", ");
                                genre = genre.replaceAll("[\\[.\\]]", "");
                                fragment.genreView.setText("Genre: " + genre);
                                fragment.genreView.setVisibility(View.VISIBLE);
                            } else {
                                fragment.genreView.setVisibility(View.GONE);
                            }

                            if (programEvent.getEventCredits().size() > 0) {
                                ArrayList<String> castNames = new ArrayList<>();
                                for (ChannelEventCredit credit : programEvent.getEventCredits()) {
                                    castNames.addAll(credit.getName());
                                }
                                String castStr = castNames.toString();
                                castStr = castStr.replace(", ", ", ");
                                castStr = castStr.replaceAll("[\\[.\\]]", "");
                                fragment.castView.setText("Cast: " + castStr);
                                fragment.castView.setVisibility(View.VISIBLE);
                            } else {
                                fragment.castView.setVisibility(View.GONE);
                            }

                            try {
                                Date startDate = dateTimeFmt.parse(programEvent.getProgramstart());
                                Date endDate = dateTimeFmt.parse(programEvent.getProgramend());

                                SimpleDateFormat dateFmt = new SimpleDateFormat("EEE MM/dd");
                                String dateStr = dateFmt.format(startDate);
                                EpgGuideFragment.dateLabel.setText(dateStr);

                                long diffMillis = endDate.getTime() - startDate.getTime();
                                long hours = diffMillis / (60 * 60 * 1000);
                                long minutes = diffMillis % (60 * 60 * 1000) / (60 * 1000);
                                String duration = String.format("%2dh %2dm", hours, minutes);

                                String label = timeFmt.format(startDate) + " - " + timeFmt.format(endDate)
                                        + " | " + duration + " | " + programEvent.getYear();
                                fragment.timeRangeView.setText(label);
                            } catch (ParseException e) {
                                AppLogger.logException(e);
                            }

                            RequestOptions options = new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                    .placeholder(R.drawable.ic_placeholder)
                                    .error(R.drawable.ic_placeholder);

                            // Each image load reads isActivityRunning afresh, so the logo and the
                            // poster are only requested while the hosting activity reports itself
                            // running.
                            boolean activityRunning = fragment.activity.isActivityRunning;
                            if (activityRunning) {
                                ImageLoader.load(
                                        fragment.channelLogo.getContext(),
                                        fragment.activity.getChannelLogoUrl(channel),
                                        DrawableTransitionOptions.withCrossFade(),
                                        options,
                                        fragment.channelLogo);
                            }

                            if (fragment.activity.isActivityRunning) {
                                ImageLoader.load(
                                        fragment.posterImage.getContext(),
                                        programEvent.getPoster(),
                                        DrawableTransitionOptions.withCrossFade(),
                                        options,
                                        fragment.posterImage);
                            }
                        }
                    } else {
                        Exception ex = new Exception("mDataItem=" + channel + " programEvent=" + programEvent);
                        AppLogger.logException(ex);
                    }
                } else {
                    cell.setBackgroundResource(R.drawable.bg_inactive_program);
                }
                return;
            }
        }
    }
}
