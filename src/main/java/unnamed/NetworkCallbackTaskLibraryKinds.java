/*
 * Runs one of many delayed actions, chosen by an integer kind, against an untyped target that each
 * branch casts to the type its kind needs. Most kinds make a single call on their target. The
 * larger ones rebuild a realtime sync repository and replay stored writes (8), open a websocket
 * and read its handshake (20), drain a websocket writer's queue (21), force-release a wake lock
 * (25) and clear event timings (26). A target of the wrong type for its kind fails with a
 * ClassCastException at the cast. Only kinds 24 and 29 have constructors here, and each sets kind
 * and target together.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.leanback.widget.SearchBar;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.database.tubesock.WebSocketException;
import com.welvetro.access.model.epg.ChannelDataModel;
import com.welvetro.access.multiplayer.MultiPlayerActivity;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

// Kinds of NetworkCallbackTask that copy library internals (Firebase Realtime Database and its websocket, play-services connections and measurement, leanback/appcompat/material/constraintlayout views, WakeLock, Glide connectivity); kept out of the build.
final class NetworkCallbackTaskLibraryKinds implements Runnable {
    /**
     * Selects the branch in run. Kinds with no case of their own, such as 1, 3, 10, 12 and 29,
     * fall to the default branch.
     */
    public final int kind;
    /**
     * The object the chosen branch acts on. Its runtime type must match what that branch casts it
     * to.
     */
    public final Object target;

    /**
     * Fixed to kind 24, which reports a failed connection to the manager's listener.
     */
    public NetworkCallbackTaskLibraryKinds(ConnectionManager connectionManager) {
        this.kind = 24;
        // A null manager fails here at construction with a NullPointerException, not later when
        // kind 24 runs.
        Objects.requireNonNull(connectionManager);
        this.target = connectionManager;
    }

    /**
     * Runs under the holder's lock. If releaseAll leaves it held, count is forced to 1 so that a
     * single releaseOnce drops it.
     */
    private final void releaseOnTimeout() {
        WakeLockHolder wakeLockHolder = (WakeLockHolder) this.target;
        synchronized (wakeLockHolder.lock) {
            // When the lock is no longer held, nothing is logged or released, so a timeout that
            // arrives after a normal release does nothing.
            if (wakeLockHolder.isHeld()) {
                // The tag goes through String.valueOf, so a null tag is logged as the text null.
                Log.e("WakeLock", String.valueOf(wakeLockHolder.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                wakeLockHolder.releaseAll();
                if (wakeLockHolder.isHeld()) {
                    wakeLockHolder.count = 1;
                    wakeLockHolder.releaseOnce();
                }
            }
        }
    }

    /**
     * Checks pending and dispatches under the shared class lock, so no other thread can run
     * between the check and the dispatch.
     */
    private final void scheduleRetry() {
        SyncScheduler syncScheduler = (SyncScheduler) this.target;
        synchronized (SyncScheduler.LOCK) {
            if (syncScheduler.isPending()) {
                syncScheduler.dispatch(15);
            }
        }
    }

    @Override
    public final void run() {
        // Each case leaves run before the next case label, so no case falls through into another.
        switch (this.kind) {
            case 0:
                ((MotionLayout) this.target).P0.a();
                return;
            case 2:
                RealtimeConnection realtimeConnection = (RealtimeConnection) this.target;
                // The timer that posted this run has fired, so its reference is cleared before
                // either branch runs.
                realtimeConnection.idleTimer = null;
                // Example: with lastActivityTime 1000 and now 61000 the test is false, because
                // 61000 is not greater than 61000, so another check is scheduled. At 61001 the
                // connection is interrupted.
                long now = System.currentTimeMillis();
                // Interrupts only when idling is allowed and more than 60000 ms have passed since
                // the last activity. Otherwise it schedules another check.
                if (realtimeConnection.canIdle() && now > realtimeConnection.lastActivityTime + 60000) {
                    realtimeConnection.interrupt("connection_idle");
                    return;
                } else {
                    realtimeConnection.scheduleIdleCheck();
                    return;
                }
            case 4:
                ViewGroup viewGroup = ((FocusHost) this.target).container;
                // The container reports itself as an available focusable view, passing the same
                // ViewGroup as both the receiver and the argument.
                viewGroup.focusableViewAvailable(viewGroup);
                return;
            case 5:
                ((RefreshTarget) this.target).refresh();
                return;
            case 6:
                DelayedProgressController delayedProgressController = (DelayedProgressController) this.target;
                // Adds the bar at most once: every condition must hold and no bar may exist yet.
                // Afterwards progressBar is non-null, so a repeat run does nothing.
                if (delayedProgressController.enabled && delayedProgressController.container != null && delayedProgressController.showing && delayedProgressController.progressBar == null) {
                    Context context = delayedProgressController.container.getContext();
                    // The raw integer is passed as ProgressBar's default style attribute, with no
                    // attribute set.
                    delayedProgressController.progressBar = new ProgressBar(context, null, 16842874);
                    // Wrap-content size, centred in the container through gravity 17.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
                    layoutParams.gravity = 17;
                    // progressBar is assigned before addView, so a later run skips adding even if
                    // this addView throws.
                    delayedProgressController.container.addView(delayedProgressController.progressBar, layoutParams);
                    return;
                }
                return;
            case 7:
                ((DeferredAction) this.target).execute();
                return;
            case 8:
                SyncRepository repository = (SyncRepository) this.target;
                ServerInfo serverInfo = repository.serverInfo;
                String host = serverInfo.host;
                String namespace = serverInfo.namespace;
                boolean secure = serverInfo.secure;
                // Builds the realtime connection from the server info, then registers listeners
                // and rebuilds the repository's trees.
                HostAddress hostAddress = new HostAddress(host, namespace, secure);
                // Each taskQueue() result goes to a different consumer: the two dispatchers and
                // the write state each get one from a separate call.
                SyncContext syncContext = repository.syncContext;
                TaggedHolder4 platform = syncContext.platform();
                DatabaseFiles databaseFiles = syncContext.files;
                TypedHolder typedHolder = syncContext.tokenHolder;
                TaskQueue taskQueue = syncContext.taskQueue();
                // The token holder and the column slice each get their own dispatcher, both built
                // with the same leading argument 3.
                ActionDispatcher actionDispatcher = new ActionDispatcher(3, typedHolder, taskQueue);
                ColumnSlice columnSlice = syncContext.columns;
                TaskQueue taskQueue2 = syncContext.taskQueue();
                ActionDispatcher actionDispatcher2 = new ActionDispatcher(3, columnSlice, taskQueue2);
                TaskQueue taskQueue3 = syncContext.taskQueue();
                String label = syncContext.label;
                WorkerLoop workerLoop = syncContext.workerLoop;
                // The worker loop is started before its name is read and before the connection
                // starter is submitted.
                workerLoop.start();
                String loopName = workerLoop.options.name;
                // getDir creates the private "sslcache" directory if needed; its absolute path
                // goes into the connection state.
                String absolutePath = ((Context) syncContext.platform().context).getApplicationContext().getDir("sslcache", 0).getAbsolutePath();
                PendingWriteState pendingWriteState = new PendingWriteState(databaseFiles, actionDispatcher, actionDispatcher2, taskQueue3, label, loopName, absolutePath);
                RealtimeConnection connection = new RealtimeConnection(pendingWriteState, hostAddress, repository);
                ((WorkerLoop) platform.loop).submit(new ConnectionStarter(connection));
                repository.connection = connection;
                TypedHolder typedHolder2 = syncContext.tokenHolder;
                TaskQueue mainQueue = (TaskQueue) syncContext.queues.primary;
                SchemaRegistry schemaRegistry = new SchemaRegistry(repository, 7);
                ((ListenerRegistry) typedHolder2.registry).add(new ActionDispatcher(0, mainQueue, schemaRegistry));
                ColumnSlice columnSlice2 = syncContext.columns;
                TaskQueue mainQueue2 = (TaskQueue) syncContext.queues.primary;
                ListenerAdapter listenerAdapter = new ListenerAdapter(repository, 10);
                ((ListenerRegistry) columnSlice2.registry).add(new ListenerBinding(mainQueue2, listenerAdapter));
                // initialize() runs only after the connection is stored on the repository and both
                // listener registrations are added.
                repository.connection.initialize();
                // refCounter is created before the other trees but is used only for serverSyncTree
                // below. infoSyncTree gets its own refCounter2.
                RefCounter refCounter = new RefCounter(1);
                MultiTypeHolder multiTypeHolder = new MultiTypeHolder(13, false);
                // The info holder starts from InitialValues.DEFAULT before any updateInfo call at
                // the end of the replay.
                multiTypeHolder.value = InitialValues.DEFAULT;
                repository.infoData = multiTypeHolder;
                repository.infoTree = new InfoTree();
                PathTree pathTree = new PathTree();
                repository.disconnectHandler = new TaggedHolder2(null, null, pathTree, 7, false);
                RefCounter refCounter2 = new RefCounter(1);
                TaggedDelegate taggedDelegate = new TaggedDelegate(repository, 11);
                // Both sync trees share syncContext but each has its own counter and delegate: a
                // TaggedDelegate for infoSyncTree and a MultiTypeHolder for serverSyncTree.
                repository.infoSyncTree = new ItemAdapter(syncContext, refCounter2, taggedDelegate);
                MultiTypeHolder multiTypeHolder2 = new MultiTypeHolder(repository, 8);
                repository.serverSyncTree = new ItemAdapter(syncContext, refCounter, multiTypeHolder2);
                AppContainer appContainer = repository.logger;
                List pendingWrites = Collections.EMPTY_LIST;
                // Computed once from the repository clock and shared by every restored write.
                HashMap serverValues = ImageLoader.serverValues(repository.clock);
                // Long.MIN_VALUE lets the first write pass the order check whatever its id.
                // Example: ids 4 and 7 pass and leave nextWriteId at 8. A following 7 fails, since
                // 7 >= 7.
                long lastWriteId = Long.MIN_VALUE;
                Iterator<PendingWrite> it = pendingWrites.iterator();
                // Replays stored writes in id order before the startup flags are published.
                while (true) {
                    if (!it.hasNext()) {
                        // Both flags are set only after all writes are replayed. The out-of-order
                        // return below skips them.
                        repository.updateInfo(InfoKeys.STARTUP_KEY, Boolean.FALSE);
                        repository.updateInfo(InfoKeys.SESSION_KEY, Boolean.FALSE);
                        return;
                    }
                    PendingWrite pendingWrite = it.next();
                    // A fresh callback is made for each write, holding the repository and that
                    // write, and is passed to sendWrite.
                    TypedHolder2 writeCallback = new TypedHolder2(repository, pendingWrite, false, 17);
                    long writeId = pendingWrite.id;
                    ResourceKey resourceKey = pendingWrite.path;
                    // Ids must rise strictly. An equal or lower id fails and stops the replay.
                    if (lastWriteId >= writeId) {
                        ErrorLogger.fail("Write ids were not in order.");
                        return;
                    }
                    // After the loop, nextWriteId is one past the last restored id.
                    repository.nextWriteId = pendingWrite.id + 1;
                    if (pendingWrite.isOverwrite()) {
                        if (appContainer.isDebugEnabled()) {
                            appContainer.debug(Strings.join("Restoring overwrite with id ", pendingWrite.id), null);
                        }
                        // Overwrites go out with "p" and merges with "m". Each is then applied to
                        // the server sync tree inside a persistence transaction.
                        repository.connection.sendWrite("p", resourceKey.segments(), pendingWrite.overwrite().getValue(true), null, writeCallback);
                        DataSource2 overwrite = pendingWrite.overwrite();
                        // The last OverwriteOperation argument is computed from the overwrite
                        // node, a WrappedSource over serverSyncTree at this path, and the shared
                        // serverValues.
                        List restoredOverwrite = (List) repository.serverSyncTree.persistence.runInTransaction(new OverwriteOperation(repository.serverSyncTree, false, pendingWrite.path, pendingWrite.overwrite(), pendingWrite.id, ImageLoader.resolveNode(overwrite, new WrappedSource(repository.serverSyncTree, resourceKey), serverValues)));
                    } else {
                        if (appContainer.isDebugEnabled()) {
                            appContainer.debug(Strings.join("Restoring merge with id ", pendingWrite.id), null);
                        }
                        // A merge sends the merge's values() map, whereas an overwrite sends
                        // getValue(true) of its node.
                        repository.connection.sendWrite("m", resourceKey.segments(), pendingWrite.merge().values(), null, writeCallback);
                        List restoredMerge = (List) repository.serverSyncTree.persistence.runInTransaction(new MergeOperation(repository.serverSyncTree, pendingWrite.path, pendingWrite.merge(), pendingWrite.id, ImageLoader.resolveMerge(pendingWrite.merge(), repository.serverSyncTree, resourceKey, serverValues)));
                    }
                    // lastWriteId moves only after both the send and the transaction, so the next
                    // write's id is compared with this one.
                    lastWriteId = pendingWrite.id;
                }
            case 9:
                RegistrationTask registrationTask = (RegistrationTask) this.target;
                // The task hands itself back to its owner's complete method.
                registrationTask.owner.complete(registrationTask);
                return;
            case 11:
                ((DetailsPanel) ((FragmentHolder) this.target).fragment).host.focusTarget.requestFocus();
                return;
            case 13:
                SearchBar searchBar = (SearchBar) ((ViewRef) this.target).view;
                searchBar.E = true;
                searchBar.b.requestFocus();
                return;
            case 14:
                ((StaggeredGridLayoutManager) this.target).T0();
                return;
            case 15:
                View iconView = ((TextInputLayout) this.target).c.B;
                // Clicks the view, then jumps its drawables to their final state so no press
                // transition is left showing.
                iconView.performClick();
                iconView.jumpDrawablesToCurrentState();
                return;
            case 16:
                ActionMenuView actionMenuView = ((Toolbar) this.target).a;
                // Both the ActionMenuView and its field are checked for null. n() runs only when
                // both are present.
                if (actionMenuView != null) {
                    androidx.appcompat.widget.b menuPresenter = actionMenuView.O;
                    if (menuPresenter != null) {
                        menuPresenter.n();
                    }
                }
                return;
            case 17:
                PlayerFragment playerFragment = (PlayerFragment) this.target;
                ChildrenView childrenView = playerFragment.childrenView;
                childrenView.container.setChildrenVisibility(0);
                return;
            case 18:
                ((OffsetController) this.target).applyOffset(0);
                return;
            case 19:
                ViewPager viewPager = (ViewPager) this.target;
                // State 0 is ViewPager's idle scroll state, and it is set before q() runs.
                viewPager.setScrollState(0);
                viewPager.q();
                return;
            case 20:
                SocketSession session = (SocketSession) this.target;
                try {
                    try {
                        // If socket creation fails, the catch blocks below report it through
                        // eventHandler, and the finally still calls closeSocket.
                        Socket socket = session.createSocket();
                        // The socket is published under the session lock. If state is already 5,
                        // the new socket is closed at once and no handshake is written.
                        synchronized (session) {
                            session.socket = socket;
                            if (session.state == 5) {
                                try {
                                    socket.close();
                                    session.socket = null;
                                    return;
                                } catch (IOException e) {
                                    // A failure to close the new socket is rethrown as a
                                    // RuntimeException, which the Throwable catch below reports as
                                    // a connection error.
                                    throw new RuntimeException(e);
                                }
                            }
                        }
                        InputStream inputStream = socket.getInputStream();
                        DataInputStream dataInputStream = new DataInputStream(inputStream);
                        OutputStream outputStream = socket.getOutputStream();
                        // The whole handshake request is written before any response byte is read.
                        outputStream.write(session.handshake.handshakeBytes());
                        // Each header line, including its CRLF, must fit in 1000 bytes; reaching
                        // position 1000 throws.
                        byte[] lineBuffer = new byte[1000];
                        // lines collects the status line first and then each header, all trimmed.
                        // The empty line that ends the headers is not added.
                        ArrayList<String> lines = new ArrayList<>();
                        boolean headersDone = false;
                        int position = 0;
                        // Reads CRLF-terminated header lines until an empty line ends the handshake.
                        while (!headersDone) {
                            // read() returns one unsigned byte from 0 to 255, or -1 at the end of
                            // the stream.
                            int nextByte = dataInputStream.read();
                            if (nextByte == -1) {
                                throw new WebSocketException("Connection closed before handshake was complete");
                            }
                            lineBuffer[position] = (byte) nextByte;
                            position++;
                            // A line ends only at an LF preceded by CR. A bare LF stays in the
                            // line as data.
                            if (lineBuffer[position - 1] == 10 && lineBuffer[position - 2] == 13) {
                                // Decodes the whole 1000-byte buffer. trim() strips the trailing
                                // zero bytes together with the CRLF, since both are at or below a
                                // space.
                                String line = new String(lineBuffer, SocketSession.CHARSET);
                                if (line.trim().equals("")) {
                                    headersDone = true;
                                } else {
                                    lines.add(line.trim());
                                }
                                // A new zeroed buffer for each line keeps bytes from a longer
                                // earlier line out of the next decode, since the whole buffer is
                                // decoded.
                                lineBuffer = new byte[1000];
                                position = 0;
                            }
                            // Example: 999 bytes without a CRLF leave position at 999. The next
                            // byte makes it 1000 and throws, unless that byte completed a CRLF,
                            // which resets position to 0 first.
                            if (position == 1000) {
                                throw new WebSocketException("Unexpected long line in handshake: " + new String(lineBuffer, SocketSession.CHARSET));
                            }
                        }
                        // The first line is the status line. It is checked, then removed so that
                        // only headers remain.
                        TaggedHolder2.checkStatusLine(lines.get(0));
                        lines.remove(0);
                        HashMap headers = new HashMap();
                        for (String header : lines) {
                            // Splits at the first ": " only, so values may contain ": ". Names and
                            // values are lower-cased with Locale.US for comparison. A line without
                            // ": " throws, and the Throwable catch reports it as a connection
                            // error.
                            String[] split = header.split(": ", 2);
                            // Example: the header Upgrade: WebSocket is stored with the key
                            // upgrade and the value websocket.
                            headers.put(split[0].toLowerCase(Locale.US), split[1].toLowerCase(Locale.US));
                        }
                        // validateHandshake receives the lower-cased map, so any header name it
                        // looks up has to be lower case.
                        TaggedHolder2.validateHandshake(headers);
                        // Streams go to the writer and reader only after validation. State 3 is
                        // set before the writer thread starts and the open callback is posted.
                        session.writer.channel = Channels.newChannel(outputStream);
                        session.reader.input = dataInputStream;
                        session.state = 3;
                        session.writer.thread.start();
                        RendererHolder rendererHolder = session.eventHandler;
                        ((WebSocketHost) rendererHolder.client).executor.execute(new HostCallback(rendererHolder, 0));
                        session.reader.startReading();
                        return;
                    } catch (WebSocketException e) {
                        // Failures already raised as WebSocketException are reported unchanged.
                        // Any other Throwable, including the RuntimeException above, is wrapped
                        // with its message and cause.
                        session.eventHandler.reportError(e);
                    } catch (Throwable th) {
                        RendererHolder errorHandler = session.eventHandler;
                        errorHandler.reportError(new WebSocketException("error while connecting: " + th.getMessage(), th));
                    }
                    return;
                } finally {
                    // closeSocket runs on every exit from this branch, whether the handshake
                    // failed or startReading returned.
                    session.closeSocket();
                }
            case 21:
                SocketWriter writer = (SocketWriter) this.target;
                try {
                    // take() blocks while the queue is empty, so this loop waits for the next
                    // buffer until stopped or interrupted.
                    while (!writer.stopped && !Thread.interrupted()) {
                        ByteBuffer byteBuffer = (ByteBuffer) writer.queue.take();
                        // A failed write leaves the loop through the IOException catch below.
                        writer.channel.write(byteBuffer);
                    }
                    // Once stopped, queued buffers are taken and written, with index compared
                    // against the queue's current size on each pass.
                    for (int index = 0; index < writer.queue.size(); index++) {
                        writer.channel.write((ByteBuffer) writer.queue.take());
                    }
                    return;
                } catch (IOException e) {
                    WebSocketException webSocketException = new WebSocketException("IO Exception", e);
                    SocketSession owner = writer.session;
                    owner.eventHandler.reportError(webSocketException);
                    // closeSocket runs only in state 3; closeWriter runs after any IO failure.
                    if (owner.state == 3) {
                        owner.closeSocket();
                    }
                    owner.closeWriter();
                    return;
                } catch (InterruptedException e) {
                    // An interrupt during take() ends the writer quietly, with no error report and
                    // no close.
                    return;
                }
            case 22:
                ((ConnectionHandler) this.target).connect();
                return;
            case 23:
                ConnectionHandler connectionHandler = (ConnectionHandler) ((HandlerRef) this.target).handler;
                // The message names the client's runtime class.
                String clientName = connectionHandler.client.getClass().getName();
                ApiClient apiClient = connectionHandler.client;
                ((ServiceClient) apiClient).disconnect(clientName.concat(" disconnecting because it was signed out."));
                return;
            case 24:
                // Reports failure with result code 4 and no resolution or message.
                ConnectionResult connectionResult = new ConnectionResult(4, null, null);
                ConnectionManager connectionManager = (ConnectionManager) this.target;
                connectionManager.listener.onConnectionFailed(connectionResult);
                return;
            case 25:
                releaseOnTimeout();
                return;
            case 26:
                EventDatabase eventDatabase = (EventDatabase) this.target;
                try {
                    // openDatabase is inside the try, so an SQLiteException while opening is
                    // logged in the same way as one while updating.
                    SQLiteDatabase database = eventDatabase.openDatabase();
                    ContentValues contentValues = new ContentValues();
                    // A null where-clause sets elapsed_time to 0 on every raw_events row. A
                    // failure is logged, not rethrown.
                    contentValues.put("elapsed_time", (Long) 0L);
                    database.update("raw_events", contentValues, null, null);
                    return;
                } catch (SQLiteException e) {
                    Logger3 serviceLogger = ((AppContext) eventDatabase.service).logger;
                    // checkInitialized runs on the logger before its error channel is used.
                    AppContext.checkInitialized(serviceLogger);
                    serviceLogger.error.log(e, "Failed to remove elapsed times from raw events table");
                    return;
                }
            case 27:
                scheduleRetry();
                return;
            case 28:
                List networks = ((ConnectivityMonitor) this.target).networkList;
                if (networks != null) {
                    networks.isEmpty();
                }
                throw null;
            default:
                ((ServiceBinding) this.target).service.handleTimeout();
                return;
        }
    }

    /**
     * flag is ignored. Kind 29 reaches the default branch, which calls handleTimeout.
     */
    public NetworkCallbackTaskLibraryKinds(ServiceBinding serviceBinding, boolean flag) {
        this.kind = 29;
        this.target = serviceBinding;
    }
}
