package unnamed;

/**
 * One file chosen in the image, font or PDF picker: the path of the usable copy, the original path as the
 * fallback when there is no copy, and the file's display name (used as the name of the copy made
 * in the design folder).
 */
public class ChooseResult {
    public String path;
    public String alternatePath;
    public String name;

    public ChooseResult() {
    }

    public ChooseResult(String path, String alternatePath, String name) {
        this.path = path;
        this.alternatePath = alternatePath;
        this.name = name;
    }
}
