package unnamed;

public final class FragmentManagerWrapper implements FragmentListener {
    public final androidx.fragment.app.r fragmentManager;

    /**
     * Keeps the given manager as passed, with no null check.
     */
    public FragmentManagerWrapper(androidx.fragment.app.r fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
}
