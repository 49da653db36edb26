/*
 * Runs one delayed pre-trial animation, chosen by kind. Kind 4 plays the fragment's Lottie switch.
 * Any other kind treats the target as the success dialog and starts a confetti burst across the
 * top of its confetti view. Everything runs inside one catch, so a failure in the delayed step is
 * only logged.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.TimeUnit;

import nl.dionsegijn.konfetti.core.Angle;
import nl.dionsegijn.konfetti.core.Party;
import nl.dionsegijn.konfetti.core.PartyFactory;
import nl.dionsegijn.konfetti.core.Position;
import nl.dionsegijn.konfetti.core.Spread;
import nl.dionsegijn.konfetti.core.emitter.Emitter;
import nl.dionsegijn.konfetti.core.emitter.EmitterConfig;
import nl.dionsegijn.konfetti.core.models.Shape;
import nl.dionsegijn.konfetti.core.models.Size;
import nl.dionsegijn.konfetti.xml.KonfettiView;

/**
 * Posted after the pre-trial screens are shown. kind 4 (PreTrialEnableFragment, 200 ms) plays the
 * switch animation; kind 5 (PreTrialSuccessDialog, 100 ms) starts the confetti burst in the trial
 * colours, the same burst as the purchase success dialog (ScreenTask 5).
 */
public final class PreTrialAnimationRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public PreTrialAnimationRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            if (kind == 4) {
                PreTrialEnableFragment fragment = (PreTrialEnableFragment) target;
                // The runnable fires after a delay, so the fragment may have been detached or may
                // have no switch view by then.
                if (fragment.isAdded() && fragment.lottieSwitch != null) {
                    fragment.lottieSwitch.playAnimation();
                }
                return;
            }
            // Every kind except 4 reaches this cast.
            PreTrialSuccessDialog dialog = (PreTrialSuccessDialog) target;
            KonfettiView konfettiView = dialog.confettiView;
            if (konfettiView == null || !dialog.isAdded()) {
                return;
            }
            // Reset clears any particles left from an earlier run, so running this again does not
            // stack two bursts.
            konfettiView.reset();
            // 600000 seconds (about 6.9 days) keeps the emitter going for as long as the dialog
            // shows, at 150 particles per second.
            EmitterConfig emitterConfig = new Emitter(600000L, TimeUnit.SECONDS).perSecond(150);
            Position.Absolute startPoint = new Position.Absolute(-50.0f, -50.0f);
            // Both points sit 50 px above the view, from 50 px past its left edge to 50 px past
            // its right edge; at width 1080 the x runs from -50 to 1130.
            Position.Absolute endPoint = new Position.Absolute(konfettiView.getWidth() + 50.0f, -50.0f);
            // between() spreads the emission along that line, so particles fall downward over the
            // whole width at speeds of 0 to 15, slowed by damping 0.9, and each lives 1.5 s.
            Party party = new PartyFactory(emitterConfig)
                    .colors((List) dialog.gradientColors)
                    .angle(Angle.BOTTOM)
                    .shapes(Shape.Square.INSTANCE, Shape.Circle.INSTANCE)
                    .spread(Spread.ROUND)
                    .setSpeedBetween(0.0f, 15.0f)
                    .setDamping(0.9f)
                    .timeToLive(1500L)
                    .sizes(Size.LARGE)
                    .position(startPoint.between(endPoint))
                    .build();
            konfettiView.start(party);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
