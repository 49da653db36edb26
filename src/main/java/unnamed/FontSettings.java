package unnamed;

/** Skeleton (fl2, being written). */
public class FontSettings extends BaseFragment {
}
