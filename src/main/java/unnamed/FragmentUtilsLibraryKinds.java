/*
 * Three unrelated static helpers. One applies a visibility state to a view, one maps an attribute
 * or unit name to an ordinal, and one turns an android.graphics.Matrix into an OpenGL matrix.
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

// Copies of library code once merged into FragmentUtils (androidx.fragment SpecialEffectsController, androidsvg SVG.Unit parsing, a media3 effect matrix helper); they reach library internals (excluded from the build).
public abstract class FragmentUtilsLibraryKinds {
	public static final void applyVisibility(View view, int visibility) {
		// Calling getClass throws NullPointerException for a null view before any work is done.
		view.getClass();
		// The ordinal picks the action. 0 detaches the view from its parent ViewGroup, and 1, 2
		// and 3 set VISIBLE, GONE and INVISIBLE; any other ordinal does nothing.
		switch (HelperMethods.ordinalOf(visibility)) {
			case 0:
				// A view whose parent is not a ViewGroup is left where it is.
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

	public static int getEnumOrdinalAt(Attributes attributes, int i) {
		// Returns the ordinal of the constant that EnumLookup maps the local name of attribute i
		// to.
		return EnumLookup.lookup(attributes.getLocalName(i)).ordinal();
	}

	public static float[] matrixToGl(TransformHolder t, long v) {
		Matrix glMatrix = t.getMatrix();
		float[] arr = new float[9];
		glMatrix.getValues(arr);
		float[] gl = new float[16];
		// The z row and column keep their identity value (gl[10] = 1), so the 2D transform leaves
		// depth unchanged.
		gl[10] = 1.0f;
		// Spread the 3x3 matrix into a 4x4 one, moving the last row and column to index 3
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				// For example, the translation terms arr[2] and arr[5] land at gl[3] and gl[7],
				// and arr[8] lands at gl[15].
				gl[(i == 2 ? 3 : i) * 4 + (j == 2 ? 3 : j)] = arr[i * 3 + j];
			}
		}
		// android.graphics.Matrix values are row-major while OpenGL expects column-major, so the
		// result is transposed. Afterwards the translation sits at indices 12 and 13.
		float[] transposed = new float[16];
		android.opengl.Matrix.transposeM(transposed, 0, gl, 0);
		return transposed;
	}

	/**
	 * Returns 6 for "mm" and 9 for "percent". A name that matches none of the checks logs a
	 * warning and returns 0. A null name is reported through Errors.nullPointer, and 0 is returned
	 * if that call comes back.
	 */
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
