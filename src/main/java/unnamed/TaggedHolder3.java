/*
 * Handles a movie detail request and turns its JSON response into rows for a detail screen. Both
 * callbacks read primary as a Handler and post every UI change through it, while onSuccess also
 * reads secondary as the MovieDetailFragment that receives the parsed model. On success the body
 * is parsed with Gson and stored on the fragment. One adapter each is then built for the detail
 * itself, the cast, similar titles and recommendations, and each non-empty adapter is posted with
 * row index 0 to 3. onSuccess posts ActionRunnable3 code 0 before parsing and code 1 after the
 * rows, and onFailure posts code 2 and then 3 or 4.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import androidx.leanback.widget.ArrayObjectAdapter;
import android.os.Handler;

import com.welvetro.access.model.yondoo.YondooDetailCast;
import com.welvetro.access.model.yondoo.YondooDetailCastCrew;
import com.welvetro.access.model.yondoo.YondooDetailModel;
import com.welvetro.access.model.yondoo.YondooDetailRecommendation;
import com.welvetro.access.model.yondoo.YondooDetailSimilar;

import java.io.StringReader;
import java.util.Iterator;

public final class TaggedHolder3 implements EpgCallback {
   public final int kind;
   public Object primary;
   public Object secondary;

   public TaggedHolder3(int kind, Object primary, Object secondary) {
      super();
      this.kind = kind;
      this.primary = primary;
      this.secondary = secondary;
   }

   /**
    * The flag argument is not stored, and secondary comes before primary here, unlike in the other
    * constructor.
    */
   public TaggedHolder3(Object secondary, Object primary, boolean flag, int kind) {
      this.kind = kind;
      this.secondary = secondary;
      this.primary = primary;
   }

   @Override
   public final void onFailure(String url, int code, String message) {
      // primary must hold a Handler, or this cast throws ClassCastException.
      Handler handler = (Handler)this.primary;
      handler.post(new ActionRunnable3(this, 2));
      // Only code 404 posts action 3. Any other code, including zero or a negative value, posts
      // action 4, and either one runs after action 2.
      if (code == 404) {
         handler.post(new ActionRunnable3(this, 3));
      } else {
         handler.post(new ActionRunnable3(this, 4));
      }

   }

   @Override
   public final void onSuccess(String response) {
      MovieDetailFragment fragment = (MovieDetailFragment)this.secondary;
      Handler handler = (Handler)this.primary;
      // Action 0 is posted before parsing, so it runs whether or not parsing succeeds.
      handler.post(new ActionRunnable3(this, 0));

      try {
         // Malformed JSON throws here and goes to the outer catch, so action 1 is not posted. Gson
         // returns null for an empty body, which leaves movieDetail null.
         YondooDetailModel model = (YondooDetailModel)new Gson().fromJson(new StringReader(response), TypeToken.get(YondooDetailModel.class));
         fragment.movieDetail = model;

         // Errors while building rows are logged by this inner catch, so action 1 is still posted
         // afterwards. For example, a null model fails at the cast check and still reaches action
         // 1.
         try {
            ArrayObjectAdapter adapter;
            if (model != null) {
               adapter = new ArrayObjectAdapter(new DetailPresenter(fragment.activity, 0, fragment.providerName, model.getPosterCDN()));
               adapter.add(fragment.movieDetail);
               if (adapter.size() > 0) {
                  handler.post(new AdapterUpdate(adapter, 0));
               }
            }

            if (fragment.movieDetail.getCastCrew().size() > 0) {
               adapter = new ArrayObjectAdapter(new ContentPresenter(fragment.activity, fragment.providerName, fragment.movieDetail.getPosterCDN()));
               // Flattens every cast entry of every cast and crew group into one adapter. For
               // example, two groups with 3 and 2 cast members give 5 items for row 1.
               Iterator<YondooDetailCastCrew> castCrew = fragment.movieDetail.getCastCrew().iterator();

               while(castCrew.hasNext()) {
                  for (YondooDetailCast cast : castCrew.next().getCast()) {
                     adapter.add(cast);
                  }
               }

               // Groups with empty cast lists can leave this adapter empty even when castCrew is
               // not, so an empty row is never posted.
               if (adapter.size() > 0) {
                  handler.post(new AdapterUpdate(adapter, 1));
               }
            }

            // Similar titles go to row 2 and recommendations to row 3. Both use ViewHolderContext
            // and differ only in its last argument, 3 versus 2.
            if (fragment.movieDetail.getSimilar().size() > 0) {
               adapter = new ArrayObjectAdapter(new ViewHolderContext(fragment.activity, fragment.movieDetail.getPosterCDN(), 3));
               for (YondooDetailSimilar similar : fragment.movieDetail.getSimilar()) {
                  adapter.add(similar);
               }

               if (adapter.size() > 0) {
                  handler.post(new AdapterUpdate(adapter, 2));
               }
            }

            // An exception in any earlier row skips this row and the rows after it, because all
            // four share one try block.
            if (fragment.movieDetail.getRecommendations().size() > 0) {
               adapter = new ArrayObjectAdapter(new ViewHolderContext(fragment.activity, fragment.movieDetail.getPosterCDN(), 2));
               for (YondooDetailRecommendation recommendation : fragment.movieDetail.getRecommendations()) {
                  adapter.add(recommendation);
               }

               if (adapter.size() > 0) {
                  handler.post(new AdapterUpdate(adapter, 3));
               }
            }
         } catch (Exception error) {
            AppLogger.logError(error);
         }

         // This is posted to the same handler after every row update, so it runs after them.
         handler.post(new ActionRunnable3(this, 1));
      } catch (Exception error) {
         AppLogger.logError(error);
      }
   }
}
