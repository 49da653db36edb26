package unnamed;

/** Skeleton (fl2, being written). */
public class FontSearchFragment extends BaseFragment {
}
