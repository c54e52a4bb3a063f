package app.settings;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.api.APIClient;
import app.api.ApiService;

import base.BaseFragment;

import app.service.coroutines.ChangeDirectDebitJob;

import customerrequest.DirectDebitFragment;

import d5.C_2;
import d5.O_2;

import ir.alnoro.app.model.CreateActiveDirectDebitModel;

import org.json.JSONObject;

import app.viewmodel.FundViewModel;

/**
 * Shared by two screens. The fragment is cast to SettingsFragment for action 0 and to
 * DirectDebitFragment otherwise, so a mismatched pair throws ClassCastException on the first
 * switch change.
 */
public final class ActiveDirectDebitSwitchListener implements CompoundButton.OnCheckedChangeListener{ 
    // 0 handles the fingerprint switch, any other value the direct debit switch
    public final int action; 
    public final BaseFragment fragment; 

    public ActiveDirectDebitSwitchListener(BaseFragment fragment, int action) { 
        this.action = action; 
        this.fragment = fragment; 
    } 

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) { 
        try { 
            switch (action) { 
                case 0: 
                    // Switching fingerprint on does nothing here; only switching off saves false
                    // and shows llSwitch.
                    if (!isChecked) { 
                        SettingsFragment settingsFragment = (SettingsFragment) this.fragment; 
                        settingsFragment.saveFingerprint(false); 
                        View view = settingsFragment.llSwitch; 
                        if (view == null) { 
                            S4.k_2.k("llSwitch"); 
                            throw null; 
                        } 
                        view.setVisibility(0); 
                        return; 
                    } 
                    return; 
                default: 
                    DirectDebitFragment directDebitFragment = (DirectDebitFragment) this.fragment; 
                    FundViewModel fundViewModel = directDebitFragment.wSViewModel; 
                    if (fundViewModel == null) { 
                        S4.k_2.k("wSViewModel"); 
                        throw null; 
                    } 
                    androidx.lifecycle.w_2<CreateActiveDirectDebitModel> liveData = fundViewModel.activeDirectDebitLiveData; 
                    androidx.lifecycle.w_2<String> errorLiveData = fundViewModel.activeDirectDebitErrorLiveData; 
                    S4.k_2.f("timeLiveData", liveData); 
                    S4.k_2.f("onlinePaymentGenErrorLiveData", errorLiveData); 
                    JSONObject jSONObject = new JSONObject(); 
                    // The fund id is always the string "1"; only isActive follows the switch.
                    jSONObject.put("mutualFundId", "1"); 
                    jSONObject.put("isActive", isChecked); 
                    com.google.gson.n_2 body = (com.google.gson.n_2) F4.b_2.n(jSONObject.toString()); 
                    ApiService apiService = APIClient.factory.fundService(); 
                    k5.c_2 dispatcher = O_2.a; 
                    d5.e_2.b(C_2.a(k5.b_2.r), null, null, new ChangeDirectDebitJob(apiService, body, errorLiveData, liveData, null), 3); 
                    // The label changes at once, before the request finishes, so it shows the
                    // switch state rather than the server's answer.
                    if (isChecked) { 
                        TextView textView = directDebitFragment.txtStatus; 
                        if (textView != null) { 
                            textView.setText("فعال"); 
                            return; 
                        } 
                        return; 
                    } 
                    TextView textView2 = directDebitFragment.txtStatus; 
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
