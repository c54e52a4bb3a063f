/*
 * Supplies a view's outline from the chip's ChipDrawable, so the shadow and clipping follow the
 * chip's shape; when there is no drawable, it sets the outline's alpha to zero.
 */
package app.chip.outline;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

public final class ChipOutlineProvider extends ViewOutlineProvider {
    public final Chip chip;

    public ChipOutlineProvider(Chip chip) {
        this.chip = chip;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        // The cast throws ClassCastException if the chip returns a drawable of another type.
        ChipDrawable drawable = (ChipDrawable) chip.getChipDrawable();
        if (drawable != null) {
            drawable.getOutline(outline);
        } else {
            // An outline with alpha 0 casts no visible shadow.
            outline.setAlpha(0.0f);
        }
    }
}
