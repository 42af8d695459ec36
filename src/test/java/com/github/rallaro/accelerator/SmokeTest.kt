package com.github.rallaro.accelerator

import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SmokeTest {
    @Test
    fun mainComesUp() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals("已连接", activity.findViewById<TextView>(R.id.statusText).text.toString())
    }
}
