/*
 * Drives MainActivity's download flow by calling the download listener that the activity
 * registered on its WebView. It then checks the dialog that follows, the folder list, the
 * DownloadManager request, the ACTION_VIEW hand-off and the snackbars. Each test gets a fresh
 * empty StubServers and a MainActivity from startMain, whose welcome dialog is already closed, so
 * latestDialog() after a download is the download dialog. download() returns that dialog's
 * message, with the file name on its first line and the size on its second. fileName and sizeRules
 * cut those lines out, so they rely on that line order and on the label prefixes.
 */
package com.github.rallaro.accelerator

import android.app.DownloadManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Environment
import android.webkit.WebView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StubServers

@RunWith(RobolectricTestRunner::class)
class FileDownloadTest {

    /**
     * Opened in start and closed in stop, so each test has its own server and none outlives its
     * test.
     */
    private lateinit var stub: StubServers
    private lateinit var activity: MainActivity
    private lateinit var webView: WebView

    @Before
    fun start() {
        // The server starts before the activity, so the requests MainActivity makes while it
        // starts have something to answer them.
        stub = emptyStub()
        activity = startMain()
        webView = activity.findViewById(R.id.webView)
    }

    @After
    fun stop() = stub.close()

    /** The page starts a download; returns the download dialog's message. */
    private fun download(url: String, contentDisposition: String? = null, contentLength: Long = 2048): String {
        // Calls the listener as a page starting a download would. Only url, contentDisposition and
        // contentLength vary, and the default 2048 bytes shows as 2.0 KB.
        shadowOf(webView).downloadListener.onDownloadStart(url, "UA/1", contentDisposition, "application/zip", contentLength)
        return latestDialog().messageText
    }

    /**
     * If the prefix does not match, removePrefix leaves the line whole and the equality checks in
     * fileNameRules fail.
     */
    private fun fileName(url: String, contentDisposition: String?) =
        download(url, contentDisposition).lines().first().removePrefix("📁 文件名：")

    private fun downloads() = shadowOf(activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)

    @Test
    fun inAppDownloadIntoTheChosenFolderOrSystemDownload() {
        // Saves Music as the preferred folder. The folder list later opens with position 3
        // checked, yet the user can still pick another position.
        activity.getSharedPreferences("download_settings", Context.MODE_PRIVATE).edit()
            .putString("download_path", Environment.DIRECTORY_MUSIC).apply()
        // Longer than 50 characters, so the dialog's link line holds url.take(50) followed by
        // "...".
        val url = "https://proxy.example/releases/download/v1/tool-with-a-rather-long-name-1.0.0.zip"
        // The quoted Content-Disposition name is shown instead of the URL's last path segment.
        val message = download(url, "attachment; filename=\"tool.zip\"")
        assertTrue(message, message.contains("📁 文件名：tool.zip"))
        assertTrue(message, message.contains("📊 文件大小：2.0 KB"))
        assertTrue(message, message.contains("🔗 下载链接：${url.take(50)}...\n"))

        // The positive button opens the folder list first; no request is queued until an item is
        // picked.
        latestDialog().clickButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals("📂 选择保存位置", latestDialog().titleText)
        assertEquals(3, latestDialog().listView.checkedItemPosition)
        // Picking position 0 gives a destination in the Downloads folder, not the saved Music one.
        latestDialog().clickItem(0)
        val request = shadowOf(downloads().getRequest(0))
        assertEquals(url, request.uri.toString())
        assertTrue(request.destination.toString().endsWith("/${Environment.DIRECTORY_DOWNLOADS}/tool.zip"))
        assertEquals(listOf("🚀 开始下载：tool.zip"), snackbarTexts(activity))

        // A second download, this time left to another app: the neutral button starts an
        // ACTION_VIEW intent for the raw URL.
        download(url)
        latestDialog().clickButton(DialogInterface.BUTTON_NEUTRAL)
        val view = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(url, view.dataString)
    }

    @Test
    fun failuresShowInASnackbar() {
        // Nothing handles ACTION_VIEW
        shadowOf(activity.application).checkActivities(true)
        download("https://proxy.example/a.zip")
        latestDialog().clickButton(DialogInterface.BUTTON_NEUTRAL)
        assertEquals(listOf("❌ 无法打开系统下载器"), snackbarTexts(activity))

        // DownloadManager takes only http and https
        val other = startMain()
        // A second MainActivity, so its snackbars are read apart from the first one's.
        shadowOf(other.findViewById<WebView>(R.id.webView)).downloadListener
            .onDownloadStart("ftp://proxy.example/a.zip", "UA/1", null, "application/zip", 1)
        latestDialog().clickButton(DialogInterface.BUTTON_POSITIVE)
        latestDialog().clickItem(0)
        assertEquals(0, downloads().requestCount)
        // single() also requires exactly one snackbar; only the prefix of its text is fixed.
        assertTrue(snackbarTexts(other).single().startsWith("❌ 下载失败："))
    }

    @Test
    fun fileNameRules() {
        // When the header gives no usable name, the name is the URL's last path segment without
        // its query, so archive.tar.gz keeps both extensions.
        val url = "https://proxy.example/files/archive.tar.gz?token=1"
        // The filename* form is percent-decoded as UTF-8, so %20 becomes a space.
        assertEquals("报告 1.pdf", fileName(url, "attachment; filename*=UTF-8''%E6%8A%A5%E5%91%8A%201.pdf"))
        assertEquals("a b.zip", fileName(url, "attachment; filename=\"a b.zip\""))
        // An unquoted name ends at the next semicolon.
        assertEquals("bare.txt", fileName(url, "attachment; filename=bare.txt; size=3"))
        // A plain quoted name is not percent-decoded, so "50%" stays as it is.
        assertEquals("50% off.pdf", fileName(url, "attachment; filename=\"50% off.pdf\""))
        // Path parts in the header name are dropped, so only x.apk is kept.
        assertEquals("x.apk", fileName(url, "attachment; filename=\"../../x.apk\""))
        // A name of "..", an empty name and a null header all fall back to the URL's last segment.
        assertEquals("archive.tar.gz", fileName(url, "attachment; filename=\"..\""))
        assertEquals("archive.tar.gz", fileName(url, "attachment; filename=\"\""))
        assertEquals("archive.tar.gz", fileName(url, null))
        // A URL ending in / has no last segment, so the name is download_ followed by digits.
        assertTrue(fileName("https://proxy.example/files/", null).matches(Regex("download_\\d+")))
    }

    @Test
    fun sizeRules() {
        // The size is the second message line; each call starts a new download on the same
        // activity.
        fun size(bytes: Long) = download("https://proxy.example/a.zip", null, bytes).lines()[1].removePrefix("📊 文件大小：")
        // Zero and negative lengths both count as unknown.
        assertEquals("未知大小", size(0))
        assertEquals("未知大小", size(-1))
        // Results match dividing by 1024 per unit and printing one decimal. So 1536 gives 1.5 KB,
        // and 5,000,000 gives about 4.77 MB, shown as 4.8 MB. 2048 shl 40 stays 2048.0 TB, so TB
        // is the largest unit used.
        assertEquals("512.0 B", size(512))
        assertEquals("1.5 KB", size(1536))
        assertEquals("4.8 MB", size(5_000_000))
        assertEquals("2048.0 TB", size(2048L shl 40))
    }
}
