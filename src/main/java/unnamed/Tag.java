package unnamed;

public class Tag {
}
