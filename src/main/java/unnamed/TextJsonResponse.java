package unnamed;

public class TextJsonResponse {
}
