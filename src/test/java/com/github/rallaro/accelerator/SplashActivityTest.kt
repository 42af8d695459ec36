package com.github.rallaro.accelerator

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.LayerDrawable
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
        splash.onBackPressed()
        advanceBy(3900)
        assertFalse(splash.isFinishing)
        assertNull(shadowOf(splash).peekNextStartedActivity())

        advanceBy(2500)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun drawsTheImageApisImageDimmed() =
        StubServers(null, listOf(StubServers.folder.resolve("images/teal.png"))).start().use {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            awaitUntil { contentRoot(splash).background is LayerDrawable }
            val layers = contentRoot(splash).background as LayerDrawable
            val image = (layers.getDrawable(0) as BitmapDrawable).bitmap
            assertEquals(listOf(320, 200), listOf(image.width, image.height))
            assertEquals(Color.rgb(0, 150, 136), image.getPixel(10, 10))
            assertEquals(Color.parseColor("#80000000"), (layers.getDrawable(1) as ColorDrawable).color)
        }
}
