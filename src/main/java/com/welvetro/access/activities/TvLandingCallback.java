/*
 * Turns the raw subscription-landing response into a SubscriptionModel and hands the outcome to a
 * MasterActivity.SubscriptionTvLandingAPICallBack on the activity's UI thread. onSuccess parses
 * with Gson on whatever thread calls it, then posts either the model or a parse error to the
 * screen. onFailure posts the network error through unchanged.
 */
package com.welvetro.access.activities;

import com.google.gson.Gson;
import com.welvetro.access.model.subscription.SubscriptionModel;

import unnamed.CrashReporter;
import unnamed.EpgCallback;

/**
 * Answer of MasterActivity.loadSubscriptionTvLanding: the SubscriptionModel (or the error) is
 * handed to the screen's callback on the main thread.
 */
public final class TvLandingCallback implements EpgCallback {
    public final MasterActivity activity;
    public final MasterActivity.SubscriptionTvLandingAPICallBack callback;

    public TvLandingCallback(MasterActivity activity, MasterActivity.SubscriptionTvLandingAPICallBack callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        // Any exception from parsing, Gson's syntax errors included, is reported with the whole
        // response appended and then passed to the screen as a failure.
        try {
            SubscriptionModel model = new Gson().fromJson(response, SubscriptionModel.class);
            activity.runOnUiThread(() -> deliverSubscription(callback, model));
        } catch (Exception e) {
            CrashReporter.report(new Exception(e + " Response:\n" + response));
            activity.runOnUiThread(() -> deliverError(callback, e));
        }
    }

    @Override
    public void onFailure(String message, int code, String url) {
        activity.runOnUiThread(() -> callback.onFailure(message, code, url));
    }

    public static void deliverSubscription(MasterActivity.SubscriptionTvLandingAPICallBack callback, SubscriptionModel model) {
        callback.onSuccess(model);
    }

    public static void deliverError(MasterActivity.SubscriptionTvLandingAPICallBack callback, Exception error) {
        // A null exception message becomes the text "null". Code 0 and the path
        // "subscription/landing" are sent because a parse error has no HTTP status or URL of its
        // own.
        callback.onFailure(String.valueOf(error.getMessage()), 0, "subscription/landing");
    }
}
