/*
 * Holds a kind tag and two untyped slots, primary and secondary, whose meaning is fixed by
 * whichever constructor ran. Each method casts the slots to the types its own kind stored there,
 * so it works only on a holder built for that kind; a mismatch surfaces as a ClassCastException.
 * The behaviours cover a location listener registration sent over a binder, a temp-file write
 * renamed over its target, a shared id cache, HPKE shared-secret derivation, Firebase Auth error
 * mapping and lock-free slot caches. Only toString and the int constructor branch on kind; other
 * methods trust the caller to pick a holder of the right kind.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Parcel;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.WindowInsetsAnimation;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.internal.location.zzee;
import com.google.android.gms.internal.location.zzeg;
import com.google.android.gms.internal.location.zzei;
import com.google.android.gms.internal.measurement.zzsk;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthMultiFactorException;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.MultiFactorInfo;
import com.google.firebase.auth.PhoneMultiFactorInfo;
import com.google.firebase.auth.TotpMultiFactorInfo;
import com.google.firebase.auth.internal.zzad;
import com.google.firebase.auth.internal.zzaj;
import com.google.firebase.auth.internal.zzao;
import com.google.firebase.auth.zzc;
import com.welvetro.access.model.yondoo.YondooDetailCast;
import com.welvetro.access.model.yondoo.YondooDetailCastCrew;
import com.welvetro.access.model.yondoo.YondooDetailModel;
import com.welvetro.access.model.yondoo.YondooDetailRecommendation;
import com.welvetro.access.model.yondoo.YondooDetailSimilar;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;
import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.ShortBufferException;

// Kinds of TaggedHolder3 that copy library internals (Tink HPKE, Firebase Auth, play-services location and measurement, Guava futures, Glide cache, media3 event logging); kept out of the build.
final class TaggedHolder3LibraryKinds implements ResultSink, EventListener, RequestFactory, CipherOperations, FutureSupplier, BitmapAttacher, Converter, AeadCipher, ValueProvider {
   /**
    * Set once by the constructor; toString reads it to choose its format, and no other method
    * checks it.
    */
   public final int kind;
   /**
    * Untyped first slot whose type depends on kind; every method casts it without checking.
    */
   public Object primary;
   public Object secondary;

   /**
    * Stores the bitmap on the holder in primary and points the target in secondary back at that
    * holder, and only then starts the target's load, so load already sees both links in place.
    */
   @Override
   public final void attachBitmap(Bitmap bitmap) {
      TaggedHolder3 holder = (TaggedHolder3)this.primary;
      holder.secondary = bitmap;
      ImageTarget target = (ImageTarget)this.secondary;
      target.owner = holder;
      target.load();
   }

   /**
    * Kind 1: keeps the animation's lower and upper insets, each converted through InsetBound.of,
    * so toString can print them as Bounds{lower=... upper=...}.
    */
   public TaggedHolder3LibraryKinds(WindowInsetsAnimation.Bounds bounds) {
      super();
      this.kind = 1;
      this.primary = InsetBound.of(bounds.getLowerBound());
      this.secondary = InsetBound.of(bounds.getUpperBound());
   }

   /**
    * Registers the location request in secondary for the provider in primary, keyed by the
    * provider holder's key. Under the client's requests lock it either adds the holder to an
    * existing registration or creates and stores a new one. It then sends one binder transaction:
    * code 88 with a zzee update plus the request for a legacy client, or code 59 with a zzei
    * update that wraps the request for a newer one.
    */
   @Override
   public final void accept(Object client, Object completion) {
      TaskCompletionSource source = (TaskCompletionSource)completion;
      LocationClient locationClient = (LocationClient)client;
      LocationProvider provider = (LocationProvider)this.primary;
      LocationRequest request = (LocationRequest)this.secondary;
      locationClient.getClass();
      LazyHolder holder = provider.getHolder();
      ClientKey key = (ClientKey)holder.key;
      // A holder without a key cannot be registered, so this fails before any lock is taken.
      Objects.requireNonNull(key);
      boolean legacy = locationClient.isLegacy();
      synchronized(locationClient.requests) {
         ListenerRegistration existing = (ListenerRegistration)locationClient.requests.get(key);
         ListenerRegistration registration;
         // A legacy client always gets a fresh registration that replaces the map entry, and any
         // earlier entry is handed to the zzee update. A newer client reuses an existing entry,
         // and existing is cleared once it has become the registration.
         if (existing != null && !legacy) {
            existing.add(holder);
            registration = existing;
            existing = null;
         } else {
            registration = new ListenerRegistration(provider);
            locationClient.requests.put(key, registration);
         }

         if (legacy) {
            ServiceProxy proxy = (LocationServiceProxy)locationClient.getService();
            String name = key.getName();
            zzee update = new zzee(2, existing, registration, null, name);
            TaskCallbackStub callback = new TaskCallbackStub(null, source);
            // The interface token is written first, as binder interfaces require, and the
            // arguments follow in a fixed order.
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(proxy.descriptor);
            ParcelUtil.writeParcelable(parcel, update);
            ParcelUtil.writeParcelable(parcel, request);
            parcel.writeStrongBinder(callback);
            proxy.transact(parcel, 88);
         } else {
            ServiceProxy proxy = (LocationServiceProxy)locationClient.getService();
            zzeg wrappedRequest = new zzeg(request, null, false, false, false, false, Long.MAX_VALUE);
            ResultCallbackStub callback = new ResultCallbackStub(source, registration);
            String name = key.getName();
            zzei update = new zzei(1, wrappedRequest, null, registration, null, callback, name);
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(proxy.descriptor);
            ParcelUtil.writeParcelable(parcel, update);
            proxy.transact(parcel, 59);
         }
      }
   }

   /**
    * Writes the source in primary to a uniquely named sibling of the target and renames it over
    * the target only after the write, the optional sync and the close succeed. On an exception the
    * partial temp file is deleted and the target is not touched. Always returns null.
    */
   @Override
   public final Object writeToTempFile(BackendFile file) throws IOException {
      Uri target = file.uri;
      AtomicLong counter = TempFiles.counter;
      int pid = android.os.Process.myPid();
      long threadId = Thread.currentThread().getId();
      long now = System.currentTimeMillis();
      // The process-wide counter keeps names distinct when one thread writes twice within the same
      // millisecond.
      long sequence = TempFiles.counter.getAndIncrement();
      // Capacity is sized from the digit counts of the four parts plus the fixed text and dashes;
      // for example pid 123, thread 7, time 1000 and sequence 4 give the suffix
      // .mobstore_tmp-123-7-1000-4.
      StringBuilder suffixBuilder = new StringBuilder(String.valueOf(pid).length() + 15 + String.valueOf(threadId).length() + 1 + String.valueOf(now).length() + 1 + String.valueOf(sequence).length());
      suffixBuilder.append(".mobstore_tmp-");
      suffixBuilder.append(pid);
      suffixBuilder.append("-");
      suffixBuilder.append(threadId);
      suffixBuilder.append("-");
      suffixBuilder.append(now);
      suffixBuilder.append("-");
      suffixBuilder.append(sequence);
      String suffix = suffixBuilder.toString();
      // Data goes to a unique sibling path first and is renamed over the target once written.
      Uri tempUri = target.buildUpon().path(String.valueOf(target.getPath()).concat(suffix)).build();
      StorageBackend backend = file.backend;
      ArrayList streams = file.openStreams(backend.createFile(tempUri));
      // When secondary holds a sync pair, it receives the opened streams before any data is
      // written.
      StreamKeyPair[] syncers = (StreamKeyPair[])this.secondary;
      if (syncers != null) {
         syncers[0].onOpened(streams);
      }

      try {
         OutputStream stream = (OutputStream)streams.get(0);

         try {
            ((SyncableSource)this.primary).writeTo(stream);
            // With a sync pair present, the data is flushed and synced to disk before close. A
            // pair without a syncable second half throws, so the temp file is deleted instead of
            // renamed.
            StreamKeyPair[] pairs = (StreamKeyPair[])this.secondary;
            if (pairs != null) {
               StreamKeyPair pair = pairs[0];
               if (pair.second == null) {
                  throw new zzsk("Cannot sync underlying stream");
               }

               ((OutputStream)pair.first).flush();
               ((SyncableStream)pair.second).stream.getFD().sync();
            }
         } catch (Throwable error) {
            // The stream is closed on failure without masking the original error; a failing close
            // is attached as a suppressed exception.
            if (stream != null) {
               try {
                  stream.close();
               } catch (Throwable closeError) {
                  error.addSuppressed(closeError);
               }
            }

            throw error;
         }

         stream.close();
      } catch (Exception error) {
         // Any exception removes the temp file, and a file that is already gone is ignored. Non-IO
         // exceptions are wrapped so the caller only sees IOException.
         try {
            backend.deleteFile(tempUri);
         } catch (FileNotFoundException ignored) {
         }

         if (error instanceof IOException) {
            throw (IOException)error;
         }

         throw new IOException(error);
      }

      // The rename happens only after a successful write and close.
      backend.renameFile(tempUri, target);
      return null;
   }

   /**
    * Kind 13: primary is the image's b field, or null for a null image; secondary stays null.
    */
   public TaggedHolder3LibraryKinds(WebImage image) {
      super();
      this.kind = 13;
      this.primary = image == null ? null : image.b;
   }

   /**
    * Returns the cached id for the client's key, or computes one under the map lock and caches it.
    * If any larger key is already mapped to 0, this key also gets 0 without calling the allocator;
    * otherwise the allocator in secondary decides. For example, with {5:0} cached, key 3 gets 0,
    * but with {2:0} or {5:7} cached, key 3 is allocated.
    */
   public final int findOrCreateId(Context context, ServiceClient client) {
      Checks.checkNotNull(context);
      Checks.checkNotNull(client);
      int key = client.getKey();
      int cached = this.getIdOrDefault(key);
      if (cached != -1) {
         return cached;
      }

      SparseIntArray ids = (SparseIntArray)this.primary;
      synchronized(ids) {
         int id = 0;
         int index = 0;
         // A larger key already mapped to 0 lets this key share that result.
         while (true) {
            if (index >= ids.size()) {
               id = -1;
               break;
            }

            int otherKey = ids.keyAt(index);
            if (otherKey > key && ids.get(otherKey) == 0) {
               break;
            }

            index++;
         }

         if (id == -1) {
            id = ((IdAllocator)this.secondary).allocate(context, key);
         }

         ids.put(key, id);
         return id;
      }
   }

   /**
    * Kind 4 gets two synchronized weak-key maps, and kind 5 gets an empty id map plus the shared
    * allocator used by findOrCreateId. Kind 15 leaves both slots null, and every other kind gets a
    * 16-entry reference table with its queue.
    */
   public TaggedHolder3LibraryKinds(int kind) {
      super();
      this.kind = kind;
      switch(kind) {
      case 4:
         this.primary = Collections.synchronizedMap(new WeakHashMap<>());
         this.secondary = Collections.synchronizedMap(new WeakHashMap<>());
         break;
      case 5:
         IdAllocator allocator = IdAllocator.INSTANCE;
         this.primary = new SparseIntArray();
         this.secondary = allocator;
         break;
      case 15:
         break;
      default:
         this.primary = new ReferenceTable(new Reference[16]);
         this.secondary = new ReferenceQueue<>();
      }

   }

   /**
    * Runs the delegate in secondary with the span in primary attached as the current trace
    * context, and restores the previous span on both success and failure. A failure is recorded
    * before it is rethrown.
    */
   @Override
   public final ListenableFuture call() throws ExecutionException {
      Span span = (Span)this.primary;
      Token token = Tracing.createToken();
      Span previous = Tracing.attach(token, span);
      AeadCipher delegate = (AeadCipher)this.secondary;

      ListenableFuture future;
      try {
         future = delegate.call();
      } catch (Throwable error) {
         try {
            ErrorRecorder.record(error);
            throw error;
         } finally {
            Tracing.attach(token, previous);
         }
      }

      Tracing.attach(token, previous);
      // Null check on the delegate's result; a null future throws NullPointerException here
      // instead of reaching the caller.
      future.getClass();
      return future;
   }

   /**
    * Inputs of up to 64 bytes go to the cipher in primary and longer ones to secondary; a 64-byte
    * input uses primary and a 65-byte one uses secondary.
    */
   @Override
   public final byte[] doFinal(int mode, byte[] input) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, ShortBufferException {
      return input.length <= 64 ? ((SmallCipher)this.primary).doFinal(mode, input) : ((SignInCallback)this.secondary).doFinal(mode, input);
   }

   /**
    * Returns -1 for a key never stored, and reads under the same lock that findOrCreateId writes
    * under.
    */
   public final int getIdOrDefault(int key) {
      SparseIntArray ids = (SparseIntArray)this.primary;
      synchronized(ids) {
         return ids.get(key, -1);
      }
   }

   /**
    * Forwards to the listener in primary; with no listener set, the event is dropped.
    */
   @Override
   public final void onRequestStarted(String name, long first, long second, long third) {
      EventListener listener = (EventListener)this.primary;
      if (listener != null) {
         listener.onRequestStarted(name, first, second, third);
      }

   }

   /**
    * Builds a new config from the template in primary and configures it with the name in secondary
    * and the given spec.
    */
   @Override
   public final ApiConfig createRequest(RequestSpec spec) {
      ApiConfig config = ((ApiConfig)this.primary).newBuilder();
      config.configure((String)this.secondary, spec);
      return config;
   }

   /**
    * The shared key comes from dh on the first key of the pair and the encapsulated key. It goes
    * through a labeled extract (label eae_prk) and a labeled expand (label shared_secret), whose
    * context is the encapsulated key followed by the second key's bytes. The output length is the
    * HMAC's own MAC length, written as a 2-byte field; for HmacSha256 that is 32.
    */
   @Override
   public final byte[] deriveSharedSecret(byte[] encapsulated, StreamKeyPair keyPair) throws GeneralSecurityException {
      byte[] sharedKey = ((HpkeKem)this.secondary).dh(((KeyBytes)keyPair.first).getBytes(), encapsulated);
      byte[] kemContext = ByteUtil.concat(encapsulated, ((KeyBytes)keyPair.second).getBytes());
      byte[] suiteId = ByteUtil.concat(HpkeConstants.HPKE_V1, HpkeConstants.KEM_ID);
      HkdfContext hkdf = (HkdfContext)this.primary;
      int macLength = Mac.getInstance(hkdf.algorithm).getMacLength();
      byte[] prefix = HpkeConstants.EMPTY_SALT;
      Charset charset = Encodings.UTF_8;
      return hkdf.expand(macLength, hkdf.extract(ByteUtil.concat(prefix, suiteId, "eae_prk".getBytes(charset), sharedKey), null),
            ByteUtil.concat(HpkeConstants.encodeLength(2, macLength), prefix, suiteId, "shared_secret".getBytes(charset), kemContext));
   }

   /**
    * Kind 2: primary is the list of excluded names and secondary the key that matches compares
    * against; flag is not stored.
    */
   public TaggedHolder3LibraryKinds(boolean flag, List excluded, ResourceKey key) {
      super();
      this.kind = 2;
      this.primary = excluded;
      this.secondary = key;
   }

   /**
    * Snapshots both maps, each under its own lock, and then fails the entries outside the locks,
    * so the maps can change meanwhile without disturbing the iteration. With all true every entry
    * fails; with all false only entries whose value is true fail.
    */
   public final void failPendingResults(boolean all, Status status) {
      Map results = (Map)this.primary;
      HashMap resultsCopy;
      synchronized(results) {
         resultsCopy = new HashMap<>(results);
      }

      Map sources = (Map)this.secondary;
      HashMap sourcesCopy;
      synchronized(sources) {
         sourcesCopy = new HashMap<>(sources);
      }

      for (Map.Entry entry : (Set<Map.Entry>)resultsCopy.entrySet()) {
         if (!all && !(Boolean)entry.getValue()) {
            continue;
         }

         ((BasePendingResult)entry.getKey()).d(status);
      }

      // Tasks fail through trySetException, so a task that is already complete is left as it is.
      for (Map.Entry entry : (Set<Map.Entry>)sourcesCopy.entrySet()) {
         if (!all && !(Boolean)entry.getValue()) {
            continue;
         }

         ((TaskCompletionSource)entry.getKey()).trySetException(new ApiException(status));
      }
   }

   /**
    * Code 2001 first logs a sequence warning and runs the handler of each queue entry of type 0,
    * and is then forwarded like any other event. Nothing happens at all when no listener is set.
    */
   @Override
   public final void onEvent(String name, long time, int code, Object data, long first, long second) {
      EventListener listener = (EventListener)this.primary;
      if (listener != null) {
         if (code == 2001) {
            SequenceTracker tracker = (SequenceTracker)this.secondary;
            Object[] args = new Object[]{tracker.sequence};
            Logger2 logger = tracker.logger;
            Log.w(logger.tag, logger.format("Possibility of local queue out of sync with receiver queue. Refetching sequence number. Current Local Sequence Number = %d", args));
            // The copy-on-write list gives this loop a stable snapshot even if handlers change the
            // entries.
            for (QueueEntry entry : (CopyOnWriteArrayList<QueueEntry>)((QueueState)tracker.queues.state).entries) {
               switch(entry.type) {
               case 0:
                  ((EntryHandler)entry.handler).run();
               }
            }
         }

         listener.onEvent(name, time, code, data, first, second);
      }

   }

   /**
    * Wraps both maps read-only without copying them, so later putMapping calls show through the
    * snapshot.
    */
   public final SignInCallback buildSnapshot() {
      return new SignInCallback(Collections.unmodifiableMap((HashMap)this.primary), Collections.unmodifiableMap((HashMap)this.secondary), false, 13);
   }

   /**
    * Lock-free get-or-create. A slot built by the factory is published with compareAndSet, and a
    * thread that loses the race returns the winner's slot instead, so each index keeps a single
    * slot even if several were built.
    */
   public final Slot getOrCreateCached(String name, boolean flag, int index) {
      AtomicReferenceArray slots = (AtomicReferenceArray)this.primary;
      Slot slot = (Slot)slots.get(index);
      if (slot == null) {
         FlagValue created = ((SlotFactory)this.secondary).create(name, flag);

         while(true) {
            if (slots.compareAndSet(index, null, created)) {
               return created;
            } else {
               if (slots.get(index) != null) {
                  slot = (Slot)slots.get(index);
                  slot.getClass();
                  return slot;
               }
            }
         }
      }

      return slot;
   }

   /**
    * Keeps primary and secondary as inverse maps. If two keys share a value, both stay in primary,
    * but secondary keeps only the newest key.
    */
   public final void putMapping(Enum key, Object value) {
      ((HashMap)this.primary).put(key, value);
      ((HashMap)this.secondary).put(value, key);
   }

   /**
    * Completes the task in secondary with the result when status is null. Otherwise it picks an
    * exception in this order: a multi-factor exception when the request holds MFA data, a
    * user-collision exception for some codes when a fallback is set, and the generic mapped
    * exception for everything else.
    */
   public final void completeWithStatus(Object result, Status status) {
      AuthRequest request = (AuthRequest)this.primary;
      TaskCompletionSource source = (TaskCompletionSource)this.secondary;
      Checks.checkNotNull(source, "completion source cannot be null");
      if (status != null) {
         if (request.mfaHolder != null) {
            FirebaseAuth auth = FirebaseAuth.getInstance(request.app);
            TaggedHolder holder = request.mfaHolder;
            // The current user goes to the resolver only for the two reauthentication operations;
            // for any other operation it stays null.
            FirebaseUser user = !"reauthenticateWithCredential".equals(request.operationName()) && !"reauthenticateWithCredentialWithData".equals(request.operationName()) ? null : request.currentUser;
            SparseArray errors = AuthErrorMapper.errorMap;
            auth.getClass();
            holder.getClass();
            // The entry for code 17078 supplies the code and message of the multi-factor
            // exception.
            Pair pair = (Pair)AuthErrorMapper.errorMap.get(17078);
            String code = (String)pair.first;
            String message = (String)pair.second;
            List factors = (List)holder.secondary;
            ArrayList phoneCandidates = ListUtil.copyList(factors);
            ArrayList phoneFactors = new ArrayList<>();
            for (Object candidate : phoneCandidates) {
               MultiFactorInfo info = (MultiFactorInfo)candidate;
               if (info instanceof PhoneMultiFactorInfo) {
                  phoneFactors.add((PhoneMultiFactorInfo)info);
               }
            }

            ArrayList totpCandidates = ListUtil.copyList(factors);
            ArrayList totpFactors = new ArrayList<>();
            for (Object candidate : totpCandidates) {
               MultiFactorInfo info = (MultiFactorInfo)candidate;
               if (info instanceof TotpMultiFactorInfo) {
                  totpFactors.add((TotpMultiFactorInfo)info);
               }
            }

            ArrayList allFactors = ListUtil.copyList(factors);
            String sessionId = (String)holder.primary;
            Checks.checkNotEmpty(sessionId);
            zzao session = new zzao();
            session.c = new ArrayList<>();
            session.d = new ArrayList<>();
            // Every factor must be a phone or TOTP factor; any other kind logs a warning and
            // returns before any result is set.
            for (Object candidate : allFactors) {
               MultiFactorInfo info = (MultiFactorInfo)candidate;
               if (info instanceof PhoneMultiFactorInfo) {
                  session.c.add((PhoneMultiFactorInfo)info);
                  continue;
               }

               if (!(info instanceof TotpMultiFactorInfo)) {
                  Logger3.warn("MultiFactorInfo must be either PhoneMultiFactorInfo or TotpMultiFactorInfo. The factorId of this MultiFactorInfo: ".concat(info.p0()));
                  return;
               }

               session.d.add((TotpMultiFactorInfo)info);
            }

            session.b = sessionId;
            AppInstance app = auth.a;
            app.validate();
            String appId = app.appId;
            zzc credential = (zzc)holder.tertiary;
            zzad currentUser = (zzad)user;
            zzaj resolver = new zzaj(phoneFactors, session, appId, credential, currentUser, totpFactors);
            source.setException(new FirebaseAuthMultiFactorException(code, message, resolver));
            return;
         }

         if (request.fallback != null) {
            SparseArray errors = AuthErrorMapper.errorMap;
            int statusCode = status.a;
            FirebaseException exception;
            // Codes 17012, 17007 and 17025 become a user-collision exception, using the mapped
            // message or a generic internal-error text when the code has no entry; other codes use
            // the standard mapping.
            if (statusCode != 17012 && statusCode != 17007 && statusCode != 17025) {
               exception = AuthErrorMapper.toFirebaseException(status);
            } else {
               Pair pair = (Pair)AuthErrorMapper.errorMap.get(statusCode);
               String message = AuthErrorMapper.buildMessage(pair != null ? (String)pair.second : "An internal error has occurred.", status);
               String code = AuthErrorMapper.errorCodeString(statusCode);
               exception = new FirebaseAuthUserCollisionException(code, message);
            }

            source.setException(exception);
            return;
         }

         source.setException(AuthErrorMapper.toFirebaseException(status));
      } else {
         source.setResult(result);
      }

   }

   /**
    * Uses the same race-safe creation as getOrCreateCached, but the new slot wraps the factory's
    * holder together with the given value.
    */
   public Slot getOrCreateWrapped(String old, long value, int index) {
      AtomicReferenceArray slots = (AtomicReferenceArray)this.primary;
      Slot slot = (Slot)slots.get(index);
      if (slot == null) {
         LazyHolder holder = (LazyHolder)((SlotFactory)this.secondary).holder;
         ProviderSlot created = new ProviderSlot(old, holder, value);

         while(true) {
            if (slots.compareAndSet(index, null, created)) {
               return created;
            } else {
               if (slots.get(index) != null) {
                  slot = (Slot)slots.get(index);
                  slot.getClass();
                  return slot;
               }
            }
         }
      }

      return slot;
   }

   /**
    * True when the entry's name is not excluded and the entry's key and the stored key overlap.
    * Overlap is tested in both directions, so the result does not depend on which key overlaps is
    * called on.
    */
   @Override
   public final boolean matches(Object item) {
      KeyedEntry entry = (KeyedEntry)item;
      ResourceKey key = (ResourceKey)this.secondary;
      entry.getClass();
      ResourceKey entryKey = entry.key;
      return !((List)this.primary).contains(entry.name) && (entryKey.overlaps(key) || key.overlaps(entryKey));
   }

   /**
    * Uses the same race-safe creation as getOrCreateCached, but the new slot wraps the factory's
    * holder together with the given tag.
    */
   public Slot getOrCreateTagged(String old, int index, String tag) {
      AtomicReferenceArray slots = (AtomicReferenceArray)this.primary;
      Slot slot = (Slot)slots.get(index);
      if (slot == null) {
         LazyHolder holder = (LazyHolder)((SlotFactory)this.secondary).holder;
         NameSlot created = new NameSlot(old, holder, tag);

         while(true) {
            if (slots.compareAndSet(index, null, created)) {
               return created;
            } else {
               if (slots.get(index) != null) {
                  slot = (Slot)slots.get(index);
                  slot.getClass();
                  return slot;
               }
            }
         }
      }

      return slot;
   }

   /**
    * Maps the HKDF algorithm name to its KDF id, then returns the KEM id only when that id is the
    * SHA-256 one. SHA-384, SHA-512 and unknown names all log an error and return null.
    */
   @Override
   public final byte[] computeKdfId() {
      byte[] kdfId;
      switch(((HkdfContext)this.primary).algorithm) {
      case "HmacSha256":
         kdfId = HpkeConstants.HMAC_SHA256_KDF_ID;
         break;
      case "HmacSha384":
         kdfId = HpkeConstants.HMAC_SHA384_KDF_ID;
         break;
      case "HmacSha512":
         kdfId = HpkeConstants.HMAC_SHA512_KDF_ID;
         break;
      default:
         HpkeLogger.error("Could not determine HPKE KDF ID");
         return null;
      }

      if (Arrays.equals(kdfId, HpkeConstants.HMAC_SHA256_KDF_ID)) {
         return HpkeConstants.KEM_ID;
      } else {
         HpkeLogger.error("Could not determine HPKE KEM ID");
         return null;
      }
   }

   /**
    * Kind 1 prints its two bounds and kind 18 its wrapped delegate; other kinds fall back to
    * Object.toString.
    */
   @Override
   public final String toString() {
      switch(this.kind) {
      case 1:
         StringBuilder bounds = new StringBuilder("Bounds{lower=");
         bounds.append((InsetBound)this.primary);
         bounds.append(" upper=");
         bounds.append((InsetBound)this.secondary);
         bounds.append("}");
         return bounds.toString();
      case 18:
         AeadCipher delegate = (AeadCipher)this.secondary;
         StringBuilder propagating = new StringBuilder(delegate.toString().length() + 14);
         propagating.append("propagating=[");
         propagating.append(delegate);
         propagating.append("]");
         return propagating.toString();
      default:
         return super.toString();
      }
   }

   /**
    * Generic constructor: stores primary and kind and leaves secondary null.
    */
   public TaggedHolder3LibraryKinds(Object primary, int kind) {
      this.kind = kind;
      this.primary = primary;
   }

   /**
    * Kind 14: if creating the key agreement throws GeneralSecurityException, a ConstantHolder(13)
    * takes its place, so construction does not fail on that error.
    */
   public TaggedHolder3LibraryKinds(HkdfContext hkdf) {
      this.kind = 14;
      this.primary = hkdf;

      Object kem;
      try {
         kem = LiveTvCallback.create();
      } catch (GeneralSecurityException error) {
         kem = new ConstantHolder(13);
      }

      this.secondary = kem;
   }

   /**
    * Kind 16: an empty slot array of the given size backs the getOrCreate methods, and an
    * out-of-range index throws from the array.
    */
   public TaggedHolder3LibraryKinds(SlotFactory factory, int size) {
      this.kind = 16;
      this.secondary = factory;
      this.primary = new AtomicReferenceArray<>(size);
   }
}
