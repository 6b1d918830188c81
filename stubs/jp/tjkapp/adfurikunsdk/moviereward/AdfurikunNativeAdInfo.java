// Stand-in for the adfurikun mediation SDK, the host that loads the ad-network workers; it can't be had here.
// AdfurikunNativeAdInfo: what a worker hands the host for a loaded ad.
package jp.tjkapp.adfurikunsdk.moviereward;

public class AdfurikunNativeAdInfo {
    public final NativeAdWorker worker;
    public final String adNetworkKey;
    public final String slotId;
    public final Object parts;

    public AdfurikunNativeAdInfo(NativeAdWorker worker, String adNetworkKey, String slotId, Object parts) {
        this.worker = worker;
        this.adNetworkKey = adNetworkKey;
        this.slotId = slotId;
        this.parts = parts;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + adNetworkKey + ", " + slotId + ")";
    }
}
