package com.github.rallaro.accelerator

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import stubs.StubServers

/**
 * The app's start, as a user starts it, in Robolectric: `mvn -q test -Dtest=AppStart`.
 * The launcher intent opens the splash; after its delay and exit animation the splash opens
 * MainActivity, which shows the welcome and update dialogs. The servers it calls are played by
 * stubs/StubServers with the feed stubs/github-proxy.json. Each screen and dialog is printed and
 * drawn to target/start/NAME.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {

    private val pictures = File("target/start").apply { mkdirs() }

    @Test
    fun start() {
        // Animation frames wait for the clock that this class moves, as a screen's would
        ShadowChoreographer.setPaused(true)
        StubServers(StubServers.folder.resolve("github-proxy.json"), StubServers.placeholderImages).start().use {
            val context = RuntimeEnvironment.getApplication()
            val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.packageName)
            val launcherActivity = context.packageManager.queryIntentActivities(launcher, 0).single().activityInfo.name
            @Suppress("UNCHECKED_CAST")
            val splashClass = Class.forName(launcherActivity) as Class<Activity>
            val splash = Robolectric.buildActivity(splashClass, launcher).setup().get()
            awaitUntil { contentRoot(splash).background is LayerDrawable }
            advanceBy(3500)
            show("splash", splash.window.decorView)

            advanceBy(3000)
            val next = shadowOf(splash).nextStartedActivity
            println("splash finished: ${splash.isFinishing}, opens ${next.component?.className}")

            @Suppress("UNCHECKED_CAST")
            val mainClass = Class.forName(next.component!!.className) as Class<Activity>
            val main = Robolectric.buildActivity(mainClass, next).setup().get()
            awaitUntil { contentRoot(main).background !is ColorDrawable && ShadowDialog.getShownDialogs().isNotEmpty() }
            advanceBy(1000)
            awaitUntil { ShadowDialog.getShownDialogs().any { d ->
                d.findViewById<ImageView>(R.id.ivBackgroundImage)?.drawable != null } }
            println("WebView: ${main.findViewById<WebView>(R.id.webView).url}")
            show("main", main.window.decorView)
            ShadowDialog.getShownDialogs().forEach { dialog ->
                show(if (dialog.findViewById<View>(R.id.tvChangelog) != null) "update-dialog" else "welcome-dialog", dialog.window!!.decorView)
            }
        }
    }

    /** Prints the visible texts under [view] and draws it to target/start/[name].png. */
    private fun show(name: String, view: View) {
        if (view.width == 0) {
            val spec = { size: Int -> View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.AT_MOST) }
            view.measure(spec(720), spec(1280))
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
        println("== $name")
        texts(view).forEach { println("   " + it.replace("\n", "\n   ")) }
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File(pictures, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
