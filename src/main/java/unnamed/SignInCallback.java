/*
 * Reports the outcome of a service call to the client's connection listener: success passes the
 * fixed ConnectionResult.f, and failure passes the result it was given and then calls the client's
 * onConnectionFailed.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public final class SignInCallback extends ServiceResultCallback {
    public final ServiceClient client;

    public SignInCallback(ServiceClient client, int code, Bundle bundle) {
        super(client, code, bundle);
        this.client = client;
    }

    @Override 
    public final boolean onSuccess() {
        this.client.connectionListener.onConnectionResult(ConnectionResult.f);
        return true;
    }

    @Override 
    public final void onFailure(ConnectionResult result) {
        ServiceClient client = this.client;
        // getClass() throws NullPointerException at this point if client is null, before either
        // listener call.
        client.getClass();
        client.connectionListener.onConnectionResult(result);
        client.onConnectionFailed(result);
    }

}
