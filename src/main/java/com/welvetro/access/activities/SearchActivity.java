/*
 * Shows a search text field and adds SearchFragment on a fresh start. The field and the
 * searchQuery builder are public fields, and Back always closes the screen with RESULT_OK.
 */
package com.welvetro.access.activities;

import android.os.Bundle;
import android.widget.EditText;

import com.welvetro.access.R;

import unnamed.SearchFragment;

/**
 * Search screen of the top-navigation home (menu entry "1"): a search text and the SearchFragment
 * grid of results with its details panel.
 */
public class SearchActivity extends MasterActivity {
    public EditText searchInput;
    public final StringBuilder searchQuery = new StringBuilder();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        generateScreenOpen("Search", getClass().getSimpleName());
        searchInput = findViewById(R.id.search_text);
        // Skipped after recreation, when the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.search_fragment_container, new SearchFragment())
                    .commit();
        }
    }

    @Override
    public void handleOnBackPressed() {
        // RESULT_OK is returned however the search ended.
        setResult(RESULT_OK);
        finish();
    }
}
