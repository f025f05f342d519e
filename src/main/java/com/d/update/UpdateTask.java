/*
 * Checks for an update when run: it gets the request body from UpdateAgent, posts it to each
 * configured server in turn and reports the outcome back to that agent. When an update is found,
 * the listener is told, the response is applied and saved, and its data is delivered. No answer,
 * no update or an exception delivers null instead.
 */
package com.d.update;

import sdk.common.Logger;
import sdk.common.NetClient;

import android.content.Context;

import com.analytics.cache.Config;

import org.json.JSONObject;

public class UpdateTask extends NetClient implements Runnable {
    final UpdateAgent owner;

    Context context;

    public UpdateTask(final UpdateAgent owner, final Context context) {
        super();
        this.owner = owner;
        // Keeping the application context keeps the task from holding on to an Activity it was
        // started from.
        this.context = context.getApplicationContext();
    }

    private void fetchUpdate() {
        final JSONObject body = this.owner.buildRequestBody(this.context);
        final UpdateRequest request = new UpdateRequest(this.owner, body);
        UpdateResponse response = null;
        // Try each server until one answers.
        for (final String url : Config.serverUrls) {
            request.setUrl(url);
            response = execute(request, UpdateResponse.class);
            // A null from execute means the server failed and the next one is tried; if the list
            // is empty or every server fails, response stays null.
            if (null != response)
                break;
        }
        if (null == response)
            UpdateAgent.deliverResult(this.owner, null);
        else {
            // The listener hears status and info before the response is applied and saved, and
            // deliverResult comes last with the payload.
            if (response.hasUpdate) {
                if (this.owner.listener != null)
                    this.owner.listener.onResult(response.status, response.info);
                this.owner.applyResponse(this.context, response);
                this.owner.saveResponse(this.context, response);
                UpdateAgent.deliverResult(this.owner, response.data);
            } else
                UpdateAgent.deliverResult(this.owner, null);
        }
    }

    @Override
    public boolean shouldCompress() {
        return false;
    }

    @Override
    public void run() {
        try {
            fetchUpdate();
        } catch (final Exception e) {
            UpdateAgent.deliverResult(this.owner, null);
            Logger.error("MobclickAgent", "reques update error", e);
        }
    }
}
