// Stand-in for the adfurikun mediation SDK, the host that loads the ad-network workers; it can't be had here.
// AdWorker: what NativeAdWorker and LightAdWorker share. The host's init() hands a worker its
// Activity and options, then calls initWorker(); each notification is recorded in order in
// notified, where the host reads it.
package jp.tjkapp.adfurikunsdk.moviereward;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * init() stores the Activity, options and native flag for the one-letter getters, then calls
 * initWorker(). destroy() clears only the Activity, and options stay readable through p().
 * isEnable(key, className) checks only whether the class loads and never uses the key.
 */
public abstract class AdWorker {
    public static final class Notification {
        public final String name;
        public final Object[] args;

        Notification(String name, Object[] args) {
            this.name = name;
            this.args = args;
        }

        @Override
        public String toString() {
            return name + Arrays.toString(args);
        }
    }

    public final List<Notification> notified = new ArrayList<>();
    public boolean mIsTestMode;
    private Activity activity;
    private Bundle options;
    private boolean isNative;
    private boolean isReplaying;
    private String packageName;

    public void init(Activity activity, Bundle options, boolean isNative) {
        this.activity = activity;
        this.options = options;
        this.isNative = isNative;
        initWorker();
    }

    public abstract void initWorker();
    public abstract void preload();
    public abstract void play();
    public abstract boolean isPrepared();
    public abstract boolean isEnable();
    public abstract String getAdNetworkKey();
    public abstract String getAdNetworkName();
    public abstract boolean isProvideTestMode();
    public abstract void changeAdSize(int width, int height);

    public void destroy() {
        activity = null;
    }

    public Activity h() {
        return activity;
    }

    public Bundle p() {
        return options;
    }

    public boolean y() {
        return isNative;
    }

    public void c(boolean isReplaying) {
        this.isReplaying = isReplaying;
    }

    public boolean o() {
        return isReplaying;
    }

    public void d(String packageName) {
        this.packageName = packageName;
    }

    public String z() {
        return getAdNetworkName() + "(" + getAdNetworkKey() + ")";
    }

    public boolean isEnable(String adNetworkKey, String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public void notifyClick() {
        record("notifyClick");
    }

    public void createViewableChecker() {
        record("createViewableChecker");
    }

    void record(String name, Object... args) {
        notified.add(new Notification(name, args));
    }
}
