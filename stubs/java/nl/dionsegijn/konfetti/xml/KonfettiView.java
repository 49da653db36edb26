// Stand-in for Konfetti's view (not served here): a view that shoots and draws confetti particles.
package nl.dionsegijn.konfetti.xml;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import nl.dionsegijn.konfetti.core.Party;
import nl.dionsegijn.konfetti.core.Position;
import nl.dionsegijn.konfetti.core.emitter.EmitterConfig;
import nl.dionsegijn.konfetti.core.models.Shape;
import nl.dionsegijn.konfetti.core.models.Size;

/**
 * Runs each started Party as a particle system: its emitter spawns particles on the spawn
 * position, each flies off at the party's angle, spread and speed, slows by the damping, falls
 * under gravity, spins, and fades out at the end of its life. A frame is computed on every draw
 * from the time since the last one, and the view keeps redrawing while any system is active.
 */
public class KonfettiView extends View {

    /** Gravity in px per frame per frame at density 1. */
    private static final float GRAVITY = 0.6f;

    /** The last part of a particle's life over which it fades out, in ms. */
    private static final long FADE_MILLIS = 300L;

    private final List<PartySystem> systems = new ArrayList<>();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final RectF rect = new RectF();

    private final Random random = new Random();

    private long lastFrameTime = -1L;

    public KonfettiView(Context context) {
        super(context);
    }

    public KonfettiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KonfettiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void start(Party party) {
        systems.add(new PartySystem(party));
        lastFrameTime = -1L;
        invalidate();
    }

    public void start(List<Party> parties) {
        for (Party party : parties) {
            systems.add(new PartySystem(party));
        }
        lastFrameTime = -1L;
        invalidate();
    }

    /** Stops emitting; particles already flying finish their life. */
    public void stopGracefully() {
        for (PartySystem system : systems) {
            system.emitting = false;
        }
    }

    /** Removes every system and particle at once. */
    public void reset() {
        systems.clear();
        invalidate();
    }

    public boolean isActive() {
        for (PartySystem system : systems) {
            if (!system.isDone()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = SystemClock.uptimeMillis();
        float deltaSeconds = lastFrameTime < 0 ? 0f : Math.min(0.1f, (now - lastFrameTime) / 1000f);
        lastFrameTime = now;
        float density = getResources().getDisplayMetrics().density;
        Iterator<PartySystem> iterator = systems.iterator();
        while (iterator.hasNext()) {
            PartySystem system = iterator.next();
            system.update(deltaSeconds, now, density);
            system.draw(canvas);
            if (system.isDone()) {
                iterator.remove();
            }
        }
        if (!systems.isEmpty()) {
            postInvalidateOnAnimation();
        } else {
            lastFrameTime = -1L;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        systems.clear();
    }

    private final class PartySystem {

        final Party party;

        final List<Particle> particles = new ArrayList<>();

        boolean emitting = true;

        float emittedSeconds;

        float spawnCarry;

        int spawned;

        PartySystem(Party party) {
            this.party = party;
        }

        boolean isDone() {
            return !emitting && particles.isEmpty();
        }

        void update(float deltaSeconds, long now, float density) {
            EmitterConfig emitter = party.emitter;
            if (emitting) {
                float delaySeconds = party.delay / 1000f;
                emittedSeconds += deltaSeconds;
                if (emittedSeconds >= delaySeconds) {
                    if (emitter.emittingDuration <= 0L) {
                        // One burst of maxParticles.
                        for (int i = 0; i < Math.max(1, emitter.maxParticles); i++) {
                            spawn(now, density);
                        }
                        emitting = false;
                    } else {
                        spawnCarry += deltaSeconds;
                        while (spawnCarry >= emitter.emittingTime && emitting) {
                            spawnCarry -= emitter.emittingTime;
                            spawn(now, density);
                            if (emitter.maxParticles > 0 && spawned >= emitter.maxParticles) {
                                emitting = false;
                            }
                        }
                        if (emittedSeconds - delaySeconds >= emitter.emittingDuration / 1000f) {
                            emitting = false;
                        }
                    }
                }
            }
            float frames = deltaSeconds * 60f;
            Iterator<Particle> iterator = particles.iterator();
            while (iterator.hasNext()) {
                Particle p = iterator.next();
                long age = now - p.bornAt;
                if (age >= party.timeToLive || p.y > getHeight() + p.size * 2f) {
                    iterator.remove();
                    continue;
                }
                float damping = (float) Math.pow(party.damping, frames);
                p.vx *= damping;
                p.vy = p.vy * damping + GRAVITY * density * frames / p.mass * 5f;
                p.x += p.vx * frames;
                p.y += p.vy * frames;
                p.rotation += p.rotationSpeed * frames;
                long left = party.timeToLive - age;
                p.alpha = party.fadeOutEnabled && left < FADE_MILLIS ? (int) (255 * left / FADE_MILLIS) : 255;
            }
        }

        void spawn(long now, float density) {
            spawned++;
            Particle p = new Particle();
            float[] point = spawnPoint();
            p.x = point[0];
            p.y = point[1];
            double angle = Math.toRadians(party.angle + (random.nextFloat() - 0.5f) * party.spread);
            float speed = (party.speed + random.nextFloat() * Math.max(0f, party.maxSpeed - party.speed)) * density;
            p.vx = (float) (Math.cos(angle) * speed);
            p.vy = (float) (Math.sin(angle) * speed);
            Size size = party.size.get(random.nextInt(party.size.size()));
            p.size = size.sizeInDp * density;
            p.mass = size.mass + size.mass * size.massVariance * (random.nextFloat() * 2f - 1f);
            p.color = party.colors.isEmpty() ? 0xffffffff : (party.colors.get(random.nextInt(party.colors.size())) | 0xff000000);
            p.shape = party.shapes.get(random.nextInt(party.shapes.size()));
            p.rotation = random.nextFloat() * 360f;
            p.rotationSpeed = (random.nextFloat() * 2f - 1f) * 8f;
            p.bornAt = now;
            particles.add(p);
        }

        /** A point of the party's Position, in view pixels. */
        float[] spawnPoint() {
            return point(party.position);
        }

        float[] point(Position position) {
            if (position instanceof Position.Absolute) {
                Position.Absolute absolute = (Position.Absolute) position;
                return new float[]{absolute.x, absolute.y};
            }
            if (position instanceof Position.Relative) {
                Position.Relative relative = (Position.Relative) position;
                return new float[]{(float) (relative.x * getWidth()), (float) (relative.y * getHeight())};
            }
            Position.Between between = (Position.Between) position;
            float[] min = point(between.min);
            float[] max = point(between.max);
            float t = random.nextFloat();
            float u = random.nextFloat();
            return new float[]{min[0] + (max[0] - min[0]) * t, min[1] + (max[1] - min[1]) * u};
        }

        void draw(Canvas canvas) {
            for (Particle p : particles) {
                paint.setColor(p.color);
                paint.setAlpha(p.alpha);
                canvas.save();
                canvas.translate(p.x, p.y);
                canvas.rotate(p.rotation);
                // A spinning flat piece: its width follows the cosine of the spin.
                canvas.scale((float) Math.abs(Math.cos(Math.toRadians(p.rotation * 2f))) * 0.8f + 0.2f, 1f);
                float half = p.size / 2f;
                if (p.shape instanceof Shape.Circle) {
                    canvas.drawCircle(0f, 0f, half, paint);
                } else {
                    rect.set(-half, -half, half, half);
                    canvas.drawRect(rect, paint);
                }
                canvas.restore();
            }
        }
    }

    private static final class Particle {
        float x;
        float y;
        float vx;
        float vy;
        float size;
        float mass;
        int color;
        int alpha = 255;
        Shape shape;
        float rotation;
        float rotationSpeed;
        long bornAt;
    }
}
