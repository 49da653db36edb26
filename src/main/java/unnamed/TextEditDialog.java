package unnamed;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.menu.maker.R;

import java.util.Arrays;
import java.util.List;

/**
 * Implements View.OnClickListener so one onClick serves every button, tab and the edit text, and
 * StateListener so the dialog can be handed to the font list fragment as its stateListener in
 * onViewCreated.
 */
public class TextEditDialog extends DialogFragment implements View.OnClickListener, StateListener {
    public RelativeLayout rootRelativeLayout;
    public LinearLayout keyboardTab, fontTab, autoParagraphTab, autoCardLayout, autoParagraphPanel, rootLayout;
    public TextView keyboardText, fontText, paragraphText, autoParagraphText;
    public CheckBox autoParagraphCheckBox;
    public FragmentActivity hostActivity;
    public FrameLayout fontContainer;
    public ImageView closeButton, clearButton, okButton;
    public EditText editText;
    /**
     * Font asset path of this dialog; onCreate sets it from the "font_path" argument,
     * applyTypeface replaces it, and it is passed to the font list and to the listener on OK.
     */
    public String fontPath = "fonts/Chivo-Light.ttf";
    public View viewLayout, keyboardDivider, fontDivider, paragraphDivider;
    public String initialText = "";
    public float screenDensity = 0.0F;
    /**
     * activeTab is 0 when no tab is open, 1 for keyboard, 2 for font and 3 for auto paragraph;
     * fontStyle stays -1 until applyTypeface sets it.
     */
    public int activeTab = 0, fontStyle = -1;
    /**
     * Read from the "is_update" argument; when true the edit text is prefilled with initialText,
     * and the flag is passed through to onTextSubmitted.
     */
    public boolean isUpdate = false;
    private static final String FONT_PATH_KEY = "font_path";
    public Typeface currentTypeface;
    /**
     * Static, so it is shared by all instances and outlives the dialog; onCreate and applyTypeface
     * both write it.
     */
    public static String currentFontPath = "fonts/Chivo-Light.ttf";
    public static int lastFontIndexX = -1,lastFontIndexY=-1;
    public ImageView fontIcon;
    public ImageView keyboardIcon;
    public ImageView autoParagraphIcon;
    public EditorListener listener;
    /**
     * Set true by hideKeyboard and false whenever the keyboard tab asks for the soft input; a tap
     * on the edit text uses it to decide whether the keyboard must be reopened.
     */
    public boolean keyboardHidden = false;
    public TooltipPopup fontTipDialog=null;

    // Shows the font tip shortly after, unless it was already shown
    public static void showFontTip(TextEditDialog dialog, View view) {
        // The tip is posted only while the "is_font_tip_show" preference is still false, its
        // default; a Handler built without arguments binds to the calling thread's looper, so this
        // must run on a thread that has one, and any failure is only printed.
        if (!AppSettings.getInstance().preferences.getBoolean("is_font_tip_show", false)) {
            try {
                new Handler().postDelayed(new UiTask(20, dialog, view), 200L);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing at all while editText is null, before onCreateView or after onDestroyView, so
     * in that case neither the instance font fields nor the static currentFontPath change.
     */
    public final void applyTypeface(int fontStyle, String fontPath, Typeface typeface) {
        if (editText != null) {
            currentTypeface = typeface;
            this.fontStyle = fontStyle;
            this.fontPath = fontPath;
            editText.setTypeface(typeface);
            currentFontPath = fontPath;
        }
    }

    public final void requestEditFocus() {
        if (editText != null) {
            // Restores the focusability that hideAllPanels removes; requestFocus cannot give focus
            // to a view that is not focusable.
            editText.setFocusableInTouchMode(true);
            editText.setFocusable(true);
            editText.requestFocus();
        }
    }

    public final void resetTabStates() {
        // Each tab is restyled only if all four of its views are bound, so a tab with any null
        // view is left as it is.
        if (keyboardTab != null && keyboardIcon != null && keyboardText != null && keyboardDivider != null) {
            keyboardTab.setBackgroundResource(R.drawable.text_opt_dialog_unselect);
            keyboardIcon.setImageResource(R.drawable.ic_textdialog_keyboard_black);
            keyboardText.setTextColor(Color.BLACK);
            keyboardDivider.setBackgroundResource(R.color.black_10_per);
        }

        if (fontTab != null && fontIcon != null && fontText != null && fontDivider != null) {
            fontTab.setBackgroundResource(R.drawable.text_opt_dialog_unselect);
            fontIcon.setImageResource(R.drawable.ic_textdialog_fonts_black);
            fontText.setTextColor(Color.BLACK);
            fontDivider.setBackgroundResource(R.color.black_10_per);
        }

        if (autoParagraphTab != null && autoParagraphIcon != null && paragraphText != null && paragraphDivider != null) {
            autoParagraphTab.setBackgroundResource(R.drawable.text_opt_dialog_unselect);
            autoParagraphIcon.setImageResource(R.drawable.ic_textdialog_autoparagraph_black);
            paragraphText.setTextColor(Color.BLACK);
            paragraphDivider.setBackgroundResource(R.color.black_10_per);
        }
    }

    public final void hideAllPanels() {
        if (editText != null) {
            // Clearing focusability also takes focus away from the field; callers that want typing
            // back must call requestEditFocus afterwards, as switchTab does for the keyboard tab.
            editText.setFocusableInTouchMode(false);
            editText.setFocusable(false);
            editText.clearFocus();
        }
        // The three panels are hidden together only when all three views exist; if any of them is
        // null, none is touched.
        if (viewLayout != null && fontContainer != null && autoParagraphPanel != null) {
            viewLayout.setVisibility(View.GONE);
            fontContainer.setVisibility(View.GONE);
            autoParagraphPanel.setVisibility(View.GONE);
        }
    }

    public final void hideKeyboard() {
        if (editText != null) {
            keyboardHidden = true;
            // Needs hostActivity, which is set in onAttach and cleared in onDestroy.
            InputMethodManager inputMethodManager = (InputMethodManager) hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * True when text is at least as wide as the edit text minus a 12 dp margin. Example: density 3
     * and a measured width of 1080 px give a limit of 1080 - 36 = 1044 px, so text measuring
     * exactly 1044 px already counts as overflowing. Returns false without an edit text or paint;
     * before layout the measured width is 0, so every string counts.
     */
    public final boolean isTextOverflowing(EditText editText, String text) {
        if (editText != null && editText.getPaint() != null) {
            float measureText = editText.getPaint().measureText(text);
            editText.getMeasuredWidth();
            return measureText >= ((float) editText.getMeasuredWidth()) - (screenDensity * 12.0f);
        }
        return false;
    }

    public final void switchTab(int tabIndex) {
        // Choosing the tab that is already open closes it: the else branch sets activeTab to 0,
        // hides the keyboard and the panels, and unselects every tab. Example: activeTab 2 with
        // tabIndex 2 goes there, while activeTab 2 with tabIndex 3 opens the paragraph panel.
        if (activeTab != tabIndex) {
            switch (tabIndex) {
                case 1: // Keyboard tab
                    activeTab = 1;
                    highlightTab(1);
                    // Must come before requestEditFocus, because hideAllPanels makes the edit text
                    // unfocusable.
                    hideAllPanels();
                    requestEditFocus();
                    if (editText != null) {
                        keyboardHidden = false;
                        InputMethodManager imm = (InputMethodManager) hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(editText, 0);
                    }
                    break;
                case 2: // Font tab
                    activeTab = 2;
                    highlightTab(2);
                    hideAllPanels();
                    hideKeyboard();
                    if (fontContainer != null) {
                        fontContainer.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3: // Auto paragraph tab
                    activeTab = 3;
                    highlightTab(3);
                    hideAllPanels();
                    hideKeyboard();
                    if (autoParagraphPanel != null) {
                        autoParagraphPanel.setVisibility(View.VISIBLE);
                    }
                    break;
                // Reached for 0 or any unknown index that differs from activeTab; unlike the
                // toggle branch it leaves the tab highlights unchanged.
                default: // Close current tab
                    activeTab = 0;
                    hideAllPanels();
                    hideKeyboard();
                    break;
            }
        } else {
            activeTab = 0;
            hideKeyboard();
            hideAllPanels();
            resetTabStates();
        }
    }

    public final void highlightTab(int tabIndex) {
        // Every case resets all tabs first, so at most one tab looks selected afterwards; an index
        // other than 1 to 3 only clears them.
        switch (tabIndex) {
            case 1: // Keyboard tab
                resetTabStates();
                if (keyboardTab != null && keyboardIcon != null && keyboardText != null && keyboardDivider != null) {
                    keyboardTab.setBackgroundResource(R.drawable.text_opt_dialog_select);
                    keyboardIcon.setImageResource(R.drawable.ic_textdialog_keyboard_white);
                    keyboardText.setTextColor(Color.WHITE);
                    keyboardDivider.setBackgroundResource(R.color.text_dialog_btn_view);
                }
                break;
            case 2: // Font tab
                resetTabStates();
                if (fontTab != null && fontIcon != null && fontText != null && fontDivider != null) {
                    fontTab.setBackgroundResource(R.drawable.text_opt_dialog_select);
                    fontIcon.setImageResource(R.drawable.ic_textdialog_fonts_white);
                    fontText.setTextColor(Color.WHITE);
                    fontDivider.setBackgroundResource(R.color.text_dialog_btn_view);
                }
                break;
            case 3: // Auto paragraph tab
                resetTabStates();
                if (autoParagraphTab != null && autoParagraphIcon != null && paragraphText != null && paragraphDivider != null) {
                    autoParagraphTab.setBackgroundResource(R.drawable.text_opt_dialog_select);
                    autoParagraphIcon.setImageResource(R.drawable.ic_textdialog_autoparagraph_white);
                    paragraphText.setTextColor(Color.WHITE);
                    paragraphDivider.setBackgroundResource(R.color.text_dialog_btn_view);
                }
                break;
            default:
                resetTabStates();
                break;
        }
    }

    // Inserts line breaks so that no line is wider than the edit text; words too long for a line are split by characters
    private String autoGeneratedCardText(EditText editText, String text) {
        // Text that already fits is returned unchanged, without any splitting.
        if (!isTextOverflowing(editText, text)) {
            return text;
        }
        StringBuilder builder = new StringBuilder();
        // split drops trailing empty strings, so trailing newlines of the input are lost in the
        // result, while blank lines inside the text stay as single newlines.
        List<String> lines = Arrays.asList(text.split("\n"));
        if (lines != null && lines.size() > 0) {
            for (int i = 0; i < lines.size(); i++) {
                String line = lines.get(i);
                if (line != null && !line.isEmpty()) {
                    // A line that fits is copied as it is, with a newline after it unless it is
                    // the last line.
                    if (isTextOverflowing(editText, line)) {
                        // Splitting on single spaces yields empty words for runs of spaces; each
                        // such empty word adds one space to the output.
                        List<String> words = Arrays.asList(line.split(" "));
                        if (words != null && words.size() > 0) {
                            StringBuilder lineBuilder = new StringBuilder();
                            wordLoop:
                            for (int w = 0; w < words.size(); w++) {
                                String word = words.get(w);
                                if (word != null && !word.isEmpty()) {
                                    // A word too wide even on its own is cut by characters: end
                                    // grows until the slice from start overflows, the slice one
                                    // character shorter is emitted with a newline, and cutting
                                    // resumes from there. Example: if five characters overflow but
                                    // four fit, "abcdefghij" becomes "abcd\nefgh\nij".
                                    if (isTextOverflowing(editText, word)) {
                                        StringBuilder wordBuilder = new StringBuilder();
                                        int end = 1;
                                        int start = 0;
                                        while (true) {
                                            String part = word.substring(start, end);
                                            if (!isTextOverflowing(editText, part)) {
                                                if (end < word.length()) {
                                                    end++;
                                                    continue;
                                                }
                                                // The last slice fits and reaches the end of the
                                                // word; the wrapped word goes on its own line, with
                                                // a newline before it if the current line already
                                                // holds words, and continue wordLoop skips the
                                                // normal word handling below.
                                                String wrapped = wordBuilder.append(part).toString();
                                                if (lineBuilder.length() > 0) {
                                                    builder.append("\n");
                                                }
                                                // The wrapped word is not put into lineBuilder, so
                                                // the next word starts measuring from an empty line.
                                                lineBuilder.setLength(0);
                                                // Only the last word of the last line gets no
                                                // trailing newline, so the result does not end in a
                                                // newline.
                                                if (w == words.size() - 1 && i == lines.size() - 1) {
                                                    builder.append(wrapped);
                                                    continue wordLoop;
                                                }
                                                builder.append(wrapped + "\n");
                                                continue wordLoop;
                                            }
                                            // The current slice overflows, so the slice ending one
                                            // character earlier is the longest one that fits; it
                                            // is appended only if it really fits.
                                            int cut = end - 1;
                                            String chunk = word.substring(start, cut);
                                            if (!isTextOverflowing(editText, chunk)) {
                                                wordBuilder.append(chunk + "\n");
                                            }
                                            start = cut;
                                        }
                                    }
                                    String piece;
                                    // The first word of a line has no leading space; later words
                                    // carry one, both when measured and when written.
                                    if (w == 0) {
                                        piece = word;
                                    } else {
                                        piece = " " + word;
                                    }
                                    lineBuilder.append(piece);
                                    // When adding the word makes the line too wide, the line
                                    // restarts with this word alone and the output gets a newline,
                                    // then the word with its leading space trimmed. Example: if
                                    // "one two" fits but "one two three" does not, "three" starts
                                    // a new line.
                                    if (isTextOverflowing(editText, lineBuilder.toString())) {
                                        lineBuilder.setLength(0);
                                        lineBuilder.append(piece);
                                        // The last word of a line that is not the last line also
                                        // gets a closing newline, so the next source line starts
                                        // on its own row.
                                        if (w == words.size() - 1 && i != lines.size() - 1) {
                                            builder.append("\n" + piece.trim() + "\n");
                                        } else {
                                            builder.append("\n" + piece.trim());
                                        }
                                    } else if (w == words.size() - 1 && i != lines.size() - 1) {
                                        builder.append(piece + "\n");
                                    } else {
                                        builder.append(piece);
                                    }
                                } else {
                                    builder.append(" ");
                                }
                            }
                        }
                    } else if (i == lines.size() - 1) {
                        builder.append(line);
                    } else {
                        builder.append(line + "\n");
                    }
                } else {
                    // An empty line, from consecutive newlines, is kept as a blank line.
                    builder.append(line + "\n");
                }
            }
        } else {
            builder.append("");
        }
        return builder.toString();
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        try {
            if (getDialog() != null && getDialog().getWindow() != null) {
                Window window = getDialog().getWindow();
                // Applies the dialog animation style and a background colour from resources; any
                // failure in this window setup is only printed, not thrown.
                window.getAttributes().windowAnimations = R.style.DialogAnimation;
                window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.black_70_per)));
                getDialog().getWindow().setSoftInputMode(3);
                getDialog().getWindow().setSoftInputMode(16);
                getDialog().getWindow().clearFlags(1024);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() != null) {
            // Stored here because onCreate loads the typeface through hostActivity, and onAttach
            // runs before onCreate.
            hostActivity = getActivity();
        }
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.btnLayFont) {
            switchTab(2);
        } else if (view.getId() == R.id.btnLayKeyboard) {
            switchTab(1);
        } else if (view.getId() == R.id.btnLayAutoParagraph) {
            switchTab(3);
        } else if (view.getId() == R.id.txtAutoParagraph) {
            // Tapping the label flips the check box in the same way as tapping the box itself.
            autoParagraphCheckBox.setChecked(!autoParagraphCheckBox.isChecked());
        } else if (view.getId() == R.id.btnClear) {
            editText.setText("");
        } else if (view.getId() == R.id.btnOk) {
            if (listener != null && editText.getText().length() > 0) {
                ((EditorListener) listener).onTextSubmitted(isUpdate, (autoParagraphCheckBox.isChecked() ? autoGeneratedCardText(editText, editText.getText().toString()) : editText.getText().toString()), fontStyle, fontPath, currentTypeface);
            }
            try {
                if (getDialog() != null && getDialog().isShowing()) {
                    getDialog().dismiss();
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        } else if (view.getId() == R.id.btnClose) {
            try {
                if (getDialog() != null && getDialog().isShowing()) {
                    getDialog().dismiss();
                }
            } catch (Throwable th2) {
                th2.printStackTrace();
            }
        } else if (view.getId() == R.id.ipText) {
            // In landscape activeTab is first forced to 0, so switchTab(1) cannot take its toggle
            // branch and always opens the keyboard.
            if (isAdded() && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                activeTab = 0;
                switchTab(1);
            } else if (keyboardHidden) {
                switchTab(1);
            } else {
                // The keyboard counts as shown, so the tab is reselected without the toggle check
                // and without another showSoftInput call.
                activeTab = 1;
                highlightTab(1);
                hideAllPanels();
                requestEditFocus();
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Acts only on tablets and only while the tip has not been marked as shown: a tip popup
        // that is showing is dismissed, and ScheduledTask with code 1 is posted after 300 ms.
        if (AppUtils.isContextAlive(hostActivity) && AppUtils.isTablet(hostActivity)) {
            if (fontTab != null && getUserVisibleHint() && AppUtils.isContextAlive(hostActivity)) {
                if (!AppSettings.getInstance().preferences.getBoolean("is_font_tip_show", false)) {
                    if (fontTipDialog!=null && fontTipDialog.popupWindow.isShowing()) {
                        fontTipDialog.popupWindow.dismiss();
                    }
                    new Handler().postDelayed(new ScheduledTask(this, 1), 300);
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The dialog style has to be set in onCreate, before the dialog itself is created.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // With arguments present, a missing "font_path" falls back to the default asset;
            // without arguments the field defaults stay and currentTypeface is not loaded here.
            initialText = arguments.getString("ip_text");
            isUpdate = arguments.getBoolean("is_update");
            if (arguments.getString(FONT_PATH_KEY) != null) {
                fontPath = arguments.getString(FONT_PATH_KEY);
            } else {
                fontPath = "fonts/Chivo-Light.ttf";
            }
            // Clears the font list's static selection before onViewCreated creates a new font
            // list.
            TextFontListFragment.selectedFontId = "";
            currentFontPath = fontPath;
            // Uses hostActivity, which onAttach set before this runs.
            currentTypeface = AppUtils.loadTypeface(hostActivity, currentFontPath);
        }
        // screenDensity stays 0 if the activity is not alive, and isTextOverflowing then uses no
        // margin.
        if (AppUtils.isContextAlive(getActivity())) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            screenDensity = displayMetrics.density;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are only bound here; listeners and the starting state are set in onViewCreated.
        View view = inflater.inflate(R.layout.mm_dialog_text_edit_text_picker_new, container, false);
        rootLayout = view.findViewById(R.id.rootView);
        autoCardLayout = view.findViewById(R.id.layAutoCardGenerator);
        rootRelativeLayout = view.findViewById(R.id.relativeLayout);
        editText = (EditText) view.findViewById(R.id.ipText);
        okButton = (ImageView) view.findViewById(R.id.btnOk);
        clearButton = (ImageView) view.findViewById(R.id.btnClear);
        closeButton = (ImageView) view.findViewById(R.id.btnClose);
        keyboardTab = (LinearLayout) view.findViewById(R.id.btnLayKeyboard);
        keyboardIcon = (ImageView) view.findViewById(R.id.imgKeyboard);
        keyboardText = (TextView) view.findViewById(R.id.txtKeyboard);
        keyboardDivider = view.findViewById(R.id.dividerKeyboard);
        fontTab = (LinearLayout) view.findViewById(R.id.btnLayFont);
        fontIcon = (ImageView) view.findViewById(R.id.imgFont);
        fontText = (TextView) view.findViewById(R.id.txtFont);
        fontDivider = view.findViewById(R.id.dividerFont);
        autoParagraphTab = (LinearLayout) view.findViewById(R.id.btnLayAutoParagraph);
        autoParagraphIcon = (ImageView) view.findViewById(R.id.imgAutoParagraph);
        paragraphText = (TextView) view.findViewById(R.id.txtParagraph);
        paragraphDivider = view.findViewById(R.id.dividerAutoParagraph);
        viewLayout = view.findViewById(R.id.viewLayout);
        fontContainer = (FrameLayout) view.findViewById(R.id.layFont);
        autoParagraphPanel = (LinearLayout) view.findViewById(R.id.layAutoParagraph);
        autoParagraphCheckBox = (CheckBox) view.findViewById(R.id.isAutoParagraph);
        autoParagraphText = (TextView) view.findViewById(R.id.txtAutoParagraph);
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (hostActivity != null) {
            // From here on hideKeyboard and switchTab can no longer reach the input method service
            // through hostActivity.
            hostActivity = null;
        }
    }

    @Override
    public final void onDestroyView() {
        // Detaches the click listeners of the buttons and tabs and drops the bound view
        // references; methods that check their views for null then do nothing.
        super.onDestroyView();
        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }
        if (clearButton != null) {
            clearButton.setOnClickListener(null);
            clearButton = null;
        }
        if (okButton != null) {
            okButton.setOnClickListener(null);
            okButton = null;
        }
        if (fontIcon != null) {
            fontIcon = null;
        }
        if (keyboardIcon != null) {
            keyboardIcon = null;
        }
        if (autoParagraphIcon != null) {
            autoParagraphIcon = null;
        }
        if (editText != null) {
            editText = null;
        }
        if (fontTab != null) {
            fontTab.setOnClickListener(null);
            fontTab = null;
        }
        if (keyboardTab != null) {
            keyboardTab.setOnClickListener(null);
            keyboardTab = null;
        }
        if (autoParagraphTab != null) {
            autoParagraphTab.setOnClickListener(null);
            autoParagraphTab = null;
        }
        if (autoParagraphPanel != null) {
            autoParagraphPanel = null;
        }
        if (rootLayout != null) {
            rootLayout = null;
        }
        if (keyboardText != null) {
            keyboardText = null;
        }
        if (fontText != null) {
            fontText = null;
        }
        if (paragraphText != null) {
            paragraphText = null;
        }
        if (autoParagraphText != null) {
            autoParagraphText = null;
        }
        if (autoParagraphCheckBox != null) {
            autoParagraphCheckBox = null;
        }
        if (viewLayout != null) {
            viewLayout = null;
        }
        if (keyboardDivider != null) {
            keyboardDivider = null;
        }
        if (fontDivider != null) {
            fontDivider = null;
        }
        if (paragraphDivider != null) {
            paragraphDivider = null;
        }
        if (fontContainer != null) {
            // Removes the font list's views from their container before the reference is dropped.
            fontContainer.removeAllViews();
            fontContainer = null;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (this.rootLayout != null) {
            // Window insets for the root layout are handled by TaggedHolder with code 26.
            androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(this.rootLayout, new TaggedHolder(this, 26));
        }
        if (editText != null) {
            int i = Build.VERSION.SDK_INT;
            // Switches the edit text to a software layer only on API levels 26 and 27.
            if (i == 26 || i == 27) {
                editText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        }
        // Prefills only when editing, and puts the caret after the last character.
        if (isUpdate && editText != null) {
            editText.setText(initialText);
            editText.setSelection(editText.getText().toString().length());
        }
        // Applies the typeface that onCreate loaded.
        if (editText != null && currentTypeface != null) {
            editText.setTypeface(currentTypeface);
        }
        // These calls are not null-checked and need every view that onCreateView binds.
        clearButton.setImageResource(R.drawable.ic_textdialog_delete);
        okButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        keyboardTab.setOnClickListener(this);
        autoParagraphTab.setOnClickListener(this);
        fontTab.setOnClickListener(this);
        autoParagraphText.setOnClickListener(this);
        editText.setOnClickListener(this);
        TextFontListFragment fontListFragment = new TextFontListFragment();
        // The dialog itself becomes the font list's stateListener, and the current path goes along
        // as the "font_path" argument.
        fontListFragment.stateListener = this;
        Bundle bundle2 = new Bundle();
        bundle2.putString(FONT_PATH_KEY, fontPath);
        fontListFragment.setArguments(bundle2);
        if (AppUtils.isContextAlive(getActivity())) {
            FragmentManager childFragmentManager = getChildFragmentManager();
            // Committed with commitAllowingStateLoss, so it does not throw if the state was
            // already saved; it is skipped when the activity is not alive.
            androidx.fragment.app.FragmentTransaction beginTransaction = UiUtils.beginTransaction(childFragmentManager, childFragmentManager);
            beginTransaction.replace(R.id.layFont, fontListFragment, TextFontListFragment.class.getName());
            beginTransaction.commitAllowingStateLoss();
        }
        // Opens the keyboard tab directly, repeating the steps of switchTab(1) whatever activeTab
        // holds.
        activeTab = 1;
        highlightTab(1);
        hideAllPanels();
        requestEditFocus();
        if (editText != null) {
            keyboardHidden = false;
            InputMethodManager inputMethodManager = (InputMethodManager) hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(editText, 0);
        }
        if (fontTab != null && getUserVisibleHint() && AppUtils.isContextAlive(hostActivity)) {
            // ScheduledTask with code 0 is posted 600 ms later, only while the font tab exists,
            // the fragment is visible to the user and the host is alive.
            new Handler().postDelayed(new ScheduledTask(this, 0), 600);
        }
        try {
            if (getDialog() == null || getDialog().getWindow() == null) {
                return;
            }
            Window window = getDialog().getWindow();
            if (window == null) {
                return;
            }
            if (AppUtils.isContextAlive(hostActivity)) {
                // Colours the status bar from resources; a light status bar appearance asks for
                // dark icons, while the navigation bar icons stay light.
                window.setStatusBarColor(ContextCompat.getColor(hostActivity, R.color.colorStart));
            }
            if (window.getDecorView() != null) {
                int i2 = Build.VERSION.SDK_INT;
                WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
                insetsController.setAppearanceLightNavigationBars(false);
                insetsController.setAppearanceLightStatusBars(true);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void show(FragmentManager fragmentManager, String tag) {
        try {
            // A null fragment manager throws here and ends in the catch before any transaction
            // starts.
            fragmentManager.getClass();
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(this, tag);
            // commitAllowingStateLoss lets the dialog be shown even after the host saved its
            // state; any failure is logged through AppUtils.logFatalException instead of crashing.
            transaction.commitAllowingStateLoss();
        } catch (Throwable unused) {
            AppUtils.logFatalException(new Throwable("Can not perform this action after onSaveInstanceState : Issue Resolve"));
        }
    }
}
