/*
 * Handles three click actions on a FundDetailFragment, picked by the integer given at
 * construction. A value of 0 toggles the info card. Any value other than 0 or 1 switches to the
 * second tab: it restyles both tab labels, shows layoutSecond, hides layoutFirst and refreshes the
 * home view model when online. A value of 1 builds a bottom sheet for the fund's asset
 * composition. It inflates a layout and stores the dialog in the fragment's
 * bottomSheetDialogInvite. It then wires the close button, the amount field, several action
 * buttons and five preset options before showing the sheet. The listeners it creates reach back
 * into the same fragment and dialog field, so that field must stay assigned while the sheet is
 * open.
 */
package app.customerrequest;

import kotlin.jvm.internal.Intrinsics;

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
                    // Identical to FilterClickListener's case 0: the info card is toggled with the
                    // isBankExpanded flag and code 2.
                    FundDetailFragment fragment = this.fragment;
                    View cvFilterInfo = fragment.cvFilterInfo;
                    if (cvFilterInfo == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("cvFilterInfo");
                        throw null;
                    }
                    ImageView imgExpandInfo = fragment.imgExpandInfo;
                    if (imgExpandInfo == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imgExpandInfo");
                        throw null;
                    }
                    fragment.toggleExpand(cvFilterInfo, imgExpandInfo, fragment.isBankExpanded, 2);
                    return;
                }
            case 1:
                {
                    FundDetailFragment fragment = this.fragment;
                    // Nothing happens when assetComposition is null, so the sheet opens only after
                    // that data has been set on the fragment.
                    CustomerAssetCompositionModel.Result result = fragment.assetComposition;
                    if (result != null) {
                        // The layout is inflated with no parent. A new BottomSheetDialog with a
                        // fixed theme is created from the inflated view's context, stored in
                        // bottomSheetDialogInvite and given the view, replacing the reference to
                        // any dialog from an earlier click.
                        View sheetView = fragment.getLayoutInflater().inflate(2131558447, null);
                        (fragment.bottomSheetDialogInvite = new BottomSheetDialog(sheetView.getContext(), 2132017455))
                                .setContentView(sheetView);
                        // Each lookup below re-reads bottomSheetDialogInvite and checks it.
                        // findViewById on the dialog finds these views because setContentView has
                        // already run.
                        android.app.Dialog dialog = fragment.bottomSheetDialogInvite;
                        if (dialog == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bottomSheetDialogInvite");
                            throw null;
                        }
                        // A missing close view gives null and is tolerated. The cast fails with
                        // ClassCastException only if that id names a view that is not an
                        // ImageView.
                        View closeButton = (ImageView) dialog.findViewById(2131362183);
                        if (closeButton != null) {
                            // ChartFilterClickListener with 1 dismisses bottomSheetDialogInvite.
                            closeButton.setOnClickListener(new ChartFilterClickListener(fragment, 1));
                        }
                        android.app.Dialog dialog1 = fragment.bottomSheetDialogInvite;
                        if (dialog1 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bottomSheetDialogInvite");
                            throw null;
                        }
                        TextView amountView = (TextView) dialog1.findViewById(2131362059);
                        android.app.Dialog dialog2 = fragment.bottomSheetDialogInvite;
                        if (dialog2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bottomSheetDialogInvite");
                            throw null;
                        }
                        TextView amountWordsView = (TextView) dialog2.findViewById(2131362905);
                        // amountView must exist. amountWordsView may be null and is passed to
                        // ComplementTextWatcher as it is.
                        Intrinsics.checkNotNull(amountView);
                        // The watcher is attached before setText, so it also sees the initial
                        // reinvest value and not only later edits.
                        amountView.addTextChangedListener(new ComplementTextWatcher(amountWordsView));
                        // reinvest must be non-null because toString() is called on it; the field
                        // shows its plain string form.
                        amountView.setText(result.reinvest.toString());
                        android.app.Dialog dialog3 = fragment.bottomSheetDialogInvite;
                        if (dialog3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bottomSheetDialogInvite");
                            throw null;
                        }
                        // The view is cast to TextView but only its click listener is used.
                        // checkNotNull throws if the layout lacks it.
                        View view5 = (TextView) dialog3.findViewById(2131362786);
                        Intrinsics.checkNotNull(view5);
                        view5.setOnClickListener(new FundDetailClickListener(fragment, 3));
                        android.app.Dialog dialog4 = fragment.bottomSheetDialogInvite;
                        if (dialog4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bottomSheetDialogInvite");
                            throw null;
                        }
                        // layoutInvite is stored on the fragment rather than kept locally, and it
                        // is null when the layout lacks that view.
                        fragment.layoutInvite = (LinearLayout) dialog4.findViewById(2131362332);
                        android.app.Dialog dialog5 = fragment.bottomSheetDialogInvite;
                        if (dialog5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bottomSheetDialogInvite");
                            throw null;
                        }
                        View view6 = (TextView) dialog5.findViewById(2131362773);
                        Intrinsics.checkNotNull(view6);
                        // The submit listener receives the composition result and the amountView
                        // itself, not the field's current text.
                        view6.setOnClickListener(new WsSubmitClickListener(fragment, result, amountView));
                        android.app.Dialog dialog6 = fragment.bottomSheetDialogInvite;
                        if (dialog6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bottomSheetDialogInvite");
                            throw null;
                        }
                        // PanelClickListener with 4 is attached here. Like the two buttons before
                        // it, this view is required.
                        View view7 = (ImageView) dialog6.findViewById(2131361906);
                        Intrinsics.checkNotNull(view7);
                        view7.setOnClickListener(new PanelClickListener(fragment, 4));
                        android.app.Dialog dialog7 = fragment.bottomSheetDialogInvite;
                        if (dialog7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bottomSheetDialogInvite");
                            throw null;
                        }
                        // All five preset options must exist in the layout. Each is checked just
                        // before its listener is set, so a missing one throws after the earlier
                        // ones are already wired and the sheet is never shown.
                        TextView option1 = (TextView) dialog7.findViewById(2131362816);
                        android.app.Dialog dialog8 = fragment.bottomSheetDialogInvite;
                        if (dialog8 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bottomSheetDialogInvite");
                            throw null;
                        }
                        TextView option2 = (TextView) dialog8.findViewById(2131362819);
                        android.app.Dialog dialog9 = fragment.bottomSheetDialogInvite;
                        if (dialog9 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bottomSheetDialogInvite");
                            throw null;
                        }
                        TextView option3 = (TextView) dialog9.findViewById(2131362818);
                        android.app.Dialog dialog10 = fragment.bottomSheetDialogInvite;
                        if (dialog10 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bottomSheetDialogInvite");
                            throw null;
                        }
                        TextView option4 = (TextView) dialog10.findViewById(2131362817);
                        android.app.Dialog dialog11 = fragment.bottomSheetDialogInvite;
                        if (dialog11 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bottomSheetDialogInvite");
                            throw null;
                        }
                        TextView option5 = (TextView) dialog11.findViewById(2131362815);
                        // Each option listener gets the amount view and all five option views.
                        // Options 4 and 5 use classes from app.milenix, with 1 as their
                        // last argument.
                        // StatusClickListener fills the fourth option (25%) and
                        // SecondTabClickListener the fifth (0%).
                        Intrinsics.checkNotNull(option1);
                        option1.setOnClickListener(new FirstOptionClickListener(amountView, fragment, option1, option2,
                                option3, option4, option5));
                        Intrinsics.checkNotNull(option2);
                        option2.setOnClickListener(new SecondOptionClickListener(amountView, fragment, option1, option2,
                                option3, option4, option5));
                        Intrinsics.checkNotNull(option3);
                        option3.setOnClickListener(new ThirdOptionClickListener(amountView, fragment, option1, option2,
                                option3, option4, option5));
                        Intrinsics.checkNotNull(option4);
                        option4.setOnClickListener(new StatusClickListener(amountView, fragment, option1, option2,
                                option3, option4, option5, 1));
                        Intrinsics.checkNotNull(option5);
                        option5.setOnClickListener(new SecondTabClickListener(amountView, fragment, option1, option2,
                                option3, option4, option5, 1));
                        // show() is the last step, after every listener is attached, so the sheet
                        // appears fully wired.
                        Dialog dialog12 = fragment.bottomSheetDialogInvite;
                        if (dialog12 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bottomSheetDialogInvite");
                            throw null;
                        }
                        dialog12.show();
                    }
                    return;
                }
            default:
                {
                    FundDetailFragment fragment = this.fragment;
                    // Any value other than 0 or 1 lands here. drawable stays null and serves as
                    // the fallback background when there is no context.
                    View tabView = fragment.txtTabSecond;
                    Drawable drawable = null;
                    if (tabView != null) {
                        Context context = fragment.getContext();
                        // Without an attached context both tabs get a null background, while the
                        // text colors below are simply left unchanged.
                        tabView.setBackground(context != null ? context.getDrawable(2131231003) : null);
                    }
                    View otherTabView = fragment.txtTabFirst;
                    if (otherTabView != null) {
                        Context context = fragment.getContext();
                        otherTabView.setBackground(context != null ? context.getDrawable(R.drawable.back_wallet) : drawable);
                    }
                    Context context = fragment.getContext();
                    if (context != null) {
                        TextView textView = fragment.txtTabSecond;
                        if (textView != null) {
                            // txtTabSecond, now selected, takes colorTab, and txtTabFirst takes
                            // colorTitle.
                            textView.setTextColor(context.getColor(R.color.colorTab));
                        }
                    }
                    Context context1 = fragment.getContext();
                    if (context1 != null) {
                        TextView textView = fragment.txtTabFirst;
                        if (textView != null) {
                            textView.setTextColor(context1.getColor(R.color.colorTitle));
                        }
                    }
                    // Both layouts are optional, and a null one is skipped.
                    View layoutSecond = fragment.layoutSecond;
                    if (layoutSecond != null) {
                        // The second layout is shown and the first is removed from layout.
                        layoutSecond.setVisibility(View.VISIBLE);
                    }
                    View layoutFirst = fragment.layoutFirst;
                    if (layoutFirst != null) {
                        layoutFirst.setVisibility(View.GONE);
                    }
                    // The home data is refreshed only when online, and a missing homeViewModel is
                    // skipped.
                    if (fragment.isNetworkAvailable()) {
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
