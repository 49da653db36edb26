/*
 * Builds the dialog in code: a padded frame holding a hidden progress bar and a hidden error text,
 * both centred, inside an AlertDialog with a title and an OK button. onAttach records the context
 * and makes a main-thread handler. The two views are published in fields so other code can toggle
 * them. onDestroy drops pending posts and onDetach drops the context references.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.menu.maker.R;

/**
 * The eraser's one-time info dialog (shown the first time the eraser or its refine-edges tool is
 * opened). activity is set by the opener. progressView shows while the guide content loads and
 * errorView replaces it when loading fails (TaggedHolder.onResult4); both are hidden once shown.
 */
public class InfoFragment extends DialogFragment {
    public Activity activity;
    public Context context;
    /**
     * Main-looper handler; onDestroy removes everything posted to it.
     */
    public Handler handler;
    public View progressView;
    public View errorView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Keeps an activity the opener already set and fills it in only when it is missing.
        if (activity == null && context instanceof Activity) {
            activity = (Activity) context;
        }
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context ctx = requireContext();
        FrameLayout content = new FrameLayout(ctx);
        // 24 dp in pixels; for example, density 2.0 gives 48 px on each side.
        int padding = Math.round(24 * ctx.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        ProgressBar progressBar = new ProgressBar(ctx);
        // Both views start GONE in the same centred spot, so whichever one is made visible takes
        // the middle.
        progressBar.setVisibility(View.GONE);
        content.addView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView error = new TextView(ctx);
        error.setText(R.string.something_went_wrong);
        error.setVisibility(View.GONE);
        content.addView(error, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Overwritten on every dialog creation, so after recreation the fields point at the new
        // views.
        progressView = progressBar;
        errorView = error;
        return new AlertDialog.Builder(ctx)
                .setTitle(R.string.app_name)
                .setView(content)
                .setPositiveButton(android.R.string.ok, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        // Allowing state loss keeps a tap on OK after the state is saved from
                        // throwing.
                        dismissAllowingStateLoss();
                    }
                })
                .create();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // A null token removes every pending callback and message.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
        context = null;
    }
}
