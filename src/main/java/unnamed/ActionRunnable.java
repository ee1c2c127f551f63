package unnamed;

import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.os.PowerManager;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;

import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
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

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

public final class ActionRunnable implements Runnable {

    public final int type;
    public final Object target;

    public ActionRunnable(Object obj, int i7) {
        this.type = i7;
        this.target = obj;
    }

    private final void flushPendingString() {
        PendingWriteState participant = (PendingWriteState) this.target;
        boolean z = false;
        Object currentPair = null;
        synchronized (participant.pending) {
            if (((AtomicMarkableReference) participant.pending).isMarked()) {
                currentPair = ((AtomicMarkableReference) participant.pending).getReference();
                ((AtomicMarkableReference) participant.pending).set(currentPair, false);
                z = true;
            }
        }
        if (z) {
            ((StorageWriter) participant.writer).write((String) participant.key, (String) currentPair);
        }
    }

    private final void flushPendingMap() {
        PendingMapState coordinator = (PendingMapState) this.target;
        ((AtomicReference) coordinator.cachedRef).set(null);
        Object currentEntries = null;
        synchronized (coordinator) {
            AtomicMarkableReference requestBox = (AtomicMarkableReference) coordinator.provider;
            if (requestBox.isMarked()) {
                currentEntries = ((StringMapProvider) ((AtomicMarkableReference) coordinator.provider).getReference()).getEntries();
                AtomicMarkableReference requestBox2 = (AtomicMarkableReference) coordinator.provider;
                Object currentEntries2 = requestBox2.getReference();
                requestBox2.set(currentEntries2, false);
            }
        }
        if (currentEntries != null) {
            PendingWriteState participant = (PendingWriteState) coordinator.writeState;
            ((StorageWriter) participant.writer).writeMap((String) participant.key, (Map) currentEntries, coordinator.key);
        }
    }

    private final void releaseWakeLock() {
        WakeLockHolder container = (WakeLockHolder) this.target;
        synchronized (container) {
            PowerManager.WakeLock lock = (PowerManager.WakeLock) container.wakeLock;
            if (lock != null) {
                lock.release();
            }
        }
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((ActionProcessor) ((OutputSink) this.target).controller).playback.refresh();
                return;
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
                            ArrayList<StyleSideNavigation> sides = header.getSideNavigation();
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
                SearchController searchController = ((SearchController) ((TextWatcherHolder) this.target).controller);
                searchController.input.addTextChangedListener(searchController.watcher);
                searchController.clearView.setVisibility(View.INVISIBLE);
                return;
            }
            case 4: {
                SearchController controller = ((SearchController) ((RendererHolder) this.target).controller);
                controller.clearView.setVisibility(View.INVISIBLE);
                return;
            }
            case 5: {
                SearchController controller = ((SearchController) ((TaggedHolder2) this.target).tertiary);
                controller.clearView.setVisibility(View.INVISIBLE);
                if (!controller.active) {
                    controller.active = false;
                }
                return;
            }
            case 6: {
                EditText searchQuery = ((EditText) this.target);
                searchQuery.requestFocus();
                return;
            }
            case 7: {
                ActionPresenter presenter = (ActionPresenter) this.target;
                synchronized ((ArrayDeque) presenter.queue) {
                    SharedPreferences sharedPreferences = (SharedPreferences) presenter.prefs;
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    String a7 = (String) presenter.key;
                    StringBuilder sb7 = new StringBuilder();
                    ArrayDeque<String> queue = (ArrayDeque<String>) presenter.queue;
                    for (String nextLine : queue) {
                        sb7.append(nextLine);
                        sb7.append((String) presenter.separator);
                    }
                    editor.putString(a7, sb7.toString()).apply();
                }
                return;
            }
            case 8: {
                FrameQueues queues = (FrameQueues) this.target;
                queues.dirty = false;
                SideSheetBehavior sheet = (SideSheetBehavior) queues.sheet;
                DragHelper settlingBehavior = sheet.D;
                if (settlingBehavior != null && settlingBehavior.continueSettling()) {
                    queues.settleTo(queues.pendingState);
                } else if (sheet.C == 2) {
                    sheet.x(queues.pendingState);
                }
                return;
            }
            case 9: {
                SphericalGLSurfaceView videoSurfaceView = (SphericalGLSurfaceView) this.target;
                Surface currentSurface = videoSurfaceView.C;
                if (currentSurface != null) {
                    Iterator it2 = videoSurfaceView.a.iterator();
                    while (it2.hasNext()) {
                        ((PlayerSurfaceListener) it2.next()).player.setVideoOutput(null);
                    }
                }
                SurfaceTexture surfaceTexture = videoSurfaceView.B;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (currentSurface != null) {
                    currentSurface.release();
                }
                videoSurfaceView.B = null;
                videoSurfaceView.C = null;
                return;
            }
            case 10: {
                SplashActivity updater = (SplashActivity) this.target;
                SplashActivity.triggerLoadSplash(updater);
                return;
            }
            case 11: {
                ViewHost holder = (ViewHost) this.target;
                View currentView = holder.view;
                ViewParent sourceView = currentView.getParent();
                boolean hasScrollDelta = sourceView instanceof ViewGroup;
                if (hasScrollDelta) {
                    ((ViewGroup) sourceView).removeView(currentView);
                }
                return;
            }
            case 12: {
                TextInputLayout container = (TextInputLayout) this.target;
                container.e.requestLayout();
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
            case 16:
                flushPendingString();
                return;
            case 17:
                flushPendingMap();
                return;
            case 18: {
                VsyncCallbackHolder holder = (VsyncCallbackHolder) this.target;
                holder.choreographer.postVsyncCallback(holder);
                return;
            }
            case 19:
                releaseWakeLock();
                return;
            case 20: {
                IntentTaskHolder task = (IntentTaskHolder) this.target;
                StringBuilder sb9 = new StringBuilder();
                sb9.append("Service took too long to process intent: ");
                sb9.append(task.intent.getAction());
                sb9.append(" finishing.");
                Log.w("FirebaseMessaging", sb9.toString());
                task.completion.trySetResult((Void) null);
                return;
            }
            case 21: {
                ApiCaller controller3 = ((ApiCaller) this.target);
                ((TaskQueue) controller3.queue).post(new QueuedTask(controller3, 10));
                return;
            }
            default:
                YFActivity.getApplicationInfo((GenreListHolder) this.target);
                return;
        }
    }

}
