/*
 * Reacts to sign-in outcomes for a FirebaseAuth instance, with behaviour picked by the mode given
 * at construction: mode 0 or any other value. On a failure status it calls auth.e() only for a
 * fixed set of error codes. On success it hands the token response and user to FirebaseAuth.g with
 * both flags true.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.zzahd;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.Objects;

public final class AuthStatusHandler implements AuthStatusCallback, UserUpdateCallback {
    public final int mode;
    public final FirebaseAuth auth;

    public AuthStatusHandler(FirebaseAuth auth, int mode) {
        this.mode = mode;
        // Only mode 1 may hold a null auth; every other mode rejects null here.
        if (mode != 1) {
            Objects.requireNonNull(auth);
            this.auth = auth;
            return;
        }
        this.auth = auth;
    }

    @Override
    public final void onStatusFailure(Status status) {
        int code;
        int mode = this.mode;
        FirebaseAuth auth = this.auth;
        switch (mode) {
            case 0:
                code = status.a;
                // Mode 0 reacts to one more code, 17091, than the other modes; any code outside
                // the set leaves auth untouched.
                if (!(code == 17011 || code == 17021 || code == 17005)) {
                    if (code != 17091) {
                        return;
                    }
                }
                auth.e();
                return;
            default:
                code = status.a;
                if (!(code == 17011 || code == 17021 || code == 17005)) {
                    return;
                }
                auth.e();
                return;
        }
    }

    @Override
    public final void onSignInSuccess(zzahd tokenResponse, FirebaseUser user) {
        int mode = this.mode;
        FirebaseAuth auth = this.auth;
        switch (mode) {
            case 0:
                // Only mode 0 checks both arguments and stores the token response on the user
                // before handing them on.
                Checks.notNull(tokenResponse);
                Checks.notNull(user);
                user.v0(tokenResponse);
                auth.getClass();
                FirebaseAuth.g(auth, user, tokenResponse, true, true);
                return;
            default:
                auth.getClass();
                FirebaseAuth.g(auth, user, tokenResponse, true, true);
                return;
        }
    }
}
