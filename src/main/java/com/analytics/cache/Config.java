package com.analytics.cache;

/**
 * Read once at class load; spaces after a comma stay part of the address.
 */
public class Config {
    /**
     * The update servers, tried in order: the setting "update.servers" (addresses separated by
     * commas), by default the update server on this machine.
     */
    public static String[] serverUrls = System.getProperty("update.servers", "http://localhost:8093/update").split(",");
}
