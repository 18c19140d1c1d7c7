/*
 * of() builds a new wrapper each time, but the same name opens the same preferences file, so those
 * wrappers share their values. put picks the typed setter from the value's runtime class, and get
 * returns the stored object as it is.
 */
package app.store;

import android.content.Context;
import android.content.SharedPreferences;

import cn.lanrinix.common.application.CustomApplication;

/**
 * 按命名空间存取的简单值（SharedPreferences 文件，一个命名空间一个），值为文字、布尔或数字。
 */
public class ValueStore {

    private final SharedPreferences preferences;

    private ValueStore(String name) {
        preferences = CustomApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static ValueStore of(String name) {
        return new ValueStore(name);
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type is stored as its text, so a Double 1.5 comes back from get as the
            // String "1.5".
            editor.putString(key, value.toString());
        }
        // apply saves in the background and reports no failure.
        editor.apply();
    }

    /**
     * 没有存过时返回 defaultValue
     */
    public Object get(String key, Object defaultValue) {
        Object value = preferences.getAll().get(key);
        // A stored value is never null, so defaultValue answers only a missing key, and it is
        // returned without conversion.
        return value == null ? defaultValue : value;
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}
