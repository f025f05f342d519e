/*
 * Receives an update check's status and the text to show.
 */
package com.d.update;

public interface UpdateListener {
    void onResult(int status, String info);
}
