/*
 * Handles two dashboard callbacks, chosen by the index fixed at construction. Index 0 writes a
 * LastEventModel's waiting subscription and redemption amounts, formatted by the fragment's
 * requestGate, into two text views and then ends the loading state. Any other index ignores its
 * argument and redraws the fragment's chart from the globally held historical positions.
 */
package app.milenix;

import android.widget.TextView;

import ir.alnoro.app.model.HistoricalPositionsModel;
import ir.alnoro.app.model.LastEventModel;
import ir.alnoro.app.ui.AppGlobals;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Index 0 shows the waiting subscription/redemption amounts; any other index redraws the chart.
 */
public final class PositionsUpdateHandler implements Function1 {
    public final int index;
    public final DashboardFragment2 fragment;

    public PositionsUpdateHandler(DashboardFragment2 dashboardFragment2, int i) {
        this.index = i;
        this.fragment = dashboardFragment2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                LastEventModel lastEventModel = (LastEventModel) obj;
                // If anything inside throws, including on a null result, the amounts are left as
                // they were and the loading state is still cleared.
                try {
                    TextView textView = this.fragment.txtWaitingSubscription;
                    if (textView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("txtWaitingSubscription");
                        throw null;
                    }
                    // Both amounts go through the same requestGate formatter, so they show in one
                    // format.
                    textView.setText(this.fragment.requestGate.format(lastEventModel.result.waitingSubscriptionAmount));
                    TextView textView2 = this.fragment.txtWaitingRedemption;
                    if (textView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("txtWaitingRedemption");
                        throw null;
                    }
                    // If this second write throws, the subscription amount above stays updated
                    // while the redemption text keeps its old value.
                    textView2.setText(this.fragment.requestGate.format(lastEventModel.result.waitingRedemptionVolume));
                    this.fragment.setLoadingState(false);
                } catch (Exception e) {
                    this.fragment.setLoadingState(false);
                }
                return Unit.INSTANCE;
            default:
                // The chart comes from AppGlobals rather than from the callback argument. The null
                // check throws if the historical positions have not been stored yet.
                HistoricalPositionsModel historicalPositionsModel = AppGlobals.historicalPositions;
                Intrinsics.checkNotNull(historicalPositionsModel);
                this.fragment.createChart(historicalPositionsModel);
                return Unit.INSTANCE;
        }
    }
}
