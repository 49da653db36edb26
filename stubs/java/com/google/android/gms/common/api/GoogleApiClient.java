// Stand-in for Play services' GoogleApiClient (not served here): the client a sign-in client hands out.
package com.google.android.gms.common.api;

import android.content.Context;

/**
 * A connection to Play services APIs. The stand-in is always connected and only carries the
 * context its APIs work in.
 */
public abstract class GoogleApiClient {

    private final Context context;

    protected GoogleApiClient(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public boolean isConnected() {
        return true;
    }
}
