package unnamed;

/**
 * A {@link SeekTimeline} that forwards operations to another {@link SeekTimeline}. Subclasses
 * may override some methods to add behavior.
 */
public abstract class ForwardingSource implements SeekTimeline {

    public final SeekTimeline upstream;

    /**
     * @param upstream The timeline to whose operations are forwarded.
     */
    public ForwardingSource(SeekTimeline upstream) {
        this.upstream = upstream;
    }

    /**
     * This method is final, so a subclass can change seek points and duration but not seekability.
     */
    @Override
    public final boolean isSeekable() {
        return upstream.isSeekable();
    }

    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        return upstream.getSeekPoints(timeUs);
    }

    @Override
    public long getDurationUs() {
        return upstream.getDurationUs();
    }
}
