/*
 * Shows a remote privacy page in a WebView inside a toolbar fragment, with a progress indicator
 * until the page finishes and an error panel if loading fails. onCreateView finds the views,
 * onViewCreated configures the WebView and its client and starts the load, onPause/onResume
 * forward to the WebView, and onDestroyView tears it down. The WebView client and the
 * isShowErrorWiew flag share state: an error marks the flag so the next page finish does not hide
 * the error panel.
 */
package com.menu.maker.ui.fragment.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.menu.maker.R;

import unnamed.ClickActionListener;
import unnamed.BaseToolbarFragment;

public class MM_PrivacyPolicyFragment extends BaseToolbarFragment {
    private String TAG = MM_PrivacyPolicyFragment.class.getSimpleName();
    public WebView webView;
    private RelativeLayout errorView;
    /**
     * Set by onReceivedError; nothing shown here resets it, so once true the error panel is not
     * hidden again by later page finishes.
     */
    public boolean isShowErrorWiew = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("Privacy Policy");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.mm_fragment_privacy_policy, container, false);
         webView = rootView.findViewById(R.id.webview);
         errorView = rootView.findViewById(R.id.errorView);
         TextView txtView = rootView.findViewById(R.id.labelError);
         // The error label text comes from a string resource rather than from the WebView's error
         // description.
         txtView.setText(getString(R.string.err_process_webView));

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // The progress indicator stays up until onPageFinished calls hideProgressBar.
        showProgressBarWithoutHide();
        // Taps on the error panel go to ClickActionListener, built with this fragment and 15.
        errorView.setOnClickListener(new ClickActionListener(this, 15));
        // Any Throwable from setting the client or starting the load is only printed; the fragment
        // stays on screen.
        try {
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    errorView.setVisibility(View.VISIBLE);
                    isShowErrorWiew = true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // A page finish after an error leaves the panel visible; the progress
                    // indicator is hidden either way.
                    if (!isShowErrorWiew) {
                        errorView.setVisibility(View.GONE);
                    }
                    hideProgressBar();
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Loading the link here and returning true keeps every navigation inside this
                    // WebView instead of handing it to another app.
                    view.loadUrl(url);
                    return true;
                }
            });
            webView.loadUrl("https://app-vendor.example/legal-information/privacy-policy/ ");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Safe to call without a null check because the view exists from onCreateView until
        // onDestroyView, which brackets resume and pause.
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (TAG != null) {
            TAG = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (TAG != null) {
            TAG = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(errorView != null){
            errorView.removeAllViews();
            errorView= null;
        }
        if(webView != null){
            webView.removeAllViews();
            // destroy() releases the WebView's resources; the field is then nulled, so nothing may
            // touch webView after this point.
            webView.destroy();
            webView = null;
        }
    }
}
