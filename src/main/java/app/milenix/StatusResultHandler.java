package app.milenix;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import ir.alnoro.app.R;
import ir.alnoro.app.model.GetBrokerFinalizedInfoModel;
import ir.alnoro.app.ui.AppGlobals;
import ir.alnoro.app.ui.views.login.WarmUpActivity;

import app.support.LoginStorage;
import app.util.SharedPrefsCleaner;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class StatusResultHandler implements kotlin.jvm.functions.Function1<Object, Object> {

    public final int mode;

    public final DashboardFragment fragment;

    public StatusResultHandler(DashboardFragment fragment, int mode) {

        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object it) {

        switch (mode) {


            case 0:
                {
                    okhttp3.ResponseBody response = (okhttp3.ResponseBody) it;
                    DashboardFragment fragment = this.fragment;

                    // The loading layout must be set before this callback; a null field throws
                    // before the logout steps run.
                    View loadingLayout = fragment.llLoading;
                    if (loadingLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("llLoading");
                        throw null;
                    }
                    loadingLayout.setVisibility(View.GONE);

                    // Log out: clear the stored login data and restart from WarmUpActivity
                    Context context = AppGlobals.appContext;
                    // The preferences are cleared through the application context from AppGlobals.
                    // A null context throws here before anything is removed.
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    SharedPrefsCleaner.clearPreference(context, "Login");
                    Context context2 = AppGlobals.appContext;
                    Intrinsics.checkNotNullExpressionValue(context2, "context");
                    SharedPrefsCleaner.clearPreference(context2, "LoginList");

                    LoginStorage loginStorage = LoginStorage.getInstance();

                    // The empty token is saved after both preference files are cleared, so all
                    // stored login data is gone before the new activity starts.
                    loginStorage.saveToken("");
                    Intent intent = new Intent(fragment.getContext(), WarmUpActivity.class);
                    intent.setFlags(268468224);


                    // requireContext throws IllegalStateException if the fragment is no longer
                    // attached, while the getContext call above would only yield null.
                    Context context3 = fragment.requireContext();

                    context3.startActivity(intent);

                    return Unit.INSTANCE;
                }


            default:
                {
                    GetBrokerFinalizedInfoModel brokerInfo = (GetBrokerFinalizedInfoModel) it;

                    GetBrokerFinalizedInfoModel.Result result = null;

                    if (brokerInfo != null) {
                        result = brokerInfo.result;
                    }
                    // A null model or null result leaves the status view unchanged.
                    if (result != null) {
                        DashboardFragment fragment = this.fragment;
                        // When the broker is not finalized, the orange style is used whatever
                        // finalizeStatus holds.
                        if (brokerInfo.result.brokerFinalize) {
                            Integer finalizeStatus = brokerInfo.result.finalizeStatus;

                            // For a finalized broker, status 2 gives the green style, status 1
                            // gives the black style, and null or any other number, such as 3,
                            // leaves the view unchanged.
                            if (finalizeStatus == null || finalizeStatus != 2) {
                                Integer finalizeStatus2 = brokerInfo.result.finalizeStatus;
                                if (finalizeStatus2 != null && finalizeStatus2 == 1) {
                                    TextView statusView = fragment.txtStatus;
                                    // txtStatus is re-read and null-checked before each of its
                                    // three updates; each check throws
                                    // UninitializedPropertyAccessException when it is unset.
                                    if (statusView == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("txtStatus");
                                        throw null;
                                    }
                                    statusView.setBackgroundResource(R.drawable.gradiante_black_status);
                                    TextView statusView2 = fragment.txtStatus;
                                    if (statusView2 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("txtStatus");
                                        throw null;
                                    }
                                    // This branch sets the same text as the not-finalized branch;
                                    // only the drawable and colour differ.
                                    statusView2.setText("درحال بررسی");
                                    TextView statusView3 = fragment.txtStatus;
                                    if (statusView3 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("txtStatus");
                                        throw null;
                                    }
                                    // The colour is resolved from the fragment's resources, so the
                                    // fragment must still have them when the callback runs.
                                    statusView3.setTextColor(fragment.getResources().getColor(R.color.grayish));
                                }
                            } else {
                                TextView statusView = fragment.txtStatus;
                                if (statusView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("txtStatus");
                                    throw null;
                                }
                                statusView.setBackgroundResource(R.drawable.gradiante_green_status);
                                TextView statusView2 = fragment.txtStatus;
                                if (statusView2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("txtStatus");
                                    throw null;
                                }
                                // Only this branch uses this text, with the green drawable and
                                // white_app colour.
                                statusView2.setText("تایید شده");
                                TextView statusView3 = fragment.txtStatus;
                                if (statusView3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("txtStatus");
                                    throw null;
                                }
                                statusView3.setTextColor(fragment.getResources().getColor(R.color.white_app));
                            }

                        } else {
                            TextView statusView = fragment.txtStatus;
                            if (statusView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("txtStatus");
                                throw null;
                            }
                            statusView.setBackgroundResource(R.drawable.gradiate_orager_status);
                            TextView statusView2 = fragment.txtStatus;
                            if (statusView2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("txtStatus");
                                throw null;
                            }
                            // The orange drawable and colour set this case apart from finalize
                            // status 1, which shows the same text.
                            statusView2.setText("درحال بررسی");
                            TextView statusView3 = fragment.txtStatus;
                            if (statusView3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("txtStatus");
                                throw null;
                            }
                            statusView3.setTextColor(fragment.getResources().getColor(R.color.orange));
                        }
                    }


                    return Unit.INSTANCE;
                }
        }
    }
}
