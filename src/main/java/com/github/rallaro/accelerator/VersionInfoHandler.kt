/*
 * Suspend callable that passes one fetched VersionInfo to MainActivity.handleVersionInfo when
 * invoked; the scope argument is never read.
 */
package com.github.rallaro.accelerator

import kotlinx.coroutines.CoroutineScope

/**
 * 在协程中处理检查更新得到的版本信息
 */
internal class VersionInfoHandler(
    private val activity: MainActivity,
    private val versionInfo: VersionInfo
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.handleVersionInfo(versionInfo)
    }
}
