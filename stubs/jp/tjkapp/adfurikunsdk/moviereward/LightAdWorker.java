// Stand-in for the adfurikun mediation SDK, the host that loads the ad-network workers; it can't be had here.
// LightAdWorker: a lighter worker for native and rectangle slots, and the notifications it sends.
package jp.tjkapp.adfurikunsdk.moviereward;

import android.view.View;

public abstract class LightAdWorker extends AdWorker {
    public abstract View getAdView();

    public void resume() {
    }

    public void pause() {
    }

    public void notifyLoadSuccess(AdfurikunNativeAdInfo info) {
        record("notifyLoadSuccess", info);
    }

    public void notifyStart() {
        record("notifyStart");
    }

    public void d(boolean isCompleted) {
        record("d", isCompleted);
    }

    public void notifyLoadFail(AdfurikunMovieError error) {
        record("notifyLoadFail", error.errorType);
    }

    public void notifyLoadFail(AdfurikunMovieError error, int errorCode) {
        record("notifyLoadFail", error.errorType, errorCode);
    }

    public void startViewableChecker() {
        record("startViewableChecker");
    }

    public void stopViewableChecker() {
        record("stopViewableChecker");
    }
}
