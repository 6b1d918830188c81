// Stand-in for the adfurikun mediation SDK, the host that loads the ad-network workers; it can't be had here.
// LogUtil: the host's log, written to android.util.Log.
package jp.tjkapp.adfurikunsdk.moviereward;

import android.util.Log;

public class LogUtil {
    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void debug_e(String tag, String message) {
        Log.e(tag, message);
    }
}
