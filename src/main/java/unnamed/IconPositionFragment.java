/*
 * Shows a two-button picker for the menu icon position and keeps its highlight in step with
 * AppState.iconPosition. updateSelection copies the global value into selected and restyles the
 * two buttons. It runs after the view is built, when the page becomes visible, and after
 * configuration changes on tablets. Clicks change selected and the highlight locally and report 0
 * or 1 to the MenuEditorFragment listener.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.menu.maker.R;

public class IconPositionFragment extends BaseFragment2 implements View.OnClickListener {

    /**
     * Receives the new position on each click that changes it; when null, clicks only restyle the
     * buttons.
     */
    public MenuEditorFragment listener;

    /**
     * Current position: 0 for the btnLeft button and 1 for btnRight. It starts at 1 until
     * updateSelection reads AppState.
     */
    public int selected = 1;
    /**
     * leftView holds the btnRight view and rightView the btnLeft view, as bound in onCreateView.
     * The styling code follows that binding, so btnRight is highlighted for 1 and btnLeft for 0.
     */
    public TextView leftView, rightView;

    public final void updateSelection() {
        try {
            selected = AppState.iconPosition;
            // Only 0 highlights the btnLeft view; 1 and every other value highlight btnRight. Each
            // view is null-checked because this can be reached through setUserVisibleHint before
            // onCreateView has bound them.
            if (selected == 0) {
                if (rightView != null) {
                    rightView.setBackgroundResource(
                            R.drawable.bg_icon_selected);
                    rightView.setTextColor(getResources().getColor(R.color.white));
                }

                if (leftView != null) {
                    leftView.setBackgroundColor(
                            getResources().getColor(R.color.color_trans));
                    leftView.setTextColor(
                            getResources().getColor(R.color.color_export_screen_bg));
                }

            } else {

                if (leftView != null) {
                    leftView.setBackgroundResource(
                            R.drawable.bg_icon_selected);
                    leftView.setTextColor(getResources().getColor(R.color.white));
                }

                if (rightView != null) {
                    rightView.setBackgroundColor(
                            getResources().getColor(R.color.color_trans));
                    rightView.setTextColor(
                            getResources().getColor(R.color.color_export_screen_bg));
                }
            }
        } catch (Throwable t) {
            // Any failure while restyling is printed and ignored, so the buttons may be left
            // partly styled.
            t.printStackTrace();
        }
    }

    @Override
    public final void onClick(View v) {
        // Clicking the button that is already selected does nothing, so the listener hears only
        // real changes.
        int i = v.getId();
        if (i == R.id.btnRight) {
            if (selected != 1) {
                selected = 1;

                if (leftView != null) {
                    leftView.setBackgroundResource(
                            R.drawable.bg_icon_selected);
                    leftView.setTextColor(getResources().getColor(R.color.white));
                }

                if (rightView != null) {
                    rightView.setBackgroundColor(
                            getResources().getColor(R.color.color_trans));
                    rightView.setTextColor(
                            getResources().getColor(R.color.color_export_screen_bg));
                }

                if (listener != null) {
                    listener.setMenuIconPosition(1);
                }
            }

        } else if (i == R.id.btnLeft)
            if (selected != 0) {
                selected = 0;

                if (rightView != null) {
                    rightView.setBackgroundResource(
                            R.drawable.bg_icon_selected);
                    rightView.setTextColor(getResources().getColor(R.color.white));
                }

                if (leftView != null) {
                    leftView.setBackgroundColor(
                            getResources().getColor(R.color.color_trans));
                    leftView.setTextColor(
                            getResources().getColor(R.color.color_export_screen_bg));
                }

                if (listener != null) {
                    listener.setMenuIconPosition(0);
                }
            }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean isContextAlive = AppUtils.isContextAlive(activity);
        // On tablets the selection is re-read from AppState after a configuration change; on other
        // devices the fragment keeps its own selected value.
        if (isContextAlive && isAdded() && AppUtils.isTablet(activity)) {
            updateSelection();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mm_fragment_icon_position, container, false);
        leftView = view.findViewById(R.id.btnRight);
        rightView = view.findViewById(R.id.btnLeft);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both buttons route to onClick; updateSelection then applies the stored position to the
        // freshly bound views.
        rightView.setOnClickListener(this);
        leftView.setOnClickListener(this);

        updateSelection();
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible re-reads AppState.iconPosition, so a change made elsewhere while the
        // page was hidden shows up.
        if (isVisibleToUser) {
            updateSelection();
        }
    }
}
