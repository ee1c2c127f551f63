/*
 * Shared helper that implements several unrelated interfaces and selects behaviour by kind, with
 * one static instance per kind. It covers a reflective read of a layout debug property cached in
 * ReflectionCache, logging under the FirebaseCrashlytics tag gated by isLoggable, byte range
 * copies, parsing of the first line of a stream, response body conversion, and reading scaled
 * values from a token reader. As a keyframe source it reports an empty range from 0 to 1, and its
 * frame queries throw.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

import okhttp3.ResponseBody;

public class LogHelper implements KeyframeSource, ByteRangeCopier, BodyConverter, LoaderFactory, ScaledValueParser, StreamParser, ResponseMapper, ByteTransform {
   public static final LogHelper KIND_1;
   public static final LogHelper KIND_2;
   public static final LogHelper KIND_3;
   public static final LogHelper KIND_4;
   public static final Mode UNIT_ONE;
   public static final Mode UNIT_ZERO;
   public static final LogHelper KIND_6;
   public static final LogHelper KIND_7;
   public static final LogHelper KIND_8;
   public static final LogHelper KIND_9;
   public static final LogHelper KIND_10;
   public static final LogHelper KIND_11;
   public static final LogHelper KIND_12;
   public static final LogHelper KIND_13;
   public static final LogHelper KIND_14;
   public static final LogHelper KIND_15;
   public static final LogHelper KIND_16;
   public static final LogHelper KIND_17;
   public static final LogHelper KIND_18;
   public static final LogHelper KIND_19;
   /**
    * Only convert (kind 1) and parseValue (kind 3) read this value; the other members behave the
    * same for every kind.
    */
   public final int kind;

   public LogHelper(int kind) {
      this.kind = kind;
   }

   // Reads the "debug.layout" system property through reflection; false when it cannot be read.
   public static final boolean isLayoutDebugEnabled() {
      Boolean value = null;
      Class cachedClass = ReflectionCache.systemPropertiesClass;

      boolean enabled = false;
      try {
         // The class and its getBoolean method are looked up once and then reused from
         // ReflectionCache on later calls.
         if (ReflectionCache.systemPropertiesClass == null) {
            Class propertiesClass = Class.forName("android.os.SystemProperties");
            ReflectionCache.systemPropertiesClass = propertiesClass;
            ReflectionCache.getBooleanMethod = propertiesClass.getDeclaredMethod("getBoolean", String.class, Boolean.TYPE);
         }

         Method getBoolean = ReflectionCache.getBooleanMethod;
         Object result;
         if(getBoolean != null) {
            // A static method is invoked with a null receiver, and false is passed as the
            // property's fallback value.
            result = getBoolean.invoke(null, "debug.layout", false);
         } else {
            result = null;
         }

         if(result instanceof Boolean) {
            value = (Boolean)result;
         }

         if(value != null) {
            enabled = value;
         }
      } catch (Exception e) {
      }

      // Any reflection failure is swallowed, so the method then returns false.
      return enabled;
   }

   static {
      // Instances are created once at class load and shared, so callers compare or reuse them
      // instead of building new ones.
      KIND_1 = new LogHelper(1);
      KIND_2 = new LogHelper(2);
      KIND_3 = new LogHelper(3);
      KIND_4 = new LogHelper(4);
      UNIT_ONE = new Mode(1);
      UNIT_ZERO = new Mode(0);
      KIND_6 = new LogHelper(6);
      KIND_7 = new LogHelper(7);
      KIND_8 = new LogHelper(8);
      KIND_9 = new LogHelper(9);
      KIND_10 = new LogHelper(10);
      KIND_11 = new LogHelper(11);
      KIND_12 = new LogHelper(12);
      KIND_13 = new LogHelper(13);
      KIND_14 = new LogHelper(14);
      KIND_15 = new LogHelper(15);
      KIND_16 = new LogHelper(16);
      KIND_17 = new LogHelper(17);
      KIND_18 = new LogHelper(18);
      KIND_19 = new LogHelper(19);
   }

   @Override
   public boolean isValueChanged(float progress) {
      throw new IllegalStateException("not implemented");
   }

   @Override
   public byte[] copyRange(byte[] source, int offset, int length) {
      // Throws when offset plus length runs past the source. For example, offset 2 and length 3 on
      // a six-byte array copy bytes 2, 3 and 4.
      byte[] copy = new byte[length];
      System.arraycopy(source, offset, copy, 0, length);
      return copy;
   }

   @Override
   public FrameEntry getCurrentFrame() {
      throw new IllegalStateException("not implemented");
   }

   @Override
   public boolean isCachedValueEnabled(float progress) {
      return false;
   }

   @Override
   public Object parseStream(Uri uri, SourceStream stream) throws IOException {
      // Only the first line is read, using the platform's default charset. An empty stream makes
      // readLine return null, and that null is passed to LineParser.parse.
      return LineParser.parse((new BufferedReader(new InputStreamReader(stream))).readLine());
   }

   @Override
   public float getEndProgress() {
      return 1.0F;
   }

   @Override
   public float getStartProgress() {
      return 0.0F;
   }

   public boolean isLoggable(int level) {
      boolean loggable;
      // Levels 4 (INFO) and above always log. Lower levels log only when the tag is enabled at
      // that level, so debug (3) and verbose (2) can be silent while warn (5) always writes.
      if(4 > level && !Log.isLoggable("FirebaseCrashlytics", level)) {
         loggable = false;
      } else {
         loggable = true;
      }

      return loggable;
   }

   @Override
   public boolean isEmpty() {
      return true;
   }

   public void debug(String message) {
      if(this.isLoggable(3)) {
         Log.d("FirebaseCrashlytics", message, (Throwable)null);
      }
   }

   public Signature[] getSignatures(PackageManager manager, String packageName) throws PackageManager.NameNotFoundException {
      // Flag 64 is PackageManager.GET_SIGNATURES, so the returned package info carries its
      // signatures array.
      return manager.getPackageInfo(packageName, 64).signatures;
   }

   @Override
   public Object convert(Object body) {
      Object result;
      switch(this.kind) {
      case 1:
         ((ResponseBody)body).close();
         result = null;
         break;
      default:
         result = Byte.valueOf(((ResponseBody)body).k());
      }

      return result;
   }

   public void verbose(String message) {
      if(this.isLoggable(2)) {
         Log.v("FirebaseCrashlytics", message, (Throwable)null);
      }
   }

   public void warn(String message, Exception error) {
      if(this.isLoggable(5)) {
         Log.w("FirebaseCrashlytics", message, error);
      }
   }

   @Override
   public DataLoader build(FactoryRegistry registry) {
      return new IndexedLoader(new SwitchHandler(23), 0);
   }

   @Override
   public Object parseValue(TokenReader reader, float scale) {
      Object result;
      switch(this.kind) {
      // Kind 3 reads one number and multiplies it by scale. Every other kind reads a pair.
      case 3:
         result = JsonValues.readNumber(reader) * scale;
         break;
      default:
         boolean inArray;
         // A peeked token code of 1 is treated as the start of an array, which is then opened here
         // and closed after the pair.
         if(reader.peek() == 1) {
            inArray = true;
         } else {
            inArray = false;
         }

         if(inArray) {
            reader.beginArray();
         }

         float x = (float)reader.nextDouble();
         float y = (float)reader.nextDouble();

         // Values after the first two are skipped, so endArray is reached with no elements left.
         while(reader.hasNext()) {
            reader.skipValue();
         }

         if(inArray) {
            reader.endArray();
         }

         // Values are given in percent.
         result = new ScalePair(x / 100.0F * scale, y / 100.0F * scale);
      }

      return result;
   }
}
