// Stand-in for the adfurikun mediation SDK, the host that loads the ad-network workers; it can't be had here.
// AdfurikunMovieError: why a load failed.
package jp.tjkapp.adfurikunsdk.moviereward;

public class AdfurikunMovieError {
    public enum MovieErrorType {
        PLAYER_ITEM_LOAD_FAILURE
    }

    public final MovieErrorType errorType;

    public AdfurikunMovieError(MovieErrorType errorType) {
        this.errorType = errorType;
    }
}
