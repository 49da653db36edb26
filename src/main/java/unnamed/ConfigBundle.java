/*
 * Plain mutable holder that groups ten collaborating components in public fields with no logic;
 * each starts null until a caller assigns it.
 */
package unnamed;

public final class ConfigBundle {
    public TaskExecutor executor;
    public LifecycleHook lifecycle;
    public PriorityLevel priority;
    public GpuFilterChain listener;
    public AnimatorHelper encoder;
    public DecoderSource decoder;
    public TranscodeStep transcoder;
    public ComponentHolder fallback;
    public ComponentHolder resourceLoader;
    public ComponentHolder loader;
}
