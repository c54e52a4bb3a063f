/*
 * Handles two click actions on a FundDetailFragment, picked by the integer given at construction.
 * A value of 0 expands or collapses the chart filter card, and any other value dismisses the
 * fragment's bottom-sheet dialog. The listener keeps no state of its own: every view and flag it
 * uses is read from the fragment at click time, so those fields must be assigned before a click
 * arrives.
 */
package app.customerrequest;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.ImageView;

public final class ChartFilterClickListener implements View.OnClickListener {
    // Selects which of the fragment's click actions this listener performs.
    public final int which;
    public final FundDetailFragment fragment;

    public ChartFilterClickListener(FundDetailFragment fragment, int which) {
        this.which = which;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Only 0 is matched exactly. A value of 1, which PanelClickListener2 passes for the
        // sheet's close button, falls to the dismiss branch, as does any other value.
        switch (which) {
            case 0:
                {
                    FundDetailFragment fragment = this.fragment;
                    View cvFilterChart = fragment.cvFilterChart;
                    if (cvFilterChart == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("cvFilterChart");
                        throw null;
                    }
                    ImageView imgExpandChart = fragment.imgExpandChart;
                    if (imgExpandChart == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imgExpandChart");
                        throw null;
                    }
                    fragment.toggleExpand(cvFilterChart, imgExpandChart, fragment.isChartExpanded, 3);
                    return;
                }
            default:
                {
                    android.app.Dialog dialog = this.fragment.bottomSheetDialogInvite;
                    if (dialog == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bottomSheetDialogInvite");
                        throw null;
                    }
                    dialog.dismiss();
                    return;
                }
        }
    }
}
