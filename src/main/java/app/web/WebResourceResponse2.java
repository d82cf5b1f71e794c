/*
 * Read-only view of a web resource response. It exposes the MIME type, encoding, status code and
 * reason phrase, the response headers and the body as an InputStream.
 */
package app.web;

import java.io.InputStream;
import java.util.Map;

public class WebResourceResponse2 {


    public String getMimeType() {
        throw null;
    }

    public String getEncoding() {
        throw null;
    }


    public int getStatusCode() {
        throw null;
    }


    public String getReasonPhrase() {
        throw null;
    }


    public Map<String, String> getResponseHeaders() {
        throw null;
    }


    public InputStream getData() {
        throw null;
    }
}
