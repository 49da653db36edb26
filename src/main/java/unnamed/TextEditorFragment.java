/*
 * Hosts a bottom-sheet text editor whose seventeen tabbed panels all work on one text sticker and
 * all share the same editor listener. A sticker comes in through the fragment arguments, or later
 * through refreshFromBundle. loadStickerIntoSettings copies its fields into static AppState
 * fields, using defaults for missing ones, and refreshFromBundle then tells each open panel to
 * reread its values. onAttach creates the pager adapter, onCreateView binds the views, and
 * onViewCreated sets up the sheet, loads the settings, fills the adapter, links the tabs and gives
 * every tab a custom icon-and-title view. The tab layout depends on the ad-free purchase flag, and
 * onResume re-applies it to tabs 10, 14 and 15, so the addTab order, the three arrays and those
 * indexes must stay in step.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.menu.maker.R;
import com.menu.maker.ui.view.MM_NonSwipeableViewPager;

import java.util.Objects;

public class TextEditorFragment extends BaseFragment2 implements View.OnClickListener {
    public static TooltipPopup sharedState;
    /**
     * Static, so all instances share one value. onAttach sets it from the attached context, and
     * onViewCreated overwrites it from UiUtils.loadDisplayMetrics. loadStickerIntoSettings divides
     * the size of a sticker that is not re-edited by this value, so it must be set before that
     * division runs.
     */
    public static float screenDensity;
    public int sliderPosition;
    /**
     * Set from outside this class. onViewCreated passes this same object to every panel it
     * creates, each under that panel's own field name, and onClick calls its resetSelection when
     * the sheet is cancelled; while it is null, the panels get null and the cancel step skips the
     * reset.
     */
    public MenuEditorFragment editorListener;
    public BottomSheetBehavior bottomSheet;
    public View bottomSheetView;
    public MM_NonSwipeableViewPager viewPager;
    /**
     * Created in onAttach, set to null in onDestroyView and created again in onViewCreated when
     * null. refreshFromBundle reads its primaryFragment to reach the panel currently shown, and
     * skips that route while the adapter is null.
     */
    public TitledTabPagerAdapter pagerAdapter;
    public LinearLayout optionsLayout;
    public LinearLayout cancelButton;
    public TabLayout tabLayout;
    public TextView loadingIndicator;
    /**
     * The sticker being edited. It is set from the arguments in onCreate or from the bundle in
     * refreshFromBundle, and cleared in both onDestroy and onDetach. When it is null,
     * loadStickerIntoSettings writes the default for every field.
     */
    public TextStickerData textSticker;
    public int selectedTab = 0;
    public boolean isFirstLoad = true;
    public Activity hostActivity;
    /**
     * Indexed by tab position, in the same order as the addTab calls in onViewCreated. It has 17
     * entries to match the 17 tabs, and the onViewCreated loop runs over its full length.
     */
    public final int[] normalIcons = {
            R.drawable.ic_nudge,
            R.drawable.ic_edit_text,
            R.drawable.ic_font,
            R.drawable.ic_rotation,
            R.drawable.ic_size,
            R.drawable.ic_theme,
            R.drawable.ic_color,
            R.drawable.ic_shadow,
            R.drawable.ic_style,
            R.drawable.ic_paragraph,
            R.drawable.ic_curve,
            R.drawable.ic_opacity,
            R.drawable.ic_latter_spacing,
            R.drawable.ic_line_spacing,
            R.drawable.ic_blend,
            R.drawable.ic_strok,
            R.drawable.ic_background
    };
    /**
     * Equal to normalIcons at every index except 10, 14 and 15, the Curve, Blend and Stroke tabs,
     * which use the pro drawables while the ad-free purchase is absent.
     */
    public final int[] proIcons = {
            R.drawable.ic_nudge,
            R.drawable.ic_edit_text,
            R.drawable.ic_font,
            R.drawable.ic_rotation,
            R.drawable.ic_size,
            R.drawable.ic_theme,
            R.drawable.ic_color,
            R.drawable.ic_shadow,
            R.drawable.ic_style,
            R.drawable.ic_paragraph,
            R.drawable.ic_curve_pro,
            R.drawable.ic_opacity,
            R.drawable.ic_latter_spacing,
            R.drawable.ic_line_spacing,
            R.drawable.ic_blend_pro,
            R.drawable.ic_strok_pro,
            R.drawable.ic_background
    };
    /**
     * Text placed in each custom tab view, by index. Once onViewCreated sets a custom view, the
     * visible label comes from this array rather than from the title string passed to addTab, so
     * entries must follow the addTab order.
     */
    public final String[] tabTitles = {
            "Nudge",
            "Edit",
            "Font",
            "Rotation",
            "Size",
            "Theme",
            "Color",
            "Shadow",
            "Style",
            "Paragraph",
            "Curve",
            "Opacity",
            "Letter Spacing",
            "Line Spacing",
            "Blend",
            "Stroke ",
            "Background"
    };
    /**
     * Container whose height setViewHeight writes straight into its layout params.
     */
    public RelativeLayout mainViewPagerLayout;

    /**
     * Loads a new sticker from the bundle, re-opens the sheet, rewrites AppState through
     * loadStickerIntoSettings and then asks each known panel type to reload its controls.
     * Everything runs inside one catch, so any failure stops the remaining refreshes without being
     * thrown further.
     */
    public final void refreshFromBundle(Bundle bundle) {
        try {
            // The cast needs the value stored under "text_sticker" to be a TextStickerData or
            // null; any other type throws ClassCastException, which the catch below handles.
            textSticker = (TextStickerData) bundle.getSerializable("text_sticker");
            // Throws when the bundle holds no sticker, which skips the refresh
            textSticker.toString();
            // A sheet hidden by the cancel button is expanded again, so a sticker sent in after a
            // cancel becomes visible once more.
            if (bottomSheet.getState() == BottomSheetBehavior.STATE_HIDDEN) {
                bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
            if (optionsLayout != null) {
                optionsLayout.setVisibility(View.VISIBLE);
            }
            // AppState is rewritten before any panel is told to refresh.
            loadStickerIntoSettings();
            // getActivity returns null once the fragment is detached, so the fragment-manager
            // lookups only run while the host is alive.
            if (AppUtils.isContextAlive(getActivity())) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                // Stays null while the adapter is released between onDestroyView and the next
                // onViewCreated, which turns off the second refresh route for every panel below.
                Fragment primaryFragment = null;
                if (pagerAdapter != null) {
                    primaryFragment = pagerAdapter.primaryFragment;
                }
                // Every panel type is refreshed by two routes: a lookup by its class name as tag
                // in the activity's fragment manager, and the adapter's primary fragment when that
                // is an instance of the type. Either route may find nothing, so each call is
                // guarded by a null or instanceof check.
                TextStyleFragment textStyleFragment = (TextStyleFragment) fragmentManager.findFragmentByTag(TextStyleFragment.class.getName());
                if (textStyleFragment != null) {
                    textStyleFragment.updateStyleIcons();
                    textStyleFragment.updateCaseIcons();
                    textStyleFragment.updateAlignmentIcons();
                }

                if (pagerAdapter != null && primaryFragment != null && primaryFragment instanceof TextStyleFragment) {
                    TextStyleFragment textStyleFragment1 = (TextStyleFragment) primaryFragment;
                    textStyleFragment1.updateStyleIcons();
                    textStyleFragment1.updateCaseIcons();
                    textStyleFragment1.updateAlignmentIcons();
                }
                RotationFragment2 rotationFragment = (RotationFragment2) fragmentManager.findFragmentByTag(RotationFragment2.class.getName());
                if (rotationFragment != null) {
                    rotationFragment.updateLabels();
                }

                if (pagerAdapter != null && primaryFragment != null && primaryFragment instanceof RotationFragment2) {
                    RotationFragment2 rotationFragment1 = (RotationFragment2) primaryFragment;
                    rotationFragment1.updateLabels();
                }

                ZoomFragment zoomFragment = (ZoomFragment) fragmentManager.findFragmentByTag(ZoomFragment.class.getName());
                if (zoomFragment != null) {
                    zoomFragment.refreshZoom();
                }
                if (pagerAdapter != null && primaryFragment != null && primaryFragment instanceof ZoomFragment) {
                    ZoomFragment zoomFragment1 = (ZoomFragment) primaryFragment;
                    zoomFragment1.refreshZoom();
                }
                TextEditorColorFragment colorFragment = (TextEditorColorFragment) fragmentManager.findFragmentByTag(TextEditorColorFragment.class.getName());
                if (colorFragment != null) {
                    colorFragment.refreshColorList();
                }

                if (pagerAdapter != null && primaryFragment != null && primaryFragment instanceof TextEditorColorFragment) {
                    TextEditorColorFragment colorFragment1 = (TextEditorColorFragment) primaryFragment;
                    colorFragment1.refreshColorList();
                }
                FontSelectorFragment fontSelectorFragment = (FontSelectorFragment) fragmentManager.findFragmentByTag(FontSelectorFragment.class.getName());
                if (fontSelectorFragment != null) {
                    fontSelectorFragment.loadFontFamilies(false);
                }

                if (pagerAdapter != null && primaryFragment != null && primaryFragment instanceof FontSelectorFragment) {
                    FontSelectorFragment fontSelectorFragment1 = (FontSelectorFragment) primaryFragment;
                    fontSelectorFragment1.loadFontFamilies(false);
                }
                TextEditorColorFragment textColorFragment = (TextEditorColorFragment) fragmentManager.findFragmentByTag(TextEditorColorFragment.class.getName());
                if (textColorFragment != null) {
                    textColorFragment.refreshColorList();
                }

                if (pagerAdapter != null && primaryFragment != null && primaryFragment instanceof TextEditorColorFragment) {
                    TextEditorColorFragment textColorFragment1 = (TextEditorColorFragment) primaryFragment;
                    textColorFragment1.refreshColorList();
                }
                OpacityControlFragment opacityControlFragment = (OpacityControlFragment) fragmentManager.findFragmentByTag(OpacityControlFragment.class.getName());
                if (opacityControlFragment != null) {
                    opacityControlFragment.syncProgress();
                }

                if (pagerAdapter != null && primaryFragment != null && primaryFragment instanceof OpacityControlFragment) {
                    OpacityControlFragment opacityControlFragment1 = (OpacityControlFragment) primaryFragment;
                    opacityControlFragment1.syncProgress();
                }

                // The shadow panel reloads all its pages rather than one control.
                ShadowFragment dataHolder = (ShadowFragment) fragmentManager.findFragmentByTag(ShadowFragment.class.getName());
                if (dataHolder != null) {
                    dataHolder.refreshAllPages();
                }

                if (pagerAdapter != null && primaryFragment != null && primaryFragment instanceof ShadowFragment) {
                    ShadowFragment dataHolder1 = (ShadowFragment) primaryFragment;
                    dataHolder1.refreshAllPages();
                }
                TextCurveFragment textCurveFragment = (TextCurveFragment) fragmentManager.findFragmentByTag(TextCurveFragment.class.getName());
                if (textCurveFragment != null) {
                    textCurveFragment.updateProgressUi();
                }

                if (pagerAdapter != null && primaryFragment != null && primaryFragment instanceof TextCurveFragment) {
                    TextCurveFragment textCurveFragment1 = (TextCurveFragment) primaryFragment;
                    textCurveFragment1.updateProgressUi();
                }
                AutoAlignmentFragment autoAlignmentFragment = (AutoAlignmentFragment) fragmentManager.findFragmentByTag(AutoAlignmentFragment.class.getName());
                if (autoAlignmentFragment != null) {
                    autoAlignmentFragment.refreshAutoAlignment();
                }
                if (pagerAdapter != null && primaryFragment != null && primaryFragment instanceof AutoAlignmentFragment) {
                    AutoAlignmentFragment autoAlignmentFragment1 = (AutoAlignmentFragment) primaryFragment;
                    autoAlignmentFragment1.refreshAutoAlignment();
                }
                TextControlFragment textControlFragment = (TextControlFragment) fragmentManager.findFragmentByTag(TextControlFragment.class.getName());
                if (textControlFragment != null) {
                    textControlFragment.updateValueText();
                }
                if (pagerAdapter != null && primaryFragment != null && primaryFragment instanceof TextControlFragment) {
                    TextControlFragment textControlFragment1 = (TextControlFragment) primaryFragment;
                    textControlFragment1.updateValueText();
                }
                LineSpacingFragment lineSpacingFragment = (LineSpacingFragment) fragmentManager.findFragmentByTag(LineSpacingFragment.class.getName());
                if (lineSpacingFragment != null) {
                    lineSpacingFragment.refreshProgress();
                }
                if (pagerAdapter != null && primaryFragment != null && primaryFragment instanceof LineSpacingFragment) {
                    LineSpacingFragment textControlFragment3 = (LineSpacingFragment) primaryFragment;
                    textControlFragment3.refreshProgress();
                }
                BackgroundFilterFragment backgroundFilterFragment = (BackgroundFilterFragment) fragmentManager.findFragmentByTag(BackgroundFilterFragment.class.getName());
                if (backgroundFilterFragment != null) {
                    backgroundFilterFragment.refreshSelection();
                }
                if (pagerAdapter != null && primaryFragment != null && primaryFragment instanceof BackgroundFilterFragment) {
                    BackgroundFilterFragment backgroundFilterFragment1 = (BackgroundFilterFragment) primaryFragment;
                    backgroundFilterFragment1.refreshSelection();
                }
                // The stroke and background-colour panels at the end refresh their own child
                // fragments through these calls.
                StrokeMainFragment strokeMainFragment = (StrokeMainFragment) fragmentManager.findFragmentByTag(StrokeMainFragment.class.getName());
                if (strokeMainFragment != null) {
                    strokeMainFragment.refreshFragments();
                }
                if (pagerAdapter != null && primaryFragment != null && primaryFragment instanceof StrokeMainFragment) {
                    StrokeMainFragment strokeMainFragment1 = (StrokeMainFragment) primaryFragment;
                    strokeMainFragment1.refreshFragments();
                }
                TextColorOptionsFragment textColorOptionsFragment = (TextColorOptionsFragment) fragmentManager.findFragmentByTag(TextColorOptionsFragment.class.getName());
                if (textColorOptionsFragment != null) {
                    textColorOptionsFragment.refreshChildFragmentsSafely();
                }
                if (pagerAdapter != null && primaryFragment != null && primaryFragment instanceof TextColorOptionsFragment) {
                    TextColorOptionsFragment textColorOptionsFragment1 = (TextColorOptionsFragment) primaryFragment;
                    textColorOptionsFragment1.refreshChildFragmentsSafely();
                }
            }
        } catch (Throwable th) {
            // Catches any Throwable. This includes the missing-sticker case above and an
            // IllegalArgumentException from Color.parseColor on an unparseable colour string. The
            // refresh stops at the failing step and the error is only printed, so panels after
            // that step keep their old values.
            th.printStackTrace();
        }
    }

    /**
     * Sets the pixel height of the pager container and asks the sheet to lay out again, then posts
     * DelayedHeightRunnable with mode 0.
     */
    public final void setViewHeight(int i) {
        if (mainViewPagerLayout != null && bottomSheetView != null) {
            // Writing into the existing layout params changes nothing on screen until the
            // requestLayout on the next line.
            mainViewPagerLayout.getLayoutParams().height = i;
            bottomSheetView.requestLayout();
        }
        // The post happens even when either view is null and the resize above is skipped. The 1 ms
        // delay means it runs on a later pass of the current thread's looper, after the caller
        // returns.
        new Handler().postDelayed(new DelayedHeightRunnable(this, 0), 1L);
    }

    /**
     * Copies each field of textSticker into a static AppState field, and uses a fixed default when
     * the sticker or that field is missing. Most fields fall back to a fixed value, but the blend
     * filter, stroke enable, stroke colour, stroke opacity and bullet keep whatever AppState
     * already held, so those carry over from the last sticker loaded. It finishes by fixing
     * textSize to the range 6 to 260.
     */
    public final void loadStickerIntoSettings() {
        TextStickerData textStickerData = this.textSticker;
        if (textStickerData != null && textStickerData.getShadowDistance() != null) {
            this.textSticker.getShadowDistance();
        }
        TextStickerData textStickerData2 = this.textSticker;
        // A missing font name becomes the empty string rather than null.
        AppState.fontName = (textStickerData2 == null || textStickerData2.getFontName() == null) ? "" : this.textSticker.getFontName();
        TextStickerData textStickerData3 = this.textSticker;
        // -2 is the value for "no colour". A present, non-empty colour string first goes through
        // normalizeColorCode and is then parsed; Color.parseColor throws IllegalArgumentException
        // if the result is not a colour it accepts.
        AppState.textColor = (textStickerData3 == null || textStickerData3.getColor() == null || this.textSticker.getColor().isEmpty()) ? -2 : Color.parseColor(AppUtils.normalizeColorCode(this.textSticker.getColor()));
        TextStickerData textStickerData4 = this.textSticker;
        // The stored opacity is cut to a whole number before widening back to float: 57.9 becomes
        // 57.0. A missing value gives 100.
        AppState.opacity = (textStickerData4 == null || textStickerData4.getOpacity() == null) ? 100.0f : this.textSticker.getOpacity().intValue();
        TextStickerData textStickerData5 = this.textSticker;
        AppState.letterSpacing = (textStickerData5 == null || textStickerData5.getLatter_spacing() == null) ? 0.0f : this.textSticker.getLatter_spacing().floatValue();
        TextStickerData textStickerData6 = this.textSticker;
        AppState.lineSpacing = (textStickerData6 == null || textStickerData6.getLine_spacing() == null) ? 0.0f : this.textSticker.getLine_spacing().floatValue();
        TextStickerData textStickerData7 = this.textSticker;
        if (textStickerData7 != null) {
            if (textStickerData7.getAngle() != null) {
                this.textSticker.getAngle().floatValue();
            }
        }
        TextStickerData textStickerData8 = this.textSticker;
        // A size of exactly -1 counts as unset and gives 20, as does a null sticker; any other
        // value is copied, then scaled and clamped at the end of this method.
        AppState.textSize = (textStickerData8 == null || !(textStickerData8.getSize() != -1.0f)) ? 20.0f : this.textSticker.getSize();
        TextStickerData textStickerData9 = this.textSticker;
        // The missing-angle default is 360 for the main, x and y angles alike.
        AppState.angle = (textStickerData9 == null || textStickerData9.getAngle() == null) ? 360.0f : this.textSticker.getAngle().floatValue();
        TextStickerData textStickerData10 = this.textSticker;
        AppState.xAngle = (textStickerData10 == null || textStickerData10.getxAngle() == null) ? 360.0f : this.textSticker.getxAngle().floatValue();
        TextStickerData textStickerData11 = this.textSticker;
        AppState.yAngle = (textStickerData11 == null || textStickerData11.getyAngle() == null) ? 360.0f : this.textSticker.getyAngle().floatValue();
        TextStickerData textStickerData12 = this.textSticker;
        AppState.textGradientColor = (textStickerData12 == null || textStickerData12.getTextOBGradientColor() == null) ? null : this.textSticker.getTextOBGradientColor();
        TextStickerData textStickerData13 = this.textSticker;
        AppState.textureImage = (textStickerData13 == null || textStickerData13.getTextureImage() == null) ? "" : this.textSticker.getTextureImage();
        TextStickerData textStickerData14 = this.textSticker;
        // A missing texture value gives 3; the background texture value below uses the same
        // default.
        AppState.textureValue = (textStickerData14 == null || textStickerData14.getTextureValue() == null) ? 3 : this.textSticker.getTextureValue().intValue();
        TextStickerData textStickerData15 = this.textSticker;
        // Only a stored value of exactly 1 enables the shadow; 0, 2 or null all give false.
        AppState.shadowEnabled = (textStickerData15 == null || textStickerData15.isShadowEnable() == null || this.textSticker.isShadowEnable().intValue() != 1) ? false : true;
        TextStickerData textStickerData16 = this.textSticker;
        AppState.shadowRadius = (textStickerData16 == null || textStickerData16.getShadowRadius() == null) ? 0.0f : this.textSticker.getShadowRadius().floatValue();
        TextStickerData textStickerData17 = this.textSticker;
        AppState.shadowColor = (textStickerData17 == null || textStickerData17.getShadowColor() == null) ? "#000000" : this.textSticker.getShadowColor();
        TextStickerData textStickerData18 = this.textSticker;
        // The shadow opacity getter is read with no null check, and 50 applies only when the whole
        // sticker is null.
        AppState.shadowOpacity = textStickerData18 != null ? textStickerData18.getShadowOpacity() : 50;
        TextStickerData textStickerData19 = this.textSticker;
        AppState.curve = (textStickerData19 == null || textStickerData19.getCurve() == null) ? 0.0f : this.textSticker.getCurve().floatValue();
        TextStickerData textStickerData20 = this.textSticker;
        AppState.autoAlignment = (textStickerData20 == null || textStickerData20.getAutoAlignment() == null) ? 0.0f : this.textSticker.getAutoAlignment().floatValue();
        TextStickerData textStickerData21 = this.textSticker;
        AppState.currentType = (textStickerData21 == null || textStickerData21.getCurrentType() == null) ? 0 : this.textSticker.getCurrentType().intValue();
        TextStickerData textStickerData22 = this.textSticker;
        // A missing blend filter leaves AppState.blendFilter unchanged, so the previous sticker's
        // value stays in place.
        AppState.blendFilter = (textStickerData22 == null || textStickerData22.getBlendFilter() == null) ? AppState.blendFilter : this.textSticker.getBlendFilter();
        TextStickerData textStickerData23 = this.textSticker;
        // Stroke enable is true only for a stored 1. With no stroke object, or no enable flag, the
        // old AppState value is kept.
        AppState.strokeEnabled = (textStickerData23 == null || textStickerData23.getTextStroke() == null || this.textSticker.getTextStroke().getIsStrokeEnable() == null) ? AppState.strokeEnabled : this.textSticker.getTextStroke().getIsStrokeEnable().intValue() == 1;
        TextStickerData textStickerData24 = this.textSticker;
        // Each of the three stroke-pattern flags is 1 when its object is present and 0 otherwise.
        // The object's contents are not read.
        AppState.strokeLine = textStickerData24 != null && textStickerData24.getTextStroke() != null && this.textSticker.getTextStroke().getStrokeLine() != null ? 1 : 0;
        TextStickerData textStickerData25 = this.textSticker;
        AppState.strokeDash = textStickerData25 != null && textStickerData25.getTextStroke() != null && this.textSticker.getTextStroke().getStrokeDash() != null ? 1 : 0;
        TextStickerData textStickerData26 = this.textSticker;
        AppState.strokeDots = textStickerData26 != null && textStickerData26.getTextStroke() != null && this.textSticker.getTextStroke().getStrokeDots() != null ? 1 : 0;
        TextStickerData textStickerData27 = this.textSticker;
        // The stroke colour is parsed directly, without normalizeColorCode, and a missing or empty
        // value keeps the current AppState colour.
        AppState.strokeColor = (textStickerData27 == null || textStickerData27.getTextStroke() == null || this.textSticker.getTextStroke().getStrokeColor() == null || this.textSticker.getTextStroke().getStrokeColor().isEmpty()) ? AppState.strokeColor : Color.parseColor(this.textSticker.getTextStroke().getStrokeColor());
        TextStickerData textStickerData28 = this.textSticker;
        AppState.strokeOpacity = (textStickerData28 == null || textStickerData28.getTextStroke() == null || this.textSticker.getTextStroke().getStrokeOpacity() == null) ? AppState.strokeOpacity : this.textSticker.getTextStroke().getStrokeOpacity().intValue();
        TextStickerData textStickerData29 = this.textSticker;
        // A missing stroke width gives 7.69.
        AppState.strokeWidth = (textStickerData29 == null || textStickerData29.getTextStroke() == null || this.textSticker.getTextStroke().getStrokeWidth() == null) ? 7.69f : this.textSticker.getTextStroke().getStrokeWidth().floatValue();
        TextStickerData textStickerData30 = this.textSticker;
        // A missing or empty background colour gives 0, which as an ARGB int is fully transparent
        // black.
        AppState.bgColor = (textStickerData30 == null || textStickerData30.getBgColor() == null || this.textSticker.getBgColor().isEmpty()) ? 0 : Color.parseColor(this.textSticker.getBgColor());
        TextStickerData textStickerData31 = this.textSticker;
        AppState.bgGradientColor = (textStickerData31 == null || textStickerData31.getTextBgOBGradientColor() == null) ? null : this.textSticker.getTextBgOBGradientColor();
        TextStickerData textStickerData32 = this.textSticker;
        AppState.bgTextureImage = (textStickerData32 == null || textStickerData32.getBgTextureImage() == null) ? "" : this.textSticker.getBgTextureImage();
        TextStickerData textStickerData33 = this.textSticker;
        AppState.bgTextureValue = (textStickerData33 == null || textStickerData33.getBgTextureValue() == null) ? 3 : this.textSticker.getBgTextureValue().intValue();
        TextStickerData textStickerData34 = this.textSticker;
        AppState.bullet = (textStickerData34 == null || textStickerData34.getBullet() == null) ? AppState.bullet : this.textSticker.getBullet();
        TextStickerData textStickerData35 = this.textSticker;
        AppState.textStyle = (textStickerData35 == null || textStickerData35.getTextStyle() == null) ? 0 : this.textSticker.getTextStyle().intValue();
        TextStickerData textStickerData36 = this.textSticker;
        // A missing alignment gives 2, while a missing text style gives 0.
        AppState.textAlign = (textStickerData36 == null || textStickerData36.getTextAlign() == null) ? 2 : this.textSticker.getTextAlign().intValue();
        TextStickerData textStickerData37 = this.textSticker;
        // Bold, italic and strike are true only for a stored 1. Underline below is read as a
        // Boolean instead.
        AppState.isBold = (textStickerData37 == null || textStickerData37.getIsTextBold() == null || this.textSticker.getIsTextBold().intValue() != 1) ? false : true;
        TextStickerData textStickerData38 = this.textSticker;
        AppState.isItalic = (textStickerData38 == null || textStickerData38.getIsTextItalic() == null || this.textSticker.getIsTextItalic().intValue() != 1) ? false : true;
        TextStickerData textStickerData39 = this.textSticker;
        AppState.isUnderline = (textStickerData39 == null || textStickerData39.getUnderline() == null) ? false : this.textSticker.getUnderline().booleanValue();
        TextStickerData textStickerData40 = this.textSticker;
        AppState.isStrike = (textStickerData40 == null || textStickerData40.getIsTextStrike() == null || this.textSticker.getIsTextStrike().intValue() != 1) ? false : true;
        TextStickerData textStickerData41 = this.textSticker;
        // Sizes of stickers not yet re-edited are divided by the screen density: 60 at density 3.0
        // becomes 20. Re-edited sizes are used as stored, and a null sticker keeps the default of
        // 20 with no division.
        if (textStickerData41 != null && !textStickerData41.getReEdited()) {
            AppState.textSize /= screenDensity;
        }
        // Clamps the size to the range 6 to 260: 4 becomes 6, 300 becomes 260, and 6 or 260 stay
        // as they are.
        float size = AppState.textSize;
        if (size <= 6.0f) {
            AppState.textSize = 6.0f;
        } else if (size >= 260.0f) {
            AppState.textSize = 260.0f;
        }
    }

    @Override
    public final void onAttach(Context context) {
        // baseActivity comes from BaseFragment2 and is read only after super.onAttach has run.
        super.onAttach(context);
        this.hostActivity = baseActivity;
        // Written here so the density is available before onViewCreated overwrites it.
        screenDensity = context.getResources().getDisplayMetrics().density;
        // The adapter is created at attach time using the child fragment manager, so it already
        // exists when onViewCreated adds the tabs; a re-created view builds it again there.
        this.pagerAdapter = new TitledTabPagerAdapter(getChildFragmentManager(), 8);
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.layCancel) {
            Objects.toString(cancelButton);
            BottomSheetBehavior bottomSheetBehavior = bottomSheet;
            if (bottomSheetBehavior != null) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
            FontSelectorFragment.lastSavedFontId = "";
            MenuEditorFragment editorFragment = editorListener;
            if (editorFragment != null) {
                editorFragment.resetSelection();
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            textSticker = (TextStickerData) arguments.getSerializable("text_sticker");
            Objects.toString(textSticker);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mm_fragment_text_main_new, container, false);
        viewPager = view.findViewById(R.id.viewpager);
        cancelButton = view.findViewById(R.id.layCancel);
        tabLayout = view.findViewById(R.id.tabLayout);
        loadingIndicator = view.findViewById(R.id.loadingIndicator);
        optionsLayout = view.findViewById(R.id.layOptions);
        mainViewPagerLayout = view.findViewById(R.id.layMainViewPager);
        optionsLayout.setVisibility(View.VISIBLE);
        // The pager keeps up to 4 pages on each side of the current one alive, so panels near the
        // visible tab stay created and can be reached by refreshFromBundle.
        viewPager.setOffscreenPageLimit(4);
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (hostActivity != null) {
            hostActivity = null;
        }
        if (textSticker != null) {
            textSticker = null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (viewPager != null) {
            viewPager.removeAllViews();
            // The adapter is detached from the pager before the adapter reference is dropped.
            viewPager.setAdapter(null);
            viewPager = null;
        }
        if (pagerAdapter != null) {
            pagerAdapter = null;
        }
        if (tabLayout != null) {
            tabLayout.removeAllTabs();
            tabLayout = null;
        }
        if (loadingIndicator != null) {
            loadingIndicator = null;
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(null);
            cancelButton = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (hostActivity != null) {
            hostActivity = null;
        }
        if (textSticker != null) {
            textSticker = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Needs a live host and an attached fragment, because the inflations below use
        // hostActivity.
        if (AppUtils.isContextAlive(this.hostActivity) && isAdded()) {
            int[] iArr = proIcons;
            int[] iArr2 = normalIcons;
            try {
                String[] strArr = tabTitles;
                // With the purchase, the three tabs get the normal layout and normalIcons, and the
                // method returns before the pro branch.
                if (AppSettings.getInstance().isPurchaseAdFree()) {
                    // All three tabs must exist, otherwise none are changed; before
                    // setupWithViewPager has run, getTabAt returns null.
                    if (tabLayout != null && tabLayout.getTabAt(10) != null && tabLayout.getTabAt(14) != null && tabLayout.getTabAt(15) != null) {
                        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(hostActivity).inflate(R.layout.mm_custome_tab_layout, null);
                        ImageView imageView = (ImageView) linearLayout.findViewById(R.id.icTabIcon);
                        TextView textView = (TextView) linearLayout.findViewById(R.id.txtTabName);
                        imageView.setImageResource(iArr2[10]);
                        textView.setText(strArr[10]);
                        // The existing custom view is cleared first, then the newly inflated one
                        // is set.
                        tabLayout.getTabAt(10).setCustomView(null);
                        tabLayout.getTabAt(10).setCustomView(linearLayout);
                        LinearLayout linearLayout2 = (LinearLayout) LayoutInflater.from(hostActivity).inflate(R.layout.mm_custome_tab_layout, null);
                        ImageView imageView2 = (ImageView) linearLayout2.findViewById(R.id.icTabIcon);
                        TextView textView2 = (TextView) linearLayout2.findViewById(R.id.txtTabName);
                        imageView2.setImageResource(iArr2[14]);
                        textView2.setText(strArr[14]);
                        tabLayout.getTabAt(14).setCustomView(null);
                        tabLayout.getTabAt(14).setCustomView(linearLayout2);
                        LinearLayout linearLayout3 = (LinearLayout) LayoutInflater.from(hostActivity).inflate(R.layout.mm_custome_tab_layout, null);
                        ImageView imageView3 = (ImageView) linearLayout3.findViewById(R.id.icTabIcon);
                        TextView textView3 = (TextView) linearLayout3.findViewById(R.id.txtTabName);
                        imageView3.setImageResource(iArr2[15]);
                        textView3.setText(strArr[15]);
                        tabLayout.getTabAt(15).setCustomView(null);
                        tabLayout.getTabAt(15).setCustomView(linearLayout3);
                    }
                    return;
                }

                // Without the purchase, the same three tabs get the pro layout and the pro
                // drawables.
                if (tabLayout != null && tabLayout.getTabAt(10) != null && tabLayout.getTabAt(14) != null && tabLayout.getTabAt(15) != null) {
                    LinearLayout linearLayout4 = (LinearLayout) LayoutInflater.from(hostActivity).inflate(R.layout.mm_custome_tab_layout_pro, null);
                    ImageView imageView4 = (ImageView) linearLayout4.findViewById(R.id.icTabIcon);
                    TextView textView4 = (TextView) linearLayout4.findViewById(R.id.txtTabName);
                    imageView4.setImageResource(iArr[10]);
                    textView4.setText(strArr[10]);
                    tabLayout.getTabAt(10).setCustomView(null);
                    tabLayout.getTabAt(10).setCustomView(linearLayout4);
                    LinearLayout linearLayout5 = (LinearLayout) LayoutInflater.from(hostActivity).inflate(R.layout.mm_custome_tab_layout_pro, null);
                    ImageView imageView5 = (ImageView) linearLayout5.findViewById(R.id.icTabIcon);
                    TextView textView5 = (TextView) linearLayout5.findViewById(R.id.txtTabName);
                    imageView5.setImageResource(iArr[14]);
                    textView5.setText(strArr[14]);
                    tabLayout.getTabAt(14).setCustomView(null);
                    tabLayout.getTabAt(14).setCustomView(linearLayout5);
                    LinearLayout linearLayout6 = (LinearLayout) LayoutInflater.from(hostActivity).inflate(R.layout.mm_custome_tab_layout_pro, null);
                    ImageView imageView6 = (ImageView) linearLayout6.findViewById(R.id.icTabIcon);
                    TextView textView6 = (TextView) linearLayout6.findViewById(R.id.txtTabName);
                    imageView6.setImageResource(iArr[15]);
                    textView6.setText(strArr[15]);
                    tabLayout.getTabAt(15).setCustomView(null);
                    tabLayout.getTabAt(15).setCustomView(linearLayout6);
                }
            } catch (Throwable th) {
                // Any inflation or lookup error is only printed and the tabs keep their current
                // views.
                th.printStackTrace();
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // Builds the editor once the view exists: the sheet, then AppState, then the tabbed
        // panels, listeners, custom tab views and finally the sheet height. The custom tab views
        // need setupWithViewPager to have created the tabs first.
        super.onViewCreated(view, bundle);

        bottomSheetView = view.findViewById(R.id.layMainBottomSheet);
        bottomSheet = BottomSheetBehavior.from(bottomSheetView);
        // Starts expanded, can be hidden by code (as onClick does) and cannot be dragged by the
        // user.
        bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheet.setHideable(true);
        bottomSheet.setDraggable(false);
        bottomSheet.addBottomSheetCallback(new BottomSheetStateCallback(this));

        // AppState is filled from the sticker before any panel is created.
        loadStickerIntoSettings();
        try {
            loadStickerIntoSettings();

            // Needed after onDestroyView has set the adapter to null; on a first view, onAttach
            // has already created it.
            if (pagerAdapter == null) {
                pagerAdapter = new TitledTabPagerAdapter(getChildFragmentManager(), 8);
            }
            // The order of the addTab calls sets each panel's tab index, and tabTitles,
            // normalIcons, proIcons and the hard-coded indexes 10, 14 and 15 all rely on that
            // order. Each panel gets editorListener before it is added.
            NudgeFragment nudgeFragment = new NudgeFragment();
            nudgeFragment.editorListener = editorListener;
            pagerAdapter.addTab(nudgeFragment, getString(R.string.btnNudge));
            // Index 1, "Edit", is a plain Fragment with no controls of its own.
            pagerAdapter.addTab(new Fragment(), getString(R.string.btnEdit));
            FontSelectorFragment fontSelectorFragment = new FontSelectorFragment();
            fontSelectorFragment.fontSelectionListener = editorListener;
            pagerAdapter.addTab(fontSelectorFragment, getString(R.string.btnFontType));
            RotationFragment2 rotationFragment = new RotationFragment2();
            rotationFragment.listener = editorListener;
            pagerAdapter.addTab(rotationFragment, getString(R.string.btnControlRotation));
            ZoomFragment zoomFragment = new ZoomFragment();
            zoomFragment.editorListener = editorListener;
            pagerAdapter.addTab(zoomFragment, getString(R.string.btnControlZoom));
            ThemeColorFragment themeColorFragment = new ThemeColorFragment();
            themeColorFragment.editorListener = editorListener;
            pagerAdapter.addTab(themeColorFragment, getString(R.string.btnTheme));
            TextEditorColorFragment colorFragment = new TextEditorColorFragment();
            colorFragment.colorAdapterListener = editorListener;
            pagerAdapter.addTab(colorFragment, getString(R.string.btnColor));
            ShadowFragment dataHolder = new ShadowFragment();
            dataHolder.editorFragment = editorListener;
            pagerAdapter.addTab(dataHolder, getString(R.string.btnShadow));
            TextStyleFragment textStyleFragment = new TextStyleFragment();
            textStyleFragment.editorHost = editorListener;
            pagerAdapter.addTab(textStyleFragment, getString(R.string.btnAlignment));
            AutoAlignmentFragment autoAlignmentFragment = new AutoAlignmentFragment();
            autoAlignmentFragment.editorListener = editorListener;
            pagerAdapter.addTab(autoAlignmentFragment, getString(R.string.btnAutoAlignment));
            TextCurveFragment textCurveFragment = new TextCurveFragment();
            textCurveFragment.editor = editorListener;
            pagerAdapter.addTab(textCurveFragment, getString(R.string.btnCurve));
            OpacityControlFragment opacityControlFragment = new OpacityControlFragment();
            opacityControlFragment.listener = editorListener;
            pagerAdapter.addTab(opacityControlFragment, getString(R.string.btnOpacity));
            TextControlFragment textControlFragment = new TextControlFragment();
            textControlFragment.listener = editorListener;
            pagerAdapter.addTab(textControlFragment, getString(R.string.btnLatterSpacing));
            LineSpacingFragment lineSpacingFragment = new LineSpacingFragment();
            lineSpacingFragment.listener = editorListener;
            pagerAdapter.addTab(lineSpacingFragment, getString(R.string.btnLineSpacing));
            BackgroundFilterFragment backgroundFilterFragment = new BackgroundFilterFragment();
            backgroundFilterFragment.filterSelector = editorListener;
            pagerAdapter.addTab(backgroundFilterFragment, getString(R.string.btnBlend));
            StrokeMainFragment strokeMainFragment = new StrokeMainFragment();
            strokeMainFragment.strokeViewModel = editorListener;
            pagerAdapter.addTab(strokeMainFragment, getString(R.string.btnStroke));
            TextColorOptionsFragment textColorOptionsFragment = new TextColorOptionsFragment();
            textColorOptionsFragment.sharedState = editorListener;
            pagerAdapter.addTab(textColorOptionsFragment, getString(R.string.btnBackground));

            // Posted before the adapter is attached. It is on the current thread's looper, so it
            // can only run after onViewCreated returns, when the pager and tabs are set up.
            new Handler().postDelayed(new DelayedHeightRunnable(this, 1), 1L);
            viewPager.setAdapter(pagerAdapter);
            // setupWithViewPager rebuilds the tab list from the adapter's page titles, which is
            // why the custom views are set only after this call.
            tabLayout.setupWithViewPager(viewPager);

        } catch (Throwable th) {
            th.printStackTrace();
        }
        // Registered outside the try, so it is added even when building the panels failed partway.
        tabLayout.addOnTabSelectedListener(new TextEditorTabSelectionListener(this));
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(new ScreenPageChangeHandler(this, 14));
        }
        cancelButton.setOnClickListener(this);
        // The density is read again from the activity's display metrics and replaces the value
        // stored in onAttach.
        if (AppUtils.isContextAlive(hostActivity)) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            UiUtils.loadDisplayMetrics(hostActivity, displayMetrics);
            screenDensity = displayMetrics.density;
        }
        // Custom tab views are set only when at least one tab was created.
        if (AppUtils.isContextAlive(hostActivity) && tabLayout != null && tabLayout.getTabCount() > 0) {
                String[] strArr = tabTitles;
                if (AppSettings.getInstance().isPurchaseAdFree()) {
                    // With the purchase, every tab uses the normal layout with its normalIcons
                    // entry and tabTitles text.
                    for (int r5 = 0; r5 < normalIcons.length; r5++) {
                        LinearLayout customTabLayout = (LinearLayout) LayoutInflater.from(hostActivity).inflate(R.layout.mm_custome_tab_layout, null);
                        ImageView imageView = (ImageView) customTabLayout.findViewById(R.id.icTabIcon);
                        TextView textView = (TextView) customTabLayout.findViewById(R.id.txtTabName);
                        imageView.setImageResource(normalIcons[r5]);
                        textView.setText(strArr[r5]);
                        // A tab missing at this index is skipped, so fewer tabs than array entries
                        // causes no error here.
                        if (tabLayout.getTabAt(r5) != null) {
                            tabLayout.getTabAt(r5).setCustomView(customTabLayout);
                        }
                    }
                } else {
                    // Tabs 10, 14 and 15 use the pro layout until the purchase is made
                    for (int r5 = 0; r5 < proIcons.length; r5++) {
                        if (tabLayout.getTabAt(r5) != null) {
                            // The other indexes use the normal layout. proIcons equals normalIcons
                            // there, so they look the same as in the purchased case.
                            if (r5 != 10 && r5 != 14 && r5 != 15) {
                                LinearLayout customTabLayoutPro = (LinearLayout) LayoutInflater.from(hostActivity).inflate(R.layout.mm_custome_tab_layout, null);
                                ImageView imageView = (ImageView) customTabLayoutPro.findViewById(R.id.icTabIcon);
                                TextView textView = (TextView) customTabLayoutPro.findViewById(R.id.txtTabName);
                                imageView.setImageResource(proIcons[r5]);
                                textView.setText(strArr[r5]);
                                tabLayout.getTabAt(r5).setCustomView(customTabLayoutPro);
                            } else {
                                LinearLayout customTabLayoutPro = (LinearLayout) LayoutInflater.from(hostActivity).inflate(R.layout.mm_custome_tab_layout_pro, null);
                                ImageView imageView = (ImageView) customTabLayoutPro.findViewById(R.id.icTabIcon);
                                TextView textView = (TextView) customTabLayoutPro.findViewById(R.id.txtTabName);
                                imageView.setImageResource(proIcons[r5]);
                                textView.setText(strArr[r5]);
                                tabLayout.getTabAt(r5).setCustomView(customTabLayoutPro);
                            }
                        }
                    }
                }
            }
        // getDimension returns pixels as a float, and the cast drops the fraction: 240.75 px
        // becomes 240.
        setViewHeight((int) getResources().getDimension(R.dimen.bgchanger_main_menu_height_normal));
    }
}
