/*
 * A focusable, checkable button for player controls. It inflates a layout with a title, subtitle
 * and icon, shows the checked or unchecked icon, and reports each state change to handlers
 * declared by method name in XML. Each handler is found by reflection on first use and cached in
 * its DeclaredCheckedListener. A related toggle named by attribute is unchecked whenever this one
 * becomes checked, so two of them act as a pair. Colors, fonts and sizes come from the video
 * player section of SplashActivity.mStyleModel when it is active.
 */
package com.welvetro.access.comman;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.welvetro.access.R;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.SplashActivity;
import com.welvetro.access.model.style.StyleVideoPlayer;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;

import unnamed.AppLogger;
import unnamed.ClickDispatcher2;
import unnamed.CrashReporter;
import unnamed.DeclaredCheckedListener;
import unnamed.FocusChangeHandler;
import unnamed.OnCheckedChangeListener;

public class ToggleButtonBase extends LinearLayout {

    public static final int NONE = 0;
    /**
     * Holds OnCheckedChangeListener entries; notifyListeners casts each one to
     * DeclaredCheckedListener.
     */
    public final ArrayList listeners = new ArrayList<>();
    public Drawable uncheckedIcon;
    public Drawable checkedIcon;
    public String label;
    public boolean showCount;
    /**
     * Resource id of another ToggleButtonBase in the same view tree, which is unchecked whenever
     * this one is checked.
     */
    public int relatedViewId;
    public int horizontalPadding;
    /**
     * Shown in the subtitle by updateCount only when above zero and showCount is set.
     */
    public int badgeCount = 0;
    public boolean checked;
    /**
     * While true, state changes still swap the icon but call no handlers.
     */
    public boolean dimmed;
    public TextView titleView;
    public TextView subtitleView;
    public ImageButton iconButton;

    public ToggleButtonBase(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        // Attributes are read by index into the ToggleButtonBase styleable, so the indexes must
        // follow its declared order.
        TypedArray a = ctx.getTheme().obtainStyledAttributes(attrs,
                R.styleable.ToggleButtonBase, 0, 0);
        try {
            a.getDrawable(2);
            checkedIcon = a.getDrawable(4);
            uncheckedIcon = a.getDrawable(3);
            a.getString(9);
            a.getString(8);
            label = a.getString(1);
            showCount = a.getBoolean(7, false);
            relatedViewId = a.getResourceId(0, 0);
            horizontalPadding = a.getDimensionPixelSize(5, 0);
            // The handler is registered before initViews, so the first updateCheckedState there
            // already resolves it and calls it with false. The method must therefore exist when
            // the view is inflated, or the lookup throws.
            String onCheckedChangedMethod = a.getString(6);
            if (onCheckedChangedMethod != null) {
                setOnCheckedChangeListener(new DeclaredCheckedListener(this, onCheckedChangedMethod));
            }
        } finally {
            a.recycle();
        }
        // Runs after the attributes are read so horizontalPadding applies. The other constructors
        // read no attributes, which leaves padding at 0 and the label null.
        initViews();
    }

    public ToggleButtonBase(Context ctx) {
        super(ctx);
        initViews();
    }

    public ToggleButtonBase(Context ctx, AttributeSet attrs, int extra) {
        super(ctx, attrs, extra);
        initViews();
    }

    public ToggleButtonBase(Context ctx, AttributeSet attrs, int extra, int extra2) {
        super(ctx, attrs, extra, extra2);
        initViews();
    }

    /**
     * Alpha 80 out of 255 leaves the icon faint; focus and clicks are left as they were.
     */
    public final void dim() {
        if (iconButton != null) {
            Drawable d = iconButton.getDrawable();
            if (d != null) {
                d.setAlpha(80);
            }
        }
        dimmed = true;
    }

    /**
     * Besides restoring full alpha, this makes the view focusable and clickable again.
     */
    public final void undim() {
        setFocusable(true);
        setClickable(true);
        if (iconButton != null) {
            Drawable d = iconButton.getDrawable();
            if (d != null) {
                d.setAlpha(255);
            }
        }
        dimmed = false;
    }

    public final void initViews() {
        inflate(getContext(), 2131624272, this);
        titleView = findViewById(R.id.text);
        subtitleView = findViewById(R.id.subtitle);
        iconButton = findViewById(R.id.icon);
        ViewGroup viewgroup = findViewById(R.id.button);
        if (horizontalPadding > 0) {
            viewgroup.setPadding(horizontalPadding, 0, horizontalPadding, 0);
        }
        setOrientation(LinearLayout.VERTICAL);
        setClickable(true);
        setFocusable(true);
        // Blocking descendant focus lets the whole control take remote focus as one item, instead
        // of the inner icon button.
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        Drawable normal_drawable = getResources().getDrawable(2131099750);
        setBackgroundDrawable(normal_drawable);
        setOnFocusChangeListener(new FocusChangeHandler(this, 6));
        // Set through super, so the override below, which ignores click listeners once a handler
        // exists, cannot drop it.
        super.setOnClickListener(new ClickDispatcher2(this, 17));
        updateCheckedState();
        bindLabel();
    }

    /**
     * Example: toggles A and B name each other as related. A.setChecked(true) shows A's checked
     * icon and reports true, then sets B.checked to false and refreshes B, which shows its
     * unchecked icon and reports false. B's unchecked branch never touches A, so the update stops
     * there.
     */
    public final void updateCheckedState() {
        if (getChecked()) {
            if (iconButton != null) {
                iconButton.setImageDrawable(checkedIcon);
            }
            notifyListeners(true);
            View otherView = getRootView().findViewById(relatedViewId);
            if (otherView != null) {
                // The related id must belong to a ToggleButtonBase, or this cast fails.
                ToggleButtonBase otherCheckable = (ToggleButtonBase) otherView;
                otherCheckable.checked = false;
                otherCheckable.updateCheckedState();
            }
        } else {
            if (iconButton != null) {
                iconButton.setImageDrawable(uncheckedIcon);
            }
            notifyListeners(false);
        }
    }

    public final void notifyListeners(boolean isChecked) {
        if (!dimmed) {
            Iterator iterator = listeners.iterator();
            while (iterator.hasNext()) {
                OnCheckedChangeListener listener = (OnCheckedChangeListener) iterator.next();
                if (listener != null) {
                    DeclaredCheckedListener checkedListener = (DeclaredCheckedListener) listener;
                    View context = checkedListener.view;
                    // The lookup runs once per listener; the found method and target are cached on
                    // the listener for later calls.
                    if (checkedListener.method == null) {
                        Context context2 = context.getContext();
                        String mMethodName = checkedListener.methodName;
                        boolean found = false;
                        // Look for the handler on the context chain and on the fragments of a hosting activity
                        search:
                        while (context2 != null) {
                            // At each non-restricted context, getMethod finds only a public method
                            // with this name taking (ToggleButtonBase, boolean), inherited ones
                            // included. If that fails, a FragmentActivity's attached fragments are
                            // tried in order, and then the base context of a ContextWrapper. The
                            // first match wins.
                            if (!context2.isRestricted()) {
                                Method method = null;
                                try {
                                    method = context2.getClass().getMethod(mMethodName, new Class[]{ToggleButtonBase.class, boolean.class});
                                } catch (NoSuchMethodException e) {
                                }
                                if (method != null) {
                                    checkedListener.method = method;
                                    checkedListener.target = context2;
                                    found = true;
                                    break search;
                                }
                            }
                            if (context2 instanceof FragmentActivity) {
                                FragmentActivity activity = (FragmentActivity) context2;
                                Iterator iter2 = activity.getSupportFragmentManager().getFragments().iterator();
                                while (iter2.hasNext()) {
                                    Fragment fragment = (Fragment) iter2.next();
                                    Method methodFragment = null;
                                    try {
                                        methodFragment = fragment.getClass().getMethod(mMethodName, new Class[]{ToggleButtonBase.class, boolean.class});
                                    } catch (NoSuchMethodException e) {
                                    }
                                    if (methodFragment != null) {
                                        checkedListener.method = methodFragment;
                                        checkedListener.target = fragment;
                                        found = true;
                                        break search;
                                    }
                                }
                            }
                            if (context2 instanceof ContextWrapper) {
                                context2 = ((ContextWrapper)context2).getBaseContext();
                            } else {
                                context2 = null;
                            }
                        }
                        if (!found) {
                            int id = context.getId();
                            // The message names the view's resource entry only when the view has
                            // an id.
                            String str = id == -1 ? "" : " with id '" + context.getContext().getResources().getResourceEntryName(id) + "'";
                            throw new IllegalStateException("Could not find method " + mMethodName + "(ToggleButtonBase, boolean) in a parent or ancestor Context for app:onCheckedChanged attribute defined on view " + context.getClass() + str);
                        }
                    }
                    // Exceptions from the handler are logged and never reach the caller.
                    try {
                        Object[] objs = new Object[] { this, isChecked };
                        checkedListener.method.invoke(checkedListener.target, objs);
                    } catch (Exception ex) {
                        AppLogger.logException(ex);
                    }
                }
            }
        }
    }

    /**
     * The label is set, but title and subtitle start INVISIBLE, which keeps their space in the
     * layout.
     */
    public final void bindLabel() {
        titleView.setText(label);
        View view = titleView;
        if (view != null) {
            view.setVisibility(INVISIBLE);
        }
        view = subtitleView;
        if (view != null) {
            view.setVisibility(INVISIBLE);
        }
        view = iconButton;
        if (view != null) {
            iconButton.setBackgroundResource(2131231672);
            setNormalPlayerStyle(iconButton);
        }
    }

    /**
     * With a count of zero or showCount off, the subtitle is left as it was.
     */
    public final void updateCount() {
        if (subtitleView != null && badgeCount > 0 && showCount) {
            subtitleView.setVisibility(VISIBLE);
            subtitleView.setText(String.valueOf(badgeCount));
        }
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        updateCheckedState();
    }

    public void setFocusPlayerStyle(ImageButton iconBtn) {
        try {
            iconBtn.setBackgroundResource(2131231671);
            if (SplashActivity.mStyleModel != null) {
                if (SplashActivity.mStyleModel.getVideo_player() != null) {
                    StyleVideoPlayer mmStyleVideoPlayer = SplashActivity.mStyleModel.getVideo_player();
                    // Only a style whose active value is "1" goes past the default drawable. The
                    // two layers are found by id in the background LayerDrawable, and white is
                    // used when a color is missing.
                    if (mmStyleVideoPlayer.getActive().equals("1")) {

                        LayerDrawable layerDrawable = (LayerDrawable) iconBtn.getBackground();
                        GradientDrawable BGcircle = (GradientDrawable) layerDrawable.findDrawableByLayerId(2131427990);
                        GradientDrawable ButtonBGcircle = (GradientDrawable) layerDrawable.findDrawableByLayerId(2131428361);

                        BGcircle.setColor(Color.parseColor(MasterActivity.checkValueIsNull(mmStyleVideoPlayer.getFocusBackgroundColor(), "#ffffff")));
                        ButtonBGcircle.setColor(Color.parseColor(MasterActivity.checkValueIsNull(mmStyleVideoPlayer.getButtonBorderColor(), "#ffffff")));
                        try {
                            // The width is the first space-separated token with "px" removed,
                            // truncated to an int: "2px solid" gives 2 and "1.5px" gives 1. A bad
                            // width is logged and the rest of the styling still runs.
                            String[] split = mmStyleVideoPlayer.getButtonBorderWidth().split(" ");
                            float f = Float.parseFloat(split[0].replace("px", ""));
                            int border = (int) f;
                            String checkValue = MasterActivity.checkValueIsNull(mmStyleVideoPlayer.getButtonBorderColor(), "#ffffff");
                            ButtonBGcircle.setStroke(border, Color.parseColor(checkValue));
                        } catch (Exception ex) {
                            AppLogger.logException(ex);
                        }
                        String value = MasterActivity.checkValueIsNull(mmStyleVideoPlayer.getButtonIconFocusColor(), "#03111a");
                        // The font calls cast the context to MasterActivity. Any exception in this
                        // method resets the focus background and is reported.
                        iconBtn.setImageTintList(ColorStateList.valueOf(Color.parseColor(value)));
                        ((MasterActivity) getContext()).getCustomFont(titleView, mmStyleVideoPlayer.getFontFamily());
                        ((MasterActivity) getContext()).getCustomFontColor(titleView, mmStyleVideoPlayer.getTextColor());
                        ((MasterActivity) getContext()).getCustomFontSize(titleView, mmStyleVideoPlayer.getFontSize());
                    }
                }
            }

        } catch (Exception ex) {
            AppLogger.logException(ex);
            iconBtn.setBackgroundResource(2131231671);
            CrashReporter.report(ex);
        }
    }

    public CharSequence getText() {
        return titleView.getText();
    }

    public void setNormalPlayerStyle(ImageButton iconBtn) {
        try {
            iconBtn.setBackgroundResource(2131231672);
            if (SplashActivity.mStyleModel != null) {
                if (SplashActivity.mStyleModel.getVideo_player() != null) {
                    StyleVideoPlayer mmStyleVideoPlayer = SplashActivity.mStyleModel.getVideo_player();
                    // Same check as the focused style, but only the icon tint and the title font
                    // change.
                    if (mmStyleVideoPlayer.getActive().equals("1")) {
                        String value = MasterActivity.checkValueIsNull(mmStyleVideoPlayer.getButtonIconColor(), "#03111a");
                        iconBtn.setImageTintList(ColorStateList.valueOf(Color.parseColor(value)));
                        ((MasterActivity) getContext()).getCustomFont(titleView, mmStyleVideoPlayer.getFontFamily());
                        ((MasterActivity) getContext()).getCustomFontColor(titleView, mmStyleVideoPlayer.getTextColor());
                        ((MasterActivity) getContext()).getCustomFontSize(titleView, mmStyleVideoPlayer.getFontSize());
                    }
                }
            }

        } catch (Exception ex) {
            AppLogger.logException(ex);
            CrashReporter.report(ex);
            iconBtn.setBackgroundResource(2131231672);
        }
    }

    /**
     * Listeners accumulate; nothing in this class removes them.
     */
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        listeners.add(listener);
    }

    @Override
    public void setOnClickListener(View.OnClickListener clickListener) {
        // Once a checked-change handler is registered, outside click listeners are ignored, so
        // clicks keep going to the internal dispatcher.
        if (listeners.size() > 0) {
            return;
        }
        super.setOnClickListener(clickListener);
    }

    public void setText(int stringId) {
    }
}
