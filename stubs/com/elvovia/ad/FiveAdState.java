// Stand-in for the Five ad SDK's public API (com.elvovia.ad), an ad service that can't be had here.
package com.elvovia.ad;

public enum FiveAdState {
    NOT_LOADED,
    LOADING,
    LOADED
}
