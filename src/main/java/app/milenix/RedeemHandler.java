/*
 * Handles a third set of home callbacks, centred on the fund conversion flow and selected by kind.
 * Branch 0 pushes the requests screen, branch 1 moves the pager to page 3 when given true, and
 * branch 2 opens the sell box picker with the cached evidences when given true. Any other kind
 * receives a FundDetailData and may open FundConvertDialog. That branch looks the fund up in
 * allFunds and the holding in assetComposition, and it requires redemption rights plus at least
 * one target from allowedTargets. It also dismisses the open conversion picker before showing the
 * dialog. All of this reads state that other callbacks store on HomeActivity.
 */
package app.milenix;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewpager2.widget.ViewPager2;

import ir.alnoro.app.R;
import ir.alnoro.app.model.AllFundDetailModel;
import ir.alnoro.app.model.CustomerAssetCompositionModel;
import ir.alnoro.app.model.CustomerEvidencesModel;
import ir.alnoro.app.model.FundConversionAllowedModel;
import ir.alnoro.app.model.FundDetailData;
import ir.alnoro.app.ui.views.home.HomeActivity;
import app.dashboard.RequestsDashboardFragment;
import ui.fund2.SellBoxSelectDialog;
import app.fund.ui.FundConvertDialog;
import callbacks.HomeRefreshListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RedeemHandler implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int kind;
    public final HomeActivity activity;

    public RedeemHandler(HomeActivity homeActivity, int i) {
        this.kind = i;
        this.activity = homeActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // z becomes true only when redemption is permitted, and result holds the fund matched in
        // allFunds.
        boolean z = false;
        AllFundDetailModel.Result result = null;
        HomeActivity homeActivity = this.activity;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            // The Boolean value only goes through a cast and a getClass() call, so a null or
            // non-Boolean input throws.
            case 0:
                ((Boolean) obj).getClass();
                HomeActivity homeActivity2 = HomeActivity.instance;
                androidx.fragment.app.FragmentManager fragmentManager = homeActivity.getSupportFragmentManager();
                fragmentManager.getClass();
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                RequestsDashboardFragment requestsDashboardFragment = new RequestsDashboardFragment();
                transaction.replace(R.id.replace_fragment_container, requestsDashboardFragment, "REQUEST_FRAGMENT");
                transaction.addToBackStack("REQUEST_FRAGMENT");
                transaction.commit();
                homeActivity.setNavVisible(true);
                homeActivity.setPageName("درخواست‌ها", true);
                return unit;
            case 1:
                // Unboxing throws on a null value, and false leaves everything unchanged.
                if ((Boolean) obj) {
                    ViewPager2 viewPager2 = homeActivity.mViewPager;
                    if (viewPager2 != null) {
                        // The index is 2 + 1 = 3, and smoothScroll false jumps straight to that
                        // page without animation.
                        viewPager2.setCurrentItem(2 + 1, false);
                    } else {
                        // Reaching this point means mViewPager was never initialized; the call
                        // throws, so the throw null below never runs.
                        Intrinsics.throwUninitializedPropertyAccessException("mViewPager");
                        throw null;
                    }
                } else {
                    HomeActivity homeActivity3 = HomeActivity.instance;
                }
                return unit;
            case 2:
                if ((Boolean) obj) {
                    List<CustomerEvidencesModel.Result> evidenceItems = homeActivity.evidences;
                    // The dialog is built with a layout resource id and gets the cached evidences
                    // through its field before show(); null evidences are passed along as is.
                    SellBoxSelectDialog sellBoxSelectDialog = new SellBoxSelectDialog(R.layout.fragment_authentication_token);
                    sellBoxSelectDialog.evidences = evidenceItems;
                    sellBoxSelectDialog.show(homeActivity.getSupportFragmentManager(), "sellBoxSelectDialog");
                } else {
                    HomeActivity homeActivity3 = HomeActivity.instance;
                }
                return unit;
            default:
                FundDetailData it = (FundDetailData) obj;
                HomeActivity homeActivity4 = HomeActivity.instance;
                // A null FundDetailData throws here, before any lookup.
                Intrinsics.checkNotNullParameter(it, "t");
                List list = homeActivity.allFunds;
                if (list != null) {
                    Iterator fundIterator = list.iterator();
                    while (fundIterator.hasNext()) {
                        AllFundDetailModel.Result next = (AllFundDetailModel.Result) fundIterator.next();
                        // The ids are compared after unboxing, so a fund with a null mutualFundId
                        // never matches; getFundId() is re-read on each pass.
                        Integer num = next.mutualFundId;
                        int fundIdToMatch = it.getFundId();
                        if (num != null && num.intValue() == fundIdToMatch) {
                            result = next;
                            break;
                        }
                    }
                }
                CustomerAssetCompositionModel customerAssetCompositionModel = homeActivity.assetComposition;
                CustomerAssetCompositionModel.Result sellable = null;
                if (!(customerAssetCompositionModel == null)) {
                    Iterable compositions = customerAssetCompositionModel.result;
                    if (!(compositions == null)) {
                        Iterator compositionIterator = compositions.iterator();
                        while (compositionIterator.hasNext()) {
                            CustomerAssetCompositionModel.Result next = (CustomerAssetCompositionModel.Result) compositionIterator.next();
                            Integer num = next.mutualFundId;
                            int fundIdToMatch = it.getFundId();
                            if (num != null && num.intValue() == fundIdToMatch) {
                                sellable = next;
                                break;
                            }
                        }
                    }
                }
                // If no fund matches, the branch ends with no dialog and no message.
                if (result != null) {
                    // This is the same permit rule as selling: the fund-wide isAllowRedemption
                    // flag plus a holding redemptionPermit that is true or absent.
                    if (result.isAllowRedemption) {
                        // A missing permit on the customer's holding counts as allowed
                        Boolean permitted = Boolean.TRUE;
                        if (sellable != null) {
                            Boolean redemptionPermit = sellable.redemptionPermit;
                            if (redemptionPermit != null) {
                                permitted = redemptionPermit;
                            }
                        }
                        if (permitted.booleanValue()) {
                            z = true;
                        }
                    }
                    // The targets are computed even when z is false. Example: for fund 7 with
                    // eligible targets [2,4,6] and allowed conversions 7→4 and 7→6, to is [4,6]
                    // and the dialog opens if z is true; with no allowed conversion out of 7, to
                    // is null and nothing opens.
                    List to = allowedTargets(homeActivity.fundConversions, it.getFundId(), it.getEligibleItemsTo());
                    if (z && to != null && !to.isEmpty()) {
                        ui.fund2.ConversionSheet currentSheet = homeActivity.conversionSheet;
                        if (currentSheet != null) {
                            // Only the picker last stored on the activity is dismissed; if none
                            // was stored, this step is skipped.
                            currentSheet.dismiss();
                        }
                        int fundId = it.getFundId();
                        CustomerAssetCompositionModel assetComposition2 = homeActivity.assetComposition;
                        List<CustomerEvidencesModel.Result> evidences = homeActivity.evidences;
                        List<AllFundDetailModel.Result> from = it.getEligibleItemsFrom();
                        HomeRefreshListener refreshListener = new HomeRefreshListener(4, homeActivity);
                        // The dialog gets the fund id, the cached holdings and evidences, the
                        // source list from the FundDetailData, the filtered targets and a
                        // HomeRefreshListener bound to the activity.
                        FundConvertDialog fundConvertDialog = new FundConvertDialog(fundId, assetComposition2, evidences, from, to, refreshListener);
                        fundConvertDialog.show(homeActivity.getSupportFragmentManager(), "sellDialog");
                    }
                }
                return unit;
        }
    }

    /**
     * The eligible targets (to) that fundConversions allows out of fundId, or null when it allows
     * none: the conversion dialog's destinations, for its first source and for one picked in it.
     */
    public static List<AllFundDetailModel.Result> allowedTargets(List<FundConversionAllowedModel.Result> fundConversions, int fundId, List<AllFundDetailModel.Result> to) {
        // This stays null when fundConversions is null, which makes the method return null.
        ArrayList arrayList = null;
        if (fundConversions != null) {
            ArrayList allowedConversions = new ArrayList();
            for (Object next : fundConversions) {
                FundConversionAllowedModel.Result conversion = (FundConversionAllowedModel.Result) next;
                Integer fromFundId = conversion.getFromFundId();
                // A conversion counts only when its source id equals fundId and isAllowed is
                // exactly TRUE; a null flag or a null source id excludes it.
                if (fromFundId != null && fromFundId.intValue() == fundId
                        && Intrinsics.areEqual(conversion.isAllowed(), Boolean.TRUE)) {
                    allowedConversions.add(next);
                }
            }
            // collectionSizeOrDefault returns the size of a collection, so the initial capacity
            // equals the number of allowed conversions.
            arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(allowedConversions, 10));
            for (Object allowed : allowedConversions) {
                // This collects the toFundId values. Duplicates here cannot duplicate the output,
                // because the filter below walks to, not this list.
                arrayList.add(((FundConversionAllowedModel.Result) allowed).getToFundId());
            }
        }
        // Eligible targets are narrowed to the allowed ids; with none allowed there are no
        // targets (null). For example, eligible [3,5] with allowed [5] gives [5].
        if (arrayList == null || arrayList.isEmpty()) return null;
        ArrayList filteredTargets = new ArrayList();
        // to is only read when some conversion is allowed, and it must then be non-null; the
        // output keeps the order of to.
        Iterator targetIterator = to.iterator();
        while (targetIterator.hasNext()) {
            Object next = targetIterator.next();
            // contains uses equals on boxed Integers, so the ids compare by value.
            if (arrayList.contains(((AllFundDetailModel.Result) next).mutualFundId)) {
                filteredTargets.add(next);
            }
        }
        return filteredTargets;
    }
}
