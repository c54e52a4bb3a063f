/*
 * Reacts to a settings switch being flipped, and the action field picks the behaviour. With action
 * 0 the fragment must be a SettingsFragment. Turning that switch off clears the saved fingerprint
 * choice and shows llSwitch, and turning it on does nothing here. Any other action needs a
 * DirectDebitFragment. It sends the new state to the server on a background coroutine, and the
 * outcome arrives in the view model's LiveData pair. The title is relabelled at once, without
 * waiting for the reply.
 */
package app.settings;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.api.APIClient;
import app.api.ApiService;

import app.base.BaseFragment;

import app.service.coroutines.ChangeDirectDebitJob;

import app.customerrequest.DirectDebitFragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import ir.alnoro.app.model.CreateActiveDirectDebitModel;

import org.json.JSONObject;

import app.viewmodel.FundViewModel;

public final class ActiveDirectDebitSwitchListener implements CompoundButton.OnCheckedChangeListener{ 
    // 0 handles the fingerprint switch, any other value the direct debit switch
    public final int action; 
    /**
     * Cast to a concrete fragment type in each branch of onCheckedChanged, so a fragment of the
     * wrong type for the given action fails with ClassCastException.
     */
    public final BaseFragment fragment; 

    public ActiveDirectDebitSwitchListener(BaseFragment fragment, int action) { 
        this.action = action; 
        this.fragment = fragment; 
    } 

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) { 
        // Any Throwable is passed to rethrow and thrown unchanged, including the checked
        // JSONException that JSONObject.put declares.
        try { 
            switch (action) { 
                case 0: 
                    if (!isChecked) { 
                        SettingsFragment settingsFragment = (SettingsFragment) this.fragment; 
                        settingsFragment.saveFingerprint(false); 
                        View view = settingsFragment.llSwitch; 
                        if (view == null) { 
                            // throwUninitializedPropertyAccessException always throws, so the
                            // throw null after it never runs; the same pair guards each late-set
                            // field in these listeners.
                            Intrinsics.throwUninitializedPropertyAccessException("llSwitch"); 
                            throw null; 
                        } 
                        view.setVisibility(View.VISIBLE); 
                        return; 
                    } 
                    return; 
                default: 
                    DirectDebitFragment directDebitFragment = (DirectDebitFragment) this.fragment; 
                    FundViewModel fundViewModel = directDebitFragment.wSViewModel; 
                    if (fundViewModel == null) { 
                        Intrinsics.throwUninitializedPropertyAccessException("wSViewModel"); 
                        throw null; 
                    } 
                    // The job receives both LiveData objects: timeLiveData for the parsed reply
                    // and onlinePaymentGenErrorLiveData for the error text.
                    androidx.lifecycle.MutableLiveData<CreateActiveDirectDebitModel> liveData = fundViewModel.timeLiveData; 
                    androidx.lifecycle.MutableLiveData<String> errorLiveData = fundViewModel.onlinePaymentGenErrorLiveData; 
                    Intrinsics.checkNotNullParameter(liveData, "timeLiveData"); 
                    Intrinsics.checkNotNullParameter(errorLiveData, "onlinePaymentGenErrorLiveData"); 
                    // Switching on builds {"mutualFundId":"1","isActive":true}. The string round
                    // trip then turns it into a Gson JsonObject, which is the type the job takes.
                    JSONObject jSONObject = new JSONObject(); 
                    jSONObject.put("mutualFundId", "1"); 
                    jSONObject.put("isActive", isChecked); 
                    JsonObject body = JsonParser.parseString(jSONObject.toString()).getAsJsonObject(); 
                    ApiService apiService = APIClient.getApiService(); 
                    // launch returns at once and the request runs on Dispatchers.IO in a new
                    // scope, so the title below changes before any reply arrives.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, cont) -> ChangeDirectDebitJob.runChangeDirectDebitJob(apiService, body, errorLiveData, liveData, cont)); 
                    // A missing tvTitle only skips the label, whereas a missing view model throws
                    // above.
                    if (isChecked) { 
                        TextView textView = directDebitFragment.tvTitle; 
                        if (textView != null) { 
                            textView.setText("فعال"); 
                            return; 
                        } 
                        return; 
                    } 
                    TextView textView2 = directDebitFragment.tvTitle; 
                    if (textView2 != null) { 
                        textView2.setText("غیر فعال"); 
                        return; 
                    } 
                    return; 
            } 
        } catch (Throwable thrown) { 
            throw rethrow(thrown); 
        } 
    } 

    // Rethrows checked exceptions (such as JSONException) without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T { 
        throw (T) thrown; 
    } 
}
