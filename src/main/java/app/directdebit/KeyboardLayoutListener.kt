package app.directdebit

import android.view.View
import android.view.ViewTreeObserver
import kotlin.jvm.internal.Ref

/**
 * Resizes a bottom sheet when the window's content view changes height, e.g. when the soft
 * keyboard opens or closes: 50% of the new height while the keyboard is shown (the content got
 * shorter), 85% otherwise. A first call with no recorded height only records it. kind names the
 * caller (1 DirectDebitSheet2, 0 the other sheets); all are resized alike.
 */
class KeyboardLayoutListener(
    val rootView: View,
    var layoutHeight: Int,
    val keyboardShown: Ref.BooleanRef,
    val bottomSheet: View?,
    val kind: Int = 0
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val heightDiff = rootView.height - layoutHeight
        if (layoutHeight == 0) {
            layoutHeight = rootView.height
        } else if (layoutHeight != rootView.height) {
            layoutHeight = rootView.height
            keyboardShown.element = heightDiff <= 0
            if (bottomSheet != null) {
                val layoutParams = bottomSheet.layoutParams
                layoutParams.height = if (keyboardShown.element) {
                    (layoutHeight * 0.50).toInt()
                } else {
                    (layoutHeight * 0.85).toInt()
                }
                bottomSheet.layoutParams = layoutParams
            }
        }
    }
}
