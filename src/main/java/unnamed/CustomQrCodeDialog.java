/*
 * Shows a bottom sheet where the user types a web address, turns it into a QR bitmap, and then
 * either adds that bitmap to the editor as an image sticker or, without an ad-free purchase, opens
 * the paywall with the template arguments it received. onViewCreated reads those arguments and
 * wires the buttons. The generate click validates the text and fills qrBitmap, and the add click
 * saves qrBitmap as a PNG and hands the file path to listener. onResume regenerates the code once
 * a purchase is active, and onStart forces the sheet fully open and sets up the system bars. The
 * shared DialogManager.detailShowing flag is reset on cancel, after adding, and in onDestroy and
 * onDetach.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.zxing.WriterException;
import com.menu.maker.R;
import com.menu.maker.ui.MenuMakerApplication;

import java.util.regex.Pattern;

public class CustomQrCodeDialog extends BaseBottomSheetFragment implements View.OnClickListener {

    public static final int DEFAULT_STYLE = 0;

    public TextView titleText;
    public EditText urlEditText;
    public ImageView qrImageView;
    public TextView cancelButton;
    public LinearLayout addQrButton, generateButton;
    public TextView addStickerText;
    public LinearLayout qrImageLayout;
    public CardView proContinueLayout;

    /**
     * Template arguments copied from the fragment arguments in onViewCreated and forwarded
     * unchanged to the paywall by the add click. isPro is read twice there, so it ends up holding
     * the is_pro value, which is then sent under both is_free_template and is_pro.
     */
    public String categoryName, templateId, templateName, isFrom, searchText, templateType, isPro, ratio, itemName, isCyo;
    public MenuEditorFragment listener;

    public View rootView;
    public Context context;
    public Bitmap qrBitmap;
    /**
     * Starts true, but once arguments are present it takes the add_new_qr flag. Bundle.getBoolean
     * returns false for a missing key, so a bundle without that key makes the button read as
     * replacing a code.
     */
    public boolean addNewQr = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Used for the system services, QR generation and file saving below. It is cleared in
        // onDestroy and onDetach, so the click paths test it with AppUtils.isContextAlive first.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate, before the dialog is built, because the theme is applied when the
        // dialog is created.
        setStyle(DEFAULT_STYLE, R.style.BottomSheetDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.mm_custom_qr_code_bottom_dailog, container, false);

        cancelButton = rootView.findViewById(R.id.btnCancel);
        titleText = rootView.findViewById(R.id.txt_app_title);

        urlEditText = rootView.findViewById(R.id.editTextURL);
        qrImageView = rootView.findViewById(R.id.imgQRCode);
        addQrButton = rootView.findViewById(R.id.btnAddQRCode);
        generateButton = rootView.findViewById(R.id.btnGenerateQRCode);
        addStickerText = rootView.findViewById(R.id.txtAddSticker);
        qrImageLayout = rootView.findViewById(R.id.layQRImage);
        proContinueLayout = rootView.findViewById(R.id.layQrProContinueIcon);

        // cancelLayout belongs to the base class and is only replaced when this layout actually
        // contains layCancel; otherwise the base value is left as it is.
        LinearLayout layoutCancel = rootView.findViewById(R.id.layCancel);
        if (layoutCancel != null) {
            cancelLayout = layoutCancel;
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            addNewQr = bundle.getBoolean("add_new_qr");
            categoryName = bundle.getString("category_name");
            templateId = bundle.getString("template_id");
            templateName = bundle.getString("template_name");
            isFrom = bundle.getString("is_from");
            searchText = bundle.getString("search_text");
            templateType = bundle.getString("template_type");
            isPro = bundle.getString("is_free_template");
            ratio = bundle.getString("ratio");
            itemName = bundle.getString("name");
            isCyo = bundle.getString("is_cyo");
            isPro = bundle.getString("is_pro");
        }

        cancelButton.setOnClickListener(this);
        addQrButton.setOnClickListener(this);
        generateButton.setOnClickListener(this);

        // The preview stays hidden until a code has been generated, either by the generate button
        // or by onResume.
        qrImageLayout.setVisibility(View.GONE);

        if (addStickerText != null) {
            if (addNewQr) {
                addStickerText.setText(getString(R.string.btnAddQR));
            } else {
                addStickerText.setText(getString(R.string.btnReplaceQR));
            }
        }

        if (proContinueLayout != null) {
            proContinueLayout.setBackgroundColor(Color.TRANSPARENT);

            // The pro marker is shown only to users without the ad-free purchase. onResume repeats
            // this check so the marker updates after a purchase.
            if (AppSettings.getInstance().isPurchaseAdFree()) {
                proContinueLayout.setVisibility(View.GONE);
            } else {
                proContinueLayout.setVisibility(View.VISIBLE);
            }
        }

        urlEditText.addTextChangedListener(new MultiTextWatcher(this, 1));
    }

    @Override
    public void onClick(View v) {
        FragmentActivity activity;
        Bundle bundle;

        int id = v.getId();
        if (id == R.id.btnCancel) {
            // Cleared before dismissing, so the shared flag stops reporting this sheet as showing
            // even if the dismiss throws.
            DialogManager.detailShowing = false;
            try {
                // isAdded skips the dismiss for a fragment that is no longer attached. The
                // state-loss variant lets the dismiss run after the activity has saved its state.
                if (isAdded()) {
                    dismissAllowingStateLoss();
                }
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        } else if (id == R.id.btnGenerateQRCode) {
            // Generation needs a live context, both views and non-empty text. Otherwise, as in the
            // final else, the only effect is an error set on the field when the field exists.
            if (AppUtils.isContextAlive(context) && qrImageView != null && urlEditText != null && !(urlEditText.getText() == null || urlEditText.getText().toString().isEmpty())) {
                Pattern URL_PATTERN = Patterns.WEB_URL;
                // matches() requires the whole text, not just part of it, to fit Patterns.WEB_URL,
                // so extra words around an address make the input fail.
                if (URL_PATTERN.matcher(urlEditText.getText()).matches()) {
                    final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Closes the soft keyboard opened by the text field before the preview is
                    // shown.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    String url = urlEditText.getText().toString();
                    try {
                        // A null bitmap leaves the previous image in the view, but the preview is
                        // still made visible.
                        qrBitmap = ImageCache.generateQrBitmap(context, url);
                        if (qrBitmap != null) {
                            qrImageView.setImageBitmap(qrBitmap);
                        }
                        qrImageLayout.setVisibility(View.VISIBLE);
                    } catch (WriterException e) {
                        e.printStackTrace();
                        if (urlEditText != null) {
                            urlEditText.setError(getString(R.string.err_enter_valid_url));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    urlEditText.setError(getString(R.string.err_enter_valid_url));
                }
            } else {
                if (urlEditText != null) {
                    urlEditText.setError(getString(R.string.err_enter_valid_url));
                }
            }
        } else if (id == R.id.btnAddQRCode) {
            // Without the ad-free purchase this click never adds a sticker. It opens the startup
            // paywall with the template arguments plus come_from set to custom_qr, and onResume
            // picks up a purchase made there.
            if (!AppSettings.getInstance().isPurchaseAdFree()) {
                activity = getActivity();
                if (AppUtils.isContextAlive(activity)) {
                    bundle = new Bundle();
                    bundle.putString("category_name", categoryName);
                    bundle.putString("template_id", templateId);
                    bundle.putString("template_name", templateName);
                    bundle.putString("is_from", isFrom);
                    bundle.putString("search_text", searchText);
                    bundle.putString("template_type", templateType);
                    bundle.putString("is_free_template", isPro);
                    bundle.putString("ratio", ratio);
                    bundle.putString("name", itemName);
                    bundle.putString("is_cyo", isCyo);
                    bundle.putString("is_pro", isPro);
                    bundle.putString("come_from", "custom_qr");
                    PaywallManager.getInstance().showStartupPaywall(activity, bundle);
                }
            } else if (qrBitmap != null) {
                // The current time in milliseconds becomes the PNG's file name in the app root
                // folder, so each save normally gets a fresh name.
                Long timeStamp = System.currentTimeMillis();
                String saveFile = timeStamp.toString();
                String savedPath = FileUtils.saveBitmap(context, qrBitmap, MenuMakerApplication.ROOT_FOLDER, saveFile, Bitmap.CompressFormat.PNG);
                savedPath = FileUtils.normalizePath(savedPath);
                // If saving yields no usable path, the sheet stays open and nothing is added.
                if (AppUtils.isContextAlive(context) && savedPath != null && !savedPath.trim().isEmpty()) {
                    if (listener != null) {
                        listener.addImageSticker(savedPath, true);
                    }
                    DialogManager.detailShowing = false;
                    try {
                        if (isAdded()) {
                            dismissAllowingStateLoss();
                        }
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                }

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Covers returning from the paywall: once the purchase is active, the marker is hidden
        // and, if the field still holds text, the code is regenerated and shown. Unlike the
        // generate button, this path does not check the text against Patterns.WEB_URL, and it
        // catches only WriterException.
        if (proContinueLayout != null) {
            if (AppSettings.getInstance().isPurchaseAdFree()) {
                proContinueLayout.setVisibility(View.GONE);
                if (urlEditText != null && !urlEditText.getText().toString().isEmpty()) {
                    String url = urlEditText.getText().toString();
                    try {
                        qrBitmap = ImageCache.generateQrBitmap(context, url);
                        if (qrBitmap != null) {
                            if (qrImageView != null) {
                                qrImageView.setImageBitmap(qrBitmap);
                            }

                        }

                        if (qrImageLayout != null) {
                            qrImageLayout.setVisibility(View.VISIBLE);
                        }

                    } catch (WriterException e) {
                        e.printStackTrace();
                        if (urlEditText != null) {
                            urlEditText.setError(getString(R.string.err_enter_valid_url));
                        }
                    }
                }
            } else {
                proContinueLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            Dialog dialog = getDialog();
            if (dialog != null) {
                final Window window = dialog.getWindow();
                if (window != null) {
                    if (dialog instanceof BottomSheetDialog) {
                        FrameLayout bottomSheet = ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet);
                        if (bottomSheet != null) {
                            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
                            // A peek height of 0 together with the expanded state makes the sheet
                            // open at full height instead of stopping at a partial peek.
                            behavior.setPeekHeight(0);
                            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        }
                    }
                    // SDK above R means API 31 and later, where transparent bars and
                    // FLAG_LAYOUT_NO_LIMITS let the sheet draw behind the system bars. Older
                    // versions get a white navigation bar and layout flags that extend the content
                    // under the bars instead.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                        window.setStatusBarColor(Color.TRANSPARENT);
                        window.setNavigationBarColor(Color.TRANSPARENT);
                        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                    } else {
                        window.setNavigationBarColor(Color.WHITE);

                        window.getDecorView().setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                    // WindowUtils.setupWindow runs from API 29 (Q) on, in addition to the branch
                    // above.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        WindowUtils.setupWindow(window);
                    }

                    // Clearing FLAG_FULLSCREEN keeps the status bar visible over the sheet.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    if (window.getDecorView() != null) {
                        // Dark status-bar icons off, light navigation-bar appearance on (as the
                        // other sheets).
                        androidx.core.view.WindowInsetsControllerCompat controllerCompat = androidx.core.view.WindowCompat.getInsetsController(window, window.getDecorView());
                        controllerCompat.setAppearanceLightStatusBars(false);
                        controllerCompat.setAppearanceLightNavigationBars(true);
                    }
                }
            }
            if (rootView != null) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                    if (rootView.findViewById(R.id.mainLayout) != null) {
                        View mainLayout = rootView.findViewById(R.id.mainLayout);
                        // Returning the insets unchanged from this listener replaces mainLayout's
                        // own inset handling. mainLayout gets no system-window padding, and the
                        // insets reach its children as they are; this happens only on API 31 and
                        // later.
                        OnApplyWindowInsetsListener insetsListener = new OnApplyWindowInsetsListener() {
                            @Override
                            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                                return insets;
                            }
                        };
                        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(mainLayout, insetsListener);
                    }
                }
            }
        } catch (Throwable ex) {
            // Any failure in the window setup is only logged, so the sheet still opens, possibly
            // with only part of the setup applied.
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        // Drops the title reference and the cancel listener when the view goes away; the other
        // view fields are left set.
        super.onDestroyView();
        if (titleText != null) {
            titleText = null;
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(null);
            cancelButton = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Besides resetting the flag and context, this calls AdManager's cancelTimer and
        // removeCallbacks when the sheet is destroyed.
        DialogManager.detailShowing = false;
        if (context != null) {
            context = null;
        }
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().cancelTimer();
            AdManager.getInstance().removeCallbacks();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Repeats the flag and context reset, so both are cleared whichever of onDestroy or
        // onDetach runs.
        DialogManager.detailShowing = false;
        if (context != null) {
            context = null;
        }
    }
}
