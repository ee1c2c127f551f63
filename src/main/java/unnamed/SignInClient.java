/*
 * Connects to a sign-in service through a binder, building on a generic service client that
 * receives the fixed value 91. The constructor merges the caller's sign-in options with the
 * required scopes from canvasOwner into one GoogleSignInOptions, kept in signInOptions, whose log
 * session id is always replaced. createService turns a binder into a service proxy and reuses a
 * local interface when one already exists. The remaining overrides supply the service descriptor,
 * start action and minimum APK version.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class SignInClient extends GmsServiceClient {
    public final GoogleSignInOptions signInOptions;

    public SignInClient(Context context, Looper looper, CanvasOwner canvasOwner, GoogleSignInOptions options, ConnectionCallbacks connectionCallbacks, ConnectionCallbacks connectionFailedCallbacks) {
        super(context, looper, 91, canvasOwner, connectionCallbacks, connectionFailedCallbacks, 0);
        Set requiredScopes = (Set) canvasOwner.requiredScopes;
        // Starts from an empty builder. When options is null, the result holds only the required
        // scopes plus the builder's default field values.
        OptionsBuilder optionsBuilder = new OptionsBuilder();
        optionsBuilder.scopes = new HashSet();
        optionsBuilder.extensions = new HashMap();
        if (options != null) {
            OptionsBuilder optionsBuilder2 = new OptionsBuilder();
            optionsBuilder2.scopes = new HashSet();
            optionsBuilder2.extensions = new HashMap();
            // Copies each field of the given options into a fresh builder, which then replaces the
            // empty one. The scope set is copied into a new HashSet, so later additions leave the
            // options' own collection untouched.
            optionsBuilder2.scopes = new HashSet(options.b);
            optionsBuilder2.serverAuthCodeRequested = options.e;
            optionsBuilder2.forceCodeForRefreshToken = options.f;
            optionsBuilder2.idTokenRequested = options.d;
            optionsBuilder2.serverClientId = options.B;
            optionsBuilder2.account = options.c;
            optionsBuilder2.hostedDomain = options.C;
            optionsBuilder2.extensions = GoogleSignInOptions.q0(options.D);
            optionsBuilder2.logSessionId = options.E;
            optionsBuilder = optionsBuilder2;
        }
        // Overwritten even when options supplied a log session id, so the value always comes from
        // LogSessionIds.create().
        optionsBuilder.logSessionId = LogSessionIds.create();
        if (!requiredScopes.isEmpty()) {
            // Adds each required scope. The per-scope extra array is empty, so addAll adds
            // nothing.
            for (Scope scope : (Set<Scope>) requiredScopes) {
                Scope[] extraScopes = new Scope[]{};
                optionsBuilder.scopes.add(scope);
                optionsBuilder.scopes.addAll(Arrays.asList(extraScopes));
            }
        }
        if (optionsBuilder.scopes.contains(GoogleSignInOptions.I) && optionsBuilder.scopes.contains(GoogleSignInOptions.H)) {
            optionsBuilder.scopes.remove(GoogleSignInOptions.H);
        }
        // With an ID token requested, G is added unless an account is set and the scope set is
        // empty.
        if (optionsBuilder.idTokenRequested && (optionsBuilder.account == null || !optionsBuilder.scopes.isEmpty())) {
            optionsBuilder.scopes.add(GoogleSignInOptions.G);
        }
        // The scopes pass through a HashSet, whose iteration order is unspecified, so the order of
        // the scope list is not guaranteed.
        this.signInOptions = new GoogleSignInOptions(3, new ArrayList<>(optionsBuilder.scopes), optionsBuilder.account, optionsBuilder.idTokenRequested, optionsBuilder.serverAuthCodeRequested, optionsBuilder.forceCodeForRefreshToken, optionsBuilder.serverClientId, optionsBuilder.hostedDomain, optionsBuilder.extensions, optionsBuilder.logSessionId);
    }

    @Override
    public final IInterface createService(IBinder iBinder) {
        // A null binder yields null rather than a proxy.
        if (iBinder == null) {
            return null;
        }
        // A same-process binder can return a local interface. If it is already the proxy type it
        // is reused; otherwise a new proxy wraps the binder.
        IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.auth.api.signin.internal.ISignInService");
        if (iInterface instanceof SignInServiceProxy) {
            return (SignInServiceProxy) iInterface;
        }
        return new SignInServiceProxy(iBinder, "com.google.android.gms.auth.api.signin.internal.ISignInService", 2);
    }

    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.auth.api.signin.internal.ISignInService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.auth.api.signin.service.START";
    }
}
