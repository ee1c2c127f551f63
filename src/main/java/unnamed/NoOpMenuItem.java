/*
 * MenuItem that holds no state and does nothing: setters ignore their arguments and return null
 * rather than the item, and getters return null, 0 or false. It reports itself hidden, disabled
 * and unchecked, with no submenu, action view, provider, intent or shortcut.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

public final class NoOpMenuItem implements MenuItem {

    /**
     * Setters here return null, not this, so callers must not chain calls on the result.
     */
    @Override
    public final MenuItem setShowAsActionFlags(int flags) {
        return (MenuItem) null;
    }

    @Override
    public final MenuItem setActionView(View view) {
        return (MenuItem) null;
    }

    @Override
    public final MenuItem setActionView(int resId) {
        return (MenuItem) null;
    }

    /**
     * Matches getActionView returning null: no action view is ever expanded.
     */
    @Override
    public final boolean isActionViewExpanded() {
        return false;
    }

    @Override
    public final MenuItem setShortcut(char numericChar, char alphaChar) {
        return (MenuItem) null;
    }

    @Override
    public final MenuItem setAlphabeticShortcut(char alphaChar) {
        return (MenuItem) null;
    }

    @Override
    public final ActionProvider getActionProvider() {
        return (ActionProvider) null;
    }

    @Override
    public final MenuItem setTitle(int title) {
        return (MenuItem) null;
    }

    /**
     * Together with isEnabled, the item reports itself hidden and disabled whatever setVisible or
     * setEnabled was given.
     */
    @Override
    public final boolean isVisible() {
        return false;
    }

    @Override
    public final MenuItem setActionProvider(ActionProvider provider) {
        return (MenuItem) null;
    }

    @Override
    public final MenuItem setNumericShortcut(char numericChar) {
        return (MenuItem) null;
    }

    /**
     * Returns the NUL char; the shortcut setters store nothing, so this and getAlphabeticShortcut
     * never change.
     */
    @Override
    public final char getNumericShortcut() {
        return 0;
    }

    @Override
    public final MenuItem setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        return (MenuItem) null;
    }

    /**
     * Title and condensed title are always null, so code that displays the item must cope with a
     * null title.
     */
    @Override
    public final CharSequence getTitle() {
        return (CharSequence) null;
    }

    @Override
    public final Drawable getIcon() {
        return (Drawable) null;
    }

    /**
     * Group id, item id and order all return 0, the value of Menu.NONE, so the item claims no
     * group or id.
     */
    @Override
    public final int getGroupId() {
        return 0;
    }

    @Override
    public final MenuItem setOnActionExpandListener(OnActionExpandListener listener) {
        return (MenuItem) null;
    }

    /**
     * Expand and collapse requests both return false, reporting that nothing changed.
     */
    @Override
    public final boolean collapseActionView() {
        return false;
    }

    @Override
    public final MenuItem setCheckable(boolean checkable) {
        return (MenuItem) null;
    }

    @Override
    public final char getAlphabeticShortcut() {
        return 0;
    }

    @Override
    public final boolean expandActionView() {
        return false;
    }

    @Override
    public final MenuItem setTitle(CharSequence title) {
        return (MenuItem) null;
    }

    @Override
    public final int getOrder() {
        return 0;
    }

    @Override
    public final ContextMenu.ContextMenuInfo getMenuInfo() {
        return (ContextMenu.ContextMenuInfo) null;
    }

    @Override
    public final int getItemId() {
        return 0;
    }

    @Override
    public final MenuItem setChecked(boolean checked) {
        return (MenuItem) null;
    }

    /**
     * A null submenu matches hasSubMenu returning false.
     */
    @Override
    public final SubMenu getSubMenu() {
        return (SubMenu) null;
    }

    @Override
    public final Intent getIntent() {
        return (Intent) null;
    }

    @Override
    public final boolean isChecked() {
        return false;
    }

    @Override
    public final MenuItem setIcon(Drawable icon) {
        return (MenuItem) null;
    }

    @Override
    public final MenuItem setEnabled(boolean enabled) {
        return (MenuItem) null;
    }

    @Override
    public final MenuItem setIcon(int iconRes) {
        return (MenuItem) null;
    }

    @Override
    public final boolean isCheckable() {
        return false;
    }

    @Override
    public final MenuItem setIntent(Intent intent) {
        return (MenuItem) null;
    }

    @Override
    public final MenuItem setTitleCondensed(CharSequence title) {
        return (MenuItem) null;
    }

    @Override
    public final boolean hasSubMenu() {
        return false;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    /**
     * The only void setter; it returns at once, ignoring actionEnum.
     */
    @Override
    public final void setShowAsAction(int actionEnum) {
    }

    @Override
    public final CharSequence getTitleCondensed() {
        return (CharSequence) null;
    }

    @Override
    public final View getActionView() {
        return (View) null;
    }

    @Override
    public final MenuItem setVisible(boolean visible) {
        return (MenuItem) null;
    }
}
