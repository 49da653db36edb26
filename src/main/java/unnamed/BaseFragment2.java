package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * The base of the app's fragments. It keeps the context and the host activity it is attached to
 * (as a FragmentActivity, and as the app's BaseActivity when the host is one), and drops them
 * when it is detached.
 */
public class BaseFragment2 extends Fragment {
    public Context context;
    public FragmentActivity activity;
    public FragmentActivity hostActivity;
    public BaseActivity baseActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        if (context instanceof FragmentActivity) {
            this.activity = (FragmentActivity) context;
            this.hostActivity = (FragmentActivity) context;
        }
        if (context instanceof BaseActivity) {
            this.baseActivity = (BaseActivity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
        this.activity = null;
        this.hostActivity = null;
        this.baseActivity = null;
    }
}
