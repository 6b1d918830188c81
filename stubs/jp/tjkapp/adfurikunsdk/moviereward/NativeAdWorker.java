// Stand-in for the adfurikun mediation SDK, the host that loads the ad-network workers; it can't be had here.
// NativeAdWorker: a worker for native and rectangle slots, and the notifications it sends.
package jp.tjkapp.adfurikunsdk.moviereward;

import android.view.View;

public abstract class NativeAdWorker extends AdWorker {
    public abstract View getNativeAdView();

    public void a(AdfurikunNativeAdInfo info) {
        record("a", info);
    }

    public void notifyMovieStart() {
        record("notifyMovieStart");
    }

    public void notifyMovieFinish(boolean isCompleted) {
        record("notifyMovieFinish", isCompleted);
    }

    public void sendLoadFail(String adNetworkKey, int errorCode, String errorMessage) {
        record("sendLoadFail", adNetworkKey, errorCode, errorMessage);
    }
}
