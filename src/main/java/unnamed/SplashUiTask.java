/*
 * Runnable that runs a UI or network step chosen by `taskId`, with `target` as the object acted on
 * and `payload` as its input, cast to the type each case expects. Style cases parse colors from a
 * style body and apply them to views. Case 4 builds a key list and posts case 5 on the given
 * Handler, which installs the keyboard adapter. Cases 8 and 25 issue a Retrofit request and hand
 * the response to a RendererHolder together with the Handler. The default case appends loaded
 * ListRows to a genre row adapter.
 */
package unnamed;

import androidx.leanback.widget.ListRow;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welvetro.access.R;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.ShortCodeLoginActivity;
import com.welvetro.access.activities.SplashActivity;
import com.welvetro.access.activities.SubscriptionActivity;
import com.welvetro.access.activities.TutorialsActivity;
import com.welvetro.access.activities.YFActivity;
import com.welvetro.access.model.epg.ChannelDataModel;
import com.welvetro.access.model.style.StyleBody;
import com.welvetro.access.model.style.StyleSplash;
import com.welvetro.access.model.style.navigation.StyleHospitalityNavigation;
import com.welvetro.access.snavigation.SNavigationActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class SplashUiTask implements Runnable {
    public final int taskId;
    public final Object target;
    public final Object payload;

    public SplashUiTask(int taskId, Object target, Object payload) {
        this.taskId = taskId;
        this.target = target;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.taskId;
        Object payload = this.payload;
        Object target = this.target;
        switch (i) {
            case 0:
                EpgGuideFragment epgGuideFragment = (EpgGuideFragment) target;
                StyleBody styleBody = (StyleBody) payload;
                // The style's focus color colors `contentView`, and its background color colors
                // `rootLayout`.
                epgGuideFragment.contentView.setBackgroundColor(Color.parseColor(MasterActivity.checkValueIsNull(styleBody.getFocusColor(), "#ffffff")));
                epgGuideFragment.rootLayout.setBackgroundColor(Color.parseColor(MasterActivity.checkValueIsNull(styleBody.getBackgroundColor(), "#002856")));
                break;
            case 4:
                SNavigationActivity sNavigationActivity = (SNavigationActivity) target;
                Handler handler2 = (Handler) payload;
                SNavigationActivity sNavigationActivity2 = SNavigationActivity.instance;
                StringBuilder sb = new StringBuilder();
                // Builds "A,B,...,Z,0,...,9", which is split below into 36 single-character keys:
                // the 26 letters first, then the 10 digits.
                for (char c = 'A'; c <= 'Z'; c = (char) (c + 1)) {
                    sb.append(c);
                    sb.append(",");
                }
                for (char c2 = '0'; c2 <= '9'; c2 = (char) (c2 + 1)) {
                    sb.append(c2);
                    sb.append(",");
                }
                if (sb.length() > 0) {
                    // Drops the trailing comma left by the last digit before splitting.
                    sb.deleteCharAt(sb.lastIndexOf(","));
                }
                ArrayList arrayList2 = new ArrayList(Arrays.asList(sb.toString().split(",")));
                // The list is only built here; the adapter is created when the handler runs case 5
                // with this activity and list.
                handler2.post(new SplashUiTask(5, sNavigationActivity, arrayList2));
                break;
            case 5:
                SNavigationActivity sNavigationActivity3 = (SNavigationActivity) target;
                ArrayList arrayList3 = (ArrayList) payload;
                // The adapter is attached to `appGrid` and refreshed before its item listener (a
                // WakeLockHolder with code 16 over the same key list) is set.
                KeyboardAdapter headerAdapter = new KeyboardAdapter(sNavigationActivity3, arrayList3, sNavigationActivity3.keyListener);
                sNavigationActivity3.appGrid.setAdapter(headerAdapter);
                headerAdapter.notifyDataSetChanged();
                headerAdapter.itemListener = new WakeLockHolder(16, sNavigationActivity3, arrayList3);
                break;
            case 6:
                SNavigationActivity sNavigationActivity4 = (SNavigationActivity) target;
                StyleHospitalityNavigation styleHospitalityNavigation = (StyleHospitalityNavigation) payload;
                // Loads the style's top-left logo into `brandImage`.
                ImageLoader.load(SNavigationActivity.instance, styleHospitalityNavigation.getTop_left_logo(), null, null, sNavigationActivity4.brandImage);
                break;
            case 7:
                SNavigationActivity sNavigationActivity5 = (SNavigationActivity) target;
                StyleBody styleBody2 = (StyleBody) payload;
                SNavigationActivity sNavigationActivity6 = SNavigationActivity.instance;
                try {
                    // Both branches end by setting a LEFT_RIGHT gradient from the style's
                    // background color to black, centered at 15 percent across. A background of
                    // any other drawable type is left as it is.
                    if (sNavigationActivity5.detailsLayout.getBackground() instanceof LayerDrawable) {
                        new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor(MasterActivity.checkValueIsNull(styleBody2.getBackgroundColor(), "#002856")), sNavigationActivity5.getResources().getColor(R.color.black, sNavigationActivity5.getTheme()), sNavigationActivity5.getResources().getColor(R.color.black, sNavigationActivity5.getTheme())}).setGradientCenter(0.1f, 0.0f);
                        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor(MasterActivity.checkValueIsNull(styleBody2.getBackgroundColor(), "#002856")), sNavigationActivity5.getResources().getColor(R.color.black, sNavigationActivity5.getTheme()), sNavigationActivity5.getResources().getColor(R.color.black, sNavigationActivity5.getTheme())});
                        gradientDrawable.setGradientCenter(0.15f, 1.0f);
                        sNavigationActivity5.detailsLayout.setBackground(gradientDrawable);
                    } else if (sNavigationActivity5.detailsLayout.getBackground() instanceof GradientDrawable) {
                        GradientDrawable gradientDrawable2 = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor(MasterActivity.checkValueIsNull(styleBody2.getBackgroundColor(), "#002856")), sNavigationActivity5.getResources().getColor(R.color.black, sNavigationActivity5.getTheme()), sNavigationActivity5.getResources().getColor(R.color.black, sNavigationActivity5.getTheme())});
                        gradientDrawable2.setGradientCenter(0.15f, 1.0f);
                        sNavigationActivity5.detailsLayout.setBackground(gradientDrawable2);
                    }
                    // The same font family is applied to every label and to the six genre radios,
                    // and then each radio gets its genre styling.
                    sNavigationActivity5.getCustomFont(sNavigationActivity5.featuredLabel, styleBody2.getFontFamily());
                    sNavigationActivity5.getCustomFont(sNavigationActivity5.titleText, styleBody2.getFontFamily());
                    sNavigationActivity5.getCustomFont(sNavigationActivity5.descriptionText, styleBody2.getFontFamily());
                    sNavigationActivity5.getCustomFont(sNavigationActivity5.metaText, styleBody2.getFontFamily());
                    sNavigationActivity5.getCustomFont(sNavigationActivity5.allRadio, styleBody2.getFontFamily());
                    sNavigationActivity5.getCustomFont(sNavigationActivity5.actionRadio, styleBody2.getFontFamily());
                    sNavigationActivity5.getCustomFont(sNavigationActivity5.comedyRadio, styleBody2.getFontFamily());
                    sNavigationActivity5.getCustomFont(sNavigationActivity5.dramaRadio, styleBody2.getFontFamily());
                    sNavigationActivity5.getCustomFont(sNavigationActivity5.familyRadio, styleBody2.getFontFamily());
                    sNavigationActivity5.getCustomFont(sNavigationActivity5.romanceRadio, styleBody2.getFontFamily());
                    sNavigationActivity5.setGenreStyle(sNavigationActivity5.allRadio);
                    sNavigationActivity5.setGenreStyle(sNavigationActivity5.actionRadio);
                    sNavigationActivity5.setGenreStyle(sNavigationActivity5.comedyRadio);
                    sNavigationActivity5.setGenreStyle(sNavigationActivity5.dramaRadio);
                    sNavigationActivity5.setGenreStyle(sNavigationActivity5.familyRadio);
                    sNavigationActivity5.setGenreStyle(sNavigationActivity5.romanceRadio);
                } catch (Exception e2) {
                    AppLogger.logException(e2);
                }
                break;
            case 8:
                SearchResultsController searchResultsController = (SearchResultsController) target;
                Handler handler3 = (Handler) payload;
                // A service instance is created for each run; the search uses the activity's
                // stored token and extra parameters.
                MiddlewareClient middlewareClient = (MiddlewareClient) ApiClient.createService().create(MiddlewareClient.class);
                MasterActivity masterActivity = searchResultsController.activity;
                retrofit2.Call<String> searchCall = middlewareClient.requestSearch(masterActivity.loadToken(), "", masterActivity.getExtraParameters());
                // The RendererHolder with code 15 carries the controller and the handler, so the
                // search response can be processed and posted back.
                ApiClient.callWhenOnline(masterActivity.activity, searchCall, new RendererHolder(15, searchResultsController, handler3));
                break;
            case 13:
                SubscriptionActivity.onChannelLoaded((SubscriptionActivity) target, (ChannelDataModel) payload);
                break;
            case 23:
                YFActivity.onListLoaded((YFActivity) target, (List) payload);
                break;
            case 24:
                YFActivity.applyBodyStyle((YFActivity) target, (StyleBody) payload);
                break;
            case 25:
                GenreListHolder genreListHolder = (GenreListHolder) target;
                Handler handler4 = (Handler) payload;
                // The genre rows request uses the login token from AppPrefs, and its response goes
                // to a RendererHolder with code 27 that carries the holder and the handler.
                retrofit2.Call<String> genreCall = genreListHolder.controller.requestRows(AppPrefs.getLoginToken(genreListHolder.activity), genreListHolder.activity.getExtraParameters());
                ApiClient.callWhenOnline(genreListHolder.activity, genreCall, new RendererHolder(27, genreListHolder, handler4));
                break;
            // Any `taskId` not listed above lands here, so `target` must be a RendererHolder whose
            // owner is a GenreListHolder, and `payload` must be a list of ListRows; otherwise the
            // casts throw ClassCastException.
            default:
                RendererHolder rendererHolder7 = (RendererHolder) target;
                ArrayList arrayList4 = (ArrayList) payload;
                GenreListHolder genreListHolder2 = (GenreListHolder) rendererHolder7.owner;
                View titleView2 = genreListHolder2.activity.findViewById(R.id.title1);
                // The focus request is skipped when the layout has no title view.
                if (titleView2 != null) {
                    titleView2.requestFocus();
                }
                Iterator it3 = arrayList4.iterator();
                // Rows are appended in list order after any rows the adapter already holds.
                while (it3.hasNext()) {
                    ListRow cardListHolder2 = (ListRow) it3.next();
                    genreListHolder2.rowAdapter.add(cardListHolder2);
                }
                break;
        }
    }
}
