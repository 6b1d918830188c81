// Stand-in for the Five ad SDK's public API (com.elvovia.ad), an ad service that can't be had here.
// FiveAdListener: what an ad tells its app while it loads and plays.
package com.elvovia.ad;

public interface FiveAdListener {
    enum ErrorCode {
        INVALID_STATE(5);

        private final int value;

        ErrorCode(int value) {
            this.value = value;
        }

        public int toInt() {
            return value;
        }
    }

    void onFiveAdLoad(FiveAdInterface ad);
    void onFiveAdError(FiveAdInterface ad, ErrorCode code);
    void onFiveAdClick(FiveAdInterface ad);
    void onFiveAdClose(FiveAdInterface ad);
    void onFiveAdStart(FiveAdInterface ad);
    void onFiveAdPause(FiveAdInterface ad);
    void onFiveAdResume(FiveAdInterface ad);
    void onFiveAdViewThrough(FiveAdInterface ad);
    void onFiveAdReplay(FiveAdInterface ad);
    void onFiveAdImpressionImage(FiveAdInterface ad);
    void onFiveAdStall(FiveAdInterface ad);
    void onFiveAdRecover(FiveAdInterface ad);
}
