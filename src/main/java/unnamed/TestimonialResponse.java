package unnamed;

public class TestimonialResponse {
}
