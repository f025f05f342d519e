package com.d.update;

import org.json.JSONObject;

/**
 * The update server's answer: whether there is a newer version, its status, the text to show and
 * the data (the address of the new version).
 */
public class UpdateResponse {
    final boolean hasUpdate;
    final int status;
    final String info;
    final String data;

    /**
     * The opt getters never throw. A missing key gives false, 0 or "", so data is "" rather than
     * null.
     */
    public UpdateResponse(final JSONObject json) {
        this.hasUpdate = json.optBoolean("update");
        this.status = json.optInt("status");
        this.info = json.optString("info");
        this.data = json.optString("data");
    }
}
