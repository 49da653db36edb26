package unnamed;

/**
 * One timed step of the trust screen (SignupFragment), posted on its handler while the progress
 * bar runs: steps 0, 1 and 2 (at 2, 4 and 6 s) fade the title to the first, second and third
 * progress text, steps 3 and 4 (at 6.1 and 9.1 s) fade the picture to the rating and the
 * user-count image. Steps that come after the fragment has gone do nothing.
 */
public final class TimedStepAction implements Runnable {
    public final SignupFragment fragment;
    public final int step;

    public TimedStepAction(SignupFragment fragment, int step) {
        this.fragment = fragment;
        this.step = step;
    }

    @Override
    public void run() {
        if (!fragment.isAdded()) {
            return;
        }
        switch (step) {
            case 0:
                SignupFragment.showFirstText(fragment);
                break;
            case 1:
                SignupFragment.showSecondText(fragment);
                break;
            case 2:
                SignupFragment.showThirdText(fragment);
                break;
            case 3:
                SignupFragment.showFirstImage(fragment);
                break;
            default:
                SignupFragment.showSecondImage(fragment);
                break;
        }
    }
}
