package app.viewmodel2

/**
 * [Extras] that start as a copy of the given extras and can be changed afterwards.
 */
class MutableExtras(initialExtras: Extras = Extras.Empty) : Extras() {
    init {
        // Entries are copied once here, so later changes to initialExtras are not picked up.
        map.putAll(initialExtras.map)
    }

}
