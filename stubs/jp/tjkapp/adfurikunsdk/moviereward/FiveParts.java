// Stand-in for the adfurikun mediation SDK, the host that loads the ad-network workers; it can't be had here.
// FiveParts: the parts of a loaded Five ad (the worker that loaded it and the Five ad itself).
package jp.tjkapp.adfurikunsdk.moviereward;

public class FiveParts {
    public final NativeAdWorker nativeAdWorker;
    public final LightAdWorker lightAdWorker;
    public final Object fiveAd;

    public FiveParts(NativeAdWorker nativeAdWorker, LightAdWorker lightAdWorker, Object fiveAd) {
        this.nativeAdWorker = nativeAdWorker;
        this.lightAdWorker = lightAdWorker;
        this.fiveAd = fiveAd;
    }
}
