package unnamed;

public class UserProfileResponse {
}
