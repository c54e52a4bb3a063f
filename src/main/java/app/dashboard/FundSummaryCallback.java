package app.dashboard;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.alnoro.app.model.AllFundDetailModel;
import ir.alnoro.app.model.CustomerTurnOverModel;
import ir.alnoro.app.model.StructModel;
import ir.alnoro.app.ui.AppGlobals;

import app.adapter.ActionClickListener;
import app.adapter.DispatchClickListener;
import app.adapter.FundRowClickListener;
import app.adapter.FundSortClickListener;
import app.adapter.TurnOverListAdapter;
import callbacks.ClickHandler;
import dates.DateUtil;
import app.directdebit.ContractPickerSheet;
import directdebit.FundPickerSheet;
import directdebit.SortDirectionSheet;
import filters.FilterClickDispatcher;
import app.callbacks3.MultiCallback;
import app.ui.listeners.OnClickDispatcher;
import listeners.ViewClickDispatcher;
import ordering.SortDirectionListener;
import pickers.OnStructChosenListener;
import refresh.RefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Two kinds: 0 takes the fund list and wires up the turnover screen, and any other kind takes a
 * turnover result and fills the list. Both return D4.l_2.a.
 */
public final class FundSummaryCallback implements R4.l_2 {
    public final int kind;
    public final CustomerTurnOverFragment fragment;

    public FundSummaryCallback(CustomerTurnOverFragment fragment2, int i) {
        this.kind = i;
        this.fragment = fragment2;
    }

    @Override // R4.l_2
    public final Object j(Object obj) {
        switch (this.kind) {
            case 0: {
                AllFundDetailModel model = (AllFundDetailModel) obj;
                CustomerTurnOverFragment fragment = this.fragment;
                // A null model skips filtering, but the setup below still runs if fundList already
                // holds funds.
                if (model != null) {
                    List<AllFundDetailModel.Result> result = model.result;
                    S4.k_2.c(result);
                    int size = result.size();
                    // Only funds with invest type 1 are listed
                    for (int i = 0; i < size; i++) {
                        Integer investType = model.result.get(i).investType;
                        // A null investType is skipped. Entries are appended and fundList is not
                        // cleared here, so a second call adds the matching funds again.
                        if (investType != null && investType.intValue() == 1) {
                            fragment.fundList.add(model.result.get(i));
                        }
                    }
                }
                // With no matching fund, nothing is wired: no listeners, no adapter and no
                // turnover load.
                if (fragment.fundList.size() > 0) {
                    ArrayList<AllFundDetailModel.Result> fundList = fragment.fundList;
                    AllFundDetailModel.Result firstFund = fundList.get(0);
                    S4.k_2.c(firstFund);
                    // seoRegisterNumber and the txtFund label both come from the first fund, so
                    // the initial selection agrees. A null seoRegisterNumber throws here.
                    fragment.seoRegisterNumber = firstFund.seoRegisterNumber.toString();
                    // refreshLayoutRef.p receives the SwipeRefreshLayout found below, and
                    // RefreshListener gets the holder so it can reach that layout.
                    S4.t_2 refreshLayoutRef = new S4.t_2<>();
                    View rootView = fragment.mView;
                    if (rootView == null) {
                        S4.k_2.k("mView");
                        throw null;
                    }
                    ((SwipeRefreshLayout) (refreshLayoutRef.p = rootView.findViewById(2131362557)))
                            .setOnRefreshListener(new RefreshListener(fragment, refreshLayoutRef));
                    View rootView2 = fragment.mView;
                    if (rootView2 == null) {
                        S4.k_2.k("mView");
                        throw null;
                    }
                    ImageView exportButton = (ImageView) rootView2.findViewById(2131362190);
                    fragment.exportButton = exportButton;
                    // The export button may be absent, so every later enable or disable also
                    // checks it for null.
                    if (exportButton != null) {
                        exportButton.setOnClickListener(new com.google.android.material.datepicker.t_2(15, fragment));
                    }
                    ArrayList fundItems = new ArrayList<>();
                    int size = fundList.size();
                    // fundItems keeps fundList's order. name is the fund symbol and data is the
                    // mutualFundId as text.
                    for (int i = 0; i < size; i++) {
                        StructModel fundItem = new StructModel();
                        AllFundDetailModel.Result fund = fundList.get(i);
                        S4.k_2.c(fund);
                        fundItem.name = fund.symbol;
                        AllFundDetailModel.Result sameFund = fundList.get(i);
                        S4.k_2.c(sameFund);
                        fundItem.data = sameFund.mutualFundId.toString();
                        fundItems.add(fundItem);
                    }
                    // In both option lists, name is the label shown and data is the value handed
                    // to the listener.
                    ArrayList directionItems = new ArrayList<>();
                    StructModel ascendingItem = new StructModel();
                    ascendingItem.name = "صعودی";
                    ascendingItem.data = "desc";
                    StructModel descendingItem = new StructModel();
                    descendingItem.name = "نزولی";
                    descendingItem.data = "asc";
                    directionItems.add(ascendingItem);
                    directionItems.add(descendingItem);
                    // data holds the sort field key, "voucherDate" or "amount".
                    ArrayList sortTypeItems = new ArrayList<>();
                    StructModel dateItem = new StructModel();
                    dateItem.name = "تاریخ ثبت";
                    dateItem.data = "voucherDate";
                    StructModel amountItem = new StructModel();
                    amountItem.name = "مبلغ";
                    amountItem.data = "amount";
                    sortTypeItems.add(dateItem);
                    sortTypeItems.add(amountItem);
                    m0.h activity = fragment.P();
                    OnStructChosenListener fundChosenListener = new OnStructChosenListener(fragment);
                    // fundSheet is shared by txtFund and llFund, directionSheet by llSortDirection
                    // and txtSortDirection, and sortTypeSheet by llSortType and txtSortType. Each
                    // row and its label act on one sheet instance.
                    FundPickerSheet fundSheet = new FundPickerSheet(activity, fundItems, fundChosenListener);
                    TextView txtFund = fragment.txtFund;
                    if (txtFund == null) {
                        S4.k_2.k("txtFund");
                        throw null;
                    }
                    txtFund.setText(((StructModel) fundItems.get(0)).name);
                    m0.h activity2 = fragment.P();
                    SortDirectionListener directionListener = new SortDirectionListener(8, fragment);
                    SortDirectionSheet directionSheet = new SortDirectionSheet(activity2, directionItems, directionListener);
                    m0.h activity3 = fragment.P();
                    MultiCallback sortTypeListener = new MultiCallback(11, fragment);
                    ContractPickerSheet sortTypeSheet = new ContractPickerSheet(activity3, sortTypeItems, sortTypeListener);
                    View txtFundView = fragment.txtFund;
                    if (txtFundView == null) {
                        S4.k_2.k("txtFund");
                        throw null;
                    }
                    txtFundView.setOnClickListener(new FundRowClickListener(fundSheet, 6, fragment));
                    View llFund = fragment.llFund;
                    if (llFund == null) {
                        S4.k_2.k("llFund");
                        throw null;
                    }
                    llFund.setOnClickListener(new DispatchClickListener(fundSheet, 4, fragment));
                    View llSortDirection = fragment.llSortDirection;
                    if (llSortDirection == null) {
                        S4.k_2.k("llSortDirection");
                        throw null;
                    }
                    llSortDirection.setOnClickListener(new ActionClickListener(directionSheet, 5, fragment));
                    View llSortType = fragment.llSortType;
                    if (llSortType == null) {
                        S4.k_2.k("llSortType");
                        throw null;
                    }
                    llSortType.setOnClickListener(new SortDialogClickListener(sortTypeSheet, fragment));
                    View txtSortDirection = fragment.txtSortDirection;
                    if (txtSortDirection == null) {
                        S4.k_2.k("txtSortDirection");
                        throw null;
                    }
                    txtSortDirection.setOnClickListener(new SortDirectionClickListener(directionSheet, fragment, 1));
                    View txtSortType = fragment.txtSortType;
                    if (txtSortType == null) {
                        S4.k_2.k("txtSortType");
                        throw null;
                    }
                    txtSortType.setOnClickListener(new FundSortClickListener(sortTypeSheet, 2, fragment));
                    View flFilter = fragment.flFilter;
                    if (flFilter == null) {
                        S4.k_2.k("flFilter");
                        throw null;
                    }
                    flFilter.setOnClickListener(new FilterClickDispatcher(13, fragment));
                    View imgExpand = fragment.imgExpand;
                    if (imgExpand == null) {
                        S4.k_2.k("imgExpand");
                        throw null;
                    }
                    imgExpand.setOnClickListener(new OnClickDispatcher(20, fragment));
                    View flFilter2 = fragment.flFilter;
                    if (flFilter2 == null) {
                        S4.k_2.k("flFilter");
                        throw null;
                    }
                    Context context = flFilter2.getContext();
                    // The start and end pickers get identical settings except for their listener,
                    // so keep the two blocks in step.
                    ir.hamsaa.persiandatepicker.d_2 startDatePicker = new ir.hamsaa.persiandatepicker.d_2(context);
                    startDatePicker.b = "باشه";
                    startDatePicker.c = "بیخیال";
                    startDatePicker.j = "امروز";
                    startDatePicker.k = true;
                    startDatePicker.h = 1300;
                    startDatePicker.e = -1;
                    startDatePicker.g = -3;
                    startDatePicker.l = -7829368;
                    startDatePicker.q = fragment.n().getColor(2131099783);
                    startDatePicker.p = fragment.n().getColor(2131099678);
                    startDatePicker.t = fragment.n().getColor(2131099678);
                    // w is static on d_2, so this typeface applies to every picker instance, not
                    // just this one.
                    ir.hamsaa.persiandatepicker.d_2.w = AppGlobals.typeface;
                    startDatePicker.u = 2;
                    startDatePicker.v = true;
                    startDatePicker.d = new StartDatePickerListener(fragment);
                    fragment.startDatePicker = startDatePicker;
                    View flFilter3 = fragment.flFilter;
                    if (flFilter3 == null) {
                        S4.k_2.k("flFilter");
                        throw null;
                    }
                    Context context2 = flFilter3.getContext();
                    ir.hamsaa.persiandatepicker.d_2 endDatePicker = new ir.hamsaa.persiandatepicker.d_2(context2);
                    endDatePicker.b = "باشه";
                    endDatePicker.c = "بیخیال";
                    endDatePicker.j = "امروز";
                    endDatePicker.k = true;
                    endDatePicker.h = 1300;
                    endDatePicker.e = -1;
                    endDatePicker.g = -3;
                    endDatePicker.l = -7829368;
                    endDatePicker.q = fragment.n().getColor(2131099783);
                    endDatePicker.p = fragment.n().getColor(2131099678);
                    endDatePicker.t = fragment.n().getColor(2131099678);
                    ir.hamsaa.persiandatepicker.d_2.w = AppGlobals.typeface;
                    endDatePicker.u = 2;
                    endDatePicker.v = true;
                    endDatePicker.d = new EndDatePickerListener(fragment);
                    fragment.endDatePicker = endDatePicker;
                    View txtStartDateView = fragment.txtStartDate;
                    if (txtStartDateView == null) {
                        S4.k_2.k("txtStartDate");
                        throw null;
                    }
                    txtStartDateView.setOnClickListener(new ViewClickDispatcher(18, fragment));
                    View txtEndDateView = fragment.txtEndDate;
                    if (txtEndDateView == null) {
                        S4.k_2.k("txtEndDate");
                        throw null;
                    }
                    txtEndDateView.setOnClickListener(new com.google.android.material.datepicker.s_2(14, fragment));
                    // The initial start date comes from DateUtil and the end date from today's
                    // date built here; both only set the labels.
                    String startDate = new DateUtil().getStartDate();
                    TextView txtStartDate = fragment.txtStartDate;
                    if (txtStartDate == null) {
                        S4.k_2.k("txtStartDate");
                        throw null;
                    }
                    txtStartDate.setText(startDate);
                    Calendar.getInstance().getTime();
                    H5.a_2 today = new H5.a_2();
                    new H5.b_2("Y/m/d").c(today);
                    // The parts are joined with "/" as they come, with no padding added here.
                    String endDate = today.b + "/" + today.c + "/" + today.d;
                    TextView txtEndDate = fragment.txtEndDate;
                    if (txtEndDate == null) {
                        S4.k_2.k("txtEndDate");
                        throw null;
                    }
                    txtEndDate.setText(endDate);
                    // tempRequest starts empty and backs the adapter until the first turnover
                    // result replaces the adapter's items.
                    fragment.tempRequest = new ArrayList<>();
                    View rootView3 = fragment.mView;
                    if (rootView3 == null) {
                        S4.k_2.k("mView");
                        throw null;
                    }
                    // If the id is not found, recyclerView is null. The adapter, layout manager
                    // and scroll listener are then skipped, but the turnover load still runs.
                    fragment.recyclerView = (RecyclerView) rootView3.findViewById(2131362582);
                    ArrayList<CustomerTurnOverModel.Result> tempRequest = fragment.tempRequest;
                    if (tempRequest == null) {
                        S4.k_2.k("tempRequest");
                        throw null;
                    }
                    ClickHandler clickHandler = new ClickHandler(6);
                    // The adapter must exist before getCustomerTurnOver runs. A result that
                    // arrives while customerTurnOverAdapter is null leaves the list untouched.
                    fragment.customerTurnOverAdapter = new TurnOverListAdapter(tempRequest, clickHandler);
                    View recyclerViewForContext = fragment.recyclerView;
                    if (recyclerViewForContext != null) {
                        recyclerViewForContext.getContext();
                    }
                    LinearLayoutManager manager = new LinearLayoutManager(1);
                    RecyclerView recyclerView = fragment.recyclerView;
                    if (recyclerView != null) {
                        TurnOverListAdapter turnOverAdapter = fragment.customerTurnOverAdapter;
                        if (turnOverAdapter == null) {
                            S4.k_2.k("customerTurnOverAdapter");
                            throw null;
                        }
                        recyclerView.setAdapter(turnOverAdapter);
                    }
                    RecyclerView recyclerView2 = fragment.recyclerView;
                    if (recyclerView2 != null) {
                        recyclerView2.setLayoutManager(manager);
                    }
                    RecyclerView recyclerView3 = fragment.recyclerView;
                    if (recyclerView3 != null) {
                        recyclerView3.j(new TurnOverScrollListener(fragment));
                    }
                    // This is called last, after the pickers, labels and listeners are in place.
                    fragment.getCustomerTurnOver();
                }
                return D4.l_2.a;
            }
            default: {
                CustomerTurnOverModel model = (CustomerTurnOverModel) obj;
                CustomerTurnOverFragment fragment = this.fragment;
                // Loading ends first, whatever the result.
                fragment.showLoading(false);
                // Without an adapter (setup not done), the list and placeholder stay as they are,
                // but turnOverModel is still stored.
                if (fragment.customerTurnOverAdapter != null) {
                    S4.k_2.c(model);
                    if (model.result != null) {
                        View exportButton = fragment.exportButton;
                        if (exportButton != null) {
                            // Export is enabled for any non-null result, then disabled again below
                            // if the result is empty.
                            exportButton.setEnabled(true);
                        }
                        TurnOverListAdapter turnOverAdapter = fragment.customerTurnOverAdapter;
                        if (turnOverAdapter == null) {
                            S4.k_2.k("customerTurnOverAdapter");
                            throw null;
                        }
                        // model.result must be an ArrayList at runtime, or the cast throws
                        // ClassCastException. The adapter now holds the result list itself, and
                        // tempRequest no longer refers to it.
                        turnOverAdapter.items = (ArrayList) model.result;
                        turnOverAdapter.e();
                        if (model.result.size() > 0) {
                            ImageView imgPlaceHolder = fragment.imgPlaceHolder;
                            if (imgPlaceHolder == null) {
                                S4.k_2.k("imgPlaceHolder");
                                throw null;
                            }
                            imgPlaceHolder.setVisibility(8);
                        } else {
                            View exportButton2 = fragment.exportButton;
                            if (exportButton2 != null) {
                                exportButton2.setEnabled(false);
                            }
                            ImageView imgPlaceHolder = fragment.imgPlaceHolder;
                            if (imgPlaceHolder == null) {
                                S4.k_2.k("imgPlaceHolder");
                                throw null;
                            }
                            imgPlaceHolder.setVisibility(0);
                        }
                    } else {
                        // A null result resets both tempRequest and the adapter to one new empty
                        // list and shows the placeholder.
                        ArrayList emptyList = fragment.tempRequest = new ArrayList<>();
                        TurnOverListAdapter turnOverAdapter = fragment.customerTurnOverAdapter;
                        if (turnOverAdapter == null) {
                            S4.k_2.k("customerTurnOverAdapter");
                            throw null;
                        }
                        turnOverAdapter.items = emptyList;
                        turnOverAdapter.e();
                        ImageView imgPlaceHolder = fragment.imgPlaceHolder;
                        if (imgPlaceHolder == null) {
                            S4.k_2.k("imgPlaceHolder");
                            throw null;
                        }
                        imgPlaceHolder.setVisibility(0);
                        View exportButton = fragment.exportButton;
                        if (exportButton != null) {
                            exportButton.setEnabled(false);
                        }
                    }
                }
                // This is stored last, even when the model is null or the list was not updated.
                fragment.turnOverModel = model;
                return D4.l_2.a;
            }
        }
    }
}
