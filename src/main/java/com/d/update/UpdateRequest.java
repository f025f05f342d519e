/*
 * Wraps a prebuilt JSON body as a JsonRequest for UpdateTask; toJson returns that body unchanged,
 * and getUrl returns the inherited url field.
 */
package com.d.update;

import sdk.common.JsonRequest;

import org.json.JSONObject;

public class UpdateRequest extends JsonRequest {
    final UpdateAgent owner;

    private JSONObject json;

    public UpdateRequest(final UpdateAgent owner, final JSONObject json) {
        super(null);
        this.owner = owner;
        this.json = json;
    }

    @Override
    public JSONObject toJson() {
        return this.json;
    }

    @Override
    public String getUrl() {
        return url;
    }
}
