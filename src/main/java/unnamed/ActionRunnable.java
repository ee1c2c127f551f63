package unnamed;

import android.view.View;
import android.widget.EditText;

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

    public final int type;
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
                View view1 = sideNavController.sideNavGrid.getChildAt(SMenuFragment.selectedIndex);
                StringBuilder sb = new StringBuilder();
                sb.append("SMenuFragment -> view1=");
                sb.append(view1);
                sb.append(" selectedIndex=");
                sb.append(SMenuFragment.selectedIndex);
                AppLogger.log(sb.toString());
                if (view1 != null) {
                    view1.performClick();
                    return;
                }
                SMenuFragment.selectedIndex = AppPrefs.getIntPref(sideNavController.g(), "SideNavSelectedIndex");
                StringBuilder sb2 = new StringBuilder();
                sb2.append("SMenuFragment updateUI selectedIndex=");
                sb2.append(SMenuFragment.selectedIndex);
                AppLogger.log(sb2.toString());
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
                                if (side.getAction().equalsIgnoreCase("1")) {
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
                searchQuery.onExpanded = arrayList;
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
                ChannelDetailPresenter controller = ((ChannelDetailPresenter) this.target);
                controller.findChannel();
                return;
            }
            case 3: {
                SearchResultsController searchController = ((SearchResultsController) ((TextWatcherHolder) this.target).secondary);
                searchController.searchInput.addTextChangedListener(searchController.textWatcher);
                searchController.progressBar.setVisibility(View.INVISIBLE);
                return;
            }
            case 4: {
                SearchResultsController controller = ((SearchResultsController) ((RendererHolder) this.target).controller);
                controller.progressBar.setVisibility(View.INVISIBLE);
                return;
            }
            case 5: {
                SearchResultsController controller = ((SearchResultsController) ((TaggedHolder2) this.target).tertiary);
                controller.progressBar.setVisibility(View.INVISIBLE);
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
            case 13: {
                TutorialsActivity controller = ((TutorialsActivity) this.target);
                TutorialsActivity.loadBitmap(controller);
                return;
            }
            case 14: {
                TutorialVideoHost controller2 = ((TutorialVideoHost) this.target);
                if (controller2.cardView != null && controller2.selectedMovie != null) {
                    StringBuilder sb8 = new StringBuilder();
                    sb8.append("TutorialFragment movieTrailerRunnable > isRunning=");
                    sb8.append(controller2.running);
                    AppLogger.log(sb8.toString());
                    if (controller2.running) {
                        controller2.cardView.show(controller2.selectedMovie.getVideo(), "TutorialVideoCardView");
                        controller2.cardView.play();
                    }
                }
                return;
            }
            case 15: {
                CardHost cardView = (CardHost) this.target;
                if (cardView.dialog.isShowing()) {
                    cardView.dialog.dismiss();
                }
                ListUiAdapter a9 = (ListUiAdapter) ((AdapterRow) PlaybackVideoFragment.mainRowAdapter.items.get(1)).adapter;
                if (a9.items.size() > 0) {
                    int size2 = a9.items.size();
                    a9.notifyRemoved(0, size2);
                }
                return;
            }
            default:
                YFActivity.getApplicationInfo((GenreListHolder) this.target);
                return;
        }
    }

}
