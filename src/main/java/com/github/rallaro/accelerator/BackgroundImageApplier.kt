/*
 * Suspend callable that hands the fetched image URL to MainActivity.setBackgroundImage when
 * invoked; the scope argument is not read.
 */
package com.github.rallaro.accelerator

import kotlinx.coroutines.CoroutineScope

/**
 * 加载背景图片
 */
internal class BackgroundImageApplier(
    private val activity: MainActivity,
    private val backgroundResponse: BackgroundImageResponse
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.setBackgroundImage(backgroundResponse.imageUrl)
    }
}
