/*
 * Handles clicks on the requests dashboard's PDF control. For action 0 it checks canExport, swaps
 * the PDF icon for a progress view, and copies the fragment's current filter and sort fields. It
 * then launches CustomerRequestPdfJob on the IO dispatcher with the API service and the view
 * model's fileLiveData. Other action values open the request-state sheet. This listener does not
 * restore the icon itself.
 */
package app.dashboard;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import android.view.View;
import android.widget.ImageView;

import app.api.APIClient;
import app.api.ApiService;
import app.service.coroutines.CustomerRequestPdfJob;
import app.viewmodel.FundViewModel;

/**
 * Action 0 starts a background download of the request list for the current filters; any other
 * value shows the request-state sheet under "ReqStateDialog".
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
                // When canExport returns false the click does nothing at all, and the icon stays
                // visible.
                if (fragment.canExport()) {
                    ImageView imageView = fragment.imgPDF;
                    // A missing imgPDF, pbPdf or wSViewModel throws the uninitialized-property
                    // exception, after whatever visibility change came before that check.
                    if (imageView != null) {
                        imageView.setVisibility(View.GONE);
                        View view2 = fragment.pbPdf;
                        if (view2 != null) {
                            view2.setVisibility(View.VISIBLE);
                            FundViewModel fundViewModel = fragment.wSViewModel;
                            if (fundViewModel != null) {
                                // The filter values are read into locals at click time, so the job
                                // works with these strings even if the fragment's fields change
                                // while it runs.
                                String startDate = fragment.startDate;
                                String endDate = fragment.endDate;
                                String sortOrder = fragment.sortOrder;
                                String sortField = fragment.sortField;
                                String searchText = fragment.searchText;
                                String statusFilter = fragment.statusFilter;
                                String typeFilter = fragment.typeFilter;
                                // The job receives the view model's LiveData along with the
                                // service holder.
                                androidx.lifecycle.MutableLiveData<okhttp3.ResponseBody> fileLiveData = fundViewModel.fileLiveData;
                                // The coroutine scope below is created fresh for this one launch
                                // on Dispatchers.IO and is not bound to the fragment's lifecycle;
                                // nothing here cancels it.
                                Ref.ObjectRef<ApiService> serviceRef = new Ref.ObjectRef<>();
                                serviceRef.element = APIClient.getApiService();
                                // CustomerRequestPdfJob takes statusFilter and typeFilter before
                                // searchText, and sortOrder before sortField. Keep this argument
                                // order.
                                // Downloads the request list file in a background coroutine
                                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                        (scope, cont) -> new CustomerRequestPdfJob(startDate, endDate, statusFilter, typeFilter, searchText, sortOrder, sortField, serviceRef, fileLiveData).execute(cont));
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("wSViewModel");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("pbPdf");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("imgPDF");
                        throw null;
                    }
                } else {
                    return;
                }
            }
            default: {
                RequestsDashboardFragment fragment = this.fragment;
                androidx.fragment.app.DialogFragment bottomSheetReqState = fragment.statusSheet;
                if (bottomSheetReqState != null) {
                    // This is the same sheet and tag as the CSV listener's non-zero action.
                    bottomSheetReqState.show(fragment.requireActivity().getSupportFragmentManager(), "ReqStateDialog");
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomSheetReqState");
                    throw null;
                }
            }
        }
    }
}
