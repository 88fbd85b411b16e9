/*
 * Parses one JSON text, whose root may be an object or an array, and answers typed queries by
 * path. Each getter calls navigatePath, which restarts from the root. Intermediate segments move a
 * cursor held in currentObject or currentArray, and the last segment puts the result in value. The
 * getter then converts that value or returns the caller's default. Problems are appended to one
 * error string as " ; "-prefixed entries, and getErrors reads them back. This cursor and error
 * state is shared by every call on the instance.
 */
package app.monitor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonPathReader {
    private JSONObject rootObject    = null;
    private JSONObject currentObject = null;
    private JSONArray  rootArray     = null;
    private JSONArray  currentArray  = null;
    /**
     * Holds the result of the last navigatePath call and is overwritten by the next one.
     */
    private Object value;
    private String errors;

    /**
     * errorFlag is a one-element array used as an output flag. outputError false lets callers try
     * a parse quietly.
     */
    private double parseDoubleOr(String number, double defaultValue, boolean outputError, int[] errorFlag) {
        double d;
        try {
            d = Double.parseDouble(number);
        } catch (NumberFormatException e) {
            if (outputError)
                errors += " ; invalid double " + quoteTruncated(number);
            if (errorFlag != null) errorFlag[0] = 1;
            d = defaultValue;
        }
        return d;
    }

    private int parseIntOr(String number, int defaultValue, boolean outputError, int[] errorFlag) {
        int i;
        try {
            i = Integer.parseInt(number);
        } catch (NumberFormatException e) {
            if (outputError)
                errors += " ; invalid integer " + quoteTruncated(number);
            if (errorFlag != null) errorFlag[0] = 1;
            i = defaultValue;
        }
        return i;
    }

    /**
     * If the cursor is on an object, this returns false and records no error. An index out of
     * range is caught and recorded.
     */
    private boolean selectFinalIndex(int index) {
        value = null;
        if (currentArray != null) {
            try {
                value = currentArray.get(index);
            } catch (JSONException e) {
            }
            if (value == null)
                errors += " ; invalid final array index " + index;
        }
        return (value != null);
    }

    /**
     * A missing key records no error. A JSON null is stored as the non-null JSONObject.NULL, so it
     * counts as found.
     */
    private boolean selectKey(String key) {
        value = null;
        if (currentObject != null) {
            try {
                value = currentObject.get(key);
            } catch (JSONException e) {
            }
        }
        return (value != null);
    }

    /**
     * Tries the element as an object first, then as an array. Whichever succeeds becomes the only
     * non-null cursor.
     */
    private boolean stepIntoIndex(int index) {
        boolean foundElement = false;
        if (null != currentArray) {
            try {
                currentObject = currentArray.getJSONObject(index);
                currentArray = null;
                foundElement = true;
            } catch (JSONException e) {
                try {
                    currentArray = currentArray.getJSONArray(index);
                    currentObject = null;
                    foundElement = true;
                } catch (JSONException ea) {
                    errors += " ; invalid array index " + index;
                }
            }
        }
        return foundElement;
    }

    // Path segments are separated by '/'; numeric segments index arrays, others are object keys
    private boolean navigatePath(String path) {
        // The root is parsed as both object and array, and at most one can succeed, so exactly one
        // cursor starts non-null.
        if ((rootObject == null) && (rootArray == null))
            return false;
        currentArray = rootArray;
        currentObject = rootObject;
        // An empty path returns the root itself as the value.
        value = (rootArray != null) ? rootArray : rootObject;
        if (!path.isEmpty()) {
            int index = -1;
            String[] keys = path.split("/");
            for (int i = 0; i < keys.length; i++) {
                // Numbers are parsed quietly, so ordinary key segments add no error. A negative
                // number such as "-1" is treated as a key. For "items/2/name", "items" steps into
                // a key, "2" steps into index 2, and "name" selects the final value.
                index = parseIntOr(keys[i], -1, false, null);
                if (i == keys.length - 1)
                {
                    return (index < 0) ? selectKey(keys[i]) : selectFinalIndex(index);
                }
                else if (((index < 0) && !stepIntoKey(keys[i])) || ((index >= 0) && !stepIntoIndex(index))) {
                    return false;
                }
            }
        }
        return true;
    }

    private boolean stepIntoKey(String key) {
        boolean foundElement = false;
        if (null != currentObject) {
            try {
                currentObject = currentObject.getJSONObject(key);
                currentArray = null;
                foundElement = true;
            } catch (JSONException e) {
                try {
                    currentArray = currentObject.getJSONArray(key);
                    currentObject = null;
                    foundElement = true;
                } catch (JSONException ea) {
                    errors += " ; invalid object filed " + quoteTruncated(key);
                }
            }
        }
        return foundElement;
    }

    /**
     * Caps the quoted text at 30 characters plus "...", so long input cannot flood the error
     * string.
     */
    private String quoteTruncated(String value) {
        if (value == null) return "<null>";
        if (value.length() > 30) value = value.substring(0, 30) + "...";
        return "\"" + value + "\"";
    }

    public double getDouble(String path, double defaultValue) {
        // A failed path returns the default without a message here; any message comes from
        // navigation.
        if (!navigatePath(path))
            return defaultValue;
        else if (value instanceof Boolean)
            return ((Boolean)value) ? 1.0 : 0.0;
        else if (value instanceof Number)
            return ((Number)value).doubleValue();
        else if (value instanceof String)
            return parseDoubleOr((String)value, defaultValue, true, null);
        // Reached for objects, arrays and JSON null.
        errors += " ; not a valid double object " + quoteTruncated(path);
        return defaultValue;
    }

    public int getInt(String path, int defaultValue) {
        if (!navigatePath(path))
            return defaultValue;
        else if (value instanceof Boolean)
            return ((Boolean)value) ? 1 : 0;
        else if (value instanceof Number)
            return ((Number) value).intValue();
        else if (value instanceof String)
            return (int)parseDoubleOr((String)value, defaultValue, true, null);
        errors += " ; not a valid integer object "+ quoteTruncated(path);
        return defaultValue;
    }

    public String getErrors() {
        // Removes the leading " ; " of the first entry. For example, " ; invalid array index 5"
        // becomes "invalid array index 5".
        return (errors.length() > 2) ? errors.substring(3) : errors;
    }

    public String getString(String path, String defaultValue) {
        // Any found value is converted with toString, so objects and arrays come back as JSON text
        // and JSON null comes back as "null".
        return navigatePath(path) ? value.toString() : defaultValue;
    }

    public boolean getBoolean(String path, boolean defaultValue) {
        if (!navigatePath(path))
            return defaultValue;
        else if (value instanceof Boolean)
            return (Boolean)value;
        else if (value instanceof Number) {
            // Numbers go through intValue, so 0.5 counts as false. The string "0.5" is parsed as a
            // double below and counts as true.
            return (((Number)value).intValue() == 0) ? false : true;
        }
        else if (value instanceof String) {
            String s = (String)value;
            if (s.equalsIgnoreCase("true"))
                return true;
            else if (s.equalsIgnoreCase("false"))
                return false;
            else {
                int[] errorFlag = { 0 };
                double d = parseDoubleOr(s, -1.0, false, errorFlag);
                if (errorFlag[0] == 0)
                    return ((d == 0.0) ? false : true);
            }
            errors += " ; not a valid boolean string " + quoteTruncated(s);
        } else
        errors += " ; not a valid boolean object " + quoteTruncated(path);
        return defaultValue;
    }

    public int getArrayLength(String path) {
        // Returns -1 both when the path is missing and when the value there is not an array.
        return (navigatePath(path) && (value instanceof JSONArray)) ? ((JSONArray)value).length() : -1;
    }

    /**
     * The load result is discarded, so a failure shows up only through getErrors.
     */
    public JsonPathReader(String jsonString) { load(jsonString); }

    /**
     * Resets all state, so one instance can be loaded again. The errors field is cleared first
     * because every other method appends to it.
     */
    public boolean load(String jsonString) {
        errors = "";
        currentArray = rootArray = null;
        currentObject = rootObject = null;
        try { rootObject = new JSONObject(jsonString); } catch (JSONException e) {}
        try { rootArray = new JSONArray(jsonString); } catch (JSONException e) {}
        if ((rootArray == null) && (rootObject == null)) {
            errors = " ; invalid input JSON string " + quoteTruncated(jsonString);
            return false;
        }
        return true;
    }
}
