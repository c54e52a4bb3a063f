/*
 * Holds five typed values; out variance lets a holder of subtypes pass as one of supertypes.
 */
package ir.alnoro.app.model

data class Quadruple<out A, out B, out C, out D, out E>(
    val first: A,
    val second: B,
    val third: C,
    val fourth: D,
    val fifth: E
)
