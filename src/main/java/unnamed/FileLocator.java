/*
 * Declares how to save a GpuFilterChain for a FileRequest and how to resolve a request to a File.
 */
package unnamed;

import java.io.File;

public interface FileLocator {

    void save(FileRequest str, GpuFilterChain options);

    File resolveFile(FileRequest str);
}
