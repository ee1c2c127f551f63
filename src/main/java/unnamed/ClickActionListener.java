/*
 * Handles clicks for a detail screen, with the action code fixed at construction choosing the
 * behaviour. Action 0 leaves the screen: it clears the static video state on YFActivity, picks a
 * destination from the provisioned franchise, the skin id and layout and the COMEFROM extra of the
 * current intent, and starts it with a scene transition. Any other code opens a dialog with the
 * cast biography, styled from the reader style loaded at splash when one exists.
 */
package unnamed;

import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welvetro.access.R;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.SearchActivity;
import com.welvetro.access.activities.SplashActivity;
import com.welvetro.access.activities.YFActivity;
import com.welvetro.access.comman.MyApplication;
import com.welvetro.access.hospitality.FreeAccessActivity;
import com.welvetro.access.model.style.StyleModel;
import com.welvetro.access.model.style.StyleReader;
import com.welvetro.access.snavigation.SNavigationActivity;

public final class ClickActionListener implements View.OnClickListener {
    public final int action;
    public final DetailPresenter owner;

    public ClickActionListener(DetailPresenter owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: {
                DetailPresenter presenter = this.owner;
                MasterActivity activity = presenter.activity;
                activity.generateClickEvent("Exit", "MovieDetail");
                // Clears the static video card and URL held on YFActivity before leaving; the
                // redirect branches below clear them again.
                YFActivity.videoCardView = null;
                YFActivity.videoUrl = null;
                Intent intent = new Intent(activity, YFActivity.class);
                // A COMEFROM of 1 changes the target in every branch; a missing extra reads as 0.
                int comeFrom = presenter.activity.getIntent().getIntExtra("COMEFROM", 0);

                // Hospitality/Snavigation redirects
                String franchise = AppPrefs.getProvisioningModel(activity).getFranchise();
                String skinId = MyApplication.getSkinId();
                String layout = MyApplication.getSkinLayout().trim();
                // Hospitality goes to FreeAccessActivity in mode 1 with index 3 and id "2"; for
                // COMEFROM 1 a second putExtra with the same keys overwrites these with index 5
                // and id "1".
                if (MyApplication.isHospitality(franchise, skinId, layout)) {
                    YFActivity.videoCardView = null;
                    YFActivity.videoUrl = null;
                    intent = new Intent(activity, FreeAccessActivity.class);
                    intent.putExtra("MODE", 1);
                    intent.putExtra("SELECTED_INDEX", 3);
                    intent.putExtra("SELECTED_ID", "2");
                    if (comeFrom == 1) {
                        intent.putExtra("SELECTED_INDEX", 5);
                        intent.putExtra("SELECTED_ID", "1");
                    }
                } else if (MyApplication.isSnavigation(franchise, skinId, layout)) {
                    YFActivity.videoCardView = null;
                    YFActivity.videoUrl = null;
                    intent = new Intent(activity, SNavigationActivity.class);
                    intent.putExtra("MODE", 1);
                    intent.putExtra("SELECTED_INDEX", 3);
                    intent.putExtra("SELECTED_ID", "2");
                    if (comeFrom == 1) {
                        intent.putExtra("SELECTED_INDEX", 4);
                        intent.putExtra("SELECTED_ID", "1");
                    }
                } else if (comeFrom == 1) {
                    intent = new Intent(activity, SearchActivity.class);
                }

                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(activity);
                activity.startActivity(intent, options.toBundle());
                break;
            }
            default: {
                DetailPresenter presenter = this.owner;
                MasterActivity activity = presenter.activity;
                Dialog dialog = new Dialog(activity, R.style.NoTitleDialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.popup_webview);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("")));
                dialog.show();
                ScrollView scrollView = (ScrollView) dialog.findViewById(R.id.scrollView);
                TextView textView = (TextView) dialog.findViewById(R.id.textView);
                activity.stringDecode(textView, presenter.castInfo.getBiography());
                StyleModel mStyleModel = SplashActivity.mStyleModel;
                // Styling runs only when splash has loaded a style model with a reader; otherwise
                // the dialog keeps its layout defaults.
                if (mStyleModel != null && mStyleModel.getReader() != null) {
                    StyleReader reader = SplashActivity.mStyleModel.getReader();
                    if (reader == null) return;
                    // Margin and font size apply only when both strings are non-empty. The margin
                    // is four space-separated integers in top, right, bottom, left order, so "10
                    // 20 30 40" gives left 40, top 10, right 20, bottom 30; fewer parts or a
                    // non-integer part throws.
                    if (reader.getMargin().length() > 0 && reader.getFontSize().length() > 0) {
                        String top = reader.getMargin().split(" ")[0].replace("", "");
                        String right = reader.getMargin().split(" ")[1].replace("", "");
                        String bottom = reader.getMargin().split(" ")[2].replace("", "");
                        String left = reader.getMargin().split(" ")[3].replace("", "");
                        String fontSize = reader.getFontSize().split(" ")[0].replace("", "");
                        // -2 is WRAP_CONTENT for width and height.
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
                        layoutParams.setMargins(Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom));
                        scrollView.setLayoutParams(layoutParams);
                        textView.setTextColor(Color.parseColor(MasterActivity.checkValueIsNull(reader.getTextColor(), "")));
                        // Only the first part of the font size is used, as a whole number in
                        // scaled pixels: "18 px" gives 18.
                        textView.setTextSize(Integer.parseInt(fontSize));
                    }
                    // The font family is applied whenever a reader exists, even if margin or font
                    // size is empty.
                    activity.getCustomFont(textView, reader.getFontFamily());
                }
                break;
            }
        }
    }
}
