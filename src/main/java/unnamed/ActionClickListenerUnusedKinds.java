/*
 * Runs the click action chosen by type against target and data, which the constructor stores once
 * and every click reads unchanged. Only type 2 has a branch. It passes the InitialScreenActivity
 * target, the ProvisioningModel data and the clicked view to the static
 * InitialScreenActivity.onLocationContinueClick. Any other type leaves the click with no effect.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.welvetro.access.activities.InitialScreenActivity;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.PlaybackActivity;
import com.welvetro.access.activities.YFActivity;
import com.welvetro.access.model.epg.ChannelDataModel;
import com.welvetro.access.model.npr.FavoriteMovies;
import com.welvetro.access.model.provisioning.ProvisioningModel;
import com.welvetro.access.model.yondoo.YondooResultModel;

import androidx.leanback.widget.ListRow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import com.welvetro.access.R;

/**
 * Click listener shared by several screens; {@code type} selects the action.
 */
// Kind 2 of ActionClickListener, which nothing in the app constructs (InitialScreenActivity sets its own listener); it reaches a member absent from the tree (a static InitialScreenActivity.onLocationContinueClick). Excluded from the build.
public final class ActionClickListenerUnusedKinds implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 channel card, 1 favorites row, 2 location continue, 3
     * still-watching confirmation, anything else the favorite toggle on the detail screen.
     */
    public final int type;
    /**
     * For type 2 this is cast to InitialScreenActivity at click time, and data is cast to
     * ProvisioningModel.
     */
    public final Object target;
    public final Object data;

    /**
     * target and data must have the types that onClick casts them to for this type, or the click
     * fails with ClassCastException.
     */
    public ActionClickListenerUnusedKinds(int type, Object target, Object data) {
        this.type = type;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(final View view) {
        // Only case 2 exists, so the other values listed for type fall out of the switch without
        // running anything.
        switch (this.type) {
            case 2: {
                // The clicked view is handed on unchanged as the last argument.
                InitialScreenActivity.onLocationContinueClick((InitialScreenActivity) this.target, (ProvisioningModel) this.data, view);
                break;
            }
        }
    }
}
