package unnamed;

/**
 * The shape page of the shape-crop tabs (CropTabsFragment): the shape list, with the tab's
 * title and the listener its picks go to.
 */
public class CropShapeFragment extends ShapeListFragment {
    public BaseActivity listener;
    public String title;

    @Override
    public void onStart() {
        // The shape list reports its picks to its callback: the listener the tabs handed over.
        if (this.listener != null) {
            this.callback = this.listener;
        }
        super.onStart();
    }
}
