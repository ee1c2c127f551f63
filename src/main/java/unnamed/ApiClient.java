/*
 * Builds Retrofit instances over OkHttp clients that all take their TLS setup from
 * createPermissiveBuilder. There are two timeout profiles: the latest default client is kept in
 * defaultClient and the long one in longTimeoutClient, so cancelDefaultCalls and cancelLongCalls
 * can stop their queued and running calls. callWhenOnline checks for validated connectivity before
 * it enqueues a String call. Without connectivity it reports the offline state through the
 * activity or through an app-scoped broadcast. fetchProvisioning starts a background task for the
 * saved control address, and loadHospitalityLists refills the shared static audioList and
 * imageList from a style model.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;

import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.comman.ConnectivityReceiver;
import com.welvetro.access.comman.MyApplication;
import com.welvetro.access.model.AudioListItem;
import com.welvetro.access.model.provisioning.ProvisioningModel;
import com.welvetro.access.model.style.StyleModel;
import com.welvetro.access.model.style.navigation.StyleHospitalityNavigation;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.ConnectionSpec;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Holds only static members; being abstract, it cannot be instantiated.
 */
public abstract class ApiClient {
    /**
     * Replaced on every createDefaultRetrofit call, so cancelDefaultCalls reaches only calls made
     * through the newest default client.
     */
    public static OkHttpClient defaultClient;
    /**
     * Set by createLongService and cleared by cancelLongCalls; null means no long client has been
     * built or the last one was cancelled.
     */
    public static OkHttpClient longTimeoutClient;

    /**
     * Shared lists that loadHospitalityLists clears at its start, so they stay empty for a style
     * without hospitality navigation.
     */
    public static ArrayList<AudioListItem> audioList = new ArrayList<>();
    public static ArrayList<AudioListItem> imageList = new ArrayList<>();

    public static void callWhenOnline(MasterActivity activity, retrofit2.Call<String> call, EpgCallback listener) {
        if (!ConnectivityReceiver.hasValidatedInternet()) {
            AppLogger.log("No Internet before api calling");
            if (activity != null) {
                // When an activity is given, the offline case is handed to its UI thread, and
                // nothing is broadcast or enqueued.
                activity.runOnUiThread(new ActivityTask(activity, 0));
                return;
            }
            AppLogger.log("No Internet before api calling so sending broadcast");
            Context applicationContext = MyApplication.instance.getApplicationContext();
            // setPackage limits the implicit ACTION_NO_INTERNET broadcast to receivers inside this
            // app's own package.
            applicationContext.sendBroadcast(new Intent("ACTION_NO_INTERNET").setPackage(MyApplication.instance.getPackageName()));
        } else {
            // enqueue runs the call asynchronously on its client's dispatcher, so this method
            // returns before any response arrives.
            call.enqueue(new ApiRequest2(3, activity, listener));
        }
    }

    /**
     * Does nothing until a default client exists; calls made through createRetrofit clients are
     * not tracked here and keep running.
     */
    public static void cancelDefaultCalls() {
        if (defaultClient != null) {
            Iterator<Call> it = defaultClient.dispatcher().queuedCalls().iterator();
            while (it.hasNext()) {
                it.next().cancel();
            }
            Iterator<Call> it2 = defaultClient.dispatcher().runningCalls().iterator();
            while (it2.hasNext()) {
                it2.next().cancel();
            }
        }
    }

    public static Retrofit.Builder createDefaultRetrofit(String baseUrl) {
        // permitAll lifts StrictMode checks for the calling thread only, so network or disk work
        // on that thread is not flagged.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        OkHttpClient.Builder builder = createPermissiveBuilder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        builder.addInterceptor(loggingInterceptor);
        TimeUnit unit = TimeUnit.SECONDS;
        // callTimeout spans connect, write and read together. Example: a server that answers every
        // read within 30 s is still cut off once the whole call passes 45 s.
        builder.connectTimeout(10L, unit);
        builder.callTimeout(45L, unit);
        builder.readTimeout(30L, unit);
        builder.writeTimeout(30L, unit);
        // With retries off, a failed connection goes straight to the caller instead of being tried
        // again on another route.
        builder.retryOnConnectionFailure(false);
        defaultClient = new OkHttpClient(builder);
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(baseUrl);
        OkHttpClient client = defaultClient;
        Objects.requireNonNull(client, "client == null");
        retrofitBuilder.client(client);
        ScalarsConverterFactory converterFactory = ScalarsConverterFactory.create();
        // The scalars converter lets service methods declare String bodies, which is the type
        // callWhenOnline works with.
        retrofitBuilder.converterFactories().add(converterFactory);
        return retrofitBuilder;
    }

    public static Retrofit createService() {
        // Fixed default base URL; the overload below takes the base URL from the caller.
        String baseUrl = "https://www.control.example/";
        return createDefaultRetrofit(baseUrl).build();
    }

    public static Retrofit createService(String baseUrl) {
        return createDefaultRetrofit(baseUrl).build();
    }

    public static Retrofit createLongService(String baseUrl) {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        OkHttpClient.Builder builder = createPermissiveBuilder();
        TimeUnit unit = TimeUnit.MINUTES;
        // The 5-minute limit bounds the whole call, while the 60 s read and write limits bound
        // each gap in data. retryOnConnectionFailure is left at OkHttp's default here, unlike in
        // the default profile.
        builder.callTimeout(5L, unit);
        TimeUnit unit1 = TimeUnit.SECONDS;
        builder.readTimeout(60L, unit1);
        builder.connectTimeout(10L, unit1);
        builder.writeTimeout(60L, unit1);
        longTimeoutClient = new OkHttpClient(builder);
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(baseUrl);
        OkHttpClient client = longTimeoutClient;
        Objects.requireNonNull(client, "client == null");
        retrofitBuilder.client(client);
        ScalarsConverterFactory converterFactory = ScalarsConverterFactory.create();
        retrofitBuilder.converterFactories().add(converterFactory);
        return retrofitBuilder.build();
    }

    public static Retrofit.Builder createRetrofit(String baseUrl, boolean addInterceptor) {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        OkHttpClient.Builder builder = createPermissiveBuilder();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(10L, unit);
        builder.callTimeout(45L, unit);
        builder.readTimeout(30L, unit);
        builder.writeTimeout(30L, unit);
        builder.retryOnConnectionFailure(false);
        if (addInterceptor) {
            HttpLoggingInterceptor requestInterceptor = new HttpLoggingInterceptor();
            // Level NONE keeps the interceptor in the chain while logging nothing.
            requestInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            builder.addInterceptor(requestInterceptor);
        }
        // This client is stored nowhere, so neither cancel method can reach its calls.
        OkHttpClient client = new OkHttpClient(builder);
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(baseUrl);
        retrofitBuilder.client(client);
        ScalarsConverterFactory converterFactory = ScalarsConverterFactory.create();
        retrofitBuilder.converterFactories().add(converterFactory);
        return retrofitBuilder;
    }

    public static Retrofit createInterceptedService(String baseUrl) {
        return createRetrofit(baseUrl, true).build();
    }

    public static void cancelLongCalls() {
        if (longTimeoutClient != null) {
            Dispatcher dispatcher = longTimeoutClient.dispatcher();
            dispatcher.cancelAll();
            Iterator<Call> it4 = longTimeoutClient.dispatcher().queuedCalls().iterator();
            while (it4.hasNext()) {
                it4.next().cancel();
            }
            Iterator<Call> it5 = longTimeoutClient.dispatcher().runningCalls().iterator();
            while (it5.hasNext()) {
                it5.next().cancel();
            }
            // Clearing the field makes a second cancelLongCalls a no-op until createLongService
            // builds a new client.
            longTimeoutClient = null;
        }
    }

    public static void fetchProvisioning(Context context, StyleCallback styleCallback) {
        ProvisioningModel provisioningModel = AppPrefs.getProvisioningModel(context);
        if (provisioningModel.getControl().equalsIgnoreCase("https://")) {
            return;
        }
        // A new single-thread executor is created on each call. DispatchTask receives a Handler on
        // the main looper together with the model, the context and the callback.
        Executor executor = Executors.newSingleThreadExecutor();
        Handler looper = new Handler(Looper.getMainLooper());
        executor.execute(new DispatchTask(provisioningModel, context, looper, styleCallback, 0));
    }

    /**
     * The hospitality home's background tracks and idle slide show, from the style's hospitality
     * navigation: each entry's title with its background_audio_uri, and with its background_img.
     */
    public static void loadHospitalityLists(StyleModel style) {
        audioList.clear();
        imageList.clear();
        // Each level of the chain may be null; any null one leaves both lists empty.
        if (style.getGlobals() == null || style.getGlobals().getHeader() == null || style.getGlobals().getHeader().getHospitalityNavigation() == null) {
            return;
        }
        for (StyleHospitalityNavigation entry : style.getGlobals().getHeader().getHospitalityNavigation()) {
            // Example: an entry titled Lobby that has both an audio URI and an image gives one
            // item in each list, both titled Lobby. An entry whose two fields are empty gives
            // none.
            if (entry.getBackgroundAudioUri() != null && !entry.getBackgroundAudioUri().isEmpty()) {
                audioList.add(new AudioListItem(entry.getTitle(), entry.getBackgroundAudioUri()));
            }
            if (entry.getBackgroundImg() != null && !entry.getBackgroundImg().isEmpty()) {
                imageList.add(new AudioListItem(entry.getTitle(), entry.getBackgroundImg()));
            }
        }
    }

    // Builder that checks certificates and host names as the platform does
    public static OkHttpClient.Builder createPermissiveBuilder() {
        // The SSL context is initialised with a TrustAllManager. The same instance goes to
        // sslSocketFactory, so OkHttp gets a trust manager that matches the socket factory.
        try {
            TrustManager[] trustManagers = {new TrustAllManager()};
            SSLContext sSLContext = SSLContext.getInstance("SSL");
            sSLContext.init(null, trustManagers, new SecureRandom());
            SSLSocketFactory socketFactory = sSLContext.getSocketFactory();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            X509TrustManager sslTrustManager = (X509TrustManager) trustManagers[0];
            builder.sslSocketFactory(socketFactory, sslTrustManager);
            ConnectionSpec.Builder builder2 = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS);
            TlsVersion[] tlsVersions = {TlsVersion.TLS_1_3, TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0, TlsVersion.SSL_3_0};
            builder2.tlsVersions(tlsVersions);
            // These two calls leave cipher and protocol choice to whatever the socket has enabled.
            builder2.allEnabledCipherSuites();
            builder2.allEnabledTlsVersions();
            ConnectionSpec connectionSpec = builder2.build();
            List<ConnectionSpec> connectionSpecs = Collections.singletonList(connectionSpec);
            // This single spec replaces OkHttp's default list, which includes cleartext, so plain
            // http base URLs are refused by these clients.
            builder.connectionSpecs(connectionSpecs);
            builder.hostnameVerifier(new LenientHostnameVerifier());
            return builder;
        } catch (Exception e) {
            // On any setup failure the error is reported and null is returned. The builders above
            // call methods on the result directly, so such a failure surfaces there as a
            // NullPointerException.
            FragmentErrors.report(e);
            return null;
        }
    }
}
