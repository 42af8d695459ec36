/*
 * Stand-in for the two servers that the app calls and that can't be reached here: the update
 * feed (https://update.example/github-proxy.json) and the image API
 * (https://www.loliapi.com/acg/). One MockWebServer on this machine plays both, as an HTTPS
 * CONNECT-tunnel proxy with a certificate for both hosts signed by its own root. start() points
 * the unchanged app at it through JVM settings alone (https.proxyHost/https.proxyPort, a trust
 * store holding the root for OkHttp, the default SSL socket factory for Glide's connection);
 * close() restores them.
 *
 * - update.example/github-proxy.json: the feed file it is given; 404 when it has none.
 * - www.loliapi.com/acg/: picks one of its images and answers with code 200, that image's URL
 *   and its real width and height (code 404 when it holds none); www.loliapi.com/images/<name>
 *   serves that image.
 * - anything else: 404.
 */
package stubs

import java.io.Closeable
import java.io.File
import java.security.KeyStore
import javax.imageio.ImageIO
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSocketFactory
import okhttp3.Protocol
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import okio.Buffer

class StubServers(private val feed: File?, private val images: List<File>) : Closeable {

    private val server = MockWebServer()
    private val savedProperties = mutableMapOf<String, String?>()
    private var savedSocketFactory: SSLSocketFactory? = null

    /** Every request that reached a host, as "host/path", CONNECTs left out. */
    val requests: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    fun start(): StubServers {
        val root = HeldCertificate.Builder().certificateAuthority(0).build()
        val hostCertificate = HeldCertificate.Builder()
            .addSubjectAlternativeName(FEED_HOST)
            .addSubjectAlternativeName(IMAGE_HOST)
            .signedBy(root)
            .build()
        val serverCertificates = HandshakeCertificates.Builder()
            .heldCertificate(hostCertificate, root.certificate)
            .build()
        val clientCertificates = HandshakeCertificates.Builder()
            .addTrustedCertificate(root.certificate)
            .build()

        server.useHttps(serverCertificates.sslSocketFactory(), tunnelProxy = true)
        // HTTP/1.1 keeps the Host header that tells the two hosts apart
        server.protocols = listOf(Protocol.HTTP_1_1)
        server.dispatcher = object : Dispatcher() {
            override fun peek() = MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END)
            override fun dispatch(request: RecordedRequest) = answer(request)
        }
        server.start()

        val trustStore = File.createTempFile("stub-root", ".p12").apply { deleteOnExit() }
        KeyStore.getInstance("PKCS12").apply {
            load(null, null)
            setCertificateEntry("stub-root", root.certificate)
            trustStore.outputStream().use { store(it, PASSWORD.toCharArray()) }
        }
        setProperty("https.proxyHost", server.hostName)
        setProperty("https.proxyPort", server.port.toString())
        setProperty("javax.net.ssl.trustStore", trustStore.path)
        setProperty("javax.net.ssl.trustStorePassword", PASSWORD)
        setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        savedSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory()
        HttpsURLConnection.setDefaultSSLSocketFactory(clientCertificates.sslSocketFactory())
        return this
    }

    private fun answer(request: RecordedRequest): MockResponse {
        if (request.method == "CONNECT") {
            val host = request.requestLine.split(" ")[1].substringBefore(':')
            return if (host == FEED_HOST || host == IMAGE_HOST) MockResponse() else MockResponse().setResponseCode(403)
        }
        val host = request.getHeader("Host")?.substringBefore(':')
        val path = request.requestUrl?.encodedPath ?: ""
        requests += "$host$path"
        return when {
            host == FEED_HOST && path == "/github-proxy.json" && feed != null ->
                MockResponse().setHeader("Content-Type", "application/json").setBody(feed.readText())
            host == IMAGE_HOST && path == "/acg/" && images.isEmpty() ->
                MockResponse().setHeader("Content-Type", "application/json").setBody("""{"code":404}""")
            host == IMAGE_HOST && path == "/acg/" -> {
                val image = images.random()
                val size = ImageIO.read(image)
                MockResponse().setHeader("Content-Type", "application/json").setBody(
                    """{"code":200,"imgurl":"https://$IMAGE_HOST/images/${image.name}",""" +
                        """"width":${size.width},"height":${size.height}}"""
                )
            }
            host == IMAGE_HOST && path.startsWith("/images/") ->
                images.firstOrNull { it.name == path.removePrefix("/images/") }
                    ?.let { MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(it.readBytes())) }
                    ?: MockResponse().setResponseCode(404)
            else -> MockResponse().setResponseCode(404)
        }
    }

    private fun setProperty(key: String, value: String) {
        if (key !in savedProperties) savedProperties[key] = System.getProperty(key)
        System.setProperty(key, value)
    }

    override fun close() {
        savedProperties.forEach { (key, value) ->
            if (value == null) System.clearProperty(key) else System.setProperty(key, value)
        }
        savedSocketFactory?.let { HttpsURLConnection.setDefaultSSLSocketFactory(it) }
        server.shutdown()
    }

    companion object {
        const val FEED_HOST = "update.example"
        const val IMAGE_HOST = "www.loliapi.com"
        private const val PASSWORD = "stub-root"

        /** The folder of this file, wherever the build runs from. */
        val folder = File(System.getProperty("stubs.dir"))
        val placeholderImages: List<File>
            get() = folder.resolve("images").listFiles { f -> f.extension == "png" }!!.sorted()
    }
}
