/*
 * Sends one of two search requests for a SearchResultsController through a Retrofit
 * MiddlewareClient, chosen by i. Mode 0 calls requestSearch with the master activity's loadToken()
 * result and a TaggedHolder2 callback. Any other mode calls submitSearch with
 * AppPrefs.getLoginToken, the query passed twice, and a TextWatcherHolder callback. Both modes add
 * the activity's extra parameters, and both hand the controller and handler on to the callback.
 */
package unnamed;

import android.os.Handler;

import com.welvetro.access.activities.MasterActivity;

public final class TokenRequestRunnable implements Runnable {
    public final SearchResultsController controller;
    public final String query;
    public final Handler handler;
    public final int i;


    public TokenRequestRunnable(SearchResultsController controller, String query, Handler handler, int i) {
        this.i = i;
        this.controller = controller;
        this.query = query;
        this.handler = handler;
    }

    @Override
    public void run() {
        switch (i) {

            case 0: {
                MiddlewareClient service = (MiddlewareClient) ApiClient.createService().create(MiddlewareClient.class);
                MasterActivity master = controller.activity;
                retrofit2.Call<String> call = service.requestSearch
                        (
                                master.loadToken(), query, master.getExtraParameters()
                        );
                // The call is only built here; running it is left to ApiClient.callWhenOnline
                // together with the callback.
                ApiClient.callWhenOnline
                        (
                                master.activity, call, new TaggedHolder2(controller, handler, query, 3)
                        );
                break;
            }

            default: {
                MiddlewareClient service = (MiddlewareClient) ApiClient.createService().create(MiddlewareClient.class);
                MasterActivity master = controller.activity;
                retrofit2.Call<String> call = service.submitSearch
                        (
                                AppPrefs.getLoginToken(master),
                                query,
                                query,
                                master.getExtraParameters()
                        );
                ApiClient
                        .callWhenOnline
                                (
                                        master.activity,
                                        call,
                                        new TextWatcherHolder(controller, handler,
                                                false, 20)
                                );
                break;

            }
        }
    }
}
