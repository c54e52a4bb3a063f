/*
 * Feeds two asynchronous results into CustomerTurnOverFragment, chosen by kind. Kind 0 takes the
 * full fund list and keeps the matching funds in fundList. On a non-empty list it wires the whole
 * turnover screen: pull to refresh, the export button, fund and sort pickers, two Persian date
 * pickers with their labels, and the RecyclerView with its adapter. It finishes by asking the
 * fragment to load turnover. Any other kind takes a turnover result, stops loading, and refreshes
 * the adapter, placeholder and export button. The second branch only touches the list once
 * customerTurnOverAdapter exists, which kind 0 creates.
 */
package app.dashboard;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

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
import app.support.PersianNumberFormat;
import app.torleza.FidLockAndDateUtil;
import app.calendar.PersianCalendar;
import app.calendar.PersianDateFormatter;
import app.directdebit.ContractPickerSheet;
import app.directdebit.StructListSheet;
import app.directdebit.StructListSheet2;
import filters.FilterClickDispatcher;
import app.callbacks3.MultiCallback;
import app.ui.listeners.OnClickDispatcher;
import app.callbacks3.RefreshListener;
import ordering.SortDirectionListener;
import pickers.OnStructChosenListener;
import app.ui.listeners.ClickHandler;
import ir.hamsaa.persiandatepicker.PersianDatePickerDialog;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Two kinds: 0 takes the fund list and wires up the turnover screen, and any other kind takes a
 * turnover result and fills the list. Both return Unit.INSTANCE.
 */
public final class FundSummaryCallback implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int kind;
    public final CustomerTurnOverFragment fragment;

    public FundSummaryCallback(CustomerTurnOverFragment fragment2, int i) {
        this.kind = i;
        this.fragment = fragment2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                AllFundDetailModel model = (AllFundDetailModel) obj;
                CustomerTurnOverFragment fragment = this.fragment;
                // A null model adds nothing, and the size check below then sees only what fundList
                // already holds.
                if (model != null) {
                    List<AllFundDetailModel.Result> result = model.result;
                    // A null result list throws NullPointerException here. Matches are appended,
                    // not swapped in, so a second call adds them again after the entries already
                    // in fundList.
                    Intrinsics.checkNotNull(result);
                    int size = result.size();
                    // Only funds with invest type 1 are listed
                    for (int i = 0; i < size; i++) {
                        // Only an investType of exactly 1 is kept: for types [1, 2, null, 1] the
                        // first and fourth funds are added, and null or other values are skipped.
                        Integer investType = model.result.get(i).investType;
                        if (investType != null && investType.intValue() == 1) {
                            fragment.fundList.add(model.result.get(i));
                        }
                    }
                }
                // With no fund kept, nothing is wired and no turnover load starts; the callback
                // just returns Unit.
                if (fragment.fundList.size() > 0) {
                    ArrayList<AllFundDetailModel.Result> fundList = fragment.fundList;
                    AllFundDetailModel.Result firstFund = fundList.get(0);
                    Intrinsics.checkNotNull(firstFund);
                    // The first kept fund is the default selection: its seoRegisterNumber is taken
                    // here and its symbol is shown on txtFund below.
                    fragment.seoRegisterNumber = firstFund.seoRegisterNumber.toString();
                    // refreshLayoutRef.element receives the SwipeRefreshLayout found below, and
                    // RefreshListener gets the holder so it can reach that layout.
                    Ref.ObjectRef refreshLayoutRef = new Ref.ObjectRef();
                    // getView() is null before the fragment's view exists or after it is
                    // destroyed; this step and the later root lookups then throw under the name
                    // rootView.
                    View rootView = fragment.getView();
                    if (rootView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rootView");
                        throw null;
                    }
                    ((SwipeRefreshLayout) (refreshLayoutRef.element = rootView.findViewById(2131362557)))
                            .setOnRefreshListener(new RefreshListener(fragment, refreshLayoutRef));
                    View rootView2 = fragment.getView();
                    if (rootView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rootView");
                        throw null;
                    }
                    // findViewById may return null; the value is stored on the fragment either
                    // way, and the result branch null-checks exportButton before using it.
                    ImageView exportButton = (ImageView) rootView2.findViewById(2131362190);
                    fragment.exportButton = exportButton;
                    if (exportButton != null) {
                        exportButton.setOnClickListener(new FilterClickDispatcher(15, fragment));
                    }
                    // One picker row per kept fund, in fundList order: the symbol is the shown
                    // name and mutualFundId, as text, goes in data, so row i always describes
                    // fundList.get(i).
                    ArrayList fundItems = new ArrayList<>();
                    int size = fundList.size();
                    for (int i = 0; i < size; i++) {
                        StructModel fundItem = new StructModel();
                        AllFundDetailModel.Result fund = fundList.get(i);
                        Intrinsics.checkNotNull(fund);
                        fundItem.name = fund.symbol;
                        AllFundDetailModel.Result sameFund = fundList.get(i);
                        Intrinsics.checkNotNull(sameFund);
                        fundItem.data = sameFund.mutualFundId.toString();
                        fundItems.add(fundItem);
                    }
                    // Each direction row pairs a shown Persian name with a data value, asc or
                    // desc.
                    ArrayList directionItems = new ArrayList<>();
                    StructModel ascendingItem = new StructModel();
                    ascendingItem.name = "صعودی";
                    ascendingItem.data = "asc";
                    StructModel descendingItem = new StructModel();
                    descendingItem.name = "نزولی";
                    descendingItem.data = "desc";
                    directionItems.add(ascendingItem);
                    directionItems.add(descendingItem);
                    // Sort-field rows carry voucherDate or amount as their data value.
                    ArrayList sortTypeItems = new ArrayList<>();
                    StructModel dateItem = new StructModel();
                    dateItem.name = "تاریخ ثبت";
                    dateItem.data = "voucherDate";
                    StructModel amountItem = new StructModel();
                    amountItem.name = "مبلغ";
                    amountItem.data = "amount";
                    sortTypeItems.add(dateItem);
                    sortTypeItems.add(amountItem);
                    androidx.fragment.app.FragmentActivity activity = fragment.requireActivity();
                    // Three sheets are built once and reused on every click: the fund list, the
                    // direction list and the sort-type list, each with its own selection listener
                    // holding the fragment.
                    OnStructChosenListener fundChosenListener = new OnStructChosenListener(fragment);
                    StructListSheet fundSheet = new StructListSheet(activity, fundItems, fundChosenListener);
                    TextView txtFund = fragment.txtFund;
                    if (txtFund == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("txtFund");
                        throw null;
                    }
                    // Index 0 exists here because fundList, and so fundItems, is not empty.
                    txtFund.setText(((StructModel) fundItems.get(0)).name);
                    androidx.fragment.app.FragmentActivity activity2 = fragment.requireActivity();
                    SortDirectionListener directionListener = new SortDirectionListener(8, fragment);
                    StructListSheet2 directionSheet = new StructListSheet2(activity2, directionItems, directionListener);
                    androidx.fragment.app.FragmentActivity activity3 = fragment.requireActivity();
                    MultiCallback sortTypeListener = new MultiCallback(11, fragment);
                    ContractPickerSheet sortTypeSheet = new ContractPickerSheet(activity3, sortTypeItems, sortTypeListener);
                    View txtFundView = fragment.txtFund;
                    if (txtFundView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("txtFund");
                        throw null;
                    }
                    // The fund text and its surrounding row open the same fundSheet, just as the
                    // direction pair and the sort-type pair below share their sheets.
                    txtFundView.setOnClickListener(new FundRowClickListener(fundSheet, 6, fragment));
                    View llFund = fragment.llFund;
                    if (llFund == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("llFund");
                        throw null;
                    }
                    llFund.setOnClickListener(new ActionClickListener(fundSheet, 5, fragment));
                    View llSortDirection = fragment.llSortDirection;
                    if (llSortDirection == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("llSortDirection");
                        throw null;
                    }
                    llSortDirection.setOnClickListener(new DispatchClickListener(directionSheet, 5, fragment));
                    View llSortType = fragment.llSortType;
                    if (llSortType == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("llSortType");
                        throw null;
                    }
                    llSortType.setOnClickListener(new SortDialogClickListener(sortTypeSheet, fragment));
                    View txtSortDirection = fragment.txtSortDirection;
                    if (txtSortDirection == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("txtSortDirection");
                        throw null;
                    }
                    txtSortDirection.setOnClickListener(new DialogOpenClickListener(directionSheet, fragment, 1));
                    View txtSortType = fragment.txtSortType;
                    if (txtSortType == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("txtSortType");
                        throw null;
                    }
                    txtSortType.setOnClickListener(new FundSortClickListener(sortTypeSheet, 2, fragment));
                    View flFilter = fragment.flFilter;
                    if (flFilter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("flFilter");
                        throw null;
                    }
                    // The filter frame and the expand icon get dispatchers with the same code, so
                    // both clicks lead to the same action.
                    flFilter.setOnClickListener(new FilterClickDispatcher(13, fragment));
                    View imgExpand = fragment.imgExpand;
                    if (imgExpand == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imgExpand");
                        throw null;
                    }
                    imgExpand.setOnClickListener(new FilterClickDispatcher(13, fragment));
                    View flFilter2 = fragment.flFilter;
                    if (flFilter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("flFilter");
                        throw null;
                    }
                    Context context = flFilter2.getContext();
                    // Both pickers get identical settings: years from 1300 up to the current year
                    // and day, a today button, shared colors and bottom-sheet display; only their
                    // listeners differ.
                    PersianDatePickerDialog startDatePicker = new PersianDatePickerDialog(context);
                    startDatePicker.setPositiveButtonString("باشه");
                    startDatePicker.setNegativeButton("بیخیال");
                    startDatePicker.setTodayButton("امروز");
                    startDatePicker.setTodayButtonVisible(true);
                    startDatePicker.setMinYear(1300);
                    startDatePicker.setMaxYear(PersianDatePickerDialog.THIS_YEAR);
                    startDatePicker.setMaxDay(PersianDatePickerDialog.THIS_DAY);
                    startDatePicker.setActionTextColor(-7829368);
                    startDatePicker.setTitleColor(fragment.getResources().getColor(2131099783));
                    startDatePicker.setBackgroundColor(fragment.getResources().getColor(2131099678));
                    startDatePicker.setPickerBackgroundColor(fragment.getResources().getColor(2131099678));
                    // typeFace is static, so this typeface applies to every picker instance, not
                    // just this one.
                    PersianDatePickerDialog.typeFace = AppGlobals.mediumTypeface;
                    startDatePicker.setTitleType(PersianDatePickerDialog.WEEKDAY_DAY_MONTH_YEAR);
                    startDatePicker.setShowInBottomSheet(true);
                    startDatePicker.setListener(new StartDatePickListener(fragment));
                    // The picker is kept on the fragment instead of being rebuilt on each click.
                    fragment.startDatePicker = startDatePicker;
                    View flFilter3 = fragment.flFilter;
                    if (flFilter3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("flFilter");
                        throw null;
                    }
                    Context context2 = flFilter3.getContext();
                    PersianDatePickerDialog endDatePicker = new PersianDatePickerDialog(context2);
                    endDatePicker.setPositiveButtonString("باشه");
                    endDatePicker.setNegativeButton("بیخیال");
                    endDatePicker.setTodayButton("امروز");
                    endDatePicker.setTodayButtonVisible(true);
                    endDatePicker.setMinYear(1300);
                    endDatePicker.setMaxYear(PersianDatePickerDialog.THIS_YEAR);
                    endDatePicker.setMaxDay(PersianDatePickerDialog.THIS_DAY);
                    endDatePicker.setActionTextColor(-7829368);
                    endDatePicker.setTitleColor(fragment.getResources().getColor(2131099783));
                    endDatePicker.setBackgroundColor(fragment.getResources().getColor(2131099678));
                    endDatePicker.setPickerBackgroundColor(fragment.getResources().getColor(2131099678));
                    // This assigns the same static typeface again, so it changes nothing for the
                    // start picker.
                    PersianDatePickerDialog.typeFace = AppGlobals.mediumTypeface;
                    endDatePicker.setTitleType(PersianDatePickerDialog.WEEKDAY_DAY_MONTH_YEAR);
                    endDatePicker.setShowInBottomSheet(true);
                    endDatePicker.setListener(new EndDatePickListener(fragment));
                    fragment.endDatePicker = endDatePicker;
                    View txtStartDateView = fragment.txtStartDate;
                    if (txtStartDateView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("txtStartDate");
                        throw null;
                    }
                    txtStartDateView.setOnClickListener(new ClickHandler(18, fragment));
                    View txtEndDateView = fragment.txtEndDate;
                    if (txtEndDateView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("txtEndDate");
                        throw null;
                    }
                    txtEndDateView.setOnClickListener(new FilterClickDispatcher(14, fragment));
                    // The initial start date comes from FidLockAndDateUtil and the end date from today's
                    // date built here; both only set the labels.
                    String startDate = new FidLockAndDateUtil().getStartDate();
                    TextView txtStartDate = fragment.txtStartDate;
                    if (txtStartDate == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("txtStartDate");
                        throw null;
                    }
                    txtStartDate.setText(startDate);
                    Calendar.getInstance().getTime();
                    PersianCalendar today = new PersianCalendar();
                    new PersianDateFormatter("Y/m/d").format(today);
                    // The end label joins today's Persian year, month and day, read from today's
                    // fields, with slashes.
                    String endDate = today.shYear + "/" + today.shMonth + "/" + today.shDay;
                    TextView txtEndDate = fragment.txtEndDate;
                    if (txtEndDate == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("txtEndDate");
                        throw null;
                    }
                    txtEndDate.setText(endDate);
                    // A fresh empty list is the adapter's first data set, so the list starts empty
                    // until a result arrives.
                    fragment.tempRequest = new ArrayList<>();
                    View rootView3 = fragment.getView();
                    if (rootView3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rootView");
                        throw null;
                    }
                    // recyclerView may be null; each step below that uses it checks first, while a
                    // missing adapter throws.
                    fragment.recyclerView = (RecyclerView) rootView3.findViewById(2131362582);
                    ArrayList<CustomerTurnOverModel.Result> tempRequest = fragment.tempRequest;
                    if (tempRequest == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tempRequest");
                        throw null;
                    }
                    PersianNumberFormat clickHandler = new PersianNumberFormat(6);
                    fragment.customerTurnOverAdapter = new TurnOverListAdapter(tempRequest, clickHandler);
                    View recyclerViewForContext = fragment.recyclerView;
                    if (recyclerViewForContext != null) {
                        recyclerViewForContext.getContext();
                    }
                    // Vertical orientation (1), not reversed.
                    LinearLayoutManager manager = new LinearLayoutManager(fragment.requireContext(), 1, false);
                    RecyclerView recyclerView = fragment.recyclerView;
                    if (recyclerView != null) {
                        TurnOverListAdapter turnOverAdapter = fragment.customerTurnOverAdapter;
                        if (turnOverAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("customerTurnOverAdapter");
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
                        recyclerView3.addOnScrollListener(new HideOnScrollListener(fragment));
                    }
                    // The load is requested last, after the adapter exists, so a result handled by
                    // the other branch finds customerTurnOverAdapter already set.
                    fragment.getCustomerTurnOver();
                }
                return Unit.INSTANCE;
            }
            default: {
                CustomerTurnOverModel model = (CustomerTurnOverModel) obj;
                CustomerTurnOverFragment fragment = this.fragment;
                // Loading is turned off first, whether or not a result can be shown.
                fragment.showLoading(false);
                // Before kind 0 has built the adapter, the result is only stored at the end.
                if (fragment.customerTurnOverAdapter != null) {
                    // A null model throws NullPointerException here, but only once the adapter
                    // exists.
                    Intrinsics.checkNotNull(model);
                    if (model.result != null) {
                        // Export is enabled first and disabled again below when the list turns out
                        // empty.
                        View exportButton = fragment.exportButton;
                        if (exportButton != null) {
                            exportButton.setEnabled(true);
                        }
                        TurnOverListAdapter turnOverAdapter = fragment.customerTurnOverAdapter;
                        if (turnOverAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("customerTurnOverAdapter");
                            throw null;
                        }
                        // The result list itself becomes the adapter's items; the cast needs it to
                        // be an ArrayList.
                        turnOverAdapter.items = (ArrayList) model.result;
                        turnOverAdapter.notifyDataSetChanged();
                        // A non-empty list hides the placeholder; an empty one shows it and
                        // disables export.
                        if (model.result.size() > 0) {
                            ImageView imgPlaceHolder = fragment.imgPlaceHolder;
                            if (imgPlaceHolder == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("imgPlaceHolder");
                                throw null;
                            }
                            imgPlaceHolder.setVisibility(View.GONE);
                        } else {
                            View exportButton2 = fragment.exportButton;
                            if (exportButton2 != null) {
                                exportButton2.setEnabled(false);
                            }
                            ImageView imgPlaceHolder = fragment.imgPlaceHolder;
                            if (imgPlaceHolder == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("imgPlaceHolder");
                                throw null;
                            }
                            imgPlaceHolder.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A null result list clears the view: one new empty list goes into both
                        // tempRequest and the adapter, the placeholder shows and export is
                        // disabled.
                        ArrayList emptyList = fragment.tempRequest = new ArrayList<>();
                        TurnOverListAdapter turnOverAdapter = fragment.customerTurnOverAdapter;
                        if (turnOverAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("customerTurnOverAdapter");
                            throw null;
                        }
                        turnOverAdapter.items = emptyList;
                        turnOverAdapter.notifyDataSetChanged();
                        ImageView imgPlaceHolder = fragment.imgPlaceHolder;
                        if (imgPlaceHolder == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("imgPlaceHolder");
                            throw null;
                        }
                        imgPlaceHolder.setVisibility(View.VISIBLE);
                        View exportButton = fragment.exportButton;
                        if (exportButton != null) {
                            exportButton.setEnabled(false);
                        }
                    }
                }
                // The model is kept here in every case that reaches this line, including one that
                // arrived before the adapter existed.
                fragment.turnOverModel = model;
                return Unit.INSTANCE;
            }
        }
    }
}
