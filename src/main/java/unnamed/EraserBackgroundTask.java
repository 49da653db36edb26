/*
 * Runs one of three kinds of background work for an eraser fragment, chosen by the mode given at
 * construction. Mode 0 clears the contiguous region that matches the color at the pick point. Mode
 * 1 builds the overlay bitmap. Every other mode writes a bitmap to a PNG file and returns its
 * path. Each mode has its own pre- and post-execute steps, and these read and write the fragment's
 * shared fields (workBitmap, currentPointList, overlayBitmap and several flags). After a mode 1
 * run reaches onPostExecute, it starts a mode 2 task with overlayBitmap as its only parameter, so
 * a prepared overlay is then saved.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import com.menu.maker.R;
import com.menu.maker.ui.MenuMakerApplication;
import com.menu.maker.ui.eraser.MM_EraserActivity;
import com.menu.maker.ui.eraser.MM_EraserActivityTab;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Vector;
import com.optimumbrew.obbackgroundremover.BgRemoverResultListener;

public final class EraserBackgroundTask extends AsyncTask {
    public final EraserFragment fragment;
    /**
     * Every value other than 0 and 1 takes the default branches, so 2 and any larger number behave
     * the same.
     */
    public final int mode; // 0=colorPick, 1=prepare, 2=saveImage

    public EraserBackgroundTask(EraserFragment f, int mode) {
        this.mode = mode;
        this.fragment = f;
    }

    /**
     * Runs on the worker thread. It returns null for modes 0 and 1 and a path string for the save
     * mode; onPostExecute casts that result to String.
     */
    @Override
    public final Object doInBackground(Object[] params) {
        switch (mode) {
            case 0:
                // ===== Flood-fill erase of the touched color region =====
                EraserFragment pickFragment = fragment;
                // When the bitmap is missing or recycled, nothing is changed and colorPickPending
                // keeps whatever value it had.
                if (pickFragment.workBitmap != null && !pickFragment.workBitmap.isRecycled()) {
                    Point startPoint = new Point(pickFragment.pickX, pickFragment.pickY);
                    // pickX and pickY must lie inside the bitmap: getPixel throws on coordinates
                    // out of range, and this read sits outside the try below.
                    int targetColor = pickFragment.workBitmap.getPixel(pickFragment.pickX, pickFragment.pickY);

                    Bitmap workingBitmap = pickFragment.workBitmap;

                    // Picking a pixel that is already transparent clears colorPickPending, so
                    // onPostExecute commits no stroke for this pick.
                    if (targetColor == Color.TRANSPARENT) {
                        pickFragment.colorPickPending = false;
                    } else {
                        // Scanline flood fill. Each polled seed is widened to its whole horizontal
                        // run of matching pixels, and the rows above and below that run are queued
                        // as new seeds.
                        try {
                            LinkedList<Point> pointQueue = new LinkedList<>();
                            pointQueue.add(startPoint);
                            while (pointQueue.size() > 0) {
                                Point p = pointQueue.poll();
                                // The same point can be queued more than once, from the row above
                                // and from the row below, before its run is cleared. This check
                                // drops seeds whose pixel was already cleared by an earlier run.
                                if (!pickFragment.colorMatches(workingBitmap.getPixel(p.x, p.y), targetColor)) {
                                    continue;
                                }
                                // Move westward
                                Point w = new Point(p.x + 1, p.y);
                                // w was set one column east of the seed before this loop starts
                                // moving p. The west loop therefore covers the seed and everything
                                // to its left, and the east loop starts just past the seed. The
                                // p.x >= 0 test runs before getPixel, so column -1 is never read.
                                while (p.x >= 0 && pickFragment.colorMatches(workingBitmap.getPixel(p.x, p.y), targetColor)) {
                                    workingBitmap.setPixel(p.x, p.y, Color.TRANSPARENT);
                                    // Every cleared pixel is recorded in currentPointList, one Point
                                    // per pixel.
                                    pickFragment.currentPointList.add(new Point(p.x, p.y));
                                    // Neighbours are queued for every pixel in the run, not just
                                    // for the run's ends. Example: in a 3-wide, 2-row block seeded
                                    // at (1,0), the west pass clears (1,0) and (0,0) and queues
                                    // (1,1) and (0,1). The east pass clears (2,0) and queues
                                    // (2,1). Seed (1,1) then clears all of row 1, and the other
                                    // two seeds are skipped at the check above.
                                    if (p.y > 0 && pickFragment.colorMatches(workingBitmap.getPixel(p.x, p.y - 1), targetColor)) {
                                        pointQueue.add(new Point(p.x, p.y - 1));
                                    }
                                    if (p.y < workingBitmap.getHeight() - 1 && pickFragment.colorMatches(workingBitmap.getPixel(p.x, p.y + 1), targetColor)) {
                                        pointQueue.add(new Point(p.x, p.y + 1));
                                    }
                                    // This changes the polled Point in place; the point is not
                                    // used again after its run.
                                    p.x--;
                                }
                                // Move eastward
                                while (w.x < workingBitmap.getWidth() && pickFragment.colorMatches(workingBitmap.getPixel(w.x, w.y), targetColor)) {
                                    workingBitmap.setPixel(w.x, w.y, Color.TRANSPARENT);
                                    pickFragment.currentPointList.add(new Point(w.x, w.y));
                                    if (w.y > 0 && pickFragment.colorMatches(workingBitmap.getPixel(w.x, w.y - 1), targetColor)) {
                                        pointQueue.add(new Point(w.x, w.y - 1));
                                    }
                                    if (w.y < workingBitmap.getHeight() - 1 && pickFragment.colorMatches(workingBitmap.getPixel(w.x, w.y + 1), targetColor)) {
                                        pointQueue.add(new Point(w.x, w.y + 1));
                                    }
                                    w.x++;
                                }
                            }
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }
                }
                return null;

            case 1:
                // ===== Prepare overlay =====
                EraserFragment prepareFragment = fragment;
                // All three bitmaps must be live. Otherwise overlayBitmap keeps its previous
                // value, and the save chained in onPostExecute still runs with that value.
                if (prepareFragment.workBitmap != null && !prepareFragment.workBitmap.isRecycled()
                        && prepareFragment.originalBitmap != null && !prepareFragment.originalBitmap.isRecycled()
                        && prepareFragment.sourceBitmap != null && !prepareFragment.sourceBitmap.isRecycled()) {
                    try {
                        // drawn is a snapshot of workBitmap, taken after the redraw and before the
                        // canvas is touched. Drawing originalBitmap and then CLEAR leaves the
                        // canvas fully transparent, so only the snapshot shows afterwards.
                        if (prepareFragment.editMode == 2) {
                            prepareFragment.redrawAll(true);
                            Bitmap drawn = prepareFragment.workBitmap.copy(prepareFragment.workBitmap.getConfig(), false);
                            prepareFragment.canvas.drawBitmap(prepareFragment.originalBitmap, 0, 0, null);
                            prepareFragment.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                            prepareFragment.canvas.drawBitmap(drawn, 0, 0, null);
                        }
                        // Builds a full-size mask. First the source-sized bitmap is filled with
                        // opaque white. Then workBitmap is drawn into it with DST_OUT, stretched
                        // to the source size, which removes white wherever workBitmap is opaque.
                        // The mask is therefore white only where workBitmap has been erased.
                        // Example: with a 500x500 work bitmap and a 2000x2000 source, an erased
                        // work pixel at (10,10) maps to the 4x4 block starting at (40,40).
                        if (prepareFragment.scaledBitmapReady) {
                            try {
                                Bitmap transparentBitmap = Bitmap.createBitmap(
                                        prepareFragment.sourceBitmap.getWidth(), prepareFragment.sourceBitmap.getHeight(),
                                        prepareFragment.sourceBitmap.getConfig()
                                );
                                Canvas canvas1 = new Canvas(transparentBitmap);
                                Paint tempPaint = new Paint();
                                int color = Color.argb(255, 255, 255, 255);
                                tempPaint.setColor(color);
                                Rect dst = new Rect(0, 0, prepareFragment.workBitmap.getWidth(), prepareFragment.workBitmap.getHeight());
                                Rect transparentBitmapRect = new Rect(0, 0, prepareFragment.sourceBitmap.getWidth(), prepareFragment.sourceBitmap.getHeight());
                                canvas1.drawRect(transparentBitmapRect, tempPaint);
                                tempPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                                canvas1.drawBitmap(prepareFragment.workBitmap, dst, transparentBitmapRect, tempPaint);
                                // Setting the field to null first means that if createBitmap
                                // throws, overlayBitmap is left null rather than holding the
                                // previous overlay.
                                prepareFragment.overlayBitmap = null;
                                prepareFragment.overlayBitmap = Bitmap.createBitmap(prepareFragment.sourceBitmap.getWidth(), prepareFragment.sourceBitmap.getHeight(), prepareFragment.sourceBitmap.getConfig());
                                Canvas overlayCanvas = new Canvas(prepareFragment.overlayBitmap);
                                overlayCanvas.drawBitmap(prepareFragment.sourceBitmap, 0, 0, null);
                                Paint eraserPaint = new Paint();
                                eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                                // DST_OUT with the white mask removes the source pixels under each
                                // erased area, giving the full-resolution source with the erasures
                                // cut out.
                                overlayCanvas.drawBitmap(transparentBitmap, 0, 0, eraserPaint);
                            } catch (Throwable t) {
                                t.printStackTrace();
                            }
                        } else {
                            // Without a scaled source, the overlay is a mutable copy of workBitmap
                            // at its own size.
                            prepareFragment.overlayBitmap = null;
                            prepareFragment.overlayBitmap = prepareFragment.workBitmap.copy(prepareFragment.workBitmap.getConfig(), true);
                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
                return null;

            default:
                // ===== Export to file =====
                Bitmap[] bitmaps = (Bitmap[]) params;
                // This timestamp is used only when imgPath is empty.
                String date1 = new SimpleDateFormat("ddMMyyyy_HHmmss", Locale.getDefault()).format(new Date());
                EraserFragment saveFragment = fragment;
                // imgPath is filled here, but the saved file takes its name from createFileName
                // below.
                if (saveFragment.imgPath == null || saveFragment.imgPath.length() == 0) {
                    saveFragment.imgPath = new StringBuilder().append(MenuMakerApplication.PREFIX_SAVED_IMG).append("").append(date1).toString();
                }

                // params must be a Bitmap[] holding at least one element; onPostExecute for mode 1
                // passes a one-element array.
                Bitmap saveBitmap = bitmaps[0];
                String title1 = FileUtils.createFileName("eraser_image");
                String path1 = FileUtils.saveBitmapToFile(
                        saveFragment.activity, saveBitmap, MenuMakerApplication.IMAGE_ERASER_FOLDER, title1, Bitmap.CompressFormat.PNG
                );
                // The returned path is normalized here, and the bg-remover branch of onPostExecute
                // normalizes it a second time.
                return FileUtils.normalizePath(path1);
        }
    }

    /**
     * Both branches forward to the superclass. Mode 0's cast to Void holds because that mode's
     * doInBackground always returns null.
     */
    @Override
    public void onCancelled(Object result) {
        switch (mode) {
            case 0: super.onCancelled((Void) result); break;
            default: super.onCancelled(result); break;
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (mode) {
            case 0:
                EraserFragment pickFragment = fragment;
                super.onPostExecute((Void) result);
                // The stroke is committed only while colorPickPending is still set; a pick on a
                // transparent pixel cleared it. A new stroke empties the redo history, which is
                // why undo is shown at full alpha and redo is dimmed to 0.5.
                if (pickFragment.colorPickPending) {
                    pickFragment.commitPath();
                    pickFragment.clearRedoHistory();
                    if (AppUtils.isContextAlive(pickFragment.activity) && pickFragment.isAdded()){
                        // Tablet and phone use different activity classes. If the activity is not
                        // the matching class, the alpha update is skipped.
                        if (AppUtils.isTablet(pickFragment.activity)) {
                            if(pickFragment.activity instanceof MM_EraserActivityTab){
                                ((MM_EraserActivityTab) pickFragment.activity).setUndoAlpha(1.0f);
                                ((MM_EraserActivityTab) pickFragment.activity).setRedoAlpha(0.5f);
                            }
                        } else  {
                            if(pickFragment.activity instanceof MM_EraserActivity){
                                ((MM_EraserActivity) pickFragment.activity).setUndoAlpha(1.0f);
                                ((MM_EraserActivity) pickFragment.activity).setRedoAlpha(0.5f);
                            }
                        }
                    }
                }
                // Runs whether or not a stroke was committed, closing the loading view that
                // onPreExecute opened for mode 0.
                pickFragment.dismissLoading();
                return;

            case 1:
                super.onPostExecute((Void) result);
                EraserFragment prepareFragment = fragment;
                // Chains into the save mode. The save runs only after the overlay has been built
                // on the worker thread.
                EraserBackgroundTask task = new EraserBackgroundTask(prepareFragment, 2);
                task.execute(new Bitmap[]{prepareFragment.overlayBitmap});
                return;

            default:
                String result1 = (String) result;
                super.onPostExecute(result1);
                EraserFragment saveFragment = fragment;
                // Runs for the save mode. It closes the dialog and schedules the delayed runnable
                // before the result is used.
                if (saveFragment.loadingDialog != null) saveFragment.loadingDialog.dismiss();
                final Handler handler1 = new Handler();
                handler1.postDelayed(new ActionRunnable2(saveFragment, 1), 500);
                // isLoadingImage is set just before the checks below, so those resumed &&
                // isLoadingImage tests in effect depend on resumed alone.
                saveFragment.isLoadingImage = true;
                // There are three outcomes. When launched from the background remover, the path is
                // handed to its listener and the activity finishes. When isProcessing is set, the
                // saved image is opened in the remover. Otherwise the path is returned to the
                // caller as the activity result.
                if (EraserFragment.isFromBgRemover && BgRemoverConfig.getInstance() != null) {
                    if (saveFragment.resumed && saveFragment.isLoadingImage) {
                        saveFragment.isLoadingImage = false;
                        if (result1 != null && !result1.isEmpty()) {
                            BgRemoverConfig config = BgRemoverConfig.getInstance();
                            String normalizedPath = FileUtils.normalizePath(result1);
                            if (config.activityLauncher != null && normalizedPath != null && !normalizedPath.isEmpty()) {
                                ((BgRemoverResultListener) config.activityLauncher).onResult(normalizedPath);
                            }
                            saveFragment.activity.finish();
                        } else if (saveFragment.isAdded()) {
                            saveFragment.loadBackground(saveFragment.getString(R.string.err_save_img));
                        }
                    }
                } else if (saveFragment.isProcessing) {
                    saveFragment.isProcessing = false;
                    if (result1 != null && !result1.isEmpty()) {
                        String localPath = result1.startsWith("file://") ? result1.replace("file://", "") : result1;
                        BgRemoverConfig config = BgRemoverConfig.getInstance();
                        config.isPro = AppSettings.getInstance().isPurchaseAdFree();
                        config.enabled = false;
                        config.listener = saveFragment;
                        config.imagePath = localPath;
                        config.mode = StorageLocation.INTERNAL;
                        // parseInt throws NumberFormatException if the resource string is not an
                        // integer.
                        config.appId = Integer.parseInt(saveFragment.getString(R.string.bg_remover_app_id));
                        BgRemoverConfig.openRemover(null, saveFragment);
                    }

                } else {
                    if (saveFragment.resumed && saveFragment.isLoadingImage) {
                        saveFragment.isLoadingImage = false;
                        if (result1 != null && result1.length() > 0) {
                            if (AppUtils.isContextAlive(saveFragment.activity) && saveFragment.isAdded()) {
                                Intent intent1 = new Intent();
                                Bundle bundle1 = new Bundle();
                                // The caller reads the saved path back from the "img_path" extra
                                // of the RESULT_OK intent.
                                bundle1.putString("img_path", result1);
                                intent1.putExtras(bundle1);
                                saveFragment.activity.setResult(Activity.RESULT_OK, intent1);
                                saveFragment.activity.finish();
                            }
                        } else if (saveFragment.isAdded()) {
                            saveFragment.loadBackground(saveFragment.getString(R.string.err_save_img));
                        }
                    }
                }
                break;

        }

    }

    @Override
    public final void onPreExecute() {
        EraserFragment f = fragment;
        switch (mode) {
            case 0:
                super.onPreExecute();
                f.showLoading();
                // When a pick is requested, a previous pick stroke (type 6) at the end of the
                // history is undone first. Each recorded pixel is restored from originalBitmap.
                // paths must not be empty here, because index would then be -1 and the get would
                // throw.
                if (f.colorPickRequested) {
                    int index = f.paths.size() - 1;
                    int type = (Integer) f.strokeTypes.get(index);
                    if (type == 6) {
                        Vector<Point> pickPts = (Vector<Point>) f.pointLists.get(index);
                        if (f.workBitmap != null && !f.workBitmap.isRecycled()
                                && f.originalBitmap != null && !f.originalBitmap.isRecycled()) {
                            for (int i = 0; i < pickPts.size(); i++) {
                                Point p = pickPts.get(i);
                                // workBitmap and originalBitmap must share dimensions, because
                                // each point indexes both.
                                f.workBitmap.setPixel(p.x, p.y, f.originalBitmap.getPixel(p.x, p.y));
                            }
                        }
                        // The four history lists are parallel and indexed together, so the same
                        // index is removed from every one of them to keep their lengths equal.
                        f.pointLists.remove(index);
                        f.paths.remove(index);
                        f.strokeTypes.remove(index);
                        f.strokeWidths.remove(index);
                        // The activity's counters are updated with the sizes after the removal.
                        if (AppUtils.isContextAlive(f.activity) && f.isAdded()) {
                            if (AppUtils.isTablet(f.activity)) {
                                if(f.activity instanceof MM_EraserActivityTab){
                                    ((MM_EraserActivityTab) f.activity).updateCounts(f.paths.size(), f.redoPaths.size());
                                }
                            } else  {
                                if(f.activity instanceof MM_EraserActivity){
                                    ((MM_EraserActivity) f.activity).updateCounts(f.paths.size(), f.redoPaths.size());
                                }
                            }
                        }
                    }
                }
                break;
            case 1:
                super.onPreExecute();
                // Mode 1 always marks the crop as shown and refreshes the options menu. The save
                // mode below does this only when the flag is still false, so the save that follows
                // a prepare does not refresh the menu again.
                EraserFragment.isCropShown = true;
                FragmentActivity act1 = f.getActivity();
                if (AppUtils.isContextAlive(act1) && f.isAdded()) {
                    act1.supportInvalidateOptionsMenu();
                }
                break;
            default:
                super.onPreExecute();
                f.showLoading();
                if (!EraserFragment.isCropShown) {
                    EraserFragment.isCropShown = true;
                    FragmentActivity act = f.getActivity();
                    if (AppUtils.isContextAlive(act) && f.isAdded()) {
                        act.supportInvalidateOptionsMenu();
                    }
                }
                break;
        }
    }

    @Override
    public void onProgressUpdate(Object[] values) {
        switch (mode) {
            case 0: super.onProgressUpdate((Integer[]) values); break;
            default: super.onProgressUpdate(values); break;
        }
    }
}
