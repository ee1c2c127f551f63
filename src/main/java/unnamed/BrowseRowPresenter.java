/*
 * Presents the header area of a Leanback ListRow. It inflates a header layout, fades the layout by
 * select level, and on each bind styles a title, an image and six radio buttons by the row type
 * given at construction and by the style model held in SplashActivity. Clicks on the first five
 * buttons go to ClickDispatcher with code 2, and clicks on the sixth go to ClickDispatcher2 with
 * code 3, each holding this presenter. The static fields are shared by every instance:
 * focusedIndex picks the one focusable button on binds once initialBind is false, and
 * setRowButtonsFocusable makes all six focusable again. Each inflated view keeps its own
 * FocusListener2 in its tag, which bind registers with the view tree and unbind removes.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowHeaderPresenter;

import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.SplashActivity;
import com.welvetro.access.model.style.StyleBody;
import com.welvetro.access.model.style.StyleCastMoreInfo;
import com.welvetro.access.model.style.StyleModel;
import com.welvetro.access.model.style.StyleMovieMoreInfo;
import com.welvetro.access.model.style.StyleTutorials;

public final class BrowseRowPresenter extends RowHeaderPresenter {
    /**
     * Every bind overwrites this, so it points at the title of the header bound most recently,
     * whichever instance bound it.
     */
    public static TextView titleView;
    /**
     * While this is true, its starting value, binds leave button focusability as it is. Once it is
     * false, only the button at focusedIndex stays focusable.
     */
    public static boolean initialBind;
    /**
     * Counts 0 to 5 in the order radioButton through radioButton6. Any other value leaves no
     * button focusable on those binds.
     */
    public static int focusedIndex;
    public final MasterActivity activity;
    public final int rowType;
    public final ItemClickListener listener;
    public FocusListener2 focusListener;
    /**
     * Alpha of a fully unselected header, read from a fraction resource when a view holder is
     * created.
     */
    public float fadeAlpha;

    /**
     * The activity has to implement ItemClickListener. If it doesn't, construction throws a
     * ClassCastException with a fuller message, rather than failing later on a click.
     */
    public BrowseRowPresenter(final MasterActivity masterActivity, final int rowType) {
        new Handler();
        this.activity = masterActivity;
        this.rowType = rowType;
        try {
            this.listener = (ItemClickListener)masterActivity;
        }
        catch (ClassCastException ex) {
            throw new ClassCastException(this + " must implement OnBrowseRowListener: " + ex);
        }
    }

    @Override
    public final void onBindViewHolder(final Presenter.ViewHolder baseViewHolder, final Object o) {
        final View view = baseViewHolder.view;
        final ListRow cardListHolder = (ListRow)o;
        final RowHeader content = (RowHeader) cardListHolder.getHeaderItem();
        BrowseRowPresenter.titleView = (TextView)view.findViewById(2131427928);
        final ImageView imageView = (ImageView)view.findViewById(2131428524);
        final RadioGroup radioGroup = (RadioGroup)view.findViewById(2131427385);
        final RadioButton radioButton = (RadioButton)view.findViewById(2131428451);
        final RadioButton radioButton2 = (RadioButton)view.findViewById(2131428450);
        final RadioButton radioButton3 = (RadioButton)view.findViewById(2131428452);
        final RadioButton radioButton4 = (RadioButton)view.findViewById(2131428453);
        final RadioButton radioButton5 = (RadioButton)view.findViewById(2131428454);
        final RadioButton radioButton6 = (RadioButton)view.findViewById(2131428456);
        if (!BrowseRowPresenter.initialBind) {
            radioButton.setFocusable(BrowseRowPresenter.focusedIndex == 0);
            radioButton2.setFocusable(BrowseRowPresenter.focusedIndex == 1);
            radioButton3.setFocusable(BrowseRowPresenter.focusedIndex == 2);
            radioButton4.setFocusable(BrowseRowPresenter.focusedIndex == 3);
            radioButton5.setFocusable(BrowseRowPresenter.focusedIndex == 4);
            radioButton6.setFocusable(BrowseRowPresenter.focusedIndex == 5);
        }
        // Type 0 shows the image and the radio group. Types 1 and 98 show the image but hide the
        // group. Types 2 and 3 give a padded black title styled from the movie or cast more-info.
        // Type 4 only hides one more view. Type 99 is like 1 but takes its title from the
        // tutorials divider. Any other type skips this step.
        switch (this.rowType) {
            case 1:
            case 98:
                // -1 as an ARGB int is opaque white.
                BrowseRowPresenter.titleView.setTextColor(-1);
                imageView.setVisibility(View.VISIBLE);
                radioGroup.setVisibility(View.GONE);
                break;
            case 0:
                BrowseRowPresenter.titleView.setTextColor(-1);
                imageView.setVisibility(View.VISIBLE);
                radioGroup.setVisibility(View.VISIBLE);
                break;
            case 2:
                if (SplashActivity.mStyleModel != null && SplashActivity.mStyleModel.getMovieMoreInfo() != null) {
                    final StyleMovieMoreInfo movieMoreInfo = SplashActivity.mStyleModel.getMovieMoreInfo();
                    if (movieMoreInfo != null) {
                        this.activity.getCustomFont(BrowseRowPresenter.titleView, movieMoreInfo.getBottomHeadingsFontFamily());
                        this.activity.getCustomFontSize(BrowseRowPresenter.titleView, movieMoreInfo.getBottomHeadingsFontSize());
                    }
                }
                BrowseRowPresenter.titleView.setPadding(43, 0, 0, 0);
                // -16777216 is 0xFF000000, opaque black.
                BrowseRowPresenter.titleView.setTextColor(-16777216);
                imageView.setVisibility(View.GONE);
                radioGroup.setVisibility(View.GONE);
                break;
            case 3:
                if (SplashActivity.mStyleModel != null && SplashActivity.mStyleModel.getCastMoreInfo() != null) {
                    final StyleCastMoreInfo castMoreInfo = SplashActivity.mStyleModel.getCastMoreInfo();
                    if (castMoreInfo != null) {
                        this.activity.getCustomFont(BrowseRowPresenter.titleView, castMoreInfo.getBottomHeadingsFontFamily());
                        this.activity.getCustomFontSize(BrowseRowPresenter.titleView, castMoreInfo.getBottomHeadingsFontSize());
                    }
                }
                BrowseRowPresenter.titleView.setPadding(43, 0, 0, 0);
                BrowseRowPresenter.titleView.setTextColor(-16777216);
                imageView.setVisibility(View.GONE);
                radioGroup.setVisibility(View.GONE);
                break;
            case 4:
                view.findViewById(2131428480).setVisibility(View.GONE);
                break;
            case 99:
                BrowseRowPresenter.titleView.setTextColor(-1);
                imageView.setVisibility(View.VISIBLE);
                radioGroup.setVisibility(View.GONE);
                if (SplashActivity.mStyleModel != null && SplashActivity.mStyleModel.getTutorials() != null) {
                    final StyleTutorials tutorials = SplashActivity.mStyleModel.getTutorials();
                    // The title is first set from the row header and is then replaced by the
                    // divider message when that message is non-empty.
                    if (content != null) {
                        this.activity.stringDecode(BrowseRowPresenter.titleView, (String)content.title);
                    }
                    // Any exception while styling is logged, so the bind goes on with the global
                    // font and button colors.
                    try {
                        this.activity.getCustomFont(BrowseRowPresenter.titleView, tutorials.getDividerFontFamily());
                        this.activity.getCustomFontSize(BrowseRowPresenter.titleView, tutorials.getDividerFontSize());
                        this.activity.getCustomFontColor(BrowseRowPresenter.titleView, tutorials.getDividerFontColor());
                        if (tutorials.getDividerTextMessage() != null && tutorials.getDividerTextMessage().length() > 0) {
                            this.activity.stringDecode(BrowseRowPresenter.titleView, tutorials.getDividerTextMessage());
                        }
                        else {
                            this.activity.stringDecode(BrowseRowPresenter.titleView, (String)content.title);
                        }
                    }
                    catch (Exception ex) {
                        AppLogger.logException(ex);
                    }
                    break;
                }
                break;
        }
        // This runs after the row-type fonts, so it is the last font family set on the title.
        if (SplashActivity.mStyleModel != null && SplashActivity.mStyleModel.getGlobals() != null && SplashActivity.mStyleModel.getGlobals().getBody() != null) {
            final StyleBody body = SplashActivity.mStyleModel.getGlobals().getBody();
            this.activity.getCustomFont(BrowseRowPresenter.titleView, body.getFontFamily());
            this.activity.getCustomFont(radioButton, body.getFontFamily());
            this.activity.getCustomFont(radioButton2, body.getFontFamily());
            this.activity.getCustomFont(radioButton3, body.getFontFamily());
            this.activity.getCustomFont(radioButton4, body.getFontFamily());
            this.activity.getCustomFont(radioButton5, body.getFontFamily());
            this.activity.getCustomFont(radioButton6, body.getFontFamily());
        }
        // Only the first five buttons are covered here. Each bind sets new listeners that replace
        // the ones left by an earlier bind.
        for (final RadioButton radioButton7 : new RadioButton[] { radioButton, radioButton2, radioButton3, radioButton4, radioButton5 }) {
            radioButton7.setOnClickListener(new ClickDispatcher(this, content, cardListHolder, 2));
            radioButton7.setOnFocusChangeListener(new FocusChangeHandler(this, view));
        }
        // Removing first keeps repeated binds of the same view from registering the listener more
        // than once. Each view holds its own listener in its tag.
        view.getViewTreeObserver().removeOnGlobalFocusChangeListener((FocusListener2) view.getTag());
        view.getViewTreeObserver().addOnGlobalFocusChangeListener((FocusListener2) view.getTag());
        radioButton6.setOnClickListener(new ClickDispatcher2(this, 3));
        // The sixth button gets its own click and focus handlers instead of the shared ones above.
        radioButton6.setOnFocusChangeListener(new FocusStyleListener(0, this, view));
        // For type 99 the switch has already set the title, so it isn't overwritten here. The
        // button text is set for every type.
        if (content != null) {
            if (this.rowType != 99) {
                BrowseRowPresenter.titleView.setText((String)content.title);
            }
            radioButton6.setText((String)content.buttonText);
        }
        else {
            BrowseRowPresenter.titleView.setVisibility(View.GONE);
        }
        if (SplashActivity.mStyleModel != null && SplashActivity.mStyleModel.getGlobals() != null) {
            final StyleBody body2 = SplashActivity.mStyleModel.getGlobals().getBody();
            if (body2 != null) {
                // Color.parseColor throws IllegalArgumentException on text it cannot parse, so
                // both values have to be valid color strings.
                final String checkValueIsNull = MasterActivity.checkValueIsNull(body2.getFocusColor(), "#ffffff");
                final String checkValueIsNull2 = MasterActivity.checkValueIsNull(body2.getTextColor(), "#eeeeee");
                // The first four state sets take the focus color. The empty set matches any state,
                // and because the first matching set wins, it has to come last: it gives the text
                // color only when none of the four states applies.
                final ColorStateList list = new ColorStateList(new int[][] { { 16842913 }, { 16842919 }, { 16842912 }, { 16842908 }, new int[0] }, new int[] { Color.parseColor(checkValueIsNull), Color.parseColor(checkValueIsNull), Color.parseColor(checkValueIsNull), Color.parseColor(checkValueIsNull), Color.parseColor(checkValueIsNull2) });
                radioButton.setTextColor(list);
                radioButton2.setTextColor(list);
                radioButton3.setTextColor(list);
                radioButton4.setTextColor(list);
                radioButton5.setTextColor(list);
                radioButton6.setTextColor(list);
                // Calling mutate before tinting keeps the tint on this button's background instead
                // of carrying it to other drawables that share the same constant state.
                radioButton.getBackground().mutate().setTint(Color.parseColor(checkValueIsNull));
                radioButton2.getBackground().mutate().setTint(Color.parseColor(checkValueIsNull));
                radioButton3.getBackground().mutate().setTint(Color.parseColor(checkValueIsNull));
                radioButton4.getBackground().mutate().setTint(Color.parseColor(checkValueIsNull));
                radioButton5.getBackground().mutate().setTint(Color.parseColor(checkValueIsNull));
                radioButton6.getBackground().mutate().setTint(Color.parseColor(checkValueIsNull));
            }
        }
    }
    
    @Override
    public final Presenter.ViewHolder onCreateViewHolder(final ViewGroup viewGroup) {
        // With base and pbase of 1, the fraction comes back unscaled: a resource of 50% gives 0.5.
        this.fadeAlpha = viewGroup.getResources().getFraction(2131361792, 1, 1);
        // The layout is inflated with no parent, so the Leanback host attaches it.
        final View view = ((LayoutInflater)viewGroup.getContext().getSystemService("layout_inflater")).inflate(2131624267, (ViewGroup)null);
        view.setAlpha(this.fadeAlpha);
        // The field holds only the listener for the latest holder. Each view's own listener lives
        // in its tag, where bind and unbind find it.
        this.focusListener = new FocusListener2(this, view);
        view.setTag(this.focusListener);
        return new RowHeaderPresenter.ViewHolder(view);
    }
    
    @Override
    public final void onUnbindViewHolder(final Presenter.ViewHolder baseViewHolder) {
        // Removes the tag listener that bind added, so a recycled view doesn't keep reporting
        // focus changes.
        baseViewHolder.view.getViewTreeObserver().removeOnGlobalFocusChangeListener((FocusListener2) baseViewHolder.view.getTag());
    }

    @Override
    public final void onSelectLevelChanged(final RowHeaderPresenter.ViewHolder rowViewHolder) {
        // The alpha is blended from fadeAlpha up to 1. For example, fadeAlpha 0.5 at select level
        // 0.4 gives 0.5 + 0.5 × 0.4 = 0.7, level 0 gives 0.5, and level 1 gives 1.
        rowViewHolder.view.setAlpha(this.fadeAlpha + (1.0f - this.fadeAlpha) * rowViewHolder.getSelectLevel());

    }
    
    /**
     * Undoes the focusedIndex rule on this header view by making all six buttons focusable.
     */
    public static void setRowButtonsFocusable(final View view) {
        view.findViewById(2131428451).setFocusable(true);
        view.findViewById(2131428450).setFocusable(true);
        view.findViewById(2131428452).setFocusable(true);
        view.findViewById(2131428453).setFocusable(true);
        view.findViewById(2131428454).setFocusable(true);
        view.findViewById(2131428456).setFocusable(true);
    }
    
    static {
        // Starts with the first button as the focus target and with focusability left untouched on
        // bind.
        BrowseRowPresenter.initialBind = true;
        BrowseRowPresenter.focusedIndex = 0;
    }
}
