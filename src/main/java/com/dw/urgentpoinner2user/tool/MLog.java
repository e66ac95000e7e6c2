/*
 * Forwards info, debug and error messages to android.util.Log, tagged with the caller class's
 * simple name, all behind one global on/off switch.
 */
package com.dw.urgentpoinner2user.tool;

import android.util.Log;

/**
 * Log处理
 */
public class MLog {

    /**
     * Public and mutable; setting it to false silences all three methods at once.
     */
    public static boolean logIsShow = true;

    public static void i(Class aClass, String log) {
        if (logIsShow) {
            Log.i(aClass.getSimpleName(), log);
        }
    }

    public static void d(Class aClass, String log) {
        if (logIsShow) {
            Log.d(aClass.getSimpleName(), log);
        }
    }

    public static void e(Class aClass, String log) {
        if (logIsShow) {
            Log.e(aClass.getSimpleName(), log);
        }
    }

}
