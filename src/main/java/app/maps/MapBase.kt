package app.maps

open class MapBase protected constructor() {

    companion object {
        @JvmStatic
        fun <K, V> mapOfPair(pair: Pair<K, V>): Map<K, V> =
            java.util.Collections.singletonMap(pair.first, pair.second)


        // Initial hash map capacity that holds expectedSize entries at a load factor of 0.75.
        @JvmStatic
        fun mapCapacity(expectedSize: Int): Int {
            if (expectedSize < 0) return expectedSize
            return when {
                expectedSize < 3 -> expectedSize + 1
                // Example: 12 entries give 12 / 0.75 + 1 = 17, and 17 × 0.75 = 12.75 holds all 12
                // without a resize.
                expectedSize < 1073741824 -> (expectedSize / 0.75f + 1.0f).toInt()
                else -> Int.MAX_VALUE // any large value
            }
        }
    }
}
