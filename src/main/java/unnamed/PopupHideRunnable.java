/*
 * Runs one of eight UI or network actions, chosen by an integer type, on a target and two
 * arguments whose classes depend on that type. Types 0 and 1 update an EPG guide fragment, 2 shows
 * search results, 3 and 4 call into the subscription activity, 5 and 6 send a request for a
 * fragment, and 7 wires a key listener and marks a movie as favorite. The objects are held as
 * plain Object and cast only in run, so a wrong class fails only when the task runs.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.BaseCardView;
import androidx.media3.common.Format;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import com.welvetro.access.R;
import com.welvetro.access.activities.SubscriptionActivity;
import com.welvetro.access.model.search.SearchModel;
import com.welvetro.access.model.style.StyleFullscreen;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import androidx.media3.exoplayer.ExoPlayer;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

public final class PopupHideRunnable
        implements Runnable {
    /**
     * Arguments are stored as given; the type comes last, and target, arg1 and arg2 must have the
     * classes that the type's branch casts them to.
     */
    public PopupHideRunnable(Object obj, Object obj1, Object obj2, int type) {
        this.type = type;
        this.target = obj;
        this.arg1 = obj1;
        this.arg2 = obj2;
    }

    @Override
    public void run() {
        // A type outside 0 to 7 matches no case, so run does nothing.
        switch (this.type) {
            case 0:
                EpgGuideFragment context = (EpgGuideFragment) this.target;
                StyleFullscreen style = (StyleFullscreen) this.arg1;
                RequestOptions requestOptions = (RequestOptions) this.arg2;
                // Loads the style's banner into the guide's background image with a cross-fade and
                // the given request options.
                ImageLoader.loadImage(context.backgroundImage.getContext(), style.getBannerImage(), DrawableTransitionOptions.withCrossFade(), requestOptions, context.backgroundImage);
                break;
            // Writes the calendar's time, formatted with arg1, into the side navigation title and
            // sets the activity's font on it.
            case 1:
                ((EpgGuideFragment) target).sideNavTitleView.setText(((SimpleDateFormat) arg1).format(((Calendar) arg2).getTime()));
                ((EpgGuideFragment) target).sideNavTitleView.setTypeface(((EpgGuideFragment) target).activity.getFont());
                break;
            case 2:
                final SearchModel searchModel = (SearchModel) arg1;
                final java.util.ArrayList allResults = (ArrayList) arg2;
                // The controller is read from the holder's secondary field, so target must be a
                // TextWatcherHolder.
                final SearchResultsController controller = ((SearchResultsController) ((TextWatcherHolder) target).secondary);
                controller.progressBar.setVisibility(View.INVISIBLE);
                // Hides the progress and loading views and attaches the controller's text watcher
                // before any result or error is shown.
                controller.searchInput.addTextChangedListener(controller.textWatcher);
                controller.loadingContainer.setVisibility(View.GONE);
                // An error shows the no-results text with the model's message, hides subtitle and
                // poster, and skips onResultsLoaded.
                if (searchModel.getError() != null) {
                    controller.titleView.setText(controller.activity.getString(R.string.no_results_with_message, searchModel.getMessage()));
                    controller.hintView.setText(R.string.try_different_keywords);
                    controller.subtitleView.setVisibility(View.GONE);
                    controller.posterView.setVisibility(View.GONE);
                    break;
                }
                SearchResultsController.onResultsLoaded(controller, allResults, searchModel.getHints());
                break;
            case 3:
                // Passes the string and the integer on to the activity's subscription lookup.
                SubscriptionActivity.invokeGetSubscriptionInfo((SubscriptionActivity) target, (String) arg1, (Integer) arg2);
                break;
            case 4:
                SubscriptionActivity.getCurrentDateTimeLambda10((SubscriptionActivity) target, (SimpleDateFormat) (arg1), (java.util.Calendar) (arg2));
                break;
            case 5:
                TutorialsRowsFragment playerHost = (TutorialsRowsFragment) target;
                MiddlewareClient middlewareClient = (MiddlewareClient) arg1;
                Handler handler = (Handler) arg2;
                // Builds the request with the stored login token and the activity's extra
                // parameters, then hands it to callWhenOnline with a holder that carries the
                // fragment and the handler.
                retrofit2.Call<String> hostCall = middlewareClient.buildCall(AppPrefs.getLoginToken(playerHost.activity), playerHost.activity.getExtraParameters());
                ApiClient.callWhenOnline(playerHost.activity, hostCall, new TextWatcherHolder(playerHost, handler, false, 25));
                break;
            case 6:
                TutorialFragment tutorialFragment = ((TutorialFragment) target);
                MiddlewareClient middlewareClient1 = (MiddlewareClient) this.arg1;
                Handler handler1 = (Handler) this.arg2;
                retrofit2.Call<String> call = middlewareClient1.buildCall(AppPrefs.getLoginToken(tutorialFragment.activity), tutorialFragment.activity.getExtraParameters());
                // Same request flow as type 5, but the response goes to a RendererHolder;
                // TutorialFragment starts this type on a background executor.
                ApiClient.callWhenOnline(tutorialFragment.activity, call, new RendererHolder(20, tutorialFragment, handler1));
                break;
            case 7:
                final TextView textView = (TextView) this.target;
                final BaseCardView baseCardView = (BaseCardView) this.arg1;
                final Movie movie1 = (Movie) this.arg2;
                // Gives the text view a key listener bound to the card, then marks the movie as
                // favorite.
                textView.setOnKeyListener(new KeyListener(baseCardView, 8));
                movie1.favorite = true;
                break;
        }
    }

    /**
     * Selects the branch in run and is fixed at construction.
     */
    public final int type;
    public final Object target;
    public final Object arg1;
    public final Object arg2;

}
