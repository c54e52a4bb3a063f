package app.dashboard;

import android.view.View;
import android.widget.ImageView;

import app.api.APIClient;
import app.service.coroutines.CustomerRequestPdfJob;
import app.viewmodel.FundViewModel;

/**
 * Action 0 starts a background download of the request list for the current filters; any other
 * value passes the request-state sheet to a0 under "ReqStateDialog".
 */
public final class PdfExportClickListener implements View.OnClickListener {
    public final int action;
    public final RequestsDashboardFragment fragment;

    public PdfExportClickListener(RequestsDashboardFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                RequestsDashboardFragment fragment = this.fragment;
                // When canExport() is false the click does nothing, and the icon stays visible.
                if (fragment.canExport()) {
                    ImageView imageView = fragment.imgPDF;
                    if (imageView != null) {
                        imageView.setVisibility(8);
                        View view2 = fragment.pbPdf;
                        if (view2 != null) {
                            view2.setVisibility(0);
                            FundViewModel fundViewModel = fragment.wSViewModel;
                            if (fundViewModel != null) {
                                // Filters and sort are read at click time, so later changes do not
                                // affect a job already started.
                                String startDate = fragment.startDate;
                                String endDate = fragment.endDate;
                                String sortOrder = fragment.sortOrder;
                                String sortField = fragment.sortField;
                                String searchText = fragment.searchText;
                                String statusFilter = fragment.statusFilter;
                                String typeFilter = fragment.typeFilter;
                                // The result comes back through fileLiveData; this listener never
                                // restores imgPDF or pbPdf.
                                androidx.lifecycle.w_2<app.net.body.B_2> fileLiveData = fundViewModel.fileLiveData;
                                S4.t_2 serviceRef = new S4.t_2<>();
                                serviceRef.p = APIClient.INSTANCE.getApiService();
                                // CustomerRequestPdfJob takes statusFilter and typeFilter before
                                // searchText, and sortOrder before sortField. Keep this argument
                                // order.
                                k5.c_2 dispatcher = d5.O_2.a;
                                // Downloads the request list file in a background coroutine
                                d5.e_2.b(d5.C_2.a(k5.b_2.r), null, null, new CustomerRequestPdfJob(startDate, endDate, statusFilter, typeFilter, searchText, sortOrder, sortField, serviceRef, fileLiveData, null), 3);
                                return;
                            } else {
                                S4.k_2.k("wSViewModel");
                                throw null;
                            }
                        } else {
                            S4.k_2.k("pbPdf");
                            throw null;
                        }
                    } else {
                        S4.k_2.k("imgPDF");
                        throw null;
                    }
                } else {
                    return;
                }
            }
            default: {
                RequestsDashboardFragment fragment = this.fragment;
                m0.b_2 bottomSheetReqState = fragment.bottomSheetReqState;
                if (bottomSheetReqState != null) {
                    bottomSheetReqState.a0(fragment.P().y(), "ReqStateDialog");
                    return;
                } else {
                    S4.k_2.k("bottomSheetReqState");
                    throw null;
                }
            }
        }
    }
}
