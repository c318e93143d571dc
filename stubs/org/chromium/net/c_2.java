// Stand-in for a Cronet internal (not on Maven Central): UploadDataProviders.FileChannelProvider,
// R8-renamed, whose only method opens the FileChannel to upload.
package org.chromium.net;

import java.io.IOException;
import java.nio.channels.FileChannel;

public interface c_2 {
    FileChannel j() throws IOException;
}
