package com.welvetro.access.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.app.UiModeManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.tv.TvContract;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;
import androidx.startup.InitializationProvider;

import com.bumptech.glide.Glide;

import backend.BackendServer;

import com.welvetro.access.comman.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

/**
 * Does for the app what the box and its OS would, and nothing the app should do itself: the
 * stand-in backend as the network (a validated Wi-Fi; proxy for the app's fixed hosts), a TV's features
 * and name, its media decoders ({@link Decoders}) and player, the TV provider ({@link TvProvider}), androidx.startup's
 * provider with the AARs' initializers (WorkManager among them; no manifests are merged here), activities
 * started and stopped as the OS would (in-app starts are followed at once, others are printed), services
 * created, started and destroyed as the app asks, the network lost and regained, the Home key,
 * keys, clicks and typing, and a dump (and PNG) of the screen shown.
 */
public final class Host implements AutoCloseable {
    private static final File SCREENS = new File("target/screens");
    private static final long SLICE_MS = 20;
    /**
     * The initializers the AARs' manifests register under androidx.startup's provider (work-runtime:
     * WorkManager with its default Configuration; lifecycle-process, emoji2, profileinstaller,
     * okhttp-android). Without a manifest merger the app's manifest lacks them; the host runs them.
     */
    private static final String[] STARTUP = {"androidx.work.WorkManagerInitializer",
        "androidx.lifecycle.ProcessLifecycleInitializer", "androidx.emoji2.text.EmojiCompatInitializer",
        "androidx.profileinstaller.ProfileInstallerInitializer", "okhttp3.internal.platform.PlatformInitializer"};

    public final Application app = RuntimeEnvironment.getApplication();
    public final BackendServer backend;
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** Every activity created this run, also those a killed process dropped (their timers run on in this JVM). */
    private final List<ActivityController<? extends Activity>> created = new ArrayList<>();
    private final Map<Class<?>, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    private int startIds;
    private final TvProvider tvProvider;
    private final List<String> events = new ArrayList<>();
    private int toasts;
    private Dialog dialogSeen;
    private int shots;
    private int broadcasts;
    private Bitmap frame;

    public Host() throws IOException {
        this(false);
    }

    /** A Fire TV box ({@link FireTv}) or a plain Android TV. */
    public Host(boolean fireTv) throws IOException {
        // a new process each run: the app's own singleton is this run's application, not an earlier test's
        MyApplication.instance = (MyApplication) app;
        TaskActivity.affinityFinished = false;
        newProcess();
        retrofitAsOnAndroid();
        backend = BackendServer.start();
        backend.useAsProxy();
        trustStandIn();
        box();
        Decoders.install();
        tvProvider = Robolectric.setupContentProvider(TvProvider.class, TvContract.AUTHORITY);
        Sounds.install(app, events::add);
        if (fireTv) {
            FireTv.install(app);
        } else {
            PlayServices.install(app);
        }
        startup();
        exitEndsProcess(Thread.currentThread());
        File[] old = SCREENS.listFiles();
        for (File f : old == null ? new File[0] : old) {
            f.delete();
        }
    }

    /** A new process: the singletons an earlier run left in this class loader (androidx.startup's, WorkManager's, A3L's ADM client, the app's style, selection and favourites, the mini guide's kept channels) are gone. */
    private static void newProcess() {
        String[][] singletons = {{"androidx.startup.AppInitializer", "sInstance"},
            {"androidx.work.impl.WorkManagerImpl", "sDefaultInstance"}, {"androidx.work.impl.WorkManagerImpl", "sDelegatedInstance"},
            {"com.amazon.A3L.messaging.ADM.ADMMessagingHelper", "admInstance"}, {"com.google.firebase.messaging.FirebaseMessaging", "store"}};
        try {
            for (String[] singleton : singletons) {
                java.lang.reflect.Field field = Class.forName(singleton[0]).getDeclaredField(singleton[1]);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        com.google.firebase.FirebaseApp.clearInstancesForTest();
        com.welvetro.access.activities.SplashActivity.mStyleModel = null;
        com.welvetro.access.activities.YFActivity.selectedObj = null;
        com.welvetro.access.activities.YFActivity.favoritesList.clear();
        com.welvetro.access.activities.SubscriptionActivity.channelDataModel = com.welvetro.access.activities.SubscriptionActivity.channelDataModel1 = null;
        MyApplication.subscription = null;
    }

    /**
     * The process ends with the run: its work stops (cancelled until none is queued or running for a
     * second, as the app's download chain queues the next day's work after saving one) and its HTTP
     * calls in flight end here, their callbacks run on the main looper (a call a callback starts is
     * awaited too), so no answer reaches the next run; its services go, and the next run is a new
     * install, so the app's database (a static the class loader keeps) is emptied.
     */
    private void endProcess() {
        androidx.work.WorkManager work = androidx.work.WorkManager.getInstance(app);
        try {
            for (long quiet = 0; quiet < 1000; ) {
                work.cancelAllWork();
                shadowOf(Looper.getMainLooper()).idle();
                boolean busy = !work.getWorkInfos(androidx.work.WorkQuery.fromStates(androidx.work.WorkInfo.State.ENQUEUED,
                        androidx.work.WorkInfo.State.RUNNING, androidx.work.WorkInfo.State.BLOCKED)).get().isEmpty();
                busy |= httpInFlight();
                quiet = busy ? 0 : quiet + 100;
                Thread.sleep(100);
            }
        } catch (InterruptedException | java.util.concurrent.ExecutionException e) {
            throw new IllegalStateException(e);
        }
        for (ServiceController<? extends Service> running : services.values()) {
            running.destroy();
        }
        services.clear();
        unnamed.ChannelRepository.database.clearAllTables();
    }

    /** Retrofit picks its callback thread once from the VM's name: on a box (Dalvik) the main thread. */
    private static void retrofitAsOnAndroid() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /** The box's trusted certificates are the stand-in's, as on a device with it installed (the middleware's TLS side). */
    private void trustStandIn() throws IOException {
        try {
            KeyStore trusted = KeyStore.getInstance("PKCS12");
            trusted.load(null, null);
            trusted.setCertificateEntry("stand-in", backend.certificate());
            File file = File.createTempFile("box-trusted", ".p12");
            file.deleteOnExit();
            try (OutputStream out = new FileOutputStream(file)) {
                trusted.store(out, "trusted".toCharArray());
            }
            System.setProperty("javax.net.ssl.trustStore", file.getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", "trusted");
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** A TV with a name and no touch screen, on a validated Wi-Fi; the process name Android fills in (WorkManager reads it). */
    private void box() {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LEANBACK, true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEVISION, true);
        shadowOf(app.getSystemService(UiModeManager.class)).setCurrentModeType(android.content.res.Configuration.UI_MODE_TYPE_TELEVISION);
        Settings.Global.putString(app.getContentResolver(), Settings.Global.DEVICE_NAME, "Living room TV");
        // no touch screen: windows start out of touch mode, so focus moves to a view when the focused one goes
        ShadowInstrumentation.getInstrumentation().setInTouchMode(false);
        app.getApplicationInfo().processName = app.getPackageName();
        ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        for (int capability : new int[] {NetworkCapabilities.NET_CAPABILITY_INTERNET,
                NetworkCapabilities.NET_CAPABILITY_VALIDATED, NetworkCapabilities.NET_CAPABILITY_NOT_METERED}) {
            shadowOf(wifi).addCapability(capability);
        }
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), wifi);
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** androidx.startup's provider, declared with the AARs' initializers, created as at process start. */
    private void startup() {
        ProviderInfo startup = new ProviderInfo();
        startup.packageName = app.getPackageName();
        startup.name = InitializationProvider.class.getName();
        startup.authority = app.getPackageName() + ".androidx-startup";
        startup.metaData = new Bundle();
        for (String initializer : STARTUP) {
            startup.metaData.putString(initializer, "androidx.startup");
        }
        shadowOf(app.getPackageManager()).addOrUpdateProvider(startup);
        Robolectric.buildContentProvider(InitializationProvider.class).create(startup);
        PlayServices.firebase(app);
    }

    @Override
    public void close() {
        // broadcasts already sent reach their receivers first: the OS delivers none to one unregistered as its screen closes
        settle();
        for (ActivityController<? extends Activity> shown : stack) {
            shown.get().finish();
        }
        try {
            settle();
            // the process ends: every screen still open, also one a killed process left, goes through pause, stop and destroy, so its timers stop
            created.forEach(ActivityController::close);
            endProcess();
        } finally {
            System.setSecurityManager(null);
            backend.stop();
            tvProvider.shutdown();
            // The process ends with the test: Glide's singleton (its main-thread handler) goes with it.
            Glide.tearDown();
        }
    }

    /** The activity shown (top of the task), or null. */
    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** The OS ends the app's process (low memory, a reboot): its activities go without a callback. */
    public void kill() {
        stack.clear();
        TaskActivity.affinityFinished = false; // a finishAffinity of the ended process is not the next one's
        events.add("app process ended");
    }

    /** Starts the activity the manifest marks MAIN/LAUNCHER, as the home screen would. */
    public void launch() {
        if (inBackground && current() != null) {
            // the launcher brings the app's task back to the front
            inBackground = false;
            stack.peek().restart().resume();
            events.add("back to " + current().getClass().getSimpleName());
            settle();
            return;
        }
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        if (launcher == null) {
            throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
        }
        open(main.setClassName(app, launcher.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Creates and shows the activity the intent names; the one below pauses and stops. */
    public void open(Intent intent) {
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            events.add("cannot start " + intent.getComponent().getShortClassName() + ": not in the build");
            return;
        }
        ActivityController<? extends Activity> below = stack.peek();
        if (below != null && below.get().getClass() == type && (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
            below.newIntent(intent);
            events.add("new intent to " + type.getSimpleName());
            return;
        }
        if (below != null) {
            below.pause();
        }
        stack.push(Robolectric.buildActivity(type, intent).setup());
        created.add(stack.peek());
        events.add("started " + type.getSimpleName());
        if (below != null) {
            below.stop();
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            stack.stream().skip(1).forEach(older -> older.get().finish());
        }
    }

    /**
     * Runs the OS's side after the app acted: follows activities it started (printing intents
     * for other apps), destroys finished ones and resumes the one below.
     */
    public void settle() {
        if (TaskActivity.affinityFinished) {
            TaskActivity.affinityFinished = false;
            stack.forEach(older -> older.get().finish());
        }
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            ResolveInfo target = app.getPackageManager().resolveActivity(next, 0);
            if (target != null && app.getPackageName().equals(target.activityInfo.packageName)) {
                ActivityInfo info = target.activityInfo;
                open(new Intent(next).setClassName(info.packageName, info.name));
            } else {
                events.add("would start: " + next + (next.getData() == null ? "" : " on " + next.getDataString()));
            }
        }
        ActivityController<? extends Activity> top = stack.peek();
        for (ActivityController<? extends Activity> finished : new ArrayList<>(stack)) {
            if (finished.get().isFinishing()) {
                stack.remove(finished);
                (finished == top ? finished.pause().stop() : finished).destroy();
                events.add("finished " + finished.get().getClass().getSimpleName());
            }
        }
        if (top != null && stack.peek() != top) {
            if (stack.isEmpty()) {
                events.add("app closed");
            } else {
                stack.peek().restart().resume();
                events.add("back to " + current().getClass().getSimpleName());
            }
        }
        services();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Services the app started or stopped (or that stopped themselves): created, started and destroyed as the OS would. */
    private void services() {
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            Class<? extends Service> type;
            try {
                type = Class.forName(next.getComponent().getClassName()).asSubclass(Service.class);
            } catch (ClassNotFoundException | NullPointerException e) {
                events.add("would start service: " + next);
                continue;
            }
            ServiceController<? extends Service> running = services.get(type);
            if (running == null) {
                running = Robolectric.buildService(type, next).create();
                services.put(type, running);
                events.add("service " + type.getSimpleName() + " created");
            }
            running.withIntent(next).startCommand(0, ++startIds);
        }
        for (Intent stop; (stop = shadowOf(app).getNextStoppedService()) != null; ) {
            for (Map.Entry<Class<?>, ServiceController<? extends Service>> s : services.entrySet()) {
                if (stop.getComponent() != null && s.getKey().getName().equals(stop.getComponent().getClassName())) {
                    s.getValue().get().stopSelf();
                }
            }
        }
        for (Map.Entry<Class<?>, ServiceController<? extends Service>> s : new ArrayList<>(services.entrySet())) {
            if (shadowOf(s.getValue().get()).isStoppedBySelf()) {
                services.remove(s.getKey());
                s.getValue().destroy();
                events.add("service " + s.getKey().getSimpleName() + " destroyed");
            }
        }
    }

    /**
     * Lets ms pass: the main looper runs its due work while other threads (OkHttp's) run for real;
     * a window changed since its last frame is drawn first, as the display would (drawables that
     * animate from their first frame, such as Glide's cross-fade, start there).
     */
    public void waitMs(long ms) throws InterruptedException {
        View decor = current() == null ? null : current().getWindow().getDecorView();
        if (decor != null && decor.isDirty() && decor.getWidth() > 0 && ShadowView.useRealGraphics()) {
            if (frame == null || frame.getWidth() != decor.getWidth() || frame.getHeight() != decor.getHeight()) {
                frame = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            }
            draw(decor, new Canvas(frame));
        }
        for (long left = ms; left > 0; left -= SLICE_MS) {
            Thread.sleep(Math.min(SLICE_MS, left));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(SLICE_MS, left)));
            settle();
        }
    }

    /**
     * Draws a window as a frame of the display: the OS gives each frame its drawing time (the
     * clock's uptime), from which view animations take their progress.
     */
    private static void draw(View window, Canvas canvas) {
        Object attachInfo = ReflectionHelpers.getField(window, "mAttachInfo");
        if (attachInfo != null) {
            ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
        }
        window.draw(canvas);
    }

    /** Presses and releases a key (DPAD_DOWN, BACK, ...) on the window in front. */
    public void key(String name) {
        int code = KeyEvent.keyCodeFromString(name.startsWith("KEYCODE_") ? name : "KEYCODE_" + name);
        if (code == KeyEvent.KEYCODE_HOME) {
            home();
            return;
        }
        if (code == KeyEvent.KEYCODE_UNKNOWN) {
            throw new IllegalArgumentException("unknown key " + name);
        }
        View window = front();
        try {
            focusAsShown();
            if (!window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code))) {
                moveFocus(window, code);
            }
            focusAsShown();
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        } catch (ProcessExit exit) {
            exited(exit);
            return;
        }
        settle();
    }

    /** Activity.getCurrentFocus() is the view focused in its window (Robolectric's shadow keeps only a set value). */
    private void focusAsShown() {
        Activity shown = current();
        if (shown != null) {
            shadowOf(shown).setCurrentFocus(shown.getWindow().getDecorView().findFocus());
        }
    }

    /** The app's System.exit: the OS ends its process (the JVM, running the host, goes on). */
    private static final class ProcessExit extends SecurityException {
        ProcessExit(int status) {
            super("System.exit(" + status + ")");
        }
    }

    @SuppressWarnings("removal")
    private static void exitEndsProcess(Thread ui) {
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                if (Thread.currentThread() == ui) {
                    throw new ProcessExit(status);
                }
            }
        });
    }

    private void exited(ProcessExit exit) {
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            events.add("would start: " + next);
        }
        kill();
        events.set(events.size() - 1, "app process ended: " + exit.getMessage());
    }

    /** An arrow key no view took moves the focus to the next view that way, as ViewRootImpl does. */
    private static void moveFocus(View window, int code) {
        int direction = code == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP : code == KeyEvent.KEYCODE_DPAD_DOWN ? View.FOCUS_DOWN
                : code == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT : code == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT : 0;
        View focused = window.findFocus();
        if (direction == 0) {
            return;
        }
        if (focused == null) {
            window.restoreDefaultFocus();
            return;
        }
        View next = focused.focusSearch(direction);
        if (next != null && next != focused) {
            next.requestFocus(direction);
        }
    }

    /**
     * Clicks the view with this id name (or text), lying at least in part on the screen: its click
     * listener (or its row's, for a text in a list row; a ListView's row is picked as its item), else
     * focus and DPAD_CENTER.
     */
    public void click(String idName) {
        WebView web = (WebView) shownMatching(front(), WebView.class::isInstance);
        String link = web == null ? null : links(web.getUrl()).get(idName);
        if (link != null && !viewShown(idName)) {
            // a link on the page: the engine asks the client, else loads it
            String url = java.net.URI.create(web.getUrl()).resolve(link).toString();
            if (!shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url)) {
                web.loadUrl(url);
            }
            settle();
            return;
        }
        View view = view(idName, Host::onScreen);
        for (View row = view; !view.hasOnClickListeners() && row.getParent() instanceof View; ) {
            if (row.getParent() instanceof AdapterView) {
                // a row of a list (a dialog's choices): picked as DPAD and OK on it would
                AdapterView<?> list = (AdapterView<?>) row.getParent();
                int position = list.getPositionForView(row);
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                settle();
                return;
            }
            row = (View) row.getParent();
            view = row.hasOnClickListeners() ? row : view;
        }
        if (view.hasOnClickListeners()) {
            try {
                view.performClick();
            } catch (ProcessExit exit) {
                exited(exit);
                return;
            }
            settle();
        } else {
            view.requestFocus();
            key("DPAD_CENTER");
        }
    }

    /** Types the text into the view with this id name, lying at least in part on the screen, one character at a time. */
    public void type(String idName, String text) {
        TextView field = (TextView) view(idName, Host::onScreen);
        field.requestFocus();
        for (char c : text.toCharArray()) {
            field.append(String.valueOf(c));
        }
        settle();
    }

    /** Installs another app on the box (a package, as a store would leave it). */
    public void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
        // its TV launcher activity, which getLaunchIntentForPackage finds
        ComponentName main = new ComponentName(packageName, packageName + ".MainActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        launcher.addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
    }

    /** Approves, as the user's phone would, the short code shown in the view shortCodeValue. */
    public String approve(String username, String password, String code) throws IOException {
        if (code == null) {
            code = ((TextView) view("shortCodeValue")).getText().toString().trim();
        }
        String form = "code=" + enc(code) + "&username=" + enc(username) + "&password=" + enc(password);
        HttpURLConnection post = (HttpURLConnection) new URL(backend.baseUrl() + "/phone/approve").openConnection(Proxy.NO_PROXY);
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = post.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        int status = post.getResponseCode();
        byte[] body = (status < 400 ? post.getInputStream() : post.getErrorStream()).readAllBytes();
        return "phone approves " + code + ": " + status + " " + new String(body, StandardCharsets.UTF_8);
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    /**
     * The view shown in the window in front (hidden ones can't be reached) with this id name, else
     * the text view showing exactly this text (list rows often have no id).
     */
    public View view(String idName) {
        return view(idName, View::isShown);
    }

    /** As view(idName), among the views that pass this test (shown, or on the screen). */
    private View view(String idName, java.util.function.Predicate<View> reached) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        View view = id == 0 ? null : front().findViewById(id);
        if (view == null || !reached.test(view)) {
            view = shownMatching(front(), v -> v instanceof TextView && idName.equals(((TextView) v).getText().toString().trim()) && reached.test(v));
        }
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName + " shown on " + (current() == null ? "no screen" : current().getClass().getSimpleName()) + "\n" + dump());
        }
        return view;
    }

    /** Whether the view is shown and lies, at least in part, on the screen (a user picks only what is shown). */
    private static boolean onScreen(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    /** The first view shown in this tree (depth first) that matches. */
    private static View shownMatching(View view, java.util.function.Predicate<View> matches) {
        if (!view.isShown()) {
            return null;
        }
        if (matches.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shownMatching(((ViewGroup) view).getChildAt(i), matches);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The decor view of the dialog shown, else of a popup window shown, else of the current activity. */
    private View front() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            return dialog.getWindow().getDecorView();
        }
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = windows.size() - 1; i >= 0; i--) {
            if (windows.get(i).getClass().getName().endsWith("PopupDecorView") && windows.get(i).isAttachedToWindow()) {
                return windows.get(i);
            }
        }
        if (current() == null) {
            throw new IllegalStateException("no activity shown");
        }
        return current().getWindow().getDecorView();
    }

    /** What happened since the last dump and what is shown: activity, texts (and web pages), focus, toast, dialog. */
    public String dump() {
        StringBuilder out = new StringBuilder();
        for (String event : events) {
            out.append("  ").append(event).append('\n');
        }
        events.clear();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        for (int same = 1; broadcasts < sent.size(); broadcasts++, same++) {
            String action = sent.get(broadcasts).getAction();
            if (broadcasts + 1 == sent.size() || !action.equals(sent.get(broadcasts + 1).getAction())) {
                out.append("  broadcast: ").append(action).append(same > 1 ? " (" + same + " times)" : "").append('\n');
                same = 0;
            }
        }
        Activity shown = current();
        out.append("  screen: ").append(shown == null ? "(none)" : shown.getClass().getSimpleName()).append('\n');
        if (shown != null) {
            texts(shown.getWindow().getDecorView(), out);
            View focus = front().findFocus();
            if (focus != null) {
                out.append("  focus: ").append(idName(focus)).append('\n');
            }
            for (PlayerView shownPlayer : playerViews(shown.getWindow().getDecorView(), new ArrayList<>())) {
                out.append("  player ").append(idName(shownPlayer)).append(": ").append(state(shownPlayer.getPlayer())).append('\n');
            }
            // a MediaPlayer's video on a SurfaceView (leanback's video fragment)
            View video = shownMatching(shown.getWindow().getDecorView(), v -> v instanceof SurfaceView && Sounds.showing((SurfaceView) v) != null);
            if (video != null) {
                out.append("  player ").append(idName(video)).append(": ").append(Sounds.state(Sounds.showing((SurfaceView) video))).append('\n');
            }
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            out.append("  toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && (dialog.isShowing() || dialog != dialogSeen)) {
            dialogSeen = dialog;
            out.append("  dialog").append(dialog.isShowing() ? ":" : " (closed):").append('\n');
            texts(dialog.getWindow().getDecorView(), out);
        }
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            // a view the app laid over the screen itself, while the activity it belongs to lives
            if (!window.getClass().getName().equals("com.android.internal.policy.DecorView")
                    && !(window.getContext() instanceof Activity && ((Activity) window.getContext()).isDestroyed())) {
                out.append("  overlay:\n");
                texts(window, out);
            }
        }
        return out.toString();
    }

    private void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof WebView) {
            out.append("    page ").append(((WebView) view).getUrl()).append('\n');
            links(((WebView) view).getUrl()).keySet().forEach(text -> out.append("    link ").append(text).append('\n'));
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim().replace('\n', ' ');
            boolean field = view instanceof EditText;
            if (!text.isEmpty() || field) {
                out.append("    ").append(field ? "[" + text + "]" : text);
                if (field || view.isClickable() || view.isFocusable()) {
                    out.append("  #").append(idName(view));
                }
                if (!onScreen(view)) {
                    out.append("  (off screen)");
                }
                out.append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    private String idName(View view) {
        try {
            if (view.getId() == View.NO_ID) {
                return view.getClass().getSimpleName();
            }
            return app.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return view.getClass().getSimpleName();
        }
    }

    /**
     * Saves the screen (the current activity's window, a dialog shown centred over it) as
     * target/screens/NN-Activity.png and returns the path; null where native graphics are off.
     */
    public String screenshot() throws IOException {
        Activity shown = current();
        if (shown == null || !ShadowView.useRealGraphics()) {
            return null;
        }
        View decor = shown.getWindow().getDecorView();
        if ((decor.getWidth() == 0 || decor.getHeight() == 0) && stack.size() > 1) {
            // a floating activity with no content of its own (a dialog's host) shows the screen below
            decor = stack.stream().skip(1).findFirst().get().get().getWindow().getDecorView();
        }
        if (decor.getWidth() == 0 || decor.getHeight() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(decor, canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            canvas.translate((bitmap.getWidth() - window.getWidth()) / 2f, (bitmap.getHeight() - window.getHeight()) / 2f);
            draw(window, canvas);
        }
        SCREENS.mkdirs();
        File file = new File(SCREENS, String.format("%02d-%s.png", ++shots, shown.getClass().getSimpleName()));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** The player views shown in this view's tree (the screen's players: preview, guide, full screen, multiview tiles). */
    public static List<PlayerView> playerViews(View view, List<PlayerView> found) {
        if (view instanceof PlayerView && view.isShown()) {
            found.add((PlayerView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            playerViews(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    /** A player's state as the start command prints it: playing or its state, the stream, the volume, an error. */
    public static String state(Player player) {
        if (player == null) {
            return "no player";
        }
        String[] states = {"", "idle", "buffering", "ready", "ended"};
        MediaItem item = player.getCurrentMediaItem();
        return (player.isPlaying() ? "playing" : states[player.getPlaybackState()] + (player.getPlayWhenReady() ? "" : " paused"))
                + (item == null || item.localConfiguration == null ? "" : " " + item.localConfiguration.uri)
                + " at " + player.getCurrentPosition() + " ms, volume " + player.getVolume()
                + (player.getPlayerError() == null ? "" : ", error " + player.getPlayerError().getErrorCodeName());
    }

    // ------------------------------------------------------------ jobs: background work, network, services

    private boolean inBackground;

    /** Home: the launcher comes to the front, the app's activity pauses and stops (launch() brings it back). */
    public void home() {
        if (current() != null && !inBackground) {
            stack.peek().pause().stop();
            inBackground = true;
            events.add("home: " + current().getClass().getSimpleName() + " stopped");
        }
        settle();
    }

    /**
     * The Wi-Fi lost (false) or back and validated (true): the connectivity the system reports, the
     * network callbacks it calls (WorkManager's constraints) and its sticky CONNECTIVITY_ACTION broadcast.
     */
    public void network(boolean up) {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        Network wifi = cm.getActiveNetwork();
        if (up) {
            box();
            wifi = cm.getActiveNetwork();
        } else {
            shadowOf(cm).setActiveNetworkInfo(null);
        }
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(cm).getNetworkCallbacks())) {
            if (up) {
                callback.onAvailable(wifi);
                callback.onCapabilitiesChanged(wifi, cm.getNetworkCapabilities(wifi));
            } else if (wifi != null) {
                callback.onLost(wifi);
            }
        }
        if (!up) {
            app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
        }
        events.add(up ? "network: Wi-Fi connected" : "network: Wi-Fi lost");
        settle();
    }

    /**
     * The box's time zone set (in its settings, or by the network) as the OS does: the default zone
     * (Robolectric's AlarmManager sets it and puts the first one back after the test), and
     * ACTION_TIMEZONE_CHANGED to the app's registered receivers.
     */
    public void timezone(String zone) {
        app.getSystemService(android.app.AlarmManager.class).setTimeZone(zone);
        app.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED).putExtra(Intent.EXTRA_TIMEZONE, zone));
        events.add("time zone: " + java.util.TimeZone.getDefault().getID());
        settle();
    }

    /** Lets the delays of the tasks queued on this executor pass: each runs now (the app's schedulers count real minutes). */
    public int runDelayed(ScheduledExecutorService executor) {
        int ran = 0;
        if (executor instanceof ScheduledThreadPoolExecutor) {
            for (Runnable task : ((ScheduledThreadPoolExecutor) executor).getQueue().toArray(new Runnable[0])) {
                ((ScheduledThreadPoolExecutor) executor).remove(task);
                task.run();
                ran++;
            }
        }
        settle();
        return ran;
    }

    /** Posts a request the stand-in's admin area takes (admin/lock, admin/remove_device, admin/epg_version): the operator's side. */
    public String admin(String path, String form) throws IOException {
        HttpURLConnection post = (HttpURLConnection) new URL(backend.baseUrl() + "/admin/" + path).openConnection(Proxy.NO_PROXY);
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = post.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        int status = post.getResponseCode();
        byte[] body = (status < 400 ? post.getInputStream() : post.getErrorStream()).readAllBytes();
        String answer = new String(body, StandardCharsets.UTF_8);
        return "admin/" + path + ": " + status + " " + (answer.length() > 200 ? answer.substring(0, 200) + "..." : answer);
    }

    /** Rows of a table of the TV provider (TvContract.Channels/Programs.CONTENT_URI). */
    public int tvRows(android.net.Uri table) {
        return TvProvider.count(app, table);
    }

    /** What the app's database holds (channels, streams, events and the days they cover) and what it published to the TV provider. */
    public String database() {
        androidx.sqlite.db.SupportSQLiteDatabase db = unnamed.ChannelRepository.database.getOpenHelper().getReadableDatabase();
        StringBuilder out = new StringBuilder("database:");
        String[][] counts = {{"channels", "SELECT count(*) FROM channelmaster"}, {"subscribed", "SELECT count(*) FROM channelmaster WHERE subscribed='true'"},
            {"favourites", "SELECT count(*) FROM channelmaster WHERE favorite='true'"}, {"streams", "SELECT count(*) FROM streammaster"},
            {"events", "SELECT count(*) FROM eventmaster"}, {"days", "SELECT count(DISTINCT substr(programstart, 1, 10)) FROM eventmaster"}};
        for (String[] count : counts) {
            try (android.database.Cursor c = db.query(count[1])) {
                out.append(' ').append(count[0]).append('=').append(c.moveToFirst() ? c.getInt(0) : 0);
            }
        }
        try (android.database.Cursor c = db.query("SELECT min(programstart), max(programend) FROM eventmaster")) {
            if (c.moveToFirst() && c.getString(0) != null) {
                out.append(" (").append(c.getString(0)).append(" .. ").append(c.getString(1)).append(')');
            }
        }
        android.content.SharedPreferences prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(app);
        return out.append("; EPG version ").append(prefs.getString("EPG_VERSION_PREF", "")).append(", channel version ")
                .append(prefs.getString("CHANNEL_VERSION_PREF", "")).append("; TV provider: channels=").append(tvRows(TvContract.Channels.CONTENT_URI))
                .append(" programs=").append(tvRows(TvContract.Programs.CONTENT_URI)).append("; subscribed packages: ")
                .append(com.welvetro.access.activities.MasterActivity.countSubscribedPackages()).toString();
    }

    /** OkHttp names the thread running an enqueued call "OkHttp <URL>" until its callback returns (Retrofit's posts the answer to the main looper). */
    private static boolean httpInFlight() {
        return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().startsWith("OkHttp http"));
    }

    /** Waits (as waitMs), at most maxMs, until no enqueued HTTP call has run for half a second, their answers taken; whether it came. */
    public boolean untilHttpQuiet(long maxMs) throws InterruptedException {
        long[] quiet = {0};
        return waitUntil(() -> (quiet[0] = httpInFlight() ? 0 : quiet[0] + 100) >= 500, maxMs);
    }

    /** Waits (as waitMs) until the condition holds, at most maxMs; whether it held. */
    public boolean waitUntil(java.util.function.BooleanSupplier condition, long maxMs) throws InterruptedException {
        for (long waited = 0; !condition.getAsBoolean(); waited += 100) {
            if (waited >= maxMs) {
                return false;
            }
            waitMs(100);
        }
        return true;
    }

    /** Whether a view with this id name (or text) is shown in front. */
    public boolean shows(String idOrText) {
        try {
            return current() != null && view(idOrText) != null;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * A box provisioned to this location (the stand-in's provisioning of it, saved as picking it on
     * the zip form would) started from the launcher, its short code approved as the user's phone
     * would, until the log-in is stored and the home shows.
     */
    public void logIn(String location, String username, String password) throws Exception {
        provision(location);
        launch();
        require(waitUntil(this::showsShortCode, 20000), "short code");
        approve(username, password, null);
        require(waitUntil(() -> com.welvetro.access.activities.MasterActivity.getDefaultPreferences(app).getInt("LOGIN_PREF", 0) == 1
                && !(current() instanceof com.welvetro.access.activities.ShortCodeLoginActivity), 20000), "home after log-in");
    }

    /** Whether the short-code screen shows its code (six letters and digits). */
    public boolean showsShortCode() {
        return shows("shortCodeValue") && ((TextView) view("shortCodeValue")).getText().toString().matches("\\w{6}");
    }

    /** Saves the stand-in's provisioning of this location, as picking it on the zip form would. */
    public void provision(String location) throws IOException {
        HttpURLConnection post = (HttpURLConnection) new URL(backend.baseUrl() + "/provisioning/init_id").openConnection(Proxy.NO_PROXY);
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write(("device_id=" + com.welvetro.access.activities.MasterActivity.getDeviceID() + "&init_id=" + location).getBytes(StandardCharsets.UTF_8));
        }
        unnamed.AppPrefs.saveProvisioning(app, new com.google.gson.Gson().fromJson(new String(post.getInputStream().readAllBytes(),
                StandardCharsets.UTF_8), com.welvetro.access.model.provisioning.ProvisioningModel.class));
    }

    private void require(boolean reached, String what) {
        if (!reached) {
            throw new IllegalStateException("did not reach " + what + ":\n" + dump());
        }
    }

    /**
     * Activity.finishAffinity as the OS does it: every activity of the app's task (one task, one
     * affinity here) finishes, not only the caller; the host ends them before following new starts.
     */
    @Implements(Activity.class)
    public static class TaskActivity extends ShadowActivity {
        static boolean affinityFinished;

        @Implementation
        @Override
        protected void finishAffinity() {
            super.finishAffinity();
            affinityFinished = true;
        }
    }

    /**
     * A broadcast reaches only a receiver still registered when it is delivered: the OS forgets a
     * receiver's pending broadcasts when it is unregistered (its screen closed meanwhile).
     */
    @Implements(BroadcastReceiver.class)
    public static class Receivers extends org.robolectric.shadows.ShadowBroadcastReceiver {
        @RealObject
        BroadcastReceiver real;

        @Override
        public void onReceive(Context context, Intent intent, java.util.concurrent.atomic.AtomicBoolean abort) {
            if (shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream().anyMatch(wrapper -> wrapper.broadcastReceiver == real)) {
                super.onReceive(context, intent, abort);
            } else if (real.getPendingResult() != null) {
                real.getPendingResult().finish();
            }
        }
    }

    /** The links (text to href) of the page at this URL, as the box's WebView would fetch it. */
    private static Map<String, String> links(String url) {
        Map<String, String> links = new LinkedHashMap<>();
        try (java.io.InputStream page = new URL(url).openStream()) {
            java.util.regex.Matcher a = java.util.regex.Pattern.compile("<a href=\"([^\"]*)\">([^<]*)</a>")
                    .matcher(new String(page.readAllBytes(), StandardCharsets.UTF_8));
            while (a.find()) {
                links.put(a.group(2).trim(), a.group(1));
            }
        } catch (IOException | RuntimeException noPage) {
            // no page (yet): no links
        }
        return links;
    }

    private boolean viewShown(String idName) {
        try {
            return view(idName) != null;
        } catch (IllegalArgumentException none) {
            return false;
        }
    }

    /**
     * A WebView as its engine keeps pages: each page loaded goes into its history (Back walks it)
     * and its client hears the load start and finish.
     */
    @Implements(WebView.class)
    public static class Engine extends org.robolectric.shadows.ShadowWebView {
        @Implementation
        @Override
        protected void loadUrl(String url, Map<String, String> headers) {
            performSuccessfulPageLoadClientCallbacks();
            super.loadUrl(url, headers);
            pushEntryToHistory(url);
        }
    }
}
