package unnamed;

/** Holds a download's source and target (AssetReader.download) until build(). */
public class DownloadBuilder {
    public final String url;
    public final String dirPath;
    public final String fileName;

    public DownloadBuilder(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public ImageRequest build() {
        return new ImageRequest(url, dirPath, fileName);
    }
}
