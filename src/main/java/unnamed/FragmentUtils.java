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
	public static final void applyVisibility(View view, int visibility) {
		view.getClass();
		switch (HelperMethods.ordinalOf(visibility)) {
			case 0:
				ViewParent parent = view.getParent();
				ViewGroup container;
				if (parent instanceof ViewGroup) {
					container = (ViewGroup) parent;
				} else {
					container = null;
				}
				if (container != null) {
					if (FragmentManager.isLoggingEnabled(2)) {
						Log.v("FragmentManager", "SpecialEffectsController: Removing view " + view + " from container " + container);
					}
					container.removeView(view);
				}
				return;
			case 1:
				if (FragmentManager.isLoggingEnabled(2)) {
					Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to VISIBLE");
				}
				view.setVisibility(0);
				return;
			case 2:
				if (FragmentManager.isLoggingEnabled(2)) {
					Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to GONE");
				}
				view.setVisibility(8);
				return;
			case 3:
				if (FragmentManager.isLoggingEnabled(2)) {
					Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to INVISIBLE");
				}
				view.setVisibility(4);
				return;
		}
	}

	public static int combineFlags(int i, int i2, int i3, int i4) {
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

	public static int getEnumOrdinalAt(Attributes attributes, int i) {
		return EnumLookup.lookup(attributes.getLocalName(i)).ordinal();
	}

	public static View inflateView(ViewGroup viewGroup, int i, ViewGroup viewGroup2, boolean z) {
		return LayoutInflater.from(viewGroup.getContext()).inflate(i, viewGroup2, z);
	}

	public static float[] matrixToGl(TransformHolder t, long v) {
		Matrix glMatrix = t.getMatrix();
		float[] arr = new float[9];
		glMatrix.getValues(arr);
		float[] gl = new float[16];
		gl[10] = 1.0f;
		// Spread the 3x3 matrix into a 4x4 one, moving the last row and column to index 3
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				gl[(i == 2 ? 3 : i) * 4 + (j == 2 ? 3 : j)] = arr[i * 3 + j];
			}
		}
		float[] transposed = new float[16];
		android.opengl.Matrix.transposeM(transposed, 0, gl, 0);
		return transposed;
	}

	public static ClassCastException throwClassCast(Iterator it) {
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

	public static int parseUnit(String str) {
		if (str != null) {
			if (str.equals("")) {
				return 1;
			}
			if (str.equals("")) {
				return 2;
			}
			if (str.equals("")) {
				return 3;
			}
			if (str.equals("")) {
				return 4;
			}
			if (str.equals("")) {
				return 5;
			}
			if (str.equals("mm")) {
				return 6;
			}
			if (str.equals("")) {
				return 7;
			}
			if (str.equals("")) {
				return 8;
			}
			if (str.equals("percent")) {
				return 9;
			}
			ErrorLogger.warn("No enum constant com.caverock.androidsvg.SVG.Unit.".concat(str));
			return 0;
		}
		Errors.nullPointer("Name is null");
		return 0;
	}
}
