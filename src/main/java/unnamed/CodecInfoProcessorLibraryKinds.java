/*
 * Groups several small callbacks under one class whose int kind picks the branches. score rates a
 * CodecEntry either by name prefix (kind 9) or by its hardware and software flags, and getDecoders
 * returns the CodecLookup list as is (kind 7) or as a copy sorted by such a score. Other members
 * shut down an ExecutorService, encode an EventRecord to bytes, test four frame id values, map
 * sizes, and ignore update and failure events. The static helpers build an exception message with
 * StringBuilder and throw it, so none of them returns. FILTER and SORTER are CodecInfoProcessor
 * instances created when the class loads.
 */
package unnamed;

import android.os.Build;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.welvetro.access.activities.MasterActivity;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import kotlin.NoWhenBranchMatchedException;

// Copies of library code once merged into CodecInfoProcessor (media3 MediaCodecUtil decoder lists and scoring, ID3 frame predicate, Kotlin intrinsics, datatransport encoding, Material carousel sizes); they reach private library members (excluded from the build).
public class CodecInfoProcessorLibraryKinds implements ValueConsumer, ValueFunction, OnFailureListener, CodecScorer, FrameIdPredicate, SizeMapper, Listener {
   public static final CodecInfoProcessor FILTER;
   public static final CodecInfoProcessor SORTER;
   /**
    * score compares kind with 9 and getDecoders compares it with 7. The constructor shown sets 22,
    * so an instance built by it takes the default branch of both.
    */
   private final int kind;

   public CodecInfoProcessorLibraryKinds(SelectorConfig config) {
      // The config is ignored; this instance always gets kind 22.
      this.kind = 22;
   }

   public static void throwNoWhenBranch() {
      throw new NoWhenBranchMatchedException();
   }

   /**
    * Each throwing helper concatenates its parts with no separators, so callers must put any
    * spacing or punctuation into the prefix or the values.
    */
   public static void failWithInt(int value, String prefix) {
      StringBuilder builder = new StringBuilder(prefix);
      builder.append(value);
      String message = builder.toString();
      throw new IllegalStateException(message);
   }

   /**
    * The caller's builder receives the value, so any text already in it comes first in the
    * message.
    */
   public static void throwIndexOutOfBounds(int value, StringBuilder builder) {
      builder.append(value);
      String message = builder.toString();
      throw new IndexOutOfBoundsException(message);
   }

   /**
    * The message reads as size, middle, count and then " + 1", so middle should carry its own
    * separator text.
    */
   public static void throwSeparatorsSize(Object middle, int size, int count) {
      StringBuilder builder = new StringBuilder("Separators size: ");
      builder.append(size);
      builder.append(middle);
      builder.append(count);
      builder.append(" + 1");
      String message = builder.toString();
      throw new IllegalStateException(message);
   }

   /**
    * The cause stays on the thrown exception, so its stack trace travels with the message.
    */
   public static void throwWithCause(Object first, Object second, Object third, Throwable cause) {
      StringBuilder builder = new StringBuilder();
      builder.append(first);
      builder.append(second);
      builder.append(third);
      String message = builder.toString();
      throw new IllegalStateException(message, cause);
   }

   public static void throwAtPath(Object value, Object path, String prefix) {
      StringBuilder builder = new StringBuilder(prefix);
      builder.append(value);
      builder.append(" at path ");
      builder.append(path);
      String message = builder.toString();
      // The message reads as prefix, value, " at path ", path.
      throw new JsonPathException(message);
   }

   public static void failWith(Object value, String prefix) {
      StringBuilder builder = new StringBuilder(prefix);
      builder.append(value);
      String message = builder.toString();
      throw new IllegalStateException(message);
   }

   public static void failAppend(Object value, StringBuilder builder) {
      builder.append(value);
      String message = builder.toString();
      throw new IllegalStateException(message);
   }

   public static void throwNullPointer(String message) {
      throw new NullPointerException(message);
   }

   public static void throwIllegalArgument(String prefix, Object first, Object second, Object third) {
      StringBuilder builder = new StringBuilder(prefix);
      builder.append(first);
      builder.append(second);
      builder.append(third);
      String message = builder.toString();
      throw new IllegalArgumentException(message);
   }

   public static void throwRuntime(String message, Throwable cause) {
      throw new RuntimeException(message, cause);
   }

   public static void failBuilder(StringBuilder builder, Object first, Object second) {
      builder.append(first);
      builder.append(second);
      String message = builder.toString();
      throw new IllegalStateException(message);
   }

   public static void failConcat(Object first, Object second, String prefix) {
      StringBuilder builder = new StringBuilder(prefix);
      builder.append(first);
      builder.append(second);
      throw new IllegalStateException(builder.toString());
   }

   public static void failConcat2(Object value, String prefix) {
      StringBuilder builder = new StringBuilder(prefix);
      builder.append(value);
      throw new IllegalStateException(builder.toString());
   }

   public static void failFormatted(String prefix, Object first, Object second, Object third) {
      StringBuilder builder = new StringBuilder(prefix);
      builder.append(first);
      builder.append(second);
      builder.append(third);
      String message = builder.toString();
      throw new IllegalStateException(message);
   }

   @Override
   public int score(Object value) {
      int kind = this.kind;
      CodecEntry codecInfo = (CodecEntry)value;
      switch(kind) {
         // Kind 9 gives 1 to the Google software codecs, -1 to the MTK raw audio decoder below API
         // 26, and 0 to all others.
         case 9:
            // Both prefixes are matched on the raw name, so the match is case-sensitive.
            String name = codecInfo.name;
            if(!name.startsWith("OMX.google") && !name.startsWith("c2.android")) {
               return Build.VERSION.SDK_INT < 26 && name.equals("OMX.MTK.AUDIO.DECODER.RAW")?-1:0;
            } else {
               return 1;
            }
         // A hardware-accelerated codec that is not software-only scores 2 + 1 = 3, and a
         // software-only codec without acceleration scores 0. Because 2 is greater than 1,
         // acceleration alone outranks merely not being software-only.
         default:
            // Ranks hardware acceleration above not being software-only: 3, 2, 1 or 0.
            return (codecInfo.hardwareAccelerated ? 2 : 0) + (!codecInfo.softwareOnly ? 1 : 0);
      }
   }

   /**
    * value must be an ExecutorService. shutdown lets tasks already submitted finish but accepts no
    * new ones.
    */
   @Override
   public void accept(Object value) {
      ((ExecutorService)value).shutdown();
   }

   @Override
   public Object apply(Object value) {
      EventRecord record = (EventRecord)value;
      TaggedHolder encoder = EventEncoding.encoder;
      ByteArrayOutputStream stream = new ByteArrayOutputStream();

      // An IOException is caught and dropped, so a failed encode returns whatever bytes reached
      // the stream before the failure, possibly none.
      try {
         encoder.encode(record, stream);
      } catch (IOException e) {
      }

      return stream.toByteArray();
   }

   // Matches the frame ids COMM and MLLT; with major version 2 only the first three characters count.
   @Override
   public boolean matches(int majorVersion, int id0, int id1, int id2, int id3) {
      // matched starts true and is cleared only when both four-id patterns fail. Inside each
      // pattern && binds tighter than ||, so the last id is ignored exactly when majorVersion is
      // 2.
      boolean matched = true;
      // With version 2 the fourth id is not checked, since the frame ids there have three
      // characters.
      if((id0 != 67 || id1 != 79 || id2 != 77 || id3 != 77 && majorVersion != 2) && (id0 != 77 || id1 != 76 || id2 != 76 || id3 != 84 && majorVersion != 2)) {
         matched = false;
      }

      return matched;
   }

   public List getDecoders(String mimeType, boolean secure, boolean tunneling) throws MediaCodecUtil.DecoderQueryException {
      switch(this.kind) {
         // Kind 7 returns the list as given; any other kind returns a sorted copy.
         case 7:
            return CodecLookup.getDecoderInfos(mimeType, secure, tunneling);
         default:
            List decoders = CodecLookup.getDecoderInfos(mimeType, secure, tunneling);
            // The lookup result is copied before sorting, so the list CodecLookup returned is not
            // reordered here.
            ArrayList sorted = new ArrayList(decoders);
            // Kind 10 falls to the default score, so hardware-accelerated codecs come first.
            CodecInfoProcessor scorer = new CodecInfoProcessor(10);
            // Collections.sort is stable, so decoders the comparator treats as equal keep their
            // lookup order.
            Collections.sort(sorted, new ScoreComparator(scorer, 2));
            return ListUtil.copyOf(sorted);
      }
   }

   @Override
   public SizeSpec map(SizeSpec size) {
      // Reads a static field of MaskableFrameLayout and discards it.
      int unused = MaskableFrameLayout.D;
      // Absolute sizes become clamped; any other spec passes through unchanged.
      if(size instanceof AbsoluteSize) {
         size = new ClampedSize(((AbsoluteSize)size).size);
      }

      return size;
   }

   @Override
   public void onUpdate(UpdateEvent event) {
   }

   /**
    * A failure reported to this listener is ignored: nothing is logged or rethrown.
    */
   @Override
   public void onFailure(Exception e) {
   }

   static {
      FILTER = new CodecInfoProcessor(7);
      SORTER = new CodecInfoProcessor(8);
   }
}
