/*
 * Performs one blocking HTTPS GET and returns the status code together with the whole body as
 * text. The constructor stores a base URL and query parameters and creates an empty header map,
 * which callers can fill before execute. execute appends the encoded parameters, opens the
 * connection, sends the headers and reads the body. In a finally block it closes the stream and
 * disconnects.
 */
package app.network;

import app.ui.helpers.MiscHelpers;

import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public final class HttpGetRequest {
    public final String url;
    public final HashMap<String, String> params;
    public final HashMap<String, String> headers;

    public HttpGetRequest(String str, HashMap<String, String> map) {
        this.url = str;
        this.params = map;
        this.headers = new HashMap<>();
    }

    /**
     * Builds key=value pairs joined by &. Values are URL-encoded as UTF-8, a null value becomes
     * key=, and keys are used as given. HashMap order means the order of the pairs is not fixed.
     * Example: base X with {q=a b} gives X?q=a+b. An empty map returns the base unchanged.
     */
    public static String buildQueryUrl(String str, HashMap<String, String> map) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
        if (!it.hasNext()) {
            return str;
        }
        Map.Entry<String, String> next = it.next();
        sb.append(next.getKey());
        sb.append("=");
        sb.append(next.getValue() != null ? URLEncoder.encode(next.getValue(), "UTF-8") : "");
        while (it.hasNext()) {
            Map.Entry<String, String> next2 = it.next();
            sb.append("&");
            sb.append(next2.getKey());
            sb.append("=");
            sb.append(next2.getValue() != null ? URLEncoder.encode(next2.getValue(), "UTF-8") : "");
        }
        String string = sb.toString();
        // If the base already contains ?, the pairs go to MiscHelpers.joinStrings with the base,
        // prefixed by & unless the base ends in &. Otherwise ? and the pairs are appended.
        return !string.isEmpty() ? str.contains("?") ? MiscHelpers.joinStrings(str, !str.endsWith("&") ? "&".concat(string) : string) : str + "?" + string : str;
    }

    public final HttpResponse execute() throws IOException {
        CrashlyticsWorkers.checkBlockingThread();
        String body = null;
        InputStream stream = null;
        HttpsURLConnection connection = null;
        try {
            String fullUrl = buildQueryUrl(url, params);
            Log.isLoggable("FirebaseCrashlytics", 2);
            // The cast requires an https URL. For an http URL the connection is not an
            // HttpsURLConnection, and the cast throws ClassCastException.
            connection = (HttpsURLConnection) new URL(fullUrl).openConnection();
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);
            connection.setRequestMethod("GET");
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.addRequestProperty(header.getKey(), header.getValue());
            }
            connection.connect();
            int responseCode = connection.getResponseCode();
            // getInputStream throws IOException for error status codes, so such responses exit
            // through the exception after the finally block has run.
            stream = connection.getInputStream();
            if (stream != null) {
                Reader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
                char[] buffer = new char[8192];
                StringBuilder sb = new StringBuilder();
                while (true) {
                    int read = reader.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    sb.append(buffer, 0, read);
                }
                body = sb.toString();
            }
            return new HttpResponse(body, responseCode);
        } finally {
            if (stream != null) {
                stream.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
