/*
 * Restyles each Exit and Cancel row after leanback binds it, using the exit section of
 * SplashActivity's static style model. One colour goes to both the title and the description
 * views. The font family needs the fragment's host to be a MasterActivity and is skipped
 * otherwise. The style is read again on every bind, so rebound rows are restyled the same way.
 */
package unnamed;

import android.graphics.Color;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.GuidedAction;
import androidx.leanback.widget.GuidedActionsStylist;

import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.SplashActivity;
import com.welvetro.access.model.style.StyleExit;

/**
 * Actions stylist of the exit prompt: the Exit and Cancel rows take the text colour and font of
 * the server's exit style when one is loaded.
 */
public class ExitActionsFactory extends GuidedActionsStylist {
    /**
     * Used only to reach the host activity at bind time; the host is looked up on each bind.
     */
    public final ExitGuidedStepFragment fragment;

    public ExitActionsFactory(ExitGuidedStepFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, GuidedAction action) {
        super.onBindViewHolder(vh, action);
        try {
            StyleExit styleExit = SplashActivity.mStyleModel == null ? null : SplashActivity.mStyleModel.getExit();
            if (styleExit == null) {
                return;
            }
            // checkValueIsNull supplies white as the fallback. A bad colour string throws into the
            // catch, so no view of that row gets the colour or the font.
            int color = Color.parseColor(MasterActivity.checkValueIsNull(styleExit.getTextColor(), "#ffffff"));
            FragmentActivity host = fragment.getActivity();
            if (vh.getTitleView() != null) {
                vh.getTitleView().setTextColor(color);
                if (host instanceof MasterActivity) {
                    ((MasterActivity) host).getCustomFont(vh.getTitleView(), styleExit.getFontFamily());
                }
            }
            if (vh.getDescriptionView() != null) {
                vh.getDescriptionView().setTextColor(color);
                if (host instanceof MasterActivity) {
                    ((MasterActivity) host).getCustomFont(vh.getDescriptionView(), styleExit.getFontFamily());
                }
            }
        } catch (Exception e) {
            AppLogger.error(e);
        }
    }
}
