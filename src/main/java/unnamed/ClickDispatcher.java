/*
 * Handles a click by running one of five actions chosen by kind, and casts the three Object fields
 * to different types for each kind. Kind 0 handles an app tile. While AppActivity.mSelectedIndex
 * is 0, clicking a selected tile deselects and restyles it, then sends the first row's app id
 * order as a favorite reorder; otherwise the click opens the app. Kind 2 stores the clicked index
 * in BrowseRowPresenter's static fields and passes the click to the presenter's listener. Kinds 1,
 * 3, 4 and any other value share one flow: dismiss a dialog, then deep-link to the resolved app
 * model, or, when there is none, tell the user and report the channel to CrashReporter.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;

import com.welvetro.access.activities.AppActivity;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.SplashActivity;
import com.welvetro.access.comman.MyApplication;
import com.welvetro.access.model.apps.ApplicationAppModel;
import com.welvetro.access.model.style.StyleBody;
import com.welvetro.access.model.style.StyleModel;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ListRow;

import com.welvetro.access.R;

import java.util.ArrayList;

import java.util.Locale;

public final class ClickDispatcher implements View.OnClickListener {

    // Selects which click action this listener performs
    public final int kind;
    /**
     * Its type depends on kind: for 0 the AppTileAdapter, for 2 the BrowseRowPresenter, and for
     * every other kind an ItemLongClickListener whose source is the adapter.
     */
    public final Object holder1;
    /**
     * For kind 0 the AppTileHolder, for 2 the RowHeader, and for every other kind the Dialog to
     * dismiss.
     */
    public final Object holder2;
    /**
     * For kind 2 the ListRow passed on to the listener; for every other kind an
     * ApplicationAppModel, which may be null in the dialog cases.
     */
    public final Object payload;

    /**
     * The arguments are stored without checks; a wrong type only fails, as a ClassCastException,
     * when onClick casts it.
     */
    public ClickDispatcher(Object holder1, Object holder2, Object payload, int kind) {
        this.kind = kind;
        this.holder1 = holder1;
        this.holder2 = holder2;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                AppTileAdapter holder = (AppTileAdapter) holder1;
                ApplicationAppModel placeholder = (ApplicationAppModel) payload;
                // A click ends a tile's selection only when mSelectedIndex is 0 and the tile is
                // selected; in any other mode, or on an unselected tile, the click opens the app.
                if (AppActivity.mSelectedIndex == 0L) {
                    AppTileHolder tileHolder = (AppTileHolder) holder2;
                    if (tileHolder.tileLayout.isSelected()) {
                        tileHolder.tileLayout.setSelected(false);
                        tileHolder.tileLayout.clearAnimation();
                        // The focus color comes from the style body, with checkValueIsNull falling
                        // back to #ec7a08. With no style model or no body, the resource color is
                        // used. If a style model exists but has no globals, the background stays
                        // unchanged.
                        StyleModel styleModel = SplashActivity.mStyleModel;
                        if (styleModel != null) {
                            if (styleModel.getGlobals() != null) {
                                StyleBody body = SplashActivity.mStyleModel.getGlobals().getBody();
                                if (body != null) {
                                    tileHolder.tileLayout.setBackgroundColor(Color.parseColor(MasterActivity.checkValueIsNull(body.getFocusColor(), "#ec7a08")));
                                } else {
                                    tileHolder.tileLayout.setBackgroundColor(AppTileAdapter.context.getResources().getColor(2131099720, AppTileAdapter.context.getTheme()));
                                }
                            }
                        } else {
                            tileHolder.tileLayout.setBackgroundColor(AppTileAdapter.context.getResources().getColor(2131099720, AppTileAdapter.context.getTheme()));
                        }
                        // Collect the app ids of the first row in their current order
                        ArrayObjectAdapter firstRow = (ArrayObjectAdapter) ((ListRow) AppsFragment.rowsAdapter.get(0)).getAdapter();
                        ArrayList appIds = new ArrayList<>();
                        // Reads row 0 of AppsFragment.rowsAdapter, so that row must be a ListRow
                        // whose items are all ApplicationAppModel, or the casts throw.
                        for (int index = 0; index < firstRow.size(); index++) {
                            appIds.add(((ApplicationAppModel) firstRow.get(index)).getAppId());

                        }
                        // The list text is flattened into a plain comma list. For example, ids 3,
                        // 7 and 12 give "[3, 7, 12]", then "[3,7,12]", then "3,7,12". The
                        // character class also removes any '.' inside an id.
                        AppTileAdapter.sendFavoriteUpdate(holder, placeholder, "fav_reorder",
                                appIds.toString().replace(", ", ",").replaceAll("[\\[.\\]]", ""));
                    } else {
                        AppTileAdapter.openApp(holder, placeholder);
                    }
                } else {
                    AppTileAdapter.openApp(holder, placeholder);
                }
                break;
            case 1:
                ProgramRowAdapter subscriptionAdapter = (ProgramRowAdapter) ((ItemLongClickListener) holder1).source;
                Dialog subscriptionDialog = (Dialog) holder2;
                // The dialog is dismissed first in every branch, before the model is checked.
                subscriptionDialog.dismiss();
                ApplicationAppModel resolvedAppModel = (ApplicationAppModel) payload;
                // A non-null model sets MyApplication.launching before deepLinkingWinAppModel is
                // called, with the same arguments in each dialog case.
                if (resolvedAppModel != null) {
                    MyApplication.launching = true;
                    subscriptionAdapter.activity.deepLinkingWinAppModel(resolvedAppModel, null, true);
                } else {
                    if (resolvedAppModel == null) {
                        // The string resource is formatted with the channel name and number, where
                        // appending an empty string turns the number into text. Locale.ENGLISH
                        // keeps the output the same on every device locale.
                        subscriptionAdapter.activity.showMessageToUser(String.format(Locale.ENGLISH, subscriptionAdapter.activity.getString(R.string.no_app_associated), subscriptionAdapter.channel.getChannelName(), subscriptionAdapter.channel.getChannelNumber() + ""));
                    }
                    // The Exception is built only to carry the channel id, name and toString to
                    // the report. It is not thrown, so the click finishes normally.
                    CrashReporter.report(new Exception("ChannelProgramAdapter - " + subscriptionAdapter.channel.getChannelId() + " Channel Name:" + subscriptionAdapter.channel.getChannelName() + " " + subscriptionAdapter.channel));
                }
                break;
            case 2:
                BrowseRowPresenter.initialBind = false;
                // The view's tag must print as a decimal integer; any other tag, or a null tag,
                // throws here before the listener runs. Both static fields are set before the
                // listener is called, so it sees the new values.
                BrowseRowPresenter.focusedIndex = Integer.parseInt(view.getTag().toString());
                ItemClickListener arg1 = ((BrowseRowPresenter) holder1).listener;
                RowHeader item = (RowHeader) holder2;
                // The header's title is cast to String, so a header whose title is of another type
                // throws ClassCastException.
                arg1.onItemClick((String) item.title, item.getId(), BrowseRowPresenter.focusedIndex, (ListRow) payload);
                break;
            case 3:
                // Same flow as kind 1, but the source is an EpgChannelAdapter and the report is
                // tagged FullChannelProgramAdapter.
                EpgChannelAdapter epgAdapter = (EpgChannelAdapter) ((ItemLongClickListener) holder1).source;
                Dialog epgDialog = (Dialog) holder2;
                epgDialog.dismiss();
                ApplicationAppModel resolvedAppModel2 = (ApplicationAppModel) payload;
                if (resolvedAppModel2 != null) {
                    MyApplication.launching = true;
                    epgAdapter.activity.deepLinkingWinAppModel(resolvedAppModel2, null, true);
                } else {
                    if (resolvedAppModel2 == null) {
                        epgAdapter.activity.showMessageToUser(String.format(Locale.ENGLISH, epgAdapter.activity.getString(R.string.no_app_associated), epgAdapter.channel.getChannelName(), epgAdapter.channel.getChannelNumber() + ""));
                    }
                    CrashReporter.report(new Exception("FullChannelProgramAdapter - " + epgAdapter.channel.getChannelId() + " Channel Name:" + epgAdapter.channel.getChannelName() + " " + epgAdapter.channel));
                }
                break;
            case 4:
                // Same flow as kind 1 with an EventAdapter source; the report keeps the
                // ChannelProgramAdapter tag.
                EventAdapter channelAdapter = (EventAdapter) ((ItemLongClickListener) holder1).source;
                Dialog channelDialog = (Dialog) holder2;
                channelDialog.dismiss();
                ApplicationAppModel resolvedAppModel3 = (ApplicationAppModel) payload;
                if (resolvedAppModel3 != null) {
                    MyApplication.launching = true;
                    channelAdapter.activity.deepLinkingWinAppModel(resolvedAppModel3, null, true);
                } else {
                    if (resolvedAppModel3 == null) {
                        channelAdapter.activity.showMessageToUser(String.format(Locale.ENGLISH, channelAdapter.activity.getString(R.string.no_app_associated), channelAdapter.channel.getChannelName(), channelAdapter.channel.getChannelNumber() + ""));
                    }
                    CrashReporter.report(new Exception("ChannelProgramAdapter - " + channelAdapter.channel.getChannelId() + " Channel Name:" + channelAdapter.channel.getChannelName() + " " + channelAdapter.channel));
                }
                break;
            default:
                // Any kind outside 0 to 4 ends up here and treats the source as a
                // GuideProgramAdapter, tagging the report FullChannelProgramAdapter.
                GuideProgramAdapter fullChannelAdapter = (GuideProgramAdapter) ((ItemLongClickListener) holder1).source;
                Dialog fullChannelDialog = (Dialog) holder2;
                fullChannelDialog.dismiss();
                ApplicationAppModel resolvedAppModel4 = (ApplicationAppModel) payload;
                if (resolvedAppModel4 != null) {
                    MyApplication.launching = true;
                    fullChannelAdapter.activity.deepLinkingWinAppModel(resolvedAppModel4, null, true);
                } else {
                    if (resolvedAppModel4 == null) {
                        fullChannelAdapter.activity.showMessageToUser(String.format(Locale.ENGLISH, fullChannelAdapter.activity.getString(R.string.no_app_associated), fullChannelAdapter.channel.getChannelName(), fullChannelAdapter.channel.getChannelNumber() + ""));
                    }
                    CrashReporter.report(new Exception("FullChannelProgramAdapter - " + fullChannelAdapter.channel.getChannelId() + " Channel Name:" + fullChannelAdapter.channel.getChannelName() + " " + fullChannelAdapter.channel));
                }
                break;
        }
    }
}
