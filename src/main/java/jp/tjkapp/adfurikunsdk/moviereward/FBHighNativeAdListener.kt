/*
 * Declares native ad callbacks for load, click, error, impression logging and media download.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import com.facebook.ads.Ad
import com.facebook.ads.AdError

interface FBHighNativeAdListener {
    fun onAdLoaded(ad: Ad?)
    fun onAdClicked(ad: Ad?)
    fun onError(ad: Ad?, adError: AdError?)
    fun onLoggingImpression(ad: Ad?)
    fun onMediaDownloaded(ad: Ad?)
}
