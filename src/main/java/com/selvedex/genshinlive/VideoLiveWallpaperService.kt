/*
 * The system asks this service for wallpaper engines, and each request gets a new
 * VideoWallpaperEngine.
 */
package com.selvedex.genshinlive

import android.service.wallpaper.WallpaperService

import app.video.VideoWallpaperEngine

class VideoLiveWallpaperService : WallpaperService() {
    override fun onCreateEngine(): Engine = VideoWallpaperEngine(this)
}
