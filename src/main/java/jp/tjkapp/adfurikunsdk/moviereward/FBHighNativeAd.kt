/*
 * Wraps a Facebook Audience Network NativeAd and builds its own ad view: a white RelativeLayout
 * holding the media view with an AdChoices badge, plus a bottom bar with icon, advertiser name,
 * body text and a call-to-action button. The expected order is load(), then wait for the forwarded
 * onAdLoaded, then setup() to build and register the views and size them, and later
 * changeNativeAdViewSize() or changeMediaViewSize() to resize. Sizing is driven by a target width
 * and height: the bar takes a fifth of the height, scaled by aspectRatio, and every child is sized
 * from that. SDK events reach the caller's FBHighNativeAdListener and FBHighMediaViewListener
 * through two inner forwarder classes.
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
import com.facebook.ads.AdIconView
import com.facebook.ads.DefaultMediaViewVideoRenderer
import com.facebook.ads.MediaView
import com.facebook.ads.MediaViewListener
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdListener

class FBHighNativeAd {

    companion object {
        /**
         * View ids assigned to the generated views so the resize methods can find them again with
         * findViewById on the container. They only need to be unique inside that container.
         */
        private const val MEDIA_VIEW_ID: Int = 101
        private const val ICON_VIEW_ID: Int = 102
        private const val ADVERTISER_ID: Int = 103
        private const val DESCRIPTION_ID: Int = 104
        private const val AD_CHOICE_ID: Int = 105
        private const val AD_CALL_TO_ACTION_ID: Int = 106
        private const val NATIVE_AD_LAYOUT_ID: Int = 107
    }

    /**
     * Converts dp to pixels with the screen density, e.g. 4 dp at density 2.0 gives 8f. Callers
     * truncate with toInt() when the value is used for margins or padding.
     */
    private fun dpToPx(context: Context, dp: Int): Float {
        val density = context.resources.displayMetrics.density
        return dp * density
    }

    /**
     * Returns how the box compares to 16:9, e.g. 1280x720 gives 1.0 and 720x1280 gives 0.5625 /
     * 1.778 ≈ 0.316. A zero or negative side gives 1, so the bar height is not scaled.
     */
    private fun aspectRatio(width: Int, height: Int): Float {
        return if (width > 0 && height > 0) {
            (width.toFloat() / height) / (16f / 9f)
        } else {
            1f
        }
    }

    /**
     * Set only by NativeAdForwarder.onAdLoaded, not by load(), so it stays null until an ad has
     * actually loaded.
     */
    private var nativeAd: NativeAd? = null
    /**
     * The root ad view returned by getNativeAdView. A new one is built on each setup call.
     */
    private var container: RelativeLayout? = null
    private var mediaView: MediaView? = null
    /**
     * Created together with mediaView in load(). The resize methods reach into its child views.
     */
    private var videoRenderer: DefaultMediaViewVideoRenderer? = null
    private var adListener: NativeAdListener? = null
    private var mediaListener: MediaViewListener? = null
    private var nativeAdCallback: FBHighNativeAdListener? = null
    private var mediaViewCallback: FBHighMediaViewListener? = null

    /**
     * Creates the forwarder lazily and reuses it for every later load until release clears it.
     */
    private fun getAdListener(): NativeAdListener {
        adListener?.let {
            return it
        }
        return NativeAdForwarder().also {
            adListener = it
        }
    }

    private fun getMediaListener(): MediaViewListener {
        mediaListener?.let {
            return it
        }
        return MediaViewForwarder().also {
            mediaListener = it
        }
    }

    /**
     * Detaches the old container and the media view from their parents before building a fresh
     * container. An Android view may have only one parent, so re-adding the media view to a new
     * holder would otherwise throw. With a null context nothing changes.
     */
    private fun resetContainer(context: Context?) {
        context?.let {
            container?.let { v ->
                v.removeAllViews()
                (v.parent as? ViewGroup)?.removeView(v)
            }
            (mediaView?.parent as? ViewGroup)?.removeView(mediaView)
            container = RelativeLayout(it).apply {
                setBackgroundColor(Color.WHITE)
            }
        }
    }

    /**
     * Puts the media view and, when the ad has an AdChoices icon, an AdChoicesView pinned
     * top-right into one holder. The media view is added first so the badge is drawn above it. The
     * holder joins the container only if it got a child.
     */
    private fun addAdChoicesView(context: Context?, ad: NativeAd) {
        if (context != null) {
            val holder = RelativeLayout(context)
            mediaView?.let { v ->
                holder.addView(v)
            }

            ad.adChoicesIcon?.let {
                AdChoicesView(context, ad, true).apply {
                    id = AD_CHOICE_ID
                    layoutParams = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                        addRule(RelativeLayout.ALIGN_PARENT_TOP)
                        rightMargin = dpToPx(context, 4).toInt()
                    }
                }.let {
                    holder.addView(it)
                }
            }

            if (holder.childCount > 0) {
                container?.addView(holder)
            }
        }
    }

    /**
     * Sizes the media view to the full box and the video renderer to 80% of the height. With
     * height 360 the renderer gets 288 px, the AdChoices badge 288 × 0.14 = 40 px square, and the
     * renderer's nested circle view 360 / 7 = 51 px square.
     */
    private fun resizeMediaView(adView: RelativeLayout, width: Int, height: Int) {
        val videoHeight = (height * 0.8).toInt()
        mediaView?.let {
            val params = RelativeLayout.LayoutParams(width, height)
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            it.layoutParams = params
        }
        videoRenderer?.let {
            val params = RelativeLayout.LayoutParams(width, videoHeight)
            params.addRule(RelativeLayout.CENTER_HORIZONTAL)
            it.layoutParams = params
            // Walks the renderer's child 0, then its child 1, then its child 0. Any cast that
            // fails yields null and the circle sizing is skipped.
            val circleText = ((it
                .getChildAt(0) as? RelativeLayout)
                ?.getChildAt(1) as? RelativeLayout)
                ?.getChildAt(0)

            circleText?.let { text ->
                val tSize = height / 7
                text.layoutParams.width = tSize
                text.layoutParams.height = tSize
            }
        }
        val adChoices = adView.findViewById<View>(AD_CHOICE_ID) as? AdChoicesView
        adChoices?.let {
            val sizeOfAdChoices = (videoHeight * 0.14).toInt()
            val params = it.layoutParams
            params.width = sizeOfAdChoices
            params.height = sizeOfAdChoices
            it.layoutParams = params
        }
    }

    /**
     * Replaces mediaView and videoRenderer with new instances wired to the shared media listener.
     * A null context leaves the old ones in place.
     */
    private fun createMediaView(context: Context?) {
        context?.let {
            val media = MediaView(it).apply {
                id = MEDIA_VIEW_ID
            }
            videoRenderer = DefaultMediaViewVideoRenderer(it)
            media.setVideoRenderer(videoRenderer)
            media.setListener(getMediaListener())
            mediaView = media
        }
    }

    /**
     * Builds the bottom bar, aligned to the container's bottom, with the icon on the left, the
     * call-to-action on the right and a vertical text column between them. Each part is added only
     * when the ad supplies its data. The bar itself is added only if it has children.
     */
    private fun buildNativeAdLayout(context: Context?, ad: NativeAd) {
        if (context != null) {
            val adLayout = RelativeLayout(context).apply {
                id = NATIVE_AD_LAYOUT_ID
                layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                }
            }

            // The MATCH_PARENT width is temporary; resizeViews later makes the icon a square.
            ad.adIcon?.let { icon ->
                AdIconView(context).apply {
                    id = ICON_VIEW_ID
                    layoutParams = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                        addRule(RelativeLayout.CENTER_VERTICAL)
                        leftMargin = dpToPx(context, 4).toInt()
                    }
                }.also {
                    adLayout.addView(it)
                }
            }

            // The button needs both a non-null text and hasCallToAction() to be true.
            ad.adCallToAction?.let { cta ->
                if (ad.hasCallToAction()) {
                    TextView(context).apply {
                        id = AD_CALL_TO_ACTION_ID
                        text = cta
                        gravity = Gravity.CENTER
                        setTextColor(Color.WHITE)
                        setBackgroundDrawable(GradientDrawable().apply {
                            cornerRadius = dpToPx(context, 5)
                            setColor(Color.parseColor("#4286F4"))
                        })
                        dpToPx(context, 4).toInt().let{
                            setPadding(it, 0, it, 0)
                        }
                        layoutParams = RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                            addRule(RelativeLayout.CENTER_VERTICAL)
                            rightMargin = dpToPx(context, 4).toInt()
                        }
                    }.also {
                        adLayout.addView(it)
                    }
                }
            }

            // Positioned by the sibling ids ICON_VIEW_ID and AD_CALL_TO_ACTION_ID, so it sits
            // between the icon and the button.
            val titleWrapper = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_VERTICAL
                layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    addRule(RelativeLayout.RIGHT_OF, ICON_VIEW_ID)
                    addRule(RelativeLayout.LEFT_OF, AD_CALL_TO_ACTION_ID)
                    addRule(RelativeLayout.CENTER_VERTICAL)
                    leftMargin = dpToPx(context, 4).toInt()
                    rightMargin = dpToPx(context, 4).toInt()
                }
            }

            ad.advertiserName?.let { name ->
                TextView(context).apply {
                    id = ADVERTISER_ID
                    text = name
                    typeface = Typeface.DEFAULT_BOLD
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                }.also {
                    titleWrapper.addView(it)
                }
            }

            ad.adBodyText?.let { desc ->
                TextView(context).apply {
                    id = DESCRIPTION_ID
                    text = desc
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                }.also {
                    titleWrapper.addView(it)
                }
            }

            // Skipped when the ad has neither an advertiser name nor body text.
            if (titleWrapper.childCount > 0) {
                adLayout.addView(titleWrapper)
            }

            if (adLayout.childCount > 0) {
                container?.addView(adLayout)
            }
        }
    }

    /**
     * Derives every bar size from one value, a fifth of the height times aspectRatio. For 640x360
     * the ratio is 1.0 and the bar is 72 px. The icon and button are then 57 px high, with text
     * sizes of 21.6 px for the button, 28.8 px for the advertiser and 14.4 px for the description.
     */
    private fun resizeViews(adView: RelativeLayout, width: Int, height: Int) {
        val adLayoutHeight = height * 0.2
        val aspectedAdLayoutHeight = adLayoutHeight * aspectRatio(width, height)
        // Each lookup is a nullable cast, so parts that buildNativeAdLayout skipped are simply not
        // resized.
        val adLayout = adView.findViewById<View>(NATIVE_AD_LAYOUT_ID) as? RelativeLayout
        adLayout?.let {
            val params = it.layoutParams
            params.height = aspectedAdLayoutHeight.toInt()
            it.layoutParams = params
        }

        val imageView = adView.findViewById<View>(ICON_VIEW_ID) as? AdIconView
        imageView?.let {
            val params = it.layoutParams
            val size = (aspectedAdLayoutHeight * 0.8).toInt()
            params.height = size
            params.width = size
        }

        val button = adView.findViewById<View>(AD_CALL_TO_ACTION_ID) as? TextView
        button?.let {
            it.layoutParams.height = (aspectedAdLayoutHeight * 0.8).toInt()
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, (aspectedAdLayoutHeight * 0.3).toFloat())
        }

        val ad = adView.findViewById<View>(ADVERTISER_ID) as? TextView
        ad?.setTextSize(TypedValue.COMPLEX_UNIT_PX, (aspectedAdLayoutHeight * 0.4).toFloat())

        val desc = adView.findViewById<View>(DESCRIPTION_ID) as? TextView
        desc?.setTextSize(TypedValue.COMPLEX_UNIT_PX, (aspectedAdLayoutHeight * 0.2).toFloat())
    }

    /**
     * Unlike resizeMediaView, this gives the renderer the full width and height and leaves the
     * outer media view and the bar alone. It acts only when both the media view and the renderer
     * exist and the nested child is a TextView, which gets height / 7 as its side.
     */
    fun changeMediaViewSize(width: Int, height: Int) {
        mediaView?.let {
            videoRenderer?.let { r ->
                r.layoutParams = RelativeLayout.LayoutParams(width, height)
                (r.getChildAt(0) as? RelativeLayout)
                    ?.getChildAt(1)
                    ?.let { childAt ->
                        (childAt as? RelativeLayout)
                            ?.getChildAt(0)
                            ?.let { child ->
                                (child as? TextView)
                                    ?.let { text ->
                                        (height / 7f).toInt().let { size ->
                                            text.layoutParams.width = size
                                            text.layoutParams.height = size
                                        }
                                    }
                            }
                        }
            }
        }
    }

    /**
     * The FrameLayout params centre the container, so they apply when its parent is a FrameLayout.
     * The media is resized before the bar, using the same width and height.
     */
    fun changeNativeAdViewSize(width: Int, height: Int) {
        container?.let {
            val params = FrameLayout.LayoutParams(width, height, Gravity.CENTER)
            it.layoutParams = params

            resizeMediaView(it, width, height)
            resizeViews(it, width, height)
        }
    }

    fun getMediaView(): MediaView? = mediaView

    fun getNativeAd(): NativeAd? = nativeAd

    fun getNativeAdView(): View? = container

    /**
     * False when no ad has been loaded yet, and also once the SDK marks the loaded ad invalidated.
     */
    fun isLoaded(): Boolean = nativeAd?.run {
        isAdLoaded && !isAdInvalidated
    } ?: false

    fun isVideoAd(): Boolean = nativeAd?.adCreativeType == NativeAd.AdCreativeType.VIDEO

    /**
     * Destroys any previous ad and builds a new media view before starting the request. The new
     * NativeAd reports through the shared forwarder, which stores it on success; until then
     * isLoaded is false and setup does nothing.
     */
    fun load(context: Context?, placementId : String) {
        nativeAd?.destroy()
        nativeAd = null
        createMediaView(context)
        NativeAd(context, placementId).apply {
            setAdListener(getAdListener())
            loadAd()
        }
    }

    /**
     * Each overload passes straight to the loaded ad and does nothing while nativeAd is null.
     */
    fun registerViewForInteraction(view: View, mediaView: MediaView) {
        nativeAd?.registerViewForInteraction(view, mediaView)
    }

    fun registerViewForInteraction(view: View, mediaView: MediaView, imageView: ImageView?) {
        nativeAd?.registerViewForInteraction(view, mediaView, imageView)
    }

    fun registerViewForInteraction(view: View, mediaView: MediaView, imageView: ImageView?, clickableViews: List<View>?) {
        nativeAd?.registerViewForInteraction(view, mediaView, imageView, clickableViews)
    }

    fun registerViewForInteraction(view: View, mediaView: MediaView, adIconView: AdIconView?) {
        nativeAd?.registerViewForInteraction(view, mediaView, adIconView)
    }

    fun registerViewForInteraction(view: View, mediaView: MediaView, adIconView: AdIconView?, clickableViews: List<View>?) {
        nativeAd?.registerViewForInteraction(view, mediaView, adIconView, clickableViews)
    }

    fun registerViewForInteraction(view: View, mediaView: MediaView, clickableViews: List<View>?) {
        nativeAd?.registerViewForInteraction(view, mediaView, clickableViews)
    }

    /**
     * Unregisters and destroys the ad, then drops every reference, including both caller
     * callbacks. After this, load() must be called again and the listeners set again before any
     * events are delivered.
     */
    fun release() {
        nativeAd?.unregisterView();
        nativeAd?.destroy();
        // Unset the native ad
        nativeAd = null;
        container = null;
        mediaView = null;
        videoRenderer = null;
        adListener = null;
        mediaListener = null;
        nativeAdCallback = null;
        mediaViewCallback = null;
    }

    /**
     * Events received while this is null are dropped, because MediaViewForwarder only calls a
     * non-null callback.
     */
    fun setMediaViewListener(listener: FBHighMediaViewListener?) {
        mediaViewCallback = listener
    }

    fun setNativeAdListener(listener: FBHighNativeAdListener?) {
        nativeAdCallback = listener
    }

    /**
     * Needs a non-null context and a loaded ad, otherwise it does nothing. It unregisters the
     * previous registration, rebuilds the container, and registers it with the media view. The
     * call-to-action button is the clickable view, and the icon is passed too when one was built.
     * Sizing runs last, on the finished views.
     */
    fun setup(context: Context?, width: Int, height: Int) {
        context?.let {
            nativeAd?.let { ad ->
                ad.unregisterView()
                resetContainer(it)
                addAdChoicesView(it, ad)
                buildNativeAdLayout(it, ad)
                container?.let { layout ->
                    val clickableViews = mutableListOf<View>()
                    layout.findViewById<View>(AD_CALL_TO_ACTION_ID)?.let { cta ->
                        clickableViews.add(cta)
                    }
                    (layout.findViewById<View>(ICON_VIEW_ID) as? AdIconView)
                        ?.let { icon ->
                            ad.registerViewForInteraction(container,mediaView,icon, clickableViews)
                        }
                        ?: ad.registerViewForInteraction(container, mediaView, clickableViews)
                    changeNativeAdViewSize(width, height)
                }
            }
        }
    }

    /**
     * Same as the other setup, but after the call-to-action button it appends every view from the
     * caller's list to the clickable list. Duplicates are not filtered, and a null list adds
     * nothing.
     */
    fun setup(context: Context?, width: Int, height: Int, _clickableViews: ArrayList<View>?) {
        context?.let {
            nativeAd?.let { ad ->
                ad.unregisterView()
                resetContainer(it)
                addAdChoicesView(it, ad)
                buildNativeAdLayout(it, ad)
                container?.let { layout ->
                    val views: MutableList<View> = mutableListOf<View>()
                    layout.findViewById<View>(AD_CALL_TO_ACTION_ID)?.let { cta ->
                        views.add(cta)
                    }
                    _clickableViews?.let { list->
                        for (v in list) {
                            views.add(v)
                        }
                    }
                    (layout.findViewById<View>(ICON_VIEW_ID) as? AdIconView)
                        ?.let { icon ->
                            ad.registerViewForInteraction(container, mediaView, icon, views)
                        }
                        ?: ad.registerViewForInteraction(container, mediaView, views)
                    changeNativeAdViewSize(width, height)
                }
            }
        }
    }

    /**
     * Relays every NativeAdListener event to nativeAdCallback when one is set.
     */
    private inner class NativeAdForwarder : NativeAdListener {

        /**
         * Stores the ad before notifying the callback, so isLoaded, setup and the register methods
         * already see it inside onAdLoaded. The cast assumes the SDK delivers a NativeAd.
         */
        override fun onAdLoaded(ad : Ad?) {
            ad?.let {
                nativeAd = it as NativeAd
            }
            nativeAdCallback?.onAdLoaded(ad)
        }

        override fun onAdClicked(ad : Ad?) {
            nativeAdCallback?.onAdClicked(ad)
        }

        override fun onError(ad : Ad?, adError : AdError?){
            // Ad error callback
            nativeAdCallback?.onError(ad, adError)
        }

        override fun onLoggingImpression(ad : Ad?){
            // Ad impression logged callback
            nativeAdCallback?.onLoggingImpression(ad)
        }

        override fun onMediaDownloaded(ad : Ad?) {
            nativeAdCallback?.onMediaDownloaded(ad)
        }
    }

    /**
     * Relays each MediaViewListener event, with its arguments unchanged, to mediaViewCallback when
     * one is set.
     */
    private inner class MediaViewForwarder : MediaViewListener {
        override fun onComplete(mediaView : MediaView?) {
            mediaViewCallback?.onComplete(mediaView)
        }
        override fun onEnterFullscreen(mediaView : MediaView?) {
            mediaViewCallback?.onEnterFullscreen(mediaView)
        }
        override fun onExitFullscreen(mediaView : MediaView?) {
            mediaViewCallback?.onExitFullscreen(mediaView)
        }
        override fun onFullscreenBackground(mediaView : MediaView?) {
            mediaViewCallback?.onFullscreenBackground(mediaView)
        }
        override fun onFullscreenForeground(mediaView : MediaView?) {
            mediaViewCallback?.onFullscreenForeground(mediaView)
        }
        override fun onPause(mediaView : MediaView?) {
            mediaViewCallback?.onPause(mediaView)
        }
        override fun onPlay(mediaView : MediaView?) {
            mediaViewCallback?.onPlay(mediaView)
        }
        override fun onVolumeChange(mediaView : MediaView?, volume : Float) {
            mediaViewCallback?.onVolumeChange(mediaView, volume)
        }
    }
}
