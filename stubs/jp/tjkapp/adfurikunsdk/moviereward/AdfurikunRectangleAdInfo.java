// Stand-in for the adfurikun mediation SDK, the host that loads the ad-network workers; it can't be had here.
// AdfurikunRectangleAdInfo: the loaded-ad info of a rectangle slot.
package jp.tjkapp.adfurikunsdk.moviereward;

public class AdfurikunRectangleAdInfo extends AdfurikunNativeAdInfo {
    public AdfurikunRectangleAdInfo(NativeAdWorker worker, String adNetworkKey, String slotId, Object parts) {
        super(worker, adNetworkKey, slotId, parts);
    }
}
