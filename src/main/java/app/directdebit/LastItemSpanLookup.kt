package app.directdebit

import androidx.recyclerview.widget.GridLayoutManager

internal class LastItemSpanLookup(private val dialog: DirectDebitSheet) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // Span size of the last item is 2 (full width)
        return if (position == dialog.dayItems.size - 1) 2 else 1
    }
}
