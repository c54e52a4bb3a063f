/*
 * Cycles a dotted loading text every 200 ms until isSetupDone turns true, and stops on its own
 * after 93 steps.
 */
@file:JvmName("LoadTextsCoroutine")

package app.customerrequest

import kotlinx.coroutines.delay

suspend fun DirectDebitFragment.loadTexts() {
    for (i in 300..9500 step 100) {
        if (isSetupDone) break
        // With the checks in this order, i=300 shows one dot, 400 shows two, 500 shows three, and
        // 600 shows one again.
        if (i % 300 == 0) {
            setLoadingText(".")
        } else if (i % 200 == 0) {
            setLoadingText(". .")
        } else if (i % 100 == 0) {
            setLoadingText(". . .")
        }
        delay(200)
    }
}
