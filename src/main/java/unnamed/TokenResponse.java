package unnamed;

public class TokenResponse {
}
