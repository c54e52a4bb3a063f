/*
 * Mutable holder for a start date string; reading the lateinit field before assignment throws.
 */
package app.service.coroutines

class StartDateHolder() {
    lateinit var startDate: String
}
