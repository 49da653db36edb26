// Stand-in for Google datatransport's TransportContext (not served here): a named upload destination.
package com.google.android.datatransport.runtime;

/**
 * Identifies where events go. The stand-in uploads nothing, so it carries only the backend name.
 */
public class TransportContext {

    private final String backendName;

    public TransportContext(String backendName) {
        this.backendName = backendName;
    }

    public String getBackendName() {
        return backendName;
    }
}
