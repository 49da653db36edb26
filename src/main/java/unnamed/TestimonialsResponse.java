package unnamed;

public class TestimonialsResponse {
}
