/*
 * Hosts the video grid. On creation it starts ad initialization on a background dispatcher, finds
 * the views, builds a Retrofit client for the video API, requests the first page and attaches a
 * scroll listener for later pages. Paging state is kept in public fields so that other classes can
 * read and update it.
 */
package com.selvedex.genshinlive

import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.video.AdsInitTask
import app.video.VideoScrollListener
import app.video.VideoApi

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import popup.VideoCallback

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import support.Helpers

class MainActivity : AppCompatActivity() {

    companion object {
        const val REPLACE_LIST = 0
    }

    /**
     * These are assigned in onCreate; reading them any earlier throws
     * UninitializedPropertyAccessException.
     */
    public lateinit var recyclerView: RecyclerView
    lateinit var videoApiService: VideoApi
    public lateinit var nointernet: TextView

    /**
     * JvmField exposes these as plain fields without getters or setters; page numbering starts at
     * 1.
     */
    @JvmField
    var currentPage = 1

    @JvmField
    var isLoading = false

    @JvmField
    var isLastPage = false

    @JvmField
    val pageSize = 4

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Starts AdsInitTask as a standalone coroutine in its own scope
        val scope = CoroutineScope(Dispatchers.IO)

        // The scope is local and not stored, so this activity keeps no handle to the launched job.
        val startupTask = AdsInitTask(this, null)
        scope.launch(block = startupTask as suspend CoroutineScope.() -> Unit)

        nointernet = findViewById(R.id.no_internet_text)
        recyclerView = findViewById(R.id.recyclerViewVideos)
        // This sets a two-column grid. GridLayoutManager extends LinearLayoutManager, which the
        // scroll listener cast below relies on.
        recyclerView.layoutManager = GridLayoutManager(this, 2)

        val videoRetrofitClient = Retrofit.Builder()
            .baseUrl("https://videos.example/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        videoApiService = videoRetrofitClient.create(VideoApi::class.java)
        // Requests page 1 with pageSize items asynchronously, and VideoCallback receives the
        // response with this activity.
        Helpers.listVideosWithDefaults(videoApiService, 1, pageSize, 1).enqueue(VideoCallback(this))

        recyclerView.addOnScrollListener(VideoScrollListener(recyclerView.layoutManager as LinearLayoutManager, this))
    }
}
