/*
 * Shows a confirmation dialog for the app tied to a channel when a list row is long-pressed.
 * variant picks which of four adapter types source is cast to, and every branch does the same
 * steps through that adapter's activity. It builds and shows a non-cancelable dialog, styles its
 * body, buttons and fonts, and looks up the ApplicationAppModel by the channel's EPG map id. If an
 * item is found, it loads the item's image and description. The first button gets a
 * DismissClickListener and the second hands the dialog and app item to a ClickDispatcher, each
 * with codes that differ per branch, and the long press is always consumed.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.welvetro.access.R;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.model.apps.ApplicationAppModel;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.welvetro.access.R;

public final class ItemLongClickListener implements View.OnLongClickListener {
    // Selects which kind of item holder the source is.
    public final int variant;
    /**
     * Must be the adapter type matching variant (0 ProgramRowAdapter, 1 EpgChannelAdapter, 2
     * EventAdapter, anything else GuideProgramAdapter), or the cast in onLongClick throws
     * ClassCastException.
     */
    public final RecyclerView.Adapter source;

    @Override
    public final boolean onLongClick(View view) {
        // Each branch fills only its own item variable; the other three stay unset on that call.
        ApplicationAppModel appItem;
        ApplicationAppModel appItem2;
        ApplicationAppModel appItem3;
        ApplicationAppModel appItem4;
        switch (this.variant) {
            case 0:
                ProgramRowAdapter appItemHolder = (ProgramRowAdapter) this.source;
                // Every long press builds a fresh dialog. setCancelable(false) stops the back key
                // from closing it, which leaves closing to the button listeners.
                final Dialog dialog = new Dialog(appItemHolder.activity, 2132017465);
                dialog.requestWindowFeature(1);
                dialog.setContentView(2131624017);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("")));
                dialog.setCancelable(false);
                dialog.show();
                // The layout must contain all six ids; a missing one yields null and the styling
                // calls below throw NullPointerException.
                LinearLayout findViewById = (LinearLayout) dialog.findViewById(R.id.body_bg);
                ImageView imageView = (ImageView) dialog.findViewById(R.id.imgRoku);
                TextView textView = (TextView) dialog.findViewById(R.id.duration);
                TextView textView2 = (TextView) dialog.findViewById(R.id.livText);
                Button button = (Button) dialog.findViewById(R.id.dialog_button_a);
                Button button2 = (Button) dialog.findViewById(R.id.dialog_button_b);
                // Background, button style and both typefaces come from the adapter's activity, so
                // every branch looks the same as long as the activities match.
                appItemHolder.activity.setBodyBackgroundStyle(findViewById);
                appItemHolder.activity.setNormalButtonStyle(button);
                // Each focus listener gets this listener, its button and an index of 0 or 1 that
                // tells the two buttons apart.
                button.setOnFocusChangeListener(new ButtonFocusListener(this, button, 0));
                appItemHolder.activity.setNormalButtonStyle(button2);
                button2.setOnFocusChangeListener(new ButtonFocusListener(this, button2, 1));
                textView.setTypeface(appItemHolder.activity.getFont());
                textView2.setTypeface(appItemHolder.activity.getFontBold());
                button.setTypeface(appItemHolder.activity.getFont());
                button2.setTypeface(appItemHolder.activity.getFont());
                // The lookup key is the channel's EPG map id turned into a string. A null result
                // leaves the image and description unset, but the dialog is already shown and both
                // buttons still get listeners.
                appItem = ApplicationAppModel.getAppItem(String.valueOf(appItemHolder.channel.getEpg_map_id()));
                if (appItem != null) {
                    // Placeholder and error use the same drawable and disk caching is automatic;
                    // these options are built anew on every press.
                    RequestOptions placeholder = new RequestOptions().placeholder(2131231064);
                    RequestOptions error = ((RequestOptions) placeholder).error(2131231064);
                    RequestOptions diskCacheStrategy = ((RequestOptions) error).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                    String appButton = appItem.getAppButton();
                    // Absolute http or https addresses are used as they are. Anything else is
                    // treated as a path and gets the fixed media host prepended, so "/logo.png"
                    // becomes that host followed by "/logo.png".
                    String replace = (appButton.startsWith("http://") || appButton.startsWith("https://")) ? appItem.getAppButton() : "https://media.example" + appItem.getAppButton();
                    // The image request is skipped while the activity is not running, yet the
                    // description below is still set.
                    if (appItemHolder.activity.isActivityRunning) {
                        ImageLoader.load(appItemHolder.activity, replace, DrawableTransitionOptions.withCrossFade(), (RequestOptions) diskCacheStrategy, imageView);
                    }
                    // The description is passed through the activity's stringDecode and lands in
                    // the duration view, while livText only gets the bold font.
                    appItemHolder.activity.stringDecode(textView, appItem.getAppDescription());
                }
                // Codes 0 and 1 are this branch's listener values; appItem is handed to
                // ClickDispatcher even when the lookup returned null.
                button.setOnClickListener(new DismissClickListener(dialog, 0));
                button2.setOnClickListener(new ClickDispatcher(this, dialog, appItem, 1));
                // Returning true consumes the long press, so no ordinary click is fired for it.
                return true;
            case 1:
                // Same flow as case 0, for EpgChannelAdapter rows, with its own views and item
                // variable.
                EpgChannelAdapter movieItemHolder = (EpgChannelAdapter) this.source;
                final Dialog dialog2 = new Dialog(movieItemHolder.activity, 2132017465);
                dialog2.requestWindowFeature(1);
                dialog2.setContentView(2131624017);
                dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("")));
                dialog2.setCancelable(false);
                dialog2.show();
                LinearLayout findViewById2 = (LinearLayout) dialog2.findViewById(R.id.body_bg);
                ImageView imageView2 = (ImageView) dialog2.findViewById(R.id.imgRoku);
                TextView textView3 = (TextView) dialog2.findViewById(R.id.duration);
                TextView textView4 = (TextView) dialog2.findViewById(R.id.livText);
                Button button3 = (Button) dialog2.findViewById(R.id.dialog_button_a);
                Button button4 = (Button) dialog2.findViewById(R.id.dialog_button_b);
                movieItemHolder.activity.setBodyBackgroundStyle(findViewById2);
                movieItemHolder.activity.setNormalButtonStyle(button3);
                button3.setOnFocusChangeListener(new ButtonFocusListener(this, button3, 0));
                movieItemHolder.activity.setNormalButtonStyle(button4);
                button4.setOnFocusChangeListener(new ButtonFocusListener(this, button4, 1));
                textView3.setTypeface(movieItemHolder.activity.getFont());
                textView4.setTypeface(movieItemHolder.activity.getFontBold());
                button3.setTypeface(movieItemHolder.activity.getFont());
                button4.setTypeface(movieItemHolder.activity.getFont());
                // The key again comes from the holder's channel, so the channel must be set on
                // this adapter before a long press.
                appItem2 = ApplicationAppModel.getAppItem(String.valueOf(movieItemHolder.channel.getEpg_map_id()));
                if (appItem2 != null) {
                    RequestOptions placeholder2 = new RequestOptions().placeholder(2131231064);
                    RequestOptions error2 = ((RequestOptions) placeholder2).error(2131231064);
                    RequestOptions diskCacheStrategy2 = ((RequestOptions) error2).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                    String appButton2 = appItem2.getAppButton();
                    String replace2 = (appButton2.startsWith("http://") || appButton2.startsWith("https://")) ? appItem2.getAppButton() : "https://media.example" + appItem2.getAppButton();
                    if (movieItemHolder.activity.isActivityRunning) {
                        ImageLoader.load(movieItemHolder.activity, replace2, DrawableTransitionOptions.withCrossFade(), (RequestOptions) diskCacheStrategy2, imageView2);
                    }
                    movieItemHolder.activity.stringDecode(textView3, appItem2.getAppDescription());
                }
                // Codes 3 and 3 are this branch's listener values, and appItem2 may be null here
                // as well.
                button3.setOnClickListener(new DismissClickListener(dialog2, 3));
                button4.setOnClickListener(new ClickDispatcher(this, dialog2, appItem2, 3));
                return true;
            case 2:
                // Same flow for EventAdapter rows; its item is held in appItem4, not appItem3.
                EventAdapter channelItemHolder = (EventAdapter) this.source;
                final Dialog dialog3 = new Dialog(channelItemHolder.activity, 2132017465);
                dialog3.requestWindowFeature(1);
                dialog3.setContentView(2131624017);
                dialog3.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("")));
                dialog3.setCancelable(false);
                dialog3.show();
                LinearLayout findViewById3 = (LinearLayout) dialog3.findViewById(R.id.body_bg);
                ImageView imageView3 = (ImageView) dialog3.findViewById(R.id.imgRoku);
                TextView textView5 = (TextView) dialog3.findViewById(R.id.duration);
                TextView textView6 = (TextView) dialog3.findViewById(R.id.livText);
                Button button5 = (Button) dialog3.findViewById(R.id.dialog_button_a);
                Button button6 = (Button) dialog3.findViewById(R.id.dialog_button_b);
                channelItemHolder.activity.setBodyBackgroundStyle(findViewById3);
                channelItemHolder.activity.setNormalButtonStyle(button5);
                button5.setOnFocusChangeListener(new ButtonFocusListener(this, button5, 0));
                channelItemHolder.activity.setNormalButtonStyle(button6);
                button6.setOnFocusChangeListener(new ButtonFocusListener(this, button6, 1));
                textView5.setTypeface(channelItemHolder.activity.getFont());
                textView6.setTypeface(channelItemHolder.activity.getFontBold());
                button5.setTypeface(channelItemHolder.activity.getFont());
                button6.setTypeface(channelItemHolder.activity.getFont());
                appItem4 = ApplicationAppModel.getAppItem(String.valueOf(channelItemHolder.channel.getEpg_map_id()));
                if (appItem4 != null) {
                    RequestOptions placeholder3 = new RequestOptions().placeholder(2131231064);
                    RequestOptions error3 = ((RequestOptions) placeholder3).error(2131231064);
                    RequestOptions diskCacheStrategy3 = ((RequestOptions) error3).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                    String appButton3 = appItem4.getAppButton();
                    String replace3 = (appButton3.startsWith("http://") || appButton3.startsWith("https://")) ? appItem4.getAppButton() : "https://media.example" + appItem4.getAppButton();
                    if (channelItemHolder.activity.isActivityRunning) {
                        ImageLoader.load(channelItemHolder.activity, replace3, DrawableTransitionOptions.withCrossFade(), (RequestOptions) diskCacheStrategy3, imageView3);
                    }
                    channelItemHolder.activity.stringDecode(textView5, appItem4.getAppDescription());
                }
                // Codes 6 and 4 are this branch's listener values.
                button5.setOnClickListener(new DismissClickListener(dialog3, 6));
                button6.setOnClickListener(new ClickDispatcher(this, dialog3, appItem4, 4));
                return true;
            default:
                // Any variant other than 0, 1 and 2 is treated as a GuideProgramAdapter row.
                GuideProgramAdapter gameItemHolder = (GuideProgramAdapter) this.source;
                final Dialog dialog4 = new Dialog(gameItemHolder.activity, 2132017465);
                dialog4.requestWindowFeature(1);
                dialog4.setContentView(2131624017);
                dialog4.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("")));
                dialog4.setCancelable(false);
                dialog4.show();
                LinearLayout findViewById4 = (LinearLayout) dialog4.findViewById(R.id.body_bg);
                ImageView imageView4 = (ImageView) dialog4.findViewById(R.id.imgRoku);
                TextView textView7 = (TextView) dialog4.findViewById(R.id.duration);
                TextView textView8 = (TextView) dialog4.findViewById(R.id.livText);
                Button button7 = (Button) dialog4.findViewById(R.id.dialog_button_a);
                Button button8 = (Button) dialog4.findViewById(R.id.dialog_button_b);
                gameItemHolder.activity.setBodyBackgroundStyle(findViewById4);
                gameItemHolder.activity.setNormalButtonStyle(button7);
                button7.setOnFocusChangeListener(new ButtonFocusListener(this, button7, 0));
                gameItemHolder.activity.setNormalButtonStyle(button8);
                button8.setOnFocusChangeListener(new ButtonFocusListener(this, button8, 1));
                textView7.setTypeface(gameItemHolder.activity.getFont());
                textView8.setTypeface(gameItemHolder.activity.getFontBold());
                button7.setTypeface(gameItemHolder.activity.getFont());
                button8.setTypeface(gameItemHolder.activity.getFont());
                appItem3 = ApplicationAppModel.getAppItem(String.valueOf(gameItemHolder.channel.getEpg_map_id()));
                if (appItem3 != null) {
                    RequestOptions placeholder4 = new RequestOptions().placeholder(2131231064);
                    RequestOptions error4 = ((RequestOptions) placeholder4).error(2131231064);
                    RequestOptions diskCacheStrategy4 = ((RequestOptions) error4).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                    String appButton4 = appItem3.getAppButton();
                    String replace4 = (appButton4.startsWith("http://") || appButton4.startsWith("https://")) ? appItem3.getAppButton() : "https://media.example" + appItem3.getAppButton();
                    if (gameItemHolder.activity.isActivityRunning) {
                        ImageLoader.load(gameItemHolder.activity, replace4, DrawableTransitionOptions.withCrossFade(), (RequestOptions) diskCacheStrategy4, imageView4);
                    }
                    gameItemHolder.activity.stringDecode(textView7, appItem3.getAppDescription());
                }
                // Codes 10 and 5 are this branch's values; apart from the adapter cast, they are
                // the only thing that differs between the four branches.
                button7.setOnClickListener(new DismissClickListener(dialog4, 10));
                button8.setOnClickListener(new ClickDispatcher(this, dialog4, appItem3, 5));
                return true;
        }
    }

    /**
     * Stores the adapter and its variant; nothing checks that the two agree.
     */
    public ItemLongClickListener(RecyclerView.Adapter holder, int i) {
        this.variant = i;
        this.source = holder;
    }
}
