package app.fund.ui;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.TextView;

/**
 * Callback that receives a title and value pair and shows them in the convert dialog.
 */
public final class ConvertPriceUpdater implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {

    public final FundConvertDialog owner;

    public ConvertPriceUpdater(FundConvertDialog owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object autoSelect, Object title, Object value) {
        // The arguments must be a Boolean and two Strings, in that order. A null autoSelect throws
        // when it is unboxed, and any other type fails the cast.
        boolean isAutoSelect = (Boolean) autoSelect;
        String titleText = (String) title;
        String valueText = (String) value;
        Intrinsics.checkNotNullParameter(titleText, "title");
        Intrinsics.checkNotNullParameter(valueText, "value");
        FundConvertDialog owner = this.owner;
        // isAutoSelect is stored before the text views are checked, so it is already updated even if
        // txtProp or txtConvertPrice turns out to be null.
        owner.isAutoSelect = isAutoSelect;
        // The property label is the dialog's view 2131362555 (the one whose click opens the
        // property sheet); the dialog keeps no field for it.
        View ownerView = owner.getView();
        TextView txtProp = ownerView != null ? (TextView) ownerView.findViewById(2131362555) : null;
        if (txtProp == null) {
            Intrinsics.throwUninitializedPropertyAccessException("txtProp");
            throw null;
        }
        txtProp.setText(titleText);
        TextView txtConvertPrice = owner.txtConvertPrice;
        if (txtConvertPrice == null) {
            Intrinsics.throwUninitializedPropertyAccessException("txtConvertPrice");
            throw null;
        }
        txtConvertPrice.setText(valueText);
        return Unit.INSTANCE;
    }
}
