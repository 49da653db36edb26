/*
 * Background job that saves the current multi-page design to the database. doWork reads the design
 * list and re-edit id from the shared AutoSaveState singleton and passes them to updateDatabase.
 * That method serializes the list with the shared Gson instance and overwrites the stored JSON for
 * that design.
 */
package com.menu.maker.core.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.menu.maker.core.database.providers.MM_ContentProvider;

import unnamed.AutoSaveState;
import unnamed.AppUtils;
import unnamed.DebugLog;
import unnamed.MultiPageJsonList;
import unnamed.ViewHelpers;

public class AutoSaveWorker extends Worker {

    public final Context context;

    public AutoSaveWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    public final void updateDatabase(int id, MultiPageJsonList multiPageJsonList) {
        DebugLog.debug("AutoSaveWorker", "updateDatabase:  AutoWorker--> counter :  ");

        // Nothing is written when the context is gone or the database helper is null.
        if (AppUtils.isContextAlive(context) && AutoSaveState.getInstance().getDatabaseUtilsInstance(context) != null) {
            String jsonString = AutoSaveState.getInstance().getGsonInstance().toJson(multiPageJsonList);

            // An id of -1 means there is no saved row, and rows missing from the provider are
            // skipped too, so this only updates and never inserts.
            if (id != -1) {
                if (ViewHelpers.existsInProvider(id, AutoSaveState.getInstance().getDatabaseUtilsInstance(context), MM_ContentProvider.CONTENT_URI, "id")) {
                    AutoSaveState.getInstance().getReEditDAOInstance(context).updateDesignJson(id, jsonString);
                }
            }
        }
    }

    @Override
    public final ListenableWorker.Result doWork() {
        // Every Throwable is caught and the result is always success, so a failed save is logged
        // and not retried.
        try {
            MultiPageJsonList multiPageJsonList = AutoSaveState.getInstance().getMultiPageJsonList();
            if (multiPageJsonList != null) {
                updateDatabase(AutoSaveState.getInstance().getReEditId(), multiPageJsonList);
            } else
                DebugLog.debug("AutoSaveWorker", "doWork: multiPageJsonList getting null --> ");
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return ListenableWorker.Result.success();
    }

    @Override
    public final void onStopped() {
        DebugLog.debug("AutoSaveWorker", "onStopped--> counter :  ");
        super.onStopped();
    }
}
