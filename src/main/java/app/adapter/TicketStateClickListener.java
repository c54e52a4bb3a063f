/*
 * On a tap, turns a ticket's numeric state into a title and shows it in the holder's text view in
 * place of the state icon. After two seconds, a posted task hides the text and shows the icon
 * again. Each tap posts its own task, so quick repeated taps each schedule a restore.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.TextView;

import ir.alnoro.app.model.TicketsModel;

public final class TicketStateClickListener implements View.OnClickListener {
    public final TicketAdapter.TicketViewHolder holder;
    public final TicketAdapter owner;
    public final TicketsModel.Result result;

    public TicketStateClickListener(TicketAdapter.TicketViewHolder ticketViewHolder, TicketAdapter ticketAdapter, TicketsModel.Result result) {
        this.holder = ticketViewHolder;
        this.owner = ticketAdapter;
        this.result = result;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TicketAdapter.TicketViewHolder ticketViewHolder = this.holder;
        Number state = this.result.state;
        // A null state throws here, before anything is shown.
        Intrinsics.checkNotNullExpressionValue(state, "state");
        // States 2, 3 and 4 each get their own title. State 1 and any unlisted value, such as 0 or
        // 5, keep the default title.
        int intValue = state.intValue();
        String stateTitle = "در انتظار";
        if (intValue != 1) {
            if (intValue != 2) {
                if (intValue != 3) {
                    if (intValue == 4) {
                        stateTitle = "حذف شده";
                    }
                } else {
                    stateTitle = "انجام شده";
                }
            } else {
                stateTitle = "مشاهده شده";
            }
        }
        TextView textView = ticketViewHolder.unusedView;
        textView.setText(stateTitle);
        textView.setVisibility(View.VISIBLE);
        ticketViewHolder.stateIcon.setVisibility(View.GONE);
        // Two seconds later the state text gives way to the icon again.
        textView.postDelayed(() -> {
            ticketViewHolder.unusedView.setVisibility(View.GONE);
            ticketViewHolder.stateIcon.setVisibility(View.VISIBLE);
        }, 2000L);
    }
}
