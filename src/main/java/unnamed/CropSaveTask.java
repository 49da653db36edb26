/*
 * Saves a shape-cropped bitmap off the main thread and hands the saved path back to the crop
 * screen that started the task. mode selects the host class: 0 casts host to ObCShapeMainActivity
 * and any other value casts it to ObCShapeMainActivityTab. The mode must match the activity passed
 * in, or each cast throws ClassCastException. The AsyncTask steps run in order: onPreExecute shows
 * the please-wait dialog, doInBackground writes the PNG, and onPostExecute frees the screen's
 * bitmaps, sets RESULT_OK with the path and finishes the screen.
 */
package unnamed;

import com.menu.maker.R;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.optimumbrew.obshapecrop.ui.activity.ObCShapeMainActivity;
import com.optimumbrew.obshapecrop.ui.activity.ObCShapeMainActivityTab;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class CropSaveTask extends AsyncTask {
    /**
     * This activity owns the progress dialog and is the one finished with the result. Every step
     * casts it according to mode.
     */
    public final BaseActivity host;
    public final int mode;

    public CropSaveTask(BaseActivity baseActivity, int i) {
        super();
        this.mode = i;
        this.host = baseActivity;
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        String savedPath;
        switch (this.mode) {
            case 0:
                Bitmap[] bitmapArr = (Bitmap[]) objArr;
                // The pattern gives day, month, year, an underscore, then hour, minute and second.
                // Two saves within the same second therefore build the same name string.
                String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmmss", Locale.getDefault()).format(new Date());
                int flag = ObCShapeMainActivity.DEFAULT_FLAG;
                // A null or empty imageCropToShapeFolder uses saveBitmap with no folder. Otherwise the file
                // goes into that folder. Both write PNG.
                if (AnalyticsHub.imageCropToShapeFolder == null || AnalyticsHub.imageCropToShapeFolder.isEmpty()) {
                    savedPath = AnalyticsKeys.saveBitmap((ObCShapeMainActivity) this.host, bitmapArr[0], timeStamp, Bitmap.CompressFormat.PNG);
                    AppServiceConfig.trace();
                } else {
                    savedPath = AnalyticsKeys.saveBitmapToFolder((ObCShapeMainActivity) this.host, bitmapArr[0], AnalyticsHub.imageCropToShapeFolder, timeStamp, Bitmap.CompressFormat.PNG);
                    AppServiceConfig.trace();
                }
                return savedPath;
            default:
                // Same steps as mode 0, except that the host is cast to the tab activity.
                Bitmap[] bitmapArr2 = (Bitmap[]) objArr;
                String timeStamp2 = new SimpleDateFormat("ddMMyyyy_HHmmss", Locale.getDefault()).format(new Date());
                int flag2 = ObCShapeMainActivityTab.DEFAULT_FLAG;
                if (AnalyticsHub.imageCropToShapeFolder == null || AnalyticsHub.imageCropToShapeFolder.isEmpty()) {
                    savedPath = AnalyticsKeys.saveBitmap((ObCShapeMainActivityTab) this.host, bitmapArr2[0], timeStamp2, Bitmap.CompressFormat.PNG);
                    AppServiceConfig.trace();
                } else {
                    savedPath = AnalyticsKeys.saveBitmapToFolder((ObCShapeMainActivityTab) this.host, bitmapArr2[0], AnalyticsHub.imageCropToShapeFolder, timeStamp2, Bitmap.CompressFormat.PNG);
                    AppServiceConfig.trace();
                }
                return savedPath;
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        // path is whatever doInBackground returned, null included, and it is put into the result
        // unchecked.
        String path = (String) obj;
        switch (this.mode) {
            case 0:
                super.onPostExecute(path);
                ObCShapeMainActivity obCShapeMainActivity = (ObCShapeMainActivity) this.host;
                Bitmap sourceBitmap = obCShapeMainActivity.sourceBitmap;
                // The recycled checks keep a bitmap from being released a second time. Both
                // releases happen before cleanUp and finish.
                if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                    MultiTypeHandler.releaseBitmap(obCShapeMainActivity.sourceBitmap);
                }
                Bitmap shapeBitmap = obCShapeMainActivity.shapeBitmap;
                if (shapeBitmap != null && !shapeBitmap.isRecycled()) {
                    MultiTypeHandler.releaseBitmap(obCShapeMainActivity.shapeBitmap);
                }
                obCShapeMainActivity.cleanUp();
                int flag = ObCShapeMainActivity.DEFAULT_FLAG;
                AppServiceConfig.trace();
                Intent intent = new Intent();
                intent.putExtra("crop_result", path);
                // The caller reads the saved path from the crop_result extra.
                obCShapeMainActivity.setResult(Activity.RESULT_OK, intent);
                // finish runs right after setResult, so the caller gets crop_result as soon as
                // this screen closes.
                obCShapeMainActivity.finish();
                return;
            default:
                super.onPostExecute(path);
                ObCShapeMainActivityTab obCShapeMainActivityTab = (ObCShapeMainActivityTab) this.host;
                Bitmap sourceBitmap2 = obCShapeMainActivityTab.sourceBitmap;
                if (sourceBitmap2 != null && !sourceBitmap2.isRecycled()) {
                    MultiTypeHandler.releaseBitmap(obCShapeMainActivityTab.sourceBitmap);
                }
                Bitmap shapeBitmap2 = obCShapeMainActivityTab.shapeBitmap;
                if (shapeBitmap2 != null && !shapeBitmap2.isRecycled()) {
                    MultiTypeHandler.releaseBitmap(obCShapeMainActivityTab.shapeBitmap);
                }
                obCShapeMainActivityTab.cleanUp();
                int flag2 = ObCShapeMainActivityTab.DEFAULT_FLAG;
                AppServiceConfig.trace();
                Intent intent2 = new Intent();
                intent2.putExtra("crop_result", path);
                obCShapeMainActivityTab.setResult(Activity.RESULT_OK, intent2);
                obCShapeMainActivityTab.finish();
                return;
        }
    }

    @Override
    public final void onPreExecute() {
        // Runs on the main thread before doInBackground, so the dialog is showing while the file
        // is written.
        switch (this.mode) {
            case 0:
                super.onPreExecute();
                int flag = ObCShapeMainActivity.DEFAULT_FLAG;
                ObCShapeMainActivity obCShapeMainActivity = (ObCShapeMainActivity) this.host;
                int ob_cs_please_wait = R.string.ob_cs_please_wait;
                obCShapeMainActivity.showProgressDialog(ob_cs_please_wait);
                return;
            default:
                // Tab variant: the same dialog text, shown on ObCShapeMainActivityTab.
                super.onPreExecute();
                int flag2 = ObCShapeMainActivityTab.DEFAULT_FLAG;
                ObCShapeMainActivityTab obCShapeMainActivityTab = (ObCShapeMainActivityTab) this.host;
                int ob_cs_please_wait2 = R.string.ob_cs_please_wait;
                obCShapeMainActivityTab.showProgressDialog(ob_cs_please_wait2);
                return;
        }
    }
}
