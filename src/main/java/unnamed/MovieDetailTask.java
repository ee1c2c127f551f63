/*
 * Builds the getMovieDetail call from the fields set at construction and hands it to
 * ApiClient.callWhenOnline, with TaggedHolder3 as the callback. The task itself never reads the
 * response.
 */
package unnamed;

import android.os.Handler;

/**
 * Fetches the details of one free movie for MovieDetailFragment off the main thread; the answer is
 * parsed by TaggedHolder3, which posts the detail, cast, similar and recommendation rows through
 * the handler.
 */
public final class MovieDetailTask implements Runnable {
    public final MovieDetailFragment fragment;
    public final MiddlewareClient api;
    public final String movieId;
    public final String provider;
    public final Handler handler;

    public MovieDetailTask(MovieDetailFragment fragment, MiddlewareClient api, String movieId, String provider, Handler handler) {
        this.fragment = fragment;
        this.api = api;
        this.movieId = movieId;
        this.provider = provider;
        this.handler = handler;
    }

    @Override
    public void run() {
        // The token and the extras are read when run() executes, not when the task is built, so a
        // login between the two is picked up.
        retrofit2.Call<String> call = api.getMovieDetail(AppPrefs.getLoginToken(fragment.activity), movieId, provider,
                fragment.activity.getExtraParameters());
        ApiClient.callWhenOnline(fragment.activity, call, new TaggedHolder3(fragment, handler, false, 0));
    }
}
