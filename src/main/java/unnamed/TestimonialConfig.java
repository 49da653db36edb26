package unnamed;

public class TestimonialConfig {
}
