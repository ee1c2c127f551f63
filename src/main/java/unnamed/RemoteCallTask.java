/*
 * Remote call step that, when accepted with a remote service client and a TaskCompletionSource,
 * checks the connection, sends one or two binder transactions carrying the tag and API metadata,
 * then completes the task with null. The constructor's argument order picks the mode: listener
 * before tag gives mode 0, tag before listener gives mode 1.
 */
package unnamed;

import android.content.Context;
import android.os.Parcel;

import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.common.api.ComplianceOptions;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RemoteCallTask implements ClientCall {
    public final int mode;
    public final ConnectionClient client;
    public final ListenerToken listener;
    public final String tag;

    public RemoteCallTask(ConnectionClient client, ListenerToken listener, String tag) {
        this.mode = 0;
        this.client = client;
        this.listener = listener;
        this.tag = tag;
    }

    @Override
    public final void accept(Object target, Object completion) {
        ServiceClient serviceClient = (RemoteServiceClient) target;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) completion;
        switch (this.mode) {
            case 0:
                // Guards on the client's connectionState being other than 1, with the message "Not
                // active connection".
                Checks.checkState("Not active connection", this.client.connectionState != 1);
                // Mode 0 sends transaction 12 only when a listener is present; without one the
                // task still completes.
                if (this.listener != null) {
                    Context context = serviceClient.context;
                    ComplianceOptions complianceOptions = new ComplianceOptions(-1, -1, 0, true);
                    BinderProxy proxy = (ServiceProxy) serviceClient.getRemoteService();
                    ApiMetadata metadata = ApiMetadata.p0(complianceOptions);
                    Parcel parcel = proxy.obtainParcel();
                    // The tag is written before the metadata parcelable; Parcel data is read back
                    // in write order, so the two must stay in this sequence.
                    parcel.writeString(this.tag);
                    ParcelWriter.writeParcelable(parcel, metadata);
                    proxy.transact(parcel, 12);
                }
                taskCompletionSource.setResult(null);
                return;
            default:
                Checks.checkState("Not active connection", this.client.connectionState != 1);
                Context clientContext = serviceClient.context;
                ApiMetadata apiMetadata = ApiMetadata.p0(new ComplianceOptions(-1, -1, 0, true));
                BinderProxy serviceProxy = (ServiceProxy) serviceClient.getRemoteService();
                Parcel request = serviceProxy.obtainParcel();
                request.writeString(this.tag);
                ParcelWriter.writeParcelable(request, apiMetadata);
                // Mode 1 always sends transaction 12, then adds transaction 11 with the same tag
                // and metadata when a listener is present.
                serviceProxy.transact(request, 12);
                if (this.listener != null) {
                    BinderProxy listenerProxy = (ServiceProxy) serviceClient.getRemoteService();
                    Parcel listenerRequest = listenerProxy.obtainParcel();
                    listenerRequest.writeString(this.tag);
                    ParcelWriter.writeParcelable(listenerRequest, apiMetadata);
                    listenerProxy.transact(listenerRequest, 11);
                }
                taskCompletionSource.setResult(null);
                return;
        }
    }

    public RemoteCallTask(ConnectionClient client, String tag, ListenerToken listener) {
        this.mode = 1;
        this.client = client;
        this.tag = tag;
        this.listener = listener;
    }
}
