package app.customerrequest;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import ir.alnoro.app.R;
import ir.alnoro.app.model.CustomerAssetCompositionModel;

import app.milenix.SecondTabClickListener;
import app.milenix.StatusClickListener;
import app.viewmodel.HomeViewModel;

/**
 * Click handler for the fund detail screen. Case 0 toggles the info filter panel, case 1 opens the
 * reinvest bottom sheet, and any other value switches to the second tab.
 */
public final class PanelClickListener2 implements View.OnClickListener {
    // Selects which of the fragment's click actions this listener performs.
    public final int which;
    public final FundDetailFragment fragment;

    public PanelClickListener2(FundDetailFragment fragment, int which) {
        this.which = which;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (which) {
            case 0:
                {
                    FundDetailFragment fragment = this.fragment;
                    View cvFilterInfo = fragment.cvFilterInfo;
                    if (cvFilterInfo == null) {
                        S4.k_2.k("cvFilterInfo");
                        throw null;
                    }
                    ImageView imgExpandInfo = fragment.imgExpandInfo;
                    if (imgExpandInfo == null) {
                        S4.k_2.k("imgExpandInfo");
                        throw null;
                    }
                    // Identical to FilterClickListener case 0.
                    fragment.toggleExpand(cvFilterInfo, imgExpandInfo, fragment.isBankExpanded, 2);
                    return;
                }
            case 1:
                {
                    FundDetailFragment fragment = this.fragment;
                    CustomerAssetCompositionModel.Result result = fragment.assetComposition;
                    // With no asset composition loaded yet, the click does nothing.
                    if (result != null) {
                        // Each click builds a new sheet and stores it on the fragment, replacing
                        // any earlier one. Every lookup below reads that field, so they all target
                        // this new sheet.
                        View sheetView = fragment.j().inflate(2131558447, null);
                        (fragment.bottomSheetDialogInvite = new BottomSheetDialog(sheetView.getContext(), 2132017455))
                                .setContentView(sheetView);
                        g.o_2 dialog = fragment.bottomSheetDialogInvite;
                        if (dialog == null) {
                            S4.k_2.k("bottomSheetDialogInvite");
                            throw null;
                        }
                        // The close button is optional, and a missing one just leaves the sheet
                        // without a close handler. ChartFilterClickListener with 1 dismisses the
                        // sheet stored on the fragment.
                        View closeButton = (ImageView) dialog.findViewById(2131362183);
                        if (closeButton != null) {
                            closeButton.setOnClickListener(new ChartFilterClickListener(fragment, 1));
                        }
                        g.o_2 dialog1 = fragment.bottomSheetDialogInvite;
                        if (dialog1 == null) {
                            S4.k_2.k("bottomSheetDialogInvite");
                            throw null;
                        }
                        TextView amountView = (TextView) dialog1.findViewById(2131362059);
                        g.o_2 dialog2 = fragment.bottomSheetDialogInvite;
                        if (dialog2 == null) {
                            S4.k_2.k("bottomSheetDialogInvite");
                            throw null;
                        }
                        TextView amountWordsView = (TextView) dialog2.findViewById(2131362905);
                        S4.k_2.c(amountView);
                        // The watcher is attached before setText, so it also sees the pre-filled
                        // amount, not only later edits.
                        amountView.addTextChangedListener(new AmountTextWatcher(amountWordsView));
                        // Pre-fills the amount with the composition's full reinvest value.
                        amountView.setText(result.reinvest.toString());
                        g.o_2 dialog3 = fragment.bottomSheetDialogInvite;
                        if (dialog3 == null) {
                            S4.k_2.k("bottomSheetDialogInvite");
                            throw null;
                        }
                        View view5 = (TextView) dialog3.findViewById(2131362786);
                        S4.k_2.c(view5);
                        view5.setOnClickListener(new FundDetailClickListener(fragment, 3));
                        g.o_2 dialog4 = fragment.bottomSheetDialogInvite;
                        if (dialog4 == null) {
                            S4.k_2.k("bottomSheetDialogInvite");
                            throw null;
                        }
                        // layoutInvite points into this sheet and is replaced each time a new
                        // sheet is built.
                        fragment.layoutInvite = (LinearLayout) dialog4.findViewById(2131362332);
                        g.o_2 dialog5 = fragment.bottomSheetDialogInvite;
                        if (dialog5 == null) {
                            S4.k_2.k("bottomSheetDialogInvite");
                            throw null;
                        }
                        View view6 = (TextView) dialog5.findViewById(2131362773);
                        S4.k_2.c(view6);
                        // The submit listener holds the amount view itself rather than its current
                        // text, so it can read edits made after the sheet opens.
                        view6.setOnClickListener(new ReinvestSubmitClickListener(fragment, result, amountView));
                        g.o_2 dialog6 = fragment.bottomSheetDialogInvite;
                        if (dialog6 == null) {
                            S4.k_2.k("bottomSheetDialogInvite");
                            throw null;
                        }
                        View view7 = (ImageView) dialog6.findViewById(2131361906);
                        S4.k_2.c(view7);
                        view7.setOnClickListener(new FundDetailActionListener(fragment, 4));
                        g.o_2 dialog7 = fragment.bottomSheetDialogInvite;
                        if (dialog7 == null) {
                            S4.k_2.k("bottomSheetDialogInvite");
                            throw null;
                        }
                        TextView option1 = (TextView) dialog7.findViewById(2131362816);
                        g.o_2 dialog8 = fragment.bottomSheetDialogInvite;
                        if (dialog8 == null) {
                            S4.k_2.k("bottomSheetDialogInvite");
                            throw null;
                        }
                        TextView option2 = (TextView) dialog8.findViewById(2131362819);
                        g.o_2 dialog9 = fragment.bottomSheetDialogInvite;
                        if (dialog9 == null) {
                            S4.k_2.k("bottomSheetDialogInvite");
                            throw null;
                        }
                        TextView option3 = (TextView) dialog9.findViewById(2131362818);
                        g.o_2 dialog10 = fragment.bottomSheetDialogInvite;
                        if (dialog10 == null) {
                            S4.k_2.k("bottomSheetDialogInvite");
                            throw null;
                        }
                        TextView option4 = (TextView) dialog10.findViewById(2131362817);
                        g.o_2 dialog11 = fragment.bottomSheetDialogInvite;
                        if (dialog11 == null) {
                            S4.k_2.k("bottomSheetDialogInvite");
                            throw null;
                        }
                        TextView option5 = (TextView) dialog11.findViewById(2131362815);
                        // Each option listener gets the amount view and all five option views.
                        // Options 4 and 5 use classes from app.milenix, with 1 as their
                        // last argument.
                        S4.k_2.c(option1);
                        option1.setOnClickListener(new FirstPercentClickListener(amountView, fragment, option1, option2,
                                option3, option4, option5));
                        S4.k_2.c(option2);
                        option2.setOnClickListener(new SecondPercentClickListener(amountView, fragment, option1, option2,
                                option3, option4, option5));
                        S4.k_2.c(option3);
                        option3.setOnClickListener(new ThirdPercentClickListener(amountView, fragment, option1, option2,
                                option3, option4, option5));
                        S4.k_2.c(option4);
                        option4.setOnClickListener(new SecondTabClickListener(amountView, fragment, option1, option2,
                                option3, option4, option5, 1));
                        S4.k_2.c(option5);
                        option5.setOnClickListener(new StatusClickListener(amountView, fragment, option1, option2,
                                option3, option4, option5, 1));
                        Dialog dialog12 = fragment.bottomSheetDialogInvite;
                        if (dialog12 == null) {
                            S4.k_2.k("bottomSheetDialogInvite");
                            throw null;
                        }
                        // The sheet is shown only after every listener above is attached.
                        dialog12.show();
                    }
                    return;
                }
            default:
                {
                    FundDetailFragment fragment = this.fragment;
                    View tabView = fragment.txtTabSecond;
                    Drawable drawable = null;
                    // When the context is null, the background is cleared rather than left as it
                    // was.
                    if (tabView != null) {
                        Context context = fragment.h();
                        tabView.setBackground(context != null ? context.getDrawable(2131231003) : null);
                    }
                    View otherTabView = fragment.txtTabFirst;
                    if (otherTabView != null) {
                        Context context = fragment.h();
                        otherTabView.setBackground(context != null ? context.getDrawable(R.drawable.back_wallet) : drawable);
                    }
                    // Text colors are skipped entirely when there is no context; each view is
                    // checked on its own.
                    Context context = fragment.h();
                    if (context != null) {
                        TextView textView = fragment.txtTabSecond;
                        if (textView != null) {
                            textView.setTextColor(context.getColor(R.color.colorTab));
                        }
                    }
                    Context context1 = fragment.h();
                    if (context1 != null) {
                        TextView textView = fragment.txtTabFirst;
                        if (textView != null) {
                            textView.setTextColor(context1.getColor(R.color.colorTitle));
                        }
                    }
                    View layoutSecond = fragment.layoutSecond;
                    if (layoutSecond != null) {
                        // 0 is View.VISIBLE and 8 is View.GONE: the second layout is shown and the
                        // first is removed from layout.
                        layoutSecond.setVisibility(0);
                    }
                    View layoutFirst = fragment.layoutFirst;
                    if (layoutFirst != null) {
                        layoutFirst.setVisibility(8);
                    }
                    fragment.updateTabState();
                    // The refresh runs only when Z() returns true and a home view model is set.
                    if (fragment.Z()) {
                        HomeViewModel homeViewModel = fragment.homeViewModel;
                        if (homeViewModel != null) {
                            homeViewModel.refresh();
                        }
                    }
                    return;
                }
        }
    }
}
