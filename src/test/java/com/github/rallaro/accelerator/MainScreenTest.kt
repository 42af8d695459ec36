/*
 * Checks MainActivity's main screen: the WebView's settings and first load, and the
 * WebViewClient's progress, link-guard and error handling. It also covers back navigation, the
 * settings menu, the bottom navigation and the quick-action button. Every test starts as the app
 * does, with an empty StubServers and a MainActivity from startMain with its welcome dialog
 * closed. It then drives the activity through its views, the client the activity set on the
 * WebView, and the dialogs it opens. ShadowWebView records loads, reloads, goBack calls and cache
 * clearing instead of performing them. Each test builds a new activity, so those counters start at
 * zero in each.
 */
package com.github.rallaro.accelerator

import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.KeyEvent
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView
import stubs.StubServers

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    private lateinit var stub: StubServers
    private lateinit var activity: MainActivity
    private lateinit var webView: WebView
    /**
     * A getter, so each use reads the shadow of the WebView assigned in start.
     */
    private val shadowWebView: ShadowWebView get() = shadowOf(webView)

    @Before
    fun start() {
        stub = emptyStub()
        activity = startMain()
        webView = activity.findViewById(R.id.webView)
    }

    @After
    fun stop() = stub.close()

    /**
     * A minimal request for the client callbacks. mainFrame tells a page load from a subresource
     * such as an image, and onReceivedError treats the two differently.
     */
    private fun request(url: String, mainFrame: Boolean = true) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = mainFrame
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /**
     * The !! makes the test fail if nothing has been copied.
     */
    private fun clipboardText() =
        (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()

    @Test
    fun mainScreenLoadsTheProxySiteAndPullToRefreshReloads() {
        // Settings MainActivity applies at start: JavaScript on, its own user agent, no mixed
        // content, and the site root as the first URL.
        assertEquals("已连接", activity.findViewById<TextView>(R.id.statusText).text.toString())
        assertTrue(webView.settings.javaScriptEnabled)
        assertEquals("GitHubProxyApp/1.0 (Android; Mobile App)", webView.settings.userAgentString)
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.settings.mixedContentMode)
        assertEquals("https://proxy.example/", shadowWebView.lastLoadedUrl)

        val progressBar = activity.findViewById<ProgressBar>(R.id.progressBar)
        val swipeRefresh = activity.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        // onPageStarted shows the progress bar, sets the refresh spinner and injects a style
        // element through evaluateJavascript.
        shadowWebView.webViewClient.onPageStarted(webView, "https://proxy.example/", null)
        assertEquals(View.VISIBLE, progressBar.visibility)
        assertTrue(swipeRefresh.isRefreshing)
        assertTrue(shadowWebView.lastEvaluatedJavascript.contains("document.createElement('style')"))
        shadowWebView.webViewClient.onPageFinished(webView, "https://proxy.example/")
        assertEquals(View.GONE, progressBar.visibility)
        assertFalse(swipeRefresh.isRefreshing)

        // The listener that a pull hands its release to
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipeRefresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // A refresh reloads the current page rather than loading a URL.
        assertEquals(1, shadowWebView.reloadInvocations)
    }

    @Test
    fun linkGuardBlocksOtherHostsOnly() {
        val client = shadowWebView.webViewClient
        // Returning true tells the WebView not to load the page itself, and a toast names the one
        // allowed host.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://github.com/")))
        assertEquals("只允许访问 proxy.example", ShadowToast.getTextOfLatestToast())
        // The host comparison ignores case, and returning false lets the WebView load the link.
        assertFalse(client.shouldOverrideUrlLoading(webView, request("https://PROXY.example/docs")))
    }

    @Test
    fun failedLoadShowsTheErrorPage() {
        val client = shadowWebView.webViewClient
        val error = object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
        }
        // The page is started first, so the error can be seen to hide the progress bar and stop
        // the spinner that the start turned on.
        client.onPageStarted(webView, "https://proxy.example/", null)
        // A failed image or script leaves the page as it is
        client.onReceivedError(webView, request("https://proxy.example/logo.png", mainFrame = false), error)
        // A null value means loadDataWithBaseURL has not been called at all.
        assertEquals(null, shadowWebView.lastLoadDataWithBaseURL)
        client.onReceivedError(webView, request("https://proxy.example/"), error)
        // Only a main-frame error replaces the page, with HTML loaded through loadDataWithBaseURL.
        assertTrue(shadowWebView.lastLoadDataWithBaseURL.data.contains("网络连接失败"))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressBar).visibility)
        assertFalse(activity.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing)
    }

    @Test
    fun backGoesBackInTheWebViewElseLeaves() {
        // A full press, down then up, as a device sends it.
        fun pressBack() {
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        }
        shadowWebView.setCanGoBack(true)
        pressBack()
        // While the WebView can go back, back goes back a page and the activity stays.
        assertEquals(1, shadowWebView.goBackInvocations)
        assertFalse(activity.isFinishing)

        shadowWebView.setCanGoBack(false)
        pressBack()
        // The count stays at 1, because with no history back does not call goBack and the activity
        // finishes instead.
        assertEquals(1, shadowWebView.goBackInvocations)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun settingsFromTheMenuButtonAndTheBottomNavigation() {
        activity.findViewById<View>(R.id.menuButton).performClick()
        assertEquals("⚙️ 应用设置", latestDialog().titleText)

        // 默认下载位置: saved, then preselected next time
        latestDialog().clickItem(0)
        // With nothing saved yet, the folder list opens with position 0 checked.
        assertEquals(0, latestDialog().listView.checkedItemPosition)
        // Picking position 2 saves Pictures under download_path right away and confirms it in a
        // snackbar.
        latestDialog().clickItem(2)
        assertEquals(Environment.DIRECTORY_PICTURES,
            activity.getSharedPreferences("download_settings", Context.MODE_PRIVATE).getString("download_path", null))
        assertEquals(listOf("✅ 下载位置已更新为: 🖼️ 图片文件夹"), snackbarTexts(activity))
        // The bottom navigation opens the same settings list, and the folder list now preselects
        // the saved position 2.
        activity.findViewById<View>(R.id.navSettings).performClick()
        latestDialog().clickItem(0)
        assertEquals(2, latestDialog().listView.checkedItemPosition)
        latestDialog().clickButton(DialogInterface.BUTTON_NEGATIVE)

        // 清除缓存, after its confirmation
        activity.findViewById<View>(R.id.menuButton).performClick()
        // Clearing the cache asks for confirmation first; nothing is cleared until the positive
        // button.
        latestDialog().clickItem(1)
        assertFalse(shadowWebView.wasClearCacheCalled())
        latestDialog().clickButton(DialogInterface.BUTTON_POSITIVE)
        // Confirming clears both cache and history and then reloads, the first reload in this
        // test.
        assertTrue(shadowWebView.wasClearCacheCalled())
        assertTrue(shadowWebView.wasClearHistoryCalled())
        assertEquals(1, shadowWebView.reloadInvocations)

        // 刷新页面
        activity.findViewById<View>(R.id.menuButton).performClick()
        latestDialog().clickItem(2)
        // The refresh item adds one more reload on top of the one from clearing the cache.
        assertEquals(2, shadowWebView.reloadInvocations)

        // 关于应用
        activity.findViewById<View>(R.id.menuButton).performClick()
        latestDialog().clickItem(3)
        // The about dialog's neutral button copies the site address to the clipboard.
        assertTrue(latestDialog().messageText.contains("版本: 1.0.0"))
        latestDialog().clickButton(DialogInterface.BUTTON_NEUTRAL)
        assertEquals("https://proxy.example/", clipboardText())
    }

    @Test
    fun bottomNavigationHighlightsTheChosenItem() {
        val primary = activity.getColor(R.color.primary_color)
        val secondary = activity.getColor(R.color.text_secondary)
        // Text colours in the bar's order: home, favorites, history, settings.
        fun textColors() = listOf(R.id.navHomeText, R.id.navFavoritesText, R.id.navHistoryText, R.id.navSettingsText)
            .map { activity.findViewById<TextView>(it).currentTextColor }

        activity.findViewById<View>(R.id.navFavorites).performClick()
        // Each item opens its own dialog and gives only its own label the primary colour; the
        // others get the secondary one.
        assertEquals("收藏夹", latestDialog().titleText)
        assertEquals(listOf(secondary, primary, secondary, secondary), textColors())
        activity.findViewById<View>(R.id.navHistory).performClick()
        assertEquals("浏览历史", latestDialog().titleText)
        activity.findViewById<View>(R.id.navSettings).performClick()
        assertEquals("⚙️ 应用设置", latestDialog().titleText)
        assertEquals(listOf(secondary, secondary, secondary, primary), textColors())

        // Home loads the site root again from any page and shows a toast.
        webView.loadUrl("https://proxy.example/somewhere")
        activity.findViewById<View>(R.id.navHome).performClick()
        assertEquals("https://proxy.example/", shadowWebView.lastLoadedUrl)
        assertEquals("首页", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(primary, secondary, secondary, secondary), textColors())
    }

    @Test
    fun quickActions() {
        // Each item click closes the quick-action list, so the button is clicked again before each
        // item. Item 0 reloads, 1 clears the cache, 2 shares the URL and 3 copies it.
        val fab = activity.findViewById<View>(R.id.fabQuickAction)
        fab.performClick()
        assertEquals("快速操作", latestDialog().titleText)
        latestDialog().clickItem(0)
        assertEquals(1, shadowWebView.reloadInvocations)

        fab.performClick()
        latestDialog().clickItem(1)
        assertTrue(shadowWebView.wasClearCacheCalled())
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast())

        fab.performClick()
        latestDialog().clickItem(2)
        // Sharing wraps an ACTION_SEND intent in a chooser, with the URL as EXTRA_TEXT.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("https://proxy.example/", send.getStringExtra(Intent.EXTRA_TEXT))

        fab.performClick()
        latestDialog().clickItem(3)
        assertEquals("https://proxy.example/", clipboardText())
        assertEquals("链接已复制", ShadowToast.getTextOfLatestToast())
    }
}
