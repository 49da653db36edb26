/*
 * Anything able to supply a File on request through getFile.
 */
package unnamed;

import java.io.File;

public interface FileSource {
    File getFile();
}
