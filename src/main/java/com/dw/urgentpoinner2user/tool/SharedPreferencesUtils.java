/*
 * Stores Java-serialized objects as Base64 strings in one private preferences file and reads them
 * back. saveObject and readObject must use the same Base64 flags and key. Any failure is only
 * logged, so readObject returns null both for a missing key and for a value that can't be read
 * back.
 */
package com.dw.urgentpoinner2user.tool;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 以Base64保存可序列化对象，null表示删除
 */
public class SharedPreferencesUtils {

    /**
     * Every key handled by these helpers lives in this one file.
     */
    private static final String NAME = "app_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void saveObject(Context context, String key, Object object) {
        if (object == null) {
            sp(context).edit().remove(key).apply();
            return;
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            // The object must be serializable; otherwise the exception is logged, nothing is
            // written, and any earlier value under the key stays.
            oos.writeObject(object);
            oos.close();
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background.
            sp(context).edit().putString(key, Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (Exception e) {
            MLog.e(SharedPreferencesUtils.class, "saveObject " + key + ": " + e);
        }
    }

    public static Object readObject(Context context, String key) {
        String value = sp(context).getString(key, null);
        if (value == null) {
            return null;
        }
        try {
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.NO_WRAP)));
            Object object = ois.readObject();
            ois.close();
            return object;
        } catch (Exception e) {
            MLog.e(SharedPreferencesUtils.class, "readObject " + key + ": " + e);
            return null;
        }
    }
}
