package unnamed;

/**
 * One image of the device gallery (a MediaStore row): path is its file, name the key it is
 * selected under, which is the same file path.
 */
public final class PhotoFile {
    public final String path;
    public final String name;

    public PhotoFile(String path) {
        this.path = path;
        this.name = path;
    }
}
