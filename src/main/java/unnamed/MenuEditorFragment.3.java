package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;
import com.menu.maker.R;

public class MenuEditorFragment extends BaseFragment2 implements View.OnClickListener, StickerEditListener,
        BackgroundChangeListener, ColorPickerListener, FragmentHostListener, View.OnTouchListener,
        PageChangeListener, ExportListener, SwipeControlListener {

    /**
     * Scale factor that is multiplied by 40 to get the fallback gradient size when the view has
     * not been laid out yet.
     */
    public static float     zoomScale;

    // ── Views ─────────────────────────────────────────────────────────────────
    public TextView         pngLabel;
    public TextView         jpgLabel;
    public TextView         pdfLabel;
    public TextView         qrLabel;
    public TextView         firstOptionText;
    public TextView         secondOptionText;
    public TextView         thirdOptionText;
    public TextView         fourthOptionText;
    public TextView         fifthOptionText;
    public TextView         formatDescriptionText;
    public TextView         sixthOptionText;
    public TextView         seventhOptionText;
    public TextView         sectionTitleText;
    public ImageView        backIcon;
    public ImageView        nextIcon;
    public RelativeLayout   rootLayout;
    public RelativeLayout   headerLayout;
    public RelativeLayout   footerLayout;
    public LinearLayoutCompat toolbarLayout;
    public LinearLayoutCompat actionLayout;
    public LinearLayout     editPanelLayout;
    public LinearLayout     toolPanelLayout;
    public LinearLayout     exportPanelLayout;
    public LinearLayout     stylePanelLayout;
    public LinearLayout     extraPanelLayout;
    public LinearLayout     sizeOptionsLayout;
    public LinearLayout     qrOptionsLayout;
    public LinearLayout     defaultSettingLayout;
    public LinearLayout     bottomLayout;
    public ImageView        previewImage;
    public ImageView        cropImage;
    public ImageView        qrBadgeIcon;
    public ImageView        jpgIcon;
    public ImageView        pngIcon;
    public ImageView        pdfIcon;
    public ImageView        qrIcon;
    public SwitchCompat     saveDefaultSwitch;
    public CardView         previewCard;
    public FrameLayout      stickerContainer;
    public ViewPager2       pagePager;
    public Typeface         selectedTypeface;
    public Typeface         normalTypeface;

    public Activity         activity;
    public AppSettings      prefs;
    public ExportController exportController;
    public Handler          handler;
    public PageState        pageState;

    public String           titleText = "";
    public String           subtitleText = "";
    public String           fileName = "";
    public String           filePath = "";

    public JsonBuilder      jsonBuilder     = new JsonBuilder();

    // ── Export state ──────────────────────────────────────────────────────────
    public int              formatChoice    = 2;
    public int              dimensionChoice = 2;
    public int              qualityChoice   = 2;
    /**
     * -1 means no page has been selected yet.
     */
    public int              selectedPageIndex = -1;
    public boolean          formatMatchesSaved = false;
    public boolean          qualityMatchesSaved = false;
    public boolean          dimensionMatchesSaved = false;
    public boolean          cardCountMatchesSaved = false;
    public boolean          qrOptionsHidden = false;

    // ── Page adapter ───────────────────────────────────────────────────────────
    public FragmentListAdapter pageAdapter;

    // ── Fragment references ────────────────────────────────────────────────────
    public Fragment currentFragment = null;

    /**
     * Turns the shadow of the selected text sticker on or off. Nothing happens unless an editor
     * page is current and its selected sticker is a TextSticker. The value is also kept in
     * AppState.
     */
    public final void setStickerFlipped(boolean flipped) {
        if (!hasEditorFragment()) return;
        EditorFragment ef = (EditorFragment) getCurrentFragment();
        if (ef.stickerView2 == null) return;
        Sticker current = ef.stickerView2.getCurrentSticker();
        if (current == null || !(current instanceof TextSticker)) return;
        // The change is applied and recorded only when the value really differs, so repeating the
        // same value adds no history step.
        if (current.getShadowEnabled() != flipped) {
            AppState.shadowEnabled = flipped;
            current.setShadowEnabled(flipped);
            ef.stickerView2.postInvalidate();
            ef.applyChange(11, current);
        }
    }

    // type: 1 = image from path, 2 = solid colour, 3 = gradient, 6 = clear
    public final void applyBackground(String path, String color, GradientInfo gradientInfo, int type) {
        // Dispatches on type: 1 loads an image from path, 2 sets a solid colour, 3 draws a
        // gradient, 6 clears the view. Type 4 and any other value return without touching the
        // view.
        if (type != 1) {
            if (type != 2) {
                if (type != 3) {
                    if (type != 4) {
                        if (type != 6) return;
                        if (cropImage != null) {
                            cropImage.setBackgroundColor(0);
                            cropImage.setImageBitmap(null);
                        }
                        return;
                    }
                    return;
                }
                if (cropImage != null && gradientInfo != null) {
                    float w = cropImage.getWidth();
                    float h = cropImage.getHeight();
                    // Before layout the view can still report a size of 0. A fallback of zoomScale
                    // * 40 is used then, e.g. zoomScale 2.5 gives 100.
                    if (h == 0.0f) h = zoomScale * 40.0f;
                    if (w == 0.0f) w = zoomScale * 40.0f;
                    // Drops any earlier image so it does not cover the gradient.
                    cropImage.setImageBitmap(null);
                    // Stored before the type is checked, so even an unknown gradient type is kept
                    // in AppState.
                    AppState.gradientInfo = gradientInfo;
                    if (gradientInfo.getGradientType() == 0) {
                        // linear
                        GradientBuilder g = GradientBuilder.linear();
                        g.setAngle(gradientInfo.getAngle());
                        g.setColors(gradientInfo.getColors());
                        g.applyTo(cropImage);
                        return;
                    }
                    if (gradientInfo.getGradientType() == 1) {
                        // radial, sized by the smaller side
                        float side = w > h ? h : w;
                        float radius = gradientInfo.getGradientRadius() * side / 100.0f;
                        GradientBuilder g = GradientBuilder.radial(radius);
                        g.setColors(gradientInfo.getColors());
                        g.applyTo(cropImage);
                        return;
                    }
                    if (gradientInfo.getGradientType() == 2) {
                        // sweep
                        GradientBuilder g = GradientBuilder.sweep();
                        g.setAngle(gradientInfo.getAngle());
                        g.setColors(gradientInfo.getColors());
                        g.applyTo(cropImage);
                    }
                }
                return;
            }
            // An empty colour string leaves the background as it is.
            if (color.isEmpty()) return;
            // Color.parseColor needs a leading '#', so "FF0000" becomes "#FF0000". A string that
            // still cannot be parsed makes parseColor throw IllegalArgumentException.
            if (!color.startsWith("#")) color = "#".concat(color);
            if (cropImage != null) {
                cropImage.setImageBitmap(null);
                cropImage.setBackgroundColor(Color.parseColor(color));
            }
            return;
        }
        // image
        if (path.length() == 0 || prefs == null) return;
        if (cropImage != null) {
            // The background is made transparent first so an earlier solid colour does not show
            // around the loaded image.
            cropImage.setBackgroundColor(0);
            prefs.loadImage(cropImage, path, new ColorFilterHelper(10));
        }
    }

    /**
     * Sets the shadow opacity of the selected text sticker and stores it in AppState. Unlike the
     * shadow toggle, this writes even when the value is unchanged.
     */
    public final void setStickerAlpha(int alpha) {
        if (!hasEditorFragment()) return;
        EditorFragment ef = (EditorFragment) getCurrentFragment();
        if (ef.stickerView2 == null) return;
        Sticker current = ef.stickerView2.getCurrentSticker();
        if (current == null || !(current instanceof TextSticker)) return;
        AppState.shadowOpacity = alpha;
        TextSticker t = (TextSticker) current;
        t.shadowOpacity2 = alpha;
        // The layout is rebuilt before the invalidate so the redraw uses the new opacity.
        t.buildLayout();
        ef.stickerView2.postInvalidate();
    }

    // type: 1 = JPG, 2 = PNG, 3 = PDF, 4 = QR
    public final void updateExportUi(int type) {
        // Every format icon, label and option is reset to its unselected look before the chosen
        // one is highlighted. The reset runs only when all of these views exist. Otherwise the old
        // highlights are left in place.
        if (pdfIcon != null && qrIcon != null && jpgIcon != null && pngIcon != null && firstOptionText != null
                && secondOptionText != null && thirdOptionText != null && fourthOptionText != null
                && fifthOptionText != null && sixthOptionText != null && seventhOptionText != null
                && normalTypeface != null && pngLabel != null && jpgLabel != null && pdfLabel != null
                && qrLabel != null && isAdded()) {
            jpgIcon.setImageResource(R.drawable.img_jpg_unselect);
            pngIcon.setImageResource(R.drawable.img_png_unselect);
            pdfIcon.setImageResource(R.drawable.img_pdf_unselect);
            qrIcon.setImageResource(R.drawable.img_qr_scan_unselect);
            ViewUtils.setTextColorRes(this, R.color.color_export_bg, pngLabel);
            ViewUtils.setTextColorRes(this, R.color.color_export_bg, jpgLabel);
            ViewUtils.setTextColorRes(this, R.color.color_export_bg, pdfLabel);
            ViewUtils.setTextColorRes(this, R.color.color_export_bg, qrLabel);
            firstOptionText.setBackgroundColor(getResources().getColor(R.color.color_trans));
            ViewUtils.setTextColorRes(this, R.color.color_export_screen_bg, firstOptionText);
            firstOptionText.setTypeface(normalTypeface);
            secondOptionText.setBackgroundColor(getResources().getColor(R.color.color_trans));
            ViewUtils.setTextColorRes(this, R.color.color_export_screen_bg, secondOptionText);
            secondOptionText.setTypeface(normalTypeface);
            thirdOptionText.setBackgroundColor(getResources().getColor(R.color.color_trans));
            ViewUtils.setTextColorRes(this, R.color.color_export_screen_bg, thirdOptionText);
            thirdOptionText.setTypeface(normalTypeface);
            fourthOptionText.setBackgroundColor(getResources().getColor(R.color.color_trans));
            ViewUtils.setTextColorRes(this, R.color.color_export_screen_bg, fourthOptionText);
            fourthOptionText.setTypeface(normalTypeface);
            fifthOptionText.setBackgroundColor(getResources().getColor(R.color.color_trans));
            ViewUtils.setTextColorRes(this, R.color.color_export_screen_bg, fifthOptionText);
            fifthOptionText.setTypeface(normalTypeface);
            sixthOptionText.setBackgroundColor(getResources().getColor(R.color.color_trans));
            ViewUtils.setTextColorRes(this, R.color.color_export_screen_bg, sixthOptionText);
            sixthOptionText.setTypeface(normalTypeface);
            seventhOptionText.setBackgroundColor(getResources().getColor(R.color.color_trans));
            ViewUtils.setTextColorRes(this, R.color.color_export_screen_bg, seventhOptionText);
            seventhOptionText.setTypeface(normalTypeface);
        }
        // JPG and PNG differ only in the description text and the highlighted icon. Both show the
        // size options and compare format and dimension with the saved defaults.
        if (type == 1) {
            if (!AppUtils.isContextAlive(activity) || !isAdded()) return;
            applyExportFormat(formatChoice);
            showDimensionOptions(true);
            if (editPanelLayout != null && stylePanelLayout != null && toolPanelLayout != null
                    && exportPanelLayout != null && sectionTitleText != null && extraPanelLayout != null) {
                editPanelLayout.setVisibility(8);
                stylePanelLayout.setVisibility(8);
                toolPanelLayout.setVisibility(8);
                // Visibility 0 is View.VISIBLE and 8 is View.GONE. Only the export panel stays on
                // screen.
                exportPanelLayout.setVisibility(0);
                sectionTitleText.setVisibility(8);
                extraPanelLayout.setVisibility(8);
            }
            if (formatDescriptionText != null) {
                formatDescriptionText.setVisibility(0);
                formatDescriptionText.setText("No transparency. Files are generally small.");
            }
            if (sizeOptionsLayout != null) sizeOptionsLayout.setVisibility(0);
            if (qrOptionsLayout != null) qrOptionsLayout.setVisibility(8);
            if (defaultSettingLayout != null) defaultSettingLayout.setVisibility(0);
            if (jpgIcon != null) jpgIcon.setImageResource(R.drawable.img_jpg_selected);
            if (jpgLabel != null) ViewUtils.setTextColorRes(this, R.color.color_export_bg_selected, jpgLabel);
            // Dimension 1 highlights the fourth option and 2 the fifth. Any other value leaves no
            // option highlighted.
            if (dimensionChoice == 1) {
                if (fourthOptionText != null && selectedTypeface != null) {
                    fourthOptionText.setBackgroundResource(R.drawable.bg_1_export_screen_selected);
                    ViewUtils.setTextColorRes(this, R.color.color_export_screen_bg, fourthOptionText);
                    fourthOptionText.setTypeface(selectedTypeface);
                }
            } else if (dimensionChoice == 2) {
                if (fifthOptionText != null && selectedTypeface != null) {
                    fifthOptionText.setBackgroundResource(R.drawable.bg_3_export_screen_selected);
                    ViewUtils.setTextColorRes(this, R.color.color_export_screen_bg, fifthOptionText);
                    fifthOptionText.setTypeface(selectedTypeface);
                }
            }
            // The saved dimension is read only when the format matches. When it does not,
            // dimensionMatchesSaved keeps its old value, but the switch still ends up off because
            // formatMatchesSaved is false. With nothing saved, the fallbacks are format 2 and
            // dimension 1, so the default dimensionChoice of 2 does not match.
            if (((SharedPreferences) AppSettings.getInstance().sharedPreferences).getInt("selected_format", 2) == formatChoice) {
                formatMatchesSaved = true;
                dimensionMatchesSaved = ((SharedPreferences) AppSettings.getInstance().sharedPreferences).getInt("selected_dimension", 1) == dimensionChoice;
            } else {
                formatMatchesSaved = false;
            }
            if (formatMatchesSaved && dimensionMatchesSaved) {
                if (saveDefaultSwitch != null) saveDefaultSwitch.setChecked(true);
            } else {
                if (saveDefaultSwitch != null) saveDefaultSwitch.setChecked(false);
            }
        } else if (type == 2) {
            if (!AppUtils.isContextAlive(activity) || !isAdded()) return;
            applyExportFormat(formatChoice);
            showDimensionOptions(true);
            if (editPanelLayout != null && stylePanelLayout != null && toolPanelLayout != null
                    && exportPanelLayout != null && sectionTitleText != null && extraPanelLayout != null) {
                editPanelLayout.setVisibility(8);
                stylePanelLayout.setVisibility(8);
                toolPanelLayout.setVisibility(8);
                exportPanelLayout.setVisibility(0);
                sectionTitleText.setVisibility(8);
                extraPanelLayout.setVisibility(8);
            }
            if (formatDescriptionText != null) {
                formatDescriptionText.setVisibility(0);
                formatDescriptionText.setText("Best quality with transparency. Files can be big.");
            }
            if (sizeOptionsLayout != null) sizeOptionsLayout.setVisibility(0);
            if (qrOptionsLayout != null) qrOptionsLayout.setVisibility(8);
            if (defaultSettingLayout != null) defaultSettingLayout.setVisibility(0);
            if (pngIcon != null) pngIcon.setImageResource(R.drawable.img_png_selected);
            if (pngLabel != null) ViewUtils.setTextColorRes(this, R.color.color_export_bg_selected, pngLabel);
            if (dimensionChoice == 1) {
                if (fourthOptionText != null && selectedTypeface != null) {
                    fourthOptionText.setBackgroundResource(R.drawable.bg_1_export_screen_selected);
                    ViewUtils.setTextColorRes(this, R.color.color_export_screen_bg, fourthOptionText);
                    fourthOptionText.setTypeface(selectedTypeface);
                }
            } else if (dimensionChoice == 2) {
                if (fifthOptionText != null && selectedTypeface != null) {
                    fifthOptionText.setBackgroundResource(R.drawable.bg_3_export_screen_selected);
                    ViewUtils.setTextColorRes(this, R.color.color_export_screen_bg, fifthOptionText);
                    fifthOptionText.setTypeface(selectedTypeface);
                }
            }
            if (((SharedPreferences) AppSettings.getInstance().sharedPreferences).getInt("selected_format", 2) == formatChoice) {
                formatMatchesSaved = true;
                dimensionMatchesSaved = ((SharedPreferences) AppSettings.getInstance().sharedPreferences).getInt("selected_dimension", 1) == dimensionChoice;
            } else {
                formatMatchesSaved = false;
            }
            if (formatMatchesSaved && dimensionMatchesSaved) {
                if (saveDefaultSwitch != null) saveDefaultSwitch.setChecked(true);
            } else {
                if (saveDefaultSwitch != null) saveDefaultSwitch.setChecked(false);
            }
        } else if (type == 3) {
            if (!AppUtils.isContextAlive(activity) || !isAdded()) return;
            applyExportFormat(formatChoice);
            // PDF hides the dimension choices and uses the same fourth and fifth options for
            // quality instead.
            showDimensionOptions(false);
            if (editPanelLayout != null && stylePanelLayout != null && toolPanelLayout != null
                    && exportPanelLayout != null && sectionTitleText != null && extraPanelLayout != null) {
                editPanelLayout.setVisibility(8);
                stylePanelLayout.setVisibility(8);
                toolPanelLayout.setVisibility(8);
                exportPanelLayout.setVisibility(0);
                sectionTitleText.setVisibility(8);
                extraPanelLayout.setVisibility(8);
            }
            if (formatDescriptionText != null) formatDescriptionText.setVisibility(8);
            if (sizeOptionsLayout != null) sizeOptionsLayout.setVisibility(0);
            if (qrOptionsLayout != null) qrOptionsLayout.setVisibility(8);
            if (defaultSettingLayout != null) defaultSettingLayout.setVisibility(0);
            if (pdfIcon != null) pdfIcon.setImageResource(R.drawable.img_pdf_selected);
            if (pdfLabel != null) ViewUtils.setTextColorRes(this, R.color.color_export_bg_selected, pdfLabel);
            if (qualityChoice == 1) {
                if (fourthOptionText != null && selectedTypeface != null) {
                    fourthOptionText.setBackgroundResource(R.drawable.bg_1_export_screen_selected);
                    ViewUtils.setTextColorRes(this, R.color.color_export_screen_bg, fourthOptionText);
                    fourthOptionText.setTypeface(selectedTypeface);
                }
            } else if (qualityChoice == 2) {
                if (fifthOptionText != null && selectedTypeface != null) {
                    fifthOptionText.setBackgroundResource(R.drawable.bg_3_export_screen_selected);
                    ViewUtils.setTextColorRes(this, R.color.color_export_screen_bg, fifthOptionText);
                    fifthOptionText.setTypeface(selectedTypeface);
                }
            }
            if (((SharedPreferences) AppSettings.getInstance().sharedPreferences).getInt("selected_format", 2) == formatChoice) {
                formatMatchesSaved = true;
                qualityMatchesSaved = ((SharedPreferences) AppSettings.getInstance().sharedPreferences).getInt("selected_quality", 2) == qualityChoice;
                // For PDF the switch is on only if the saved card count for printing is also 1.
                cardCountMatchesSaved = ((SharedPreferences) AppSettings.getInstance().sharedPreferences).getInt("selected_no_of_card_for_printing", 1) == 1;
            } else {
                formatMatchesSaved = false;
            }
            if (formatMatchesSaved && qualityMatchesSaved && cardCountMatchesSaved) {
                if (saveDefaultSwitch != null) saveDefaultSwitch.setChecked(true);
            } else {
                if (saveDefaultSwitch != null) saveDefaultSwitch.setChecked(false);
            }
        } else if (type == 4) {
            applyExportFormat(formatChoice);
            if (sizeOptionsLayout != null) sizeOptionsLayout.setVisibility(8);
            if (qrOptionsLayout != null || !qrOptionsHidden) {
                qrOptionsLayout.setVisibility(0);
                // Visibility 4 is View.INVISIBLE, so the badge keeps its space in the layout.
                if (qrBadgeIcon != null) qrBadgeIcon.setVisibility(4);
            }
            if (defaultSettingLayout != null) defaultSettingLayout.setVisibility(8);
            if (formatDescriptionText != null) formatDescriptionText.setVisibility(8);
            if (qrIcon != null) qrIcon.setImageResource(R.drawable.img_qr_scan_selected);
            if (qrLabel != null) ViewUtils.setTextColorRes(this, R.color.color_export_bg_selected, qrLabel);
        }
    }

    /**
     * Shows frag in R.id.layoutTextFragment with a bottom-to-top animation. Every failure is
     * caught and logged so the editor stays open.
     */
    public final void showFragment(BaseFragment2 frag) {
        try {
            Activity act = activity;
            if (!AppUtils.isContextAlive(getActivity())) return;
            if (!isAdded()) return;
            try {
                FragmentManager fm0 = getFragmentManager();
                if (fm0 != null) {
                    // The back stack is emptied first so only the new fragment remains. If this
                    // fails, the error is logged and the new fragment is still shown.
                    while (fm0.getBackStackEntryCount() > 0) {
                        fm0.popBackStackImmediate();
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
            FragmentManager fm1 = getActivity().getSupportFragmentManager();
            if (fm1 == null) return;
            androidx.fragment.app.a ft = new androidx.fragment.app.a(fm1);
            ft.b = R.anim.bottom_to_top_enter_anim;
            ft.c = R.anim.bottom_to_top_exit_anim;
            ft.d = 0;
            ft.e = 0;
            // The fragment's class name serves as its tag.
            ft.d(frag.getClass().getName());
            ft.g(R.id.layoutTextFragment, frag, frag.getClass().getName());
            ft.j(true);
            try {
                // The sticker container is animated in only when it is not already visible (0 is
                // View.VISIBLE), so repeated calls do not replay the animation.
                if (stickerContainer.getVisibility() != 0) {
                    Animation anim = AnimationUtils.loadAnimation(act, R.anim.bottom_to_top_enter_anim);
                    stickerContainer.setVisibility(0);
                    stickerContainer.startAnimation(anim);
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Deselects the current text sticker and records the change. The edited flag is set before the
     * null checks, so it is set even when no sticker view or text sticker is present.
     */
    public final void disableStickerEditing() {
        if (!hasEditorFragment()) return;
        EditorFragment ef = (EditorFragment) getCurrentFragment();
        ef.edited = true;
        if (ef.stickerView2 == null) return;
        Sticker current = ef.stickerView2.getCurrentSticker();
        if (current == null || !(current instanceof TextSticker)) return;
        ef.stickerView2.deselectSticker(false);
        ef.applyChange(11, current);
    }

    /**
     * Makes index the current page and updates the navigation arrows and the editor state.
     */
    public final void selectPage(int index) {
        // Cleared first so an index at or past the page count leaves no current fragment.
        currentFragment = null;
        FragmentListAdapter adapter = pageAdapter;
        if (adapter != null && adapter.fragments.size() > index) {
            currentFragment = pageAdapter.getPageFragment(index);
        }
        selectedPageIndex = index;
        if (backIcon != null && nextIcon != null) {
            FragmentListAdapter adapter2 = pageAdapter;
            if (adapter2 != null) {
                if (rootLayout != null) {
                    // A single page needs no navigation, so the whole root layout is hidden.
                    if (adapter2.fragments.size() == 1) rootLayout.setVisibility(8);
                    else rootLayout.setVisibility(0);
                }
                if (pageAdapter.fragments.size() == 1) {
                    backIcon.setVisibility(8);
                    nextIcon.setVisibility(8);
                } else if (selectedPageIndex == 0) {
                    nextIcon.setEnabled(false);
                    backIcon.setEnabled(true);
                    nextIcon.setImageAlpha(115);
                    backIcon.setImageAlpha(255);
                    backIcon.setVisibility(0);
                } else if (selectedPageIndex == pageAdapter.fragments.size() - 1) {
                    nextIcon.setVisibility(0);
                    backIcon.setVisibility(0);
                    nextIcon.setEnabled(true);
                    backIcon.setEnabled(false);
                    nextIcon.setImageAlpha(255);
                    backIcon.setImageAlpha(115);
                } else {
                    nextIcon.setEnabled(true);
                    backIcon.setEnabled(true);
                    backIcon.setVisibility(0);
                    nextIcon.setVisibility(0);
                    backIcon.setImageAlpha(255);
                    nextIcon.setImageAlpha(255);
                }
            }
        }
        Fragment cf = currentFragment;
        if (cf != null && (cf instanceof EditorFragment)) {
            ((EditorFragment) cf).updateUndoRedoButtons();
        }
        // The pending refresh is posted to the sticker view, so it runs after the current layout
        // pass rather than right away.
        if (hasEditorFragment()) {
            ((EditorFragment) getCurrentFragment()).updatePanelVisibility();
            EditorFragment ef = (EditorFragment) getCurrentFragment();
            if (ef.stickerView2 != null) {
                ef.stickerView2.post(new RefreshTask(ef, 13));
            }
            ((EditorFragment) getCurrentFragment()).resetStickers();
            updateZoomButtons();
        }
        // Runs even when the current page is not an editor.
        resetCopyButton();
    }

    /**
     * Passes action on to the current editor page. Nothing happens when no editor page is current.
     */
    public final void dispatchAction(int action) {
        if (hasEditorFragment()) {
            ((EditorFragment) getCurrentFragment()).applyBackgroundColor(action);
        }
    }

    /**
     * Type 1 opens the colour dialog and type 2 opens the canvas picker, but only for ad-free
     * purchasers. Everyone else only sends a design-count event naming the picker. Any other type
     * does nothing.
     */
    public final void openPicker2(int type) {
        if (!hasEditorFragment()) return;
        EditorFragment ef = (EditorFragment) getCurrentFragment();
        if (type == 1) {
            if (AppSettings.getInstance().isPurchaseAdFree()) {
                // The old picker is removed before the dialog opens so the two are never shown
                // together.
                ef.removeColorPicker();
                ef.showColorDialog(6);
            } else {
                ef.sendDesignCountEvent("color_picker");
            }
        } else if (type == 2) {
            if (AppSettings.getInstance().isPurchaseAdFree()) {
                ef.openColorPicker(6);
            } else {
                ef.sendDesignCountEvent("canvas_picker");
            }
        }
    }

    /**
     * Swiping between pages follows enabled only when there is more than one page. With one page
     * or none it is always turned off.
     */
    public final void setSwipeEnabled(boolean enabled) {
        pageAdapter.fragments.size();
        FragmentListAdapter adapter = pageAdapter;
        if (adapter != null && adapter.fragments.size() > 1) {
            if (pagePager != null) pagePager.setUserInputEnabled(enabled);
        } else {
            if (pagePager != null) pagePager.setUserInputEnabled(false);
        }
    }
}
