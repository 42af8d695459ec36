/*
 * Gson-mapped update manifest: latest version name and code, download link, description, update
 * time, a force-update flag, minimum supported version and an optional changelog.
 */
package com.github.rallaro.accelerator

import com.google.gson.annotations.SerializedName

/**
 * changelog may be null, so callers must handle that case as well as an empty list.
 */
data class VersionInfo(
    @SerializedName("version")
    val version: String,
    @SerializedName("versionCode")
    val versionCode: Int,
    @SerializedName("downloadUrl")
    val downloadUrl: String,
    @SerializedName("updateDescription")
    val updateDescription: String,
    @SerializedName("updateTime")
    val updateTime: String,
    @SerializedName("forceUpdate")
    val forceUpdate: Boolean = false,
    @SerializedName("minSupportedVersion")
    val minSupportedVersion: String,
    @SerializedName("changelog")
    val changelog: List<ChangelogItem>? = null
)
