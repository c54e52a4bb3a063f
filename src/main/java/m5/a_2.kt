/*
 * Declares a suspending c and a b that accepts any value, null included.
 */
package m5

public interface a_2 {
    public suspend fun c()

    public fun b(value: Any?)
}
