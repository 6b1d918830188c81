/*
 * Declares eight MediaView callbacks: completion, fullscreen enter and exit, fullscreen background
 * and foreground, pause, play and volume change, each given a nullable MediaView.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import com.facebook.ads.MediaView

interface FBHighMediaViewListener {
    fun onComplete(mediaView: MediaView?)
    fun onEnterFullscreen(mediaView: MediaView?)
    fun onExitFullscreen(mediaView: MediaView?)
    fun onFullscreenBackground(mediaView: MediaView?)
    fun onFullscreenForeground(mediaView: MediaView?)
    fun onPause(mediaView: MediaView?)
    fun onPlay(mediaView: MediaView?)
    fun onVolumeChange(mediaView: MediaView?, volume: Float)
}
