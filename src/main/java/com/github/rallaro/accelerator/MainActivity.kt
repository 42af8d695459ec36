/*
 * Hosts one WebView locked to a single proxy host and surrounds it with app controls: a connection
 * status indicator, bottom navigation, a floating quick-action button, and settings, download and
 * update dialogs. onCreate wires the views, installs the WebView clients and loads targetUrl. It
 * then starts coroutines on Dispatchers.IO that fetch JSON with OkHttp, parse it with Gson and
 * pass the result to a block run on the main thread. Page downloads go from the WebView's download
 * listener through showDownloadDialog either to DownloadManager or to an external app via
 * ACTION_VIEW, and the default folder is kept in the "download_settings" preferences. The three
 * Job fields are cancelled and the WebView is destroyed in onDestroy.
 */
package com.github.rallaro.accelerator

import android.app.DownloadManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.KeyEvent
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.github.rallaro.accelerator.databinding.ActivityMainBinding
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * 主活动类 - GitHub 代理加速器
 * 
 * 这是应用的主要界面，负责显示网页内容和处理用户交互
 */
class MainActivity : AppCompatActivity() {
    
    // 界面绑定对象，用于访问布局中的 UI 组件
    private lateinit var binding: ActivityMainBinding
    
    // 目标网址：GitHub 代理服务
    private val targetUrl = "https://proxy.example/"

    // 版本更新API地址
    private val updateCheckUrl = "https://update.example/github-proxy.json"
    
    // 背景图片API地址
    private val backgroundImageUrl = "https://www.loliapi.com/acg/"
    
    // HTTP 客户端，用于网络请求
    private val okHttpClient = OkHttpClient()
    
    // JSON 解析器
    private val gson = Gson()
    
    // 后台协程任务
    private var updateCheckJob: Job? = null
    /**
     * Holds the latest background fetch. loadBackgroundImage cancels the previous job before
     * replacing it, and onDestroy cancels it.
     */
    private var backgroundImageJob: Job? = null
    /**
     * Set by loadDialogBackgroundImage for the welcome dialog's image and cancelled in onDestroy.
     */
    private var dialogBackgroundImageJob: Job? = null
    
    /**
     * 活动创建时的初始化方法
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate has to run before setContentView and before any view lookup.
        super.onCreate(savedInstanceState)
        
        // 初始化界面绑定，连接布局文件中的各个组件
        binding = ActivityMainBinding.inflate(layoutInflater)
        // The content view has to be set here, before the setup calls below. setupCustomToolbar,
        // setupBottomNavigation and updateConnectionStatus find their views with the activity's
        // findViewById, which returns null until the content view exists. setupWebView must also
        // run before loadWebsite so that the clients and settings are in place for the first load.
        setContentView(binding.root)
        
        // 设置 WebView
        setupWebView()
        
        // 设置下拉刷新功能
        setupSwipeRefresh()
        
        // 设置自定义标题栏
        setupCustomToolbar()
        
        // 设置底部导航栏
        setupBottomNavigation()
        
        // 设置悬浮按钮
        setupFloatingActionButton()
        
        // 加载目标网站
        loadWebsite()
        
        // 检查版本更新
        checkForUpdates()
        
        // 加载背景图片
        loadBackgroundImage()
        
        // 显示欢迎信息
        binding.root.postDelayed({
            // Posting to the root view runs the dialog on the main thread 1000 ms after onCreate,
            // after the first layout. An instance destroyed by then (a rotation) shows none.
            if (!isDestroyed) showWelcomeDialog()
        }, 1000) // 延迟1秒显示
    }
    
    /**
     * 初始化 WebView 配置
     * 配置 WebView 的各种设置，包括性能和安全设置
     */
    private fun setupWebView() {
        // All WebView configuration lives in this block. Its clients are the only path that
        // updates the progress bar, the refresh spinner and the connection status.
        binding.webView.apply {
            // 基础设置
            settings.apply {
                // 启用 JavaScript 支持
                javaScriptEnabled = true
                
                // 启用本地存储支持，让网站可以保存数据
                domStorageEnabled = true
                
                // 支持视口缩放
                loadWithOverviewMode = true
                // With useWideViewPort the page's viewport meta tag sets the layout width.
                // loadWithOverviewMode then starts the page zoomed out so the content width fits
                // the screen.
                useWideViewPort = true
                
                // 禁用内置缩放控制，保持原网页大小
                builtInZoomControls = false
                displayZoomControls = false
                // setSupportZoom(false) turns off zoom gestures entirely. The two control flags
                // above only matter if zoom support is turned back on.
                setSupportZoom(false)
                
                // 默认缓存策略
                cacheMode = WebSettings.LOAD_DEFAULT
                
                // 混合内容模式，安全页面不加载任何 HTTP 内容
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                
                // 渲染相关设置
                setRenderPriority(WebSettings.RenderPriority.HIGH)
                setEnableSmoothTransition(true)
                
                // 自定义用户代理
                userAgentString = "GitHubProxyApp/1.0 (Android; Mobile App)"
                
                // 禁用文件访问，提高安全性
                allowFileAccess = false
                allowContentAccess = false
                
                // 禁用地理位置访问
                setGeolocationEnabled(false)
                
                // 禁用数据库访问
                databaseEnabled = false
            }
            
            // 设置下载监听器，处理文件下载请求
            setDownloadListener { url, userAgent, contentDisposition, mimeType, contentLength ->
                handleDownload(url, userAgent, contentDisposition, mimeType, contentLength)
            }
            
            // 设置 WebView 客户端，处理页面加载事件
            webViewClient = object : WebViewClient() {
                
                /**
                 * 拦截所有链接跳转，只允许访问目标域名，所有其他链接默认屏蔽
                 */
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    // A missing request or URL returns false, which lets the WebView handle the
                    // navigation itself.
                    val url = request?.url?.toString() ?: return false
                    val host = Uri.parse(url).host?.lowercase()
                    // This string is kept separately from targetUrl, so the two must be changed
                    // together. Otherwise every link inside the loaded site would be blocked.
                    val allowedHost = "proxy.example"
                    return if (host != allowedHost) {
                        // 屏蔽所有外链
                        Toast.makeText(this@MainActivity, "只允许访问 $allowedHost", Toast.LENGTH_SHORT).show()
                        // Returning true cancels the navigation, so the current page stays on
                        // screen and only the toast appears.
                        true // 拦截
                    } else {
                        // 仅允许目标域名链接跳转
                        false // 不拦截，让 WebView 处理
                    }
                }
                
                // The progress bar and refresh spinner are shown here and cleared in both
                // onPageFinished and onReceivedError (for a main-frame error).
                override fun onPageStarted(view: WebView?, url: String?, favicon: android.graphics.Bitmap?) {
                    // This also runs for loads not started by a swipe (loadUrl, back navigation,
                    // link clicks), so the refresh spinner shows for every page load.
                    super.onPageStarted(view, url, favicon)
                    // 页面开始加载时显示进度条
                    binding.progressBar.visibility = View.VISIBLE
                    // Setting isRefreshing here keeps the spinner in step with the load.
                    // onPageFinished and onReceivedError are the places that set it back to false.
                    binding.swipeRefreshLayout.isRefreshing = true
                    
                    // 注入自定义 CSS 隐藏浏览器元素
                    injectCustomCSS()
                }
                
                // This also fires after the error page below has loaded, so the status update at
                // its end runs for error pages too.
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // 页面加载完成时隐藏进度条
                    binding.progressBar.visibility = View.GONE
                    // Both the progress bar and the spinner are reset here even if they were
                    // already hidden by onReceivedError.
                    binding.swipeRefreshLayout.isRefreshing = false
                    
                    // 显示 WebView 的淡入动画
                    binding.webView.startAnimation(
                        android.view.animation.AnimationUtils.loadAnimation(this@MainActivity, R.anim.fade_in)
                    )
                    
                    // 再次注入自定义 CSS
                    injectCustomCSS()
                    
                    // 更新连接状态：错误页面（about:blank 或 data:）显示未连接
                    updateConnectionStatus(url?.startsWith("http") == true)
                }
                
                // This overload receives the failing request, which is what makes the main-frame
                // check below possible.
                override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                    // The early return that follows means a failed image or script leaves the
                    // progress bar, spinner and page untouched.
                    super.onReceivedError(view, request, error)
                    // 图片、脚本等子资源的错误不替换整个页面
                    if (request?.isForMainFrame == false) return
                    // 加载错误时隐藏进度条
                    binding.progressBar.visibility = View.GONE
                    binding.swipeRefreshLayout.isRefreshing = false
                    
                    // 显示 HTML 错误页面
                    val errorHtml = """
                        <!DOCTYPE html>
                        <html>
                        <head>
                            <meta charset="UTF-8">
                            <meta name="viewport" content="width=device-width, initial-scale=1.0">
                            <title>连接错误</title>
                            <style>
                                body {
                                    font-family: -apple-system, BlinkMacSystemFont, 'Segoe UI', Roboto, sans-serif;
                                    background: linear-gradient(135deg, #667eea 0%, #764ba2 100%);
                                    margin: 0;
                                    padding: 20px;
                                    min-height: 100vh;
                                    display: flex;
                                    align-items: center;
                                    justify-content: center;
                                    color: white;
                                }
                                .error-container {
                                    text-align: center;
                                    background: rgba(255,255,255,0.1);
                                    padding: 40px;
                                    border-radius: 20px;
                                    backdrop-filter: blur(10px);
                                    box-shadow: 0 8px 32px rgba(0,0,0,0.3);
                                }
                                .error-icon {
                                    font-size: 64px;
                                    margin-bottom: 20px;
                                }
                                h1 {
                                    margin: 0 0 10px 0;
                                    font-size: 24px;
                                }
                                p {
                                    margin: 10px 0;
                                    opacity: 0.9;
                                }
                                .retry-btn {
                                    background: #4CAF50;
                                    color: white;
                                    border: none;
                                    padding: 12px 24px;
                                    border-radius: 25px;
                                    font-size: 16px;
                                    margin-top: 20px;
                                    cursor: pointer;
                                    transition: all 0.3s ease;
                                }
                                .retry-btn:hover {
                                    background: #45a049;
                                    transform: translateY(-2px);
                                }
                            </style>
                        </head>
                        <body>
                            <div class="error-container">
                                <div class="error-icon">🌐</div>
                                <h1>网络连接失败</h1>
                                <p>无法连接到 GitHub 代理服务器</p>
                                <p>请检查您的网络连接后重试</p>
                                <button class="retry-btn" onclick="location.reload()">重新加载</button>
                            </div>
                        </body>
                        </html>
                    """.trimIndent()
                    
                    // With a null base URL the page is treated as a blank document rather than as
                    // targetUrl. Loading it fires onPageStarted and onPageFinished again, so the
                    // CSS is injected into the error page as well and the status flips to not
                    // connected.
                    view?.loadDataWithBaseURL(null, errorHtml, "text/html", "UTF-8", null)
                }
            }
            
            // 设置 WebChrome 客户端，处理页面交互事件
            webChromeClient = object : WebChromeClient() {
                
                /**
                 * 监听网页加载进度
                 */
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    // newProgress runs from 0 to 100, which fits the progress bar's range only if
                    // its max is 100 in the layout.
                    super.onProgressChanged(view, newProgress)
                    // 更新进度条显示加载进度
                    binding.progressBar.progress = newProgress
                }
                
                /**
                 * 监听网页标题变化
                 */
                override fun onReceivedTitle(view: WebView?, title: String?) {
                    // Only the default handling runs here; the title is not shown anywhere.
                    super.onReceivedTitle(view, title)
                }
                
                /**
                 * 禁用默认的控制台消息
                 */
                override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                    // 不显示控制台消息
                    return true
                }
            }
        }
    }
    
    /**
     * 注入自定义 CSS 隐藏浏览器元素
     */
    private fun injectCustomCSS() {
        // Inside evaluateJavascript the leading "javascript:" is parsed as a JavaScript statement
        // label, so the function expression after it still runs. Each call appends a new style
        // element to document.head. The viewport meta tag is added only when the page has none.
        val css = """
            javascript:(function() {
                var style = document.createElement('style');
                style.innerHTML = `
                    /* Hide browser-like elements */
                    [class*="browser"], [id*="browser"],
                    [class*="chrome"], [id*="chrome"],
                    [class*="webkit"], [id*="webkit"],
                    .address-bar, .url-bar, .navigation-bar,
                    .browser-toolbar, .browser-header,
                    .browser-controls, .browser-navigation,
                    [class*="webview"], [id*="webview"] {
                        display: none !important;
                        visibility: hidden !important;
                        opacity: 0 !important;
                    }
                    
                    /* Enhanced mobile app feel */
                    body {
                        -webkit-touch-callout: none;
                        -webkit-user-select: none;
                        -webkit-tap-highlight-color: transparent;
                        overscroll-behavior: contain;
                        font-family: -apple-system, BlinkMacSystemFont, 'Segoe UI', Roboto, sans-serif;
                        background: linear-gradient(135deg, #f5f7fa 0%, #c3cfe2 100%);
                        animation: fadeIn 0.5s ease-in-out;
                    }
                    
                    /* Smooth animations */
                    * {
                        -webkit-overflow-scrolling: touch;
                        transition: all 0.3s cubic-bezier(0.4, 0, 0.2, 1);
                    }
                    
                    /* Hide scrollbars */
                    *::-webkit-scrollbar {
                        width: 0px;
                        background: transparent;
                    }
                    
                    /* Modern card-like containers */
                    .container, .content, .main, .wrapper {
                        border-radius: 12px;
                        box-shadow: 0 4px 20px rgba(0,0,0,0.1);
                        background: rgba(255,255,255,0.95);
                        backdrop-filter: blur(10px);
                        margin: 8px;
                        padding: 16px;
                    }
                    
                    /* Enhanced buttons */
                    button, .btn, input[type="submit"], input[type="button"] {
                        border-radius: 8px;
                        border: none;
                        padding: 12px 24px;
                        font-weight: 600;
                        cursor: pointer;
                        transition: all 0.2s ease;
                        box-shadow: 0 2px 8px rgba(0,0,0,0.1);
                    }
                    
                    button:hover, .btn:hover {
                        transform: translateY(-2px);
                        box-shadow: 0 4px 16px rgba(0,0,0,0.15);
                    }
                    
                    /* Modern inputs */
                    input, textarea, select {
                        border: 2px solid #e1e5e9;
                        border-radius: 8px;
                        padding: 12px 16px;
                        font-size: 16px;
                        transition: border-color 0.2s ease;
                        background: rgba(255,255,255,0.9);
                    }
                    
                    input:focus, textarea:focus, select:focus {
                        outline: none;
                        border-color: #667eea;
                        box-shadow: 0 0 0 3px rgba(102, 126, 234, 0.1);
                    }
                    
                    /* Loading animations */
                    @keyframes fadeIn {
                        from { opacity: 0; transform: translateY(20px); }
                        to { opacity: 1; transform: translateY(0); }
                    }
                    
                    @keyframes pulse {
                        0%, 100% { opacity: 1; }
                        50% { opacity: 0.7; }
                    }
                    
                    /* Hide mobile browser UI elements */
                    .mobile-toolbar, .mobile-header, .mobile-nav,
                    [class*="mobile-browser"], [id*="mobile-browser"] {
                        display: none !important;
                    }
                    
                    /* App-like navigation */
                    nav, .navigation, .nav {
                        background: rgba(255,255,255,0.95);
                        backdrop-filter: blur(10px);
                        border-radius: 12px;
                        margin: 8px;
                        box-shadow: 0 2px 12px rgba(0,0,0,0.1);
                    }
                    
                    /* Responsive design improvements */
                    @media (max-width: 768px) {
                        body {
                            font-size: 16px;
                            line-height: 1.5;
                        }
                        
                        .container, .content, .main, .wrapper {
                            margin: 4px;
                            padding: 12px;
                        }
                    }
                `;
                document.head.appendChild(style);
                
                // Add meta viewport for better mobile experience
                var viewport = document.querySelector('meta[name="viewport"]');
                if (!viewport) {
                    viewport = document.createElement('meta');
                    viewport.name = 'viewport';
                    viewport.content = 'width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no';
                    document.head.appendChild(viewport);
                }
            })()
        """.trimIndent()
        
        // This runs the script in whatever document is current at call time. It is called from
        // onPageStarted as well as onPageFinished, and the result callback is null because nothing
        // is returned. It must run on the main thread, which holds here because the WebViewClient
        // callbacks run there.
        binding.webView.evaluateJavascript(css, null)
    }
    
    /**
     * 显示欢迎信息
     */
    private fun showWelcomeDialog() {
        // The layout is inflated without a parent because the AlertDialog becomes its container
        // through setView.
        val dialogView = layoutInflater.inflate(R.layout.dialog_welcome_new, null)
        
        // Because the dialog is not cancelable, back presses and outside taps do not close it.
        // btnStartUsing is the only way out.
        val dialog = AlertDialog.Builder(this, R.style.CustomDialogTheme)
            .setView(dialogView)
            .setCancelable(false) // 禁止点击外部取消
            .create()
        
        // 加载对话框背景图片
        loadDialogBackgroundImage(dialogView)
        
        // 开始使用按钮
        dialogView.findViewById<Button>(R.id.btnStartUsing).setOnClickListener {
            // The dialog is dismissed only here. The copy button leaves it open.
            dialog.dismiss()
        }
        
        // 复制地址按钮
        dialogView.findViewById<Button>(R.id.btnCopyAddress).setOnClickListener {
            // This copies targetUrl, not the page currently shown in the WebView.
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("节点地址", targetUrl)
            clipboard.setPrimaryClip(clip)
            // The Snackbar is anchored to the activity root, so it appears behind the open dialog
            // rather than inside it.
            Snackbar.make(binding.root, "节点地址已复制到剪贴板", Snackbar.LENGTH_SHORT).show()
        }
        
        // show() comes after the listeners and the image job are set up. The background fetch may
        // finish before or after the dialog appears.
        dialog.show()
    }
    
    /**
     * 设置下拉刷新功能
     */
    private fun setupSwipeRefresh() {
        // 设置下拉刷新的颜色主题
        binding.swipeRefreshLayout.setColorSchemeResources(
            R.color.primary_color,
            R.color.accent_color,
            R.color.secondary_color
        )
        
        // 设置下拉刷新监听器
        binding.swipeRefreshLayout.setOnRefreshListener {
            // 刷新 WebView
            binding.webView.reload()
        }
    }
    
    /**
     * 加载目标网站
     */
    private fun loadWebsite() {
        // targetUrl must stay on the host accepted by shouldOverrideUrlLoading so that links
        // inside the site still work.
        binding.webView.loadUrl(targetUrl)
    }
    
    /**
     * 处理下载请求
     */
    private fun handleDownload(
        url: String,
        userAgent: String,
        contentDisposition: String?,
        mimeType: String,
        contentLength: Long
    ) {
        // 显示下载选项对话框
        showDownloadDialog(url, userAgent, contentDisposition, mimeType, contentLength)
    }
    
    /**
     * 显示下载对话框
     */
    private fun showDownloadDialog(
        url: String,
        userAgent: String,
        contentDisposition: String?,
        mimeType: String,
        contentLength: Long
    ) {
        // 提取文件名
        val fileName = getFileNameFromDisposition(contentDisposition) 
            ?: getFileNameFromUrl(url)
        
        // 格式化文件大小
        val fileSize = formatFileSize(contentLength)
        
        // 构建对话框消息
        val message = """
            📁 文件名：$fileName
            📊 文件大小：$fileSize
            🔗 下载链接：${url.take(50)}${if (url.length > 50) "..." else ""}
            
            选择下载方式：
        """.trimIndent()
        
        // The positive button goes on to the folder chooser for a DownloadManager download. The
        // neutral button hands the URL to another app. Cancel does nothing. In the message above,
        // a URL longer than 50 characters shows only its first 50 followed by "...".
        AlertDialog.Builder(this)
            .setTitle("🚀 下载文件")
            .setMessage(message)
            .setPositiveButton("📱 应用内下载") { _, _ ->
                showDownloadLocationDialog(url, userAgent, contentDisposition, mimeType, fileName)
            }
            .setNeutralButton("🌐 系统下载") { _, _ ->
                startSystemDownload(url, fileName)
            }
            .setNegativeButton("❌ 取消", null)
            .show()
    }
    
    /**
     * 显示下载位置选择对话框
     */
    private fun showDownloadLocationDialog(
        url: String,
        userAgent: String,
        contentDisposition: String?,
        mimeType: String,
        fileName: String
    ) {
        // Labels and paths are parallel arrays: index i of one matches index i of the other.
        // showDownloadSettings holds its own copy of both, and the order must stay the same in all
        // four arrays.
        val locations = arrayOf(
            "📥 下载文件夹",
            "📄 文档文件夹", 
            "🖼️ 图片文件夹",
            "🎵 音乐文件夹",
            "🎬 视频文件夹"
        )
        
        // These are public directory names for setDestinationInExternalPublicDir, not absolute
        // paths.
        val paths = arrayOf(
            Environment.DIRECTORY_DOWNLOADS,
            Environment.DIRECTORY_DOCUMENTS,
            Environment.DIRECTORY_PICTURES,
            Environment.DIRECTORY_MUSIC,
            Environment.DIRECTORY_MOVIES
        )
        
        // 获取用户偏好的下载路径
        val sharedPref = getSharedPreferences("download_settings", MODE_PRIVATE)
        // getString is declared nullable, so the elvis falls back to the Downloads folder as well.
        val defaultPath = sharedPref.getString("download_path", Environment.DIRECTORY_DOWNLOADS) ?: Environment.DIRECTORY_DOWNLOADS
        
        // 找到默认选项的索引
        val defaultIndex = paths.indexOf(defaultPath)
        
        // If the stored path is not in paths, indexOf gives -1 and no item starts checked. Tapping
        // any item starts the download at once; this choice does not change the saved default.
        AlertDialog.Builder(this)
            .setTitle("📂 选择保存位置")
            .setSingleChoiceItems(locations, defaultIndex) { dialog, which ->
                val selectedPath = paths[which]
                startEnhancedDownload(url, userAgent, contentDisposition, mimeType, fileName, selectedPath)
                dialog.dismiss()
            }
            .setNegativeButton("取消", null)
            .show()
    }
    
    /**
     * 通过 DownloadManager 下载到指定目录
     */
    private fun startEnhancedDownload(
        url: String,
        userAgent: String,
        contentDisposition: String?,
        mimeType: String,
        fileName: String,
        directory: String
    ) {
        // Everything from building the request to enqueueing it sits in the try. Any exception
        // raised there, such as one from a URL DownloadManager does not accept or a destination it
        // cannot create, ends in the failure Snackbar.
        try {
            // The file name already went through sanitizeFileName, or comes from
            // getFileNameFromUrl, so it holds no directory part. That keeps the destination inside
            // the chosen public folder.
            val request = DownloadManager.Request(Uri.parse(url)).apply {
                setMimeType(mimeType)
                // The WebView's user agent is passed on so the server sees the same client string
                // as the page request.
                addRequestHeader("User-Agent", userAgent)
                setDescription("正在下载 $fileName")
                setTitle(fileName)
                setDestinationInExternalPublicDir(directory, fileName)
                // The system notification stays visible while the file downloads and after it
                // completes.
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                setAllowedOverMetered(true)
                // Metered and roaming networks are both allowed, so the download is not held back
                // by network type.
                setAllowedOverRoaming(true)
            }
            
            val downloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
            // enqueue returns a download id that is not kept, so this class does not track the
            // download after this point.
            downloadManager.enqueue(request)
            
            Snackbar.make(binding.root, "🚀 开始下载：$fileName", Snackbar.LENGTH_LONG)
                .setBackgroundTint(getColor(R.color.info_color))
                .setTextColor(getColor(R.color.white))
                .setAction("查看") {
                    // 打开系统下载列表
                    val intent = Intent(DownloadManager.ACTION_VIEW_DOWNLOADS)
                    // The "查看" action opens the system's download list, not the file itself.
                    startActivity(intent)
                }
                .show()
                
        } catch (e: Exception) {
            // e.message can be null, in which case the text shows "null".
            Snackbar.make(binding.root, "❌ 下载失败：${e.message}", Snackbar.LENGTH_LONG)
                .setBackgroundTint(getColor(R.color.error_color))
                .setTextColor(getColor(R.color.white))
                .show()
        }
    }
    
    /**
     * 使用系统下载器
     */
    private fun startSystemDownload(url: String, fileName: String) {
        // The URL is passed to whichever app handles ACTION_VIEW for it, usually a browser. The
        // download then happens outside this app.
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // If no app can handle the intent, startActivity throws and the catch below shows the
            // error Snackbar.
            startActivity(intent)
        } catch (e: Exception) {
            Snackbar.make(binding.root, "❌ 无法打开系统下载器", Snackbar.LENGTH_SHORT)
                .setBackgroundTint(getColor(R.color.error_color))
                .setTextColor(getColor(R.color.white))
                .show()
        }
    }
    
    /**
     * 从 Content-Disposition 获取文件名
     */
    private fun getFileNameFromDisposition(contentDisposition: String?): String? {
        // A missing header makes showDownloadDialog fall back to getFileNameFromUrl.
        if (contentDisposition == null) return null
        
        // Order matters: the RFC 5987 form is tried first, then the quoted form. The bare pattern
        // takes no quotes, so a quoted value that reduces to nothing ("" or "..") falls through.
        val patterns = arrayOf(
            "filename\\*=UTF-8''([^;]+)",
            "filename=\"([^\"]+)\"",
            "filename=([^;\"]+)"
        )
        
        // A new Regex is compiled for each pattern on every call. The first pattern whose match
        // leaves a usable name wins.
        for (pattern in patterns) {
            val regex = pattern.toRegex(RegexOption.IGNORE_CASE)
            val matchResult = regex.find(contentDisposition)
            if (matchResult != null) {
                // The match is URL-decoded, so "a%20b.zip" and "a+b.zip" both become "a b.zip". A
                // value that is not valid percent-encoding, such as "50% off.pdf", is kept as it is.
                val raw = matchResult.groupValues[1].trim()
                // URLDecoder throws IllegalArgumentException for malformed escapes, and that case
                // keeps the raw text.
                val decoded = try { java.net.URLDecoder.decode(raw, "UTF-8") } catch (e: IllegalArgumentException) { raw }
                // If sanitizing leaves nothing, the loop goes on to the next pattern instead of
                // returning.
                sanitizeFileName(decoded)?.let { return it }
            }
        }
        // Reached when no pattern gives a usable name, so the caller uses the URL instead.
        return null
    }
    
    /**
     * 仅保留文件名的最后一段，去除目录部分
     */
    private fun sanitizeFileName(name: String): String? {
        // Both separator kinds are stripped in turn. For example, "docs/v1\\a.zip" becomes
        // "v1\\a.zip" after '/' and "a.zip" after '\\'.
        val baseName = name.substringAfterLast('/').substringAfterLast('\\').trim()
        // null marks a name that would point at the folder itself or its parent. Callers then fall
        // back to another source.
        return if (baseName.isEmpty() || baseName == "." || baseName == "..") null else baseName
    }
    
    /**
     * 从 URL 获取文件名
     */
    private fun getFileNameFromUrl(url: String): String {
        // For example, a URL whose path is "/releases/tool.apk" gives "tool.apk". Uri.getPath
        // returns the decoded path, so "%20" arrives as a space.
        return try {
            val uri = Uri.parse(url)
            // A URL without a path yields an empty string here, which the sanitize step turns into
            // null.
            val path = uri.path ?: ""
            val fileName = sanitizeFileName(path.substringAfterLast('/'))
            // A path ending in "/" leaves an empty last segment, so the name becomes "download_"
            // plus the current epoch milliseconds.
            fileName ?: "download_${System.currentTimeMillis()}"
        } catch (e: Exception) {
            "download_${System.currentTimeMillis()}"
        }
    }
    
    /**
     * 格式化文件大小
     */
    private fun formatFileSize(bytes: Long): String {
        // Zero and negative lengths both print the unknown-size text instead of "0.0 B".
        if (bytes <= 0) return "未知大小"
        
        // TB is the last unit, so any larger size stays in TB with a value of 1024 or more.
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        // Converting to Double keeps the fraction when dividing. For example, 1536 bytes becomes
        // 1.5 after one division.
        var size = bytes.toDouble()
        var unitIndex = 0
        
        // Divides by 1024 until the value is under 1024 or the units run out. For 5,000,000 bytes:
        // 4882.8 KB, then 4.77 MB.
        while (size >= 1024 && unitIndex < units.size - 1) {
            size /= 1024
            unitIndex++
        }
        
        // One decimal place, so 5,000,000 bytes prints "4.8 MB". String.format uses the default
        // locale, so some locales print a comma as the decimal separator.
        return "%.1f %s".format(size, units[unitIndex])
    }
    
    /**
     * 显示设置对话框
     */
    private fun showSettingsDialog() {
        // The order here is what the when block below dispatches on by index, so the two must be
        // reordered together.
        val options = arrayOf(
            "🔧 下载设置",
            "🗑️ 清除缓存",
            "🔄 刷新页面",
            "ℹ️ 关于应用"
        )
        
        // Picking an item closes this list before the chosen action opens its own dialog.
        AlertDialog.Builder(this)
            .setTitle("⚙️ 应用设置")
            .setItems(options) { _, which ->
                when (which) {
                    0 -> showDownloadSettings()
                    1 -> clearWebViewCache()
                    // This reloads the current page, not targetUrl.
                    2 -> binding.webView.reload()
                    3 -> showAboutDialog()
                }
            }
            .setNegativeButton("取消", null)
            .show()
    }
    
    /**
     * 显示下载设置
     */
    private fun showDownloadSettings() {
        // This is the same file and key that showDownloadLocationDialog reads to preselect a
        // folder.
        val sharedPref = getSharedPreferences("download_settings", MODE_PRIVATE)
        // The default and the elvis both fall back to Downloads when nothing has been saved.
        val currentPath = sharedPref.getString("download_path", Environment.DIRECTORY_DOWNLOADS) ?: Environment.DIRECTORY_DOWNLOADS
        
        val locations = arrayOf(
            "📥 下载文件夹",
            "📄 文档文件夹", 
            "🖼️ 图片文件夹",
            "🎵 音乐文件夹",
            "🎬 视频文件夹"
        )
        
        // The position order must match showDownloadLocationDialog, because only the stored path
        // string links the two dialogs.
        val paths = arrayOf(
            Environment.DIRECTORY_DOWNLOADS,
            Environment.DIRECTORY_DOCUMENTS,
            Environment.DIRECTORY_PICTURES,
            Environment.DIRECTORY_MUSIC,
            Environment.DIRECTORY_MOVIES
        )
        
        // A stored value not found in paths gives -1, which leaves no item checked.
        val currentIndex = paths.indexOf(currentPath)
        
        AlertDialog.Builder(this)
            .setTitle("📂 默认下载位置")
            .setSingleChoiceItems(locations, currentIndex) { dialog, which ->
                val selectedPath = paths[which]
                // apply() writes to disk in the background. The next call to getSharedPreferences
                // in this process already sees the new value.
                sharedPref.edit().putString("download_path", selectedPath).apply()
                
                // The label comes from the same index as the saved path, so the message names the
                // folder that was stored.
                Snackbar.make(binding.root, "✅ 下载位置已更新为: ${locations[which]}", Snackbar.LENGTH_SHORT)
                    .setBackgroundTint(getColor(R.color.success_color))
                    .setTextColor(getColor(R.color.white))
                    .show()
                
                // Dismissing after the click makes one tap both save the choice and close the
                // dialog.
                dialog.dismiss()
            }
            .setNegativeButton("取消", null)
            .show()
    }
    
    /**
     * 清除 WebView 缓存
     */
    private fun clearWebViewCache() {
        // Nothing is cleared until the user confirms. Cancel leaves all data in place.
        AlertDialog.Builder(this)
            .setTitle("🗑️ 清除缓存")
            .setMessage("确定要清除所有缓存数据吗？这将提高应用性能但可能需要重新加载内容。")
            .setPositiveButton("确定") { _, _ ->
                binding.webView.clearCache(true)
                // With history cleared, the back key can no longer go back in the WebView and
                // falls through to the activity's default handling.
                binding.webView.clearHistory()
                
                // 清除本地存储
                WebStorage.getInstance().deleteAllData()
                
                // 清除 Cookie
                CookieManager.getInstance().apply {
                    // The null callback means the cookie removal runs without reporting when it
                    // completes.
                    removeAllCookies(null)
                }
                
                Snackbar.make(binding.root, "✅ 缓存已清除", Snackbar.LENGTH_SHORT)
                    .setBackgroundTint(getColor(R.color.success_color))
                    .setTextColor(getColor(R.color.white))
                    .show()
                
                // The reload runs after all stores are cleared, so the page loads with no cached
                // files, storage or cookies.
                binding.webView.reload()
            }
            .setNegativeButton("取消", null)
            .show()
    }
    
    /**
     * 显示关于对话框
     */
    private fun showAboutDialog() {
        // The version text here is fixed and not read from the package, so it can differ from the
        // versionCode that handleVersionInfo compares.
        val aboutText = """
            🚀 GitHub 代理加速器
            
            版本: 1.0.0
            开发者: Example Studio
            
            📧 联系方式: contact@mail.example
            🌐 加速节点: https://proxy.example/
            
            本应用提供 GitHub 和 Docker 资源的加速访问服务，
            让您享受更快的下载体验。
            
            感谢您的使用！ ❤️
        """.trimIndent()
        
        // The neutral button copies targetUrl, the same value as the welcome dialog's copy button.
        AlertDialog.Builder(this)
            .setTitle("ℹ️ 关于应用")
            .setMessage(aboutText)
            .setPositiveButton("确定", null)
            .setNeutralButton("复制节点地址") { _, _ ->
                val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("节点地址", targetUrl)
                clipboard.setPrimaryClip(clip)
                
                // The Snackbar shows after the dialog closes, since any button press dismisses an
                // AlertDialog.
                Snackbar.make(binding.root, "✅ 节点地址已复制到剪贴板", Snackbar.LENGTH_SHORT)
                    .setBackgroundTint(getColor(R.color.success_color))
                    .setTextColor(getColor(R.color.white))
                    .show()
            }
            .show()
    }
    
    /**
     * 处理按键事件
     * 返回键优先用于 WebView 的后退
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the back key is handled here. Every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // canGoBack reflects the WebView's own history, which clearWebViewCache empties.
            if (binding.webView.canGoBack()) {
                // 如果 WebView 可以返回，则返回上一页
                binding.webView.goBack()
                // Returning true consumes the key so the activity does not finish.
                return true
            }
        }
        // When the WebView has no history, the default back handling runs, which closes the
        // activity.
        return super.onKeyDown(keyCode, event)
    }
    
    /**
     * 检查版本更新
     */
    private fun checkForUpdates() {
        // The coroutine runs on the IO dispatcher because execute() below is a blocking network
        // call.
        updateCheckJob = CoroutineScope(Dispatchers.IO).launch {
            try {
                // A plain GET with no extra headers.
                val request = Request.Builder()
                    .url(updateCheckUrl)
                    .build()
                
                // use closes the response, and with it the body, even when parsing throws.
                okHttpClient.newCall(request).execute().use { response ->
                    if (response.isSuccessful) {
                        // string() reads the whole body into memory, which suits small JSON
                        // documents.
                        val responseBody = response.body?.string()
                        if (!responseBody.isNullOrEmpty()) {
                            // A body that is not valid JSON makes Gson throw, and the catch below
                            // swallows it.
                            val versionInfo = gson.fromJson(responseBody, VersionInfo::class.java)
                            
                            // The second argument is the block that withContext runs on the main
                            // thread with the parsed VersionInfo. If the job was cancelled before
                            // this point, withContext throws CancellationException, which the
                            // catch below also receives.
                            withContext(Dispatchers.Main, VersionInfoHandler(this@MainActivity, versionInfo))
                        }
                    }
                }
            } catch (e: Exception) {
                // Every failure ends here: network errors, non-JSON bodies and cancellation. The
                // user sees nothing.
                e.printStackTrace()
                // 静默处理错误，不影响主要功能
            }
        }
    }
    
    /**
     * 比较版本号，有新版本时显示更新对话框
     */
    internal fun handleVersionInfo(versionInfo: VersionInfo) {
        // The installed longVersionCode is narrowed to Int before the comparison.
        val currentVersionCode = packageManager.getPackageInfo(packageName, 0).longVersionCode.toInt()
        // Only a strictly larger code shows the dialog. For example, a remote 5 against an
        // installed 4 shows it, and equal codes show nothing.
        if (versionInfo.versionCode > currentVersionCode) {
            showUpdateDialog(versionInfo)
        }
    }
    
    /**
     * 显示更新对话框
     */
    private fun showUpdateDialog(versionInfo: VersionInfo) {
        // The layout is inflated without a parent and attached through setView.
        val dialogView = layoutInflater.inflate(R.layout.dialog_update, null)
        // A forced update cannot be closed with back or an outside tap, because cancelable is the
        // inverse of forceUpdate.
        val dialog = AlertDialog.Builder(this, R.style.UpdateDialogTheme)
            .setView(dialogView)
            .setCancelable(!versionInfo.forceUpdate)
            .create()
        
        // 设置版本信息
        dialogView.findViewById<TextView>(R.id.tvVersionNumber).text = versionInfo.version
        // These fields come straight from the JSON. A field missing from it can be left null by
        // Gson.
        dialogView.findViewById<TextView>(R.id.tvUpdateTime).text = versionInfo.updateTime
        // The description shown here is also passed on through the click listener below.
        dialogView.findViewById<TextView>(R.id.tvUpdateDescription).text = versionInfo.updateDescription
        
        // 设置更新日志
        val changelogText = if (!versionInfo.changelog.isNullOrEmpty()) {
            // The changes lists from all changelog entries are flattened into one list. Each line
            // is mapped by ChangelogLineFormatter and the results are joined with newlines.
            versionInfo.changelog.flatMap { it.changes }.joinToString("\n", transform = ChangelogLineFormatter)
        } else {
            "• 性能优化和问题修复"
        }
        // When the changelog is null or empty, the fixed fallback line is shown instead.
        dialogView.findViewById<TextView>(R.id.tvChangelog).text = changelogText
        
        // 设置按钮
        val layoutButtons = dialogView.findViewById<LinearLayout>(R.id.layoutButtons)
        // The layout has two button sets; exactly one is made visible below, depending on
        // forceUpdate.
        val btnForceUpdate = dialogView.findViewById<Button>(R.id.btnForceUpdate)
        
        // Forced mode shows only btnForceUpdate. Normal mode shows the layoutButtons row with
        // "now" and "later".
        if (versionInfo.forceUpdate) {
            // 强制更新模式
            layoutButtons.visibility = View.GONE
            // layoutButtons is hidden at the same time, so the user cannot pick "later".
            btnForceUpdate.visibility = View.VISIBLE
            // The click opens the download URL in another app and then closes the dialog.
            btnForceUpdate.setOnClickListener {
                // downloadUpdate catches a missing handler, so the dismiss below still runs.
                downloadUpdate(versionInfo.downloadUrl)
                // Once dismissed, a forced dialog does not come back until the next update check.
                dialog.dismiss()
            }
        } else {
            // 普通更新模式
            layoutButtons.visibility = View.VISIBLE
            // Only the two-button row stays visible in this branch.
            btnForceUpdate.visibility = View.GONE
            
            // One listener object carries all the version data, and both buttons reuse it.
            val updateClickListener = UpdateConfirmClickListener(
                this, versionInfo.version, versionInfo.downloadUrl,
                versionInfo.updateDescription, versionInfo.updateTime, changelogText
            )
            // The custom button forwards to the listener with BUTTON_POSITIVE, because this dialog
            // has no built-in AlertDialog buttons to produce that code.
            dialogView.findViewById<Button>(R.id.btnUpdateNow).setOnClickListener {
                // The same dialog reference is passed along, so the listener's handling can
                // dismiss it.
                updateClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
            }
            
            // "Later" forwards the same way with BUTTON_NEGATIVE.
            dialogView.findViewById<Button>(R.id.btnLater).setOnClickListener {
                // onUpdateConfirmed treats any code other than BUTTON_POSITIVE as close only.
                updateClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
            }
        }
        
        // show() comes last so that visibility and listeners are set before the dialog draws.
        dialog.show()
    }
    
    /**
     * 更新对话框按钮的处理：立即更新时显示下载方式列表，其他按钮只关闭对话框
     */
    fun onUpdateConfirmed(
        version: String,
        downloadUrl: String,
        updateDescription: String,
        updateTime: String,
        changelogText: String,
        dialog: DialogInterface,
        which: Int
    ) {
        // The update dialog is dismissed for every button code before the positive case is
        // checked.
        dialog.dismiss()
        // Only BUTTON_POSITIVE goes on to the download-method list.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // These labels must stay identical to the strings matched in onDownloadOptionSelected,
            // which dispatches on text rather than index.
            val options = arrayOf("📱 应用内下载", "🌐 系统下载")
            // The same options array is handed to the listener so that the chosen index can be
            // mapped back to its label.
            AlertDialog.Builder(this)
                .setTitle("🚀 下载 $version")
                .setItems(options, DownloadOptionClickListener(
                    options, this, version, downloadUrl, updateDescription, updateTime, changelogText
                ))
                .show()
        }
    }
    
    /**
     * 下载方式列表的处理
     */
    fun onDownloadOptionSelected(
        options: Array<String>,
        version: String,
        downloadUrl: String,
        updateDescription: String,
        updateTime: String,
        changelogText: String,
        dialog: DialogInterface,
        which: Int
    ) {
        // options[which] gives the label the user tapped. A label with no matching branch does
        // nothing except dismiss.
        when (options[which]) {
            "📱 应用内下载" -> showDownloadLocationDialog(
                downloadUrl, binding.webView.settings.userAgentString, null,
                "application/vnd.android.package-archive", getFileNameFromUrl(downloadUrl)
            )
            "🌐 系统下载" -> downloadUpdate(downloadUrl)
        }
        // The list closes whichever branch ran, including the case where no branch matched.
        dialog.dismiss()
    }
    
    /**
     * 下载更新
     */
    private fun downloadUpdate(downloadUrl: String) {
        // ACTION_VIEW leaves the download to an external app, such as a browser.
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl))
            // Without an app that can handle the intent, startActivity throws and the toast below
            // is shown instead.
            startActivity(intent)
        } catch (e: Exception) {
            // This is the only user-visible failure path of the update flow.
            Toast.makeText(this, "无法打开下载链接，请手动访问更新", Toast.LENGTH_LONG).show()
        }
    }
    
    /**
     * 加载背景图片
     */
    private fun loadBackgroundImage() {
        // Cancelling first leaves at most one background fetch in flight.
        backgroundImageJob?.cancel() // 取消之前的任务
        
        // The fetch runs on IO because execute() blocks.
        backgroundImageJob = CoroutineScope(Dispatchers.IO).launch {
            try {
                // Each call requests the same API URL, so every launch can return a different
                // image.
                val request = Request.Builder()
                    .url(backgroundImageUrl)
                    .build()
                
                // use closes the response even if parsing fails.
                okHttpClient.newCall(request).execute().use { response ->
                    if (response.isSuccessful) {
                        // string() reads the full JSON body into memory.
                        val responseBody = response.body?.string()
                        // A missing or empty body skips parsing, and the default background stays.
                        if (!responseBody.isNullOrEmpty()) {
                            // Bad JSON throws here and ends in the catch, leaving the default
                            // background.
                            val backgroundResponse = gson.fromJson(responseBody, BackgroundImageResponse::class.java)
                            
                            // This checks the code field inside the JSON body, not the HTTP
                            // status, which isSuccessful already checked.
                            if (backgroundResponse.code == 200) {
                                // The block given to withContext runs on the main thread with the
                                // parsed response. The views can only be changed from there.
                                withContext(Dispatchers.Main, BackgroundImageApplier(this@MainActivity, backgroundResponse))
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Errors are printed and otherwise ignored, so the layout's own background stays.
                e.printStackTrace()
                // 静默处理错误，使用默认背景
            }
        }
    }
    
    /**
     * 设置背景图片
     */
    internal fun setBackgroundImage(imageUrl: String) {
        // The try covers the WebView color change and the Glide request setup. Failures while
        // loading the image happen later and do not reach this catch.
        try {
            // 设置 WebView 背景为半透明白色，让背景图片透出来
            binding.webView.setBackgroundColor(0x80FFFFFF.toInt())
            
            // Glide.with(this) ties the request to the activity's lifecycle, so it stops when the
            // activity is destroyed.
            Glide.with(this)
                .load(imageUrl)
                .apply(RequestOptions().transform(RoundedCorners(16)))
                .into(object : CustomTarget<Drawable>() {
                    // The loaded drawable becomes the background of the whole root layout, behind
                    // the half-transparent WebView.
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        // The drawable is assigned directly and stays in place after the target is
                        // cleared, since onLoadCleared does nothing.
                        binding.root.background = resource
                    }
                    
                    // Left empty, so clearing the Glide target does not reset the root background.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
                
        } catch (e: Exception) {
            e.printStackTrace()
            // 静默处理错误
        }
    }
    
    /**
     * 加载对话框背景图片
     */
    private fun loadDialogBackgroundImage(dialogView: View) {
        // The job is not cancelled before it is replaced. The welcome dialog is shown at most once
        // per activity instance.
        dialogBackgroundImageJob = CoroutineScope(Dispatchers.IO).launch {
            try {
                // Same request as loadBackgroundImage, so the dialog and the page can get
                // different images.
                val request = Request.Builder()
                    .url(backgroundImageUrl)
                    .build()
                
                // use closes the response and its body on every path.
                okHttpClient.newCall(request).execute().use { response ->
                    if (response.isSuccessful) {
                        // string() reads the full body into memory.
                        val responseBody = response.body?.string()
                        // An empty body leaves the dialog's default background.
                        if (!responseBody.isNullOrEmpty()) {
                            // Parse errors go to the catch, and the dialog keeps its default look.
                            val backgroundResponse = gson.fromJson(responseBody, BackgroundImageResponse::class.java)
                            
                            // As above, this checks the JSON code field, not the HTTP status.
                            if (backgroundResponse.code == 200) {
                                // The dialog's root view is passed along so the main-thread block
                                // can reach the dialog's views.
                                withContext(Dispatchers.Main, DialogBackgroundImageLoader(dialogView, this@MainActivity, backgroundResponse))
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Cancellation from onDestroy also ends up here and is printed.
                e.printStackTrace()
                // 静默处理错误
            }
        }
    }
    
    /**
     * 设置自定义标题栏
     */
    private fun setupCustomToolbar() {
        // 设置菜单按钮事件
        val menuButton = findViewById<View>(R.id.menuButton)
        // The safe call means the click handler is simply not attached if the layout has no
        // menuButton.
        menuButton?.setOnClickListener {
            // The menu button and the settings tab both open the same dialog.
            showSettingsDialog()
        }
        
        // 初始化连接状态
        updateConnectionStatus(true)
    }
    
    /**
     * 设置底部导航栏
     */
    private fun setupBottomNavigation() {
        // 获取导航项
        val navHome = findViewById<View>(R.id.navHome)
        // Each lookup can return null, and every later use goes through a safe call or a null
        // check.
        val navFavorites = findViewById<View>(R.id.navFavorites)
        // The history tab has no real history yet; its click shows a placeholder dialog.
        val navHistory = findViewById<View>(R.id.navHistory)
        // The settings tab opens the same dialog as the menu button.
        val navSettings = findViewById<View>(R.id.navSettings)
        
        // 设置默认选中项
        setNavigationItemSelected(navHome, true)
        
        // 设置点击事件
        navHome?.setOnClickListener {
            // Each tab plays the click animation and then sets itself selected and the other three
            // unselected.
            it.startAnimation(android.view.animation.AnimationUtils.loadAnimation(this, R.anim.button_click))
            // Home is set selected again here, because another tab may have been selected since.
            setNavigationItemSelected(navHome, true)
            setNavigationItemSelected(navFavorites, false)
            setNavigationItemSelected(navHistory, false)
            setNavigationItemSelected(navSettings, false)
            // Home always loads targetUrl, which drops the current page and adds a new history
            // entry.
            binding.webView.loadUrl(targetUrl)
            // The toast confirms the switch, since the page may look the same as before.
            showToast("首页")
        }
        
        // The four handlers repeat the same selection pattern, so adding a tab means adding it to
        // every handler.
        navFavorites?.setOnClickListener {
            // The animation resource is loaded again on every click.
            it.startAnimation(android.view.animation.AnimationUtils.loadAnimation(this, R.anim.button_click))
            // Only the tab's highlight changes; the WebView keeps its page.
            setNavigationItemSelected(navHome, false)
            setNavigationItemSelected(navFavorites, true)
            setNavigationItemSelected(navHistory, false)
            setNavigationItemSelected(navSettings, false)
            // Favorites only shows a placeholder dialog.
            showFavoritesDialog()
        }
        
        // Same pattern with history selected.
        navHistory?.setOnClickListener {
            it.startAnimation(android.view.animation.AnimationUtils.loadAnimation(this, R.anim.button_click))
            setNavigationItemSelected(navHome, false)
            setNavigationItemSelected(navFavorites, false)
            setNavigationItemSelected(navHistory, true)
            setNavigationItemSelected(navSettings, false)
            // The selection stays on history after the dialog closes.
            showHistoryDialog()
        }
        
        // Same pattern with settings selected.
        navSettings?.setOnClickListener {
            it.startAnimation(android.view.animation.AnimationUtils.loadAnimation(this, R.anim.button_click))
            setNavigationItemSelected(navHome, false)
            setNavigationItemSelected(navFavorites, false)
            setNavigationItemSelected(navHistory, false)
            setNavigationItemSelected(navSettings, true)
            // The highlight stays on settings after the dialog closes.
            showSettingsDialog()
        }
    }
    
    /**
     * 设置悬浮按钮
     */
    private fun setupFloatingActionButton() {
        // 设置入场动画
        binding.fabQuickAction.apply {
            // The button starts transparent and at half size, and the animator below brings it to
            // full size and opacity.
            alpha = 0f
            scaleX = 0.5f
            scaleY = 0.5f
            animate()
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(500)
                .setStartDelay(300)
                .start()
        }
        
        // 设置点击事件
        binding.fabQuickAction.setOnClickListener {
            // The animation plays at the same time as the dialog opens; there is no wait for it to
            // end.
            it.startAnimation(android.view.animation.AnimationUtils.loadAnimation(this, R.anim.button_click))
            // This opens a different list from the settings dialog. Its "clear cache" clears only
            // the WebView cache.
            showQuickActionDialog()
        }
    }
    
    /**
     * 设置导航项的选中状态
     */
    private fun setNavigationItemSelected(item: View?, selected: Boolean) {
        // A null item is ignored, which covers tabs missing from the layout.
        item ?: return
        
        // The four ids are tried in order and the first one found inside this item is used. Each
        // tab is expected to contain its own icon id.
        val icon = item.findViewById<View>(R.id.navHomeIcon) 
            ?: item.findViewById<View>(R.id.navFavoritesIcon)
            ?: item.findViewById<View>(R.id.navHistoryIcon)
            ?: item.findViewById<View>(R.id.navSettingsIcon)
            
        // Text views are found the same way. If none of the four ids is present, the color change
        // for the text is skipped.
        val text = item.findViewById<TextView>(R.id.navHomeText) 
            ?: item.findViewById<TextView>(R.id.navFavoritesText)
            ?: item.findViewById<TextView>(R.id.navHistoryText)
            ?: item.findViewById<TextView>(R.id.navSettingsText)
        
        // Selected items are tinted with the primary color. All others get the secondary text
        // color.
        if (selected) {
            // backgroundTintList tints the icon's background, not an image drawable.
            icon?.backgroundTintList = getColorStateList(R.color.primary_color)
            text?.setTextColor(getColor(R.color.primary_color))
        } else {
            // The unselected tint is the same for every tab.
            icon?.backgroundTintList = getColorStateList(R.color.text_secondary)
            // The text color follows the same rule as the icon tint.
            text?.setTextColor(getColor(R.color.text_secondary))
        }
    }
    
    /**
     * 更新连接状态
     */
    private fun updateConnectionStatus(connected: Boolean) {
        // Both views are looked up on every call, and either one may be missing.
        val statusIndicator = findViewById<View>(R.id.statusIndicator)
        // The status text is optional: if it is missing, only the indicator changes.
        val statusText = findViewById<TextView>(R.id.statusText)
        
        // connected is true at startup and after any page whose URL starts with "http".
        if (connected) {
            // Green-style success color for connected.
            statusIndicator?.backgroundTintList = getColorStateList(R.color.success_color)
            statusText?.text = "已连接"
        } else {
            statusIndicator?.backgroundTintList = getColorStateList(R.color.error_color)
            statusText?.text = "未连接"
        }
    }
    
    /**
     * 显示快速操作对话框
     */
    private fun showQuickActionDialog() {
        // The when block below dispatches on these positions, so the two must stay in the same
        // order.
        val options = arrayOf(
            "刷新页面",
            "清除缓存",
            "分享链接",
            "复制链接"
        )
        
        // No negative button; tapping outside the list closes it.
        AlertDialog.Builder(this)
            .setTitle("快速操作")
            .setItems(options) { _, which ->
                when (which) {
                    // This reloads the current page, not targetUrl.
                    0 -> binding.webView.reload()
                    1 -> {
                        // Unlike clearWebViewCache, this does not ask for confirmation and leaves
                        // history, storage and cookies in place.
                        binding.webView.clearCache(true)
                        showToast("缓存已清除")
                    }
                    2 -> {
                        // The chooser lets the user pick any app that accepts plain text.
                        val intent = Intent(Intent.ACTION_SEND)
                        intent.type = "text/plain"
                        // The shared text is the WebView's current URL, which can be the error
                        // page's address rather than a site link.
                        intent.putExtra(Intent.EXTRA_TEXT, binding.webView.url)
                        // Wrapping the intent in createChooser shows the app picker every time.
                        startActivity(Intent.createChooser(intent, "分享链接"))
                    }
                    3 -> {
                        // This copies the current page's URL. The welcome and about dialogs copy
                        // targetUrl instead.
                        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                        val clip = ClipData.newPlainText("URL", binding.webView.url)
                        clipboard.setPrimaryClip(clip)
                        // The toast confirms the copy.
                        showToast("链接已复制")
                    }
                }
            }
            .show()
    }
    
    /**
     * 显示收藏夹对话框
     */
    private fun showFavoritesDialog() {
        // This is a fixed message with nothing behind it.
        AlertDialog.Builder(this)
            .setTitle("收藏夹")
            .setMessage("收藏功能即将推出，敬请期待！")
            .setPositiveButton("确定", null)
            .show()
    }
    
    /**
     * 显示历史记录对话框
     */
    private fun showHistoryDialog() {
        // This is a fixed message; no browsing history is read.
        AlertDialog.Builder(this)
            .setTitle("浏览历史")
            .setMessage("历史记录功能即将推出，敬请期待！")
            .setPositiveButton("确定", null)
            .show()
    }
    
    /**
     * 显示Toast消息
     */
    private fun showToast(message: String) {
        // All short confirmations in this class go through this helper, using LENGTH_SHORT.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
    
    /**
     * 活动销毁时的清理方法
     * 清理 WebView 资源，避免内存泄漏
     */
    override fun onDestroy() {
        // Cleanup follows the call to super. The binding is still usable afterwards because it
        // holds direct view references.
        super.onDestroy()
        
        // 取消协程任务
        updateCheckJob?.cancel()
        // Cancelling stops the main-thread blocks from running on a destroyed activity, because
        // withContext checks for cancellation before switching threads.
        backgroundImageJob?.cancel()
        // Some jobs may never have been started, hence the safe calls.
        dialogBackgroundImageJob?.cancel()
        
        // 清理 WebView 资源，避免内存泄漏
        binding.webView.destroy()
    }
}
