package unnamed;

public class UserSyncRequest {
}
