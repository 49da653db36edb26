package unnamed;

public class ValidationResponse {
}
