package unnamed;

public class TrialConfig {
}
