package unnamed;

public class TagListResponse {
}
