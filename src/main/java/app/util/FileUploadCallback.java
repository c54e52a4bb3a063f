package app.util;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import app.service.coroutines.SaveSubscriptionArgs;
import app.ui.listeners.RunnableDispatcher;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * The body of one receipt image in the subscription upload. The file is written to the request in
 * 2 KB chunks, and after each chunk the upload's progress step (RunnableDispatcher for this body)
 * runs on the main thread; delegate is the upload the file belongs to.
 */
public final class FileUploadCallback extends RequestBody {
    public final File file;
    public final SaveSubscriptionArgs delegate;

    public FileUploadCallback(File file, SaveSubscriptionArgs delegate) {
        this.file = file;
        this.delegate = delegate;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("image/*");
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        byte[] buffer = new byte[2048];
        Handler handler = new Handler(Looper.getMainLooper());
        try (FileInputStream in = new FileInputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                handler.post(new RunnableDispatcher(this, 0));
                sink.write(buffer, 0, read);
            }
        }
    }
}
