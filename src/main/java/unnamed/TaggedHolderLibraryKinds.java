// Kinds of TaggedHolder that copy library internals (Tink key builders, Google Cast, Firebase Auth/Database/encoders, measurement telemetry, media3 WebVTT and CEA-608 captions, Compose node applier, WorkManager foreground dispatch, Guava ToStringHelper, Dagger providers); kept out of the build.
package unnamed;

import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import androidx.media3.ui.PlayerControlView;
import androidx.work.impl.foreground.SystemForegroundService;
import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.common.api.ComplianceOptions;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.internal.firebase_auth_api.zzahd;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.encoders.EncodingException;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import java.util.HashMap;

/**
 * Holds a kind tag and three untyped slots whose meaning is set by the constructor. Methods cast
 * the slots to the types their own kind stored there and assume the caller picked a holder of that
 * kind; clone, toString, handleResult, accept and get branch on kind.
 */
final class TaggedHolderLibraryKinds implements FloorFinder, Provider2, TreeApplier, CueTimeline, ResultCallback, TokenCallback, ResponseListener, RemoteCall {
   public static TaggedHolder cachedInstance;
   public static TaggedHolder secondCachedInstance;
   /**
    * Set once by the constructor; clone, toString, handleResult, accept and get use it to pick
    * their behaviour.
    */
   public final int kind;
   public Object primary;
   public Object secondary;
   public Object tertiary;

   /**
    * Kind 15 gets two empty byte windows and an empty list. Any other kind gets an atomic
    * reference to an empty thread map plus a plain lock object, which is the state that get and
    * setValue use for per-thread values.
    */
   public TaggedHolderLibraryKinds(int kind) {
      this.kind = kind;
      switch (kind) {
         case 15:
            this.primary = new ByteWindow("", 0L, null);
            this.secondary = new ByteWindow("", 0L, null);
            this.tertiary = new ArrayList();
            break;
         default:
            this.primary = new AtomicReference(ThreadMaps.EMPTY);
            this.secondary = new Object();
      }

   }

   /**
    * Kind 11: secondary holds each cue's start and end times interleaved, so cue i spans
    * [secondary[2i], secondary[2i+1]), and tertiary is a sorted copy of all those times. For
    * example, cues [0,5) and [3,8) give secondary {0,5,3,8} and tertiary {0,3,5,8}.
    */
   public TaggedHolderLibraryKinds(ArrayList cues) {
      this.kind = 11;
      this.primary = Collections.unmodifiableList(new ArrayList(cues));
      this.secondary = new long[cues.size() * 2];

      for(int i = 0; i < cues.size(); ++i) {
         CueEntry cue = (CueEntry)cues.get(i);
         int index = i * 2;
         ((long[])this.secondary)[index] = cue.startTimeUs;
         ((long[])this.secondary)[index + 1] = cue.endTimeUs;
      }

      long[] times = (long[])this.secondary;
      long[] sortedTimes = Arrays.copyOf(times, times.length);
      this.tertiary = sortedTimes;
      Arrays.sort(sortedTimes);
   }

   /**
    * Kind 15: secondary starts as a clone of the given window, and tertiary collects the further
    * windows that clone copies.
    */
   public TaggedHolderLibraryKinds(ByteWindow primaryByte) {
      this.kind = 15;
      this.primary = primaryByte;
      this.secondary = primaryByte.clone();
      this.tertiary = new ArrayList();
   }

   /**
    * Kind 19: the request counter starts at a random multiple of 10000 taken from the low 16 bits
    * of a random long, so at most 655350000; low bits 3 start it at 30000.
    */
   public TaggedHolderLibraryKinds(MessageChannel channel) {
      this.kind = 19;
      this.tertiary = channel;
      this.secondary = new AtomicLong((RandomSource.RANDOM.nextLong() & 0xffffL) * 10000L);
   }

   /**
    * Kind 9: one output slot per caption format, left null until createTracks fills it; the SEI
    * reader keeps a reordering queue of 3.
    */
   public TaggedHolderLibraryKinds(List captionFormats) {
      this.kind = 9;
      this.primary = captionFormats;
      this.secondary = new SampleSink[captionFormats.size()];
      this.tertiary = new SeiReader(new TaskCallback(this, 5));
      ((SeiReader)this.tertiary).setReorderingQueueSize(3);
   }

   /**
    * Kind 5: the query tag is looked up once here, and onListenComplete later uses it to choose a
    * tagged or a path-based operation.
    */
   public TaggedHolderLibraryKinds(SyncTree syncTree, ListenRegistration registration) {
      this.kind = 5;
      this.tertiary = syncTree;
      this.primary = registration;
      this.secondary = ((SyncTree)this.tertiary).tagForQuery(((ListenRegistration)this.primary).querySpec);
   }

   /**
    * Kind 8: tertiary is the current node that insertChild, removeRange and moveChildren work on,
    * and secondary is the stack that pushCurrent and popCurrent use to return to parent nodes.
    */
   public TaggedHolderLibraryKinds(Link root) {
      this.kind = 8;
      this.primary = root;
      this.secondary = new ArrayList();
      this.tertiary = root;
   }

   public TaggedHolderLibraryKinds(Context applicationContext, LocationManager locationManager) {
      this.kind = 7;
      this.tertiary = new LocationState();
      this.primary = applicationContext;
      this.secondary = locationManager;
   }

   /**
    * Kind 25: primary starts as the uninitialized marker, and both values are wrapped lazily
    * instead of being computed here.
    */
   public TaggedHolderLibraryKinds(MessageLite message, String fromSchemaName) {
      this.kind = 25;
      this.primary = LazyStates.UNINITIALIZED;
      this.secondary = TypeUtils.lazy(new LazyInitializer(this, message, 1));
      this.tertiary = TypeUtils.lazy(new LazyInitializer(this, fromSchemaName, 0));
   }

   /**
    * Kind 3: schedule posts dispatch work through a handler on the main looper.
    */
   public TaggedHolderLibraryKinds(SystemForegroundService context) {
      this.kind = 3;
      this.primary = new ForegroundDispatcher(context);
      this.secondary = new Handler(Looper.getMainLooper());
   }

   /**
    * Kind 17: secondary is the head node of the field list and tertiary its tail. appendNode grows
    * the list at the tail, and toString walks it starting from the node after the head.
    */
   public TaggedHolderLibraryKinds(String toStringName) {
      this.kind = 17;
      this.secondary = new TaggedHolder2(16, false);
      this.tertiary = this.secondary;
      this.primary = toStringName;
   }

   /**
    * Kind 23: the last-failure time starts at -1, meaning none yet, so the first recordTelemetry
    * call always sends.
    */
   public TaggedHolderLibraryKinds(Context context, AppContext appContext) {
      this.kind = 23;
      this.tertiary = new AtomicLong(-1L);
      TelemetryOptions options = new TelemetryOptions("measurement:api");
      this.secondary = new TelemetryClient(context, null, TelemetryClient.API, options, ApiSettings.DEFAULT);
      this.primary = appContext;
   }

   /**
    * Number of sorted cue boundary times: two per cue, with duplicates kept.
    */
   @Override
   public int size() {
      return ((long[])this.tertiary).length;
   }

   /**
    * The index must lie within the sorted times; the checks throw otherwise.
    */
   @Override
   public long valueAt(int index) {
      long[] times = (long[])this.tertiary;
      Checks.checkArgument(index >= 0);
      Checks.checkArgument(index < times.length);
      return times[index];
   }

   /**
    * Kind 15 builds a new holder from a clone of primary and adds a clone of each extra window to
    * the copy's list; other kinds use Object.clone.
    */
   @Override
   public Object clone() throws CloneNotSupportedException {
      if (this.kind != 15) {
         return super.clone();
      } else {
         TaggedHolder copy = new TaggedHolder(((ByteWindow)this.primary).clone());
         ArrayList windows = (ArrayList)this.tertiary;
         int size = windows.size();
         int i = 0;

         while(i < size) {
            Object item = windows.get(i);
            ++i;
            ByteWindow window = (ByteWindow)item;
            ((ArrayList)copy.tertiary).add(window.clone());
         }

         return copy;
      }
   }

   /**
    * Binary search over the sorted boundary times. It returns -1 when the result would lie past
    * the last time; with {0,3,5,8}, time 4 gives 2 and time 9 gives -1.
    */
   @Override
   public int indexOfTime(long time) {
      long[] times = (long[])this.tertiary;
      int tIndex = SearchUtil.binarySearchCeil(times, time, false);
      return tIndex < times.length ? tIndex : -1;
   }

   /**
    * Collects the cues active at timeUs, using half-open spans, so a cue [0,5) is active at 0 but
    * not at 5. Cues with an explicit line are returned as they are. Cues whose line is unset
    * (-Float.MAX_VALUE) are sorted and rebuilt with numbered lines -1, -2 and so on, in that
    * order.
    */
   @Override
   public List<CueData> getCues(long timeUs) {
      List<CueEntry> allCues = (List)this.primary;
      ArrayList<CueData> selectedCues = new ArrayList();
      ArrayList<CueEntry> cuesWithUnsetLine = new ArrayList();

      for(int i = 0; i < allCues.size(); ++i) {
         if (((long[])this.secondary)[i * 2] <= timeUs && timeUs < ((long[])this.secondary)[i * 2 + 1]) {
            CueEntry cue = (CueEntry)allCues.get(i);
            CueData playCue = cue.cue;
            if (playCue.line == -3.4028235E38F) {
               cuesWithUnsetLine.add(cue);
            } else {
               selectedCues.add(playCue);
            }
         }
      }

      Collections.sort(cuesWithUnsetLine, new SortComparator(24));

      for(int i = 0; i < cuesWithUnsetLine.size(); ++i) {
         CueBuilder cueBuilder = ((CueEntry)cuesWithUnsetLine.get(i)).cue.buildUpon();
         cueBuilder.line = (float)(-1 - i);
         cueBuilder.lineType = 1;
         selectedCues.add(cueBuilder.build());
      }

      return selectedCues;
   }

   /**
    * Needs at least 9 bytes for two ints and a byte. Only data whose provider codes match and
    * whose user identifier is 3 reaches the SEI reader; anything else is skipped.
    */
   public void handleAtom(long presentationTimeUs, ParsableByteArray data) {
      if (data.bytesLeft() >= 9) {
         int providerCode1 = data.readInt();
         int providerCode2 = data.readInt();
         int userIdentifier = data.readUnsignedByte();
         if (providerCode1 == 434 && providerCode2 == 1195456820 && userIdentifier == 3) {
            ((SeiReader)this.tertiary).consume(presentationTimeUs, data);
         }

      }
   }

   /**
    * Puts the loaded button in the placeholder's place: same child index, same layout params, made
    * visible. Without layout params only an error is reported and the placeholder stays.
    */
   @Override
   public void onSuccess(Object result) {
      View button = (View)result;
      ViewGroup hostParent = (ViewGroup)this.secondary;
      View toReplace = (View)this.primary;
      ViewGroup.LayoutParams layoutParams = toReplace.getLayoutParams();
      if (layoutParams == null) {
         ErrorLogger.reportError("The media route button placeholder missing layout params.");
      } else {
         button.setId(2131427814);
         button.setLayoutParams(layoutParams);
         // The index is read before removal, because removing the placeholder would shift the
         // later children down.
         int index = hostParent.indexOfChild(toReplace);
         hostParent.removeView(toReplace);
         hostParent.addView(button, index);
         button.setVisibility(0);
         ((PlayerControlView)this.tertiary).a.h(button, true);
      }

   }

   /**
    * Hides the placeholder (View.GONE) when the button could not be loaded.
    */
   @Override
   public void onFailure(Throwable t) {
      ((View)this.primary).setVisibility(8);
   }

   /**
    * Kind 17 prints output such as name{x=[1, 2], 5}. Fields appear in append order, and unnamed
    * values get no label. Arrays go through deepToString inside a one-element wrapper with the
    * outer brackets cut off, so nested arrays print fully.
    */
   @Override
   public String toString() {
      if (this.kind != 17) {
         return super.toString();
      } else {
         StringBuilder result = new StringBuilder(32);
         result.append((String)this.primary);
         result.append('{');
         String separator = "";

         TaggedHolder2 current;
         for(current = (TaggedHolder2)((TaggedHolder2)this.secondary).tertiary; current != null; separator = ", ") {
            Object value = current.secondary;
            result.append(separator);
            String name = (String)current.primary;
            if (name != null) {
               result.append(name);
               result.append('=');
            }

            if (value != null && value.getClass().isArray()) {
               String arrayString = Arrays.deepToString(new Object[]{value});
               result.append(arrayString, 1, arrayString.length() - 1);
            } else {
               result.append(value);
            }

            current = (TaggedHolder2)current.tertiary;
         }

         result.append('}');
         return result.toString();
      }
   }

   /**
    * Builds directory/accountName.pb from the two suppliers; a null part appears as the text null,
    * so acct under /data gives /data/acct.pb.
    */
   public File getPbFile() {
      String directory = (String)((StringSupplier)this.secondary).get();
      String accountName = (String)((StringSupplier)this.tertiary).get();
      int capacity = String.valueOf(directory).length() + 1 + String.valueOf(accountName).length() + 3;
      String pbPath = new StringBuilder(capacity).append(directory).append("/").append(accountName).append(".pb").toString();
      return new File(pbPath);
   }

   /**
    * Checks before building: parameters and key material must both be set, the key length must
    * equal the parameter key size, and an id must be present exactly when the parameters require
    * one. Each failure is reported through SecurityErrors.fail and returns null.
    */
   public AesCmacKey buildAesCmacKey() {
      if (this.primary != null && this.secondary != null) {
         if (((AesCmacParameters)this.primary).keySize != ((ByteSequence)((MultiTypeHolder)this.secondary).payload).bytes.length) {
            SecurityErrors.fail("Key size mismatch");
            return null;
         } else if (((AesCmacParameters)this.primary).hasIdRequirement() && (Integer)this.tertiary == null) {
            SecurityErrors.fail("Cannot create key without ID requirement with parameters with ID requirement");
            return null;
         } else if (!((AesCmacParameters)this.primary).hasIdRequirement() && (Integer)this.tertiary != null) {
            SecurityErrors.fail("Cannot create key with ID requirement with parameters without ID requirement");
            return null;
         } else {
            ByteSequence outputPrefix;
            if (((AesCmacParameters)this.primary).variant == AesCmacVariant.NO_PREFIX) {
               outputPrefix = OutputPrefixes.EMPTY;
            } else if (((AesCmacParameters)this.primary).variant != AesCmacVariant.CRUNCHY && ((AesCmacParameters)this.primary).variant != AesCmacVariant.LEGACY) {
               if (((AesCmacParameters)this.primary).variant != AesCmacVariant.TINK) {
                  ErrorLogger.reportError("Unknown AesCmacParametersParameters.Variant: " + String.valueOf(((AesCmacParameters)this.primary).variant));
                  return null;
               }

               outputPrefix = OutputPrefixes.tinkPrefix((Integer)this.tertiary);
            } else {
               outputPrefix = OutputPrefixes.legacyPrefix((Integer)this.tertiary);
            }

            return new AesCmacKey((AesCmacParameters)this.primary, (MultiTypeHolder)this.secondary, (Integer)this.tertiary);
         }
      } else {
         SecurityErrors.fail("Cannot build without parameters and/or key material");
         return null;
      }
   }

   /**
    * Same checks as the AES-CMAC builder, applied to HMAC parameters and key material.
    */
   public HmacKey buildHmacKey() {
      if (this.primary != null && this.secondary != null) {
         if (((HmacParameters)this.primary).keySize != ((ByteSequence)((MultiTypeHolder)this.secondary).payload).bytes.length) {
            SecurityErrors.fail("Key size mismatch");
            return null;
         } else if (((HmacParameters)this.primary).hasIdRequirement() && (Integer)this.tertiary == null) {
            SecurityErrors.fail("Cannot create key without ID requirement with parameters with ID requirement");
            return null;
         } else if (!((HmacParameters)this.primary).hasIdRequirement() && (Integer)this.tertiary != null) {
            SecurityErrors.fail("Cannot create key with ID requirement with parameters without ID requirement");
            return null;
         } else {
            ByteSequence outputPrefix;
            if (((HmacParameters)this.primary).variant == HmacVariant.NO_PREFIX) {
               outputPrefix = OutputPrefixes.EMPTY;
            } else if (((HmacParameters)this.primary).variant != HmacVariant.CRUNCHY && ((HmacParameters)this.primary).variant != HmacVariant.LEGACY) {
               if (((HmacParameters)this.primary).variant != HmacVariant.TINK) {
                  ErrorLogger.reportError("Unknown HmacParameters.Variant: " + String.valueOf(((HmacParameters)this.primary).variant));
                  return null;
               }

               outputPrefix = OutputPrefixes.tinkPrefix((Integer)this.tertiary);
            } else {
               outputPrefix = OutputPrefixes.legacyPrefix((Integer)this.tertiary);
            }

            return new HmacKey((HmacParameters)this.primary, (MultiTypeHolder)this.secondary, (Integer)this.tertiary);
         }
      } else {
         SecurityErrors.fail("Cannot build without parameters and/or key material");
         return null;
      }
   }

   /**
    * Same checks as the AES-CMAC builder. Here only CRUNCHY uses the legacy prefix, TINK the Tink
    * prefix and NO_PREFIX none, and the chosen prefix is passed into the key.
    */
   public AesGcmKey buildAesGcmKey() {
      if (this.primary != null && this.secondary != null) {
         if (((AesGcmParameters)this.primary).keySize != ((ByteSequence)((MultiTypeHolder)this.secondary).payload).bytes.length) {
            SecurityErrors.fail("Key size mismatch");
            return null;
         } else if (((AesGcmParameters)this.primary).hasIdRequirement() && (Integer)this.tertiary == null) {
            SecurityErrors.fail("Cannot create key without ID requirement with parameters with ID requirement");
            return null;
         } else if (!((AesGcmParameters)this.primary).hasIdRequirement() && (Integer)this.tertiary != null) {
            SecurityErrors.fail("Cannot create key with ID requirement with parameters without ID requirement");
            return null;
         } else {
            ByteSequence outputPrefix;
            if (((AesGcmParameters)this.primary).variant == AesGcmVariant.NO_PREFIX) {
               outputPrefix = OutputPrefixes.EMPTY;
            } else if (((AesGcmParameters)this.primary).variant == AesGcmVariant.CRUNCHY) {
               outputPrefix = OutputPrefixes.legacyPrefix((Integer)this.tertiary);
            } else {
               // Any variant other than the three known ones is reported and yields null.
               if (((AesGcmParameters)this.primary).variant != AesGcmVariant.TINK) {
                  ErrorLogger.reportError("Unknown AesGcmParameters.Variant: " + String.valueOf(((AesGcmParameters)this.primary).variant));
                  return null;
               }

               outputPrefix = OutputPrefixes.tinkPrefix((Integer)this.tertiary);
            }

            return new AesGcmKey((AesGcmParameters)this.primary, (MultiTypeHolder)this.secondary, outputPrefix, (Integer)this.tertiary);
         }
      } else {
         SecurityErrors.fail("Cannot build without parameters and/or key material");
         return null;
      }
   }

   /**
    * Saves the current node on the stack before descending into value; popCurrent restores it, so
    * calls must pair up.
    */
   @Override
   public void pushCurrent(Object value) {
      ((ArrayList)this.secondary).add(this.tertiary);
      this.tertiary = value;
   }

   /**
    * Takes the node from the end of the stack; one call more than pushCurrent throws, because the
    * list is then empty.
    */
   @Override
   public void popCurrent() {
      this.tertiary = ((ArrayList)this.secondary).remove(((ArrayList)this.secondary).size() - 1);
   }

   /**
    * Links a new node after the tail and makes it the new tail, which keeps appends constant-time
    * and in insertion order.
    */
   public void appendNode(Object value, String name) {
      TaggedHolder2 entry = new TaggedHolder2(16, false);
      ((TaggedHolder2)this.tertiary).tertiary = entry;
      this.tertiary = entry;
      entry.secondary = value;
      entry.primary = name;
   }

   @Override
   public void onInserted(int index, Object insertedObject) {
      Link insertedLink = (Link)insertedObject;
   }

   /**
    * Passes the response on together with the stored string and list, always with true as the
    * first flag.
    */
   @Override
   public void forwardResponse(String responseData, int responseCode, Throwable responseThrowable, byte[] heartbeat, Map map) {
      ((ResponseDispatcher)this.tertiary).onResponse(true, responseCode, responseThrowable, heartbeat, (String)this.primary, (ArrayList)this.secondary, map);
   }

   /**
    * Kind 13 handles a phone lookup. A non-empty temporary proof is reported as failure status
    * 17025, carrying a phone credential built from the number and proof; otherwise the session
    * data is sent on to request account info. Other kinds finish the sign-in with the lookup
    * response.
    */
   @Override
   public void handleResult(TokenResponseParser result) {
      if (this.kind != 13) {
         LookupResponse response = (LookupResponse)result;
         TaggedDelegate.completeSignIn((TaggedDelegate)((TaggedHolder2)this.tertiary).tertiary, response, (SignInCallback)this.primary, this);
      } else {
         SignInCallback callbacks = (SignInCallback)this.primary;
         PhoneLookupResult phoneResult = (PhoneLookupResult)result;
         if (!TextUtils.isEmpty(phoneResult.temporaryProof)) {
            Status status = new Status(17025, null, null, null);
            String phoneNumber = phoneResult.phoneNumber;
            String temporaryProof = phoneResult.temporaryProof;
            callbacks.reportFailure(status, new PhoneAuthCredential(null, null, phoneNumber, temporaryProof, true));
         } else {
            zzahd request = new zzahd(phoneResult.sessionInfo, phoneResult.smsCode, Long.valueOf(phoneResult.expiresIn));
            ((TaggedDelegate)((TaggedHolder2)this.tertiary).tertiary).requestAccountInfo(request, null, "phone", phoneResult.idToken, null, callbacks, (TaggedHolder2)this.secondary);
         }

      }
   }

   @Override
   public void onError(String errorMessage) {
      if (this.kind != 13) {
         ((TaggedHolder2)this.secondary).onError(errorMessage);
      } else {
         ((TaggedHolder2)this.secondary).onError(errorMessage);
      }

   }

   /**
    * Tells the root's owner that the tree changed; a root with no owner is left alone.
    */
   public void cancelPending() {
      TreeOwner owner = ((Link)this.primary).owner;
      if (owner != null) {
         owner.onTreeChanged();
      }

   }

   /**
    * Kind 18 launches a cast application, kind 20 sends a message on a namespace, and other kinds
    * register a token listener. Each writes its arguments into one binder parcel and transacts
    * with a fixed code: 13, 9 or 28.
    */
   @Override
   public void accept(Object client, Object task) {
      switch (this.kind) {
         case 18: {
            CastConnection castService = (CastConnection)this.primary;
            String applicationId = (String)this.secondary;
            LaunchOptions launchOptions = (LaunchOptions)this.tertiary;
            ServiceClient serviceConnection = (CastServiceClient)client;
            TaskCompletionSource taskCompletionSource = (TaskCompletionSource)task;
            CastLogger logger = CastConnection.LOGGER;
            // Connection state 3 is required before anything is sent.
            StateChecks.checkState("Not connected to device", castService.connectionState == 3);
            Context context = serviceConnection.context;
            ComplianceOptions complianceOptions = new ComplianceOptions(-1, -1, 0, true);
            BinderProxy service = (CastDeviceService)serviceConnection.getService();
            ApiMetadata apiMetadata = ApiMetadata.p0(complianceOptions);
            Parcel data = service.obtainData();
            data.writeString(applicationId);
            ParcelWriter.writeParcelable(data, launchOptions);
            ParcelWriter.writeParcelable(data, apiMetadata);
            service.transact(data, 13);
            // Only one launch may wait at a time: an earlier pending launch is failed with 2477
            // and replaced by this one.
            synchronized(castService.sessionLock) {
               if (castService.pendingLaunchSource != null) {
                  castService.failPendingLaunch(2477);
               }

               castService.pendingLaunchSource = taskCompletionSource;
            }
            return;
         }
         case 20: {
            CastConnection castService = (CastConnection)this.primary;
            String namespace = (String)this.secondary;
            String message = (String)this.tertiary;
            ServiceClient serviceConnection = (CastServiceClient)client;
            TaskCompletionSource taskCompletionSource = (TaskCompletionSource)task;
            AtomicLong requestIdCounter = castService.requestIdCounter;
            HashMap callbackMap = castService.pendingRequests;
            // Each message gets a fresh id, and its task is stored under that id before the
            // transaction. On RemoteException the entry is removed again and the task fails.
            long requestId = requestIdCounter.incrementAndGet();
            StateChecks.checkState("Not connected to device", castService.connectionState == 3);

            try {
               // makes the RemoteException handler below legal for the compiler
               if (false) {
                  throw (RemoteException)null;
               }

               callbackMap.put(requestId, taskCompletionSource);
               Context context = serviceConnection.context;
               ApiMetadata apiMetadata = ApiMetadata.p0(new ComplianceOptions(-1, -1, 0, true));
               BinderProxy service = (CastDeviceService)serviceConnection.getService();
               Parcel data = service.obtainData();
               data.writeString(namespace);
               data.writeString(message);
               data.writeLong(requestId);
               ParcelWriter.writeParcelable(data, apiMetadata);
               service.transact(data, 9);
            } catch (RemoteException ex) {
               callbackMap.remove(Long.valueOf(requestId));
               taskCompletionSource.setException(ex);
            }
            return;
         }
         default: {
            TaskCompletionSource taskCompletionSource = (TaskCompletionSource)task;
            BinderProxy service = (TokenService)((TokenServiceClient)client).getService();
            ListenerStub listenerStub = new ListenerStub((TokenListener)this.primary, (LazyHolder)this.tertiary);
            String token = (String)this.secondary;
            Parcel data = service.obtainData();
            data.writeString(token);
            BinderWriter.writeBinder(data, listenerStub);
            service.transactForReply(data, 28);
         }
      }
   }

   /**
    * Runs the previously stored dispatch right away, then posts the new one at the front of the
    * main queue, so it runs ahead of other queued work.
    */
   public void schedule(LifecycleEvent action) {
      DispatchRunnable oldRunnable = (DispatchRunnable)this.tertiary;
      if (oldRunnable != null) {
         oldRunnable.run();
      }

      this.tertiary = new DispatchRunnable((ForegroundDispatcher)this.primary, action);
      ((Handler)this.secondary).postAtFrontOfQueue((DispatchRunnable)this.tertiary);
   }

   /**
    * Rejects a child that already has a parent or an owner. Otherwise it inserts the child under
    * the current node at index, notifies the list and the node, counts virtual children, attaches
    * the child to the current owner if there is one, and raises the active count when the child
    * has active children.
    */
   @Override
   public void insertChild(int index, Object childObject) {
      Link child = (Link)childObject;
      Link current = (Link)this.tertiary;
      current.getClass();
      if (child.parent != null) {
         GlUtil.throwIllegalState("Cannot insert " + child + " because it already has a parent. This tree: " + current.treeString(0) + " Other tree: " + (child.parent != null ? child.parent.treeString(0) : null));
         throw null;
      } else if (child.owner != null) {
         GlUtil.throwIllegalState("Cannot insert " + child + " because it already has an owner. This tree: " + current.treeString(0) + " Other tree: " + child.treeString(0));
         throw null;
      } else {
         child.parent = current;
         TextWatcherHolder nodes = current.children;
         ((NodeVector)nodes.list).add(index, child);
         ((ChangeListener)nodes.onChange).invoke();
         current.onChildrenChanged();
         if (child.virtual) {
            current.virtualChildCount++;
         }

         current.invalidate();
         TreeOwner owner = current.owner;
         if (owner != null) {
            child.attach(owner);
         }

         if (child.layoutState.activeChildCount > 0) {
            LayoutState layoutState = current.layoutState;
            layoutState.setActiveChildCount(layoutState.activeChildCount + 1);
         }

      }
   }

   /**
    * Removes from the highest index down, so the indexes still to be removed stay valid; each
    * child is detached first. Index 2 with count 3 removes 4, then 3, then 2.
    */
   @Override
   public void removeRange(int index, int count) {
      Link current = (Link)this.tertiary;
      TextWatcherHolder nodes = current.children;
      if (count < 0) {
         GlUtil.throwIllegalArgument("count (" + count + ") must be greater than 0");
         throw null;
      } else {
         for(int i = index + count - 1; i >= index; --i) {
            Link child = (Link)((NodeVector)nodes.list).content[i];
            current.detachChild(child);
            Link removed = (Link)((NodeVector)nodes.list).removeAt(i);
            ((ChangeListener)nodes.onChange).invoke();
         }

      }
   }

   /**
    * Moves children one at a time by removing and re-adding them. With [A,B,C,D], from 0 to 3 with
    * count 2 gives [C,D,A,B], and from 2 to 0 with count 2 gives [C,D,A,B] as well.
    */
   @Override
   public void moveChildren(int from, int to, int count) {
      Link current = (Link)this.tertiary;
      TextWatcherHolder nodes = current.children;
      if (from != to) {
         for(int i = 0; i < count; ++i) {
            int fromIndex = from > to ? from + i : from;
            int toIndex = from > to ? to + i : to + count - 2;
            Link removed = (Link)((NodeVector)nodes.list).removeAt(fromIndex);
            ((ChangeListener)nodes.onChange).invoke();
            ((NodeVector)nodes.list).add(toIndex, removed);
            ((ChangeListener)nodes.onChange).invoke();
         }

         current.onChildrenChanged();
         current.invalidate();
         current.requestRelayout();
      }
   }

   /**
    * Resets the current node to the root and empties the stack, detaches the children from last to
    * first, then clears the list in one step and notifies once.
    */
   public void clearTree() {
      ((ArrayList)this.secondary).clear();
      this.tertiary = this.primary;
      Link root = (Link)this.primary;
      TextWatcherHolder nodes = root.children;

      for(int index = ((NodeVector)nodes.list).size - 1; index >= 0; --index) {
         Link node = (Link)((NodeVector)nodes.list).content[index];
         root.detachChild(node);
      }

      ((NodeVector)nodes.list).clear();
      ((ChangeListener)nodes.onChange).invoke();
   }

   /**
    * Scans the entries for the document key, under the root path or else for the source, and keeps
    * the nearest entry strictly on one side of frame. With inclusive it keeps the largest entry
    * below frame, otherwise the smallest entry above it. Returns null when nothing qualifies, or
    * when there are no root entries and no source.
    */
   @Override
   public SampleEntry findFloor(EntryComparator comparator, SampleEntry frame, boolean inclusive) {
      DataSource2 targetSample = (DataSource2)this.tertiary;
      // Uses the stored source when one is set, and otherwise asks the renderer holder for its
      // current source.
      if (targetSample == null) {
         targetSample = ((RendererHolder)this.secondary).currentSource();
      }

      RendererHolder dataStore = (RendererHolder)this.primary;
      TaggedBundle metadata = (TaggedBundle)dataStore.store;
      ResourceKey documentKey = (ResourceKey)dataStore.key;
      DataMap documentData = ((DataMap)metadata.root).child(documentKey);
      Iterable sampleIterable = documentData.entriesAt(ResourceKey.ROOT);
      if (sampleIterable == null) {
         if (targetSample == null) {
            return null;
         }

         sampleIterable = documentData.entriesFor(targetSample);
      }

      SampleEntry bestSample = null;

      for(SampleEntry entry : (Iterable<SampleEntry>)sampleIterable) {
         int cmp = inclusive ? comparator.compare(frame, entry) : comparator.compare(entry, frame);
         if (cmp > 0 && (bestSample == null || (inclusive ? comparator.compare(bestSample, entry) : comparator.compare(entry, bestSample)) < 0)) {
            bestSample = entry;
         }
      }

      return bestSample;
   }

   /**
    * Kind 2 and the default kind build new objects from their three providers on every call. Kind
    * 4 returns the caller's per-thread value: tertiary on the main thread, the thread map entry
    * elsewhere, and null for a thread that never set one.
    */
   @Override
   public Object get() {
      switch (this.kind) {
         case 2: {
            Context context = (Context)((ValueProvider)this.primary).get();
            TimeSource clock = (TimeSource)((ValueProvider)this.secondary).get();
            ContextSource contextSource = (ContextSource)((LazyProvider)this.tertiary).get();
            return new TaggedBundle(context, clock, contextSource, 25);
         }
         case 4: {
            long threadId = GeneralUtils.currentThreadId();
            if (threadId == ThreadIds.mainThreadId) {
               return this.tertiary;
            } else {
               // Reads the current map without taking the lock that setValue uses.
               ThreadValueMap threadLocalMap = (ThreadValueMap)((AtomicReference)this.primary).get();
               int index = threadLocalMap.indexOf(threadId);
               return index >= 0 ? threadLocalMap.values[index] : null;
            }
         }
         default: {
            FlagValueProvider override = new FlagValueProvider(16);
            TaggedSupplier gracePeriod = new TaggedSupplier(14);
            RetryCoordinator retriesCoordinator = (RetryCoordinator)((PrefsWriter)this.primary).get();
            BackoffStrategy exponentialBackoffStrategy = (BackoffStrategy)((StrategyProvider)this.secondary).get();
            ClockSource clock = (ClockSource)((ClockSource)this.tertiary).get();
            return new RetryScheduler(override, gracePeriod, retriesCoordinator, exponentialBackoffStrategy, clock);
         }
      }
   }

   /**
    * The main thread's value lives in tertiary with no locking. Other threads, under the lock in
    * secondary, either update their own entry in place or publish a new map that includes their
    * id, so two threads adding at once cannot overwrite each other.
    */
   public void setValue(Object value) {
      long threadId = GeneralUtils.currentThreadId();
      if (threadId == ThreadIds.mainThreadId) {
         this.tertiary = value;
      } else {
         synchronized(this.secondary) {
            ThreadValueMap threadLocalMap = (ThreadValueMap)((AtomicReference)this.primary).get();
            int index = threadLocalMap.indexOf(threadId);
            if (index >= 0) {
               threadLocalMap.values[index] = value;
               return;
            }

            ((AtomicReference)this.primary).set(threadLocalMap.with(value, threadId));
         }
      }
   }

   /**
    * Sends only when no failure has been recorded (-1) or the last one is more than 1800000 ms (30
    * minutes) old. A last failure at 1000000 ms with now at 2900000 ms leaves a gap of 1900000, so
    * it sends; the failure listener gets this call's time.
    */
   public synchronized void recordTelemetry(int statusCode, int latencyMillis, long startTimeMillis, long endTimeMillis) {
      // null check of the clock only
      ((AppContext)this.primary).clock.getClass();
      long elapsedRealtime = SystemClock.elapsedRealtime();
      AtomicLong lastFailure = (AtomicLong)this.tertiary;
      if (lastFailure.get() == -1L || elapsedRealtime - lastFailure.get() > 1800000L) {
         TelemetryClient client = (TelemetryClient)this.secondary;
         List invocations = Arrays.asList(new MethodInvocation[]{new MethodInvocation(36301, statusCode, 0, startTimeMillis, endTimeMillis, null, null, 0, latencyMillis)});
         client.log(new TelemetryData(0, invocations)).addOnFailureListener(new TimedCallback(this, elapsedRealtime, 6));
      }
   }

   /**
    * Creates one text track (type 3) per caption format and stores it in the output slot with the
    * same index. Each format must be CEA-608 or CEA-708, and some of its fields are copied into a
    * new format with an MPEG-TS container.
    */
   public void createTracks(ExtractorSink output, TrackIdGenerator idGenerator) {
      SampleSink[] outputs = (SampleSink[])this.secondary;

      for(int i = 0; i < outputs.length; ++i) {
         idGenerator.generateNewId();
         idGenerator.checkInitialized();
         SampleSink sink = output.track(idGenerator.trackId, 3);
         androidx.media3.common.b format = (androidx.media3.common.b)((List)this.primary).get(i);
         String mimeType = format.n;
         Checks.checkArgumentWithMessage("application/cea-608".equals(mimeType) || "application/cea-708".equals(mimeType), "Invalid closed caption MIME type provided: %s", mimeType);
         FormatBuilder builder = new FormatBuilder();
         idGenerator.checkInitialized();
         builder.id = idGenerator.formatId;
         builder.containerMimeType = MimeTypeUtil.normalize("video/mp2t");
         builder.sampleMimeType = MimeTypeUtil.normalize(mimeType);
         builder.selectionFlags = format.e;
         builder.language = format.d;
         builder.accessibilityChannel = format.K;
         builder.initializationData = format.q;
         TrackFormats.applyFormat(builder, sink);
         outputs[i] = sink;
      }
   }

   /**
    * Looks up the encoder by the value's exact runtime class, so a class without its own entry
    * fails with EncodingException. The session also gets the second map and the default encoder.
    */
   public void encode(Object value, ByteArrayOutputStream stream) throws IOException {
      HashMap encoders = (HashMap)this.primary;
      EncodingSession session = new EncodingSession(stream, encoders, (HashMap)this.secondary, (DefaultEncoder)this.tertiary);
      ValueEncoder encoder = (DefaultEncoder)encoders.get(value.getClass());
      if (encoder == null) {
         throw new EncodingException("No encoder for " + String.valueOf(value.getClass()));
      }

      encoder.encode(value, session);
   }

   /**
    * On success it runs a tagged operation when a query tag was found at construction, and a
    * path-based one otherwise. On error it logs a warning and runs a failure operation for the
    * query. Every case runs through the tree's transaction runner and returns its list.
    */
   public List onListenComplete(ListenError error) {
      SyncTree syncTree = (SyncTree)this.tertiary;
      TransactionRunner runner = syncTree.transactionRunner;
      ListenRegistration registration = (ListenRegistration)this.primary;
      if (error == null) {
         QuerySpec querySpec = registration.querySpec;
         QueryTag tag = (QueryTag)this.secondary;
         if (tag != null) {
            return (List)runner.run(new SyncOperation(2, syncTree, tag));
         }

         ResourceKey path = querySpec.path;
         return (List)runner.run(new SyncOperation(1, syncTree, path));
      }

      syncTree.logger.warn("Listen at " + registration.querySpec.path + " failed: " + error.toString());
      QuerySpec querySpec = registration.querySpec;
      return (List)runner.run(new ListenFailureOperation(syncTree, querySpec, error, 0));
   }
}
