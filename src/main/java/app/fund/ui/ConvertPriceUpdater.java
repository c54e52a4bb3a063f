package app.fund.ui;

import android.widget.TextView;

/**
 * Callback that receives a title and value pair and shows them in the convert dialog.
 */
public final class ConvertPriceUpdater implements R4.q_2 {

    public final FundConvertDialog owner;

    public ConvertPriceUpdater(FundConvertDialog owner) {
        this.owner = owner;
    }

    @Override
    public final Object g(Object autoSelect, Object title, Object value) {
        // The arguments must be a Boolean and two Strings, in that order. A null autoSelect throws
        // when it is unboxed, and any other type fails the cast.
        boolean isAutoSelect = (Boolean) autoSelect;
        String titleText = (String) title;
        String valueText = (String) value;
        S4.k_2.f("title", titleText);
        S4.k_2.f("value", valueText);
        FundConvertDialog owner = this.owner;
        // autoSelect is stored before the text views are checked, so it is already updated even if
        // txtProp or txtConvertPrice turns out to be null.
        owner.autoSelect = isAutoSelect;
        TextView txtProp = owner.txtProp;
        if (txtProp == null) {
            S4.k_2.k("txtProp");
            throw null;
        }
        txtProp.setText(titleText);
        TextView txtConvertPrice = owner.txtConvertPrice;
        if (txtConvertPrice == null) {
            S4.k_2.k("txtConvertPrice");
            throw null;
        }
        txtConvertPrice.setText(valueText);
        return D4.l_2.a;
    }
}
