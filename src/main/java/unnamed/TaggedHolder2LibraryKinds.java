/*
 * Holds three untyped slots whose meaning depends on kind and on the constructor used, and every
 * method casts the slots to what it expects, so a method must only be called on a holder built for
 * it. Key-building methods check sizes, variant and ID requirement before building AES keys, while
 * setKeySize and setTagSize fill the slots they read. The WebSocket helpers build the client
 * handshake bytes and check the server's status line and headers. Other kinds follow up sign-in
 * results with further requests, set up caption tracks and write timestamped samples, read styled
 * attributes, finish upload attempts, load a flag snapshot with layered fallbacks, and walk a tree
 * of key parts.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Parcel;
import android.os.StrictMode;
import android.os.UserManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.common.api.ComplianceOptions;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.zzahd;
import com.google.android.gms.internal.firebase_auth_api.zzaij;
import com.google.android.gms.internal.measurement.zzaeh;
import com.google.android.gms.measurement.internal.zzaf;
import com.google.android.gms.measurement.internal.zzom;
import com.google.android.gms.measurement.internal.zzr;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.database.tubesock.WebSocketException;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.YFActivity;
import com.welvetro.access.app_update.AppUpdateDialogActivity;
import com.welvetro.access.model.AppDeployModel;
import com.welvetro.access.model.npr.MyFavorites;
import com.welvetro.access.model.search.SearchModel;
import com.welvetro.access.model.search.SearchResult;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URI;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;
import java.util.regex.Pattern;

// Kinds of TaggedHolder2 that copy library internals (Tink key builders, Firebase Auth/Database, Google Analytics measurement upload, phenotype flags, media3 captions, appcompat TintTypedArray); kept out of the build.
class TaggedHolder2LibraryKinds implements BinderCall, SectionPayloadConsumer, TokenCallback, OnCompleteListener, InstanceFactory, BatchUploadCallback, SgtmUploadCallback {
   /**
    * Picks the behaviour of handleResult, onError and toString, and which maps the int-only
    * constructor creates (23 versus any other value).
    */
   public final int kind;

   /**
    * The three slots are reassigned by some methods (consume, initialize, loadFont, setKeySize,
    * setTagSize), so their contents can change after construction.
    */
   public Object primary;
   public Object secondary;
   public Object tertiary;
   public static Boolean isolated;

   /**
    * Kind 23 gets an AtomicBoolean guard plus two ConcurrentHashMaps used by cacheAndNotify as the
    * name-to-bytes cache and the key-to-entries index; every other kind gets three WeakHashMaps.
    */
   public TaggedHolder2LibraryKinds(int kind) {
      this.kind = kind;
      switch (kind) {
      case 23:
         this.primary = new AtomicBoolean(false);
         new ConcurrentHashMap<>();
         this.secondary = new ConcurrentHashMap<>();
         new ConcurrentHashMap<>();
         this.tertiary = new ConcurrentHashMap<>();
         return;
      default:
         this.primary = new WeakHashMap<>();
         this.secondary = new WeakHashMap<>();
         this.tertiary = new WeakHashMap<>();
         return;
      }
   }

   public TaggedHolder2LibraryKinds(Object primary, Object secondary, Object tertiary, int kind, boolean flag) {
      this.kind = kind;
      this.primary = primary;
      this.secondary = secondary;
      this.tertiary = tertiary;
   }

   /**
    * Kind 1: the anchor view is kept in secondary, the item holder in primary and the popup in
    * tertiary; the holder's callback is wired back to this object before the popup is created
    * around the holder.
    */
   public TaggedHolder2LibraryKinds(Context context, View anchor, int popupStyle) {
      this.kind = 1;
      this.secondary = anchor;
      ItemHolder holder = new ItemHolder(context);
      this.primary = holder;
      holder.callback = new RequestHandler(this, 8);
      PopupController popup = new PopupController(0, popupStyle, holder, context, anchor, false);
      this.tertiary = popup;
      popup.gravity = 17;
      popup.listener = new PopupListener();
   }

   /**
    * Kind 4: secondary gets one empty track slot per caption format, in the same order as the
    * list; createCaptionTracks fills them.
    */
   public TaggedHolder2LibraryKinds(List formats) {
      this.kind = 4;
      this.primary = formats;
      this.secondary = new SampleTrack[formats.size()];
      this.tertiary = new CallbackReader(new LoadErrorPolicy(this, 21));
   }

   /**
    * Kind 0: primary holds a format with an MPEG-TS container and the given sample MIME type,
    * which initialize later hands to the created track.
    */
   public TaggedHolder2LibraryKinds(String mimeType) {
      this.kind = 0;
      FormatSpec spec = new FormatSpec();
      spec.containerMimeType = MimeUtil.normalize("video/mp2t");
      spec.sampleMimeType = MimeUtil.normalize(mimeType);
      this.primary = new androidx.media3.common.b(spec);
   }

   /**
    * Kind 13; the delegate is null-checked here so a missing delegate fails at construction rather
    * than when the sign-in result arrives.
    */
   public TaggedHolder2LibraryKinds(TaggedDelegate delegate, PhoneVerifyRequest request, SignInCallback callback) {
      this.kind = 13;
      this.primary = request;
      this.secondary = callback;
      Objects.requireNonNull(delegate);
      this.tertiary = delegate;
   }

   /**
    * Kind 12; secondary is the error target that onError uses for this kind instead of a
    * SignInCallback.
    */
   public TaggedHolder2LibraryKinds(TaggedDelegate delegate, SignInCallback callback, CanvasOwner errorTarget) {
      this.kind = 12;
      this.primary = callback;
      this.secondary = errorTarget;
      Objects.requireNonNull(delegate);
      this.tertiary = delegate;
   }

   /**
    * Kind 14, the default branch of handleResult and onError.
    */
   public TaggedHolder2LibraryKinds(TaggedDelegate delegate, zzaij request, SignInCallback callback) {
      this.kind = 14;
      this.primary = request;
      this.secondary = callback;
      Objects.requireNonNull(delegate);
      this.tertiary = delegate;
   }

   /**
    * Kind 6: context plus the styled attributes read by getDrawable, getColorStateList, loadFont
    * and loadDrawable; the attributes must be recycled with recycle2 when done.
    */
   public TaggedHolder2LibraryKinds(Context context, TypedArray attributes) {
      this.kind = 6;
      this.primary = context;
      this.secondary = attributes;
   }

   /**
    * Kind 26: the snapshot URI is built once here and read by resolveFlagSnapshot's fallback. For
    * packageName "com.example" the relative path is "/com.example.pb"; the builder capacity adds 4
    * for the "/" and ".pb".
    */
   public TaggedHolder2LibraryKinds(FlagStoreContext store, String packageName) {
      this.kind = 26;
      this.primary = store;
      this.tertiary = packageName;
      Context context = store.context;
      Pattern segmentPattern = PathPatterns.SEGMENT;
      CanvasOwner builder = new CanvasOwner(context);
      builder.setModule("phenotype");
      int length = String.valueOf(packageName).length();
      builder.setRelativePath((new StringBuilder(length + 4)).append("/").append(packageName).append(".pb").toString());
      this.secondary = builder.build();
   }

   /**
    * Leaves all slots null; the key-parameter builder case fills them later through setKeySize,
    * setTagSize or direct assignment.
    */
   public TaggedHolder2LibraryKinds(int kind, boolean flag) {
      this.kind = kind;
   }

   /**
    * Wraps the styled attributes in a holder; the caller owns the TypedArray and must call
    * recycle2 when finished.
    */
   public static TaggedHolder2 obtainStyledAttributes(Context context, AttributeSet attributeSet, int[] attributeIds) {
      return new TaggedHolder2(context, context.obtainStyledAttributes(attributeSet, attributeIds));
   }

   public static TaggedHolder2 obtainStyledAttributesWithStyle(int defStyleAttr, int defStyleRes, Context context, AttributeSet attributeSet, int[] attributeIds) {
      return new TaggedHolder2(context, context.obtainStyledAttributes(attributeSet, attributeIds, defStyleAttr, defStyleRes));
   }

   /**
    * Header names are looked up in lower case and values compared exactly, so the caller must
    * lower-case both; a Connection value of "Upgrade" not lowered would fail here.
    */
   public static void validateHandshake(HashMap headers) {
      if(!"websocket".equals(headers.get("upgrade"))) {
         throw new WebSocketException("connection failed: missing header field in server handshake: Upgrade");
      } else if(!"upgrade".equals(headers.get("connection"))) {
         throw new WebSocketException("connection failed: missing header field in server handshake: Connection");
      }
   }

   /**
    * Throws through checkState unless the device client's connection state is 3. Two strings, an
    * int 0 and the metadata are written in that order before transaction code 14; only afterwards
    * is the completion source registered, replacing any pending one after failing it with 2477, so
    * at most one source waits for a reply.
    */
   @Override
   public void accept(Object client, Object completion) {
      DeviceClient deviceClient = (DeviceClient)this.primary;
      String firstArgument = (String)this.secondary;
      String secondArgument = (String)this.tertiary;
      GmsClientBase clientImpl = (DeviceClientImpl)client;
      TaskCompletionSource source = (TaskCompletionSource)completion;
      ClientLogger logger = DeviceClient.LOG;
      Checks.checkState("Not connected to device", deviceClient.connectionState == 3);
      Context context = clientImpl.context;
      ComplianceOptions options = new ComplianceOptions(-1, -1, 0, true);
      BinderProxy proxy = (DeviceServiceProxy)clientImpl.getService();
      ApiMetadata metadata = ApiMetadata.p0(options);
      Parcel parcel = proxy.obtainData();
      parcel.writeString(firstArgument);
      parcel.writeString(secondArgument);
      int marker = ParcelHelper.MARKER;
      parcel.writeInt(0);
      ParcelHelper.writeParcelable(parcel, metadata);
      proxy.transact(parcel, 14);
      synchronized(deviceClient.requestLock) {
         if(deviceClient.pendingRequest != null) {
            deviceClient.failPending(2477);
         }

         deviceClient.pendingRequest = source;
      }
   }

   /**
    * Key size, tag size and variant must all be set; a missing one is reported through
    * SecurityErrors.raise and null is returned after it.
    */
   public AesCmacParams buildAesCmac() {
      Integer keySize = (Integer)this.primary;
      if(keySize == null) {
         SecurityErrors.raise("key size not set");
         return null;
      } else {
         Integer tagSize = (Integer)this.secondary;
         if(tagSize == null) {
            SecurityErrors.raise("tag size not set");
            return null;
         } else {
            PrefixVariant variant = (PrefixVariant)this.tertiary;
            if(variant == null) {
               SecurityErrors.raise("variant not set");
               return null;
            } else {
               return new AesCmacParams(keySize, tagSize, variant);
            }
         }
      }
   }

   /**
    * Checks run in order: parameters and key bytes present, key length equal to the parameters'
    * key size, then the ID in tertiary present exactly when the parameters require one. Example:
    * parameters with key size 16 and a 32-byte key give "Key size mismatch".
    */
   public AesEaxKey buildAesEax() {
      AesEaxParams params = (AesEaxParams)this.primary;
      if(params != null) {
         KeyBytes keyBytes = (KeyBytes)this.secondary;
         if(keyBytes != null) {
            if(params.keySize == ((ByteSequence)keyBytes.bytes).data.length) {
               if(params.hasIdRequirement() && (Integer)this.tertiary == null) {
                  SecurityErrors.raise("Cannot create key without ID requirement with parameters with ID requirement");
                  return null;
               }

               if(!((AesEaxParams)this.primary).hasIdRequirement() && (Integer)this.tertiary != null) {
                  SecurityErrors.raise("Cannot create key with ID requirement with parameters without ID requirement");
                  return null;
               }

               PrefixVariant variant = ((AesEaxParams)this.primary).variant;
               ByteSequence prefix;
               // NO_PREFIX gives an empty output prefix, while TINK and CRUNCHY derive different
               // prefixes from the same ID; any other variant is an invalid state.
               if(variant == PrefixVariant.NO_PREFIX) {
                  prefix = OutputPrefixes.EMPTY;
               } else if(variant == PrefixVariant.TINK) {
                  prefix = OutputPrefixes.tinkPrefix((Integer)this.tertiary);
               } else {
                  if(variant != PrefixVariant.CRUNCHY) {
                     ErrorLogger.invalidState("Unknown AesEaxParameters.Variant: ".concat(String.valueOf(variant)));
                     return null;
                  }

                  prefix = OutputPrefixes.legacyPrefix((Integer)this.tertiary);
               }

               return new AesEaxKey((AesEaxParams)this.primary, (KeyBytes)this.secondary, prefix, (Integer)this.tertiary);
            }

            SecurityErrors.raise("Key size mismatch");
            return null;
         }
      }

      SecurityErrors.raise("Cannot build without parameters and/or key material");
      return null;
   }

   /**
    * Same checks and prefix choice as buildAesEax, for the GCM-SIV parameter and variant types.
    */
   public AesGcmSivKey buildAesGcmSiv() {
      AesGcmSivParams params = (AesGcmSivParams)this.primary;
      if(params != null) {
         KeyBytes keyBytes = (KeyBytes)this.secondary;
         if(keyBytes != null) {
            if(params.keySize == ((ByteSequence)keyBytes.bytes).data.length) {
               if(params.hasIdRequirement() && (Integer)this.tertiary == null) {
                  SecurityErrors.raise("Cannot create key without ID requirement with parameters with ID requirement");
                  return null;
               }

               if(!((AesGcmSivParams)this.primary).hasIdRequirement() && (Integer)this.tertiary != null) {
                  SecurityErrors.raise("Cannot create key with ID requirement with parameters without ID requirement");
                  return null;
               }

               GcmSivVariant variant = ((AesGcmSivParams)this.primary).variant;
               ByteSequence prefix;
               if(variant == GcmSivVariant.NO_PREFIX) {
                  prefix = OutputPrefixes.EMPTY;
               } else if(variant == GcmSivVariant.TINK) {
                  prefix = OutputPrefixes.tinkPrefix((Integer)this.tertiary);
               } else {
                  if(variant != GcmSivVariant.CRUNCHY) {
                     ErrorLogger.invalidState("Unknown AesGcmSivParameters.Variant: ".concat(String.valueOf(variant)));
                     return null;
                  }

                  prefix = OutputPrefixes.legacyPrefix((Integer)this.tertiary);
               }

               return new AesGcmSivKey((AesGcmSivParams)this.primary, (KeyBytes)this.secondary, prefix, (Integer)this.tertiary);
            }

            SecurityErrors.raise("Key size mismatch");
            return null;
         }
      }

      SecurityErrors.raise("Cannot build without parameters and/or key material");
      return null;
   }

   /**
    * Same checks as buildAesEax, except that missing parameters or key material are reported
    * through invalidArgument rather than raise.
    */
   public AesSivKey buildAesSiv() {
      AesSivParams params = (AesSivParams)this.primary;
      if(params != null) {
         KeyBytes keyBytes = (KeyBytes)this.secondary;
         if(keyBytes != null) {
            if(params.keySize == ((ByteSequence)keyBytes.bytes).data.length) {
               if(params.hasIdRequirement() && (Integer)this.tertiary == null) {
                  SecurityErrors.raise("Cannot create key without ID requirement with parameters with ID requirement");
                  return null;
               }

               if(!((AesSivParams)this.primary).hasIdRequirement() && (Integer)this.tertiary != null) {
                  SecurityErrors.raise("Cannot create key with ID requirement with parameters without ID requirement");
                  return null;
               }

               SivVariant variant = ((AesSivParams)this.primary).variant;
               ByteSequence prefix;
               if(variant == SivVariant.NO_PREFIX) {
                  prefix = OutputPrefixes.EMPTY;
               } else if(variant == SivVariant.TINK) {
                  prefix = OutputPrefixes.tinkPrefix((Integer)this.tertiary);
               } else {
                  if(variant != SivVariant.CRUNCHY) {
                     ErrorLogger.invalidState("Unknown AesSivParameters.Variant: ".concat(String.valueOf(variant)));
                     return null;
                  }

                  prefix = OutputPrefixes.legacyPrefix((Integer)this.tertiary);
               }

               return new AesSivKey((AesSivParams)this.primary, (KeyBytes)this.secondary, prefix, (Integer)this.tertiary);
            }

            SecurityErrors.raise("Key size mismatch");
            return null;
         }
      }

      ErrorLogger.invalidArgument("Cannot build without parameters and/or key material");
      return null;
   }

   public byte[] buildHandshakeRequest() {
      HashMap extraHeaders = (HashMap)this.tertiary;
      URI uri = (URI)this.primary;
      String path = uri.getPath();
      String query = uri.getQuery();
      String target = StringUtils.builderOf(path).append(query == null ? "" : "?".concat(query)).toString();
      String host = uri.getHost();
      String hostHeader = uri.getPort() != -1 ? FragmentUtils.builderJoin(host, ":").append(uri.getPort()).toString() : host;

      // LinkedHashMap keeps the required headers first and in the order put, ahead of any extras.
      LinkedHashMap headers = new LinkedHashMap<>();
      headers.put("Host", hostHeader);
      headers.put("Upgrade", "websocket");
      headers.put("Connection", "Upgrade");
      headers.put("Sec-WebSocket-Version", "13");
      headers.put("Sec-WebSocket-Key", (String)this.secondary);
      // An extra header is added only if its exact name is not already present, so extras cannot
      // override Host, Upgrade, Connection, the version or the key; the match is case-sensitive.
      for(String name : (Set<String>)extraHeaders.keySet()) {
         if(!headers.containsKey(name)) {
            headers.put(name, (String)extraHeaders.get(name));
         }
      }

      StringBuilder request = StringUtils.builderOf(FragmentUtils.concat("GET ", target, " HTTP/1.1\r\n"));
      String headerLines = new String();
      for(String name : (Set<String>)headers.keySet()) {
         headerLines = StringUtils.appendAndBuild(new StringBuilder().append(headerLines).append(name).append(": "), (String)headers.get(name), "\r\n");
      }

      byte[] bytes = request.append(headerLines).toString().concat("\r\n").getBytes(Charset.defaultCharset());
      byte[] copy = new byte[bytes.length];
      System.arraycopy(bytes, 0, copy, 0, bytes.length);
      return copy;
   }

   /**
    * Builds the key recursively from the root: a holder with a parent appends its part to the
    * parent's key, and Guard.check requires that part to be non-null; a root with a part yields a
    * one-part key and a root without one yields EMPTY.
    */
   public ResourceKey buildSpec() {
      TaggedHolder2 parent = (TaggedHolder2)this.secondary;
      KeyPart part = (KeyPart)this.primary;
      if(parent != null) {
         boolean hasPart;
         if(part != null) {
            hasPart = true;
         } else {
            hasPart = false;
         }

         Guard.check(hasPart);
         return parent.buildSpec().child(part);
      }

      if(part != null) {
         return new ResourceKey(part);
      }

      return ResourceKey.EMPTY;
   }

   /**
    * Works only on a kind-23 holder. The first call with a non-empty key set registers a hook
    * once, thanks to getAndSet on the guard; then the bytes are stored under name and indexed
    * under every key.
    */
   public void cacheAndNotify(ProtoMessage message, Set keys, String name) {
      if(!keys.isEmpty() && !((AtomicBoolean)this.primary).getAndSet(true)) {
         if(SubscriptionCheckTask.instance == null) {
            // Double-checked creation of the shared task instance under its class lock, so
            // concurrent first calls create at most one.
            synchronized(SubscriptionCheckTask.class) {
               if(SubscriptionCheckTask.instance == null) {
                  SubscriptionCheckTask.instance = new SubscriptionCheckTask(0);
               }
            }
         }

         SubscriptionCheckTask task = SubscriptionCheckTask.instance;
         RegisteredHook hook = new RegisteredHook(13);
         ((CopyOnWriteArrayList)task.listeners).add(0, hook);
      }

      byte[] bytes = message.toBytes();
      ConcurrentHashMap cache = (ConcurrentHashMap)this.secondary;
      // From API 24 the replacement goes through MapCompat.putWith; older versions use
      // putIfAbsent, then retry replace until it succeeds or the stored bytes already equal the
      // new ones, re-reading the current value after each failed attempt.
      if(Build.VERSION.SDK_INT >= 24) {
         MapCompat.putWith(cache, name, new ReplaceBytesFunction(bytes));
      } else {
         byte[] previous = (byte[])cache.putIfAbsent(name, bytes);
         if(previous != null) {
            for(; !Arrays.equals(previous, bytes) && !cache.replace(name, previous, bytes); previous = (byte[])cache.get(name)) {}
         }
      }

      nextKey:
      for(String key : (Set<String>)keys) {
         // A key maps to one KeyedBytes while it has a single name, and to an array sorted by name
         // once a second name arrives.
         AtomicReference reference = (AtomicReference)((ConcurrentHashMap)this.tertiary).putIfAbsent(key, new AtomicReference<>(new KeyedBytes(name, bytes)));
         if(reference != null) {
            // lock-free insert into a single entry or a sorted array of entries
            while(true) {
               Object current = reference.get();
               KeyedBytes[] updated;
               if(current instanceof KeyedBytes) {
                  KeyedBytes single = (KeyedBytes)current;
                  if(name.equals(single.key)) {
                     single.update(bytes);
                     break;
                  }

                  KeyedBytes added = new KeyedBytes(name, bytes);
                  if(name.compareTo(single.key) < 0) {
                     updated = new KeyedBytes[]{added, single};
                  } else {
                     updated = new KeyedBytes[]{single, added};
                  }
               } else {
                  KeyedBytes[] entries = (KeyedBytes[])current;
                  // Arrays.binarySearch compares array elements against the String name, so
                  // KeyedBytes must be comparable with a name. Example: entries [a, c] and name b
                  // give -2, so insertAt is 1 and tail is 1, producing [a, b, c].
                  int found = Arrays.binarySearch(entries, name);
                  if(found >= 0) {
                     entries[found].update(bytes);
                     break;
                  }

                  int insertAt = ~found;
                  int length = entries.length;
                  int newLength = length + 1;
                  int tail = length - insertAt;
                  if(tail == 0) {
                     updated = Arrays.copyOf(entries, newLength);
                  } else {
                     updated = new KeyedBytes[newLength];
                     System.arraycopy(entries, 0, updated, 0, insertAt);
                     System.arraycopy(entries, insertAt, updated, insertAt + 1, tail);
                  }

                  updated[insertAt] = new KeyedBytes(name, bytes);
               }

               // On success the next key is processed; if the reference still holds the value
               // read, the swap is retried, and if another thread changed it, the outer loop
               // re-reads and rebuilds the update.
               do {
                  if(reference.compareAndSet(current, updated)) {
                     continue nextKey;
                  }
               } while(reference.get() == current);
            }
         }
      }
   }

   /**
    * Requires a kind-4 holder. Each format gets a new caption track, created with type 3 from the
    * next id; a format without an id takes the id source's format id, and each track is stored in
    * the slot matching its format's index.
    */
   public void createCaptionTracks(TrackSink output, TrackIdSource idSource) {
      SampleTrack[] tracks = (SampleTrack[])this.secondary;

      for(int i = 0; i < tracks.length; i++) {
         idSource.nextId();
         idSource.ensureInitialized();
         SampleTrack track = output.track(idSource.trackId, 3);
         androidx.media3.common.b format = (androidx.media3.common.b)((List)this.primary).get(i);
         String mimeType = format.n;
         // Only the two caption MIME types are accepted; any other value fails the argument check.
         Preconditions2.checkArgument("application/cea-608".equals(mimeType) || "application/cea-708".equals(mimeType), "Invalid closed caption MIME type provided: %s", mimeType);
         String id = format.a;
         if(id == null) {
            idSource.ensureInitialized();
            id = idSource.formatId;
         }

         FormatSpec spec = new FormatSpec();
         spec.id = id;
         spec.containerMimeType = MimeUtil.normalize("video/mp2t");
         spec.sampleMimeType = MimeUtil.normalize(mimeType);
         spec.language = format.e;
         spec.selectionFlags = format.d;
         spec.accessibilityChannel = format.K;
         spec.initializationData = format.q;
         Strings.applyFormat(spec, track);
         tracks[i] = track;
      }
   }

   /**
    * A resource reference is loaded through DrawableLoader with the holder's context; inline
    * values or a resource id of 0 fall back to the TypedArray's own getDrawable.
    */
   public Drawable getDrawable(int index) {
      TypedArray attributes = (TypedArray)this.secondary;
      if(attributes.hasValue(index)) {
         int resourceId = attributes.getResourceId(index, 0);
         if(resourceId != 0) {
            return DrawableLoader.getDrawable((Context)this.primary, resourceId);
         }
      }

      return attributes.getDrawable(index);
   }

   /**
    * Falls back to the TypedArray's own list when there is no resource id or ColorLoader returns
    * null.
    */
   public ColorStateList getColorStateList(int index) {
      TypedArray attributes = (TypedArray)this.secondary;
      if(attributes.hasValue(index)) {
         int resourceId = attributes.getResourceId(index, 0);
         if(resourceId != 0) {
            ColorStateList colors = ColorLoader.getColorStateList((Context)this.primary, resourceId);
            if(colors != null) {
               return colors;
            }
         }
      }

      return attributes.getColorStateList(index);
   }

   /**
    * Resolves the three providers on every call, in the order settings, transport, clock, and
    * returns a new bundle each time.
    */
   @Override
   public Object get() {
      ServiceSettings settings = (ServiceSettings)((InstanceProvider)this.primary).get();
      ServiceTransport transport = (ServiceTransport)((InstanceProvider)this.secondary).get();
      ServiceClock clock = (ServiceClock)((InstanceProvider)this.tertiary).get();
      return new ServiceBundle(settings, transport, clock);
   }

   /**
    * Kind 12 turns the token response into a token and finishes a password sign-in. Kind 13 puts
    * the token's value into the phone verification request and posts it to /verifyPhoneNumber. Any
    * other kind marks the assertion request, requires a non-empty token and posts to
    * /verifyAssertion; both posts reply to a new holder wired to this object.
    */
   @Override
   public void handleResult(AuthResponse result) {
      switch(this.kind) {
      case 12: {
         TokenResponse response = (TokenResponse)result;
         zzahd token = new zzahd(response.refreshToken, response.accessToken, Long.valueOf(response.expiresIn));
         ((TaggedDelegate)this.tertiary).finishSignIn(token, null, "password", Boolean.FALSE, null, (SignInCallback)this.primary, this);
         return;
      }
      case 13: {
         zzahd token = (zzahd)result;
         PhoneVerifyRequest request = (PhoneVerifyRequest)this.primary;
         request.idToken = token.b;
         AuthRequestHelper helper = (AuthRequestHelper)((TaggedDelegate)this.tertiary).requestHelper;
         TaggedHolder callback = new TaggedHolder(this, (SignInCallback)this.secondary, this, 13);
         ApiClientBase client = (ApiClient)helper.client;
         ByteUtil.post(client.endpoint("/verifyPhoneNumber", (String)helper.apiKey), request, callback, new VerifyPhoneResponse(), (ApiConfig)client.config);
         return;
      }
      default: {
         zzahd token = (zzahd)result;
         zzaij request = (zzaij)this.primary;
         request.J = true;
         String idToken = token.b;
         Checks.checkNotEmpty(idToken);
         request.b = idToken;
         AuthRequestHelper helper = (AuthRequestHelper)((TaggedDelegate)this.tertiary).requestHelper;
         TaggedHolder callback = new TaggedHolder(this, (SignInCallback)this.secondary, this, 14);
         helper.getClass();
         ApiClientBase client = (ApiClient)helper.client;
         ByteUtil.post(client.endpoint("/verifyAssertion", (String)helper.apiKey), request, callback, new SignInRequest(), (ApiConfig)client.config);
         return;
      }
      }
   }

   /**
    * Timestamp is the last one plus the adjustment, or the first timestamp when none has been
    * recorded, read under the sync's lock. If either the timestamp or the offset equals the
    * sentinel -9223372036854775807 the packet is dropped; otherwise a changed offset first
    * rebuilds and pushes the format, then all remaining bytes become one sample.
    */
   @Override
   public void consume(PacketBuffer data) {
      ((TimestampSync)this.secondary).getClass();
      String tag = LibraryInfo.tag;
      TimestampSync sync = (TimestampSync)this.secondary;
      long timestamp;
      synchronized(sync) {
         long last = sync.lastTimestamp;
         timestamp = last != -9223372036854775807L ? last + sync.adjustment : sync.getFirstTimestamp();
      }

      long offset = ((TimestampSync)this.secondary).getOffset();
      if(timestamp != -9223372036854775807L && offset != -9223372036854775807L) {
         androidx.media3.common.b format = (androidx.media3.common.b)this.primary;
         if(offset != format.s) {
            FormatSpec spec = format.a();
            spec.subsampleOffset = offset;
            androidx.media3.common.b updated = new androidx.media3.common.b(spec);
            this.primary = updated;
            ((SampleTrack)this.tertiary).setFormat(updated);
         }

         int size = data.bytesLeft();
         ((SampleTrack)this.tertiary).sampleData(size, data);
         ((SampleTrack)this.tertiary).sampleMetadata(timestamp, 1, size, 0, null);
      }
   }

   /**
    * Must run before consume: it stores the clock and creates the track (type 5) that consume
    * writes to, setting the format built by the kind-0 constructor.
    */
   @Override
   public void initialize(TimestampSync clock, TrackSink fc, TrackIdSource rx) {
      this.secondary = clock;
      rx.nextId();
      rx.ensureInitialized();
      SampleTrack track = fc.track(rx.trackId, 5);
      this.tertiary = track;
      track.setFormat((androidx.media3.common.b)this.primary);
   }

   /**
    * Returns null when the attribute has no resource id or the context is restricted; the
    * TypedValue is created once and reused across calls.
    */
   public Typeface loadFont(int fid, int style, FontCallback tav) {
      int resourceId = ((TypedArray)this.secondary).getResourceId(fid, 0);
      if(resourceId != 0) {
         if((TypedValue)this.tertiary == null) {
            this.tertiary = new TypedValue();
         }

         Context context = (Context)this.primary;
         TypedValue value = (TypedValue)this.tertiary;
         ThreadLocal tempValue = FontResources.tempValue;
         if(!context.isRestricted()) {
            return FontResources.loadFont(context, resourceId, value, style, tav, true, false);
         }
      }

      return null;
   }

   /**
    * Returns null rather than an inline drawable when there is no resource id; the load is
    * serialized on the shared cache.
    */
   public Drawable loadDrawable(int index) {
      if(((TypedArray)this.secondary).hasValue(index)) {
         int resourceId = ((TypedArray)this.secondary).getResourceId(index, 0);
         if(resourceId != 0) {
            DrawableCache cache = DrawableCache.getInstance();
            Context context = (Context)this.primary;
            Drawable drawable;
            synchronized(cache) {
               drawable = cache.manager.loadDrawable(context, resourceId, true);
            }

            return drawable;
         }
      }

      return null;
   }

   /**
    * Removes the key from the pending set under that set's lock, then cancels the timeout future
    * without interrupting it if it is already running.
    */
   @Override
   public void onComplete(Task task) {
      TimeoutRegistry registry = (TimeoutRegistry)this.primary;
      String key = (String)this.secondary;
      Future futurey = (ScheduledFuture)this.tertiary;
      synchronized(registry.pending) {
         registry.pending.remove(key);
      }

      futurey.cancel(false);
   }

   /**
    * Kind 12 passes the raw message to its error target; the other kinds convert it to a Status
    * for the callback.
    */
   @Override
   public void onError(String message) {
      Status status;
      switch(this.kind) {
      case 12:
         ((CanvasOwner)this.secondary).onError(message);
         break;
      case 13:
         status = AuthErrors.toStatus(message);
         ((SignInCallback)this.secondary).onFailure(status);
         break;
      default:
         status = AuthErrors.toStatus(message);
         ((SignInCallback)this.secondary).onFailure(status);
      }

   }

   /**
    * Counts as success only for status 200 or 204 with no error: the batch is deleted, then
    * uploading continues for this app if the network is connected and more uploads are queued,
    * otherwise an upload is scheduled. Example: 200 with an error, or any 500, takes the failure
    * path. The finally block clears the in-progress flag and processes pending work on every path,
    * including the early returns.
    */
   @Override
   public void onUploadComplete(String source, int status, Throwable error, byte[] response, Map headers) {
      Object failure = error;
      long batchId = ((UploadBatch)this.secondary).rowId;
      UploadService service = (UploadService)this.tertiary;
      String appId = (String)this.primary;
      service.worker().checkOnWorkerThread();
      service.checkReady();

      try {
         if(response == null) {
            response = new byte[0];
         }

         okStatus: {
            if(status != 200) {
               if(status != 204) {
                  break okStatus;
               }

               status = 204;
            }

            if(error == null) {
               UploadStore store = service.store;
               UploadService.checkInitialized(store);
               store.deleteBatch(batchId);
               service.logger().verbose.logValues(appId, status, "Successfully uploaded batch from upload queue. appId, status");
               NetworkMonitor monitor = service.monitor;
               UploadService.checkInitialized(monitor);
               if(monitor.isConnected()) {
                  UploadStore pending = service.store;
                  UploadService.checkInitialized(pending);
                  if(pending.hasQueuedUploads(appId)) {
                     service.uploadForApp(appId);
                     return;
                  }
               }

               service.scheduleUpload();
               return;
            }
         }

         // The warning logs only the first 32 characters of the body when there is no error; a
         // null response was already replaced by an empty array.
         String body = new String(response, StandardCharsets.UTF_8);
         String snippet = body.substring(0, Math.min(32, body.length()));
         service.logger().warning.logMessage("Network upload failed. Will retry later. appId, status, error", appId, status, error == null ? snippet : failure);
         UploadStore store = service.store;
         UploadService.checkInitialized(store);
         store.recordFailure(batchId);
         service.scheduleUpload();
      } finally {
         service.uploadInProgress = false;
         service.processPending();
      }

   }

   /**
    * Status 200, 204 or 304 with no error is SUCCESS. Other outcomes are BACKOFF when the status
    * appears in the comma-separated flag list, otherwise FAILURE. Example: a list "429,503" and
    * status 503 give BACKOFF.
    */
   @Override
   public void onUploadFinished(int status, Throwable error, byte[] response) {
      MeasurementWorker worker = (MeasurementWorker)this.primary;
      worker.checkOnWorkerThread();
      zzom row = (zzom)this.tertiary;
      UploadStatus result;
      outcome: {
         failed: {
            if(status != 200 && status != 204) {
               if(status != 304) {
                  break failed;
               }

               status = 304;
            }

            if(error == null) {
               Logger3 logger = ((AppContext)worker.appContext).logger;
               AppContext.checkInitialized(logger);
               logger.verbose.logValue(row.a, "[sgtm] Upload succeeded for row_id");
               result = UploadStatus.SUCCESS;
               break outcome;
            }
         }

         Logger3 logger = ((AppContext)worker.appContext).logger;
         AppContext.checkInitialized(logger);
         logger.error.logMessage("[sgtm] Upload failed for row_id. response, exception", row.a, status, error);
         if(Arrays.asList(((String)ConfigFlags.backoffStatusCodes.get(null)).split(",")).contains(String.valueOf(status))) {
            result = UploadStatus.BACKOFF;
         } else {
            result = UploadStatus.FAILURE;
         }
      }

      AtomicReference statusRef = (AtomicReference)this.secondary;
      ServiceConnector connector = ((AppContext)worker.appContext).serviceConnector();
      long rowId = row.a;
      zzaf statusUpdate = new zzaf(result.code, rowId, row.f);
      connector.checkOnWorkerThread();
      connector.ensureReady();
      zzr appRef = connector.buildAppRef(true);
      connector.post(new DeferredRunnable(connector, appRef, statusUpdate, 19, false));
      Logger3 logger = ((AppContext)worker.appContext).logger;
      AppContext.checkInitialized(logger);
      logger.verbose.logValues(rowId, result, "[sgtm] Updated status for row_id");
      // The result is set and waiters are woken under the reference's monitor, after the status
      // update has been posted.
      synchronized(statusRef) {
         statusRef.set(result);
         statusRef.notifyAll();
      }
   }

   /**
    * After this the attributes must not be read through this holder.
    */
   public void recycle2() {
      ((TypedArray)this.secondary).recycle();
   }

   /**
    * The size is in bytes: 16 or 32. The message reports bits, so 24 gives "Invalid key size 192".
    */
   public void setKeySize(int size) throws InvalidAlgorithmParameterException {
      if(size != 16 && size != 32) {
         throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 128-bit and 256-bit AES keys are supported", new Object[]{Integer.valueOf(size << 3)}));
      } else {
         this.primary = Integer.valueOf(size);
      }
   }

   /**
    * Accepts tag sizes 10 to 16 inclusive; 9 or 17 throws.
    */
   public void setTagSize(int size) throws GeneralSecurityException {
      if(size >= 10 && 16 >= size) {
         this.secondary = Integer.valueOf(size);
      } else {
         StringBuilder message = new StringBuilder("Invalid tag size for AesCmacParameters: ");
         message.append(size);
         throw new GeneralSecurityException(message.toString());
      }
   }

   /**
    * True only when the current config is enabled and lists FILE among its storage kinds;
    * resolveFlagSnapshot uses this to choose its fallback.
    */
   public boolean hasFileFlag() {
      FlagConfig config = ((FlagStoreContext)this.primary).configSource.currentConfig();
      return config.isEnabled() && ((AbstractCollection)config.getStorageKinds()).contains(StorageKind.FILE);
   }

   /**
    * The code is taken from characters 9 to 11, so "HTTP/1.1 101 Switching Protocols" yields 101,
    * the only accepted value. A shorter line throws StringIndexOutOfBoundsException and non-digits
    * NumberFormatException.
    */
   public static void validateResponse(String statusLine) {
      int code = Integer.parseInt(statusLine.substring(9, 12));
      if(code == 407) {
         throw new WebSocketException("connection failed: proxy authentication not supported");
      } else if(code == 404) {
         throw new WebSocketException("connection failed: 404 not found");
      } else if(code != 101) {
         StringBuilder message = new StringBuilder("connection failed: unknown status code ");
         message.append(code);
         throw new WebSocketException(message.toString());
      }
   }

   /**
    * Wraps one kind-7 holder per key part, each pointing at the existing child node or at a fresh
    * TreeNode that this method does not add to the parent's children; an empty key returns this
    * holder.
    */
   public TaggedHolder2 withPath(ResourceKey key) {
      KeyPart part = key.first();
      TaggedHolder2 ui = this;

      while(true) {
         TreeNode node = (TreeNode)ui.tertiary;
         if(part == null) {
            return ui;
         }

         TreeNode child = node.children.containsKey(part) ? (TreeNode)node.children.get(part) : new TreeNode();
         ui = new TaggedHolder2(part, ui, child, 7, false);
         key = key.rest();
         part = key.first();
      }
   }

   /**
    * Falls back in layers: locked user (API 24+) or isolated process return defaults, then the
    * shared file is tried, then the snapshot URI built at construction, and finally defaults or an
    * empty snapshot.
    */
   public SnapshotResult resolveFlagSnapshot() {
      String packageName = (String)this.tertiary;
      FlagStoreContext store = (FlagStoreContext)this.primary;
      Context context = store.context;
      LazyRef backend = store.backendStore;
      int sdk = Build.VERSION.SDK_INT;
      if(sdk >= 24) {
         if(!UserUnlockCheck.isUnlocked(context)) {
            FlagSnapshot defaults = FlagSnapshot.getDefault();
            LoadStatus lockedStatus = new LoadStatus(3, 17, 11);
            return new SnapshotResult(defaults, lockedStatus);
         }
      } else {
         UserManager userManager = UserUnlockCheck.userManager;
      }

      // The isolation answer is computed once and cached; before API 28 it is read by reflection,
      // and a reflection failure counts as not isolated.
      if(TaggedHolder2.isolated == null) {
         if(sdk >= 28) {
            TaggedHolder2.isolated = android.os.Process.isIsolated();
         } else {
            try {
               Object result = android.os.Process.class.getMethod("isIsolated", new Class[0]).invoke(android.os.Process.class, new Object[0]);
               result.getClass();
               TaggedHolder2.isolated = (Boolean)result;
            } catch (ReflectiveOperationException e) {
               TaggedHolder2.isolated = Boolean.FALSE;
            }
         }
      }

      if(!TaggedHolder2.isolated) {
         SnapshotConfig config = store.configSource.snapshotConfig();
         ProtoMessage configProto = config.configProto;
         StorageKind fileKind = StorageKind.FILE;
         StoreDefaults storeDefaults = FlagStores.defaults;
         // Only the part before "#" is matched against the allow and block lists; "com.a#x" gives
         // "com.a". A name without "#" but containing "@" is rejected.
         int hashIndex = packageName.indexOf("#");
         String basePackage;
         if(hashIndex < 0) {
            if(packageName.contains("@")) {
               ErrorLogger.invalidArgument("Invalid package name: ".concat(packageName));
               return null;
            }

            basePackage = packageName;
         } else {
            basePackage = packageName.substring(0, hashIndex);
         }

         // non-zero means shared storage is skipped; the value is the reported reason
         int skipReason;
         // The first failing condition decides the skip reason: disabled config, no FILE storage,
         // an empty config message, a package outside a non-empty allow list, then a blocked
         // package.
         if(config.enabled) {
            if(config.storageEnabled && config.storageKinds.contains(fileKind)) {
               if(configProto.byteSize() != 0) {
                  List allowed = config.allowedPackages;
                  if(!allowed.isEmpty() && !allowed.contains(basePackage)) {
                     skipReason = 5;
                  } else if(config.blockedPackages.contains(basePackage)) {
                     skipReason = 6;
                  } else {
                     skipReason = 0;
                  }
               } else {
                  skipReason = 4;
               }
            } else {
               skipReason = 3;
            }
         } else {
            skipReason = 14;
         }

         LoadAttempt attempt;
         attemptDone: {
            if(skipReason != 0) {
               LoadStatus skipped = new LoadStatus(skipReason);
               attempt = new LoadAttempt(null, skipped);
            } else {
               try {
                  String dataDir = config.dataDir;
                  // An empty data directory is taken from the application info; when that is
                  // absent, an empty snapshot is returned without touching the file.
                  if(dataDir.isEmpty()) {
                     Maybe appInfo = (Maybe)store.appInfoSupplier.get();
                     if(!appInfo.isPresent()) {
                        Preconditions2.log(Level.WARNING, store.logger(), null, "Unable to get GMS application info, using defaults.");
                        StoredSnapshot empty = StoredSnapshot.EMPTY;
                        LoadStatus noAppInfo = new LoadStatus(3, 7, 11);
                        attempt = new LoadAttempt(empty, noAppInfo);
                        break attemptDone;
                     }

                     dataDir = ((ApplicationInfo)appInfo.get()).dataDir;
                  }

                  String separator = File.separator;
                  String subPath = config.subPath;
                  int directoryLength = String.valueOf(dataDir).length() + String.valueOf(separator).length() + String.valueOf(subPath).length();
                  String directory = new StringBuilder(directoryLength).append(dataDir).append(separator).append(subPath).toString();
                  TaggedHolder pathSpec = new TaggedHolder(configProto, packageName);
                  Uri.Builder builder = new Uri.Builder().scheme("file");
                  String relativePath = pathSpec.relativePath().toString();
                  int pathLength = String.valueOf(separator).length() + directory.length() + String.valueOf(separator).length() + relativePath.length();
                  // The file URI joins a separator, the directory (data dir, separator, sub-path),
                  // another separator and the relative path derived from the config and package
                  // name.
                  Uri uri = builder.appendEncodedPath(new StringBuilder(pathLength).append(separator).append(directory).append(separator).append(relativePath).toString()).build();
                  StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
                  // Disk reads are permitted only around this read; the finally block restores the
                  // previous policy whether the read succeeds or throws.
                  StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitDiskReads().build());
                  try {
                     StoredSnapshot stored = (StoredSnapshot)((BackendStore)backend.get()).read(uri, new RefCounter(5, config.registry.extensions()));
                     LoadStatus loaded = new LoadStatus(5, 2, 11);
                     attempt = new LoadAttempt(stored, loaded);
                  } catch (FileNotFoundException notFound) {
                     Preconditions2.log(Level.INFO, store.logger(), null, "Shared storage file not found for %s", packageName);
                     LoadStatus missing = new LoadStatus(8);
                     attempt = new LoadAttempt(null, missing);
                  } catch (zzaeh parseError) {
                     Preconditions2.log(Level.SEVERE, store.logger(), parseError, "Failed to parse snapshot from shared storage for %s", packageName);
                     LoadStatus corrupt = new LoadStatus(9);
                     attempt = new LoadAttempt(null, corrupt);
                  } finally {
                     StrictMode.setThreadPolicy(threadPolicy);
                  }
               } catch (Exception e) {
                  Preconditions2.log(Level.WARNING, store.logger(), e, "Failed to read shared file for %s", packageName);
                  StoredSnapshot empty = StoredSnapshot.EMPTY;
                  LoadStatus readFailed = new LoadStatus(3, 10, 11);
                  attempt = new LoadAttempt(empty, readFailed);
               }
            }
         }

         LoadStatus attemptStatus = attempt.status;
         StoredSnapshot stored = attempt.snapshot;
         // A stored snapshot, including the empty one, ends the search; only the missing-file,
         // parse-failure and skip cases go on to the snapshot URI.
         if(stored != null) {
            return new SnapshotResult(stored, attemptStatus);
         }

         int detail = attemptStatus.detailCode;
         SnapshotResult result;
         try {
            BackendStore backendStore = (BackendStore)backend.get();
            Uri snapshotUri = (Uri)this.secondary;
            MessageParser parser = (MessageParser)FlagSnapshot.getDefault().dynamicMethod(7);
            ExtensionSet emptyExtensions = ExtensionSet.empty;
            int runtimeLevel = ProtoRuntime.level;
            ExtensionSet sharedExtensions = ExtensionSet.shared;
            ParsedMessage parsed;
            // The stream is closed by try-with-resources, even when parsing fails.
            try (InputStream stream = StreamWrap.toInputStream(backendStore.open(snapshotUri))) {
               parsed = ((StreamParser)parser).parseFrom(stream, sharedExtensions);
            }

            FlagSnapshot snapshot = (FlagSnapshot)parsed;
            // The status keeps the detail code of the failed shared-file attempt, so callers can
            // tell why the URI was used.
            LoadStatus loaded = new LoadStatus(4, detail, 11);
            result = new SnapshotResult(snapshot, loaded);
         } catch (IOException | RuntimeException e) {
            Preconditions2.log(Level.INFO, store.logger(), null, "Unable to retrieve flag snapshot for %s, using defaults.", packageName);
            // The fallback returns an empty snapshot when the FILE flag is set, otherwise the
            // default snapshot, with different status codes.
            if(this.hasFileFlag()) {
               StoredSnapshot empty = StoredSnapshot.EMPTY;
               LoadStatus fallback = new LoadStatus(3, 16, 11);
               result = new SnapshotResult(empty, fallback);
            } else {
               FlagSnapshot defaults = FlagSnapshot.getDefault();
               LoadStatus fallback = new LoadStatus(3, 11, 11);
               result = new SnapshotResult(defaults, fallback);
            }
         }

         return result;
      }

      FlagSnapshot defaults = FlagSnapshot.getDefault();
      LoadStatus isolatedStatus = new LoadStatus(3, 18, 11);
      return new SnapshotResult(defaults, isolatedStatus);
   }

   @Override
   public String toString() {
      switch(this.kind) {
      case 7:
         KeyPart part = (KeyPart)this.primary;
         // Prints the part's name, or "<anon>" for a null part, then the subtree dumped with a tab
         // indent.
         return StringUtils.builderOfAll("", part == null ? "<anon>" : part.name, "\n").append(((TreeNode)this.tertiary).dump("\t")).toString();
      default:
         return super.toString();
      }
   }

   /**
    * Depth-first, parent before children: this node is added only if include is true, while every
    * descendant is added. The children are copied to an array first, so changes to the map during
    * traversal do not affect iteration.
    */
   public void traverse(OutputSink sink, boolean include) {
      if(include) {
         ((NodeCollector)sink.collector).add(this);
      }

      Object[] entries = ((TreeNode)this.tertiary).children.entrySet().toArray();

      for(int i = 0; i < entries.length; i++) {
         Map.Entry entry = (Map.Entry)entries[i];
         new TaggedHolder2((KeyPart)entry.getKey(), this, (TreeNode)entry.getValue(), 7, false).traverse(sink, true);
      }

   }
}
