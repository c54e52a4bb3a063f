package app.pickers

/** A picker sheet's choice: the value ([data]) and its label ([name]). */
fun interface SortSelectionListener {
    fun onSelected(data: String?, name: String?)
}
