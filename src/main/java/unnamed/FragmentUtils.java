/*
 * Static helpers used around fragment operations: small tables that map 1-based int codes to
 * booleans, alpha values and names, a layout-inflation wrapper, and StringBuilder concatenation
 * shortcuts. shouldSkipOperation and alphaForState throw a NullPointerException through throw null
 * for unlisted codes, while the name methods return the text "null".
 */
package unnamed;

import android.graphics.Matrix;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.FragmentManager;

import java.util.Iterator;

import org.xml.sax.Attributes;

public abstract class FragmentUtils {
	public static int combineFlags(int i, int i2, int i3, int i4) {
		// Bit 128 is set in every result, whatever the inputs.
		return i | i2 | i3 | 128 | i4;
	}

	public static boolean shouldSkipOperation(int i) {
		switch (i) {
			case 1:
			case 2:
			case 3:
				return false;
			case 4:
			case 5:
				return true;
		}
		throw null;
	}

	public static boolean isOpeningTransition(int i, boolean z) {
		// Only the low three bits count. Code 4 always returns true, and code 3 returns true only
		// when z is true. For example, 12 has low bits 4 and returns true, while 11 has low bits 3
		// and depends on z.
		int i2 = i & 7;
		if (i2 == 4) {
			return true;
		}
		return z && i2 == 3;
	}

	public static float alphaForState(int i) {
		switch (i) {
			case 1:
				return 1.0f;
			case 2:
				return 0.0f;
		}
		throw null;
	}

	public static View inflateView(ViewGroup viewGroup, int i, ViewGroup viewGroup2, boolean z) {
		// The Context comes from viewGroup. When z is true the view is attached to viewGroup2 and
		// viewGroup2 is returned instead of the new view.
		return LayoutInflater.from(viewGroup.getContext()).inflate(i, viewGroup2, z);
	}

	public static ClassCastException throwClassCast(Iterator it) {
		// Advances the iterator and throws NullPointerException if the element is null. The
		// ClassCastException is returned for the caller to throw, not thrown here.
		it.next().getClass();
		return new ClassCastException();
	}

	public static String concatWithInt(String str, int i, String str2) {
		return new StringBuilder(str).append(i).append(str2).toString();
	}

	public static String concat3(String s, String s2, String s3) {
		return new StringBuilder(s).append(s2).append(s3).toString();
	}

	public static String concat5(String s, String s2, String s3, String s4, String s5) {
		return new StringBuilder(s).append(s2).append(s3).append(s4).append(s5).toString();
	}

	/**
	 * This helper and the next two append to the caller's builder, so the appended text stays in
	 * it after the call.
	 */
	public static String appendLongAndString(StringBuilder b, long l, String s) {
		b.append(l);
		b.append(s);
		return b.toString();
	}

	public static String appendStringAndChar(StringBuilder b, String s, char c) {
		b.append(s);
		b.append(c);
		return b.toString();
	}

	public static String append3(StringBuilder b, String s, String s2, String s3) {
		b.append(s);
		b.append(s2);
		b.append(s3);
		return b.toString();
	}

	public static StringBuilder newBuilderWithLong(long l, String str, String str2) {
		return new StringBuilder(str).append(l).append(str2);
	}

	public static StringBuilder newBuilder2(String s, String s2) {
		return new StringBuilder().append(s).append(s2);
	}

	public static String describeState(int i) {
		switch (i) {
			case 1:
				return "";
			case 2:
				return "";
			default:
				return "null";
		}
	}

	public static String visibilityName(int i) {
		switch (i) {
			case 1:
				return "REMOVED";
			case 2:
				return "VISIBLE";
			case 3:
				return "GONE";
			case 4:
				return "INVISIBLE";
			default:
				return "null";
		}
	}

	public static String operationStateName(int i) {
		switch (i) {
			case 1:
				return "NONE";
			case 2:
				return "ADDING";
			case 3:
				return "REMOVING";
			default:
				return "null";
		}
	}

}
