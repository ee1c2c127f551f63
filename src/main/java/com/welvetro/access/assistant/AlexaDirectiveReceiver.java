/*
 * Filters the titles saved under "SEARCH_ARRAY" by the words of an Alexa search and opens
 * YFActivity with the matches. Any other directive name is only logged, and a payload without
 * searchText.transcribed is logged and dropped. Every word of the search must appear somewhere in
 * a title, compared case-insensitively as substrings.
 */
package com.welvetro.access.assistant;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.welvetro.access.activities.YFActivity;
import com.welvetro.access.model.yondoo.YondooResultModel;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppLogger;
import unnamed.AppPrefs;

/**
 * Receives the Alexa directives the VSK agent sends (declared in the manifest, guarded by the
 * agent's permission). SearchAndDisplayResults: the free titles of the last landing (kept under
 * "SEARCH_ARRAY") whose title holds every word spoken go to YFActivity as ACTION_SEARCH_DISPLAY.
 */
public class AlexaDirectiveReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!"SearchAndDisplayResults".equals(intent.getStringExtra("directive.name"))) {
            AppLogger.log("Alexa directive not handled: " + intent.getStringExtra("directive.name"));
            return;
        }
        String searchText;
        try {
            searchText = new JSONObject(intent.getStringExtra("directive.payload")).getJSONObject("searchText").getString("transcribed");
        } catch (JSONException e) {
            AppLogger.logException(e);
            return;
        }
        // The activity is started even when nothing matches, with an empty list.
        ArrayList<YondooResultModel> searchedMovies = new ArrayList<>();
        String titles = AppPrefs.getStringPref(context, "SEARCH_ARRAY");
        // An empty preference means no saved titles and skips Gson; otherwise the JSON array is
        // parsed again on each directive.
        for (YondooResultModel movie : titles.isEmpty() ? new YondooResultModel[0] : new Gson().fromJson(titles, YondooResultModel[].class)) {
            // Titles that are null are skipped rather than matched.
            if (movie.getTitle() != null && holdsEveryWord(movie.getTitle(), searchText)) {
                searchedMovies.add(movie);
            }
        }
        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a receiver's context.
        // SINGLE_TOP lets a YFActivity already on top take the new search through onNewIntent
        // instead of stacking another one.
        context.startActivity(new Intent(context, YFActivity.class).setAction("com.example.vskfiretv.ACTION_SEARCH_DISPLAY")
                .putExtra("searchText", searchText).putParcelableArrayListExtra("searchedMovies", searchedMovies)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    private static boolean holdsEveryWord(String title, String words) {
        // Words are split on runs of whitespace and compared in Locale.ROOT lower case. Example:
        // "Star War" matches "The Star Wars Saga" because "war" is inside "wars", while "star
        // trek" fails at "trek".
        for (String word : words.toLowerCase(Locale.ROOT).split("\\s+")) {
            if (!title.toLowerCase(Locale.ROOT).contains(word)) {
                return false;
            }
        }
        return true;
    }
}
