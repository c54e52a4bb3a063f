/*
 * One callback object shared by several screens: target is cast to whatever each callback expects,
 * and kind only chooses between two behaviours in onPicked. onSelected shows a chosen sheba on a
 * direct-debit sheet, and onPicked shows a chosen fund either on a fund-detail screen with its
 * cover image or on a dashboard that is then reloaded. then() turns a registration result bundle
 * into a token, and onComplete sends a successful token with the device's Android ID to the
 * server. A target of the wrong type for the callback invoked fails with a ClassCastException.
 */
package app.adapters;

import android.view.View;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import kotlin.jvm.internal.Intrinsics;

import coil.Coil;
import coil.ImageLoader;
import coil.request.CachePolicy;
import coil.request.ImageRequest;

import android.os.BaseBundle;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.APIClient;
import app.api.ApiConfig;
import app.api.ApiService;
import app.dashboard.RequestsDashboardFragment;
import app.directdebit.DirectDebitSheet4;
import app.service.coroutines.RegisterDeviceCoroutine;
import app.settings.FundDetailFragment;
import app.viewmodel.FundViewModel;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import app.pickers.SortSelectionListener;
import app.pickers.StructPickListener;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnCompleteListener;

import ir.alnoro.app.model.AllFundDetailModel;
import ir.alnoro.app.model.GetFundAttachmentModel;
import ir.alnoro.app.ui.views.home.HomeActivity;

import java.io.IOException;
import java.util.List;

import org.json.JSONObject;

public final class FundListContainer implements Continuation, SortSelectionListener, OnCompleteListener<String>, StructPickListener {
    /**
     * Only read by onPicked: 6 selects the fund-detail branch, and any other value selects the
     * dashboard branch.
     */
    public final int kind;
    public final Object target;

    public FundListContainer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSelected(String label, String sheba) {
        DirectDebitSheet4 debitSheet = (DirectDebitSheet4) this.target;
        TextView textView = debitSheet.shebaText;
        if (textView != null) {
            textView.setText(sheba);
        }
        // The text view is optional, but the value is stored and onShebaChosen is called even when
        // the view is missing.
        debitSheet.selectedSheba = sheba;
        debitSheet.onShebaChosen(sheba);
    }

    @Override
    public final void onPicked(String fundCode, String fundName, Integer fundId) {
        switch (kind) {
            case 6: {
                FundDetailFragment fragment = (FundDetailFragment) this.target;
                TextView txtFund = fragment.txtFund;
                if (txtFund == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("txtFund");
                    throw null;
                }
                txtFund.setText(fundName);
                fragment.selectedFundId = fundId;
                ImageView fundImage = fragment.fundImage;
                Intrinsics.checkNotNull(fundImage);
                List<AllFundDetailModel.Result> result = fragment.fundDetail.result;
                Intrinsics.checkNotNullExpressionValue(result, "result");
                // A null fundId throws here, after the name and selectedFundId have already been
                // set but before the image lookup.
                Intrinsics.checkNotNull(fundId);
                int id = fundId;
                int size = result.size();
                // The scan does not stop at the first match, so every result whose mutualFundId
                // equals the id enqueues its own image request.
                for (int i = 0; i < size; i++) {
                    Integer mutualFundId = result.get(i).mutualFundId;
                    if (mutualFundId != null && mutualFundId.intValue() == id) {
                        Iterable photos = result.get(i).photos;
                        // First attachment of category 1 is used as the fund image.
                        GetFundAttachmentModel.Result cover = null;
                        if (photos != null) {
                            for (Object photo : photos) {
                                Integer categoryId = ((GetFundAttachmentModel.Result) photo).categoryId;
                                if (categoryId != null && categoryId.intValue() == 1) {
                                    cover = (GetFundAttachmentModel.Result) photo;
                                    break;
                                }
                            }
                        }
                        // With no category-1 photo, or one without a download link, the image view
                        // keeps whatever it showed before.
                        if ((cover != null ? cover.downloadLink : null) != null) {
                            String downloadLink = cover.downloadLink;
                            Intrinsics.checkNotNullExpressionValue(downloadLink, "downloadLink");
                            // The relative download link is appended to the fixed API base to form
                            // the absolute image address.
                            String imageUrl = "https://api.example/api/".concat(downloadLink);
                            ImageLoader imageLoader = Coil.imageLoader(fundImage.getContext());
                            ImageRequest.Builder builder = new ImageRequest.Builder(fundImage.getContext());
                            builder.data(ApiConfig.url(imageUrl));
                            builder.target(fundImage);
                            // Hardware bitmaps are turned off for this request, and both memory
                            // and disk caching stay enabled, so repeat picks of the same fund can
                            // reuse the image.
                            builder.allowHardware(false);
                            builder.crossfade(true);
                            builder.memoryCachePolicy(CachePolicy.ENABLED).diskCachePolicy(CachePolicy.ENABLED);
                            // enqueue is asynchronous, so the image appears after onPicked has
                            // returned.
                            imageLoader.enqueue(builder.build());
                        }
                    }
                }
                return;
            }
            default: {
                RequestsDashboardFragment fragment = (RequestsDashboardFragment) this.target;
                ImageView fundIcon = fragment.fundIcon;
                if (fundIcon != null) {
                    fundIcon.setVisibility(View.VISIBLE);
                }
                TextView txtFund = fragment.txtFund;
                if (txtFund == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("txtFund");
                    throw null;
                }
                txtFund.setText(fundName);
                // The chosen code is stored before reload() is called.
                fragment.selectedFundCode = fundCode;
                fragment.reload();
                return;
            }
        }
    }

    @Override
    public final Object then(Task task) throws IOException {
        this.target.getClass();
        // A task that failed with an IOException rethrows it here; a null bundle is reported as
        // SERVICE_NOT_AVAILABLE.
        BaseBundle bundle = (Bundle) ((Task<?>) task).getResult(IOException.class);
        if (bundle == null) {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        // Keys are tried in order, registration_id first and then unregistered; for example, a
        // bundle holding only unregistered=x returns x.
        String token = bundle.getString("registration_id");
        if (token == null) {
            token = bundle.getString("unregistered");
            if (token == null) {
                String error = bundle.getString("error");
                // With neither key present, an error of RST maps to INSTANCE_ID_RESET, any other
                // non-null error becomes the exception message, and a missing error falls back to
                // SERVICE_NOT_AVAILABLE.
                if ("RST".equals(error)) {
                    throw new IOException("INSTANCE_ID_RESET");
                }
                if (error != null) {
                    throw new IOException(error);
                }
                bundle.toString();
                new Throwable();
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
        }
        return token;
    }

    @Override
    public final void onComplete(Task<String> task) {
        // Everything runs inside one try, so checked exceptions such as JSONException from put are
        // rethrown unchanged through sneakyThrow.
        try {
            HomeActivity instance = HomeActivity.instance;
            Intrinsics.checkNotNullParameter(task, "task");
            String.valueOf(task.isSuccessful());
            // A failed task is ignored, and nothing is logged or rethrown.
            if (task.isSuccessful()) {
                String token = task.getResult();
                HomeActivity homeActivity = (HomeActivity) this.target;
                // The token is stored in pendingPath and read back below as the value sent to the
                // server.
                homeActivity.pendingPath = token;
                FundViewModel fundViewModel = homeActivity.wSViewModel;
                if (fundViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("wSViewModel");
                    throw null;
                }
                // A null Android ID fails the check below and aborts registration before any
                // request is launched.
                String androidId = Settings.Secure.getString(homeActivity.getContentResolver(), "android_id");
                Intrinsics.checkNotNullExpressionValue(androidId, "getString(...)");
                String fcmToken = homeActivity.pendingPath;
                Intrinsics.checkNotNullParameter(fcmToken, "fcmToken");
                fundViewModel.fundAttachmentHelper.getClass();
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("deviceType", 4);
                jSONObject.put("deviceToken", fcmToken);
                // The body is built with org.json and then re-parsed into a Gson JsonObject
                // holding deviceType 4 and deviceToken set to the token.
                JsonObject body = JsonParser.parseString(jSONObject.toString()).getAsJsonObject();
                ApiService apiService = APIClient.getApiService();
                // The request runs on the IO dispatcher in a new scope that is not tied to the
                // activity, so onComplete returns before registration finishes.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, cont) -> new RegisterDeviceCoroutine(apiService, androidId, body).invoke(cont));
            }
        } catch (Throwable th) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any throwable passes through unwrapped.
        throw (T) thrown;
    }
}
