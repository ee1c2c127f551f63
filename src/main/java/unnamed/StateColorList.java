/*
 * Holds a list of color values that vary with view state, inflated from an XML selector resource,
 * plus optional specs for enabled, focused, activated and pressed. inflate opens the resource, and
 * parseItems turns each item element into a state set and color value added to a StateListBuilder,
 * whose build produces the list. copyToBuilder goes the other way, so a list can be changed and
 * rebuilt. A lookup picks the first state set that matches the view's state, falls back to the
 * first entry that matches the wildcard, then overlays any present per-state specs onto the chosen
 * color value.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.Xml;

import java.io.IOException;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParserException;

public final class StateColorList
implements StateListProvider {
    /**
     * Number of valid entries. Lookups read only the first stateCount slots of stateSpecs and
     * colors, even when the arrays are longer.
     */
    public final int stateCount;
    public final ColorStateValue defaultColor;
    /**
     * Parallel to colors: stateSpecs[i] is the state set that selects colors[i].
     */
    public final int[][] stateSpecs;
    public final ColorStateValue[] colors;
    /**
     * Optional per-state specs. When one is non-null, its value overrides the matching field of
     * the chosen color value.
     */
    public final StateSpec enabledSpec;
    public final StateSpec focusedSpec;
    public final StateSpec activatedSpec;
    public final StateSpec pressedSpec;

    /**
     * Shares the builder's arrays rather than copying them.
     */
    public StateColorList(StateListBuilder stateListBuilder) {
        this.stateCount = stateListBuilder.stateCount;
        this.defaultColor = stateListBuilder.defaultColor;
        this.stateSpecs = stateListBuilder.stateSpecs;
        this.colors = stateListBuilder.colors;
        this.enabledSpec = stateListBuilder.enabledSpec;
        this.focusedSpec = stateListBuilder.focusedSpec;
        this.activatedSpec = stateListBuilder.activatedSpec;
        this.pressedSpec = stateListBuilder.pressedSpec;
    }

    public static void parseItems(StateListBuilder stateListBuilder, Context context, XmlResourceParser parser, AttributeSet attributeSet, Resources.Theme theme) throws IOException, XmlPullParserException {
        // Items must sit exactly one level deeper than the selector tag; more deeply nested tags
        // are skipped.
        int innerDepth = parser.getDepth() + 1;
        while (true) {
            int type = parser.next();
            // In XmlPullParser, event 1 is END_DOCUMENT, so a truncated file simply ends parsing.
            if (type == 1) {
                return;
            }
            int depth = parser.getDepth();
            // An END_TAG (3) shallower than the items marks the selector's close.
            if (depth < innerDepth && type == 3) {
                break;
            }
            // Only START_TAG (2) events named item, at the item depth, are processed.
            if (type != 2 || depth > innerDepth || !parser.getName().equals("item")) continue;
            Resources resources = context.getResources();
            int[] attrs = StyleableIds.attrSet41;
            // With a theme, attributes are resolved through it so theme references work; without
            // one, they are read from resources directly.
            TypedArray typedArray = theme == null ? resources.obtainAttributes(attributeSet, attrs) : theme.obtainStyledAttributes(attributeSet, attrs, 0, 0);
            // Two resource ids from the styled attributes, each defaulting to 0, feed the color
            // value's builder.
            ColorStateValue colorStateValue = ColorStateValue.builderFromStyle(context, typedArray.getResourceId(0, 0), typedArray.getResourceId(1, 0)).build();
            // Recycled before the loop below, which reads the raw AttributeSet instead.
            typedArray.recycle();
            int attributeCount = attributeSet.getAttributeCount();
            int[] states = new int[attributeCount];
            // Counts the state entries written so far and becomes the trimmed length.
            int n5 = 0;
            // every other attribute becomes a state entry, negated when its value is false
            for (int n = 0; n < attributeCount; ++n) {
                int n6 = attributeSet.getAttributeNameResource(n);
                // Two fixed attribute ids are skipped and never become state entries.
                if (n6 == 2130970041 || n6 == 2130970052) continue;
                int n7 = n5 + 1;
                if (!attributeSet.getAttributeBooleanValue(n, false)) {
                    // Example: an attribute with id 100 and value false is stored as -100, which
                    // StateSet matching reads as requiring that state to be absent.
                    n6 = -n6;
                }
                states[n5] = n6;
                n5 = n7;
            }
            // Trims the array to the n5 entries written. An item with only skipped attributes gets
            // an empty state set, which matches any state.
            stateListBuilder.addState(StateSet.trimStateSet(states, n5), colorStateValue);
        }
    }

    /**
     * Returns null when the attribute holds no resource id or one whose type is not xml. Otherwise
     * it returns a built list, which may be empty.
     */
    public static StateColorList inflate(Context context, TypedArray typedArray, int n) {
        int resourceId = typedArray.getResourceId(n, 0);
        if (resourceId == 0 || !Objects.equals(context.getResources().getResourceTypeName(resourceId), "xml")) {
            return null;
        }
        StateListBuilder stateListBuilder = new StateListBuilder();
        stateListBuilder.reset();
        try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
            AttributeSet attributeSet = Xml.asAttributeSet(parser);
            int type;
            // Skips leading events until the first START_TAG (2) or END_DOCUMENT (1).
            do {
                type = parser.next();
            } while (type != 2 && type != 1);
            if (type != 2) {
                throw new XmlPullParserException("No start tag found");
            }
            // A root tag other than selector is ignored, leaving the builder empty.
            if (parser.getName().equals("selector")) {
                parseItems(stateListBuilder, context, parser, attributeSet, context.getTheme());
            }
        } catch (XmlPullParserException | IOException | Resources.NotFoundException e) {
            // A parse, I/O or missing-resource error resets the builder, so no half-filled state
            // is built.
            stateListBuilder.reset();
        }
        return stateListBuilder.build();
    }

    @Override
    public final ColorStateValue interpolate(float f) {
        return this.resolveDefault().interpolate(f);
    }

    @Override
    public final ColorStateValue getColorForStateSet(int[] stateSet) {
        // The first match wins, so entry order from the XML decides priority.
        int index = -1;
        for (int n3 = 0; n3 < this.stateCount; ++n3) {
            if (StateSet.stateSetMatches(this.stateSpecs[n3], stateSet)) {
                index = n3;
                break;
            }
        }
        if (index < 0) {
            // With no direct match, the first entry that matches the wildcard is used.
            int[] wildCard = StateSet.WILD_CARD;
            for (int n3 = 0; n3 < this.stateCount; ++n3) {
                if (StateSet.stateSetMatches(this.stateSpecs[n3], wildCard)) {
                    index = n3;
                    break;
                }
            }
        }
        ColorStateValue[] colorStateValues = this.colors;
        StateSpec stateSpec = this.pressedSpec;
        StateSpec stateSpec2 = this.activatedSpec;
        StateSpec stateSpec3 = this.focusedSpec;
        StateSpec stateSpec4 = this.enabledSpec;
        // Without any per-state spec the stored value is returned as is. Otherwise a copy made
        // through toBuilder gets each present spec's value for this state set. Example: with only
        // pressedSpec set, the result is the matched color with pressedValue replaced by
        // pressedSpec.forState(stateSet).
        if (stateSpec4 == null && stateSpec3 == null && stateSpec2 == null && stateSpec == null) {
            return colorStateValues[index];
        }
        ColorStateBuilder colorStateBuilder = colorStateValues[index].toBuilder();
        if (stateSpec4 != null) {
            colorStateBuilder.enabledValue = stateSpec4.forState(stateSet);
        }
        if (stateSpec3 != null) {
            colorStateBuilder.focusedValue = stateSpec3.forState(stateSet);
        }
        if (stateSpec2 != null) {
            colorStateBuilder.activatedValue = stateSpec2.forState(stateSet);
        }
        if (stateSpec != null) {
            colorStateBuilder.pressedValue = stateSpec.forState(stateSet);
        }
        return colorStateBuilder.build();
    }

    @Override
    public final ColorStateValue[] getColors() {
        return this.colors;
    }

    @Override
    public final ColorStateValue getDefaultColor() {
        return this.resolveDefault();
    }

    @Override
    public final ColorStateValue getColorForSize(Dimension dimension) {
        return this.resolveDefault().getColorForSize(dimension);
    }

    @Override
    public final boolean isStateful() {
        StateSpec stateSpec;
        StateSpec stateSpec2;
        StateSpec stateSpec3;
        StateSpec stateSpec4;
        // Stateful when there is more than one entry or any present spec has more than one state;
        // a single entry with no varied specs never changes with state.
        return this.stateCount > 1 || (stateSpec4 = this.enabledSpec) != null && stateSpec4.stateCount > 1 || (stateSpec3 = this.focusedSpec) != null && stateSpec3.stateCount > 1 || (stateSpec2 = this.activatedSpec) != null && stateSpec2.stateCount > 1 || (stateSpec = this.pressedSpec) != null && stateSpec.stateCount > 1;
    }

    /**
     * Builds the default color the same way as a state lookup, but takes each spec's defaultValue
     * instead of a per-state value.
     */
    public final ColorStateValue resolveDefault() {
        ColorStateValue colorStateValue = this.defaultColor;
        StateSpec stateSpec = this.pressedSpec;
        StateSpec stateSpec2 = this.activatedSpec;
        StateSpec stateSpec3 = this.focusedSpec;
        StateSpec stateSpec4 = this.enabledSpec;
        if (stateSpec4 == null && stateSpec3 == null && stateSpec2 == null && stateSpec == null) {
            return colorStateValue;
        }
        ColorStateBuilder colorStateBuilder = colorStateValue.toBuilder();
        if (stateSpec4 != null) {
            colorStateBuilder.enabledValue = stateSpec4.defaultValue;
        }
        if (stateSpec3 != null) {
            colorStateBuilder.focusedValue = stateSpec3.defaultValue;
        }
        if (stateSpec2 != null) {
            colorStateBuilder.activatedValue = stateSpec2.defaultValue;
        }
        if (stateSpec != null) {
            colorStateBuilder.pressedValue = stateSpec.defaultValue;
        }
        return colorStateBuilder.build();
    }

    /**
     * The new arrays keep the same capacity, but only the first stateCount entries are copied and
     * the rest stay null. The int arrays, color values and specs themselves are shared, not
     * cloned.
     */
    public final StateListBuilder copyToBuilder() {
        StateListBuilder stateListBuilder = new StateListBuilder();
        stateListBuilder.stateCount = this.stateCount;
        stateListBuilder.defaultColor = this.defaultColor;
        int[][] specs = this.stateSpecs;
        stateListBuilder.stateSpecs = new int[specs.length][];
        stateListBuilder.colors = new ColorStateValue[this.colors.length];
        System.arraycopy(specs, 0, stateListBuilder.stateSpecs, 0, stateListBuilder.stateCount);
        ColorStateValue[] colorStateValues = this.colors;
        System.arraycopy(colorStateValues, 0, stateListBuilder.colors, 0, stateListBuilder.stateCount);
        stateListBuilder.enabledSpec = this.enabledSpec;
        stateListBuilder.focusedSpec = this.focusedSpec;
        stateListBuilder.activatedSpec = this.activatedSpec;
        stateListBuilder.pressedSpec = this.pressedSpec;
        return stateListBuilder;
    }
}
