/*
 * Shared callback object whose behavior is chosen by the int kind fixed at construction, so one
 * class serves as a Dexter permission-error listener, a string result callback, Play Services task
 * listeners and a digest updater. String results feed font configuration: kind 5 hands them to
 * ActionDispatcher, and any other kind stores them in FontConfigManager. Kinds 2 and 8 have lazily
 * created shared instances, and attachInsetsListener wires a window-insets handler onto a view
 * through CallbackAdapter.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

import java.io.EOFException;
import java.io.File;
import java.io.Serializable;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

public final class CallbackHandler2
implements PermissionRequestErrorListener, StringResultCallback, OnFailureListener, OnSuccessListener, OnCompleteListener,
DigestUpdater {
    public static CallbackHandler2 cachedInstanceTwo = null;
    public static CallbackHandler2 cachedInstanceEight = null;
    public final int kind;

    public void handleEvent(int EVENT_ERROR,Serializable error)
    {
        switch(kind){
            case 26: {
                switch(EVENT_ERROR) {
                }
                break;
            }
            default: {
                switch (EVENT_ERROR) {
                    case 6:
                    case 7:
                    case 8: {
                        Throwable throwable = (Throwable) error;
                    }
                    break;

                }
            }
        }
    }

    public CallbackHandler2(int kind) {
        this.kind = kind;
    }
    @Override
    public void updateDigest(byte[] bytes, Object value, MessageDigest digest)
    {

    }

    public static CallbackHandler2 getInstanceTwo()
    {
        // Created on the first call only; every later call returns the same kind-2 object, and
        // getInstanceEight does the same with kind 8.
        if(cachedInstanceTwo==null)
            cachedInstanceTwo = new CallbackHandler2(2);
        return cachedInstanceTwo;
    }
    public static CallbackHandler2 getInstanceEight()
    {
        if(cachedInstanceEight==null)
            cachedInstanceEight = new CallbackHandler2(8);
        return cachedInstanceEight;
    }

    public static void attachInsetsListener(View view, InsetsHandler r)
    {
        // A null view is skipped; otherwise the handler is wrapped in a kind-22 CallbackAdapter
        // that becomes the view's insets listener, replacing any listener set before.
        if (view != null) {
            CallbackAdapter listener = new CallbackAdapter(r,22);
            androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(view, listener);
        }
    }
    @Override
    public void onError2(Exception error) {

        int kind = this.kind;
        // Kind 5 and every other kind both send the error to DebugLog.printError, so the kind does
        // not change the outcome.
        switch (kind) {
            case 5:
                DebugLog.printError(error);
                break;

            default:
                DebugLog.printError(error);
                break;
        }
    }

    @Override
    public void onSuccess2(String id) {
        int kind = this.kind;
        // Kind 5 saves the returned string as the font list JSON; any other kind stores it as
        // FontConfigManager's pendingUrl.
        switch (kind) {
            case 5:
                ActionDispatcher.getInstance().saveFontListJson(id);
                break;

            default:
                FontConfigManager.getInstance().pendingUrl=id;
                break;
        }
    }
    private void dispatchEvent(int requestId,Serializable payload)
    {

    }
    @Override
    public void onComplete(Task task) {

        int state = RateDialog.state;
    }

    @Override
    public void onError(DexterError error)
    {
        int kind = this.kind;
    }


    private void onDenied(DexterError error) {
    }

    private void onRationale(DexterError error) {
    }

    private void onPermanentlyDenied(DexterError error) {
    }

    private void onRequestError(DexterError error) {
    }



    private void onPendingError(DexterError error) {
    }

    @Override
    public void onFailure(Exception e) {
        int kind = this.kind;
        switch (kind) {
            case 17:
                int state = RateDialog.state;

                // e must be non-null, since getMessage is called on it in every kind.
                String exception = e.getMessage();
                break;
            default:
                int defaultState = RateDialog.state;
                exception = e.getMessage();
                break;

        }
    }
    @Override
    public void onSuccess(Object r) {

        // The result must be null or a Void, or this cast throws ClassCastException.
        Void r2 = (Void) r;
        int state = RateDialog.state;
    }


}
