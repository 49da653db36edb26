package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.menu.maker.R;

/**
 * Fragment shown while the shadow is off; its button switches the shadow panel on.
 */
public class ShadowOffFragment extends BaseFragment2 implements View.OnClickListener {
    public Activity activity;
    public MenuEditorFragment editor;
    public TextView shadowButton;

    /**
     * Keeps the activity held by the base fragment.
     * @param context The context for this fragment.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // activity is copied from the base fragment's field after super.onAttach has run. It is
        // null again after onDestroy or onDetach.
        activity = baseActivity;
    }

    /**
     * Selects the first tab of the parent panel and puts the editor into edit mode.
     * @param view The view that was clicked.
     */
    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.btnOffShadow) {
            // The panel hosting this tab (the shadow panel or the stroke panel) turns to its
            // "on" tab. Any other parent skips tab selection but still sets edit mode.
            androidx.fragment.app.Fragment panel = getParentFragment();
            if (panel instanceof ShadowFragment) {
                ((ShadowFragment) panel).selectTab(1);
            } else if (panel instanceof StrokeMainFragment) {
                ((StrokeMainFragment) panel).selectTab(1);
            }
            // editor is never assigned in this class. When it is null, edit mode is not changed.
            if(editor != null)
                editor.setEditMode(true);
        }
    }

    /**
     * Inflate the ShadowOffFragment layout.
     * @param inflater The fragment's inflater.
     * @param container The view's fragment container.
     * @param savedInstanceState The fragment instance state.
     * @return The ShadowOffFragment view.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mm_fragment_shadow_off, container, false);
        // Only the lookup happens here. The click listener is attached in onViewCreated, once the
        // view exists.
        shadowButton = (TextView) view.findViewById(R.id.btnOffShadow);
        return view;
    }

    /**
     * Called when the ShadowOffFragment is released.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.activity != null) {
            this.activity = null;
        }
    }

    /**
     * Part of the fragment shutdown. Release the listener for the shadowButton explicitly.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (shadowButton != null) {
            // Clearing the listener stops the destroyed view from holding this fragment. A
            // recreated view gets a fresh listener in onViewCreated.
            shadowButton.setOnClickListener(null);
            this.shadowButton = null;
        }
    }

    /**
     * Part of the fragment shutdown. Release the activity.
     */
    @Override
    public final void onDetach() {
        super.onDetach();
        if (this.activity != null) {
            this.activity = null;
        }
    }

    /**
     * Initialize the shadow off button listener.
     * @param view The fragment view.
     * @param savedInstanceState The fragment instance state.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (shadowButton != null) {
            shadowButton.setOnClickListener(this);
        }
    }
}
