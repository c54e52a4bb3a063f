/*
 * Switches the fund's sector section between its chart and its list when a compound button changes
 * state. Unchecked shows sectorChartView and hides rvFundSector, and checked does the reverse.
 * Either view may be null and is then left alone, and the button itself is not used.
 */
package app.customerrequest;

import android.view.View;
import android.widget.CompoundButton;

public final class ToggleVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    public final FundDetailFragment fragment;

    public ToggleVisibilityListener(FundDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        FundDetailFragment fragment = this.fragment;
        // Hidden views use GONE rather than INVISIBLE, so they take no space in the layout.
        if (!z) {
            View sectorChartView = fragment.sectorChartView;
            if (sectorChartView != null) {
                sectorChartView.setVisibility(View.VISIBLE);
            }
            View rvFundSector = fragment.rvFundSector;
            if (rvFundSector != null) {
                rvFundSector.setVisibility(View.GONE);
            }
        } else {
            View sectorChartView = fragment.sectorChartView;
            if (sectorChartView != null) {
                sectorChartView.setVisibility(View.GONE);
            }
            View rvFundSector = fragment.rvFundSector;
            if (rvFundSector != null) {
                rvFundSector.setVisibility(View.VISIBLE);
            }
        }
    }
}
