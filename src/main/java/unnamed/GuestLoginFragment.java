package unnamed;

/** Skeleton (fl2, being written). */
public class GuestLoginFragment extends BaseFragment {
}
