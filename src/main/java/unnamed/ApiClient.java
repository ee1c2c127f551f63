package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;

import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.comman.ConnectivityReceiver;
import com.welvetro.access.comman.MyApplication;
import com.welvetro.access.model.provisioning.ProvisioningModel;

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
import okhttp3.internal._UtilJvmKt;
import okhttp3.internal.connection.RealCall;
import okhttp3.internal.platform.Platform;

public abstract class ApiClient {
    public static OkHttpClient defaultClient;
    public static OkHttpClient longTimeoutClient;

    public static ArrayList pendingRequests = new ArrayList<>();
    public static ArrayList pendingListeners = new ArrayList<>();

    public static void callWhenOnline(MasterActivity activity, HttpCall call, EpgCallback listener) {
        if (!ConnectivityReceiver.hasValidatedInternet()) {
            AppLogger.log("No Internet before api calling");
            if (activity != null) {
                activity.runOnUiThread(new ActivityTask(activity, 0));
                return;
            }
            AppLogger.log("No Internet before api calling so sending broadcast");
            Context applicationContext = MyApplication.instance.getApplicationContext();
            applicationContext.sendBroadcast(new Intent("ACTION_NO_INTERNET").setPackage(MyApplication.instance.getPackageName()));
        } else {
            call.enqueue(new ApiRequest2(3, activity, listener));
        }
    }

    public static void cancelDefaultCalls() {
        if (defaultClient != null) {
            Iterator<Call> it = defaultClient.dispatcher.d().iterator();
            while (it.hasNext()) {
                it.next().cancel();
            }
            Iterator<Call> it2 = defaultClient.dispatcher.e().iterator();
            while (it2.hasNext()) {
                it2.next().cancel();
            }
        }
    }

    public static RetrofitBuilder createDefaultRetrofit(String baseUrl) {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        OkHttpClient.Builder builder = createPermissiveBuilder();
        LoggingInterceptor loggingInterceptor = new LoggingInterceptor();
        builder.c.add(loggingInterceptor);
        TimeUnit unit = TimeUnit.SECONDS;
        builder.w = _UtilJvmKt.b(10L, unit);
        builder.v = _UtilJvmKt.b(45L, unit);
        builder.x = _UtilJvmKt.b(30L, unit);
        builder.y = _UtilJvmKt.b(30L, unit);
        builder.f = false;
        defaultClient = new OkHttpClient(builder);
        RetrofitBuilder retrofitBuilder = new RetrofitBuilder();
        retrofitBuilder.baseUrl(baseUrl);
        OkHttpClient client = defaultClient;
        Objects.requireNonNull(client, "client == null");
        retrofitBuilder.client = client;
        ScalarConverterFactory converterFactory = new ScalarConverterFactory(1);
        retrofitBuilder.converterFactories.add(converterFactory);
        ConverterFactory adapterFactoryWithContext = new ConverterFactory(2);
        List callAdapterFactories = retrofitBuilder.callAdapterFactories;
        callAdapterFactories.add(adapterFactoryWithContext);
        RxCallAdapterFactory create = RxCallAdapterFactory.create();
        callAdapterFactories.add(create);
        callAdapterFactories.add(new RxCallAdapterFactory(RxCallAdapterFactory.create(), 1));
        return retrofitBuilder;
    }

    public static ApiService createService() {
        String baseUrl = "https://www.control.example/";
        return createDefaultRetrofit(baseUrl).build();
    }

    public static ApiService createService(String baseUrl) {
        return createDefaultRetrofit(baseUrl).build();
    }

    public static ApiService createLongService(String baseUrl) {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        OkHttpClient.Builder builder = createPermissiveBuilder();
        TimeUnit unit = TimeUnit.MINUTES;
        builder.v = _UtilJvmKt.b(5L, unit);
        TimeUnit unit1 = TimeUnit.SECONDS;
        builder.x = _UtilJvmKt.b(60L, unit1);
        builder.w = _UtilJvmKt.b(10L, unit1);
        builder.y = _UtilJvmKt.b(60L, unit1);
        longTimeoutClient = new OkHttpClient(builder);
        RetrofitBuilder retrofitBuilder = new RetrofitBuilder();
        retrofitBuilder.baseUrl(baseUrl);
        OkHttpClient client = longTimeoutClient;
        Objects.requireNonNull(client, "client == null");
        retrofitBuilder.client = client;
        ScalarConverterFactory converterFactory = new ScalarConverterFactory(1);
        retrofitBuilder.converterFactories.add(converterFactory);
        ConverterFactory adapterFactoryWithContext = new ConverterFactory(2);
        List callAdapterFactories = retrofitBuilder.callAdapterFactories;
        callAdapterFactories.add(adapterFactoryWithContext);
        RxCallAdapterFactory create = RxCallAdapterFactory.create();
        callAdapterFactories.add(create);
        callAdapterFactories.add(new RxCallAdapterFactory(RxCallAdapterFactory.create(), 1));
        return retrofitBuilder.build();
    }

    public static RetrofitBuilder createRetrofit(String baseUrl, boolean addInterceptor) {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        OkHttpClient.Builder builder = createPermissiveBuilder();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.w = _UtilJvmKt.b(10L, unit);
        builder.v = _UtilJvmKt.b(45L, unit);
        builder.x = _UtilJvmKt.b(30L, unit);
        builder.y = _UtilJvmKt.b(30L, unit);
        builder.f = false;
        if (addInterceptor) {
            RequestInterceptor requestInterceptor = new RequestInterceptor();
            requestInterceptor.mode = 0;
            builder.c.add(requestInterceptor);
        }
        OkHttpClient client = new OkHttpClient(builder);
        RetrofitBuilder retrofitBuilder = new RetrofitBuilder();
        retrofitBuilder.baseUrl(baseUrl);
        retrofitBuilder.client = client;
        ScalarConverterFactory converterFactory = new ScalarConverterFactory(1);
        retrofitBuilder.converterFactories.add(converterFactory);
        ConverterFactory adapterFactoryWithContext = new ConverterFactory(2);
        List callAdapterFactories = retrofitBuilder.callAdapterFactories;
        callAdapterFactories.add(adapterFactoryWithContext);
        callAdapterFactories.add(RxCallAdapterFactory.create());
        callAdapterFactories.add(new RxCallAdapterFactory(RxCallAdapterFactory.create(), 1));
        return retrofitBuilder;
    }

    public static ApiService createInterceptedService(String baseUrl) {
        return createRetrofit(baseUrl, true).build();
    }

    public static void cancelLongCalls() {
        if (longTimeoutClient != null) {
            Dispatcher dispatcher = longTimeoutClient.dispatcher;
            synchronized (dispatcher) {
                Iterator<RealCall.AsyncCall> it = dispatcher.b.iterator();
                while (it.hasNext()) {
                    it.next().this$0.cancel();
                }
                Iterator<RealCall.AsyncCall> it2 = dispatcher.c.iterator();
                while (it2.hasNext()) {
                    it2.next().this$0.cancel();
                }
                Iterator<RealCall> it3 = dispatcher.runningSyncCalls.iterator();
                while (it3.hasNext()) {
                    it3.next().cancel();
                }
            }
            Iterator<Call> it4 = longTimeoutClient.dispatcher.d().iterator();
            while (it4.hasNext()) {
                it4.next().cancel();
            }
            Iterator<Call> it5 = longTimeoutClient.dispatcher.e().iterator();
            while (it5.hasNext()) {
                it5.next().cancel();
            }
            longTimeoutClient = null;
        }
    }

    public static void fetchProvisioning(Context context, StyleCallback styleCallback) {
        ProvisioningModel provisioningModel = AppPrefs.getProvisioningModel(context);
        if (provisioningModel.getControl().equalsIgnoreCase("https://")) {
            return;
        }
        Executor executor = Executors.newSingleThreadExecutor();
        Handler looper = new Handler(Looper.getMainLooper());
        executor.execute(new DispatchTask(provisioningModel, context, looper, styleCallback, 0));
    }

    // Builder that accepts every certificate and host name
    public static OkHttpClient.Builder createPermissiveBuilder() {
        try {
            TrustManager[] trustManagers = {new TrustAllManager()};
            SSLContext sSLContext = SSLContext.getInstance("SSL");
            sSLContext.init(null, trustManagers, new SecureRandom());
            SSLSocketFactory socketFactory = sSLContext.getSocketFactory();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            X509TrustManager sslTrustManager = (X509TrustManager) trustManagers[0];
            if (socketFactory.equals(builder.o)) {
                sslTrustManager.equals(builder.p);
            }
            builder.o = socketFactory;
            builder.u = Platform.a.c(sslTrustManager);
            builder.p = sslTrustManager;
            ConnectionSpec.Builder builder2 = new ConnectionSpec.Builder(ConnectionSpec.g);
            TlsVersion[] tlsVersions = {TlsVersion.TLS_1_3, TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0, TlsVersion.SSL_3_0};
            builder2.e(tlsVersions);
            if (!builder2.a) {
                throw new IllegalArgumentException("no cipher suites for cleartext connections");
            }
            builder2.b = null;
            if (!builder2.a) {
                throw new IllegalArgumentException("no TLS versions for cleartext connections");
            }
            builder2.c = null;
            ConnectionSpec connectionSpec = builder2.a();
            List<ConnectionSpec> connectionSpecs = Collections.singletonList(connectionSpec);
            connectionSpecs.equals(builder.q);
            builder.q = _UtilJvmKt.j(connectionSpecs);
            builder.s = new LenientHostnameVerifier();
            return builder;
        } catch (Exception e) {
            FragmentErrors.report(e);
            return null;
        }
    }
}
