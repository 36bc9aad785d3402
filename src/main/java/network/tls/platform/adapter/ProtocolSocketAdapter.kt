/*
 * Declares the contract for setting ALPN protocols on an SSLSocket, reading the negotiated
 * protocol, and checking support.
 */
package network.tls.platform.adapter

import javax.net.ssl.SSLSocket

import okhttp3.Protocol

interface ProtocolSocketAdapter {
    fun setAlpnProtocols(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>)

    fun isAlpnSupported(): Boolean

    fun getSelectedProtocol(sslSocket: SSLSocket): String?

    fun isSocketSupported(sslSocket: SSLSocket): Boolean
}
