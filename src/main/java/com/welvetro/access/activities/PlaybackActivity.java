/*
 * Thin activity that registers itself as the current activity, records a screen-open event and
 * puts the playback fragment into its container.
 */
package com.welvetro.access.activities;

import android.os.Bundle;

import com.welvetro.access.R;
import com.welvetro.access.fragment.PlaybackVideoFragment;

/**
 * Plays a list of free movies or favourites (J8): hosts PlaybackVideoFragment, which reads the
 * playlist from this activity's intent (movie_list, favorite_list, isFavoriteList, provider,
 * current_position, isNPRProvider). Favourite changes made in the player go through
 * MasterActivity.favorite.
 */
public class PlaybackActivity extends MasterActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inherited field is set before the fragment is attached.
        activity = this;
        setContentView(R.layout.activity_fragment_container);
        generateScreenOpen("Playback", getClass().getSimpleName());
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one, and adding another would stack a second player.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new PlaybackVideoFragment())
                    .commit();
        }
    }
}
