/*
 * Holds the state for several unrelated callback roles in one object, and the kind fixed at
 * construction decides how the three untyped slots are cast. As an EpgCallback, kind 3 parses a
 * search response and posts the results to a Handler. Every other kind treats the response as a
 * favorites list: it updates the shared YFActivity.favoritesList map and toggles buttons on a
 * detail screen. The static visibility check and showAppUpdateDialog serve the update-prompt role:
 * they read stored preferences and start the dialog activity.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.YFActivity;
import com.welvetro.access.app_update.AppUpdateDialogActivity;
import com.welvetro.access.model.AppDeployModel;
import com.welvetro.access.model.npr.MyFavorites;
import com.welvetro.access.model.search.SearchModel;
import com.welvetro.access.model.search.SearchResult;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Calendar;

// One class serving several roles; "kind" selects the role and the three slots hold its state.
public class TaggedHolder2 implements EpgCallback {
   /**
    * Selects which constructor layout and which callback branch apply. Each role reads primary,
    * secondary and tertiary with different types, so casts are valid only for the matching kind.
    * Kind 0 is the app's update prompt: primary the screen, secondary an ActivityTask of it,
    * tertiary the AppDeployModel (showAppUpdateDialog, isAppUpdateVisibleToday).
    */
   public final int kind;

   /**
    * Handler for kind 3; the favorites action string for the default callback branch; the
    * MasterActivity for the update prompt.
    */
   public Object primary;
   /**
    * For kind 3, the query text, read only when building a crash report; in the default branch,
    * the DetailViewHolder whose buttons change.
    */
   public Object secondary;
   /**
    * In the default callback branch, the DetailPresenter that supplies the activity and cdnUrl.
    */
   public Object tertiary;
   public static Boolean isolated;

   /**
    * The parameter order differs from the field order: tertiary comes first and kind comes last.
    */
   public TaggedHolder2(Object tertiary, Object primary, Object secondary, int kind) {
      this.kind = kind;
      this.tertiary = tertiary;
      this.primary = primary;
      this.secondary = secondary;
   }

   /**
    * Returns true only when the current calendar day is later than the stored last-shown day, or
    * none is stored (never shown). The same day, or any parsing failure, yields false.
    */
   public static boolean isAppUpdateVisibleToday(TaggedHolder2 ui) {
      int currentDay;
      int lastVisibleDay;
      try {
         Calendar lastShown = Calendar.getInstance();
         // A missing key yields 0L, the epoch, so any current day compares later and the prompt
         // counts as visible.
         lastShown.setTimeInMillis(MasterActivity.getDefaultPreferences((MasterActivity)ui.primary).getLong("KEY_LAST_APP_UPDATE_SHOW", 0L));
         Calendar now = Calendar.getInstance();
         // year, month and day packed as yyyyMMdd so later dates always compare greater
         String lastVisibleDate = "" + (lastShown.get(Calendar.YEAR) * 10000 + lastShown.get(Calendar.MONTH) * 100 + lastShown.get(Calendar.DATE));
         // For example, month index 2 and day 5 add 205 to year*10000.
         String currentDate = "" + (now.get(Calendar.YEAR) * 10000 + now.get(Calendar.MONTH) * 100 + now.get(Calendar.DATE));
         AppLogger.debug("isAppUpdateVisibleToday: lastVisibleDate=" + lastVisibleDate + ", currentDate=" + currentDate);
         // Parsing these integer strings cannot fail on its own; the catch covers the cast of
         // primary and the preferences read, and any failure hides the prompt.
         currentDay = Integer.parseInt(currentDate);
         lastVisibleDay = Integer.parseInt(lastVisibleDate);
      } catch (Exception e) {
         AppLogger.logException(e);
         return false;
      }

      return currentDay > lastVisibleDay;
   }

   @Override
   public void onFailure(String message, int code, String body) {
      // Any kind other than 3 takes the default branch, which requires tertiary to be a
      // DetailPresenter.
      switch(this.kind) {
      case 3:
         ((Handler)this.primary).post(new ActionRunnable(this, 5));
         break;
      default:
         ((DetailPresenter)this.tertiary).activity.showMessageToUser(message);
      }

   }

   @Override
   public void onSuccess(String response) {
      switch(this.kind) {
      case 3:
         try {
            // Gson returns null for an empty response, which leaves results empty.
            SearchModel model = (SearchModel)new Gson().fromJson(new StringReader(response), TypeToken.get(SearchModel.class));
            ArrayList results = new ArrayList<>();
            if(model != null) {
               try {
                  // A null results list throws here and is caught below, so whatever was collected
                  // is still posted.
                  if(!model.getResults().isEmpty()) {
                     for(SearchResult result : model.getResults()) {
                        if(result != null) {
                           result.setPosterCDN(model.getPosterCDN());
                           results.add(result);
                        }
                     }
                  }
               } catch (Exception e) {
                  AppLogger.logException(e);
               }
            }

            ((Handler)this.primary).post(new DeferredRunnable(this, model, results, 7));
         } catch (Exception e) {
            AppLogger.logException(e);
            CrashReporter.reportException(new Exception(FragmentUtils.append3(new StringBuilder().append(e).append(" Qry="), (String)this.secondary, " Response:\n", response)));
         }
         break;
      default:
         DetailViewHolder holder = (DetailViewHolder)this.secondary;
         DetailPresenter presenter = (DetailPresenter)this.tertiary;
         MasterActivity activity = presenter.activity;
         String cdnUrl = presenter.cdnUrl;

         try {
            MyFavorites favorites = (MyFavorites)new Gson().fromJson(response, MyFavorites.class);
            // If the parsed favorites is null, the entry is already removed when getFavorites
            // throws, and the error is logged at the catch below.
            YFActivity.favoritesList.remove(cdnUrl);
            YFActivity.favoritesList.put(cdnUrl, favorites.getFavorites());
            // After "fav_add" the button's tag becomes "REMOVE"; for any other action it becomes
            // "ADD".
            if(((String)this.primary).equalsIgnoreCase("fav_add")) {
               activity.showMessageToUser(2131951649);
               holder.favoriteButton.setTag("REMOVE");
            } else {
               activity.showMessageToUser(2131952274);
               holder.favoriteButton.setTag("ADD");
            }

            // The watchlist button stays visible only while this CDN still has favorites.
            if(activity.fetchFavoritesFromList(cdnUrl).isEmpty()) {
               holder.watchlistButton.setVisibility(View.GONE);
            } else {
               holder.watchlistButton.setVisibility(View.VISIBLE);
            }
         } catch (Exception e) {
            CrashReporter.logException(e);
         }
      }

   }

   public void showAppUpdateDialog(String title, String message, boolean forceUpdate) {
      Context context;
      Intent intent = new Intent(context = (MasterActivity)this.primary, AppUpdateDialogActivity.class);
      intent.putExtra("isForceUpdate", forceUpdate);
      intent.putExtra("title", title);
      intent.putExtra("message", message);
      intent.putExtra("appDeployModel", (AppDeployModel)this.tertiary);
      intent.setFlags(268435456);
      context.startActivity(intent);
   }
}
