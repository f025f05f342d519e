package sdk.common;

import org.json.JSONObject;

/**
 * A request whose body is JSON, posted to url.
 */
public abstract class JsonRequest {
    protected String url;

    public JsonRequest(final String url) {
        this.url = url;
    }

    public void setUrl(final String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Called once per execute. Its string form, in UTF-8, is the request body.
     */
    public abstract JSONObject toJson();
}
