package com.d.update;

import sdk.common.Logger;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.android.util.AppConfig;

import org.json.JSONObject;

/**
 * Asks the update servers whether there is a newer version of the app. A found update is told to
 * the listener, kept as the current update and saved in the "update" preferences.
 */
public class UpdateAgent {
    final UpdateListener listener;

    /**
     * Null until applyResponse runs; a later response replaces this one.
     */
    UpdateResponse current;

    /** What the last check delivered: the found update's data, or null. */
    String result;

    public UpdateAgent(final UpdateListener listener) {
        this.listener = listener;
    }

    /** Runs one check on its own thread. */
    public void update(final Context context) {
        new Thread(new UpdateTask(this, context)).start();
    }

    /**
     * If the package lookup fails, the empty object is returned. A null versionName or channel
     * only leaves its key out, because JSONObject.put removes a key for null.
     */
    JSONObject buildRequestBody(final Context context) {
        final JSONObject body = new JSONObject();
        try {
            final PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            body.put("package", info.packageName).put("version_code", info.versionCode)
                    .put("version_name", info.versionName).put("channel", AppConfig.readChannel(context));
        } catch (final Exception e) {
            Logger.error("UpdateAgent", "request body", e);
        }
        return body;
    }

    void applyResponse(final Context context, final UpdateResponse response) {
        this.current = response;
    }

    /**
     * commit writes synchronously, so "data" can be read right after. data is "" when the answer
     * had none.
     */
    void saveResponse(final Context context, final UpdateResponse response) {
        context.getSharedPreferences("update", Context.MODE_PRIVATE).edit().putInt("status", response.status)
                .putString("info", response.info).putString("data", response.data).commit();
    }

    static void deliverResult(final UpdateAgent agent, final String data) {
        // Replaces the last result; a null data leaves it null.
        agent.result = data;
    }
}
