/*
 * Static helpers for several unrelated jobs, plus an abstract base that view-related subclasses
 * extend. The helpers cover resource package lookup, keystore URI parsing, AES key-size checks,
 * reCAPTCHA request fields, JSON error construction, plane geometry and animator assembly.
 * nonFiniteValueException and unexpectedTokenException both pass the offending text through
 * abbreviate, which keeps the message to a short excerpt around the error or at the tail of the
 * input. The animation helpers build AnimatorSets from caller-supplied animators and the reveal
 * state a RevealView exposes. Subclasses supply the abstract view methods, and translationY here
 * reads the child view's own offset.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;

import com.google.android.gms.common.Feature;
import com.google.android.gms.internal.firebase_auth_api.zzabz;

import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.Executor;

import kotlinx.serialization.json.internal.JsonDecodingException;
import kotlinx.serialization.json.internal.JsonEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class GeneralUtils implements TranslationProvider, AnimationHelper {
    /**
     * Five feature descriptors, each declared at version 1L; the array is public and static, so
     * its order is visible to every caller.
     */
    public static final Feature[] USAGE_FEATURES = {new Feature("usage_and_diagnostics_listener", 1L), new Feature("usage_and_diagnostics_consents", 1L), new Feature("usage_and_diagnostics_check_consents", 1L), new Feature("usage_and_diagnostics_settings_access", 1L), new Feature("el_capitan", 1L)};

    public static final int[] DIAGNOSTIC_CODES = {13, 15, 14};
    public static final Object LOCK = new Object();

    /**
     * Asks the resources which package owns a fixed resource ID. If that ID cannot be resolved,
     * Resources.NotFoundException is caught and the context's own package name is returned
     * instead.
     */
    public static String resolvePackageName(Context context) {
        Resources resources;
        try {
            resources = context.getResources();
            return resources.getResourcePackageName(2131951761);
        } catch (Resources.NotFoundException e) {
            return context.getPackageName();
        }
    }

    public static String stripKeystorePrefix(String s) {
        if (s.toLowerCase(Locale.US).startsWith("android-keystore://")) {
            return s.substring("android-keystore://".length());
        }
        Logger3.invalidArgument("key URI must start with android-keystore://");
        return null;
    }

    /**
     * The argument is a key length in bytes, so only 16 or 32 pass. The message reports bits
     * through i << 3; for example, 24 becomes "invalid key size 192". The checked
     * InvalidAlgorithmParameterException is caught and rethrown through sneakyThrow, so callers
     * need no throws clause.
     */
    public static void checkAesKeySize(int i) {
        try {
            if (i != 16 && i != 32) {
                throw new InvalidAlgorithmParameterException(String.format("invalid key size %d; only 128-bit and 256-bit AES keys are supported", Integer.valueOf(i << 3)));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * JSONObject.put replaces existing keys, and the two fixed fields are written last. If str is
     * "recaptchaVersion" or "clientType", the caller's str2 is overwritten by the constant.
     */
    public static void putRecaptchaParams(JSONObject jSONObject, String str, String str2) throws JSONException {
        jSONObject.put(str, str2);
        jSONObject.put("recaptchaVersion", "RECAPTCHA_ENTERPRISE");
        jSONObject.put("clientType", "CLIENT_TYPE_ANDROID");
    }

    /**
     * The eight coordinates go into the array in argument order, which QuadPoints receives as a
     * single float[].
     */
    public static final QuadPoints newQuad(float f, float f2, float f3, float f4, float f5, float f6, float f7, float f8) {
        return new QuadPoints(new float[]{f, f2, f3, f4, f5, f6, f7, f8});
    }

    /**
     * An offset of -1 tells abbreviate there is no error position, so output of 200 or more
     * characters is cut to "....." plus its last 60 characters.
     */
    public static final JsonEncodingException nonFiniteValueException(Number number, String str) {
        return new JsonEncodingException("Unexpected special floating-point value " + number + ". By default, non-finite floating point values are prohibited because they do not conform JSON specification. It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'\nCurrent output: " + abbreviate(-1, str));
    }

    public static final JsonEncodingException invalidMapKeyException(TypeDescriptor typeDescriptor) {
        return new JsonEncodingException("Value of type '" + typeDescriptor.getSerialName() + "' can't be used in JSON as a key in the map. It should have either primitive or enum kind, but its kind is '" + typeDescriptor.getKind() + "'.\nUse 'allowStructuredMapKeys = true' in 'Json {}' builder to convert such maps to [key1, value1, key2, value2,...] arrays.");
    }

    /**
     * A non-negative i adds "Unexpected JSON token at offset i: " in front and centres the excerpt
     * on i. For example, i = 5 with "Expected quote" yields "Unexpected JSON token at offset 5:
     * Expected quote\nJSON input: ...". A negative i leaves the bare message and a tail excerpt.
     */
    public static final JsonDecodingException unexpectedTokenException(String str, CharSequence charSequence, int i) {
        String str2;
        CharSequence abbreviated = abbreviate(i, charSequence);
        String concat = str + "\nJSON input: " + ((Object) abbreviated);
        if (i >= 0) {
            str2 = "Unexpected JSON token at offset " + i + ": ".concat(concat);
        } else {
            str2 = concat;
        }
        return new JsonDecodingException(str2);
    }

    /**
     * Shoelace formula over (x1,y1,x2,y2,x3,y3) held in fArr[0..5], so the array needs at least
     * six entries. The absolute value makes the winding order irrelevant. For (0,0),(4,0),(0,3)
     * the sum is 4*3 = 12, halved to an area of 6.
     */
    public static float triangleArea(float[] fArr) {
        float f = fArr[0];
        float f2 = fArr[1];
        float f3 = fArr[2];
        float f4 = fArr[3];
        float f5 = fArr[4];
        float f6 = fArr[5];
        float f7 = ((f3 * f6) + ((f2 * f5) + (f * f4)) - (f4 * f5) - (f2 * f3) - (f * f6)) * 0.5f;
        return f7 < 0.0f ? -f7 : f7;
    }

    /**
     * Plays two animators together: an ObjectAnimator that drives the view's RevealInfo toward the
     * target centre (f, f2) and radius f3, and the platform circular reveal. The platform reveal
     * grows from the view's current radius to f3, with the centre truncated to int. The current
     * RevealInfo must be non-null. Otherwise Logger3.illegalState is called, and null is returned
     * if that call comes back.
     */
    public static AnimatorSet createRevealAnimator(RevealView revealView, float f, float f2, float f3) {
        ObjectAnimator ofObject = ObjectAnimator.ofObject(revealView, RevealProperty.REVEAL_INFO, RevealEvaluator.REVEAL_INFO, new RevealInfo[]{new RevealInfo(f, f2, f3)});
        RevealInfo revealInfo = revealView.getRevealInfo();
        if (revealInfo != null) {
            float f4 = revealInfo.radius;
            Animator createCircularReveal = ViewAnimationUtils.createCircularReveal((View) revealView, (int) f, (int) f2, f4, f3);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(ofObject, createCircularReveal);
            return animatorSet;
        }
        Logger3.illegalState("Caller must set a non-null RevealInfo before calling this.");
        return null;
    }

    /**
     * Z component of the 2D cross product (f, f2) x (f3, f4). For example, (1,0) x (0,1) = 1*1 -
     * 0*0 = 1, and the sign flips when the operands are swapped.
     */
    public static float crossProduct(float f, float f2, float f3, float f4) {
        return (f * f4) - (f2 * f3);
    }

    public static final long currentThreadId() {
        return Thread.currentThread().getId();
    }

    /**
     * Climbs from the anchor's link to the parent's outer link for as long as a parent exists and
     * has a non-null outer link. It then reads the anchor from that link's state holder. Each
     * getClass() call dereferences its value, so a null there throws NullPointerException. A
     * holder that is not an AnimationHolder throws ClassCastException.
     */
    public static final Anchor findOutermost(Anchor anchor) {
        Link link = anchor.node.link;
        while (true) {
            Link parent = link.parent();
            if ((parent != null ? parent.outer : null) == null) {
                break;
            }
            Link parent2 = link.parent();
            Link outer = parent2 != null ? parent2.outer : null;
            outer.getClass();
            Link parent3 = link.parent();
            parent3.getClass();
            link = parent3.outer;
            link.getClass();
        }
        Anchor result = ((AnimationHolder) link.state.holder).getAnchor();
        result.getClass();
        return result;
    }

    /**
     * position - 1 makes the reported offset point at the comma itself rather than at the
     * character after it.
     */
    public static final void failTrailingComma(JsonWriter jsonWriter, String str) {
        jsonWriter.fail("Trailing comma before the end of JSON ".concat(str), jsonWriter.position - 1, "Trailing commas are non-complaint JSON and not allowed by default. Use 'allowTrailingCommas = true' in 'Json {}' builder to support them.");
        throw null;
    }

    /**
     * API level 26 is Android 8.0 (Oreo).
     */
    public static boolean isAtLeastOreo() {
        return Build.VERSION.SDK_INT >= 26;
    }

    public static final void failNonFinite(JsonWriter jsonWriter, Number number) {
        JsonWriter.failWithDefaults(jsonWriter, "Unexpected special floating-point value " + number + ". By default, non-finite floating point values are prohibited because they do not conform JSON specification", 0, 2);
        throw null;
    }

    /**
     * Logs under the tag str with the exception message and the raw input, then returns a zzabz
     * that carries the original exception as its cause. Callers throw the returned value
     * themselves.
     */
    public static zzabz newParseException(Exception exception, String str, String str2) {
        String message = exception.getMessage();
        Log.e(str, "Failed to parse " + str + " for string [" + str2 + "] with exception: " + message);
        return new zzabz("Failed to parse " + str + " for string [" + str2 + "]", exception);
    }

    /**
     * The shared inline executor is returned unwrapped. Any other executor is wrapped in a
     * CallbackExecutor bound to the callback.
     */
    public static Executor wrapCallbackExecutor(Executor executor, Callback callback) {
        return executor == InlineExecutor.INSTANCE ? executor : new CallbackExecutor(executor, callback, 0);
    }

    /**
     * Text shorter than 200 characters is returned unchanged. With an offset, a window [i-30,
     * i+30) is clamped to the text, and "....." marks each side that was cut. For length 500 and i
     * = 100 the result is "....." + chars 70..129 + ".....". For i = 10 the window starts at 0
     * with no leading marker. With i = -1 the result is "....." followed by the last 60
     * characters.
     */
    public static final CharSequence abbreviate(int i, CharSequence charSequence) {
        if (charSequence.length() >= 200) {
            String ellipsis = ".....";
            if (i != -1) {
                int from = i - 30;
                int to = i + 30;
                String prefix = from <= 0 ? "" : ".....";
                String suffix = to >= charSequence.length() ? "" : ellipsis;
                StringBuilder builder = StringFormat.builder(prefix);
                if (from < 0) {
                    from = 0;
                }
                int length = charSequence.length();
                builder.append(charSequence.subSequence(from, to > length ? length : to).toString());
                builder.append(suffix);
                return builder.toString();
            }
            int start = charSequence.length() - 60;
            if (start > 0) {
                return "....." + charSequence.subSequence(start, charSequence.length()).toString();
            }
        }
        return charSequence;
    }

    /**
     * Finds the latest end time (startDelay + duration) among the animators. It then inserts a
     * ValueAnimator that animates 0 to 0 at index 0 with that duration, so the set runs at least
     * until the last child ends. For example, delay 100 + 200 and delay 0 + 250 give 300. The
     * caller's list is modified. An empty list yields a set holding only a zero-length animator.
     */
    public static void playTogetherDelayed(AnimatorSet animatorSet, ArrayList arrayList) {
        int size = arrayList.size();
        long j = 0;
        int i = 0;
        while (i < size) {
            Animator animator = (Animator) arrayList.get(i);
            long startDelay = animator.getStartDelay();
            j = Math.max(j, animator.getDuration() + startDelay);
            i++;
        }
        Animator ofInt = ValueAnimator.ofInt(0, 0);
        ofInt.setDuration(j);
        arrayList.add(0, ofInt);
        animatorSet.playTogether(arrayList);
    }

    /**
     * The parent ViewGroup is ignored; the value is the child's own translationY.
     */
    @Override
    public float translationY(ViewGroup viewGroup, View view) {
        return view.getTranslationY();
    }

    public abstract InputFilter[] filterInputs(InputFilter[] filters);

    public abstract View getChildAt(int i);

    public abstract boolean isEnabled();

    public abstract boolean isExpanded();

    public abstract void setActivated(boolean z);

    public abstract void setPressedState(boolean z);

    public abstract TransformationMethod wrapTransformation(TransformationMethod transformationMethod);

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so no check occurs and the original throwable, even
        // a checked one, propagates unchanged. The RuntimeException return type only lets callers
        // write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
