/*
 * Posts a request's JSON over HTTP and turns the reply into an object of the caller's class
 * through that class's public JSONObject constructor. The subclass decides through shouldCompress
 * whether the body is gzip-compressed and the matching Content-Encoding header sent. A non-200
 * status returns null, and so does any connection, I/O, JSON or reflection failure, after it is
 * logged with the URL.
 */
package sdk.common;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

/**
 * Posts a request's JSON to its URL and builds the response class (through its JSONObject
 * constructor) from the answer.
 */
public abstract class NetClient {

    /** Null when the server can't be reached or gives no good answer. */
    public <T> T execute(final JsonRequest request, final Class<T> responseClass) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            if (shouldCompress())
                connection.setRequestProperty("Content-Encoding", "gzip");
            OutputStream out = connection.getOutputStream();
            // shouldCompress is asked twice, so it must give the same answer both times for the
            // header and the body to agree.
            if (shouldCompress())
                out = new GZIPOutputStream(out);
            out.write(request.toJson().toString().getBytes(StandardCharsets.UTF_8));
            // Closing finishes the gzip trailer when compression is on; the body is complete only
            // after this and before the response code is read.
            out.close();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                return null;
            try (InputStream in = connection.getInputStream()) {
                final String answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                return responseClass.getConstructor(JSONObject.class).newInstance(new JSONObject(answer));
            }
        } catch (final Exception e) {
            Logger.error("NetClient", "request to " + request.getUrl() + " failed", e);
            return null;
        } finally {
            // The connection is released on every path, including the early null return for a
            // non-200 status.
            if (connection != null)
                connection.disconnect();
        }
    }

    public abstract boolean shouldCompress();
}
