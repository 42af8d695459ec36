/*
 * Suspend callable that loads the response's image into a dialog's ImageView with Glide, rounds
 * its corners and shows the view; the scope is not read.
 */
package com.github.rallaro.accelerator

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import kotlinx.coroutines.CoroutineScope

/**
 * 为对话框加载背景图片
 */
internal class DialogBackgroundImageLoader(
    private val dialogView: View,
    private val activity: MainActivity,
    private val backgroundResponse: BackgroundImageResponse
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val imageView = dialogView.findViewById<ImageView>(R.id.ivBackgroundImage)
        // Dialog layouts without ivBackgroundImage are skipped, so nothing is loaded or shown.
        if (imageView != null) {
            // Glide.with(activity) ties the request to the activity's lifecycle, and
            // RoundedCorners(16) uses a 16-pixel radius.
            Glide.with(activity)
                .load(backgroundResponse.imageUrl)
                .apply(RequestOptions()
                    .transform(RoundedCorners(16)))
                .into(imageView)
            // The view is shown at once, before the asynchronous load finishes.
            imageView.visibility = View.VISIBLE
        }
    }
}
