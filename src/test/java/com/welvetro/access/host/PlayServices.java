/*
 * Makes a Robolectric app look like a box with Google Play services, for Firebase Cloud Messaging.
 * firebase adds what the Firebase manifests would declare, runs FirebaseInitProvider, and binds
 * the app's MESSAGING_EVENT service so bindService reaches it. install adds the Play services and
 * Play Store packages with a signature built from the client library, and binds a Messenger on its
 * own thread that answers registration requests by posting them over HTTPS. It also sets the JVM's
 * default HTTPS socket factory. push works only once install has added the Play services package,
 * and it sends a c2dm RECEIVE broadcast to the receiver that firebase registered.
 */
package com.welvetro.access.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.google.firebase.iid.FirebaseInstanceIdReceiver;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.cert.X509Certificate;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * What Google Play services gives a plain Android TV box, and what the Firebase AARs' manifests
 * declare (no manifest merger here). {@link #firebase}: FirebaseInitProvider, the component
 * registrars on ComponentDiscoveryService, FirebaseInstanceIdReceiver. {@link #install}: the Play
 * services and Play Store packages signed with Google's key (the one the client library checks), so
 * GoogleApiAvailability finds them and A3L registers with FCM; Play services' registration service
 * (the Messenger firebase-messaging binds to), which registers with Google's side as Play services
 * does (the JVM's proxy takes Google's hosts to the stand-in); {@link #push}: a message delivered as Play services delivers one.
 */
public final class PlayServices {
    /**
     * Package-private so that the other host classes can use the same package name.
     */
    static final String GMS = "com.google.android.gms";
    /**
     * Each entry becomes a metadata key on ComponentDiscoveryService, and Firebase loads only the
     * registrars it finds there.
     */
    private static final String[] REGISTRARS = {"com.google.firebase.FirebaseCommonKtxRegistrar",
        "com.google.firebase.ktx.FirebaseCommonLegacyRegistrar", "com.google.firebase.datatransport.TransportRegistrar",
        "com.google.firebase.installations.FirebaseInstallationsKtxRegistrar", "com.google.firebase.installations.FirebaseInstallationsRegistrar",
        "com.google.firebase.messaging.FirebaseMessagingKtxRegistrar", "com.google.firebase.messaging.FirebaseMessagingRegistrar",
        "com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar"};

    private PlayServices() {
    }

    /** The Firebase AARs' manifest entries, and FirebaseInitProvider created as at process start. */
    static void firebase(Application app) {
        ServiceInfo discovery = new ServiceInfo();
        discovery.packageName = app.getPackageName();
        discovery.name = com.google.firebase.components.ComponentDiscoveryService.class.getName();
        discovery.applicationInfo = app.getApplicationInfo();
        discovery.metaData = new Bundle();
        for (String registrar : REGISTRARS) {
            // The key is "com.google.firebase.components:" plus the registrar class, and the value
            // is the ComponentRegistrar interface name, the form the discovery reads.
            discovery.metaData.putString("com.google.firebase.components:" + registrar, "com.google.firebase.components.ComponentRegistrar");
        }
        // Added to Robolectric's package manager, so a lookup of the discovery service returns it
        // with this metadata.
        shadowOf(app.getPackageManager()).addOrUpdateService(discovery);
        // Exported and bound to c2dm RECEIVE, the action that push broadcasts.
        app.registerReceiver(new FirebaseInstanceIdReceiver(), new IntentFilter("com.google.android.c2dm.intent.RECEIVE"),
                android.content.Context.RECEIVER_EXPORTED);
        android.content.pm.ProviderInfo init = new android.content.pm.ProviderInfo();
        init.packageName = app.getPackageName();
        init.name = com.google.firebase.provider.FirebaseInitProvider.class.getName();
        init.authority = app.getPackageName() + ".firebaseinitprovider";
        // Attaches this provider info and runs the provider's onCreate, as process start would.
        org.robolectric.Robolectric.buildContentProvider(com.google.firebase.provider.FirebaseInitProvider.class).create(init);
        // firebase-messaging binds the app's messaging service (A3L's FCM listener) to hand it tokens and messages
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        // If no service in the app handles MESSAGING_EVENT, resolveService gives null and this
        // line throws.
        String listener = app.getPackageManager().resolveService(event, 0).serviceInfo.name;
        try {
            // The service is created once here, and the binder from its onBind is what any later
            // bindService with this intent gets.
            Service service = org.robolectric.Robolectric.buildService(Class.forName(listener).asSubclass(Service.class), event).create().get();
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(event, new ComponentName(app, listener), service.onBind(event));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Play services (with its registration service) and the Play Store, as a box with Google's apps has them. */
    public static void install(Application app) {
        Signature google;
        try {
            // Google's release certificate, first of those the client library accepts for Play services
            Object known = ((Object[]) field(Class.forName("com.google.android.gms.common.zzm"), "zza"))[0];
            java.lang.reflect.Method bytes = Class.forName("com.google.android.gms.common.zzj").getDeclaredMethod("zzf");
            bytes.setAccessible(true);
            google = new Signature((byte[]) bytes.invoke(known));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Both packages get the same signature, system and installed flags, and a granted c2dm
        // SEND permission.
        for (String name : new String[] {GMS, "com.android.vending"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.versionCode = 231818044;
            info.signatures = new Signature[] {google};
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            info.applicationInfo.enabled = true;
            info.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_INSTALLED;
            info.requestedPermissions = new String[] {"com.google.android.c2dm.permission.SEND"};
            info.requestedPermissionsFlags = new int[] {PackageInfo.REQUESTED_PERMISSION_GRANTED};
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        ComponentName service = new ComponentName(GMS, "com.google.android.gms.gcm.RegistrationService");
        // Requests are handled on a separate looper, so the blocking HTTPS post in answer does not
        // run on the main looper.
        HandlerThread thread = new HandlerThread("Play services");
        thread.start();
        Messenger registration = new Messenger(new Handler(thread.getLooper(), request -> {
            answer(request, app.getPackageName());
            return true;
        }));
        Intent register = new Intent("com.google.android.c2dm.intent.REGISTER").setPackage(GMS);
        // A bindService with the REGISTER intent aimed at GMS connects to this Messenger, whose
        // handler calls answer for each request.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(register, service, registration.getBinder());
        // Runs after the binding, but before any request can post, so answer's HTTPS connection
        // already uses the new factory.
        trustStandIn();
    }

    /**
     * A registration request (its data: sender, appid, the installation's auth token...): Play services
     * posts it to Google's register3 with each field as X-field and answers registration_id (or error);
     * other requests are ones this Play services does not support.
     */
    private static void answer(Message request, String pkg) {
        // The request carries its fields in a nested "data" bundle.
        Bundle asked = request.getData().getBundle("data");
        Bundle reply = new Bundle();
        // With no data or no sender, the reply is only unsupported=true, and no HTTP call is made.
        if (asked == null || asked.getString("sender") == null) {
            reply.putBoolean("unsupported", true);
        } else {
            Bundle result = new Bundle();
            try {
                // app and sender go in unencoded, then every field again as X-field with its value
                // URL-encoded. For example, sender=123 and appid=abc give
                // app=<pkg>&sender=123&X-sender=123&X-appid=abc, though the order of the X- fields
                // follows the bundle's keys.
                StringBuilder form = new StringBuilder("app=" + pkg + "&sender=" + asked.getString("sender"));
                for (String key : asked.keySet()) {
                    form.append("&X-").append(key).append('=').append(URLEncoder.encode(String.valueOf(asked.get(key)), StandardCharsets.UTF_8));
                }
                HttpsURLConnection post = (HttpsURLConnection) new URL("https://android.clients.google.com/c2dm/register3").openConnection();
                post.setDoOutput(true);
                post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = post.getOutputStream()) {
                    out.write(form.toString().getBytes(StandardCharsets.UTF_8));
                }
                // The trimmed body is split at its first '='. token=xyz gives registration_id xyz,
                // and any other name, such as Error=X, gives error X.
                String[] answer = new String(post.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim().split("=", 2);
                result.putString(answer[0].equals("token") ? "registration_id" : "error", answer[1]);
            } catch (IOException e) {
                // Any IOException, including a refused connection or an error status, becomes
                // SERVICE_NOT_AVAILABLE.
                result.putString("error", "SERVICE_NOT_AVAILABLE");
            }
            reply.putBundle("data", result);
        }
        Message response = Message.obtain();
        // arg1 is copied so the requester can match this reply to its request.
        response.arg1 = request.arg1;
        response.setData(reply);
        try {
            // The reply goes to the Messenger the requester set as replyTo.
            request.replyTo.send(response);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The box takes the stand-in's certificate as the Google sites' it answers for (as the proxy). */
    private static void trustStandIn() {
        // This is process-wide. Every HttpsURLConnection opened later in this JVM uses the
        // factory, including those in other tests.
        HttpsURLConnection.setDefaultSSLSocketFactory(standInTrust());
    }

    /** TLS that takes the stand-in's certificate as the site's it answers for. */
    static javax.net.ssl.SSLSocketFactory standInTrust() {
        try {
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(null, new TrustManager[] {new X509TrustManager() {
                public void checkClientTrusted(X509Certificate[] chain, String authType) {
                }

                public void checkServerTrusted(X509Certificate[] chain, String authType) {
                }

                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            }}, null);
            return tls.getSocketFactory();
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sends, as the operator's server does through FCM, a data message: Play services delivers it to
     * the app's FirebaseInstanceIdReceiver as a c2dm RECEIVE broadcast whose extras are the data.
     */
    public static String push(Application app, Map<String, String> data) {
        // If install has not added the Play services package, nothing is broadcast and only the
        // message is returned.
        if (!installed(app)) {
            return "FCM delivers nothing: the box has no Play services";
        }
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName());
        for (Map.Entry<String, String> entry : data.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        // from is the app's gcm_defaultSenderId string, looked up by name. If that resource is
        // absent, getIdentifier gives 0 and getString throws.
        intent.putExtra("from", app.getString(app.getResources().getIdentifier("gcm_defaultSenderId", "string", app.getPackageName())));
        // The id has the form 0:<millis>%<first 8 characters of a random UUID>, so two pushes in
        // the same millisecond still get different ids.
        intent.putExtra("google.message_id", "0:" + System.currentTimeMillis() + "%" + UUID.randomUUID().toString().substring(0, 8));
        app.sendBroadcast(intent);
        // The returned text describes the outcome for the test's output.
        return "FCM delivers " + data;
    }

    private static boolean installed(Application app) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, and that
            // becomes false.
            app.getPackageManager().getPackageInfo(GMS, 0);
            return true;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static Object field(Class<?> type, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        // get(null) reads a static field; an instance field would throw here.
        return field.get(null);
    }
}
