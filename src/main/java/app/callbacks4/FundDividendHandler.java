package app.callbacks4;

import ir.alnoro.app.model.FlatFundDividenedModel;
import ir.alnoro.app.ui.AppGlobals;
import ir.alnoro.app.ui.views.login.LoginActivity;

/**
 * mode 0 takes an added callback and does nothing else; any other mode stores the dividend result.
 */
public final class FundDividendHandler implements R4.l_2 {
    public final int mode;

    public FundDividendHandler(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object j(Object value) {
        switch (this.mode) {
            case 0:
                b.m_2 callback = (b.m_2) value;
                S4.k_2.f("$this$addCallback", callback);
                return D4.l_2.a;
            default:
                FlatFundDividenedModel flatFundDividenedModel = (FlatFundDividenedModel) value;
                int flag = LoginActivity.DEFAULT_FLAG;
                // Replaces any list stored earlier; a null result is stored as null.
                AppGlobals.flatFundDividends = flatFundDividenedModel.result;
                return D4.l_2.a;
        }
    }
}
