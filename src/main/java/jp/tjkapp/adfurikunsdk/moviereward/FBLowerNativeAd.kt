/*
 * Wraps an Audience Network NativeAd in a self-built white RelativeLayout, with the MediaView and
 * optional AdChoices icon on top and a bottom strip of icon, title, body and call-to-action.
 * load() starts a request, and NativeAdEventListener stores the loaded ad in mNativeAd when
 * onAdLoaded arrives. Only then can setup() run. setup() rebuilds the layout, registers the
 * clickable views and sizes everything through changeNativeAdViewSize(). Two forwarder classes
 * pass ad events and MediaView events on to the FBLower listeners set by the caller. release()
 * drops every reference, so a new load() is needed afterwards.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.facebook.ads.Ad
import com.facebook.ads.AdChoicesView
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.MediaView
import com.facebook.ads.MediaViewListener
import com.facebook.ads.NativeAd

class FBLowerNativeAd {

    /**
     * Holds only an ad that has reached onAdLoaded, never one that is still loading; isLoaded(),
     * setup() and the registration methods all act on it.
     */
    private var mNativeAd: NativeAd? = null
    /**
     * Replaced with a fresh layout on every setup(), so any reference taken from getNativeAdView()
     * before that call points to a detached, empty layout.
     */
    private var rootLayout: RelativeLayout? = null
    /**
     * Created once per load() and reused across setup() calls, being detached from its old parent
     * and re-added each time.
     */
    private var mediaView: MediaView? = null

    private var adListener: AdListener? = null
    private var mediaViewEventListener: MediaViewListener? = null

    private var mFBLowerNativeAdListener: FBLowerNativeAdListener? = null
    private var mFBLowerMediaViewListener: FBLowerMediaViewListener? = null

    /**
     * Compares the box with 16:9. For example, 1280x720 gives (1280/720)/(16/9) = 1.0, and
     * 720x1280 gives 0.5625/1.778 ≈ 0.316. A zero or negative side falls back to 1, so the bottom
     * strip keeps its base size.
     */
    private fun calculateAspectRatio(width: Int, height: Int): Float {
        // 16:9を基準とした縦横比の比率
        return if (width > 0 && height > 0) {
            (width.toFloat() / height) / (16f / 9f)
        } else {
            1f
        }
    }

    /**
     * Converts dp to px using the display density; at density 2.0, 4 dp becomes 8 px. Callers
     * truncate with toInt() when they set margins and padding.
     */
    private fun dpToPx(context: Context, dp: Int): Float {
        return dp * context.resources.displayMetrics.density
    }

    /**
     * Creates the forwarder once and reuses it, so every NativeAd created by load() reports to
     * this instance. After release() clears it, the next call makes a new one.
     */
    private fun getAdListener(): AdListener? {
        if (adListener == null) {
            adListener = NativeAdEventListener(this)
        }
        return adListener
    }

    /**
     * Clears and detaches the previous root, then frees the MediaView from whichever wrapper held
     * it. Android throws if a view that still has a parent is added again, and
     * addMediaViewAndChoices adds it once more.
     */
    private fun resetContainer(context: Context?) {
        if (context == null) {
            return
        }

        rootLayout?.run {
            val oldLayout = this

            // 不要なViewをあらかじめ削除
            removeAllViews()

            // 親が存在する場合は、ビューを親から外す
            (parent as? ViewGroup)?.run {
                removeView(oldLayout)
            }
        }
        (mediaView?.parent as? ViewGroup)?.removeView(mediaView)

        // Creates a new root rather than reusing the old one, so the caller must add the result of
        // getNativeAdView() to the screen again after each setup().
        rootLayout = RelativeLayout(context)
        rootLayout?.setBackgroundColor(Color.WHITE)
    }

    /**
     * Builds a wrapper holding the MediaView, which is bound to the ad, and the AdChoices icon
     * pinned top-right when the ad supplies one. Sizes are left for layoutMediaView, which runs
     * later from changeNativeAdViewSize.
     */
    private fun addMediaViewAndChoices(context: Context?, nativeAd: NativeAd) {
        if (context == null) {
            return
        }

        val imageAndChoicesView = RelativeLayout(context)
        mediaView?.run {
            val mediaView = this

            // setNativeAdメソッドを使ってNativeAdとアタッチ（紐づけ）する。
            mediaView.setNativeAd(nativeAd)

            imageAndChoicesView.addView(mediaView)
        }

        if (nativeAd.adChoicesIcon != null) {
            // Add the AdChoices icon
            AdChoicesView(context, nativeAd, true).run {
                val adChoicesView = this
                adChoicesView.id = VIEW_ID_AD_CHOICES
                val adChoicesViewParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                adChoicesViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                adChoicesViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                adChoicesViewParams.rightMargin = dpToPx(context, 4).toInt()
                adChoicesView.layoutParams = adChoicesViewParams
                imageAndChoicesView.addView(adChoicesView)
            }
        }

        // An empty wrapper is dropped, which happens when there is no MediaView and no AdChoices
        // icon.
        if (imageAndChoicesView.childCount > 0) {
            rootLayout?.addView(imageAndChoicesView)
        }
    }

    /**
     * Gives the MediaView the full width and 80% of the height, and makes the AdChoices icon a
     * square 14% of that. For 1280x720 the MediaView is 1280x576 and the icon is 80x80. It is
     * called with the root, and findViewById searches all descendants, so it still finds the icon
     * inside the nested wrapper.
     */
    private fun layoutMediaView(imageAndChoicesView: RelativeLayout, width: Int, height: Int) {
        val mediaViewHeight = (height * 0.8).toInt()

        mediaView?.apply {
            val mediaViewParams = RelativeLayout.LayoutParams(width, mediaViewHeight)
            mediaViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            layoutParams = mediaViewParams
        }

        (imageAndChoicesView.findViewById(VIEW_ID_AD_CHOICES) as? AdChoicesView)?.run {
            val adChoicesSize = (mediaViewHeight * 0.14).toInt()
            val adChoicesViewParams = layoutParams
            adChoicesViewParams.width = adChoicesSize
            adChoicesViewParams.height = adChoicesSize
            layoutParams = adChoicesViewParams
        }
    }

    /**
     * Created lazily, like getAdListener(), so that createMediaView can attach one shared
     * forwarder to each new MediaView.
     */
    private fun getMediaViewListener(): MediaViewListener? {
        if (mediaViewEventListener == null) {
            mediaViewEventListener = MediaViewForwarder(this)
        }
        return mediaViewEventListener
    }

    /**
     * With a null context no MediaView is made, and the later steps skip it through their
     * null-safe calls.
     */
    private fun createMediaView(context: Context?) {
        if (context == null) {
            return
        }

        mediaView = MediaView(context)
        mediaView?.run {
            id = VIEW_ID_MEDIA_VIEW
            setListener(getMediaViewListener())
        }
    }

    /**
     * Builds the bottom strip: an ad icon on the left, a call-to-action on the right, and a
     * title/body column between them. The column is placed through RIGHT_OF and LEFT_OF rules that
     * point at the view ids. Heights and text sizes are set later in resizeViews, which finds
     * these views by the same ids.
     */
    private fun addAdContentViews(context: Context?, nativeAd: NativeAd) {
        if (context == null) {
            return
        }

        val adContentsLayout = RelativeLayout(context)
        adContentsLayout.id = VIEW_ID_AD_CONTENTS
        RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT).run {
            // adListは下部に固定
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            adContentsLayout.layoutParams = this
        }

        if (nativeAd.adIcon != null) {
            // Add the Ad icon
            ImageView(context).run {
                val adIconView = this
                NativeAd.downloadAndDisplayImage(nativeAd.adIcon, adIconView)
                adIconView.id = VIEW_ID_AD_ICON
                val adIconViewParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                adIconViewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                adIconViewParams.addRule(RelativeLayout.CENTER_VERTICAL)
                adIconViewParams.leftMargin = dpToPx(context, 4).toInt()
                adIconView.layoutParams = adIconViewParams
                adContentsLayout.addView(this)
            }
        }

        nativeAd.adCallToAction?.run {
            val adCallToAction = this
            TextView(context).run {
                val adCallToActionTextView = this
                adCallToActionTextView.id = VIEW_ID_AD_CALL_TO_ACTION_TEXT
                adCallToActionTextView.text = adCallToAction
                adCallToActionTextView.gravity = Gravity.CENTER
                adCallToActionTextView.setTextColor(Color.WHITE)

                val background = GradientDrawable()
                background.cornerRadius = dpToPx(context, 5)
                // Each part of the strip is added only when the ad supplies its value, so any of
                // them may be missing.
                background.setColor(Color.parseColor("#4286F4"))
                adCallToActionTextView.setBackgroundDrawable(background)

                val padding = dpToPx(context, 4).toInt()
                adCallToActionTextView.setPadding(padding, 0, padding, 0)

                val adCallToActionTextViewParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                adCallToActionTextViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                adCallToActionTextViewParams.addRule(RelativeLayout.CENTER_VERTICAL)
                adCallToActionTextViewParams.rightMargin = dpToPx(context, 4).toInt()
                adCallToActionTextView.layoutParams = adCallToActionTextViewParams

                adContentsLayout.addView(adCallToActionTextView)
            }
        }

        LinearLayout(context).apply {
            this.orientation = LinearLayout.VERTICAL
            this.gravity = Gravity.CENTER_VERTICAL
            val adTextLayoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            adTextLayoutParams.addRule(RelativeLayout.RIGHT_OF, VIEW_ID_AD_ICON)
            adTextLayoutParams.addRule(RelativeLayout.LEFT_OF, VIEW_ID_AD_CALL_TO_ACTION_TEXT)
            adTextLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
            adTextLayoutParams.leftMargin = dpToPx(context, 4).toInt()
            adTextLayoutParams.rightMargin = dpToPx(context, 4).toInt()
            this.layoutParams = adTextLayoutParams

            nativeAd.adTitle?.run {
                val adTitleTextView = TextView(context)
                adTitleTextView.id = VIEW_ID_AD_TITLE_TEXT
                adTitleTextView.text = this
                adTitleTextView.typeface = Typeface.DEFAULT_BOLD
                adTitleTextView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)

                this@apply.addView(adTitleTextView)
            }

            nativeAd.adBody?.run {
                val adBodyTextView = TextView(context)
                adBodyTextView.id = VIEW_ID_AD_BODY_TEXT
                adBodyTextView.text = this
                adBodyTextView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)

                this@apply.addView(adBodyTextView)
            }

        }.run {
            val linearLayout = this

            if (linearLayout.childCount > 0) {
                adContentsLayout.addView(linearLayout)
            }
        }

        // If the ad has no icon, call-to-action, title or body, the strip is left out entirely.
        if (adContentsLayout.childCount > 0) {
            rootLayout?.addView(adContentsLayout)
        }

    }

    /**
     * Scales the bottom strip from the box height, adjusted by calculateAspectRatio. For 1280x720
     * the strip is 720×0.2×1.0 = 144 px. The icon is set to 115 px square, the call-to-action to
     * 115 px high with 43.2 px text, the title to 57.6 px text and the body to 28.8 px text. Each
     * view is looked up by id, and a missing one is skipped.
     */
    private fun resizeViews(fullView: RelativeLayout, width: Int, height: Int) {
        val adListHeight = height * 0.2 * calculateAspectRatio(width, height)

        (fullView.findViewById(VIEW_ID_AD_CONTENTS) as? RelativeLayout)?.apply {
            val adContentsLayoutParams = layoutParams
            adContentsLayoutParams.height = adListHeight.toInt()
            layoutParams = adContentsLayoutParams
        }

        (fullView.findViewById(VIEW_ID_AD_ICON) as? ImageView)?.apply {
            val adIconViewParams = layoutParams
            adIconViewParams.height = (adListHeight * 0.8).toInt()
            adIconViewParams.width = adIconViewParams.height
        }

        (fullView.findViewById(VIEW_ID_AD_CALL_TO_ACTION_TEXT) as? TextView)?.apply {
            layoutParams.height = (adListHeight * 0.8).toInt()
            setTextSize(TypedValue.COMPLEX_UNIT_PX, (adListHeight * 0.3).toFloat())
        }

        (fullView.findViewById(VIEW_ID_AD_TITLE_TEXT) as? TextView)?.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, (adListHeight * 0.4).toFloat())
        }

        (fullView.findViewById(VIEW_ID_AD_BODY_TEXT) as? TextView)?.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, (adListHeight * 0.2).toFloat())
        }
    }

    /**
     * Changes the existing layout params in place, so it expects them to be set already, as
     * layoutMediaView does during setup().
     */
    fun changeMediaViewSize(width: Int, height: Int) {
        // MediaViewのサイズ変更
        mediaView?.apply {
            layoutParams.width = width
            layoutParams.height = height
        }
    }

    /**
     * Sets the root to a fixed size centered in a FrameLayout, then recomputes the media area and
     * the bottom strip from the same width and height. It does nothing until setup() has created
     * the root.
     */
    fun changeNativeAdViewSize(width: Int, height: Int) {
        // 自分のサイズ変更
        rootLayout?.run {
            setLayoutParams(FrameLayout.LayoutParams(width, height, Gravity.CENTER))

            layoutMediaView(this, width, height)
            resizeViews(this, width, height)
        }
    }

    fun getMediaView(): MediaView? {
        return mediaView
    }

    fun getNativeAd(): NativeAd? {
        return mNativeAd
    }

    fun getNativeAdView(): View? {
        // NativeAdを画面に表示する際にこのViewを追加する
        return rootLayout
    }

    fun isLoaded(): Boolean {
        // Stays false from load() until the load callback fires, and stays false after release().
        return mNativeAd?.isAdLoaded ?: false
    }

    /**
     * Destroys the current ad first, so isLoaded() returns false until the new ad's onAdLoaded
     * stores it. The NativeAd built below is not kept here; it is kept only when it arrives
     * through NativeAdEventListener.onAdLoaded. MediaCacheFlag.ALL asks the SDK to cache the ad's
     * media as part of the load.
     */
    fun load(context: Context?, placementId: String) {
        mNativeAd?.destroy()
        mNativeAd = null

        // MediaViewを生成
        createMediaView(context)

        // NativeAdインスタンス生成
        NativeAd(context, placementId).apply {
            setAdListener(getAdListener())
            loadAd(NativeAd.MediaCacheFlag.ALL)
        }
    }

    fun registerViewForInteraction(view: View) {
        mNativeAd?.registerViewForInteraction(view)
    }

    fun registerViewForInteraction(view: View, clickableViews: List<View>?) {
        mNativeAd?.registerViewForInteraction(view, clickableViews)
    }

    /**
     * Unregisters and destroys the ad, then clears every view and listener reference. The root is
     * not detached here, so whoever added it to the screen still holds it.
     */
    fun release() {
        mNativeAd?.unregisterView()
        mNativeAd?.destroy()
        mNativeAd = null
        rootLayout = null
        mediaView = null
        adListener = null
        mediaViewEventListener = null
        mFBLowerNativeAdListener = null
        mFBLowerMediaViewListener = null
    }

    fun setMediaViewListener(listener: FBLowerMediaViewListener?) {
        mFBLowerMediaViewListener = listener
    }

    fun setNativeAdListener(listener: FBLowerNativeAdListener?) {
        mFBLowerNativeAdListener = listener
    }

    /**
     * Has no effect without a context or before an ad has loaded. Registration is undone first,
     * because a repeated call replaces the root that was registered before. The layout is then
     * rebuilt and re-registered with the call-to-action plus the caller's views. Sizing runs last,
     * since resizeViews and layoutMediaView need the views that the earlier steps created.
     */
    fun setup(context: Context?, width: Int, height: Int, _clickableViews: ArrayList<View>?) {
        if (context == null) {
            return
        }

        mNativeAd?.run {
            val nativeAd = this

            // setup前にレイアウトを初期化しておくために以前にこのメソッドが呼ばれたことがある場合の登録を解除
            nativeAd.unregisterView()

            // 以前のレイアウトを初期化
            resetContainer(context)

            // MediaViewを追加（表示上可能な場合はAdChoicesも追加）
            addMediaViewAndChoices(context, nativeAd)

            // CallToAction, タイトル, 本文を追加
            addAdContentViews(context, nativeAd)

            // Viewの登録
            rootLayout?.run {
                // The root itself is passed as the ad view, and this list narrows which views
                // accept clicks. The call-to-action is included only if it was created.
                val clickable = ArrayList<View>()

                // 操作を受け付けるView
                // CallToActionのView（任意）
                findViewById<View>(VIEW_ID_AD_CALL_TO_ACTION_TEXT)?.run { clickable.add(this) }

                // 自由に登録できるView
                _clickableViews?.forEach {
                    clickable.add(it)
                }

                // Viewの登録
                nativeAd.registerViewForInteraction(this, clickable)
            }

            // サイズ調整
            changeNativeAdViewSize(width, height)
        }
    }

    /**
     * A nested class, but it still reaches the outer instance's private fields. onAdLoaded keeps
     * the result only if it is a NativeAd, and then forwards the event. All other events go
     * straight to the caller's listener, if there is one.
     */
    class NativeAdEventListener(private val ad: FBLowerNativeAd) : AdListener {

        override fun onError(nativeAd: Ad?, adError: AdError?) {
            ad.mFBLowerNativeAdListener?.onError(nativeAd, adError)
        }

        override fun onAdLoaded(nativeAd: Ad?) {
            (nativeAd as? NativeAd)?.let { ad.mNativeAd = it }
            ad.mFBLowerNativeAdListener?.onAdLoaded(nativeAd)
        }

        override fun onAdClicked(nativeAd: Ad?) {
            ad.mFBLowerNativeAdListener?.onAdClicked(nativeAd)
        }

        override fun onLoggingImpression(nativeAd: Ad?) {
            ad.mFBLowerNativeAdListener?.onLoggingImpression(nativeAd)
        }
    }

    /**
     * Passes each MediaView event on unchanged to mFBLowerMediaViewListener, and drops the event
     * when no listener is set.
     */
    class MediaViewForwarder(private val ad: FBLowerNativeAd) : MediaViewListener {

        override fun onComplete(mediaView: MediaView?) {
            ad.mFBLowerMediaViewListener?.onComplete(mediaView)
        }

        override fun onEnterFullscreen(mediaView: MediaView?) {
            ad.mFBLowerMediaViewListener?.onEnterFullscreen(mediaView)
        }

        override fun onExitFullscreen(mediaView: MediaView?) {
            ad.mFBLowerMediaViewListener?.onExitFullscreen(mediaView)
        }

        override fun onFullscreenBackground(mediaView: MediaView?) {
            ad.mFBLowerMediaViewListener?.onFullscreenBackground(mediaView)
        }

        override fun onFullscreenForeground(mediaView: MediaView?) {
            ad.mFBLowerMediaViewListener?.onFullscreenForeground(mediaView)
        }

        override fun onPause(mediaView: MediaView?) {
            ad.mFBLowerMediaViewListener?.onPause(mediaView)
        }

        override fun onPlay(mediaView: MediaView?) {
            ad.mFBLowerMediaViewListener?.onPlay(mediaView)
        }

        override fun onVolumeChange(mediaView: MediaView?, volume: Float) {
            ad.mFBLowerMediaViewListener?.onVolumeChange(mediaView, volume)
        }
    }

    /**
     * Fixed ids let the build, resize and registration steps find each view through findViewById.
     * The values must not clash with one another inside the root.
     */
    companion object {

        private const val VIEW_ID_AD_CHOICES = 105
        private const val VIEW_ID_MEDIA_VIEW = 101
        private const val VIEW_ID_AD_CONTENTS = 107
        private const val VIEW_ID_AD_ICON = 102
        private const val VIEW_ID_AD_TITLE_TEXT = 103
        private const val VIEW_ID_AD_BODY_TEXT = 104
        private const val VIEW_ID_AD_CALL_TO_ACTION_TEXT = 106
    }
}
