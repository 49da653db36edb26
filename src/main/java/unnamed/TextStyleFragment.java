/*
 * Text styling toolbar fragment whose icons set alignment, letter case, bold, italic, strike,
 * underline and a bullet row for the selected text sticker in the editor. Static AppState fields
 * are the source of truth for icon tint: the three update methods gray out icons and blacken the
 * ones whose AppState value is active. Clicks go through onClick, which reaches the current
 * EditorFragment through editorHost, changes the selected TextSticker, writes AppState, then
 * repaints the icons. Views are bound in onCreateView, get click listeners in onViewCreated, and
 * most are detached and nulled in onDestroyView.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.menu.maker.R;

public class TextStyleFragment extends BaseFragment2 implements View.OnClickListener {
    /**
     * Icon views bound in onCreateView; each one's view ID is also an onClick case, and its tint
     * comes from the update methods, which skip any icon that is null.
     */
    public ImageView alignLeftIcon;
    public ImageView alignCenterIcon;
    public ImageView alignRightIcon;
    public ImageView underlineIcon;
    public ImageView upperCaseIcon;
    public ImageView lowerCaseIcon;
    public ImageView titleCaseIcon;
    public ImageView boldIcon;
    public ImageView justifyIcon;
    public ImageView italicIcon;
    /**
     * Bound to btnTextCheck; it toggles the sticker's strike setting and is tinted from
     * AppState.strike.
     */
    public ImageView checkIcon;

    /**
     * Shown or hidden in onResume from the ad-free purchase flag; onDestroyView does not clear it.
     */
    public ImageView proLabel;

    /**
     * Taken from the inherited baseActivity in onAttach and cleared in both onDestroy and
     * onDetach.
     */
    public Activity hostActivity;

    /**
     * Parent editor that supplies the current EditorFragment, applyAlignment and the bottom row;
     * every onClick branch does nothing when this is null.
     */
    public MenuEditorFragment editorHost;
    public ImageView textBulletButton;
    /**
     * bulletLayout, tempLayout and tempScroll only supply X positions that are summed to place the
     * bottom row under the bullet button.
     */
    public RelativeLayout bulletLayout;
    public LinearLayout tempLayout;
    public HorizontalScrollView tempScroll;

    /**
     * Paints the four alignment icons from AppState.alignment: 1 left, 2 center, 3 right, 4
     * justify.
     */
    public final void updateAlignmentIcons() {
        // The gray reset needs the fragment added and all four icons bound; if any is missing,
        // nothing is grayed, but the black tint below still goes to whichever icon exists.
        if (isAdded()) {
            if (this.alignLeftIcon != null && this.alignCenterIcon != null && this.alignRightIcon != null && this.justifyIcon != null) {
                this.alignLeftIcon.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);
                this.alignCenterIcon.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);
                this.alignRightIcon.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);
                this.justifyIcon.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);
            }
        }
        // Example: alignment 3 blackens only alignRightIcon after the others were grayed; 0, 5 or
        // any other value falls to default and leaves all four gray.
        switch (AppState.alignment) {
            case 1:
                if (this.alignLeftIcon != null) {
                    this.alignLeftIcon.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
                    return;
                }
                return;
            case 2:
                if (this.alignCenterIcon != null) {
                    this.alignCenterIcon.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
                    return;
                }
                return;
            case 3:
                if (this.alignRightIcon != null) {
                    this.alignRightIcon.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
                    return;
                }
                return;
            case 4:
                if (this.justifyIcon != null) {
                    this.justifyIcon.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Paints the three case icons from AppState.textCase: 1 upper, 2 lower, 3 title. These are the
     * same codes the case buttons pass to setTextStyle.
     */
    public final void updateCaseIcons() {
        // As with alignment, the gray reset runs only when the fragment is added and all three
        // icons are bound, while the black tint is applied regardless.
        if (isAdded()) {
            if (this.upperCaseIcon != null && this.lowerCaseIcon != null && this.titleCaseIcon != null) {
                this.upperCaseIcon.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);
                this.lowerCaseIcon.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);
                this.titleCaseIcon.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);
            }
        }
        // Example: textCase 2 leaves lowerCaseIcon black and the other two gray; any value outside
        // 1 to 3 leaves all gray.
        switch (AppState.textCase) {
            case 1:
                if (this.upperCaseIcon != null) {
                    this.upperCaseIcon.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
                    return;
                }
                return;
            case 2:
                if (this.lowerCaseIcon != null) {
                    this.lowerCaseIcon.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
                    return;
                }
                return;
            case 3:
                if (this.titleCaseIcon != null) {
                    this.titleCaseIcon.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Tints each of the four toggles on its own: black when its AppState flag is true, gray when
     * it is false. There is no isAdded guard, so it only depends on which icons are non-null.
     */
    public final void updateStyleIcons() {
        if (AppState.bold) {
            if (this.boldIcon != null) {
                this.boldIcon.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
            }
        } else if (this.boldIcon != null) {
            this.boldIcon.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);
        }
        if (AppState.italic) {
            if (this.italicIcon != null) {
                this.italicIcon.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
            }
        } else if (this.italicIcon != null) {
            this.italicIcon.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);
        }

        if (AppState.strike) {
            if (this.checkIcon != null) {
                this.checkIcon.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
            }

        } else if (this.checkIcon != null) {
            this.checkIcon.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);

        }

        if (AppState.underline) {
            if (this.underlineIcon != null) {
                this.underlineIcon.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
            }

        } else if (this.underlineIcon != null) {
            this.underlineIcon.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Copies the inherited baseActivity after super.onAttach has run, not the context
        // argument.
        this.hostActivity = baseActivity;

    }

    /**
     * Dispatches on the clicked view ID. Bold, italic and check flip a flag on the selected
     * TextSticker in place, rebuild its layout, redraw, and pass the sticker to applyChange with
     * code 11. The case buttons replace the sticker with one rebuilt from its data, the alignment
     * buttons delegate to applyAlignment, and the bullet button shows the bottom row. Every branch
     * repaints its icon group afterward.
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBold:
                MenuEditorFragment menuEditorFragment2 = this.editorHost;
                if (menuEditorFragment2 != null) {
                    // The cast of getCurrentFragment to EditorFragment is made only after
                    // hasEditorFragment returns true.
                    if (menuEditorFragment2.hasEditorFragment()) {
                        EditorFragment editorFragment = (EditorFragment) this.editorHost.getCurrentFragment();
                        if (editorFragment.stickerView2 != null) {
                            editorFragment.refreshHelper();
                            Sticker current3 = editorFragment.stickerView2.getCurrentSticker();
                            // Only a selected TextSticker is changed. With no selection or another
                            // sticker type, the branch goes straight to the icon repaint.
                            if (current3 != null && (current3 instanceof TextSticker)) {
                                TextSticker textSticker2 = (TextSticker) current3;
                                // The toggle reads the sticker's own boldEnabled, not
                                // AppState.bold, and writes both. Example: a sticker with
                                // boldEnabled true sets AppState.bold false and calls
                                // setBold(false), so a stale AppState is brought back in line.
                                if (textSticker2.boldEnabled) {
                                    AppState.bold = false;
                                    textSticker2.setBold(false);
                                } else {
                                    AppState.bold = true;
                                    textSticker2.setBold(true);
                                }
                                // buildLayout comes after the style change so the rebuilt text
                                // layout is what postInvalidate redraws. applyChange is then told
                                // about the sticker.
                                textSticker2.buildLayout();
                                editorFragment.stickerView2.postInvalidate();
                                editorFragment.applyChange(11, current3);
                            }
                        }
                    }
                    // This runs even when no text sticker changed, so the icons are repainted from
                    // AppState either way.
                    updateStyleIcons();
                    return;
                }
                return;
            case R.id.btnCenterAlignment:
                MenuEditorFragment menuEditorFragment3 = this.editorHost;
                if (menuEditorFragment3 != null) {
                    // The codes passed to applyAlignment match the updateAlignmentIcons switch (2
                    // is center). The icons are then repainted from AppState.alignment.
                    menuEditorFragment3.applyAlignment(2);
                    updateAlignmentIcons();
                    return;
                }
                return;
            case R.id.btnItalic:
                MenuEditorFragment menuEditorFragment4 = this.editorHost;
                if (menuEditorFragment4 != null) {
                    if (menuEditorFragment4.hasEditorFragment()) {
                        EditorFragment editorFragment2 = (EditorFragment) this.editorHost.getCurrentFragment();
                        if (editorFragment2.stickerView2 != null) {
                            editorFragment2.refreshHelper();
                            Sticker current4 = editorFragment2.stickerView2.getCurrentSticker();
                            if (current4 != null && (current4 instanceof TextSticker)) {
                                TextSticker textSticker3 = (TextSticker) current4;
                                // Same in-place toggle as bold, driven by the sticker's
                                // italicEnabled and mirrored into AppState.italic.
                                if (textSticker3.italicEnabled) {
                                    AppState.italic = false;
                                    textSticker3.setItalic(false);
                                } else {
                                    AppState.italic = true;
                                    textSticker3.setItalic(true);
                                }
                                textSticker3.buildLayout();
                                editorFragment2.stickerView2.postInvalidate();
                                editorFragment2.applyChange(11, current4);
                            }
                        }
                    }
                    updateStyleIcons();
                    return;
                }
                return;
            case R.id.btnJustifyAlignment:
                MenuEditorFragment menuEditorFragment5 = this.editorHost;
                if (menuEditorFragment5 != null) {
                    menuEditorFragment5.applyAlignment(4);
                    updateAlignmentIcons();
                    return;
                }
                return;
            case R.id.btnLeftAlignment:
                MenuEditorFragment menuEditorFragment6 = this.editorHost;
                if (menuEditorFragment6 != null) {
                    menuEditorFragment6.applyAlignment(1);
                    updateAlignmentIcons();
                    return;
                }
                return;
            case R.id.btnLowerCase:
                MenuEditorFragment menuEditorFragment7 = this.editorHost;
                if (menuEditorFragment7 != null) {
                    if (menuEditorFragment7.hasEditorFragment()) {
                        EditorFragment editorFragment3 = (EditorFragment) this.editorHost.getCurrentFragment();
                        // edited is set as soon as an editor fragment exists, even if the case is
                        // already lowercase.
                        editorFragment3.edited = true;
                        // Clicking the active case changes nothing else. Otherwise
                        // AppState.textCase switches before any sticker is found, so the icons
                        // move to lowercase even with no text sticker selected.
                        if (AppState.textCase != 2) {
                            AppState.textCase = 2;
                            if (editorFragment3.stickerView2 != null) {
                                editorFragment3.refreshHelper();
                                Sticker current5 = editorFragment3.stickerView2.getCurrentSticker();
                                if (current5 != null && (current5 instanceof TextSticker)) {
                                    TextSticker textSticker4 = (TextSticker) current5;
                                    // Case changes rebuild the sticker rather than editing it.
                                    // Data taken from rawText gets text style 2 and the re-edited
                                    // flag, and the new sticker from createTextSticker replaces
                                    // the current one. A null rawText leaves the sticker as it
                                    // was, while textCase has already changed.
                                    String rawText = textSticker4.rawText;
                                    if (rawText != null) {
                                        TextStickerData textSticker = textSticker4.toData(rawText);
                                        textSticker.setTextStyle(2);
                                        textSticker.setReEdited(Boolean.TRUE);
                                        TextSticker createTextSticker = editorFragment3.createTextSticker(textSticker);
                                        editorFragment3.stickerView2.replaceSticker(createTextSticker);
                                    }
                                }
                            }
                        }
                    }
                    updateCaseIcons();
                    return;
                }
                return;
            case R.id.btnRightAlignment:
                MenuEditorFragment menuEditorFragment8 = this.editorHost;
                if (menuEditorFragment8 != null) {
                    menuEditorFragment8.applyAlignment(3);
                    updateAlignmentIcons();
                    return;
                }
                return;
            case R.id.btnTextBullet:
                MenuEditorFragment menuEditorFragment9 = this.editorHost;
                if (menuEditorFragment9 != null) {
                    // Horizontal offset of the bullet button inside the scrolling toolbar
                    int x2 = (int) (this.bulletLayout.getX() + ((float) this.tempLayout.getX()) + this.tempScroll.getX());
                    // The row is positioned and shown only when it exists and is not already
                    // visible, so taps while it is open do nothing.
                    View bottomRow = menuEditorFragment9.bottomRowLayout;
                    if (bottomRow != null && bottomRow.getVisibility() != View.VISIBLE) {
                        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) menuEditorFragment9.bottomRowLayout.getLayoutParams();
                        // The bottom margin is this converted 110 dp value plus the navigation bar
                        // inset. Example: if dpToPxSystem returns 330 and the inset is 126, the
                        // margin is 456 px.
                        int dpToPxSystem = AppCallbacks.dpToPxSystem(110.0f);
                        View insetsView = menuEditorFragment9.bottomRowLayout;
                        WindowInsets rootWindowInsets;
                        int navigationBarInset;
                        if (insetsView != null && (rootWindowInsets = insetsView.getRootWindowInsets()) != null) {
                            // API 30 and up read the navigation bar inset through
                            // WindowInsets.Type; older releases use getSystemWindowInsetBottom
                            // instead.
                            navigationBarInset = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                                    ? rootWindowInsets.getInsets(WindowInsets.Type.navigationBars()).bottom
                                    : rootWindowInsets.getSystemWindowInsetBottom();
                        } else {
                            // getRootWindowInsets returns null while the view is not attached to a
                            // window, and that case counts as a zero inset.
                            navigationBarInset = 0;
                        }
                        // The left margin x2 lines the row's left edge up with the summed
                        // horizontal position of the bullet button.
                        layoutParams3.setMargins(x2, 0, 0, dpToPxSystem + navigationBarInset);
                        menuEditorFragment9.bottomRowLayout.setLayoutParams(layoutParams3);
                        // The row is made visible before the 400 ms BounceInUp animation is played
                        // on it; AnimationEndListener(4) is attached as that animation's listener.
                        menuEditorFragment9.bottomRowLayout.setVisibility(View.VISIBLE);
                        YoYo.with(Techniques.BounceInUp).withListener(new AnimationEndListener(4)).duration(400L).playOn(menuEditorFragment9.bottomRowLayout);
                        return;
                    }
                    return;
                }
                return;
            case R.id.btnTextCheck:
                MenuEditorFragment menuEditorFragment10 = this.editorHost;
                if (menuEditorFragment10 != null) {
                    if (menuEditorFragment10.hasEditorFragment()) {
                        EditorFragment editorFragment4 = (EditorFragment) this.editorHost.getCurrentFragment();
                        if (editorFragment4.stickerView2 != null) {
                            editorFragment4.refreshHelper();
                            Sticker current6 = editorFragment4.stickerView2.getCurrentSticker();
                            if (current6 != null && (current6 instanceof TextSticker)) {
                                TextSticker textSticker5 = (TextSticker) current6;
                                // Same in-place toggle as bold, driven by the sticker's
                                // strikeEnabled and mirrored into AppState.strike.
                                if (textSticker5.strikeEnabled) {
                                    AppState.strike = false;
                                    textSticker5.setStrike(false);
                                } else {
                                    AppState.strike = true;
                                    textSticker5.setStrike(true);
                                }
                                textSticker5.buildLayout();
                                editorFragment4.stickerView2.postInvalidate();
                                editorFragment4.applyChange(11, current6);
                            }
                        }
                    }
                    updateStyleIcons();
                    return;
                }
                return;
            case R.id.btnTitleCase:
                MenuEditorFragment menuEditorFragment11 = this.editorHost;
                if (menuEditorFragment11 != null) {
                    if (menuEditorFragment11.hasEditorFragment()) {
                        EditorFragment editorFragment5 = (EditorFragment) this.editorHost.getCurrentFragment();
                        editorFragment5.edited = true;
                        // Same flow as lowercase, using code 3 for both AppState.textCase and
                        // setTextStyle.
                        if (AppState.textCase != 3) {
                            AppState.textCase = 3;
                            if (editorFragment5.stickerView2 != null) {
                                editorFragment5.refreshHelper();
                                Sticker current7 = editorFragment5.stickerView2.getCurrentSticker();
                                if (current7 != null && (current7 instanceof TextSticker)) {
                                    TextSticker textSticker6 = (TextSticker) current7;
                                    String rawText = textSticker6.rawText;
                                    if (rawText != null) {
                                        TextStickerData textSticker2 = textSticker6.toData(rawText);
                                        textSticker2.setTextStyle(3);
                                        textSticker2.setReEdited(Boolean.TRUE);
                                        TextSticker createTextSticker2 = editorFragment5.createTextSticker(textSticker2);
                                        editorFragment5.stickerView2.replaceSticker(createTextSticker2);
                                    }
                                }
                            }
                        }
                    }
                    updateCaseIcons();
                    return;
                }
                return;
            case R.id.btnUnderline:
                MenuEditorFragment menuEditorFragment12 = this.editorHost;
                if (menuEditorFragment12 != null) {
                    // Unlike bold, italic and check, the new value comes from AppState.underline,
                    // not the sticker, and AppState is written before any sticker is found.
                    // Example: AppState.underline false gives true, which is stored and then
                    // applied if a text sticker is selected.
                    boolean underline = !AppState.underline;
                    if (menuEditorFragment12.hasEditorFragment()) {
                        EditorFragment editorFragment6 = (EditorFragment) this.editorHost.getCurrentFragment();
                        editorFragment6.edited = true;
                        AppState.underline = underline;
                        if (editorFragment6.stickerView2 != null) {
                            editorFragment6.refreshHelper();
                            Sticker current8 = editorFragment6.stickerView2.getCurrentSticker();
                            if (current8 != null && (current8 instanceof TextSticker)) {
                                TextSticker textSticker7 = (TextSticker) current8;
                                // Both the paint flag and the sticker's underline field are set,
                                // so drawing and the sticker's own state agree.
                                textSticker7.textPaint.setUnderlineText(underline);
                                textSticker7.underline = underline;
                                textSticker7.buildLayout();
                                editorFragment6.stickerView2.postInvalidate();
                                editorFragment6.applyChange(11, current8);
                            }
                        }
                    }
                    updateStyleIcons();
                    return;
                }
                return;
            case R.id.btnUpperCase:
                MenuEditorFragment menuEditorFragment13 = this.editorHost;
                if (menuEditorFragment13 != null) {
                    if (menuEditorFragment13.hasEditorFragment()) {
                        EditorFragment editorFragment7 = (EditorFragment) this.editorHost.getCurrentFragment();
                        editorFragment7.edited = true;
                        // Among the case buttons, only uppercase also sets isCapturing on the
                        // editor fragment.
                        editorFragment7.isCapturing = true;
                        if (AppState.textCase != 1) {
                            // Same flow as lowercase, using code 1 for both AppState.textCase and
                            // setTextStyle.
                            AppState.textCase = 1;
                            if (editorFragment7.stickerView2 != null) {
                                editorFragment7.refreshHelper();
                                Sticker current9 = editorFragment7.stickerView2.getCurrentSticker();
                                if (current9 != null && (current9 instanceof TextSticker)) {
                                    TextSticker textSticker8 = (TextSticker) current9;
                                    String rawText = textSticker8.rawText;
                                    if (rawText != null) {
                                        TextStickerData textSticker3 = textSticker8.toData(rawText);
                                        textSticker3.setTextStyle(1);
                                        textSticker3.setReEdited(Boolean.TRUE);
                                        TextSticker createTextSticker3 = editorFragment7.createTextSticker(textSticker3);
                                        editorFragment7.stickerView2.replaceSticker(createTextSticker3);
                                    }
                                }
                            }
                        }
                    }
                    updateCaseIcons();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override  // android.content.ComponentCallbacks
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Repaints all three icon groups after a configuration change, but only while the activity
        // is alive and the fragment is added.
        if (AppUtils.isContextAlive(baseActivity) && isAdded() && AppUtils.isContextAlive(baseActivity)) {
            updateStyleIcons();
            updateCaseIcons();
            updateAlignmentIcons();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getBoolean("underline", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds every view field from mm_fragment_text_alignment. Each icon's ID is the same ID
        // onClick switches on, so a click lands in that icon's branch.
        View view = inflater.inflate(R.layout.mm_fragment_text_alignment, container, false);
        this.alignLeftIcon = (ImageView) view.findViewById(R.id.btnLeftAlignment);
        this.alignCenterIcon = (ImageView) view.findViewById(R.id.btnCenterAlignment);
        this.alignRightIcon = (ImageView) view.findViewById(R.id.btnRightAlignment);
        this.underlineIcon = (ImageView) view.findViewById(R.id.btnUnderline);
        this.upperCaseIcon = (ImageView) view.findViewById(R.id.btnUpperCase);
        this.lowerCaseIcon = (ImageView) view.findViewById(R.id.btnLowerCase);
        this.titleCaseIcon = (ImageView) view.findViewById(R.id.btnTitleCase);
        this.boldIcon = (ImageView) view.findViewById(R.id.btnBold);
        this.justifyIcon = (ImageView) view.findViewById(R.id.btnJustifyAlignment);
        this.italicIcon = (ImageView) view.findViewById(R.id.btnItalic);
        this.checkIcon = (ImageView) view.findViewById(R.id.btnTextCheck);
        this.textBulletButton = (ImageView) view.findViewById(R.id.btnTextBullet);
        this.bulletLayout = (RelativeLayout) view.findViewById(R.id.rlBullet);
        this.tempLayout = (LinearLayout) view.findViewById(R.id.llTemp);
        this.tempScroll = (HorizontalScrollView) view.findViewById(R.id.hsvTemp);
        this.proLabel = (ImageView) view.findViewById(R.id.proLabel);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing here and again in onDetach drops the activity reference whichever callback runs
        // first.
        if (this.hostActivity != null) {
            this.hostActivity = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Drops each view reference, except proLabel, and detaches this fragment as click
        // listener. After this the update methods find null icons and skip them.
        if (tempScroll != null) tempScroll = null;
        if (tempLayout != null) tempLayout = null;
        if (bulletLayout != null) bulletLayout = null;

        if (alignLeftIcon != null) {
            alignLeftIcon.setOnClickListener(null);
            alignLeftIcon = null;
        }
        if (alignCenterIcon != null) {
            alignCenterIcon.setOnClickListener(null);
            alignCenterIcon = null;
        }
        if (alignRightIcon != null) {
            alignRightIcon.setOnClickListener(null);
            alignRightIcon = null;
        }
        if (underlineIcon != null) {
            underlineIcon.setOnClickListener(null);
            underlineIcon = null;
        }
        if (upperCaseIcon != null) {
            upperCaseIcon.setOnClickListener(null);
            upperCaseIcon = null;
        }
        if (lowerCaseIcon != null) {
            lowerCaseIcon.setOnClickListener(null);
            lowerCaseIcon = null;
        }
        if (titleCaseIcon != null) {
            titleCaseIcon.setOnClickListener(null);
            titleCaseIcon = null;
        }
        if (boldIcon != null) {
            boldIcon.setOnClickListener(null);
            boldIcon = null;
        }
        if (italicIcon != null) {
            italicIcon.setOnClickListener(null);
            italicIcon = null;
        }
        if (checkIcon != null) {
            checkIcon.setOnClickListener(null);
            checkIcon = null;
        }
        if (textBulletButton != null) {
            textBulletButton.setOnClickListener(null);
            textBulletButton = null;
        }
        if (justifyIcon != null) {
            justifyIcon.setOnClickListener(null);
            justifyIcon = null;
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (this.hostActivity != null) {
            this.hostActivity = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecked on every resume, so a change in the ad-free purchase flag shows the next time
        // the fragment resumes.
        if (proLabel != null) {
            if(AppSettings.getInstance().isPurchaseAdFree()) {
                proLabel.setVisibility(View.GONE);
            } else {
                proLabel.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The justify icon is made visible whatever the layout sets.
        ImageView imageView = this.justifyIcon;
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
        }

        // Listeners are attached only if all twelve clickable views were found; if any one is
        // missing from the layout, none of the buttons responds.
        if (alignLeftIcon != null && alignCenterIcon != null && alignRightIcon != null && underlineIcon != null && upperCaseIcon != null && lowerCaseIcon != null && titleCaseIcon != null && checkIcon != null && boldIcon != null && italicIcon != null && justifyIcon != null && textBulletButton != null) {
            alignLeftIcon.setOnClickListener(this);
            alignCenterIcon.setOnClickListener(this);
            alignRightIcon.setOnClickListener(this);
            underlineIcon.setOnClickListener(this);
            upperCaseIcon.setOnClickListener(this);
            lowerCaseIcon.setOnClickListener(this);
            titleCaseIcon.setOnClickListener(this);
            checkIcon.setOnClickListener(this);
            boldIcon.setOnClickListener(this);
            italicIcon.setOnClickListener(this);
            justifyIcon.setOnClickListener(this);
            textBulletButton.setOnClickListener(this);
        }

        // Initial paint of every icon group from the current AppState before any click.
        updateStyleIcons();
        updateCaseIcons();
        updateAlignmentIcons();
    }

    @Override
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        // Repaints when the fragment becomes user-visible, so the icons pick up AppState changes
        // made while it was hidden; with no views bound, the null checks make this do nothing.
        if (z) {
            updateStyleIcons();
            updateCaseIcons();
            updateAlignmentIcons();
        }
    }
}
