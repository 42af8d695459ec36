/*
 * Checks the parts of MainActivity that depend on network answers from StubServers. These are the
 * background image, the delayed welcome dialog with its image, and the update check against a JSON
 * feed with the dialogs and downloads it leads to. StubServers takes the feed file, or null for
 * none, and the list of images to serve. Network and image loading run on other threads, so the
 * tests wait with awaitUntil or awaitAnswered instead of only idling the looper. They build
 * activities with start(), which leaves the welcome dialog open.
 */
package com.github.rallaro.accelerator

import android.app.DownloadManager
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StubServers

/** The jobs that rest on the update feed and the image API, played by the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ServerJobsTest {

    private val image = StubServers.folder.resolve("images/teal.png")
    /**
     * The tests rewrite this file after the server has started, so what the app reads follows the
     * file's content at request time.
     */
    private val feed = File.createTempFile("github-proxy", ".json").apply { deleteOnExit() }
    private val downloadUrl = "https://update.example/app-2.apk"

    /**
     * A versionCode of 1 counts as equal to the app's own, and 2 as newer. A null changelog leaves
     * the key out of the JSON entirely.
     */
    private fun writeFeed(versionCode: Int, force: Boolean = false, changelog: String? = """[
            {"version": "2.0.0", "date": "2026-12-01", "changes": ["新增节点"]},
            {"version": "1.5.0", "date": "2026-11-01", "changes": ["修复闪退", "优化速度"]}]""") =
        feed.writeText("""{"version": "2.0.0", "versionCode": $versionCode, "downloadUrl": "$downloadUrl",
            "updateDescription": "更快更稳", "updateTime": "2026-12-01 10:00", "forceUpdate": $force,
            "minSupportedVersion": "1.0.0"${changelog?.let { ", \"changelog\": $it" } ?: ""}}""")

    /**
     * Unlike startMain, this leaves the welcome dialog open and does not move the clock.
     */
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * The update dialog is the one showing a tvChangelog view; it appears only once the feed has
     * been fetched off the main thread.
     */
    private fun awaitUpdateDialog(): AlertDialog {
        awaitUntil { shownDialogWith(R.id.tvChangelog) != null }
        return shownDialogWith(R.id.tvChangelog) as AlertDialog
    }

    private fun AlertDialog.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun code200MakesTheImageTheMainBackgroundAnotherCodeChangesNothing() {
        StubServers(null, listOf(image)).start().use {
            val activity = start()
            // A 200 answer sets the image as the content root's background and makes the WebView
            // half-transparent white so the image shows through.
            awaitUntil { contentRoot(activity).background is BitmapDrawable }
            assertEquals(0x80FFFFFF.toInt(), shadowOf(activity.findViewById<WebView>(R.id.webView)).backgroundColor)
        }
        emptyStub().use { stub ->
            val activity = start()
            // Waits until the image request is answered and handled, so the unchanged background
            // is checked after the answer and not before it.
            awaitAnswered(stub, "www.loliapi.com/acg/")
            assertTrue(contentRoot(activity).background is ColorDrawable)
            assertEquals(0, shadowOf(activity.findViewById<WebView>(R.id.webView)).backgroundColor)
        }
    }

    @Test
    fun welcomeDialogAfterOneSecondWithItsImage() = StubServers(null, listOf(image)).start().use {
        val activity = start()
        // Nothing is shown before the one-second delay; advanceBy then moves the clock exactly
        // that far.
        assertNull(shownDialogWith(R.id.btnStartUsing))
        advanceBy(1000)
        val welcome = shownDialogWith(R.id.btnStartUsing)!!
        val background = welcome.findViewById<ImageView>(R.id.ivBackgroundImage)
        // The dialog's image loads on another thread, so the test waits for it.
        awaitUntil { background.drawable != null }
        assertEquals(View.VISIBLE, background.visibility)

        welcome.findViewById<View>(R.id.btnCopyAddress).performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("https://proxy.example/", clipboard.primaryClip!!.getItemAt(0).text.toString())
        awaitUntil { snackbarTexts(activity) == listOf("节点地址已复制到剪贴板") }
        welcome.findViewById<View>(R.id.btnStartUsing).performClick()
        assertFalse(welcome.isShowing)

        // An instance that goes (a rotation) within its first second shows none
        Robolectric.buildActivity(MainActivity::class.java).setup().pause().stop().destroy()
        // A second passes after the destroy and no welcome shows, so the pending one did not
        // outlive its instance.
        advanceBy(1000)
        assertNull(shownDialogWith(R.id.btnStartUsing))
    }

    @Test
    fun higherVersionCodeShowsTheUpdateDialog() = StubServers(feed, emptyList()).start().use {
        writeFeed(versionCode = 2)
        start()
        val dialog = awaitUpdateDialog()
        assertEquals("2.0.0", dialog.text(R.id.tvVersionNumber))
        assertEquals("2026-12-01 10:00", dialog.text(R.id.tvUpdateTime))
        assertEquals("更快更稳", dialog.text(R.id.tvUpdateDescription))
        // Changes from every listed version are flattened in feed order, one bullet line each.
        assertEquals("• 新增节点\n• 修复闪退\n• 优化速度", dialog.text(R.id.tvChangelog))
        // A normal update shows the button row, hides the force button and leaves the dialog
        // cancelable.
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.layoutButtons)!!.visibility)
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.btnForceUpdate)!!.visibility)
        assertTrue(shadowOf(dialog).isCancelable)
        dialog.dismiss()

        writeFeed(versionCode = 2, changelog = null)
        start()
        val withoutChangelog = awaitUpdateDialog()
        // Without a changelog key, a default line is shown.
        assertEquals("• 性能优化和问题修复", withoutChangelog.text(R.id.tvChangelog))
        withoutChangelog.dismiss()

        writeFeed(versionCode = 2, force = true)
        start()
        val forced = awaitUpdateDialog()
        // A forced update shows only the force button and cannot be cancelled.
        assertEquals(View.GONE, forced.findViewById<View>(R.id.layoutButtons)!!.visibility)
        assertEquals(View.VISIBLE, forced.findViewById<View>(R.id.btnForceUpdate)!!.visibility)
        assertFalse(shadowOf(forced).isCancelable)
    }

    @Test
    fun equalVersionCodeMalformedFeedOr404IsSilent() {
        // Three silent cases: an equal version code, a truncated JSON body, and null, where
        // StubServers is given no feed file.
        for (body in listOf("equal", "{\"version\": ", null)) {
            StubServers(body?.let { feed }, emptyList()).start().use { stub ->
                if (body == "equal") writeFeed(versionCode = 1) else if (body != null) feed.writeText(body)
                val activity = start()
                // Waits for the feed request to be answered and handled before checking that no
                // dialog came and that the activity did not finish.
                awaitAnswered(stub, "update.example/github-proxy.json")
                assertNull(body, shownDialogWith(R.id.tvChangelog))
                assertFalse(activity.isFinishing)
            }
        }
    }

    @Test
    fun updateButtonsLeadToTheDownload() = StubServers(feed, emptyList()).start().use {
        writeFeed(versionCode = 2)
        // The update button closes the update dialog, so each case starts a new activity. The next
        // dialog is the download choice, with the version in its title.
        fun updateNow(): Pair<MainActivity, AlertDialog> {
            val activity = start()
            val dialog = awaitUpdateDialog()
            dialog.findViewById<View>(R.id.btnUpdateNow)!!.performClick()
            assertFalse(dialog.isShowing)
            assertTrue(latestDialog().titleText.contains("2.0.0"))
            return activity to latestDialog()
        }

        // 🌐 系统下载
        val (first, options) = updateNow()
        // Item 1 hands the URL to another app through ACTION_VIEW.
        options.clickItem(1)
        assertFalse(options.isShowing)
        val view = shadowOf(first).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(downloadUrl, view.dataString)

        // 📱 应用内下载: the folder list, then DownloadManager
        val (second, inApp) = updateNow()
        // Item 0 goes through the folder list to a DownloadManager request with the APK MIME type
        // and the URL's file name.
        inApp.clickItem(0)
        assertEquals("📂 选择保存位置", latestDialog().titleText)
        latestDialog().clickItem(0)
        val request = shadowOf(shadowOf(second.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).getRequest(0))
        assertEquals(downloadUrl, request.uri.toString())
        assertEquals("application/vnd.android.package-archive", request.mimeType)
        assertTrue(request.destination.toString().endsWith("/app-2.apk"))

        // 稍后
        start()
        val later = awaitUpdateDialog()
        // Later only closes the dialog: latestDialog is still this one, so nothing else opened.
        later.findViewById<View>(R.id.btnLater)!!.performClick()
        assertFalse(later.isShowing)
        assertEquals(later, latestDialog())

        // 强制更新
        writeFeed(versionCode = 2, force = true)
        val forcedActivity = start()
        // The force button starts an activity for the download URL at once, with no choice list in
        // between.
        awaitUpdateDialog().findViewById<View>(R.id.btnForceUpdate)!!.performClick()
        assertEquals(downloadUrl, shadowOf(forcedActivity).nextStartedActivity.dataString)
        assertNotNull(forcedActivity)
    }
}
