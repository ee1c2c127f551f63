/*
 * Hosts the cast detail fragment with the top header hidden. Callers build the launching intent
 * with one of the two createIntentCast factories, which differ in whether a provider name and
 * poster or a whole result model travel with the cast data.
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

import unnamed.CastFragment;
import unnamed.ItemClickListener;

public class YFCastActivity extends MasterActivity implements ItemClickListener {
    /**
     * Static, so it holds the container from the most recent onCreate.
     */
    public static RelativeLayout yfCastContainer;
    private LinearLayout topHeader;

    /**
     * Puts the cast data, provider name, poster and origin code under the CAST, PROVIDER, POSTER
     * and COMEFROM extras.
     */
    public static Intent createIntentCast(Context getContext, String castData, String castName, String POSTER, int comeFrom) {
        Intent intent = new Intent(getContext, YFCastActivity.class);
        intent.putExtra("CAST", castData);
        intent.putExtra("PROVIDER", castName);
        intent.putExtra("POSTER", POSTER);
        intent.putExtra("COMEFROM", comeFrom);

        return intent;
    }

    /**
     * Sends the result model under DATA in place of PROVIDER and POSTER; the CAST and COMEFROM
     * keys match the other factory.
     */
    public static Intent createIntentCast(Context getContext, String castData, YondooResultModel resultModel, int comeFrom) {
        Intent intent = new Intent(getContext, YFCastActivity.class);
        intent.putExtra("CAST", castData);
        intent.putExtra("DATA", resultModel);
        intent.putExtra("COMEFROM", comeFrom);
        return intent;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void handleOnBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yf_cast_screen);
        setTheme(R.style.AppTheme);
        generateScreenOpen("CastDetail", getClass().getSimpleName());


        yfCastContainer = findViewById(R.id.yf_cast_container);
        topHeader = findViewById(R.id.topHeader);
        topHeader.setVisibility(View.GONE);

        // Adds the fragment only on first creation, since the FragmentManager restores it after
        // recreation.
        if (savedInstanceState == null) {
            CastFragment yfDetailsSupportFragment = new CastFragment();
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            // fragment open transition
            transaction.setTransition(4097);
            transaction.add(R.id.yf_cast_fragment_container, yfDetailsSupportFragment, null);
            transaction.commit();
        }
    }

    @Override
    public void onItemClick(String model, long row, int index, ListRow viewHolder) {


    }

}
