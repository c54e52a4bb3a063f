/*
 * Holds one transaction record, keeping every value as text except the integer type.
 */
package ir.alnoro.app.model

data class TransactionResponse(
    val code: String,
    val name: String,
    val price: String,
    val type: Int,
    val fifth: String,
    val date: String
)
