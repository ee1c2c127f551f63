/*
 * Handles single and double clicks on a programme-guide event: first holds the ChannelEvent and
 * second the EpgChannelAdapter, from which the activity and channel are read. Both handlers parse
 * the event's start and end times, then pick one path. An event with an empty id, or one airing
 * now, is opened. A future event gets a details dialog. A finished event gets a user message and a
 * reported exception. A single click also publishes the channel number and sets static
 * FullEPGActivity fields before showing the popup.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.welvetro.access.activities.FullEPGActivity;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.model.epg.ChannelDataModel;
import com.welvetro.access.model.epg.ChannelEvent;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import com.welvetro.access.R;

/**
 * Multi-purpose holder; the meaning of {@code first} and {@code second} depends on {@code kind}.
 */
public class TaggedHolder4 implements DoubleClickListener {
    /**
     * Stored by every constructor; neither click handler reads it.
     */
    public final int kind;
    /**
     * Expected to be a ChannelEvent by both click handlers.
     */
    public Object first;
    /**
     * Expected to be an EpgChannelAdapter; the click handlers dereference it outside their try
     * blocks, so a holder built without it throws instead of being logged.
     */
    public Object second;

    @Override
    public void onDoubleClick(View view, int position) {
        EpgChannelAdapter adapter = (EpgChannelAdapter) this.second;
        MasterActivity activity = adapter.activity;
        ChannelEvent event = (ChannelEvent) first;
        try {
            // Dates are parsed before the id check, so an unparseable start or end sends even an
            // empty-id event to the catch block, and nothing opens.
            DateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            Date start = format.parse(event.getProgramstart());
            Date end = format.parse(event.getProgramend());
            Date now = Calendar.getInstance().getTime();
            // An empty id skips the time checks and opens the event directly.
            if (event.getId().isEmpty()) {
                EpgChannelAdapter.openChannelEvent(adapter, event);
                return;
            }
            if (MasterActivity.isNowInBetween(start, end)) {
                EpgChannelAdapter.openChannelEvent(adapter, event);
                return;
            }
            // Example: an event from 20:00 to 21:00 clicked at 19:30 is not airing and ends later,
            // so the dialog shows the title, "08:00 PM - 09:00 PM" and the description.
            if (now.before(end)) {
                Dialog dialog = new Dialog(activity, 2132017465);
                dialog.requestWindowFeature(1);
                dialog.setContentView(2131624019);
                // Replaces the default window background before the dialog's views are styled.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
                dialog.show();
                CardView card = (CardView) dialog.findViewById(2131427557);
                TextView titleView = (TextView) dialog.findViewById(2131427724);
                TextView messageView = (TextView) dialog.findViewById(2131427716);
                Button button = (Button) dialog.findViewById(2131427713);
                activity.setGuideFocusStyle(card);
                activity.setNormalButtonStyle(button);
                // The last argument differs from the single-click path, which passes 0.
                button.setOnFocusChangeListener(new ButtonFocusListener(this, button, 1));
                DateFormat timeFormat = new SimpleDateFormat("hh:mm a");
                String timeRange = timeFormat.format(start) + " - " + timeFormat.format(end);
                titleView.setText(2131952327);
                messageView.setText(event.getTitle() + "\n" + timeRange + "\n" + event.getDescription());
                // The button only dismisses the dialog; no event is opened from here.
                button.setOnClickListener(new DismissClickListener(dialog, 4));
                return;
            }
            // If now equals end exactly, and isNowInBetween returned false, neither branch runs
            // and the click does nothing.
            if (now.after(end)) {
                activity.showMessageToUser(2131952290);
                AppLogger.report(new Exception("Your selected program has already ended. mDataItem=" + adapter.channel + " programEvent=" + event));
            }
            return;
        } catch (Exception e) {
            // A ParseException, cast failure or missing dialog view is only reported; the user
            // sees nothing.
            AppLogger.report(e);
            return;
        }
    }

    @Override
    public void onSingleClick(View view, int position) {
        ChannelEvent event = (ChannelEvent) first;
        EpgChannelAdapter adapter = (EpgChannelAdapter) this.second;
        ChannelDataModel channel = adapter.channel;
        MasterActivity activity = adapter.activity;
        // Kept in its own try, so failing to publish the channel number does not stop the event
        // handling below.
        try {
            AppContainer history = AppContainer.getInstance();
            Integer channelNumber = channel.getChannelNumber();
            ((MutableLiveData) history.channelNumberStore).setValue(channelNumber);
        } catch (Exception e) {
            AppLogger.report(e);
        }
        try {
            DateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            Date start = format.parse(event.getProgramstart());
            Date end = format.parse(event.getProgramend());
            Date now = Calendar.getInstance().getTime();
            // The static FullEPGActivity fields are set before showPopupWindow, which is passed
            // the same event through FullEPGActivity.channelEvent.
            if (event.getId().isEmpty()) {
                FullEPGActivity.channelEvent = event;
                FullEPGActivity.channelDataModel = channel;
                // cachedActivity may be null, in which case no selection callback fires but the
                // popup is still shown.
                ChannelSelectionListener listener = adapter.cachedActivity;
                if (listener != null) {
                    listener.channelSelected(channel);
                }
                activity.showPopupWindow(1, FullEPGActivity.channelEvent, channel, activity);
            } else if (MasterActivity.isNowInBetween(start, end)) {
                FullEPGActivity.channelEvent = event;
                FullEPGActivity.channelDataModel = channel;
                ChannelSelectionListener listener = adapter.cachedActivity;
                if (listener != null) {
                    listener.channelSelected(channel);
                }
                activity.showPopupWindow(1, FullEPGActivity.channelEvent, channel, activity);
            } else if (now.before(end)) {
                new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                Dialog dialog = new Dialog(activity, 2132017465);
                dialog.requestWindowFeature(1);
                dialog.setContentView(2131624019);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
                dialog.show();
                CardView card = (CardView) dialog.findViewById(2131427557);
                TextView titleView = (TextView) dialog.findViewById(2131427724);
                TextView messageView = (TextView) dialog.findViewById(2131427716);
                Button button = (Button) dialog.findViewById(2131427713);
                activity.setGuideFocusStyle(card);
                activity.setNormalButtonStyle(button);
                button.setOnFocusChangeListener(new ButtonFocusListener(this, button, 0));
                DateFormat timeFormat = new SimpleDateFormat("hh:mm a");
                String timeRange = timeFormat.format(start) + " - " + timeFormat.format(end);
                titleView.setText(2131952327);
                messageView.setText(event.getTitle() + "\n" + timeRange + "\n" + event.getDescription());
                // The value 3 here and 4 in onDoubleClick are the only difference between the two
                // dismiss listeners.
                button.setOnClickListener(new DismissClickListener(dialog, 3));
            } else if (now.after(end)) {
                activity.showMessageToUser(2131952290);
                AppLogger.report(new Exception("Your selected program has already ended. mDataItem=" + channel + " programEvent=" + event));
            }
        } catch (Exception e) {
            AppLogger.report(e);
        }
    }

    /**
     * Leaves first and second null, so the click handlers fail on this holder unless the fields
     * are assigned afterwards.
     */
    public TaggedHolder4(int kind, boolean flag) {
        this.kind = kind;
    }

    public TaggedHolder4(Object firstValue, int kind) {
        this.kind = kind;
        first = firstValue;
    }

    /**
     * The argument order is second then first, unlike the three-argument constructor below.
     */
    public TaggedHolder4(Object secondValue, Object firstValue, boolean flag, int kind) {
        this.kind = kind;
        second = secondValue;
        first = firstValue;
    }

    public TaggedHolder4(int kind, Object firstValue, Object secondValue) {
        this.kind = kind;
        first = firstValue;
        second = secondValue;
    }

}
