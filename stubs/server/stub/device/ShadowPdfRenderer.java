// Stand-in for the platform's PDF renderer on the device stand-in (Robolectric has no native PDF engine): it
// checks the file is a PDF, counts its pages and draws each one as a blank A4 page.
package stub.device;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?!s)");
    @RealObject private PdfRenderer real;
    private int pages;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        FileInputStream in = new FileInputStream(input.getFileDescriptor());
        FileChannel channel = in.getChannel();
        channel.position(0);
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) all.write(buf, 0, n);
        String text = new String(all.toByteArray(), StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF")) throw new IOException("file not in PDF format or corrupted");
        for (Matcher m = PAGE.matcher(text); m.find(); ) pages++;
    }

    @Implementation
    protected int getPageCount() { return pages; }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        if (index < 0 || index >= pages) throw new IllegalArgumentException("Invalid page index");
        return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, real), ClassParameter.from(int.class, index));
    }

    @Implementation
    protected void close() { }

    /** One page: A4 at 72 dpi, drawn blank. */
    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        private int index;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) { this.index = index; }

        @Implementation
        protected int getIndex() { return index; }

        @Implementation
        protected int getWidth() { return 595; }

        @Implementation
        protected int getHeight() { return 842; }

        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
            destination.eraseColor(0xFFFFFFFF);
        }

        @Implementation
        protected void close() { }
    }
}
