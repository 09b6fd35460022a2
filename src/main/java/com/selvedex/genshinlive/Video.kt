package com.selvedex.genshinlive

/**
 * One wallpaper video as the video server lists it: {"title": file name, "url": its address}.
 */
data class Video(val title: String, val url: String)
