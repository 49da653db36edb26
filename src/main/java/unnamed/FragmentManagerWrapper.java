/*
 * Carries an AndroidX FragmentManager in a public final field, typed as a FragmentListener.
 */
package unnamed;

public final class FragmentManagerWrapper implements FragmentListener {
    public final androidx.fragment.app.FragmentManager fragmentManager;

    public FragmentManagerWrapper(androidx.fragment.app.FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
}
