package com.github.rallaro.accelerator

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.StubServers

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

/** Waits until the stand-in has answered [hostAndPath], then lets the app handle the answer. */
internal fun awaitAnswered(stub: StubServers, hostAndPath: String) {
    awaitUntil { hostAndPath in stub.requests }
    repeat(20) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        Thread.sleep(20)
    }
}

/** The stand-in holding nothing: each call that the app makes gets its quick "nothing here". */
internal fun emptyStub() = StubServers(null, emptyList()).start()

internal fun contentRoot(activity: Activity): View =
    activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

/** MainActivity as the app opens it, its welcome dialog (after 1 s) closed with 开始使用. */
internal fun startMain(): MainActivity {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    advanceBy(1000)
    latestDialog().findViewById<View>(R.id.btnStartUsing)!!.performClick()
    shadowOf(Looper.getMainLooper()).idle()
    return activity
}

internal fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

internal fun shownDialogWith(viewId: Int) = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(viewId) != null }

internal val AlertDialog.titleText get() = findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString()

internal val AlertDialog.messageText get() = findViewById<TextView>(android.R.id.message)!!.text.toString()

internal fun AlertDialog.clickItem(position: Int) {
    listView.performItemClick(null, position, 0)
    shadowOf(Looper.getMainLooper()).idle()
}

internal fun AlertDialog.clickButton(which: Int) {
    getButton(which).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** The texts of the Snackbars shown on [activity]'s screen. */
internal fun snackbarTexts(activity: Activity): List<String> {
    val found = mutableListOf<String>()
    fun walk(view: View) {
        if (view.id == com.google.android.material.R.id.snackbar_text) found += (view as TextView).text.toString()
        if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
    }
    walk(activity.window.decorView)
    return found
}
