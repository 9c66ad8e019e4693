// Stand-in for the network front of the app's backend hosts (https://<sub>.<domain> and
// wss://notifications.<domain>): one TLS listener on this machine's loopback address. It reads
// HTTP/1.1 requests, hands each to the host named in its Host header and upgrades the Centrifugo
// websocket. Written for the tests and the start command; nothing here calls out.
package standin.backend

import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.SocketException
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.Base64

/**
 * Serves HTTPS on an ephemeral loopback port, using a certificate that is signed at construction
 * by the root read from rootFile and names each host key and notifications under baseDomain. start
 * must run before port is read, since start creates the server socket; an accept thread then
 * starts a daemon thread per connection. Each connection reads requests one after another, takes
 * the Host header's part before the base domain as the key into hosts, and writes each answer with
 * a Content-Length so the connection can carry the next request. A handler's StandInFailure
 * becomes its response, any other exception becomes a 500, and an unknown host gets a 404. A
 * websocket upgrade gets the 101 reply and hands the raw streams to websocket, after which the
 * connection serves no more HTTP.
 */
class StandInHttps(
    private val baseDomain: String,
    private val rootFile: File,
    private val hosts: Map<String, (StandInRequest) -> StandInResponse>,
    private val websocket: (StandInRequest, InputStream, OutputStream) -> Unit
) {
    /**
     * The stand-in's root, a test fixture beside this file (standin-root.pem, certificate and key). The test
     * JVM trusts it alone through standin-trust.p12 (javax.net.ssl.trustStore in surefire's argLine), so
     * every client the app builds, whenever it builds it, accepts the server below.
     */
    private val rootCertificate: HeldCertificate = HeldCertificate.decode(rootFile.readText())

    private val serverCertificate: HeldCertificate = HeldCertificate.Builder()
        .signedBy(rootCertificate)
        .commonName(baseDomain)
        .validityInterval(System.currentTimeMillis() - 24L * 3600 * 1000, System.currentTimeMillis() + 365L * 24 * 3600 * 1000)
        .apply { (hosts.keys + "notifications").forEach { addSubjectAlternativeName("$it.$baseDomain") } }
        .build()

    private lateinit var serverSocket: ServerSocket

    val port: Int get() = serverSocket.localPort

    /**
     * Listens on an ephemeral port of the IPv4 loopback address (where standin.hosts sends the names), so it
     * needs no privileges and JVMs do not clash.
     */
    fun start() {
        val serverCertificates = HandshakeCertificates.Builder()
            .heldCertificate(serverCertificate, rootCertificate.certificate)
            .build()
        serverSocket = serverCertificates.sslContext().serverSocketFactory
            .createServerSocket(0, 50, InetAddress.getByAddress("localhost", byteArrayOf(127, 0, 0, 1)))
        Thread({ acceptLoop() }, "standin-backend-accept").apply { isDaemon = true }.start()
    }

    private fun acceptLoop() {
        while (true) {
            val socket = try {
                serverSocket.accept()
            } catch (e: SocketException) {
                return
            }
            Thread({ serve(socket) }, "standin-backend-connection").apply { isDaemon = true }.start()
        }
    }

    private fun serve(socket: Socket) {
        socket.use {
            val input = BufferedInputStream(socket.getInputStream())
            val output = socket.getOutputStream()
            try {
                while (true) {
                    val request = readRequest(input) ?: return
                    if (request.header("upgrade").equals("websocket", ignoreCase = true)) {
                        acceptWebSocket(request, output)
                        websocket(request, input, output)
                        return
                    }
                    val response = answer(request)
                    writeResponse(output, response)
                }
            } catch (e: SocketException) {
                // the client went away
            } catch (e: javax.net.ssl.SSLException) {
                // the client went away mid-handshake
            }
        }
    }

    private fun answer(request: StandInRequest): StandInResponse {
        val handler = hosts[request.host]
            ?: return StandInResponse.error(404, "no host ${request.host}")
        return try {
            handler(request)
        } catch (e: StandInFailure) {
            e.response
        } catch (e: Exception) {
            StandInResponse.error(500, e.toString())
        }
    }

    private fun readLine(input: InputStream): String? {
        val line = ByteArrayOutputStream()
        while (true) {
            val b = input.read()
            if (b == -1) return if (line.size() == 0) null else line.toString(Charsets.ISO_8859_1.name())
            if (b == '\n'.code) break
            if (b != '\r'.code) line.write(b)
        }
        return line.toString(Charsets.ISO_8859_1.name())
    }

    private fun readRequest(input: InputStream): StandInRequest? {
        var requestLine = readLine(input) ?: return null
        while (requestLine.isEmpty()) requestLine = readLine(input) ?: return null
        val (method, target) = requestLine.split(" ").let { it[0] to it[1] }
        val headers = LinkedHashMap<String, String>()
        while (true) {
            val line = readLine(input) ?: return null
            if (line.isEmpty()) break
            val colon = line.indexOf(':')
            headers[line.substring(0, colon).trim().lowercase()] = line.substring(colon + 1).trim()
        }
        val body = when {
            headers["transfer-encoding"].equals("chunked", ignoreCase = true) -> readChunked(input)
            headers["content-length"] != null -> readExactly(input, headers.getValue("content-length").toInt())
            else -> ByteArray(0)
        }
        val hostHeader = headers["host"].orEmpty().substringBefore(':')
        val sub = hostHeader.removeSuffix(".$baseDomain")
        val path = target.substringBefore('?')
        val query = target.substringAfter('?', "").split('&').filter { it.isNotEmpty() }.map {
            decode(it.substringBefore('=')) to decode(it.substringAfter('=', ""))
        }
        return StandInRequest(method, sub, decode(path), query, headers, body)
    }

    private fun decode(text: String) = URLDecoder.decode(text, "UTF-8")

    private fun readExactly(input: InputStream, length: Int): ByteArray {
        val bytes = ByteArray(length)
        var read = 0
        while (read < length) {
            val count = input.read(bytes, read, length - read)
            if (count == -1) throw SocketException("body cut short")
            read += count
        }
        return bytes
    }

    private fun readChunked(input: InputStream): ByteArray {
        val body = ByteArrayOutputStream()
        while (true) {
            val size = readLine(input)!!.substringBefore(';').trim().toInt(16)
            if (size == 0) {
                while (readLine(input)?.isNotEmpty() == true) Unit
                return body.toByteArray()
            }
            body.write(readExactly(input, size))
            readLine(input)
        }
    }

    private fun writeResponse(output: OutputStream, response: StandInResponse) {
        val head = StringBuilder()
            .append("HTTP/1.1 ").append(response.code).append(' ').append(reason(response.code)).append("\r\n")
            .append("Content-Type: ").append(response.contentType).append("\r\n")
            .append("Content-Length: ").append(response.body.size).append("\r\n")
            .append("\r\n")
        output.write(head.toString().toByteArray(Charsets.ISO_8859_1))
        output.write(response.body)
        output.flush()
    }

    private fun acceptWebSocket(request: StandInRequest, output: OutputStream) {
        val key = request.header("sec-websocket-key").orEmpty()
        val accept = Base64.getEncoder().encodeToString(
            MessageDigest.getInstance("SHA-1")
                .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray(Charsets.ISO_8859_1))
        )
        val head = "HTTP/1.1 101 Switching Protocols\r\n" +
            "Upgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: $accept\r\n\r\n"
        output.write(head.toByteArray(Charsets.ISO_8859_1))
        output.flush()
    }

    private fun reason(code: Int) = when (code) {
        200 -> "OK"; 201 -> "Created"; 204 -> "No Content"; 400 -> "Bad Request"; 401 -> "Unauthorized"
        403 -> "Forbidden"; 404 -> "Not Found"; 409 -> "Conflict"; 422 -> "Unprocessable Entity"
        else -> "Status"
    }
}
