// Stand-in for com.facebook.ads.a, a small helper class shipped inside the Facebook Audience Network SDK (not served here): the two helpers the files call.
package com.facebook.ads;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * e builds a Bundle of two string pairs; i makes an empty synchronized list.
 */
public final class a {

    private a() {
    }

    /** A Bundle holding key1 = value1 and key2 = value2. */
    public static Bundle e(String key1, String value1, String key2, String value2) {
        Bundle bundle = new Bundle();
        bundle.putString(key1, value1);
        bundle.putString(key2, value2);
        return bundle;
    }

    /** A new empty list, safe to use from several threads. */
    public static <T> List<T> i() {
        return Collections.synchronizedList(new ArrayList<T>());
    }
}
