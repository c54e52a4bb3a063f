// The shimmer placeholder the direct debit screen holds over its card, account and balance rows:
// the same view as ui.attrs.ShimmerLayout, whose start shows the shimmering skeleton and stop the content.
package shimmer

import android.content.Context
import android.util.AttributeSet
import ui.attrs.ShimmerLayout

class ShimmerLoadingLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ShimmerLayout(context, attrs, defStyleAttr)
