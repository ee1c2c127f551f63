/*
 * RecyclerView adapter for one channel's row of program events in an EPG grid, plus static
 * handlers that act on a chosen event. onBindViewHolder sizes each cell by the event's duration
 * and gives it an id built from channel and program index, so up and down focus can jump to the
 * first cell of the neighbouring rows. It also wires focus, key, long-click and click listeners.
 * updatePlayerForEvent switches the shared EpgFragment player and preview panel to this adapter's
 * channel, and onEventClicked either shows a locked-channel dialog or opens the full-screen
 * player. State is shared through EpgFragment's static fields: player, currentEvent,
 * selectedChannel and playingChannel.
 */
package unnamed;

import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import androidx.recyclerview.widget.RecyclerView;

import com.welvetro.access.activities.FullScreenEPGPlayerActivity;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.SplashActivity;
import com.welvetro.access.activities.YFActivity;
import com.welvetro.access.model.epg.ChannelDataModel;
import com.welvetro.access.model.epg.ChannelEvent;
import com.welvetro.access.model.epg.ChannelEventCredit;
import com.welvetro.access.model.epg.StreamDataModel;
import com.welvetro.access.model.style.StyleProgramguide;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public final class EventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Generated once when the class loads; every program cell id is this value plus an offset
     * computed by programViewId.
     */
    public static final int BASE_VIEW_ID = View.generateViewId();

    public final MasterActivity activity;
    public final ChannelDataModel channel;
    public final RecyclerView recyclerView;
    public final List events;
    public final ChannelAdapter channelList;
    public final int channelIndex;
    public final EpgFragment playerFragment;

    public ChannelGuideListener pendingUpdate = null;

    public EventAdapter(MasterActivity activity, ChannelDataModel channel, List events,
                        RecyclerView recyclerView, ChannelAdapter channelList, int channelIndex, EpgFragment playerFragment) {
        this.activity = activity;
        this.channel = channel;
        this.recyclerView = recyclerView;
        this.events = events;
        this.channelList = channelList;
        this.channelIndex = channelIndex;
        // Writes the row index back onto the channel model, so every holder of that channel object
        // sees its row position.
        channel.channelPosition = channelIndex;
        this.playerFragment = playerFragment;
    }

    /**
     * Points the shared EpgFragment state at this adapter's channel and the given event, then
     * restarts or creates the preview player and fills the preview panel. It ends by saving the
     * channel as last watched; that final step reads EpgFragment.selectedChannel, which is set to
     * the adapter's channel at the start of this method.
     */
    public static void updatePlayerForEvent(EventAdapter adapter, ChannelEvent ev){
        MasterActivity activity1 = adapter.activity;
        EpgFragment.currentEvent = ev;
        ChannelDataModel channel = adapter.channel;
        EpgFragment.selectedChannel = channel;
        EpgFragment epgPlayer = adapter.playerFragment;
        if (channel != null) {
            // The channel number is published to the app-wide store only while the EPG fragment is
            // running; any failure is logged and the rest of the update still runs.
            if (EpgFragment.isRunning) {
                try {
                    AppContainer syncManager = AppContainer.getInstance();
                    Integer channelNumber = channel.getChannelNumber();
                    ((MutableLiveData) syncManager.channelNumberStore).setValue(channelNumber);
                } catch (Exception e) {
                    AppLogger.logError(e);
                }
            }
            ExoPlayer player = EpgFragment.player;
            // An existing player is stopped and emptied so the new source replaces the old one; if
            // there is no player, the fragment creates one first.
            if (player != null) {
                player.stop();
                EpgFragment.player.clearMediaItems();
            } else if (player == null) {
                epgPlayer.initializePlayer2();
            }
            // Subscription is a string flag; only "false", in any letter case, locks the channel,
            // and every other value goes on to playback.
            boolean notSubscribed = channel.getSubscribed().equalsIgnoreCase("false");
            View lockView = epgPlayer.lockOverlay;
            // A locked channel shows the overlay and the channel name but loads no stream, and the
            // player that was stopped above stays idle.
            if (notSubscribed) {
                lockView.setVisibility(View.VISIBLE);
                epgPlayer.channelNameText.setText(channel.getChannelName());
                epgPlayer.playerView.setVisibility(View.GONE);
            } else {
                lockView.setVisibility(View.GONE);
                // Records this channel as the one playing and stores its stream URL on it. The
                // media item is then built from the edge cache URL, name, encryption URL and DRM
                // platform, and playWhenReady is set before prepare so playback starts as soon as
                // the source is ready.
                EpgFragment.playingChannel = channel;
                StreamDataModel streamData = epgPlayer.activity.getStreamData(channel.getChannelId());
                EpgFragment.playingChannel.setPlaybackUrl(streamData.getStream_url());
                AppLogger.log("Update Channel for EPGFragmentPlayer : " + streamData);
                MediaItem mediaItem = epgPlayer.playerFactory.buildMediaItem(epgPlayer.activity.getEdgeCacheUrl(streamData),
                        channel.getChannelName(), streamData.getEncryption_url(), streamData.getDrm_platform());
                EpgFragment.player.setMediaSource(epgPlayer.playerFactory.createMediaSource2(mediaItem));
                EpgFragment.player.setPlayWhenReady(true);
                EpgFragment.player.prepare();
            }
            // The same options serve the channel logo and the poster: automatic disk caching, with
            // one drawable used as both placeholder and error image.
            RequestOptions imageOptions = (RequestOptions) ((RequestOptions) ((RequestOptions)
                    new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).placeholder(2131231064)).error(2131231064);
            epgPlayer.setChannelHeader(channel, ev);
            // Images are requested only while the activity is flagged as running.
            if (epgPlayer.activity.isActivityRunning) {
                ImageLoader.load(epgPlayer.channelLogo.getContext(), epgPlayer.activity.getChannelLogoUrl(channel),
                        DrawableTransitionOptions.withCrossFade(), imageOptions, epgPlayer.channelLogo);
            }
            // Every detail field is first reset to one placeholder string, so nothing from the
            // previous event remains when a later step skips a field; for example, timeText keeps
            // the placeholder when a program time cannot be parsed.
            epgPlayer.titleText.setText(2131952225);
            epgPlayer.descriptionText.setText(2131952225);
            epgPlayer.timeText.setText(2131952225);
            epgPlayer.genreText.setText(2131952225);
            epgPlayer.castText.setText(2131952225);
            // The badge appears only for subscribed channels whose EPG map id is listed in
            // YFActivity.mAppChannelID.
            if (YFActivity.mAppChannelID.contains(String.valueOf(channel.getEpg_map_id()))
                    && channel.getSubscribed().equalsIgnoreCase("true")) {
                epgPlayer.subscribedBadge.setText(2131952237);
                epgPlayer.subscribedBadge.setVisibility(View.VISIBLE);
            } else {
                epgPlayer.subscribedBadge.setVisibility(View.GONE);
            }
            epgPlayer.setChannelHeader(channel, ev);
            epgPlayer.titleText.setText(ev.getTitle());
            epgPlayer.descriptionText.setText(ev.getDescription());
            // Genres are shown only when the category list is non-empty and its string form is not
            // blank; otherwise the field is hidden.
            if (ev.getEventCategory().size() > 0 && ev.getEventCategoryString().trim().length() > 0) {
                // List.toString gives text such as "[Dr. Who, Crime]", and the regex strips every
                // '[', ']' and '.', which yields "Dr Who, Crime"; the replace call leaves the text
                // unchanged.
                String genres = ev.getEventCategory().toString().replace(", ", ", ").replaceAll("[\\[.\\]]", "");
                epgPlayer.genreText.setText("Genre: " + genres);
                epgPlayer.genreText.setVisibility(View.VISIBLE);
            } else {
                epgPlayer.genreText.setVisibility(View.GONE);
            }
            if (ev.getEventCredits().size() > 0) {
                // Gathers the names from every credit into one list, which is then formatted the
                // same way as the genres.
                ArrayList names = new ArrayList<>();
                for (ChannelEventCredit credit : ev.getEventCredits()) {
                    names.addAll(credit.getName());
                }
                String cast = names.toString().replace(", ", ", ").replaceAll("[\\[.\\]]", "");
                epgPlayer.castText.setText("Cast: " + cast);
                epgPlayer.castText.setVisibility(View.VISIBLE);
            } else {
                epgPlayer.castText.setVisibility(View.GONE);
            }
            // Program times arrive as month/day/year with a 24-hour clock and are shown as 12-hour
            // times with AM/PM.
            DateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            DateFormat timeFormat = new SimpleDateFormat("hh:mm a");
            try {
                Date start = inputFormat.parse(ev.getProgramstart());
                Date end = inputFormat.parse(ev.getProgramend());
                // For example, a start of 10:00:00 and an end of 11:45:00 give 6,300,000 ms: hours
                // is 1, minutes is 2,700,000 / 60,000 = 45, and the format yields " 1h 45m" with
                // space padding.
                long duration = end.getTime() - start.getTime();
                long hours = duration / 3600000L;
                long minutes = duration % 3600000L / 60000L;
                String length = String.format("%2dh %2dm", Long.valueOf(hours), Long.valueOf(minutes));
                epgPlayer.timeText.setText(timeFormat.format(start) + " - " + timeFormat.format(end) + " | " + length
                        + " | " + ev.getYear());
            } catch (ParseException e) {
                AppLogger.logError(e);
            }
            if (epgPlayer.activity.isActivityRunning) {
                ImageLoader.load(epgPlayer.posterView.getContext(), ev.getPoster(), DrawableTransitionOptions.withCrossFade(), imageOptions,
                        epgPlayer.posterView);
            }
        }

        // The stream lookup and last-watched save run after the panel update and use the channel
        // just stored in EpgFragment.selectedChannel.
        StreamDataModel streamData = activity1.getStreamData(EpgFragment.selectedChannel.getChannelId());

        adapter.playerFragment.saveLastWatched(String.valueOf(EpgFragment.selectedChannel.getChannelId()),
                activity1.getEdgeCacheUrl(streamData),
                String.valueOf(AppPrefs.getPlayerPref(activity1)),
                EpgFragment.selectedChannel.getChannelName(),
                String.valueOf(EpgFragment.selectedChannel.getChannelNumber()));
    }

    /**
     * An unsubscribed channel gets a dialog and nothing else. A subscribed one is saved as last
     * watched and opened in FullScreenEPGPlayerActivity with the event and channel, and only
     * afterwards is the preview player stopped.
     */
    public static void onEventClicked(final EventAdapter adapter, ChannelEvent epgEvent) {
		final EpgFragment epg = adapter.playerFragment;
		final MasterActivity activity = adapter.activity;
		final ChannelDataModel focusedChannel = adapter.channel;

		if (focusedChannel.getSubscribed().equalsIgnoreCase("false")) {

			final Dialog dialog = new Dialog(activity, 2132017465);
			dialog.requestWindowFeature(1);

            dialog.setContentView(2131624019);
            // A fully transparent window background leaves only the inflated layout visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));

            // The dialog is shown before its views are looked up and styled.
            dialog.show();

			CardView cardView = dialog.findViewById( 2131427557);

			TextView title = dialog.findViewById(2131427724);

			TextView description = dialog.findViewById(2131427716);
			Button button = dialog.findViewById(2131427713);

			activity.setGuideFocusStyle(cardView);
			activity.setNormalButtonStyle(button);

			button.setOnFocusChangeListener(new FocusListener(6, adapter, button));

			if (focusedChannel.getSubscribed().equalsIgnoreCase("false")) {
				title.setText( 2131952233);
				description.setText( 2131952232);

			}
			// The single button dismisses the dialog, and the method then returns without saving
			// or opening anything.
			button.setOnClickListener(new DismissClickListener(dialog, 9));
			return;
		}
		final StreamDataModel streamData = activity.getStreamData(focusedChannel.getChannelId());
		epg.saveLastWatched(
			String.valueOf(focusedChannel.getChannelId()),
			activity.getEdgeCacheUrl(streamData),
			String.valueOf(AppPrefs.getPlayerPref(activity)),
			focusedChannel.getChannelName(),
			String.valueOf(focusedChannel.getChannelNumber())
		);
		// The full-screen activity receives the event and channel, fixed INDEX and MODE numbers,
		// and two strings naming this screen as the source.
		Intent myIntent = new Intent(activity, FullScreenEPGPlayerActivity.class);
		myIntent.putExtra("EVENT", epgEvent);
		myIntent.putExtra("CHANNEL", focusedChannel);
		myIntent.putExtra("INDEX", 1);
		myIntent.putExtra("MODE", 5);
		myIntent.putExtra("Source", "bannerNavEpgFragment");
		myIntent.putExtra("COMEFROM", "EPGFragment");
		myIntent.setFlags(805437440);
		myIntent.putExtras(ActivityOptions.makeSceneTransitionAnimation(activity).toBundle());
		activity.startActivity(myIntent);

		// The full-screen activity is started before the preview is paused and stopped. Any
		// exception here, including a missing static player, is only logged, and stopPlayback
		// still runs.
		try {
			EpgFragment.player.setPlayWhenReady(false);
			EpgFragment.player.stop();
		} catch (Exception e) {
		AppLogger.logError(e);
		}
		epg.stopPlayback();
    }

    // Unique view id per channel row and program column, used for focus navigation between rows.
    public static int programViewId(int channelIndex, int programIndex) {
        // For example, channel 3 and program 7 give BASE_VIEW_ID + 30007; ids stay distinct only
        // while a row holds fewer than 10000 programs.
        return BASE_VIEW_ID + channelIndex * 10000 + programIndex;
    }

    @Override
    public final int getItemCount() {
        return events.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // An empty list leaves the holder unbound.
        if (events.isEmpty()) return;

        EventViewHolder vh = (EventViewHolder) holder;
        ChannelEvent event = (ChannelEvent) events.get(position);
        // Stores the cell's grid position on the event itself, so the id below and the attached
        // listeners can read it from the event.
        event.channelIndex = channelIndex;
        event.programIndex = position;

        View v = vh.itemView;
        TextView layout = vh.eventText;
        // The event is kept as the view's tag, so other code can recover it from the cell.
        v.setTag(event);
        v.setId(programViewId(event.channelIndex, event.programIndex));

        int ch;
        // Up focus goes to the first program of the previous row and down focus to the first
        // program of the next row, only when that row exists in the channel list. Row 0 gets no up
        // target and the last row gets no down target.
        ch = event.channelIndex - 1;
        int ch2;
        ch2 = event.channelIndex + 1;

        if (ch >= 0 && ch < this.channelList.channels.size()) {
            v.setNextFocusUpId(programViewId(ch, 0));
        }

        if (ch2 >= 0 && ch2 < this.channelList.channels.size()) {
            v.setNextFocusDownId(programViewId(ch2, 0));
        }


        v.setBackgroundResource(2131230964);

        v.setOnFocusChangeListener(new ProgramFocusListener(this, vh, event, position, 2));

        // Font, size and colour come from the style model loaded at splash, and are applied only
        // when both its globals and its program-guide section exist; otherwise the layout defaults
        // stay.
        if (SplashActivity.mStyleModel != null && SplashActivity.mStyleModel.getGlobals() != null){
            StyleProgramguide programGuide = SplashActivity.mStyleModel.getProgramguide();
            if (programGuide != null){
                this.activity.getCustomFont(layout, programGuide.getEventFontFamily());
                this.activity.getCustomFontSize(layout, programGuide.getEventFontSizeLarge());
                this.activity.getCustomFontColor(layout, programGuide.getEventTextColor());
            }
        }

        v.setOnKeyListener(new ChannelKeyListener(this, event, 2));
        // Width scales a base dimension by duration / 60. For example, a duration of 90 gives 1.5,
        // so a base of 10 px makes the cell 15 px wide; the height is a fixed dimension.
        float pixelsPerMinute = event.getDuration().intValue() * 1.0f / 60.0F;
        int width = Math.round(activity.getResources().getDimension(2131165411) * pixelsPerMinute);
        LinearLayout.LayoutParams layoutParams =
            new LinearLayout.LayoutParams(
                width, (int) activity.getResources()
                    .getDimension(2131165410));
        layoutParams.gravity = Gravity.LEFT;
        v.setLayoutParams(layoutParams);

        layout.setText(event.getTitle());
        // Long-click is wired only for channels whose EPG map id is listed in
        // YFActivity.mAppChannelID.
        if (YFActivity.mAppChannelID.contains(String.valueOf(this.channel.getEpg_map_id()))) {
            v.setOnLongClickListener(new ItemLongClickListener(this, 2));
        }
        v.setOnClickListener(new ClickListenerWrapper(new ColumnSlice(this, event, false, 28)));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cell is inflated without being attached, because RecyclerView attaches it itself.
        View l = LayoutInflater.from(activity).inflate(2131624276, parent, false);
        EventViewHolder viewHolder = new EventViewHolder(l);
        LinearLayout col = l.findViewById( 2131428421);
        viewHolder.eventText = l.findViewById( 2131428738);
        // Cells must be focusable, including in touch mode, for the D-pad focus ids set during
        // binding to take effect.
        l.setFocusable(true);
        l.setFocusableInTouchMode(true);
        return viewHolder;
    }
}
