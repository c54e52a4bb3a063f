/*
 * Pairs an HTTP status code with the response body text, which may be null.
 */
package app.network;

public final class HttpResponse {
    public final int statusCode;
    public final String body;

    public HttpResponse(String str, int i) {
        this.statusCode = i;
        this.body = str;
    }
}
