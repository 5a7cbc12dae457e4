/*
 * Builds an OkHttp builder whose TLS context holds one trust manager that accepts every chain and
 * names no accepted issuers. Its hostname verifier returns true for every host.
 */
package unnamed

import okhttp3.OkHttpClient
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager

/** An OkHttp builder that accepts self-signed server certificates (for builds that enable it). */
object SelfSignedCertHttpClient {
    fun newBuilder(): OkHttpClient.Builder {
        val trustManager = object : X509TrustManager {
            override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {}
            override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {}
            override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
        }
        // The same trust manager instance goes to both the SSL context and sslSocketFactory, since
        // OkHttp takes the manager alongside the factory.
        val sslContext = SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustManager), SecureRandom()) }
        return OkHttpClient.Builder().sslSocketFactory(sslContext.socketFactory, trustManager).hostnameVerifier { _, _ -> true }
    }
}
