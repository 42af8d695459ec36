package com.github.rallaro.accelerator

import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper a frame (16 ms) at a time, in real time, until [condition] holds: for work
 * on real threads (network, Glide) whose results wait behind the next frame.
 */
internal fun awaitUntil(timeoutMs: Long = 15_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        if (condition()) return
        check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
        Thread.sleep(20)
    }
}

/** Moves the clock by [ms], a frame (16 ms) at a time, as a screen's frames would come. */
internal fun advanceBy(ms: Long) = repeat((ms / 16).toInt()) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
}
