package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The shape-crop screen's handler for its option lists: colour, gradient, pattern and shape picks,
 * the plain options (a negative code instead of a colour), the +/- stepper, clearing the selection
 * and cancelling the crop tabs.
 */
public interface OptionController {

    void onColorSelected(RecyclerView recyclerView, int position, Integer color);

    void onGradientSelected(RecyclerView recyclerView, int position, Object gradient);

    void onPatternSelected(RecyclerView recyclerView, int position, String imagePath);

    void onShapeSelected(String imagePath);

    void onOptionSelected(int option);

    void clearSelection();

    void stepUp();

    void stepDown();

    void onCancel();
}
