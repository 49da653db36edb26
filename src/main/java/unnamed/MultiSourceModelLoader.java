/*
 * Model loader whose mode, fixed by type, decides what it accepts and how it fetches: 0 for byte
 * arrays, 1 for strings starting with data:image, and anything else for files. callback is cast to
 * the fetcher's callback type for each mode, so a mismatched callback throws ClassCastException in
 * buildLoadData.
 */
package unnamed;

import java.io.File;

public final class MultiSourceModelLoader implements ModelLoader {
    public final int type;
    public final Object callback;

    public MultiSourceModelLoader(Object callback, int type) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final boolean handles(Object o) {
        switch (this.type) {
            case 0:
                // A model that does not match fails this cast with ClassCastException instead of
                // returning false; the same holds for the File cast below.
                o = (byte[]) o;
                return true;
            case 1:
                return o.toString().startsWith("data:image");
            default:
                o = (File) o;
                return true;
        }
    }

    @Override
    public final LoadData buildLoadData(Object o, int width, int height, LoadOptions loadOptions) {
        switch (this.type) {
            case 0:
                byte[] bytes = (byte[]) o;
                return new LoadData(new ObjectKey(bytes), new ByteArrayFetcher(1, bytes, (BytesConverter) this.callback));
            case 1:
                return new LoadData(new ObjectKey(o), new FetcherWrapper(0, o.toString(), (StringCallback) this.callback));
            default:
                File file = (File) o;
                return new LoadData(new ObjectKey(file), new FetcherWrapper(1, file, (AppInitializer) this.callback));
        }
    }
}
