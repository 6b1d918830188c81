// Stand-in for the adfurikun mediation SDK, the host that loads the ad-network workers; it can't be had here.
// AdfurikunMovieNativeAdInfo: the loaded-ad info of a native (movie) slot.
package jp.tjkapp.adfurikunsdk.moviereward;

public class AdfurikunMovieNativeAdInfo extends AdfurikunNativeAdInfo {
    public AdfurikunMovieNativeAdInfo(NativeAdWorker worker, String adNetworkKey, String slotId, Object parts) {
        super(worker, adNetworkKey, slotId, parts);
    }
}
