package unnamed;

/**
 * One image album: the MediaStore bucket id (null for all photos), its name and photo count
 * (counted up by the loader).
 */
public final class Album {
    public final String bucketId;
    public final String name;
    public int count;

    public Album(String bucketId, String name) {
        this.bucketId = bucketId;
        this.name = name;
    }
}
