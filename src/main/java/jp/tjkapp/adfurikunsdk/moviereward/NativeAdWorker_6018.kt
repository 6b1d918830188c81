/*
 * Adapts a native ad from the com.elvovia.ad SDK to the NativeAdWorker lifecycle, creating and
 * driving the ad only through reflection. initWorker reads app_id and slot_id from p() and
 * initializes the SDK if it is not initialized yet. preload then constructs the ad on the calling
 * thread, attaches the cached listener and starts an asynchronous load. Load results go to a() as
 * movie-native or rectangle info, playback events go to notifyMovieStart and notifyMovieFinish,
 * and errors go to sendLoadFail. destroy clears both the ad and the listener.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import android.content.Context
import android.view.View
import com.elvovia.ad.FiveAd
import com.elvovia.ad.FiveAdConfig
import com.elvovia.ad.FiveAdFormat
import com.elvovia.ad.FiveAdInterface
import com.elvovia.ad.FiveAdListener
import com.elvovia.ad.FiveAdState
import java.util.EnumSet

open class NativeAdWorker_6018: NativeAdWorker() {

    companion object

    /**
     * Filled by initWorker; a null or blank value makes preload return at once.
     */
    private var slotId: String? = null

    /**
     * Kept as Any and used only through reflection; it is null until preload creates an ad, and
     * again after destroy.
     */
    private var fiveAd: Any? = null
    /**
     * Calls getState by reflection on each use; a null ad, a failed lookup or a failed cast all
     * give NOT_LOADED.
     */
    private fun getAdState(): FiveAdState {
        return try {
            fiveAd?.let {
                it.javaClass.getMethod("getState").invoke(it) as FiveAdState
            } ?: FiveAdState.NOT_LOADED
        } catch(e: Exception) {
            FiveAdState.NOT_LOADED
        }
    }

    /**
     * Created lazily and shared by every ad that preload makes until destroy clears it.
     */
    private var listener: FiveAdListener? = null

    private fun getListener(): FiveAdListener {
        if (listener == null) {
            listener = object : FiveAdListener {

                override fun onFiveAdLoad(ad: FiveAdInterface) {
                    val slot = ad.slotId
                    LogUtil.debug("adfurikun", "${z()}: FiveAdListener.onFiveAdLoad slotId:$slot")

                    if (y()) {
                        // Wraps the load as movie native ad info when y() is true, otherwise as
                        // rectangle info; FiveParts gets this worker first, null second and fiveAd
                        // as read at callback time.
                        a(AdfurikunMovieNativeAdInfo(this@NativeAdWorker_6018, adNetworkKey, slot, FiveParts(this@NativeAdWorker_6018, null, fiveAd)))
                    } else {
                        a(AdfurikunRectangleAdInfo(this@NativeAdWorker_6018, adNetworkKey, slot, FiveParts(this@NativeAdWorker_6018, null, fiveAd)))
                    }
                }

                override fun onFiveAdStart(ad: FiveAdInterface) {
                    LogUtil.debug("adfurikun", "${z()}: FiveAdListener.onFiveAdStart: slotId:${ad.slotId}")

                    // Movie start and finish reach the base class only while o() returns false.
                    if (!o()) {
                        notifyMovieStart()
                    }
                }

                override fun onFiveAdViewThrough(ad: FiveAdInterface) {
                    LogUtil.debug("adfurikun", "${z()}: FiveAdListener.onFiveAdViewThrough")

                    if (!o()) {
                        notifyMovieFinish(true)
                    }
                }

                override fun onFiveAdImpressionImage(ad: FiveAdInterface) {
                    LogUtil.debug("adfurikun", "${z()}: FiveAdListener.onFiveAdImpressionImage")

                    // An image impression creates the viewable checker.
                    createViewableChecker()
                }

                override fun onFiveAdPause(ad: FiveAdInterface) {
                    LogUtil.debug("adfurikun", "${z()}: FiveAdListener.onFiveAdPause")
                }

                override fun onFiveAdResume(ad: FiveAdInterface) {
                    LogUtil.debug("adfurikun", "${z()}: FiveAdListener.onFiveAdResume")
                }

                override fun onFiveAdReplay(ad: FiveAdInterface) {
                    LogUtil.debug("adfurikun", "${z()}: FiveAdListener.onFiveAdReplay")

                    c(true)
                }

                override fun onFiveAdError(ad: FiveAdInterface, code: FiveAdListener.ErrorCode) {
                    LogUtil.debug("adfurikun", "${z()}: FiveAdListener.onFiveAdError slotId:${ad.slotId}, errorCode:$code")

                    // Errors are forwarded with the network key, a fixed 0 and the text form of
                    // the SDK error code.
                    sendLoadFail(adNetworkKey, 0, code.toString())
                }

                override fun onFiveAdClick(ad: FiveAdInterface) {
                    LogUtil.debug("adfurikun", "${z()}: FiveAdListener.onFiveAdClick")

                    notifyClick()
                }

                override fun onFiveAdClose(ad: FiveAdInterface) {
                    LogUtil.debug("adfurikun", "${z()}: FiveAdListener.onFiveAdClose")
                }

                override fun onFiveAdStall(ad: FiveAdInterface) {
                    LogUtil.debug("adfurikun", "${z()}: FiveAdListener.onFiveAdStall")
                }

                override fun onFiveAdRecover(ad: FiveAdInterface) {
                    LogUtil.debug("adfurikun", "${z()}: FiveAdListener.onFiveAdRecover")
                }
            }
        }
        return listener!!
    }

    override fun initWorker() {
        LogUtil.debug("adfurikun", "${z()}: init")

        // With no activity from h() the method does nothing; otherwise package_name goes to d()
        // even when app_id or slot_id is missing.
        h()?.let { activity ->
            val appId = p()?.getString("app_id")
            if (appId == null) {
                LogUtil.debug_e("adfurikun", "${z()}: init is failed. app_id is empty")
            } else {
                slotId = p()?.getString("slot_id")
                if (slotId.isNullOrBlank()) {
                    LogUtil.debug_e("adfurikun", "${z()}: init is failed. slot_id is empty")
                } else if (!FiveAd.isInitialized()) {
                    FiveAd.initialize(activity, FiveAdConfig(appId).apply {
                        this.formats = EnumSet.of(FiveAdFormat.VIDEO_REWARD, FiveAdFormat.W320_H180, FiveAdFormat.CUSTOM_LAYOUT)
                        // Test mode is on whenever the SDK-wide ad network test mode is on;
                        // otherwise mIsTestMode decides.
                        isTest = if (AdfurikunSdk.isAdNetworkTestMode()) true else mIsTestMode
                    })
                }
            }
            d(p()?.getString("package_name"))
        }
    }

    override fun preload() {
        h()?.let {
            // Returns with no notification when the SDK is uninitialized, slotId is null or blank,
            // or an ad is already loading or loaded; each getAdState call queries the ad again.
            if (!FiveAd.isInitialized() || slotId.isNullOrBlank() || getAdState() == FiveAdState.LOADING || getAdState() == FiveAdState.LOADED)
                return

            try {
                // The ad is built from the activity and slotId; fiveAd is set only after
                // loadAdAsync has been invoked, and a reflective failure is swallowed, leaving
                // fiveAd as it was.
                Class.forName("com.elvovia.ad.FiveAdNative")
                    .getConstructor(Context::class.java, String::class.java).newInstance(it, slotId)?.let {ad ->
                        ad.javaClass.getMethod("setListener", FiveAdListener::class.java).invoke(ad, getListener())
                        ad.javaClass.getMethod("loadAdAsync").invoke(ad)
                        fiveAd = ad
                    }
            } catch (_: Exception) { }
        }
    }

    override fun play() {}

    /**
     * Ready only in LOADED state; a reflective failure counts as not ready.
     */
    override fun isPrepared(): Boolean {
        val result = getAdState() == FiveAdState.LOADED
        LogUtil.debug("adfurikun", "${z()}: try isPrepared: $result")
        return result
    }

    override fun getNativeAdView(): View? = null

    override fun isEnable(): Boolean {
        return isEnable(adNetworkKey, "com.elvovia.ad.FiveAdNative")
    }

    override fun getAdNetworkKey(): String = "6018"
    override fun getAdNetworkName(): String = "Five Custom"
    override fun isProvideTestMode() = true

    override fun destroy() {
        super.destroy()
        fiveAd = null
        // With listener cleared, getListener builds a new instance for the next preload.
        listener = null
    }

    /**
     * Size changes have no effect on this worker.
     */
    override fun changeAdSize(width: Int, height: Int) {
    }
}
