/*
 * Builds maps from pairs, or copies existing ones, choosing an empty map, a singleton map or an
 * insertion-ordered LinkedHashMap by entry count.
 */
package app.maps

import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

open class MapsKt : MapBase() {

    companion object {
        @JvmStatic
        fun <K, V> HashMap<K, V>.putAllPairs(pairs: Array<out Pair<K, V>>) {
            for ((key, value) in pairs) {
                put(key, value)
            }
        }

        @JvmStatic
        fun <K, V> mapOfPairs(pairs: ArrayList<Pair<K, V>>): Map<K, V> {
            return when (pairs.size) {
                0 -> emptyMap()
                1 -> MapBase.mapOfPair(pairs[0])
                else -> LinkedHashMap<K, V>(MapBase.mapCapacity(pairs.size)).apply {
                    pairs.forEach {
                        put(it.first, it.second)
                    }
                }
            }
        }

        @JvmStatic
        fun <K, V> copyToLinkedHashMap(map: Map<out K, V>): LinkedHashMap<K, V> =
            LinkedHashMap(map)

        @JvmStatic
        fun <K, V> Map<out K, V>.toSingleOrEmptyMap(): Map<K, V> {
            return when (size) {
                0 -> emptyMap()
                1 -> with(entries.iterator().next()) { java.util.Collections.singletonMap(key, value) }
                else -> copyToLinkedHashMap(this)
            }
        }
    }
}
