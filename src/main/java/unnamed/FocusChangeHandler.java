/*
 * Reacts to focus changes on several kinds of views through one listener class: kind picks the
 * branch, and target holds the object that branch casts and works on. The two must be set as a
 * matching pair, or the cast fails with ClassCastException. Branches restyle caption previews,
 * tint icons, defer focus work to a posted task, forward focus to an adapter's listener, color
 * player buttons, or swap a toggle button between its focused and resting look.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.media3.ui.SubtitleView;

import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.comman.ToggleButtonBase;
import com.welvetro.access.multiplayer.MultiPlayerActivity;

public final class FocusChangeHandler implements View.OnFocusChangeListener {

    public final Object target;

    public final int kind;

    /**
     * Always uses kind 2 and keeps only the view; the controller argument is not stored.
     */
    public FocusChangeHandler(BrowseRowPresenter controller, View view) {
        this.kind = 2;
        this.target = view;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean isFocused) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            // Caption style menu: focused views draw their matching text and radio tints in one
            // color and unfocused views in another, so the highlight follows focus.
            case 0:
                CaptionStyleController styleController = (CaptionStyleController) obj;
                SubtitleView subtitleView = styleController.subtitleView;
                int i2 = isFocused ? -16777216 : -1;
                AppLogger.log("closedCaptionStyleFocusListener " + view);
                if (view instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) view;
                    for (int i3 = 0; i3 < viewGroup.getChildCount(); i3++) {
                        View childAt = viewGroup.getChildAt(i3);
                        if (childAt instanceof TextView) {
                            int id = childAt.getId();
                            // Only these four child ids get the text color; other TextViews keep
                            // theirs, while every RadioButton child is tinted.
                            if (id == 2131428621 || id == 2131428620 || id == 2131428618 || id == 2131428616) {
                                ((TextView) childAt).setTextColor(i2);
                            }
                        }
                        if (childAt instanceof RadioButton) {
                            ((RadioButton) childAt).setButtonTintList(ColorStateList.valueOf(i2));
                        }
                    }
                }
                // The saved size and style, falling back to Small and Dark, are applied first as a
                // baseline. The focused option then overrides just its own aspect, so focusing
                // Large previews Large text in the saved style.
                if (isFocused) {
                    String checkValueIsNull = MasterActivity.checkValueIsNull(AppPrefs.getStringPref(subtitleView.getContext(), "KEY_CLOSED_CAPTION_STYLE"), "Dark");
                    String checkValueIsNull2 = MasterActivity.checkValueIsNull(AppPrefs.getStringPref(subtitleView.getContext(), "KEY_CLOSED_CAPTION_SIZE"), "Small");
                    styleController.applySize(subtitleView, MasterActivity.checkValueIsNull(checkValueIsNull2, checkValueIsNull2));
                    styleController.applyStyle(subtitleView, MasterActivity.checkValueIsNull(checkValueIsNull, checkValueIsNull));
                    if (view.getId() == 2131428095) {
                        styleController.applySize(subtitleView, "Small");
                    }
                    if (view.getId() == 2131428091) {
                        styleController.applySize(subtitleView, "Medium");
                    }
                    if (view.getId() == 2131428089) {
                        styleController.applySize(subtitleView, "Large");
                    }
                    if (view.getId() == 2131428087) {
                        styleController.applyStyle(subtitleView, "Drop Shadow");
                    }
                    if (view.getId() == 2131428086) {
                        styleController.applyStyle(subtitleView, "Dark");
                    }
                    if (view.getId() == 2131428085) {
                        styleController.applyStyle(subtitleView, "Contrast");
                    }
                    if (view.getId() == 2131428090) {
                        styleController.applyStyle(subtitleView, "Light");
                        return;
                    }
                    return;
                }
                return;
            // The icon tint switches between two colors with focus, and the view is also made
            // non-focusable once it loses focus.
            case 1:
                ImageView imageView = (ImageView) obj;
                if (isFocused) {
                    imageView.setImageTintList(ColorStateList.valueOf(-1));
                } else {
                    imageView.setImageTintList(ColorStateList.valueOf(-12303292));
                }
                imageView.setFocusable(isFocused);
                return;
            // Only when the view is focused and BrowseRowPresenter.initialBind is false, a
            // FocusTask of kind 3 is posted to the view's queue. It then runs after the current
            // focus dispatch finishes rather than inside it.
            case 2:
                if (isFocused && !BrowseRowPresenter.initialBind) {
                    view.post(new FocusTask(this, (View) obj, 3));
                    return;
                }
                return;
            // Forwards gained focus to the HeaderAdapter's listener if one is set; losing focus is
            // ignored.
            case 3:
                if (isFocused) {
                    ItemFocusListener onItemListener = (ItemFocusListener) ((HeaderAdapter) obj).onItemListener;
                    if (onItemListener != null) {
                        onItemListener.onFocusChange(view);
                    }
                    return;
                }
                return;
            // Only the player's left and right buttons, matched by id, are recolored; any other
            // view passed in is left as is.
            case 4:
                MultiPlayerActivity multiPlayerActivity = (MultiPlayerActivity) obj;
                if (multiPlayerActivity.layoutLeftButton.getId() == view.getId()) {
                    ((ImageView) view).setColorFilter(multiPlayerActivity.activity.getColor(isFocused ? 2131099752 : 2131099738));
                    return;
                } else {
                    if (multiPlayerActivity.layoutRightButton.getId() == view.getId()) {
                        ((ImageView) view).setColorFilter(multiPlayerActivity.activity.getColor(isFocused ? 2131099752 : 2131099738));
                        return;
                    }
                    return;
                }
            // Default branch: a focused toggle shows its label as title, refreshes its count and
            // gets the focused background and player style on its icon. Losing focus restores the
            // plain label through bindLabel.
            default:
                ToggleButtonBase toggleButtonBase = (ToggleButtonBase) obj;
                if (isFocused) {
                    toggleButtonBase.titleView.setText(toggleButtonBase.label);
                    View view2 = toggleButtonBase.titleView;
                    if (view2 != null) {
                        view2.setVisibility(View.VISIBLE);
                    }
                    toggleButtonBase.updateCount();
                    View view3 = toggleButtonBase.iconButton;
                    if (view3 != null) {
                        view3.setBackgroundResource(2131231671);
                        toggleButtonBase.setFocusPlayerStyle(toggleButtonBase.iconButton);
                        return;
                    }
                    return;
                }
                int none = ToggleButtonBase.NONE;
                toggleButtonBase.bindLabel();
                return;
        }
    }

    /**
     * General constructor; kind must match the type of target as cast in onFocusChange.
     */
    public FocusChangeHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
