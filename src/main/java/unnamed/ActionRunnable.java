/*
 * Defers one of several UI actions so it can be posted and run later, choosing the action by the
 * integer type given at construction. Each type expects a different class in target, and run casts
 * it back, so the pair passed to the constructor must match: 1 takes SMenuFragment, 2
 * ChannelSearchHelper, 3 a TextWatcherHolder, 4 a RendererHolder, 5 a TaggedHolder2, 6 an
 * EditText, 10 SplashActivity, 14 TutorialFragment and 15 CardHost. Any other number falls to the
 * default branch, which needs a GenreListHolder.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ListRow;

import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.SplashActivity;
import com.welvetro.access.activities.TutorialsActivity;
import com.welvetro.access.activities.YFActivity;
import com.welvetro.access.fragment.PlaybackVideoFragment;
import com.welvetro.access.model.HeaderItem;
import com.welvetro.access.model.style.StyleGlobal;
import com.welvetro.access.model.style.StyleHeader;
import com.welvetro.access.model.style.StyleModel;
import com.welvetro.access.model.style.navigation.StyleSideNavigation;
import com.welvetro.access.snavigation.fragment.SMenuFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ActionRunnable implements Runnable {

    /**
     * Selects the branch in run; a value with no case of its own, such as 7, takes the default
     * branch.
     */
    public final int type;
    /**
     * Cast in run to the class its type expects; a mismatch fails with ClassCastException when run
     * executes, not at construction.
     */
    public final Object target;

    public ActionRunnable(Object obj, int i7) {
        this.type = i7;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 1: {
                SMenuFragment sideNavController = ((SMenuFragment) this.target);
                // selectedIndex is static, so it is shared by every SMenuFragment; getChildAt
                // returns null when no child exists at that index yet.
                View view1 = sideNavController.sideNavGrid.getChildAt(SMenuFragment.selectedIndex);
                StringBuilder sb = new StringBuilder();
                sb.append("SMenuFragment -> view1=");
                sb.append(view1);
                sb.append(" selectedIndex=");
                sb.append(SMenuFragment.selectedIndex);
                AppLogger.log(sb.toString());
                // When the remembered row is already laid out, clicking it restores the selection
                // and the menu is not rebuilt.
                if (view1 != null) {
                    view1.performClick();
                    return;
                }
                // The grid has no child at the index, so the saved index is reloaded from
                // preferences and the menu rows are rebuilt from the style model.
                SMenuFragment.selectedIndex = AppPrefs.getIntPref(sideNavController.getContext(), "SideNavSelectedIndex");
                StringBuilder sb2 = new StringBuilder();
                sb2.append("SMenuFragment updateUI selectedIndex=");
                sb2.append(SMenuFragment.selectedIndex);
                AppLogger.log(sb2.toString());
                // Stays empty when the style model, its globals or its header is null, so the
                // adapter below is then given no rows.
                ArrayList arrayList = new ArrayList();
                StyleModel mStyleModel = SplashActivity.mStyleModel;
                if (mStyleModel != null) {
                    StyleGlobal globals = mStyleModel.getGlobals();
                    if (globals != null) {
                        StyleHeader header = globals.getHeader();
                        if (header != null) {
                            List<StyleSideNavigation> sides = header.getSideNavigation();
                            Iterator<StyleSideNavigation> it = sides.iterator();
                            while (true) {
                                if (!it.hasNext()) {
                                    break;
                                }
                                StyleSideNavigation side = it.next();
                                // Only entries whose action is "1", in any letter case, are used;
                                // other entries are skipped.
                                if (side.getAction().equalsIgnoreCase("1")) {
                                    // Entry "8" gives the expanded and contracted logo URLs rather
                                    // than a menu row, so it never appears in the list.
                                    if (side.getId().equals("8")) {
                                        sideNavController.expandLogoUrl = MasterActivity.checkStringIsNull(side.getNav_logo_expand());
                                        sideNavController.contractLogoUrl = MasterActivity.checkStringIsNull(side.getNav_logo_contract());
                                    } else {
                                        HeaderItem headerItem = new HeaderItem();
                                        headerItem.setName(side.getTitle());
                                        headerItem.setStrId(side.getId());
                                        headerItem.setImgUrl(MasterActivity.checkStringIsNull(side.getImg()));
                                        headerItem.setMargin(side.getTextMargin());
                                        arrayList.add(headerItem);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    AppLogger.log("SMenuFragment updateUI stylemodel is null");
                }
                StringBuilder sb5 = new StringBuilder();
                sb5.append("SMenuFragment updateUI headerItems=");
                sb5.append(arrayList);
                AppLogger.log(sb5.toString());
                HeaderAdapter searchQuery = sideNavController.adapter;
                // The items are replaced before setAdapter so the grid binds to the new list; for
                // example, four matching entries with one of them "8" give three rows.
                searchQuery.items = arrayList;
                sideNavController.sideNavGrid.setAdapter(searchQuery);
                StringBuilder sb6 = new StringBuilder();
                sb6.append("SMenuFragment after updateUI -> view1=");
                sb6.append(sideNavController.sideNavGrid.getChildAt(SMenuFragment.selectedIndex));
                sb6.append(" selectedIndex=");
                sb6.append(SMenuFragment.selectedIndex);
                AppLogger.log(sb6.toString());
                return;
            }
            case 2: {
                ChannelSearchHelper controller = ((ChannelSearchHelper) this.target);
                controller.findChannel();
                return;
            }
            case 3: {
                // The controller is reached through the holder's secondary field; the text watcher
                // is attached again and the progress bar hidden.
                SearchResultsController searchController = ((SearchResultsController) ((TextWatcherHolder) this.target).secondary);
                searchController.searchInput.addTextChangedListener(searchController.textWatcher);
                searchController.progressBar.setVisibility(View.INVISIBLE);
                return;
            }
            case 4: {
                SearchResultsController controller = ((SearchResultsController) ((RendererHolder) this.target).owner);
                controller.progressBar.setVisibility(View.INVISIBLE);
                return;
            }
            case 5: {
                SearchResultsController controller = ((SearchResultsController) ((TaggedHolder2) this.target).tertiary);
                controller.progressBar.setVisibility(View.INVISIBLE);
                // emptyQuery is left as it was, since it is only set to false when it is already
                // false.
                if (!controller.emptyQuery) {
                    controller.emptyQuery = false;
                }
                return;
            }
            case 6: {
                EditText searchQuery = ((EditText) this.target);
                searchQuery.requestFocus();
                return;
            }
            case 10: {
                SplashActivity updater = (SplashActivity) this.target;
                updater.startHandler();
                return;
            }
            case 14: {
                TutorialFragment controller2 = ((TutorialFragment) this.target);
                // Both the card and its item must be set, and the preview starts only if the
                // fragment is still resumed when this delayed task runs.
                if (controller2.videoCard != null && controller2.currentItem != null) {
                    StringBuilder sb8 = new StringBuilder();
                    sb8.append("TutorialFragment movieTrailerRunnable > isRunning=");
                    sb8.append(controller2.resumed);
                    AppLogger.log(sb8.toString());
                    if (controller2.resumed) {
                        controller2.videoCard.playPreview(controller2.currentItem.getVideo(), "TutorialVideoCardView");
                        controller2.videoCard.startPreview();
                    }
                }
                return;
            }
            case 15: {
                CardHost cardView = (CardHost) this.target;
                // The popup is dismissed first, then every item in the second row of the playback
                // fragment's row adapter is removed.
                if (cardView.popupWindow.isShowing()) {
                    cardView.popupWindow.dismiss();
                }
                // Expects position 1 of mainRowAdapter to hold a ListRow backed by an
                // ArrayObjectAdapter; anything else fails on the cast or the index.
                ArrayObjectAdapter a9 = (ArrayObjectAdapter) ((ListRow) PlaybackVideoFragment.mainRowAdapter.get(1)).getAdapter();
                // With five items, removeItems(0, 5) clears the row; an empty row is left
                // untouched.
                if (a9.size() > 0) {
                    int size2 = a9.size();
                    a9.removeItems(0, size2);
                }
                return;
            }
            default:
                YFActivity.requestBrowseFocus((GenreListHolder) this.target);
                return;
        }
    }

}
