package app.pickers

/** A picker sheet's choice of a list entry: its value, its label and its id. */
fun interface StructPickListener {
    fun onPicked(data: String?, name: String?, id: Int?)
}
