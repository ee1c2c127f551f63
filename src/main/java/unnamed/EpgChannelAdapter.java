/*
 * Turns one channel's list of program events into a row of focusable cells for FullEPGActivity.
 * Each cell's width grows with the event's duration. Its view ID encodes the channel and program
 * index, so moving focus up or down lands on the first program of the neighbouring row listed in
 * parent. Focus, key, click and, for some channels, long-click handling is delegated to listener
 * objects built around this adapter. openChannelEvent either shows a subscription dialog for an
 * unsubscribed channel or passes the channel to the activity and switches to the full-screen
 * player.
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
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.welvetro.access.R;
import com.welvetro.access.activities.FullEPGActivity;
import com.welvetro.access.activities.FullScreenEPGPlayerActivity;
import com.welvetro.access.activities.SplashActivity;
import com.welvetro.access.activities.SubscriptionActivity;
import com.welvetro.access.activities.YFActivity;
import com.welvetro.access.model.epg.ChannelDataModel;
import com.welvetro.access.model.epg.ChannelEvent;
import com.welvetro.access.model.epg.StreamDataModel;
import com.welvetro.access.model.style.StyleModel;
import com.welvetro.access.model.style.StyleProgramguide;

import java.util.List;

public final class EpgChannelAdapter extends RecyclerView.Adapter {

    public final FullEPGActivity activity;
    public final int channelPosition;
    public final ChannelDataModel channel;
    public final List events;
    public final ChannelListHolder parent;
    public final RecyclerView recyclerView;

    /**
     * Generated once per process and shared by every row as the base that encodeViewId offsets
     * from.
     */
    public static final int sharedViewId = View.generateViewId(); // base view ID  
    public FullEPGActivity cachedActivity = null;
    /** Index of the program last focused in this row, -1 before any. */
    public int currentEventIndex = -1;

    public EpgChannelAdapter(FullEPGActivity activity,ChannelDataModel channel, List events, RecyclerView recyclerView, ChannelListHolder parent, int channelPosition) {

        this.activity = activity;
        this.channel = channel;        
        this.recyclerView = recyclerView;
        this.events = events;
        this.parent = parent;
        this.channelPosition = channelPosition;
        // Writes the row position back onto the channel model, so readers of
        // channel.channelPosition see this row.
        channel.channelPosition = channelPosition;
    }

    @Override
    public final int getItemCount() {

        return events.size();
    }    

    public static void openChannelEvent(EpgChannelAdapter adapter, ChannelEvent eventData) {

        FullEPGActivity activity = adapter.activity;        
        ChannelDataModel channel = adapter.channel;

        // Subscription is stored as text; only the value "false", in any letter case, blocks
        // playback and shows the dialog instead.
        if (channel.getSubscribed().equalsIgnoreCase("false")) {

            Dialog dialog = new Dialog(activity, 2132017465);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(2131624019);
            // A fully transparent window background, so only the inflated layout is drawn.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
            dialog.show();

            CardView card = dialog.findViewById(R.id.card_ok_btn);
            TextView ott_text = dialog.findViewById(R.id.subscrib_to_ott_text);
            TextView fullEpgDescription = dialog.findViewById(R.id.dialog_desc);                
            Button btn = dialog.findViewById(R.id.ok_btn);
            activity.setGuideFocusStyle(card);
            activity.setNormalButtonStyle(btn);
            // The button switches between the focus and normal styles as focus moves on and off
            // it.
            btn.setOnFocusChangeListener((view, hasFocus) -> {

                if (hasFocus) {

                    activity.setFocusButtonStyle(btn);
                } else {

                    activity.setNormalButtonStyle(btn);
                }

            });

            if (channel.getSubscribed().equalsIgnoreCase("false")) {

                ott_text.setText(2131952233);

                fullEpgDescription.setText(2131952232);

            }

            btn.setOnClickListener(view -> dialog.dismiss());

            return;
        }
        // Before leaving, the activity is given the channel and event, and updateChannels receives
        // the ID, stream URL, player preference, name and number as strings.
        activity.updateInfoWindowBundle(channel, eventData);
        StreamDataModel stream = activity.getStreamData(channel.getChannelId());
        String url = activity.getEdgeCacheUrl(stream);
        String playerType = String.valueOf(AppPrefs.getPlayerPref(activity));
        String channelName = channel.getChannelName();
        String channelNumber = String.valueOf(channel.getChannelNumber());

        String channelId = String.valueOf(channel.getChannelId());
        adapter.activity.updateChannels(channelId, url, playerType, channelName, channelNumber);

        Intent intent = new Intent(activity, FullScreenEPGPlayerActivity.class);

        // The player receives the event and channel as extras, with fixed INDEX and MODE values
        // and two markers naming this screen as the source.
        intent.putExtra("EVENT", eventData);
        intent.putExtra("CHANNEL", channel);
        intent.putExtra("INDEX", 1);
        intent.putExtra("MODE", 5);

        SubscriptionActivity.isRequiredToPause = true;
        intent.putExtra("Source", "FullEpgActivity");
        intent.putExtra("COMEFROM", "FullEPGActivity");

        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(activity);
        intent.putExtras(options.toBundle());

        // The player activity is started before this activity releases its own player and
        // finishes.
        activity.startActivity(intent);
        activity.releasePlayer();
        activity.finish();

    }

    /**
     * IDs are base + channelIndex × 10000 + programIndex; with base B, channel 2 and program 5
     * give B + 20005. Rows stay distinct only while programIndex is below 10000.
     */
    public static int encodeViewId(int channelIndex, int programIndex) {              

    	int increment = channelIndex * 10000 + sharedViewId + programIndex;
    	return increment;            

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated without attaching, since RecyclerView attaches item views itself.
        View val = LayoutInflater.from(activity).inflate(2131624276, parent, false);

        EventViewHolder holder = new EventViewHolder(val);
        LinearLayout layout = val.findViewById(R.id.eventLayout);

        holder.eventText = val.findViewById(R.id.eventText);        
        
        // Cells must take focus, including in touch mode, for the ID-based focus links set in
        // onBindViewHolder to apply.
        val.setFocusable(true);
        val.setFocusableInTouchMode(true);

        return holder;
    }   

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {

        List events = this.events;

        if (events.isEmpty()) {
            return;
        }

        EventViewHolder holder = (EventViewHolder) rawHolder;
        ChannelEvent eventData = (ChannelEvent) events.get(position);
        FullEPGActivity activity = this.activity;
        View root = holder.itemView;
        TextView eventText = holder.eventText;

        
        // Stamps row and column onto the event model; the ID, tag and listeners all read these
        // values.
        eventData.channelIndex = this.channelPosition;
        eventData.programIndex = position;

        root.setTag(eventData);
        int viewId = encodeViewId(eventData.channelIndex, eventData.programIndex);
        root.setId(viewId);

        // Neighbour rows are linked only when they exist in parent.channels: for channel 0, up is
        // -1 and no up link is set, and the last channel gets no down link.
        int up = eventData.channelIndex - 1;
        int down = eventData.channelIndex + 1;
        ChannelListHolder parent = this.parent;

        int minChannelIndex = 0;
        // Set up/down navigation to the first program of the neighbouring channels
        if (up >= minChannelIndex && up < parent.channels.size()) {
            int upViewId = encodeViewId(up, 0);
            root.setNextFocusUpId(upViewId);
        }

        if (down >= minChannelIndex && down < parent.channels.size()) {
            int downViewId = encodeViewId(down, 0);
            root.setNextFocusDownId(downViewId);
        }

        root.setBackgroundResource(2131230964);
	    root.setOnFocusChangeListener(new ProgramFocusListener(this, holder, eventData, position,1));        

        // Style comes from static SplashActivity state; if it or its globals are null, or there is
        // no program guide section, the inflated font, size and colour stay.
        StyleModel style = SplashActivity.mStyleModel;
        if (style != null && style.getGlobals() != null) {

            StyleProgramguide guide = SplashActivity.mStyleModel.getProgramguide();

            if (guide != null) {
                activity.getCustomFont(eventText, guide.getEventFontFamily());
                activity.getCustomFontSize(eventText, guide.getEventFontSizeLarge());
                activity.getCustomFontColor(eventText, guide.getEventTextColor());

            }


        }

        root.setOnKeyListener(new ChannelKeyListener(this, eventData,1));            

        // Width is duration / 60 times the dimension read as widthPerHour, rounded: a duration of
        // 90 gives 1.5 times that dimension, and 30 gives half.
        int width = eventData.getDuration().intValue();

        float baseWidth = width / 60f;
        float widthPerHour = activity.getResources().getDimension(2131165411);
        int pixelWidth = Math.round(baseWidth * widthPerHour);
        int heightPx = (int) activity.getResources().getDimension(2131165410);

        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(pixelWidth, heightPx);
        p.gravity = Gravity.LEFT;
        root.setLayoutParams(p);
        
        eventText.setText(eventData.getTitle());

        // Long-click handling is attached only when this channel's EPG map ID, as a string, is
        // contained in YFActivity.mAppChannelID.
        if (YFActivity.mAppChannelID.contains(String.valueOf(channel.getEpg_map_id()))) {

            root.setOnLongClickListener(new ItemLongClickListener(this,1));
        }

        // Clicks go through ClickListenerWrapper, carrying this adapter and the event.
        root.setOnClickListener(new ClickListenerWrapper(new TaggedHolder4(this,eventData,false, 29)));

    }

}
