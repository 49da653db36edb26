/*
 * Lets the user add a custom font. A button and its surrounding layout both get a
 * FontClickListener, and openFontPicker decides between starting a FilePicker, asking for
 * confirmation first, or handing off to the configured font action. Whether the pro label shows
 * depends on two FontConfigManager flags, checked when the view is created and again on every
 * resume. A picker started here carries purchaseListener, and its result comes back through
 * onActivityResult, which shows a wait spinner and passes the returned Intent to that same
 * FilePicker.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.optimumbrew.obfontpicker.ui.activity.ObFontMainActivity;
import com.optimumbrew.obfontpicker.ui.activity.ObFontMainActivityTab;

public class FontCustomFragment extends BaseFragment {
    public static String TAG = "ObFontCustomFragment";
    public Activity activity2;
    public LinearLayout customFontLayout;
    public View rootView;
    public FileCleaner alertHelper;
    public FilePicker fontFetchTask;
    public Button addButton;
    public String fontDir = "";
    public BaseFragment2 settings;
    public LinearLayout proLabelLayout;
    public ListenerDispatcher purchaseListener;

    /**
     * Creates the FileCleaner from activity2 on the first call and reuses it afterwards; after
     * releaseReferences the next call builds a new one.
     */
    public final FileCleaner getAlertHelper() {
        if (alertHelper == null) {
            alertHelper = new FileCleaner(activity2);
        }
        return alertHelper;
    }

    /**
     * Called from both onDestroy and onDetach, so it may run twice; the null checks make the
     * second run harmless. The picker's listener is cleared before the picker reference is
     * dropped, so the picker no longer holds purchaseListener.
     */
    public final void releaseReferences() {

        if (activity2 != null) {
            activity2 = null;
        }

        if (alertHelper != null) {
            alertHelper = null;
        }

        if (TAG != null) {
            TAG = null;
        }

        if (fontFetchTask != null) {
            fontFetchTask.listener = null;
            fontFetchTask = null;
        }

        if (purchaseListener != null) {
            purchaseListener = null;
        }

        if (fontDir != null) {
            fontDir = null;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);


        // Copies the base class's activity field; releaseReferences clears only this copy.
        activity2 = activity;

    }

    /**
     * Uses the tablet or phone activity class according to AppState.isTablet; if the host is not
     * that class, nothing is shown. A dead context or a detached fragment only logs.
     */
    public final void showSnackBar(String snackBarTxt) {
        if (AppState.isValidContext(activity2) && isAdded()) {
            if (AppState.isTablet(activity2)) {
                if (activity2 instanceof ObFontMainActivityTab) {
                    ((ObFontMainActivityTab) activity2).showSnackBar(snackBarTxt);
                }
            } else {
                if (activity2 instanceof ObFontMainActivity) {
                    ((ObFontMainActivity) activity2).showSnackBar(snackBarTxt);
                }
            }
        } else {
            DebugLog.info(TAG, "Hide SnackBar");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getAlertHelper();
        fontDir = StringUtils.appendTwoStrings(new StringBuilder(), FontConfigManager.defaultFolder, "/22071995");
        // openFontPicker later casts this to FontActionImpl in the offline-filter case.
        settings = FontConfigManager.getInstance().fragment;
        FontConfigManager.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(com.menu.maker.R.layout.ob_font_custom_fragment, container, false);
        customFontLayout = rootView.findViewById(com.menu.maker.R.id.btnLayAddCustomFont);
        addButton = rootView.findViewById(com.menu.maker.R.id.btnAddCustomFont);
        proLabelLayout = rootView.findViewById(com.menu.maker.R.id.proLabel);
        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The pro label shows only when isOfflineFilter is true and showHeader is false; for
        // example, true and true gives GONE.
        if (!FontConfigManager.getInstance().isOfflineFilter || FontConfigManager.getInstance().showHeader) {
            if (proLabelLayout != null) {
                proLabelLayout.setVisibility(View.GONE);
            }
        } else {
            if (proLabelLayout != null) {
                proLabelLayout.setVisibility(View.VISIBLE);
            }
        }

        addButton.setOnClickListener(new FontClickListener(this, 0));

        customFontLayout.setOnClickListener(new FontClickListener(this, 1));

        // Created only here, so openFontPicker hands a null listener to the picker if it runs
        // before onViewCreated.
        purchaseListener = new ListenerDispatcher(this, 29);
    }

    /**
     * Uses the same flag test as the pro label. Outside the offline-filter case, a stored
     * confirmation flag decides whether the picker starts at once or a dialog is shown first.
     * Otherwise the settings fragment's startFontAction runs with an empty string, but only while
     * the fragment is added and its activity is valid.
     */
    public static void openFontPicker(FontCustomFragment thiz) {
        if (!FontConfigManager.getInstance().isOfflineFilter || FontConfigManager.getInstance().showHeader) {
            // When the key is absent the default false applies, so the dialog path is taken.
            if (((SharedPreferences) ActionDispatcher.getInstance().primary).getBoolean("ob_font_is_confirmation", false)) {
                FilePicker fontFetchTask = new FilePicker(thiz);
                fontFetchTask.listener = thiz.purchaseListener;
                fontFetchTask.requestCode = 200;
                thiz.fontFetchTask = fontFetchTask;
                // The picker is stored on the fragment so onActivityResult can pass the result
                // back to it.
                fontFetchTask.start();
            } else {
                try {
                    if (AppState.isValidContext(thiz.activity2)) {
                        ConfirmDialogFragment2 dialog = ConfirmDialogFragment2.ofOkCancel(
                                thiz.getString(com.menu.maker.R.string.ob_font_alert),
                                thiz.getString(com.menu.maker.R.string.ob_font_dialog_msg),
                                thiz.getString(com.menu.maker.R.string.ob_font_accept),
                                thiz.getString(com.menu.maker.R.string.ob_font_cancel));
                        dialog.callback = new CallbackRouter2(thiz, 25);
                        ConfirmDialogFragment2.showDialog(dialog, thiz.activity2);
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        } else {
            if (thiz.settings != null) {
                if (AppState.isValidContext(thiz.getActivity()) && thiz.isAdded()) {
                    AppState.isValidContext(thiz.getActivity());
                    ((FontActionImpl) thiz.settings).startFontAction((BaseActivity) thiz.getActivity(), "");
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (FontConfigManager.getInstance().isOfflineFilter && !FontConfigManager.getInstance().showHeader) {
            if (proLabelLayout != null) {
                proLabelLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (proLabelLayout != null) {
                proLabelLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 7555 with RESULT_OK is processed; any other result dismisses the
        // progress dialog.
        if (requestCode == 7555 && resultCode == Activity.RESULT_OK) {
            try {
                if (AppState.isValidContext(activity)) {
                    // One spinner is reused. It is created once, with the picker style when
                    // FontConfigManager is initialized, and re-shown with the wait message if it
                    // exists but is hidden.
                    if (progressDialog == null) {
                        if (FontConfigManager.getInstance().initialized) {
                            progressDialog = new ProgressDialog(activity, com.menu.maker.R.style.obFontPickerProgressDialog);
                        } else {
                            progressDialog = new ProgressDialog(activity);
                        }
                        progressDialog.setMessage(getString(com.menu.maker.R.string.ob_font_please_wait));
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progressDialog.setIndeterminate(true);
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                    } else if (!progressDialog.isShowing()) {
                        progressDialog.setMessage(getString(com.menu.maker.R.string.ob_font_please_wait));
                        progressDialog.show();
                    }
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

            if (defaultProgressDialog != null) {
                defaultProgressDialog.setProgress(0);
                defaultProgressDialog.dismiss();
            }

            // If releaseReferences already cleared the picker, the returned data is not passed on.
            if (fontFetchTask != null) {
                fontFetchTask.handleResult(data);
            }
        } else {
            dismissProgressDialog();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DebugLog.debug(TAG, "onDestroy: ");
        releaseReferences();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        DebugLog.debug(TAG, "onDetach: ");
        releaseReferences();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DebugLog.debug(TAG, "onDestroyView: ");

        // The click listener was built with this fragment, so it is cleared before the button is
        // dropped.
        if (addButton != null) {
            addButton.setOnClickListener(null);
            addButton = null;
        }

        if (proLabelLayout != null) {
            proLabelLayout = null;
        }
    }

}
