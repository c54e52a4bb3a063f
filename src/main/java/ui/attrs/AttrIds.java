package ui.attrs;

import ir.alnoro.app.R;

/**
 * The array order fixes each attribute's index, so entries must stay in this order.
 */
public final class AttrIds {
    // Styleable attribute resource ids: the skeleton layout's attributes, sorted by name
    public static final int[] attrIds = {R.attr.maskColor, R.attr.maskCornerRadius, R.attr.shimmerAngle,
            R.attr.shimmerColor, R.attr.shimmerDirection, R.attr.shimmerDurationInMillis, R.attr.showShimmer};

}
