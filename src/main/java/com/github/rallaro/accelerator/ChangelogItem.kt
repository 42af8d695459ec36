package com.github.rallaro.accelerator

import com.google.gson.annotations.SerializedName

/**
 * 更新日志项
 */
data class ChangelogItem(
    @SerializedName("version")
    val version: String,
    @SerializedName("date")
    val date: String,
    @SerializedName("changes")
    val changes: List<String>
)
