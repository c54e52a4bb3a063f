package app.directdebit

import ir.alnoro.app.ui.views.login.SetPasswordActivity

/**
 * Set-password result (kind 11): once the password is set (the token is already stored), the same
 * four loads as after a login run; the historical positions result then opens the Sejam
 * registration.
 */
class SubmitResultCallback(val kind: Int, val target: Any) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        val activity = target as SetPasswordActivity
        val viewModel = activity.wSViewModel
        val start = activity.rangeStartTimestamp
        val end = activity.nowTimestamp
        viewModel.getCustomerRequests(10, start, end, activity.sortOrder, activity.sortField, "", "-1", "-1")
        viewModel.getFlatFundDividend(start, end, activity.sortOrder, 15, activity.sortField, "")
        viewModel.getOnlinePayments(10, start, end, activity.sortOrder, activity.sortField, "", "-1")
        viewModel.getHistoricalPositions(start, activity.currentTimestamp, "all")
    }
}
