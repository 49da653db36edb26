/*
 * Shows a feedback text field and sends non-blank text as an email with device information, or a
 * snackbar prompt when the field is empty. onCreateView stores the submit button and text field,
 * onViewCreated attaches the insets handler, a global-layout keyboard listener and the click
 * listener, and onDestroyView detaches and drops those references. The static helpers locate the
 * first scroll container in a view tree and post a scroll toward the focused EditText.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

import com.menu.maker.R;

import java.util.WeakHashMap;

public class FeedbackFragment extends BaseToolbarFragment implements View.OnClickListener {
    private LinearLayout btnSubmit;
    private EditText feedback;
    private String TAG = FeedbackFragment.class.getSimpleName();

    /**
     * Depth-first in child index order: returns the view itself if it is a ScrollView or
     * NestedScrollView, otherwise the first match among descendants, and null for non-group views,
     * no match or any error. For example, a LinearLayout holding a TextView and a FrameLayout that
     * wraps a NestedScrollView returns that NestedScrollView.
     */
    public static View findScrollView(View view) {
        try {
            if (view instanceof ScrollView || view instanceof NestedScrollView) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    View findScrollView = findScrollView(viewGroup.getChildAt(i));
                    if (findScrollView != null) {
                        return findScrollView;
                    }
                }
                return null;
            }
            return null;
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }

    // Posts a scroll for the focused EditText once the view is laid out
    public static void scrollToFocusedEditText(FeedbackFragment fragment, View view, int i) {
        try {
            if (AppUtils.isContextAlive(fragment.baseActivity) && fragment.isAdded()) {
                View currentFocus = fragment.baseActivity.getCurrentFocus();
                // Only an EditText focus triggers the scroll; the runnable is posted so it runs
                // later on the view's message queue, with i passed through.
                if (currentFocus instanceof EditText) {
                    view.post(new FocusScrollRunnable(fragment, view, (EditText) currentFocus, i));
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnSubmit && AppUtils.isContextAlive(this.baseActivity)) {
            EditText editText = this.feedback;
            // Whitespace-only text counts as empty and shows the snackbar, but the text that is
            // sent is the untrimmed input.
            if (editText != null && editText.getText().toString().trim().length() > 0) {
                String obj = this.feedback.getText().toString();
                // The subject carries the app name from resources.
                AppUtils.sendEmailWithDeviceInfo(this.baseActivity, "FeedBack Support (" + getString(R.string.app_name) + ")", obj);
            } else if (this.feedback != null) {
                try {
                    if (AppUtils.isContextAlive(this.baseActivity) && this.feedback != null) {
                        AppUtils.showSnackbar(getActivity(), this.feedback, "Write your feedback.");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setToolbarTitle(R.string.drawer_feedback);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.mm_fragment_feedback, viewGroup, false);
        this.btnSubmit = (LinearLayout) inflate.findViewById(R.id.btnSubmit);
        this.feedback = (EditText) inflate.findViewById(R.id.feedback);
        return inflate;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.TAG != null) {
            this.TAG = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.feedback != null) {
            this.feedback = null;
        }
        // Removing the listener before dropping the reference stops the button from calling back
        // into this fragment once its view is gone.
        LinearLayout linearLayout = this.btnSubmit;
        if (linearLayout != null) {
            linearLayout.setOnClickListener(null);
            this.btnSubmit = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (this.TAG != null) {
            this.TAG = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        View findViewById = view.findViewById(R.id.scrollView);
        View findViewById2 = view.findViewById(R.id.scrollView);
        // The same scroll view id is looked up three times, and each listener is attached only if
        // that view exists in the layout.
        if (findViewById != null) {
            SoftInputHandler softInputHandler = new SoftInputHandler(findViewById2);
            androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(findViewById, softInputHandler);
        }
        View findViewById3 = view.findViewById(R.id.scrollView);
        if (findViewById3 != null) {
            try {
                findViewById3.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(this, findViewById3));
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        // Assumes onCreateView found btnSubmit; a layout without it would throw here.
        this.btnSubmit.setOnClickListener(this);
        EditText editText = this.feedback;
        if (editText != null && Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            // Layer type 1 is View.LAYER_TYPE_SOFTWARE, applied on Android 8.0 and 8.1.
            editText.setLayerType(1, null);
        }
    }
}
