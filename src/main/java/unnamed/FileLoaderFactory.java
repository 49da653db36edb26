/*
 * ModelLoader whose behaviour is picked by the id given at construction; INSTANCE uses id 0.
 */
package unnamed;

import java.io.File;

public final class FileLoaderFactory implements ModelLoader {
    public static final FileLoaderFactory INSTANCE = new FileLoaderFactory(0);
    public final int id;

    public FileLoaderFactory(int id) {
        this.id = id;
    }

    @Override
    public final LoadData buildLoadData(Object model, int width, int height, LoadOptions options) {
        switch (this.id) {
            case 0:
                return new LoadData(new ObjectKey(model), new LocalDataFetcher(model, 1));
            case 1:
                File file = (File) model;
                return new LoadData(new ObjectKey(file), new LocalDataFetcher(file, 0));
            default:
                return null;
        }
    }

    @Override
    public final boolean canHandle(Object model) {
        switch (this.id) {
            case 0:
                return true;
            case 1:
                File file = (File) model;
                return true;
            default:
                return false;
        }
    }
}
