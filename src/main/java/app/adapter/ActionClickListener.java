/*
 * Dispatches one view click to one of several actions picked by an integer code, so a single
 * listener class serves gateway rows, the settings options dialog and several bottom sheets. The
 * constructor stores the target and argument as plain Objects, and onClick casts them to the types
 * that the chosen case expects. The code and the objects passed in must therefore agree, or the
 * cast fails at click time rather than at construction.
 */
package app.adapter;

import android.view.View;

import java.util.ArrayList;

import app.directdebit.ContractPickerSheet;
import app.directdebit.StructListSheet;
import app.settings.SettingsFragment;
import app.dashboard.CustomerTurnOverFragment;
import app.dashboard.FundDividendFragment;
import ir.alnoro.app.R;
import ir.alnoro.app.ui.AppGlobals;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;
    public final Object argument;

    public ActionClickListener(Object obj, int i, Object obj2) {
        this.action = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0 to 3 have their own cases. Any other value falls to the default, which expects a
        // StructListSheet target and a CustomerTurnOverFragment argument.
        switch (this.action) {
            case 0:
                GatewayAdapter.GatewayViewHolder gatewayViewHolder = (GatewayAdapter.GatewayViewHolder) this.target;
                gatewayViewHolder.clickArea.setBackgroundResource(R.drawable.sel_gateway_hold);
                gatewayViewHolder.title.setTextColor(AppGlobals.appContext.getResources().getColor(R.color.appWhiteColor));
                GatewayAdapter gatewayAdapter = gatewayViewHolder.adapter;
                GatewayAdapter.GatewayViewHolder gatewayViewHolder2 = gatewayAdapter.viewHolder;
                GatewayAdapter.GatewayViewHolder gatewayViewHolder3 = (GatewayAdapter.GatewayViewHolder) this.argument;
                // The adapter's previously recorded holder goes back to the unselected drawable
                // and blue text only when it exists and is not the argument holder. The argument
                // then becomes the recorded holder.
                if (gatewayViewHolder2 != null && gatewayViewHolder2 != gatewayViewHolder3) {
                    gatewayViewHolder2.clickArea.setBackgroundResource(R.drawable.sel_gateway);
                    gatewayAdapter.viewHolder.title.setTextColor(AppGlobals.appContext.getResources().getColor(R.color.appBlueColor));
                }
                gatewayAdapter.viewHolder = gatewayViewHolder3;
                // The listener receives the target holder's adapter position as read at click
                // time, not the position it had when it was bound.
                gatewayAdapter.listener.onItemClick(gatewayViewHolder.getBindingAdapterPosition());
                break;
            case 1:
                ((SettingsFragment) this.target).showOptionsDialog((ArrayList) this.argument);
                break;
            case 2:
                ((StructListSheet) this.target).show(((FundDividendFragment) this.argument).requireActivity().getSupportFragmentManager(), "FundDialog");
                break;
            case 3:
                ((ContractPickerSheet) this.target).show(((FundDividendFragment) this.argument).requireActivity().getSupportFragmentManager(), "SortDialog");
                break;
            default:
                ((StructListSheet) this.target).show(((CustomerTurnOverFragment) this.argument).requireActivity().getSupportFragmentManager(), "FundDialog");
                break;
        }
    }
}
