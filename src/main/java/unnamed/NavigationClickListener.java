package unnamed;

import androidx.leanback.widget.Presenter;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.welvetro.access.R;
import com.welvetro.access.activities.AppActivity;
import com.welvetro.access.activities.LiveTVActivity;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.SearchActivity;
import com.welvetro.access.activities.WebActivity;
import com.welvetro.access.activities.YFActivity;
import com.welvetro.access.model.login.LoginUserDatum;
import com.welvetro.access.model.style.navigation.ActionModel;

import java.util.ArrayList;

/**
 * One listener class serves two click paths chosen by mode: 0 for navigation actions and any other
 * value for the leanback adapter.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final Object target;
    public final int position;
    public final Object item;
    public final int mode;

    public NavigationClickListener(Object target, int position, Object item, int mode) {
        this.mode = mode;
        this.target = target;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        final int mode = this.mode;
        final Object item = this.item;
        final int position = this.position;
        final Object target = this.target;
        switch (mode) {
            case 0:
                {
                    final ActionModel model = (ActionModel) item;
                    final ActionAdapter adapter = (ActionAdapter) target;
                    final MasterActivity activity = adapter.activity;
                    {
                        // Positions 0 and 8 do not change the highlighted item; the others do and
                        // redraw the whole list.
                        if (position != 0 && position != 8) {
                            adapter.selectedId = "" + model.getStyleScreen().getId();
                            adapter.notifyItemRangeChanged(0, ((ArrayList) adapter.items).size());
                        }
                        // The screen id selects the action; the checks run in this order, so a
                        // title containing "On Demand" is tested only after ids "1" to "3" fail.
                        if (model.getStyleScreen().getId().equalsIgnoreCase("1")) {
                            // The EPG player is paused by a broadcast limited to this package
                            // before leaving the screen.
                            activity.sendBroadcast(
                                    new Intent("ACTION_EPG_PLAYER_PAUSE")
                                            .setPackage(activity.getPackageName()));
                            // Search opens for a result with request code 2.
                            activity.startActivityForResult(
                                    new Intent(activity, SearchActivity.class), 2);
                            YFActivity.stopTrailer();
                        } else if (model.getStyleScreen().getId().equalsIgnoreCase("2")) {
                            // Clicking the item for the activity already shown does nothing, so no
                            // second copy is stacked.
                            if (activity.getCurrentActivity()
                                    .equals(YFActivity.class.getCanonicalName())) {
                                return;
                            }
                            activity.sendBroadcast(
                                    new Intent("ACTION_EPG_PLAYER_PAUSE")
                                            .setPackage(activity.getPackageName()));
                            final Intent intent = new Intent(activity, YFActivity.class);
                            intent.putExtra("MODE", 1);
                            activity.startActivity(intent);
                        } else if (model.getStyleScreen().getId().equalsIgnoreCase("3")) {
                            if (activity.getCurrentActivity()
                                    .equals(com.welvetro.access.activities.LiveTVActivity.class
                                            .getCanonicalName())) {
                                return;
                            }
                            activity.sendBroadcast(
                                    new Intent("ACTION_EPG_PLAYER_PAUSE")
                                            .setPackage(activity.getPackageName()));
                            final Intent intent = new Intent(activity, LiveTVActivity.class);
                            intent.putExtra("MODE", 1);
                            activity.startActivity(intent);
                            // The trailer is released, not just stopped, when going to live TV.
                            YFActivity.realeseTrailer();
                        } else if (model.getStyleScreen().getTitle().contains("On Demand")) {
                            final Intent intent = new Intent(activity, WebActivity.class);
                            intent.putExtra(
                                    "URL", String.valueOf(model.getStyleScreen().getUrl()));
                            activity.startActivity(intent);
                            YFActivity.realeseTrailer();
                        } else if (model.getStyleScreen().getId().equalsIgnoreCase("4")) {
                            if (activity.getCurrentActivity()
                                    .equals(AppActivity.class.getCanonicalName())) {
                                return;
                            }
                            activity.sendBroadcast(
                                    new Intent("ACTION_EPG_PLAYER_PAUSE")
                                            .setPackage(activity.getPackageName()));
                            activity.startActivity(new Intent(activity, AppActivity.class));
                            YFActivity.realeseTrailer();
                        } else if (model.getStyleScreen().getTitle().contains("toaster")) {
                            final Dialog dialog = new Dialog(activity);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.dialog_item_about_us);
                            dialog.getWindow()
                                    .setBackgroundDrawable(
                                            new ColorDrawable(Color.parseColor("#00000000")));
                            dialog.show();
                            final TextView textView_dialog_aboutus_toaster =
                                    (TextView) dialog.findViewById(R.id.textView_dialog_aboutus_toaster);
                            final TextView textView_dialog_aboutus_version =
                                    (TextView) dialog.findViewById(R.id.textView_dialog_aboutus_version);
                            final Button button_dialog_aboutus_Ok =
                                    (Button) dialog.findViewById(R.id.button_dialog_aboutus_Ok);
                            button_dialog_aboutus_Ok
                                    .setOnClickListener(new DialogDismissListener(dialog, 0));
                            // The stored login must be present here, since its names are read with
                            // no null check.
                            final LoginUserDatum user = AppPrefs.getLoginUserDatum(activity);
                            textView_dialog_aboutus_toaster.setText(
                                    user.getFirstname() + " " + user.getLastname());
                            textView_dialog_aboutus_version.setText(
                                    Html.fromHtml(
                                            "<font color="
                                                    + activity.getResources()
                                                            .getColor(
                                                                    R.color
                                                                            .text_color_light,
                                                                    activity.getTheme())
                                                    + ">Version: </font><font color="
                                                    + activity.getResources()
                                                            .getColor(
                                                                    R.color.text_color,
                                                                    activity.getTheme())
                                                    + ">"
                                                    + "1.8.80"
                                                    + "</font><br><font color="
                                                    + activity.getResources()
                                                            .getColor(
                                                                    R.color
                                                                            .text_color_light,
                                                                    activity.getTheme())
                                                    + "> Date: </font><font color="
                                                    + activity.getResources()
                                                            .getColor(
                                                                    R.color.text_color,
                                                                    activity.getTheme())
                                                    + ">"
                                                    + activity.getString(R.string.app_build_date)
                                                    + "</font>"
                                                    + "<br><font color="
                                                    + activity.getResources()
                                                            .getColor(
                                                                    R.color
                                                                            .text_color_light,
                                                                    activity.getTheme())
                                                    + "> Release Notes: </font><br><font color="
                                                    + activity.getResources()
                                                            .getColor(
                                                                    R.color.text_color,
                                                                    activity.getTheme())
                                                    + ">"
                                                    + activity.getString(R.string.release_notes)
                                                    + "</font>"));
                            YFActivity.stopTrailer();
                        } else {
                            activity.showMessageToUser(R.string.coming_soon);
                        }
                        // Live TV resources are released after any navigation started from the
                        // live TV screen, even when the action only shows a message.
                        if (activity.getCurrentActivity()
                                .equals(
                                        LiveTVActivity
                                                .class
                                                .getCanonicalName())) {
                            LiveTVActivity.release();
                        }
                    }
                    return;
                }
            default:
                {
                    final androidx.leanback.widget.a adapter = (androidx.leanback.widget.a) target;
                    {
                        // The clicked item is fetched by position before the listener check, and
                        // reaches the listener only when it is set.
                        final Object item2 = adapter.b.a(position);
                        if (adapter.D.b != null) {
                            final Presenter.ViewHolder vh = (Presenter.ViewHolder) item;
                            final ItemBridge rowHolder = adapter.c.c;
                            final ItemClickListener listener = rowHolder.itemClickListener;
                            if (listener != null) {
                                listener.onItemClicked(vh, item2, rowHolder, rowHolder.row);
                            }
                        }
                    }
                    return;
                }
        }
    }
}
