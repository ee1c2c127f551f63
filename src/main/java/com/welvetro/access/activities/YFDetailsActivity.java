/*
 * Opens a full-screen movie detail view that hosts a MovieDetailFragment. Callers build the launch
 * Intent with one of four static factories. Each factory puts the title under "MOVIE" and a
 * "COMEFROM" int. It then adds either a YondooResultModel under "DATA" or a provider String under
 * "PROVIDER". onCreate inflates the container layout, hides the top header, stores the detail
 * container in a static field and adds the fragment. A back press returns RESULT_OK and closes the
 * activity.
 */
package com.welvetro.access.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.leanback.widget.ListRow;

import com.welvetro.access.R;
import com.welvetro.access.model.yondoo.YondooResultModel;

import unnamed.ItemClickListener;
import unnamed.MovieDetailFragment;

public class YFDetailsActivity extends MasterActivity implements ItemClickListener {

    /**
     * The field is static and is reassigned in each onCreate, so it refers to the container of the
     * instance created most recently.
     */
    public static RelativeLayout yfDetailContainer;
    private LinearLayout topHeader;

    public static Intent createIntentYondoo(Context mContext, String title, YondooResultModel model) {
        Intent mIntent = new Intent(mContext, YFDetailsActivity.class);
        mIntent.putExtra("MOVIE", title);
        mIntent.putExtra("DATA", model);
        // COMEFROM is fixed at 0 here, while the ForSearch variants take the value from the
        // caller.
        mIntent.putExtra("COMEFROM", 0);
        return mIntent;
    }

    public static Intent createIntentYondooForSearch(Context mContext, String title, YondooResultModel model, int comeFrom) {
        Intent mIntent = new Intent(mContext, YFDetailsActivity.class);
        mIntent.putExtra("MOVIE", title);
        mIntent.putExtra("DATA", model);
        mIntent.putExtra("COMEFROM", comeFrom);
        return mIntent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        setTheme(R.style.FavouriteDetailsTheme);
        generateScreenOpen("MovieDetail", getClass().getSimpleName());
        yfDetailContainer = findViewById(R.id.yfDetailContainer);
        topHeader = findViewById(R.id.top_header);
        topHeader.setVisibility(View.GONE);
        // The bundle is null only on first creation. On recreation the FragmentManager restores
        // the fragment already added, so adding it again would place a second copy in the
        // container.
        if (savedInstanceState == null) {
            MovieDetailFragment detailFragment = new MovieDetailFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // operation 1 adds the fragment to the container
            transaction.add(R.id.fragment_container, detailFragment, null);
            transaction.commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The transition animations are set each time the activity resumes, including on first
        // display.
        overridePendingTransition(R.anim.anim_transition, R.anim.anim_slide_main_out_left);
    }

    @Override
    public void handleOnBackPressed() {
        // RESULT_OK reaches a caller that started this activity for a result, and finish then
        // closes the screen.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onItemClick(String url, long id, int position, ListRow holder) {


    }

    /**
     * Same extras as the model overload, except a provider String under "PROVIDER" takes the place
     * of the "DATA" model.
     */
    public static Intent createIntentYondooForSearch(Context mContext, String title, String provider, int comeFrom) {
        Intent mIntent = new Intent(mContext, YFDetailsActivity.class);
        mIntent.putExtra("MOVIE", title);
        mIntent.putExtra("PROVIDER", provider);
        mIntent.putExtra("COMEFROM", comeFrom);
        return mIntent;
    }

    public static Intent createIntentYondoo(Context mContext, String title, String provider) {
        Intent mIntent = new Intent(mContext, YFDetailsActivity.class);
        mIntent.putExtra("MOVIE", title);
        mIntent.putExtra("PROVIDER", provider);
        mIntent.putExtra("COMEFROM", 0);
        return mIntent;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
