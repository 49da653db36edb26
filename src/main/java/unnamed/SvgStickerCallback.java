/*
 * Turns a loaded SVG into the current sticker of stickerView, then updates the editor and the
 * options sheet. The SVG is first sized to its view box, then scaled so its longer side equals the
 * larger of the sticker's width and height, and that size is also used for the drawable. The
 * editor is told through onStickerChanged(100, sticker), refreshed, and its pendingMode is set to
 * 21. An options fragment, if found, gets the sticker data under "svg_sticker".
 */
package unnamed;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.caverock.androidsvg.SVG;
import com.menu.maker.ui.view.sticker.MM_StickerView;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Resource ready callback that renders SVG content into a Picture,
 * wraps it as a PictureDrawable, and sets it on the current sticker.
 */
public final class SvgStickerCallback extends ResourceTarget {

    public final EditorFragment editor;
    public final MM_StickerView stickerView;
    public final String path;

    public SvgStickerCallback(EditorFragment editor, MM_StickerView stickerView, String path) {
        this.editor = editor;
        this.stickerView = stickerView;
        this.path = path;
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        SVG renderer = (SVG) resource;
        // Without a sticker view nothing happens; a null current sticker skips everything except
        // the final invalidate.
        if (stickerView == null) return;

        try {
            Sticker sticker = stickerView.getCurrentSticker();
            Objects.toString(sticker);

            if (sticker != null) {
                sticker.url = path;

                // Copying the view box size into the document size makes the aspect ratio below
                // come from the view box whenever there is one.
                if (renderer.getDocumentViewBox() != null) {
                    float bw = renderer.getDocumentViewBox().width();
                    float bh = renderer.getDocumentViewBox().height();
                    renderer.setDocumentWidth(bw);
                    renderer.setDocumentHeight(bh);
                }

                sticker.getWidth();
                sticker.getHeight();
                renderer.getDocumentWidth();
                renderer.getDocumentHeight();

                // Example: a 200×100 sticker gives targetW = targetH = 200. A document 300 wide
                // and 150 high is wider than tall, so targetH = 150 × 200 / 300 = 100, giving
                // 200×100; a square document stays 200×200.
                float targetW = Math.max(sticker.getWidth(), sticker.getHeight());
                float targetH = targetW;

                if (renderer.getDocumentHeight() < renderer.getDocumentWidth()) {
                    targetH = (renderer.getDocumentHeight() * targetW) / renderer.getDocumentWidth();
                } else if (renderer.getDocumentHeight() > renderer.getDocumentWidth()) {
                    targetW = (renderer.getDocumentWidth() * targetH) / renderer.getDocumentHeight();
                }

                renderer.setDocumentWidth(targetW);
                renderer.setDocumentHeight(targetH);

                // The collected colours are both passed to the render and kept on the sticker.
                ArrayList layersCopy = SvgColorCanvas.collectColors(renderer);

                StickerDrawable svgSticker = (StickerDrawable) sticker;
                Picture pic = SvgColorCanvas.render(renderer, layersCopy);
                // The drawable gets the target size truncated to whole pixels.
                sticker.withDrawableAt(new PictureDrawable(pic), (int) targetW, (int) targetH);

                sticker.svgColorList = layersCopy;
                sticker.filterListener = renderer;
                sticker.stickerType = AppState.SVG_STICKER_TYPE;

                editor.onStickerChanged(100, sticker);
                editor.refreshStickerState();
                editor.pendingMode = 21;

                if (editor.stickerView != null) {
                    sticker.getPosition();
                    editor.stickerView.getScaleX();
                    sticker.getPosition();
                    editor.stickerView.getScaleY();
                }

                // Records the bounds once the new drawable has been applied.
                sticker.firstTimeDrawWidth = (int) sticker.getBoundsRect().width();
                sticker.firstTimeDrawHeight = (int) sticker.getBoundsRect().height();

                if (editor.stickerView != null) {
                    SvgStickerData stickerData = editor.stickerView.toPhotoStickerData((StickerDrawable) sticker);
                    stickerData.getStickerType();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("svg_sticker", stickerData);

                    // The options fragment is found by its class-name tag, and only while the
                    // editor's activity is alive and the editor is added.
                    if (AppUtils.isContextAlive(editor.getActivity()) && editor.isAdded()) {
                        FragmentManager fm = editor.getActivity().getSupportFragmentManager();
                        if (fm != null) {
                            StickerOptionsFragment optionsFragment = (StickerOptionsFragment)
                                    fm.findFragmentByTag(StickerOptionsFragment.class.getName());
                            if (optionsFragment != null) {
                                optionsFragment.refreshSubFragments(bundle);
                            }
                        }
                    }
                }
            }

            stickerView.invalidate();
        } catch (Throwable tw) {
            tw.printStackTrace();
        }
    }
}
