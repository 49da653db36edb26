package unnamed;

import java.io.File;
import java.io.FileFilter;

/**
 * Lets through the plain files of the app's MenuMaker folder (the clean-up task's list).
 */
public final class MenuFileFilter implements FileFilter {
    @Override
    public boolean accept(File file) {
        return file.isFile();
    }
}
