// Stand-in for Firebase Messaging's FcmBroadcastProcessor (not served here): the one continuation step the files name.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Passes a finished service-start task on. a(...) returns the task's own result code when it
 * succeeded, else 500 (the real processor's "failed" code), as a completed Task.
 */
public class FcmBroadcastProcessor {

    public static Task a(Context context, Intent intent, boolean allowWhileIdle, Task previous) {
        if (previous != null && previous.isSuccessful() && previous.getResult() instanceof Integer) {
            return Tasks.forResult(previous.getResult());
        }
        return Tasks.forResult(500);
    }
}
