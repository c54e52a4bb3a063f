/*
 * Stores two server settings in app-wide places, selected by kind. Branch 0 copies the redemption
 * OTP flag from a SiteSettingModel into the app's SharedPreferences under the key
 * isRedemptionOtpRequired. Any other kind caches a dividend model's result in
 * AppGlobals.flatFundDividends. Unlike the other handlers, it holds no activity and works only
 * through static globals.
 */
package app.milenix;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;

import ir.alnoro.app.R;
import ir.alnoro.app.model.FlatFundDividenedModel;
import ir.alnoro.app.model.SiteSettingModel;
import ir.alnoro.app.ui.AppGlobals;
import ir.alnoro.app.ui.views.home.HomeActivity;
import ir.alnoro.app.ui.views.login.RegisterActivity;

public final class SiteSettingHandler implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int kind;

    public SiteSettingHandler(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                SiteSettingModel it = (SiteSettingModel) obj;
                HomeActivity homeActivity = HomeActivity.instance;
                // A null model throws here, outside the try block.
                Intrinsics.checkNotNullParameter(it, "it");
                // A null anywhere along result, otpSetting or the flag, or a missing app context,
                // throws inside the try and is swallowed, so the stored preference keeps its
                // previous value.
                try {
                    SiteSettingModel.Result result = it.getResult();
                    Intrinsics.checkNotNull(result);
                    SiteSettingModel.OtpSetting otpSetting = result.getOtpSetting();
                    Intrinsics.checkNotNull(otpSetting);
                    Boolean isRedemptionOtpRequired = otpSetting.isRedemptionOtpRequired();
                    Intrinsics.checkNotNull(isRedemptionOtpRequired);
                    boolean booleanValue = isRedemptionOtpRequired.booleanValue();
                    Context context = AppGlobals.appContext;
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    // The preferences file name comes from the pref_key string resource, and mode
                    // 0 keeps the file private to the app.
                    SharedPreferences sharedPreferences = context.getSharedPreferences(context.getResources().getString(R.string.pref_key), 0);
                    SharedPreferences.Editor editor = sharedPreferences != null ? sharedPreferences.edit() : null;
                    if (editor != null) {
                        editor.putBoolean("isRedemptionOtpRequired", booleanValue);
                    }
                    if (editor != null) {
                        // apply commits the edit in memory at once and writes it to disk in the
                        // background.
                        editor.apply();
                    }
                } catch (Exception unused) {
                }
                return unit;
            }
            default:
                FlatFundDividenedModel model = (FlatFundDividenedModel) obj;
                int i = RegisterActivity.NONE;
                // The cached value is replaced as is, including null.
                AppGlobals.flatFundDividends = model.result;
                return unit;
        }
    }
}
