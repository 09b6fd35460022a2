/*
 * Previews one wallpaper video that the launching intent names, and plays it in a loop. A switch
 * adds or removes the unmute file that the wallpaper engine checks. Set Wallpaper reuses a file
 * that is already downloaded, or else downloads the video on an IO coroutine into a .part file and
 * renames it. Both paths then write the path to video_path and post a PreviewTask. An interstitial
 * loads in onCreate; showInterstitial shows it when present, and otherwise opens the live
 * wallpaper chooser.
 */
package com.selvedex.genshinlive

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.VideoView

import androidx.appcompat.app.AppCompatActivity

import ads.AdRequestData
import app.video.InterstitialAdCallback
import app.video.PreviewTask
import builders.RequestBuilder
import interstitial.FullScreenAd

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.io.File
import java.io.IOException
import java.net.URL

class PreviewActivity : AppCompatActivity() {

    @JvmField
    val logTag = "PreviewActivity"

    @JvmField
    var interstitialAd: FullScreenAd? = null

    lateinit var progressBar: ProgressBar
    private lateinit var videoUrl: String

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preview)

        videoUrl = intent.getStringExtra("VIDEO_URL") ?: ""
        findViewById<TextView>(R.id.videoTitle).text = intent.getStringExtra("VIDEO_TITLE")
        progressBar = findViewById(R.id.progressBar)

        // The bar shows until the video plays; then PreviewTask's hiding mode takes it away.
        val videoView = findViewById<VideoView>(R.id.videoView)
        videoView.setOnPreparedListener { player ->
            player.isLooping = true
            videoView.start()
            PreviewTask(this, 2).run()
        }
        videoView.setVideoURI(Uri.parse(videoUrl))

        // The wallpaper engine plays sound only while the file "unmute" exists.
        val unmute = File(filesDir, "unmute")
        val soundSwitch = findViewById<CompoundButton>(R.id.soundSwitch)
        // The switch starts from whether the file exists, so it shows the choice kept from earlier
        // runs.
        soundSwitch.isChecked = unmute.exists()
        soundSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) unmute.createNewFile() else unmute.delete()
        }

        findViewById<Button>(R.id.setWallpaperButton).setOnClickListener { setWallpaper() }

        // The ad loads while the preview plays, so it may be ready by the time the user sets the
        // wallpaper.
        FullScreenAd.load(this, getString(R.string.interstitial_unit_id), AdRequestData(RequestBuilder(10)), InterstitialAdCallback(this))
    }

    private fun setWallpaper() {
        // The file is named after the URL's last path segment: a URL ending in /a.mp4 gives
        // filesDir/a.mp4, and a URL with no path segment falls back to wallpaper.mp4.
        val file = File(filesDir, Uri.parse(videoUrl).lastPathSegment ?: "wallpaper.mp4")
        // A video that was fully downloaded before is used again with no network request.
        if (file.exists()) {
            saveVideoPath(file)
            PreviewTask(this, 1).run()
            return
        }
        // The progress is reset before the bar appears, so that a previous download's value does
        // not show.
        progressBar.progress = 0
        progressBar.visibility = View.VISIBLE
        // The network read runs on the IO dispatcher, off the main thread.
        CoroutineScope(Dispatchers.IO).launch { download(file) }
    }

    private fun download(file: File) {
        try {
            val connection = URL(videoUrl).openConnection()
            val total = connection.contentLengthLong
            // A download that breaks off leaves only the .part file, never a short video.
            val part = File(file.path + ".part")
            connection.getInputStream().use { input ->
                part.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    var done = 0L
                    var shown = -1
                    var read = input.read(buffer)
                    while (read >= 0) {
                        output.write(buffer, 0, read)
                        done += read
                        // With total 2,000,000 bytes, 20,000 bytes done gives 1 percent; when the
                        // length is unknown (not above 0), percent stays at shown, so nothing is
                        // posted.
                        val percent = if (total > 0) (done * 100 / total).toInt() else shown
                        // One post per percent, not per buffer.
                        if (percent != shown) {
                            shown = percent
                            // The progress bar is set on the UI thread, because this loop runs on
                            // an IO thread.
                            runOnUiThread { progressBar.progress = percent }
                        }
                        read = input.read(buffer)
                    }
                }
            }
            // renameTo reports failure by returning false; throwing here sends that case down the
            // same failure path as a broken download.
            if (!part.renameTo(file)) throw IOException("Could not move " + part + " to " + file)
            saveVideoPath(file)
            runOnUiThread(PreviewTask(this, 0))
        } catch (e: IOException) {
            Log.e(logTag, "Download failed: " + e.message)
            runOnUiThread(PreviewTask(this, 2))
        }
    }

    // VideoWallpaperEngine reads the whole file as the path.
    private fun saveVideoPath(file: File) {
        // MODE_PRIVATE truncates the file, so only the latest path is kept, written with no
        // newline.
        openFileOutput("video_path", MODE_PRIVATE).use { it.write(file.absolutePath.toByteArray()) }
    }

    fun showInterstitial() {
        val ad = interstitialAd
        if (ad != null) ad.show(this) else openWallpaperChooser()
    }

    fun openWallpaperChooser() {
        val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
        // The extra preselects this app's wallpaper service in the system chooser.
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName(this, VideoLiveWallpaperService::class.java))
        startActivity(intent)
    }
}
