package app.net.exchange

import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.connection.RealConnection
import okio.Sink
import okio.Source
import java.io.IOException

/** Encodes HTTP requests and decodes HTTP responses. */
interface ExchangeCodec {
  /** Returns the connection that carries this stream. */
  val connection: RealConnection

  /** Returns an output stream where the request body can be streamed. */
  fun createRequestBody(request: Request, contentLength: Long): Sink

  /**
   * Failures are reported to the event listener and tracked on the exchange before being rethrown.
   */
  @Throws(IOException::class)
  fun writeRequestHeaders(request: Request)

  /**
   * Pushes buffered headers out so the server can answer an Expect: 100-continue before any body
   * is sent.
   */
  fun flushRequest()

  /**
   * Called once the request is fully written, with or without a body.
   */
  fun finishRequest()

  /** Returns a builder for the header block of a response. */
  @Throws(IOException::class)
  fun readResponseHeaders(expectContinue: Boolean): Response.Builder?

  fun reportedContentLength(response: Response): Long

  /** Returns an input stream to read the response body. */
  fun openResponseBody(response: Response): Source

  /**
   * Cancels the stream carrying this exchange.
   */
  fun cancel()
}
