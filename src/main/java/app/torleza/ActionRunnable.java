/*
 * Runs one of several deferred actions picked by the integer kind, and casts the payload to the
 * type that kind needs. Kinds 0, 1 and 3 each make a single call on a fragment, a text input
 * layout or a button. Kind 2 builds an emoji MetadataRepo from a font and passes either the
 * repository or the failure to a callback. Any other kind hands its Context payload to a
 * ContextRunnable on a new single-thread executor.
 */
package app.torleza;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Trace;

import androidx.emoji2.text.c_2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import java.nio.MappedByteBuffer;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import trace.Tracer;
import util.DigitNormalizer;
import emoji.MetadataRepo;
import typeface.TypefaceFactory;
import typeface.FontFileMapper;
import fonts.FontInfo;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object payload;

    public ActionRunnable(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // The payload must match its kind: 0 needs a ChangePasswordFragment, 1 a TextInputLayout,
        // 2 the loader object, 3 a MaterialButton, and any other value a Context. A mismatch
        // throws ClassCastException out of run.
        switch (this.kind) {
            case 0:
                ChangePasswordFragment fragment = (ChangePasswordFragment) payload;
                fragment.performAction();
                break;

            case 1:
                ((TextInputLayout) payload).t.requestLayout();
                break;
            case 2: {
                androidx.emoji2.text.e_2.b_2 metadataLoader = (androidx.emoji2.text.e_2.b_2) payload;
                // d is the monitor for every read of h in this case. If h is already null at the
                // start, nothing is loaded and run returns without calling b().
                Object lock = metadataLoader.d;
                synchronized (lock) {
                    if (metadataLoader.h == null) {
                        return;
                    }
                }
                try {
                    FontInfo fontInfo = metadataLoader.c();
                    int resultCode = fontInfo.resultCode;
                    if (resultCode == 2) {
                        synchronized (lock) {

                        }
                    }
                    // Any non-zero code, 2 included, is thrown here and caught below, so it
                    // reaches the callback's a like any other failure.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    MetadataRepo mailRepository;
                    try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Context context2 = metadataLoader.a;
                        Typeface typeface;
                        Tracer.beginSection("TypefaceCompat.createFromFontInfo");
                        try {
                            // Each trace section is ended in a finally block, so it closes even
                            // when typeface creation or repository construction throws.
                            typeface = TypefaceFactory.impl.createFromFontInfo(context2, new FontInfo[]{fontInfo}, 0);
                        } finally {
                            Trace.endSection();
                        }
                        MappedByteBuffer buffer = FontFileMapper.mmap(metadataLoader.a, fontInfo.uri);
                        // A null mapped buffer or a null typeface counts as a failure and goes
                        // through the catch to the callback's a.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            mailRepository = new MetadataRepo(typeface, DigitNormalizer.read(buffer));
                        } finally {
                            Trace.endSection();
                        }
                    } finally {
                        Trace.endSection();
                    }
                    // h is read again under the lock instead of reusing the first check. When it
                    // is null the built repository is dropped, but b() still runs.
                    synchronized (lock) {
                        c_2.h callback = metadataLoader.h;
                        if (callback != null) {
                            callback.b(mailRepository);
                        }
                    }
                    metadataLoader.b();
                } catch (Throwable th2) {
                    synchronized (lock) {
                        c_2.h callback = metadataLoader.h;
                        if (callback != null) {
                            callback.a(th2);
                        }
                    }
                    metadataLoader.b();
                }
                break;
            }

            case 3:
                MaterialButton.a((MaterialButton) payload);
                break;
            default:
                // With core size 0 and a 0 ms keep-alive, the one worker thread ends once the
                // queue is empty. Each run of this kind creates a fresh executor.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new ContextRunnable(5, ((Context) payload)));

                break;
        }

    }
}
