// Stand-in for the device's image decoder on the device stand-in: Robolectric's decoder (legacy graphics) has no
// entry for the Android 15 form of opening a file descriptor (content URIs: a picked or captured photo), so that form
// reads the descriptor as a stream and hands it to Robolectric's own stream decoder.
package stub.device;

import android.graphics.ImageDecoder;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

@Implements(value = ImageDecoder.class, isInAndroidSdk = false, minSdk = 28)
public class ShadowImageDecoderFd extends ShadowImageDecoder {
    @Implementation(minSdk = 31)
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src) {
        return nCreate(new FileInputStream(fd), new byte[16 * 1024], preferAnimation, src);
    }
}
