// Stand-in for the adfurikun mediation SDK, the host that loads the ad-network workers; it can't be had here.
// AdfurikunSdk: whether the app asked every ad network for test ads.
package jp.tjkapp.adfurikunsdk.moviereward;

public class AdfurikunSdk {
    public static boolean adNetworkTestMode;

    public static boolean isAdNetworkTestMode() {
        return adNetworkTestMode;
    }
}
