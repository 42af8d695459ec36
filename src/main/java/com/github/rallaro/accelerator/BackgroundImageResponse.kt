/*
 * Gson-mapped response carrying a status code, an image URL read from the JSON key imgurl, and the
 * image's width and height.
 */
package com.github.rallaro.accelerator

import com.google.gson.annotations.SerializedName

data class BackgroundImageResponse(
    @SerializedName("code")
    val code: Int,
    @SerializedName("imgurl")
    val imageUrl: String,
    @SerializedName("width")
    val width: Int,
    @SerializedName("height")
    val height: Int
)
