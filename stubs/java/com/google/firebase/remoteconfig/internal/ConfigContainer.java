// Stand-in for Remote Config's ConfigContainer (not served here): an empty set of fetched values.
package com.google.firebase.remoteconfig.internal;

/**
 * A container of fetched values; the stand-in never fetches any, so it carries none.
 */
public class ConfigContainer {
}
