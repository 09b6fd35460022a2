package com.selvedex.genshinlive

import D2.C_2
import D2.d0_2
import D2.v_2

import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.video.StartupTask
import app.video.VideoScrollListener
import app.video.VideoApi

import popup.VideoCallback

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import n2.j_2

class MainActivity : AppCompatActivity() {

    companion object {
        /**
         * VideoListUpdater treats this kind as "replace the whole list".
         */
        const val ZERO_VALUE = 0
    }

    public lateinit var recyclerView: RecyclerView
    lateinit var videoApiService: VideoApi
    public lateinit var nointernet: TextView

    var currentPage = 1

    var isLoading = false

    var hasMore = false

    val pageSize = 4

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Starts StartupTask as a standalone coroutine in its own scope
        val scope = v_2.a(C_2.b)

        val startupTask = StartupTask(this, null)
        val launchContext = v_2.g(scope, j_2.e)

        val coroutine = d0_2(launchContext, true)
        coroutine.B(1, coroutine, startupTask)

        nointernet = findViewById(R.id.no_internet_text)
        recyclerView = findViewById(R.id.recyclerViewVideos)
        // Two columns; the cast at the scroll listener still works because GridLayoutManager
        // extends LinearLayoutManager.
        recyclerView.layoutManager = GridLayoutManager(this, 2)

        val videoRetrofitClient = Retrofit.Builder()
            .baseUrl("https://videos.example/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        videoApiService = videoRetrofitClient.create(VideoApi::class.java)
        // Runs after both views are assigned, so code handed this activity never reads an
        // uninitialised lateinit view.
        videoApiService.listVideos().enqueue(VideoCallback(this))

        // Swapping in a layout manager outside the LinearLayoutManager family would make this cast
        // throw.
        recyclerView.addOnScrollListener(VideoScrollListener(recyclerView.layoutManager as LinearLayoutManager, this))
    }
}
