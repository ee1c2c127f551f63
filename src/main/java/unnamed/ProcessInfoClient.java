/*
 * Registers a listener with a config API client and exposes the registration as a future.
 * fetchProcessInfo wraps the listener in a holder bound to the client's looper, builds a
 * registration keyed by process name, and hands the resulting Task to wrapTask. wrapTask mirrors
 * the Task into a TaskFuture through a completion listener and maps ApiException failures through
 * Callback.onApiException.
 */
package unnamed;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public final class ProcessInfoClient {
    public final ConfigApiClient client;

    public ProcessInfoClient(ConfigApiClient client) {
        super();
        this.client = client;
    }

    public static ResultFuture wrapTask(Task task) {
        TaskFuture completionSource;
        SchemaRegistry registry;
        DirectExecutor executor;
        completionSource = new TaskFuture();
        completionSource.task = task;
        // The task is stored on the future before the listener is added, and the same
        // DirectExecutor instance runs both the listener and the exception handler.
        task.addOnCompleteListener(executor = DirectExecutor.INSTANCE, registry = new SchemaRegistry(completionSource, 27));
        return FutureUtil.catching(completionSource, ApiException.class, Callback.onApiException, executor);
    }

    public final ResultFuture fetchProcessInfo(ConfigListener usageData) {
        ConfigApiClient client;
        ListenerHandle usageUpdateRequest;
        String key;
        TaggedHolder holderWrapper;
        ListenerRemoval m;
        RegistrationBuilder builder;
        Task task2;
        String simpleName;
        StringBuilder builder2;
        client = this.client;
        simpleName = ListenerTag.class.getSimpleName();
        usageUpdateRequest = HolderFactory.create(usageData, client.looper, simpleName);
        key = ProcessNames.current();
        // With no current process name the fixed key __PH_INTERNAL__NO_PROCESS__ is used;
        // otherwise a process named proc gives a key like "proc|12345", the number being
        // ListenerTag's identity hash.
        if (key == null) {

            key = "__PH_INTERNAL__NO_PROCESS__";
        } else {

            // the key combines the process name with the class identity
            builder2 = new StringBuilder(key);
            builder2.append("|").append(System.identityHashCode(ListenerTag.class));
            key = builder2.toString();
        }

        holderWrapper = new TaggedHolder(client, key, usageUpdateRequest, 24, false);
        m = ListenerRemoval.DEFAULT;
        // The registration pairs the holder with the TaggedHolder register call and the default
        // removal, requires ApiRequestHelper.requiredFeature and leaves autoResolve off.
        builder = new RegistrationBuilder();
        builder.holder = usageUpdateRequest;
        builder.registerCall = holderWrapper;
        builder.unregisterCall = m;
        builder.features = new Feature[]{ApiRequestHelper.requiredFeature};
        builder.autoResolve = false;
        task2 = client.registerListener(builder.build());
        return ProcessInfoClient.wrapTask(task2);
    }
}
