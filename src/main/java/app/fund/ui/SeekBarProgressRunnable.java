/*
 * Applies a progress value to the dialog's priceSeek when run, truncating the double toward zero,
 * so 42.9 becomes 42. An unassigned priceSeek throws.
 */
package app.fund.ui;

import kotlin.jvm.internal.Intrinsics;

import android.widget.ProgressBar;

public final class SeekBarProgressRunnable implements Runnable {

    public final FundConvertDialog owner;
    public final double progress;

    public SeekBarProgressRunnable(FundConvertDialog owner, double progress) {
        this.owner = owner;
        this.progress = progress;
    }

    @Override
    public final void run() {
        ProgressBar priceSeek = owner.priceSeek;
        if (priceSeek == null) {
            Intrinsics.throwUninitializedPropertyAccessException("priceSeek");
            throw null;
        }
        priceSeek.setProgress((int) progress);
    }
}
