/*
 * Holds one typed custom attribute read from XML. parseAttributes walks the styled attributes of
 * the parser's current element, keeps the last name and last value it sees, and stores one
 * CustomAttributeValue under that name in the caller's map. setValue routes a boxed value into the
 * field that matches valueType, so valueType must be set before it runs, as both parseAttributes
 * and the copy constructor do. Only the field for the chosen type is meaningful; the others keep
 * their defaults.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.TypedValue;
import android.util.Xml;

import java.util.HashMap;

public final class CustomAttributeValue {
    public int intValue;
    public float floatValue;
    public String stringValue;
    public boolean booleanValue;
    public int referenceValue;
    public boolean isMethod;
    public ValueType valueType;

    public CustomAttributeValue() {
    }
    /**
     * Copies only the type from the given attribute, then stores the new value. That value must
     * therefore be of the boxed Java type the copied type expects, and isMethod is reset to false.
     */
    public CustomAttributeValue(CustomAttributeValue kyAttribute, Object cyAnim) {
        isMethod = false;
        kyAttribute.getClass();
        valueType = kyAttribute.valueType;
        setValue(cyAnim);
    }

    public static void parseAttributes(Context context, XmlResourceParser xmlResourceParser, HashMap hashMap) {
        String string = null;
        // The TypedArray is recycled at the end of the method, after every read from it.
        TypedArray obtainedAttr = context.obtainStyledAttributes(Xml.asAttributeSet(xmlResourceParser), Styleable.CustomAttribute);
        int attrCountSelected = obtainedAttr.getIndexCount();
        boolean isMethod = false;
        Object value = null;
        ValueType valueType = null;
        for (int i3 = 0; i3 < attrCountSelected; i3++) {
            int index = obtainedAttr.getIndex(i3);
            if (index == Styleable.CustomAttribute_attributeName) {
                string = obtainedAttr.getString(index);
                if (string != null && string.length() > 0) {
                    // An attribute name gets its first letter upper-cased, e.g. "alpha" becomes
                    // "Alpha". A methodName is kept exactly as written.
                    string = Character.toUpperCase(string.charAt(0)) + string.substring(1);
                }
            } else if (index == Styleable.CustomAttribute_methodName) {
                string = obtainedAttr.getString(index);
                // Once a methodName is seen, isMethod stays true even if a later attributeName
                // replaces the name.
                isMethod = true;
            } else if (index == Styleable.CustomAttribute_customBoolean) {
                value = Boolean.valueOf(obtainedAttr.getBoolean(index, false));
                valueType = ValueType.BOOLEAN_TYPE;
            } else if (index == Styleable.CustomAttribute_customColorValue) {
                value = Integer.valueOf(obtainedAttr.getColor(index, 0));
                valueType = ValueType.COLOR_TYPE;
            } else if (index == Styleable.CustomAttribute_customColorDrawableValue) {
                value = Integer.valueOf(obtainedAttr.getColor(index, 0));
                valueType = ValueType.COLOR_DRAWABLE_TYPE;
            } else if (index == Styleable.CustomAttribute_customPixelDimension) {
                // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the dimension read here is multiplied
                // by the display density, e.g. 10 at density 2 becomes 20.
                value = Float.valueOf(TypedValue.applyDimension(1, obtainedAttr.getDimension(index, 0.0f), context.getResources().getDisplayMetrics()));
                valueType = ValueType.DIMENSION_TYPE;
            } else if (index == Styleable.CustomAttribute_customDimension) {
                value = Float.valueOf(obtainedAttr.getDimension(index, 0.0f));
                valueType = ValueType.DIMENSION_TYPE;
            } else if (index == Styleable.CustomAttribute_customFloatValue) {
                // A missing float falls back to NaN rather than 0.
                value = Float.valueOf(obtainedAttr.getFloat(index, Float.NaN));
                valueType = ValueType.FLOAT_TYPE;
            } else if (index == Styleable.CustomAttribute_customIntegerValue) {
                value = obtainedAttr.getInteger(index, -1);
                valueType = ValueType.INT_TYPE;
            } else if (index == Styleable.CustomAttribute_customStringValue) {
                value = obtainedAttr.getString(index);
                valueType = ValueType.STRING_TYPE;
            } else if (index == Styleable.CustomAttribute_customReference) {
                valueType = ValueType.REFERENCE_TYPE;
                // When the value is not a resource reference, getResourceId returns -1 and the raw
                // integer is read instead, which is still -1 if absent.
                int resId = obtainedAttr.getResourceId(index, -1);
                value = Integer.valueOf(resId);
                if (resId == -1) {
                    value = Integer.valueOf(obtainedAttr.getInt(index, -1));
                }
            }
        }
        // Nothing is added when either the name or the value is missing. An existing entry with
        // the same name is replaced.
        if (string != null && value != null) {
            CustomAttributeValue customAttribute = new CustomAttributeValue();
            customAttribute.valueType = valueType;
            customAttribute.isMethod = isMethod;
            customAttribute.setValue(value);
            hashMap.put(string, customAttribute);
        }
        obtainedAttr.recycle();
    }

    public final void setValue(Object value) {
        // Dispatches on the enum ordinal, so the case numbers depend on the declaration order in
        // ValueType. Ordinals 0 and 7 share intValue, 1 and 6 share floatValue, and 2 and 3 share
        // referenceValue; any other ordinal stores nothing. A value of the wrong boxed type throws
        // ClassCastException.
        switch (valueType.ordinal()) {
            case 0:
            case 7:
                intValue = ((Integer) value).intValue();
                return;
            case 1:
                floatValue = ((Float) value).floatValue();
                return;
            case 2:
            case 3:
                referenceValue = ((Integer) value).intValue();
                return;
            case 4:
                stringValue = (String) value;
                return;
            case 5:
                booleanValue = ((Boolean) value).booleanValue();
                return;
            case 6:
                floatValue = ((Float) value).floatValue();
                return;
            default:
                return;
        }
    }

}
