/*
 * One object serves as many callback types at once. Each interface method casts owner and payload
 * to what its branch needs, and kind picks the branch where a method has several. Player and
 * media-source events are forwarded to listeners, and a database function loads a batch of stored
 * events and attaches their metadata. Executables delete events or record drops, completers queue
 * work with a cancel flag, factories build traced components or version entries, and task
 * callbacks finish an intent or clear a pending request. The three fields are final and no other
 * state is kept, so repeated calls on one instance take the same branch.
 */
package unnamed;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Handler;
import android.os.Trace;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.transition.Transition;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseCommonRegistrar;
import com.welvetro.access.multiplayer.MultiPlayerActivity;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.Player;

// Copies library callbacks merged into ActionDispatcher (media3 analytics and media-source events, datatransport event store and uploader, Firebase components, WorkManager completers, fragment and transition cancellation, Play Services tasks); kept out of the build.
final class ActionDispatcherLibraryKinds implements Listener, IterationFinishedListener, ValueConsumer, Invoker, ResultCallback, ComponentFactory, OnCompleteListener, CompleterResolver, CancelListener, Continuation, DatabaseFunction {
   /**
    * Only execute, attachCompleter, onUpdate, create, invoke and onCancel switch on kind; the
    * other callbacks run the same code whatever it holds.
    */
   public final int kind;
   public final Object owner;
   public final Object payload;

   /**
    * kind picks the branch each callback runs, and owner and payload are cast to that branch's
    * types, so a mismatched triple fails with ClassCastException only when the callback fires.
    */
   public ActionDispatcherLibraryKinds(int kind, Object owner, Object payload) {
      this.kind = kind;
      this.owner = owner;
      this.payload = payload;
   }

   @Override
   public void onComplete2(Object listener, EventFlags flags) {
      // The listener argument is cast to PlayerEventListener, so a listener of another type throws
      // before onEvents is called.
      AnalyticsCollector collector = (AnalyticsCollector)this.owner;
      PlayerInstance player = (PlayerInstance)this.payload;
      // The listener sees the flags together with the collector's event times, not the flags
      // alone.
      PlayerEvents events = new PlayerEvents(flags, collector.eventTimes);
      ((PlayerEventListener)listener).onEvents(player, events);
   }

   @Override
   public void accept(Object listener) {
      // The window index and period id are read from the dispatcher when the callback fires, not
      // when this object was built.
      SourceEventDispatcher dispatcher = (SourceEventDispatcher)this.owner;
      LoadData loadData = (LoadData)this.payload;
      ((MediaSourceListener)listener).onLoadDataChanged(dispatcher.windowIndex, (MediaPeriodKey)dispatcher.periodId, loadData);
   }

   @Override
   public Object apply(Object value) {
      // value is the open database the function runs against. The result is the list of loaded
      // events, filter priority first, with metadata attached.
      TaskClient taskClient = (TaskClient)this.owner;
      EventContext filter = (EventContext)this.payload;
      SQLiteDatabase database = (SQLiteDatabase)value;
      // loadBatchSize is the target for the whole batch: the first pass asks for all of it and
      // later passes ask only for what is left.
      EventStoreConfig config = taskClient.config;
      // The first pass takes up to a full batch of events at the filter's own priority, so that
      // priority fills the batch first.
      ArrayList events = taskClient.loadEvents(database, filter, config.loadBatchSize);

      // Fill the remaining batch with events of the other priorities.
      for (Priority2 priority : Priority2.values()) {
         // The filter's own priority is skipped here because the first pass already loaded it.
         if (priority != filter.priority) {
            // Other priorities only get what the first pass left, in declaration order; with a
            // batch of 100 and 70 loaded, the next priority may add 30, and the loop stops once
            // nothing remains.
            int remaining = config.loadBatchSize - events.size();
            if (remaining <= 0) {
               break;
            }

            events.addAll(taskClient.loadEvents(database, filter.withPriority(priority), remaining));
         }
      }

      // Keys are event ids and values are the sets of metadata entries read for them; an event
      // with no metadata rows never gets a key.
      Map map = new HashMap();
      // This builds one IN clause from the loaded ids, so ids 4 and 7 give "event_id IN (4,7)" and
      // the metadata of every event comes back in a single query.
      StringBuilder stringBuilder = new StringBuilder("event_id IN (");

      for(int i = 0; i < events.size(); ++i) {
         stringBuilder.append(((PersistedEvent)events.get(i)).id);
         if (i < events.size() - 1) {
            stringBuilder.append(',');
         }
      }

      stringBuilder.append(')');
      // Selection arguments, grouping, having and ordering are all null, so the IN clause is the
      // only filter.
      Cursor cursor = database.query("event_metadata", new String[]{"event_id", "name", "value"}, stringBuilder.toString(), (String[])null, (String)null, (String)null, (String)null);

      try {
         // Rows are grouped by event id, so an event with several metadata rows gets all of them
         // attached in the next pass.
         while(cursor.moveToNext()) {
            long eventId = cursor.getLong(0);
            // The first row for an id creates its set, and later rows for that id add to the same
            // set.
            Set entries = (Set)map.get(eventId);
            if (entries == null) {
               entries = new HashSet();
               map.put(eventId, entries);
            }

            // Column 1 is the name and column 2 the value, in the order of the projection above.
            entries.add(new MetadataEntry(cursor.getString(1), cursor.getString(2)));
         }
      } finally {
         // The cursor is closed even if reading a row throws.
         cursor.close();
      }

      // Events with metadata are rebuilt and replaced in place through the iterator, which keeps
      // list order, id and context; events without metadata stay as loaded.
      ListIterator iterator = events.listIterator();

      while(iterator.hasNext()) {
         // Replacement goes through this iterator, so the list is changed while it is walked
         // without a separate index or a concurrent-modification error.
         PersistedEvent persisted = (PersistedEvent)iterator.next();
         long eventId = persisted.id;
         if (map.containsKey(eventId)) {
            // The builder starts from the stored event, and every metadata pair for its id is
            // added before build.
            FileOwner cache = persisted.event.toBuilder();

            for (MetadataEntry entry : (Set<MetadataEntry>)map.get(eventId)) {
               cache.addMetadata(entry.key, entry.value);
            }

            EventContext state = persisted.context;
            StoredEvent cache2 = cache.build();
            iterator.set(new PersistedEvent(eventId, state, cache2));
         }
      }

      // The list returned is the one filled above, now holding rebuilt events wherever metadata
      // was found.
      return events;
   }

   @Override
   public Object execute() {
      // owner is the uploader for both kinds. payload holds the ids to delete for kind 26 and the
      // dropped counts for every other kind.
      EventUploader uploader = (EventUploader)this.owner;
      switch (this.kind) {
         case 26: {
            Iterable iterable = (Iterable)this.payload;
            // The delete runs on the uploader's event store, while the default branch writes to
            // its metrics store.
            TaskClient store = (TaskClient)uploader.eventStore;
            // With no ids the delete is skipped, so no statement is built from an empty id list.
            if (iterable.iterator().hasNext()) {
               String sql = "DELETE FROM events WHERE _id in ".concat(TaskClient.toIdList(iterable));
               // The statement is compiled and executed at once on the store's database, and
               // nothing is returned from it.
               store.getDatabase().compileStatement(sql).execute();
            }
            return null;
         }
         default:
            // The payload maps a key to a count, and each entry is recorded as dropped with reason
            // INVALID_PAYLOD.
            for (Map.Entry entry : (Set<Map.Entry>)((HashMap)this.payload).entrySet()) {
               TaskClient metricsStore = (TaskClient)uploader.metricsStore;
               // Each count must be an Integer, or the cast throws; it is widened to long for
               // recordDroppedEvents.
               long count = ((Integer)entry.getValue()).intValue();
               String key = (String)entry.getKey();
               metricsStore.recordDroppedEvents(count, DropReason.INVALID_PAYLOD, key);
            }
            return null;
      }
   }

   @Override
   public Object attachCompleter(FutureCompleter completer) {
      SameThreadExecutor directExecutor = SameThreadExecutor.INSTANCE;
      // owner is the executor that runs the queued work for both kinds, and payload is the work
      // itself.
      Executor executor = (Executor)this.owner;
      switch (this.kind) {
         case 21: {
            ForegroundUpdater updater = (ForegroundUpdater)this.payload;
            // The flag is set by a listener on the completer's cancellation future, running on the
            // thread that cancels, and the queued task gets the same flag; with no future the flag
            // stays false.
            AtomicBoolean cancelled = new AtomicBoolean(false);
            CancelFlagListener flagListener = new CancelFlagListener(cancelled, 0);
            CancellationFuture cancellationFuture = completer.cancellationFuture;
            if (cancellationFuture != null) {
               cancellationFuture.addListener(flagListener, directExecutor);
            }
            // The task is queued only after the listener is attached, so a cancel arriving while
            // the task waits is already visible through the shared flag.
            executor.execute(new CompletionRunnable(cancelled, completer, updater, 17));
            // Kind 21 returns this string as its result, whereas the default branch returns
            // UnitValue.INSTANCE.
            return "setForegroundAsync";
         }
         // Every kind other than 21 lands here and repeats the same steps, with a CompleterTask
         // that runs the block.
         default: {
            AsyncBlock block = (AsyncBlock)this.payload;
            AtomicBoolean cancelled = new AtomicBoolean(false);
            CancelFlagListener flagListener = new CancelFlagListener(cancelled, 1);
            CancellationFuture cancellationFuture = completer.cancellationFuture;
            if (cancellationFuture != null) {
               cancellationFuture.addListener(flagListener, directExecutor);
            }
            executor.execute(new CompleterTask(cancelled, completer, block, 11));
            return UnitValue.INSTANCE;
         }
      }
   }

   @Override
   public void onUpdate(DeferredProvider provider) {
      // Kind 0 registers an executor-bound listener once the provider is resolved; any other kind
      // forwards the update to owner first, then payload.
      switch (this.kind) {
         case 0: {
            ExecutorService service = (ExecutorService)this.owner;
            TaskListener taskListener = (TaskListener)this.payload;
            ((ListenerRegistry)provider.get()).register(new ExecutorListener(service, taskListener));
            return;
         }
         default: {
            Listener first = (Listener)this.owner;
            Listener second = (Listener)this.payload;
            // owner always hears the update before payload, and if owner's onUpdate throws,
            // payload is not told.
            first.onUpdate(provider);
            second.onUpdate(provider);
            return;
         }
      }
   }

   @Override
   public Object create(ActionPresenter container) {
      // owner is the name for both kinds: the trace section name for kind 2 and the entry name
      // otherwise.
      String name = (String)this.owner;
      switch (this.kind) {
         case 2: {
            RegisteredComponent component = (RegisteredComponent)this.payload;
            try {
               // The finally ends the trace section even if the factory throws, so sections on
               // this thread stay balanced.
               Trace.beginSection(name);
               return component.factory.create(container);
            } finally {
               Trace.endSection();
            }
         }
         default: {
            VersionExtractor extractor = (VersionExtractor)this.payload;
            // The context is taken from the container each time create runs.
            Context context = (Context)container.get(Context.class);
            // extractor.type picks what the entry records and is separate from this object's kind.
            int type = extractor.type;
            // Each type below fills value only when its data can be read; otherwise the entry is
            // made with the initial value.
            String value = "";
            switch (type) {
               case 3: {
                  ApplicationInfo applicationInfo = context.getApplicationInfo();
                  if (applicationInfo != null) {
                     value = String.valueOf(applicationInfo.targetSdkVersion);
                  }
                  break;
               }
               case 4: {
                  ApplicationInfo applicationInfo = context.getApplicationInfo();
                  // ApplicationInfo.minSdkVersion exists only from API 24, so older devices keep
                  // the initial value.
                  if (applicationInfo != null && Build.VERSION.SDK_INT >= 24) {
                     value = String.valueOf(applicationInfo.minSdkVersion);
                  }
                  break;
               }
               // The first matching feature wins, checked in this order; the embedded feature is
               // checked only on API 26 and up.
               case 5:
                  if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                     value = "tv";
                     break;
                  }
                  if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                     value = "watch";
                     break;
                  }
                  if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                     value = "auto";
                     break;
                  }
                  if (Build.VERSION.SDK_INT >= 26
                        && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                     value = "embedded";
                  }
                  break;
               // Every type other than 3, 4 and 5 lands here and records the installer package as
               // passed through FirebaseCommonRegistrar.a. An app with no recorded installer keeps
               // the initial value.
               default: {
                  String installerPackageName = context.getPackageManager()
                        .getInstallerPackageName(context.getPackageName());
                  if (installerPackageName != null) {
                     value = FirebaseCommonRegistrar.a(installerPackageName);
                  }
                  break;
               }
            }
            // The entry pairs the name with the value found, which may still be the initial one.
            return new VersionEntry(name, value);
         }
      }
   }

   @Override
   public void invoke(Object listener) {
      // Each kind maps to one listener callback, with owner passed as the token and payload as its
      // argument.
      switch (this.kind) {
         case 4:
            // Each case casts the listener first, so a listener of another type throws
            // ClassCastException before any callback runs.
            listener = (PlayerEventListener)listener;
            ((PlayerEventListener)listener).onPlaybackParametersChanged((Token)this.owner, (PlaybackParameters)this.payload);
            break;
         case 6:
            listener = (PlayerEventListener)listener;
            ((PlayerEventListener)listener).onAudioAttributesChanged((Token)this.owner, (AudioAttributes)this.payload);
            break;
         case 7:
            listener = (PlayerEventListener)listener;
            ((PlayerEventListener)listener).onMetadata((Token)this.owner, (TimedMetadata)this.payload);
            break;
         case 8:
            listener = (PlayerEventListener)listener;
            ((PlayerEventListener)listener).onTracksChanged((Token)this.owner, (TracksInfo)this.payload);
            break;
         case 9:
            listener = (PlayerEventListener)listener;
            ((PlayerEventListener)listener).onCues((Token)this.owner, (List)this.payload);
            break;
         case 10:
            listener = (PlayerEventListener)listener;
            ((PlayerEventListener)listener).onCues((Token)this.owner, (CueBatch)this.payload);
            break;
         case 11:
            listener = (PlayerEventListener)listener;
            ((PlayerEventListener)listener).onMediaMetadataChanged((Token)this.owner, (ParserSettings)this.payload);
            break;
         case 12:
            listener = (PlayerEventListener)listener;
            ((PlayerEventListener)listener).onTrackSelectionParametersChanged((Token)this.owner, (TrackSelectionParameters)this.payload);
            break;
         case 13:
            // Both overloads are called, so listeners overriding either form receive the size
            // change; the older form gets 0 as its third argument.
            listener = (PlayerEventListener)listener;
            ((PlayerEventListener)listener).onVideoSizeChanged((Token)this.owner, (VideoDimensions)this.payload);
            ((PlayerEventListener)listener).onVideoSizeChanged((Token)this.owner, ((VideoDimensions)this.payload).width, ((VideoDimensions)this.payload).height, 0, ((VideoDimensions)this.payload).pixelRatio);
            break;
         case 14:
            // Both the token-only and the load-info overloads are called, in that order.
            listener = (PlayerEventListener)listener;
            ((PlayerEventListener)listener).onDrmKeysLoaded((Token)this.owner);
            ((PlayerEventListener)listener).onDrmKeysLoaded((Token)this.owner, (DrmLoadInfo)this.payload);
            break;
         // Every kind not listed above, including unknown ones, reports a change of available
         // commands.
         default:
            listener = (PlayerEventListener)listener;
            ((PlayerEventListener)listener).onAvailableCommandsChanged((Token)this.owner, (Player.Commands)this.payload);
      }

   }

   @Override
   public void onCancel() {
      switch (this.kind) {
         case 16: {
            Animator animator = (Animator)this.owner;
            SpecialEffectsOperation operation = (SpecialEffectsOperation)this.payload;
            // end() moves the animator to its final state instead of leaving it mid-run, and the
            // log line follows only when verbose fragment logging is on.
            animator.end();
            // Level 2 is Log.VERBOSE, matching the Log.v call.
            if (FragmentManager.isLoggingEnabled(2)) {
               Log.v("FragmentManager", "Animator from operation " + operation + " has been canceled.");
            }
            return;
         }
         default: {
            // Every kind other than 16 takes this branch, with owner as a Transition and payload
            // as the task to run.
            Transition transition = (Transition)this.owner;
            ChannelLoadTask task = (ChannelLoadTask)this.payload;
            // The transition is cancelled before the task runs, so the task never runs alongside
            // it.
            transition.cancel();
            task.run();
            return;
         }
      }
   }

   /**
    * The task's outcome is not checked; finish runs for success, failure and cancellation alike.
    */
   @Override
   public void onComplete(Task task) {
      ((IntentCompletionHandler)this.owner).finish((Intent)this.payload);
   }

   @Override
   public Object then(Task task) {
      // owner is the holder whose pending-request map is keyed by the string in payload.
      RendererHolder holder = (RendererHolder)this.owner;
      String key = (String)this.payload;
      // Removal is done under the holder's lock, and the same task is returned, so the chained
      // result is unchanged.
      synchronized (holder) {
         ((PendingRequestMap)holder.pendingRequests).remove(key);
         return task;
      }
   }

}
