/*
 * Carries out the network step of one HTTP exchange. It writes the request headers, sends the body
 * when the method allows one, finishes the request, then reads the response headers and attaches
 * the response body stream. With Expect: 100-continue it flushes the headers and reads a
 * provisional answer first, and skips the body if the server has already responded. A send failure
 * is rethrown at once unless the exchange is duplex; in that case reading continues, and a later
 * read failure is attached to the send failure as suppressed. Event-listener callbacks bracket
 * each phase.
 */
package app.net.exchange

import app.net.body.Interceptor
import app.net.body.RawResponse
import app.net.http.HttpMethods
import app.net.streams.buffer
import java.io.IOException
import java.net.ProtocolException
import okhttp3.internal.http2.ConnectionShutdownException

class NetworkCallInterceptor : Interceptor {
    override fun intercept(chain: InterceptorChain): RawResponse {
        // Requires the chain to already hold an exchange; the !! throws otherwise.
        val exchange = chain.exchange()!!
        val eventListener = exchange.eventListener
        val call = exchange.call
        val exchangeCodec = exchange.codec
        val connection = exchange.connection
        val request = chain.request()
        val body = request.body
        // Taken before the headers are written and recorded as the send time on every response
        // built below.
        val millis = System.currentTimeMillis()
        // Cleared once responseHeadersStart has been reported, so the 100-continue path and the
        // normal header read do not report it twice.
        var invokeStartEvent = true
        var builder: RawResponse.Builder? = null
        var e: IOException? = null
        try {
            try {
                eventListener.requestHeadersStart(call)
                exchangeCodec.writeRequestHeaders(request)
            } catch (e2: IOException) {
                eventListener.requestFailed(call, e2)
                exchange.trackFailure(e2)
                throw e2
            }
            if (HttpMethods.permitsRequestBody(request.method) && body != null) {
                if ("100-continue".equals(request.headers["Expect"], ignoreCase = true)) {
                    try {
                        exchangeCodec.flushRequest()
                    } catch (e2: IOException) {
                        eventListener.requestFailed(call, e2)
                        exchange.trackFailure(e2)
                        throw e2
                    }
                    // A null builder lets the body be sent below; a non-null one means a response
                    // arrived before the body was sent.
                    builder = exchange.readResponseHeaders(true)
                    eventListener.responseHeadersStart(call)
                    invokeStartEvent = false
                }
                if (builder == null) {
                    val requestBody = request.body!!
                    val contentLength = requestBody.contentLength()
                    eventListener.requestBodyStart(call)
                    val sink = exchangeCodec.createRequestBody(request, contentLength)
                    val bufferedSink = buffer(exchange.RequestBodySink(sink, contentLength))
                    body.writeTo(bufferedSink)
                    // Closing flushes the buffered bytes into the codec sink; without it, part of
                    // the body could stay unsent.
                    bufferedSink.close()
                } else {
                    // The server answered before the body was sent; the request ends without it.
                    call.messageDone(exchange, true, false, null)
                    // Only connections without an HTTP/2 session are barred from further exchanges
                    // here.
                    if (connection.http2Connection == null) {
                        exchangeCodec.connection.noNewExchanges()
                    }
                }
            } else {
                call.messageDone(exchange, true, false, null)
            }
            try {
                exchangeCodec.finishRequest()
            } catch (e2: IOException) {
                exchange.trackFailure(e2)
                throw e2
            }
        } catch (e2: IOException) {
            // A shut-down connection always propagates, even for duplex calls.
            if (e2 is ConnectionShutdownException) {
                throw e2
            }
            if (!exchange.isDuplex) {
                throw e2
            }
            // Still try to read the response; the send failure is reported if that fails too.
            e = e2
        }
        try {
            if (builder == null) {
                builder = exchange.readResponseHeaders(false)!!
                if (invokeStartEvent) {
                    eventListener.responseHeadersStart(call)
                    invokeStartEvent = false
                }
            }
            var build = builder
                .request(request)
                .handshake(connection.handshake)
                .sentRequestAtMillis(millis)
                .receivedResponseAtMillis(System.currentTimeMillis())
                .build()
            var code = build.code
            // Informational responses other than 101 are skipped in favour of the next header block.
            if (code == 100 || code in 102..199) {
                val nextBuilder = exchange.readResponseHeaders(false)!!
                if (invokeStartEvent) {
                    eventListener.responseHeadersStart(call)
                }
                build = nextBuilder
                    .request(request)
                    .handshake(connection.handshake)
                    .sentRequestAtMillis(millis)
                    .receivedResponseAtMillis(System.currentTimeMillis())
                    .build()
                code = build.code
            }
            eventListener.responseHeadersEnd(call, build)
            val rawResponse = build.newBuilder()
                .body(exchange.openResponseBody(build))
                .build()
            // A close request from either side retires the connection after this response.
            if ("close".equals(rawResponse.request.headers["Connection"], ignoreCase = true) ||
                "close".equals(rawResponse.header("Connection"), ignoreCase = true)
            ) {
                exchangeCodec.connection.noNewExchanges()
            }
            if (code != 204 && code != 205) {
                return rawResponse
            }
            // An unknown length reads as -1. For example, a 204 with length 0 or -1 is returned,
            // while a 204 with length 12 throws.
            val contentLength = rawResponse.body?.contentLength() ?: -1L
            if (contentLength <= 0L) {
                return rawResponse
            }
            throw ProtocolException(
                "HTTP $code had non-zero Content-Length: ${rawResponse.body?.contentLength()}"
            )
        } catch (e2: IOException) {
            // In the duplex case the earlier send failure is thrown, carrying the read failure as
            // suppressed.
            if (e != null) {
                e.addSuppressed(e2)
                throw e
            }
            throw e2
        }
    }
}
