// Stand-in for the Five ad SDK's public API (com.elvovia.ad), an ad service that can't be had here.
// FiveAdNative: loads an ad for a slot and answers on the main looper, never inside loadAdAsync().
// Nothing here plays an ad: a test plays its events through the listener the app set.
package com.elvovia.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class FiveAdNative implements FiveAdInterface {
    private final String slotId;
    private FiveAdState state = FiveAdState.NOT_LOADED;
    public FiveAdListener listener;

    public FiveAdNative(Context context, String slotId) {
        this.slotId = slotId;
    }

    public void setListener(FiveAdListener listener) {
        this.listener = listener;
    }

    public void loadAdAsync() {
        state = FiveAdState.LOADING;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (FiveAd.isInitialized()) {
                state = FiveAdState.LOADED;
                listener.onFiveAdLoad(this);
            } else {
                state = FiveAdState.NOT_LOADED;
                listener.onFiveAdError(this, FiveAdListener.ErrorCode.INVALID_STATE);
            }
        });
    }

    public FiveAdState getState() {
        return state;
    }

    @Override
    public String getSlotId() {
        return slotId;
    }
}
