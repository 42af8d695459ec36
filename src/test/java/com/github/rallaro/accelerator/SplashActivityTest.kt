/*
 * Checks SplashActivity's timing, how it handles back and recreation, and the dimmed background it
 * builds from the image API's answer. ShadowChoreographer is paused before each test, so animation
 * frames come only as advanceBy moves the looper clock. That keeps the splash's delays and
 * animators in step with the test's time.
 */
package com.github.rallaro.accelerator

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import stubs.StubServers

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SplashActivityTest {

    @Before
    fun framesFollowTheClock() = ShadowChoreographer.setPaused(true)

    @Test
    fun opensMainAfterItsDelayAndIgnoresBack() = emptyStub().use {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Back is ignored: after 3900 ms the splash is still there and has started nothing.
        splash.onBackPressed()
        advanceBy(3900)
        assertFalse(splash.isFinishing)
        assertNull(shadowOf(splash).peekNextStartedActivity())

        // By 6400 ms in all, MainActivity has been started and the splash is finishing.
        advanceBy(2500)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun recreatedSplashOpensMainOnce() = emptyStub().use {
        // A rotation before the exit, and one during it: the first instance goes, a second comes
        for (recreateAt in listOf(1000L, 4300L)) {
            val first = Robolectric.buildActivity(SplashActivity::class.java).setup()
            // Run once at 1000 ms, before the exit, and once at 4300 ms, during it.
            advanceBy(recreateAt)
            val circle = first.get().findViewById<View>(R.id.decorCircle4)
            // A view of the instance about to be destroyed; its alpha must stay still once its
            // animators are gone.
            val circleAlpha = circle.alpha
            first.pause().stop().destroy()
            val second = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            // The first instance's delays, looping animators and exit went with it
            advanceBy(4500)
            // 4500 ms is too soon for the second instance, and nothing arrives from the first.
            assertNull(shadowOf(second).peekNextStartedActivity())
            assertEquals(circleAlpha, circle.alpha)
            advanceBy(1000)
            assertEquals(MainActivity::class.java.name, shadowOf(second).nextStartedActivity.component!!.className)
            // After that one intent, no other has been started.
            assertNull(shadowOf(second).peekNextStartedActivity())
        }
    }

    @Test
    fun drawsTheImageApisImageDimmed() =
        StubServers(null, listOf(StubServers.folder.resolve("images/teal.png"))).start().use {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            // The background is set once the image arrives from another thread.
            awaitUntil { contentRoot(splash).background is LayerDrawable }
            val layers = contentRoot(splash).background as LayerDrawable
            val image = (layers.getDrawable(0) as BitmapDrawable).bitmap
            assertEquals(listOf(320, 200), listOf(image.width, image.height))
            // The pixel at (10, 10) matches the served image, so the decoded bitmap is what gets
            // drawn. Layer 1 lays half-transparent black over it.
            assertEquals(Color.rgb(0, 150, 136), image.getPixel(10, 10))
            assertEquals(Color.parseColor("#80000000"), (layers.getDrawable(1) as ColorDrawable).color)
        }
}
