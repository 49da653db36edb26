/*
 * Lets the user set the background blur of the menu editor with a seek bar and two step buttons,
 * then re-renders the editor's background image with that blur and any chosen background filter.
 * The value lives in the shared static AppState.backgroundBlur. The seek bar holds that value
 * directly, and the label shows half of it. Views are found in onCreateView, listeners are
 * attached in onViewCreated, and both are dropped again in onDestroyView, so callbacks may find
 * the view fields null and must check for that. Dragging only updates the label; releasing the
 * thumb or pressing a button runs onStopTrackingTouch, which writes AppState, renders through the
 * editor's GPUImage, stores every background setting on the editor and posts a refresh.
 */
package unnamed;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.menu.maker.R;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDilationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBDilationFilter;

/**
 * Acts as the click listener for both step buttons and the change listener for the seek bar;
 * onViewCreated registers it for all three. It reaches the editor only through editorHost, so
 * until that field is set from outside, the controls move and the label changes but nothing is
 * applied to the image.
 */
public class BlurOptionsFragment extends BaseFragment2 implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * The parent editor screen whose current child fragment receives the blur. Nothing in this
     * class assigns it. While it is null, onStopTrackingTouch returns at once and the blur is not
     * even stored in AppState.
     */
    public MenuEditorFragment editorHost;
    /**
     * The step button that lowers the progress by 2. It is null before onCreateView and after
     * onDestroyView.
     */
    public ImageView decreaseButton;
    /**
     * The step button that raises the progress by 2. It has the same lifetime as decreaseButton.
     */
    public ImageView increaseButton;
    /**
     * Holds the raw blur value, the same number as AppState.backgroundBlur, not the halved figure
     * shown in the label.
     */
    public SeekBar seekBar;
    /**
     * Shows the progress divided by 2 with integer division, so a stored 7 shows as 3 and a stored
     * 30 as 15.
     */
    public TextView valueLabel;

    /**
     * Copies the stored blur back into the controls, so they catch up when AppState.backgroundBlur
     * changed while this fragment was not showing. Both views are checked for null because this
     * can run before onCreateView or after onDestroyView. If the listener is attached and the
     * value differs, setProgress also calls onProgressChanged, which writes the same halved text.
     * It never calls onStopTrackingTouch, so no re-render happens here.
     */
    public final void syncSeekBarAndLabel() {
        int blurX = AppState.backgroundBlur;
        try {
            // The bar is used through its ProgressBar supertype; setProgress there clamps any
            // value to the bar's range.
            ProgressBar progressBar = this.seekBar;
            if (progressBar != null) {
                progressBar.setProgress(blurX);
            }
            if (this.valueLabel != null) {
                this.valueLabel.setText(String.valueOf(AppState.backgroundBlur / 2));
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public final void onClick(View v) {
        // Both branches step by 2 to match the label's halving, so one press moves the shown
        // number by 1. After the step, onStopTrackingTouch is called directly, because a
        // setProgress from code never triggers it. Without that call the new value would reach
        // only the label and never AppState or the image.
        switch (v.getId()) {
            case R.id.btnControlLeft:
                // At 0 a decrease press does nothing. From 1, the request for -1 is clamped by the
                // ProgressBar to 0, so an odd value still reaches the floor.
                if (this.seekBar != null && this.seekBar.getProgress() != 0) {
                    this.seekBar.setProgress(this.seekBar.getProgress() - 2);
                    onStopTrackingTouch(this.seekBar);
                    return;
                }
                return;
            case R.id.btnControlRight:
                // At the maximum the press is ignored. From max - 1, the request for max + 1 is
                // clamped to max.
                if (this.seekBar != null && this.seekBar.getProgress() != this.seekBar.getMax()) {
                    this.seekBar.setProgress(this.seekBar.getProgress() + 2);
                    onStopTrackingTouch(this.seekBar);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The controls are resynced only while the host activity is alive and the fragment is
        // attached, so a screen that is being torn down is left alone.
        if (AppUtils.isContextAlive(this.activity) && isAdded() && AppUtils.isContextAlive(this.activity)) {
            syncSeekBarAndLabel();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without being attached; the fragment framework adds the returned
        // view to the container itself.
        View inflate = inflater.inflate(R.layout.mm_background_options_blur, container, false);
        try {
            this.decreaseButton = inflate.findViewById(R.id.btnControlLeft);
            this.increaseButton = inflate.findViewById(R.id.btnControlRight);
            this.valueLabel = inflate.findViewById(R.id.txtValue);
            this.seekBar = inflate.findViewById(R.id.sbControl);
            // The progress is set here, before onViewCreated attaches the listeners, so this first
            // value fires neither onProgressChanged nor onStopTrackingTouch and does not trigger a
            // render. If sbControl is missing, this line throws; the catch below prints it, and
            // the view is still returned without a working seek bar.
            this.seekBar.setProgress(AppState.backgroundBlur);
            if (this.valueLabel != null) {
                // Uses the same halving as syncSeekBarAndLabel, so a stored blur of 30 shows 15.
                this.valueLabel.setText(String.valueOf(AppState.backgroundBlur / 2));
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return inflate;
    }

    @Override
    public final void onDestroyView() {
        // Listeners are removed before the fields are cleared, so the detached views keep no
        // reference back to this fragment and no late callback arrives through them. Clearing the
        // fields lets every other method see that the views are gone, through its null checks.
        super.onDestroyView();
        if (this.decreaseButton != null) {
            this.decreaseButton.setOnClickListener(null);
            this.decreaseButton = null;
        }
        if (this.increaseButton != null) {
            this.increaseButton.setOnClickListener(null);
            this.increaseButton = null;
        }
        if (this.valueLabel != null) {
            this.valueLabel = null;
        }
        if (this.seekBar != null) {
            this.seekBar.setOnSeekBarChangeListener(null);
            this.seekBar = null;
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only the label follows the drag. AppState and the image wait for onStopTrackingTouch, so
        // no GPU render runs for each intermediate step.
        int i = seekBar.getProgress();
        if (this.valueLabel != null) {
            this.valueLabel.setText(String.valueOf(i / 2));
        }
    }

    /**
     * Nothing has to happen when a drag starts; all the work is done on release.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Runs the full apply step for both a finished drag and each button press. The order is:
        // store the blur, make sure a GPUImage exists, blur the source bitmap, optionally stack
        // the named filter on top, show the result, copy all background state into the editor's
        // settings, then post a refresh. A missing host, editor fragment, GPUImage or live source
        // bitmap ends the method early, with no display update, no settings update and no refresh.
        MenuEditorFragment host = this.editorHost;
        if (host != null) {
            int i = seekBar.getProgress();
            // The current child fragment is cast to EditorFragment only after hasEditorFragment()
            // returns true.
            if (host.hasEditorFragment()) {
                EditorFragment editor = (EditorFragment) host.getCurrentFragment();
                // AppState is written before any of the render checks, so the new blur is kept
                // even when rendering is skipped, and syncSeekBarAndLabel will show it later.
                AppState.backgroundBlur = i;
                // The GPUImage is created once and kept on the editor for later calls. It is made
                // only when AppSettings reports OpenGL ES support and the editor's activity is
                // alive. Otherwise exportTask stays null and everything below is skipped.
                if (AppSettings.getInstance().isSupportedOpenElgs() && editor.exportTask == null && AppUtils.isContextAlive(editor.hostActivity)) {
                    editor.exportTask = new GPUImage(editor.hostActivity);
                }
                // Marks the editor as changed before any render check, so the flag is set even
                // when no render follows.
                editor.edited = true;
                if (editor.exportTask != null) {
                    // backgroundBitmap3 is the unfiltered source. Each render starts from it, so
                    // repeated changes never blur an already blurred result. A null or recycled
                    // source skips everything below, including the settings update and the
                    // refresh.
                    Bitmap sourceBitmap = editor.backgroundBitmap3;
                    if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                        int blur = AppState.backgroundBlur;
                        if (blur > 0) {
                            // The stored value is scaled by 0.01 to give the blur size, so 40
                            // gives 0.4 and 150 gives 1.5.
                            float f = ((float) blur) * 0.01f;
                            if (editor.backgroundHolder != null) {
                                editor.backgroundHolder.setBlurSize(f);
                                // backgroundHolder is the editor's blur filter; the BoxBlur case
                                // below reuses the same instance.
                                editor.exportTask.setFilter(editor.backgroundHolder);
                            }
                            if (editor.scalableImageView != null && editor.backgroundBitmap3 != null && !editor.backgroundBitmap3.isRecycled()) {
                                // The blurred copy is computed only when the editor has an image
                                // view to show it in; otherwise blendBitmap keeps its earlier
                                // value.
                                editor.blendBitmap = editor.exportTask.getBitmapWithFilterApplied(editor.backgroundBitmap3);
                            }
                        } else {
                            // With a blur of 0 or below, no filter pass runs, and blendBitmap
                            // refers to the source bitmap object itself.
                            editor.blendBitmap = editor.backgroundBitmap3;
                        }
                        // Re-apply the selected filter on top of the blurred background
                        if (AppState.backgroundFilterName != null && !AppState.backgroundFilterName.isEmpty()) {
                            // The filter strength is read once here and passed to every case
                            // below, each of which scales it in its own way into editor.rotation.
                            int intensity = AppState.backgroundFilterIntensity;
                            if (AppSettings.getInstance().isSupportedOpenElgs() && editor.exportTask == null && AppUtils.isContextAlive(editor.hostActivity)) {
                                editor.exportTask = new GPUImage(editor.hostActivity);
                            }
                            if (editor.exportTask != null && AppSettings.getInstance().isSupportedOpenElgs()) {
                                // The plain GPUImageFilter is set first. A name that matches no
                                // case, or a case whose filter field on the editor is null, then
                                // leaves a pass-through filter instead of running the blur filter
                                // set above a second time.
                                editor.exportTask.setFilter(new GPUImageFilter());
                                if (!(AppState.backgroundFilterName == null || AppState.backgroundFilterName.isEmpty())) {
                                    String str = AppState.backgroundFilterName;
                                    // The char maximum marks "no match". It equals no case in the
                                    // second switch, so the plain filter stays in place.
                                    char c = 65535;
                                    // The first switch narrows the name by its hash and then
                                    // confirms with equals, since different strings can share a
                                    // hash. The second switch on c configures the matching filter,
                                    // so both switches must be edited together when a name is
                                    // added.
                                    switch (str.hashCode()) {
                                        case -2143042978:
                                            if (str.equals("SobelThreshold")) {
                                                c = 0;
                                                break;
                                            }
                                            break;
                                        case -2013228614:
                                            if (str.equals("LookUp")) {
                                                c = 1;
                                                break;
                                            }
                                            break;
                                        case -1914318816:
                                            if (str.equals("Crosshatch")) {
                                                c = 2;
                                                break;
                                            }
                                            break;
                                        case -1913403224:
                                            if (str.equals("ThresholdEdge")) {
                                                c = 3;
                                                break;
                                            }
                                            break;
                                        case -1861361369:
                                            if (str.equals("Exposure")) {
                                                c = 4;
                                                break;
                                            }
                                            break;
                                        case -1653340047:
                                            if (str.equals("Brightness")) {
                                                c = 5;
                                                break;
                                            }
                                            break;
                                        case -1285876069:
                                            if (str.equals("RGBDilation")) {
                                                c = 6;
                                                break;
                                            }
                                            break;
                                        case -1112906536:
                                            if (str.equals("Luminance")) {
                                                c = 7;
                                                break;
                                            }
                                            break;
                                        case -968802669:
                                            if (str.equals("WhiteBalance")) {
                                                c = 8;
                                                break;
                                            }
                                            break;
                                        case -715204350:
                                            if (str.equals("SphereRefraction")) {
                                                c = 9;
                                                break;
                                            }
                                            break;
                                        case -712740574:
                                            if (str.equals("GaussianBlur")) {
                                                c = 10;
                                                break;
                                            }
                                            break;
                                        case -502302942:
                                            if (str.equals("Contrast")) {
                                                c = 11;
                                                break;
                                            }
                                            break;
                                        case -345228184:
                                            if (str.equals("SepiaTone")) {
                                                c = 12;
                                                break;
                                            }
                                            break;
                                        case -282551314:
                                            if (str.equals("Posterise")) {
                                                c = 13;
                                                break;
                                            }
                                            break;
                                        case 72920:
                                            if (str.equals("Hue")) {
                                                c = 14;
                                                break;
                                            }
                                            break;
                                        case 81069:
                                            if (str.equals("RGB")) {
                                                c = 15;
                                                break;
                                            }
                                            break;
                                        case 2242052:
                                            if (str.equals("Haze")) {
                                                c = 16;
                                                break;
                                            }
                                            break;
                                        case 2612666:
                                            if (str.equals("Toon")) {
                                                c = 17;
                                                break;
                                            }
                                            break;
                                        case 68567943:
                                            if (str.equals("Gamma")) {
                                                c = 18;
                                                break;
                                            }
                                            break;
                                        case 80301916:
                                            if (str.equals("Swiri")) {
                                                c = 19;
                                                break;
                                            }
                                            break;
                                        case 87487293:
                                            if (str.equals("Monochrome")) {
                                                c = 20;
                                                break;
                                            }
                                            break;
                                        case 135714542:
                                            if (str.equals("Dilation")) {
                                                c = 21;
                                                break;
                                            }
                                            break;
                                        case 258040810:
                                            if (str.equals("SobelEdge")) {
                                                c = 22;
                                                break;
                                            }
                                            break;
                                        case 397447147:
                                            if (str.equals("Opacity")) {
                                                c = 23;
                                                break;
                                            }
                                            break;
                                        case 474275453:
                                            if (str.equals("ToneCurve")) {
                                                c = 24;
                                                break;
                                            }
                                            break;
                                        case 948374266:
                                            if (str.equals("ZoomBlur")) {
                                                c = 25;
                                                break;
                                            }
                                            break;
                                        case 1085030432:
                                            if (str.equals("FalseColor")) {
                                                c = 26;
                                                break;
                                            }
                                            break;
                                        case 1170376242:
                                            if (str.equals("Vibrance")) {
                                                c = 27;
                                                break;
                                            }
                                            break;
                                        case 1309953370:
                                            if (str.equals("Vignette")) {
                                                c = 28;
                                                break;
                                            }
                                            break;
                                        case 1365062208:
                                            if (str.equals("DissolveBlend")) {
                                                c = 29;
                                                break;
                                            }
                                            break;
                                        case 1538061331:
                                            if (str.equals("Solarize")) {
                                                c = 30;
                                                break;
                                            }
                                            break;
                                        case 1736432818:
                                            if (str.equals("BoxBlur")) {
                                                c = 31;
                                                break;
                                            }
                                            break;
                                        case 1825150140:
                                            if (str.equals("Kuwahara")) {
                                                c = 32;
                                                break;
                                            }
                                            break;
                                        case 2079105077:
                                            if (str.equals("Emboss")) {
                                                c = 33;
                                                break;
                                            }
                                            break;
                                        case 2090247705:
                                            if (str.equals("ColorBalance")) {
                                                c = 34;
                                                break;
                                            }
                                            break;
                                    }
                                    // Every case stores its computed parameter in editor.rotation,
                                    // a field shared with the editor. It then configures a filter
                                    // object held on the editor and makes it the GPUImage's
                                    // filter. These filter objects are reused, so each call
                                    // overwrites their earlier settings.
                                    switch (c) {
                                        case 0:
                                            // Intensity 50 gives a threshold of 0.5.
                                            editor.rotation = ((float) intensity) * 0.01f;
                                            if (editor.rotatePanel != null) {
                                                editor.rotatePanel.setThreshold(editor.rotation);
                                                editor.exportTask.setFilter(editor.rotatePanel);
                                                break;
                                            }
                                            break;
                                        case 1:
                                            // Intensity 50 gives 1.5 - 1.5 = 0, while 0 gives -1.5
                                            // and 100 gives 1.5.
                                            editor.rotation = (((float) intensity) * 0.03f) - 1.5f;
                                            if (editor.errorLoader != null) {
                                                editor.errorLoader.setIntensity(editor.rotation);
                                                editor.exportTask.setFilter(editor.errorLoader);
                                                break;
                                            }
                                            break;
                                        case 2:
                                            // Intensity 50 gives a line width of 0.0045, while the
                                            // spacing stays fixed at 0.03.
                                            editor.rotation = ((float) intensity) * 9.0E-5f;
                                            if (editor.backgroundPanel != null) {
                                                editor.backgroundPanel.setCrossHatchSpacing(0.03f);
                                                editor.backgroundPanel.setLineWidth(editor.rotation);
                                                editor.exportTask.setFilter(editor.backgroundPanel);
                                                break;
                                            }
                                            break;
                                        case 3:
                                            // Intensity 50 gives a line size of 0.5.
                                            editor.rotation = ((float) intensity) * 0.01f;
                                            if (editor.cropDialog != null) {
                                                editor.cropDialog.setLineSize(editor.rotation);
                                                editor.exportTask.setFilter(editor.cropDialog);
                                                break;
                                            }
                                            break;
                                        case 4:
                                            // Intensity 50 gives an exposure of 0, while 0 gives
                                            // -5 and 100 gives 5.
                                            editor.rotation = (((float) intensity) * 0.1f) - 5.0f;
                                            if (editor.fontSelector != null) {
                                                editor.fontSelector.setExposure(editor.rotation);
                                                editor.exportTask.setFilter(editor.fontSelector);
                                                break;
                                            }
                                            break;
                                        case 5:
                                            // Intensity 50 gives a brightness of 0.5.
                                            editor.rotation = ((float) intensity) * 0.01f;
                                            if (editor.bottomStickerHelper != null) {
                                                editor.bottomStickerHelper.setBrightness(editor.rotation);
                                                editor.exportTask.setFilter(editor.bottomStickerHelper);
                                                break;
                                            }
                                            break;
                                        case 6:
                                            // Intensity 0 gives a radius of 1, and 34 gives 2.02,
                                            // which becomes 2. This case builds a new filter
                                            // object on each call instead of reusing one held on
                                            // the editor.
                                            editor.rotation = (((float) intensity) * 0.03f) + 1.0f;
                                            // The int cast truncates the radius, e.g. intensity 50
                                            // gives 2.5 and then 2. The second argument is 1 here
                                            // for RGBDilation.
                                            editor.exportTask.setFilter(new GPUImageRGBDilationFilter((int) editor.rotation));
                                            break;
                                        case 7:
                                            // Intensity 50 gives a threshold of 0.5.
                                            editor.rotation = ((float) intensity) * 0.01f;
                                            if (editor.sizePanel != null) {
                                                editor.sizePanel.setThreshold(editor.rotation);
                                                editor.exportTask.setFilter(editor.sizePanel);
                                                break;
                                            }
                                            break;
                                        case 8:
                                            // Intensity 50 gives a tint of 128, while the
                                            // temperature stays fixed at 6000.
                                            editor.rotation = ((float) intensity) * 2.56f;
                                            if (editor.bgColorPanel != null) {
                                                editor.bgColorPanel.setTemperature(6000.0f);
                                                editor.bgColorPanel.setTint(editor.rotation);
                                                editor.exportTask.setFilter(editor.bgColorPanel);
                                                break;
                                            }
                                            break;
                                        case 9:
                                            // Intensity 50 gives a refractive index of 0.5, with
                                            // the radius fixed at 0.3.
                                            editor.rotation = ((float) intensity) * 0.01f;
                                            if (editor.shadowPanel != null) {
                                                editor.shadowPanel.setRadius(0.3f);
                                                editor.shadowPanel.setRefractiveIndex(editor.rotation);
                                                editor.exportTask.setFilter(editor.shadowPanel);
                                                break;
                                            }
                                            break;
                                        case 10:
                                            // Intensity 50 gives a blur size of 3.5.
                                            editor.rotation = ((float) intensity) * 0.07f;
                                            if (editor.cropDialog2 != null) {
                                                editor.cropDialog2.setBlurSize(editor.rotation);
                                                editor.exportTask.setFilter(editor.cropDialog2);
                                                break;
                                            }
                                            break;
                                        case 11:
                                            // Intensity 50 gives a contrast of 2.0, and 25 gives
                                            // 1.0.
                                            editor.rotation = ((float) intensity) * 0.04f;
                                            if (editor.alignPanel != null) {
                                                editor.alignPanel.setContrast(editor.rotation);
                                                editor.exportTask.setFilter(editor.alignPanel);
                                                break;
                                            }
                                            break;
                                        case 12:
                                            // Intensity 50 gives a sepia intensity of 2.5.
                                            editor.rotation = ((float) intensity) * 0.05f;
                                            if (editor.canvasPickerFragment != null) {
                                                editor.canvasPickerFragment.setIntensity(editor.rotation);
                                                editor.exportTask.setFilter(editor.canvasPickerFragment);
                                                break;
                                            }
                                            break;
                                        case 13:
                                            // Intensity 50 gives 128.5, which truncates to 128.
                                            // It is the number of colour levels.
                                            editor.rotation = (((float) intensity) * 2.55f) + 1.0f;
                                            if (editor.editorHelper != null) {
                                                editor.editorHelper.setColorLevels((int) editor.rotation);
                                                editor.exportTask.setFilter(editor.editorHelper);
                                                break;
                                            }
                                            break;
                                        case 14:
                                            // Intensity 50 gives a hue of 45, and 100 gives 90.
                                            editor.rotation = ((float) intensity) * 0.9f;
                                            if (editor.frameAdapterPanel != null) {
                                                editor.frameAdapterPanel.setHue(editor.rotation);
                                                editor.exportTask.setFilter(editor.frameAdapterPanel);
                                                break;
                                            }
                                            break;
                                        case 15:
                                            // Intensity 50 gives 3. Green, red and blue then get
                                            // 3 / 2.5 = 1.2, 3 and 3 / 1.8 ≈ 1.667.
                                            editor.rotation = (((float) intensity) * 0.04f) + 1.0f;
                                            if (editor.colorPickerFragment != null) {
                                                editor.colorPickerFragment.setGreen(editor.rotation / 2.5f);
                                                editor.colorPickerFragment.setRed(editor.rotation);
                                                editor.colorPickerFragment.setBlue(editor.rotation / 1.8f);
                                                editor.exportTask.setFilter(editor.colorPickerFragment);
                                                break;
                                            }
                                            break;
                                        case 16:
                                            // Intensity 50 gives 0, and 0 or 100 give -3 or 3. The
                                            // slope stays fixed at 0.1.
                                            editor.rotation = (((float) intensity) * 0.06f) - 3.0f;
                                            if (editor.alignmentPanel2 != null) {
                                                editor.alignmentPanel2.setDistance(editor.rotation);
                                                editor.alignmentPanel2.setSlope(0.1f);
                                                editor.exportTask.setFilter(editor.alignmentPanel2);
                                                break;
                                            }
                                            break;
                                        case 17:
                                            // Intensity 50 gives a threshold of 0.5.
                                            editor.rotation = ((float) intensity) * 0.01f;
                                            if (editor.strokePanel != null) {
                                                editor.strokePanel.setThreshold(editor.rotation);
                                                editor.exportTask.setFilter(editor.strokePanel);
                                                break;
                                            }
                                            break;
                                        case 18:
                                            // Intensity 50 gives a gamma of 1.5.
                                            editor.rotation = ((float) intensity) * 0.03f;
                                            if (editor.blurPanel != null) {
                                                editor.blurPanel.setGamma(editor.rotation);
                                                editor.exportTask.setFilter(editor.blurPanel);
                                                break;
                                            }
                                            break;
                                        case 19:
                                            // Intensity 50 gives an angle of 2.5.
                                            editor.rotation = ((float) intensity) * 0.05f;
                                            if (editor.strokeWidth2 != null) {
                                                editor.strokeWidth2.setAngle(editor.rotation);
                                                editor.exportTask.setFilter(editor.strokeWidth2);
                                                break;
                                            }
                                            break;
                                        case 20:
                                            // Only the first colour component follows the
                                            // intensity; the other two stay fixed.
                                            editor.rotation = ((float) intensity) * 0.01f;
                                            if (editor.textureChooser2 != null) {
                                                // Intensity 50 gives the colour 0.5, 0.45, 0.3. The
                                                // intensity stays at 1.0.
                                                editor.textureChooser2.setColor(new float[]{editor.rotation, 0.45f, 0.3f});
                                                editor.textureChooser2.setIntensity(1.0f);
                                                editor.exportTask.setFilter(editor.textureChooser2);
                                                break;
                                            }
                                            break;
                                        case 21:
                                            // Like RGBDilation, this case makes a new filter on
                                            // each call. Intensity 0 gives a radius of 1.
                                            editor.rotation = (((float) intensity) * 0.03f) + 1.0f;
                                            // The radius truncates as for RGBDilation, e.g.
                                            // intensity 50 gives 2.
                                            editor.exportTask.setFilter(new GPUImageDilationFilter((int) editor.rotation));
                                            break;
                                        case 22:
                                            // Intensity 50 gives a line size of 2.5.
                                            editor.rotation = ((float) intensity) * 0.05f;
                                            if (editor.sharePanel != null) {
                                                editor.sharePanel.setLineSize(editor.rotation);
                                                editor.exportTask.setFilter(editor.sharePanel);
                                                break;
                                            }
                                            break;
                                        case 23:
                                            // Intensity 50 gives an opacity of 0.5.
                                            editor.rotation = ((float) intensity) * 0.01f;
                                            if (editor.saveDialog != null) {
                                                editor.saveDialog.setOpacity(editor.rotation);
                                                editor.exportTask.setFilter(editor.saveDialog);
                                                break;
                                            }
                                            break;
                                        case 24:
                                            editor.rotation = ((float) intensity) * 0.01f;
                                            if (editor.sizePanel2 != null) {
                                                // The control points are fixed; the filter rebuilds
                                                // its curve from them.
                                                PointF[] pointFArr = new PointF[3];
                                                pointFArr[0] = new PointF(0.0f, 0.35f);
                                                pointFArr[1] = new PointF(0.4f, 0.6f);
                                                pointFArr[2] = new PointF(0.65f, 0.1f);
                                                editor.sizePanel2.setRgbCompositeControlPoints(pointFArr);
                                                editor.exportTask.setFilter(editor.sizePanel2);
                                                break;
                                            }
                                            break;
                                        case 25:
                                            // Intensity 50 gives a filter intensity of 0.5.
                                            editor.rotation = ((float) intensity) * 0.01f;
                                            if (editor.tagPanel != null) {
                                                editor.tagPanel.setIntensity(editor.rotation);
                                                editor.exportTask.setFilter(editor.tagPanel);
                                                break;
                                            }
                                            break;
                                        case 26:
                                            editor.rotation = ((float) intensity) * 0.01f;
                                            if (editor.cardLoader != null) {
                                                // Intensity 50 gives r = 0.5, so the first colour is
                                                // 0.125, 0.3, 0.1667 and the second 0.01, 0.1667, 0.1667.
                                                editor.cardLoader.setFirstColor(new float[]{editor.rotation / 4.0f, 0.3f, editor.rotation / 3.0f});
                                                editor.cardLoader.setSecondColor(new float[]{0.01f, editor.rotation / 3.0f, editor.rotation / 3.0f});
                                                editor.exportTask.setFilter(editor.cardLoader);
                                                break;
                                            }
                                            break;
                                        case 27:
                                            // Intensity 50 gives a vibrance of 1.0.
                                            editor.rotation = ((float) intensity) * 0.02f;
                                            if (editor.glowPanel != null) {
                                                editor.glowPanel.setVibrance(editor.rotation);
                                                editor.exportTask.setFilter(editor.glowPanel);
                                                break;
                                            }
                                            break;
                                        case 28:
                                            // Intensity 50 gives a vignette start of 0.5 and an
                                            // end of 0.8. The two always stay 0.3 apart, around
                                            // the fixed centre 0.5, 0.5.
                                            editor.rotation = ((float) intensity) * 0.01f;
                                            if (editor.textureChooser != null) {
                                                editor.textureChooser.setVignetteCenter(new PointF(0.5f, 0.5f));
                                                editor.textureChooser.setVignetteEnd(editor.rotation + 0.3f);
                                                editor.textureChooser.setVignetteStart(editor.rotation);
                                                editor.exportTask.setFilter(editor.textureChooser);
                                                break;
                                            }
                                            break;
                                        case 29:
                                            // Intensity 50 gives a mix of 0.5.
                                            editor.rotation = ((float) intensity) * 0.01f;
                                            if (editor.fontPanel != null) {
                                                editor.fontPanel.setMix(editor.rotation);
                                                editor.exportTask.setFilter(editor.fontPanel);
                                                break;
                                            }
                                            break;
                                        case 30:
                                            // Intensity 50 gives a threshold of 0.5.
                                            editor.rotation = ((float) intensity) * 0.01f;
                                            if (editor.alignPanel2 != null) {
                                                editor.alignPanel2.setThreshold(editor.rotation);
                                                editor.exportTask.setFilter(editor.alignPanel2);
                                                break;
                                            }
                                            break;
                                        case 31:
                                            // BoxBlur reuses backgroundHolder, the same filter
                                            // that did the background blur above. Overwriting its
                                            // blur size does not affect that blur, because
                                            // blendBitmap was already produced, and the next call
                                            // sets the size again from AppState.backgroundBlur.
                                            // Intensity 50 gives 1.5.
                                            editor.rotation = ((float) intensity) * 0.03f;
                                            if (editor.backgroundHolder != null) {
                                                editor.backgroundHolder.setBlurSize(editor.rotation);
                                                editor.exportTask.setFilter(editor.backgroundHolder);
                                                break;
                                            }
                                            break;
                                        case 32:
                                            // Intensity 50 gives 1.5, which the cast cuts to a
                                            // radius of 1. Any intensity below 34 gives a radius
                                            // of 0.
                                            editor.rotation = ((float) intensity) * 0.03f;
                                            if (editor.boxBlurPanel != null) {
                                                editor.boxBlurPanel.setRadius((int) editor.rotation);
                                                editor.exportTask.setFilter(editor.boxBlurPanel);
                                                break;
                                            }
                                            break;
                                        case 33:
                                            // Intensity 25 gives 1.0, and 100 gives 4.0.
                                            editor.rotation = ((float) intensity) * 0.04f;
                                            if (editor.layerAdapter != null) {
                                                // The emboss intensity sets a 3x3 kernel in row order
                                                // with 1 at the center. Intensity 50 gives r = 2 and
                                                // the kernel -4, -2, 0, -2, 1, 2, 0, 2, 4.
                                                editor.layerAdapter.setIntensity(editor.rotation);
                                                editor.exportTask.setFilter(editor.layerAdapter);
                                                break;
                                            }
                                            break;
                                        case 34:
                                            // Only the shadow and midtone shifts follow the
                                            // intensity.
                                            editor.rotation = ((float) intensity) * 0.01f;
                                            if (editor.mainMenu != null) {
                                                // Intensity 50 gives r = 0.5, so the first shift is
                                                // 0.25, 0.3, 0.125 (shadows) and the second is 0.1,
                                                // 0.3, 0.125 (midtones). The highlights are fixed.
                                                editor.mainMenu.setShowdows(new float[]{editor.rotation / 2.0f, 0.3f, editor.rotation / 4.0f});
                                                editor.mainMenu.setMidtones(new float[]{0.1f, 0.3f, editor.rotation / 4.0f});
                                                editor.mainMenu.setPreserveLuminosity(true);
                                                editor.mainMenu.setHighlights(new float[]{0.0f, 0.1f, 0.2f});
                                                editor.exportTask.setFilter(editor.mainMenu);
                                                break;
                                            }
                                            break;
                                    }
                                }
                            }
                            // The chosen filter runs on blendBitmap, which already holds the
                            // blurred image, so the filter is added on top of the blur rather than
                            // replacing it.
                            editor.blendBitmap = editor.exportTask.getBitmapWithFilterApplied(editor.blendBitmap);
                        }
                        // The image view is updated only with a live bitmap; otherwise it keeps
                        // its current image.
                        if (editor.scalableImageView != null && editor.blendBitmap != null && !editor.blendBitmap.isRecycled()) {
                            editor.scalableImageView.setImageBitmap(editor.blendBitmap);
                        }
                        // Every background field is rewritten from AppState, not only the blur, so
                        // the editor's settings object matches the whole background now shown. The
                        // colour and gradient are cleared while the image path is set.
                        editor.backgroundSettings.setBackgroundImage(editor.backgroundPath);
                        editor.backgroundSettings.setBackgroundColor("");
                        editor.backgroundSettings.setBackgroundBlur(AppState.backgroundBlur);
                        editor.backgroundSettings.setBackgroundFilterName(AppState.backgroundFilterName);
                        editor.backgroundSettings.setBackgroundFilterIntensity(AppState.backgroundFilterIntensity);
                        editor.backgroundSettings.setBackgroundBlendName(AppState.backgroundBlendName);
                        editor.backgroundSettings.setBackgroundBlendOpacity(AppState.backgroundBlendOpacity);
                        editor.backgroundSettings.setBackgroundImageScale(AppState.backgroundImageScale);
                        editor.backgroundSettings.setBackgroundTexture(AppState.backgroundTexture);
                        editor.backgroundSettings.setBackgroundTextureType(AppState.backgroundTextureType);
                        editor.backgroundSettings.setBackgroundCustomFilterIntensity(AppState.backgroundCustomFilterIntensity);
                        editor.backgroundSettings.setBackgroundCustomFilterId(AppState.backgroundCustomFilterId);
                        editor.backgroundSettings.setObGradientColor(null);
                        editor.backgroundSettings.toString();
                        // The meanings of both numeric codes are defined by EditorFragment and
                        // RefreshTask. The refresh is posted to the editor's handler to run 150 ms
                        // later, so it happens after this method returns and after the new bitmap
                        // and settings are in place.
                        editor.applyChange(12, null);
                        editor.getHandler().postDelayed(new RefreshTask(editor, 19), 150L);
                        return;
                    }
                }
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The buttons get the click listener only if both were found in the layout.
        if (this.decreaseButton != null && this.increaseButton != null) {
            this.decreaseButton.setOnClickListener(this);
            this.increaseButton.setOnClickListener(this);
        }
        if (this.seekBar != null) {
            // Listeners are attached here, after onCreateView has set the first progress, so that
            // first value does not trigger a render.
            this.seekBar.setOnSeekBarChangeListener(this);
        }
        // The thumb drawable is replaced only while the activity is alive and the fragment is
        // attached, because the resources come from that activity.
        if (this.seekBar != null && AppUtils.isContextAlive(this.activity) && isAdded()) {
            this.seekBar.setThumb(this.activity.getResources().getDrawable(R.drawable.ic_bkg_op_thumb));
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Resyncs each time the fragment becomes visible, so a blur stored while it was hidden
        // shows up. Becoming hidden changes nothing.
        if (isVisibleToUser) {
            syncSeekBarAndLabel();
        }
    }
}
