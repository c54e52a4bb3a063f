/*
 * Routes the outcome of an asynchronous request to one of several screens, choosing the screen and
 * the handling by an integer kind fixed at construction. The handler can be called as a plain
 * function or registered as a LiveData observer, and both routes end in invoke, which casts target
 * and arg to the types that kind expects. Kinds 0 to 10 each serve one screen, and every other
 * value falls through to the captcha branch. Several branches hide a progress view first, then
 * either show an error or, when the result carries the marker 100023, push a PaymentFragment onto
 * the back stack with the message. invoke returns Unit in every branch, so callers gain nothing
 * from the return value.
 */
package app.directdebit

import android.util.Base64
import android.util.Pair
import android.view.View
import android.graphics.BitmapFactory
import androidx.lifecycle.Observer
import app.callbacks4.PaymentFragment
import app.milenix.ResultComparator
import app.customerrequest.DirectDebitFragment
import app.customerrequest.FundDetailFragment
import app.customerrequest.GiftCardFragment
import app.fund.ui.FundConvertDialog
import app.fund.ui.FundDetailSheet
import app.fund.ui.FundPurchaseFragment
import app.settings.SettingsFragment
import app.ui.helpers.MiscHelpers
import ir.alnoro.app.R
import ir.alnoro.app.model.BestLimitModel
import ir.alnoro.app.model.CaptchaModel
import ir.alnoro.app.model.CustomerEvidencesModel
import ir.alnoro.app.model.SaveGiftCardModel
import ir.alnoro.app.model.ScheduleDirectDebitModel
import ir.alnoro.app.model.TransactionResponse
import ir.alnoro.app.ui.views.home.HomeActivity
import ir.alnoro.app.ui.views.login.ForgetPasswordActivity
import ir.alnoro.app.ui.views.login.RegisterActivity

/**
 * kind and target must agree: target has to be the screen type that kind's branch casts to, or
 * that cast throws ClassCastException. Both are fixed vals, so one instance serves one screen for
 * one kind of result.
 */
class UiResultHandler(
    val kind: Int,
    val target: Any?
) : (Any?) -> Any?, Observer<Any?> {
    /** As a LiveData observer it handles each value as invoke does. */
    override fun onChanged(value: Any?) {
        invoke(value)
    }

    /**
     * Needed for the unchecked cast to List of BestLimitModel in kind 4.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> { // DirectDebitSheet3
                val fragment = target as DirectDebitSheet3
                // arg must be a non-null String here: the !! below throws NullPointerException on
                // null before any view changes.
                val res = arg as String?
                val errorMap = HashMap<String, String>()
                errorMap.put("message", res!!)
                errorMap.put("type", "error")
                fragment.addMessage(errorMap)
                // Hiding the loading bar and showing the back text lets the user leave the sheet
                // after the failure.
                fragment.loadingBar?.visibility = View.GONE
                val llBack2 = fragment.backText
                llBack2?.visibility = View.VISIBLE
            }
            1 -> { // DirectDebitSheet4
                val fragment = target as DirectDebitSheet4
                // arg is ignored, so any value, including null, queues the same fixed text as a
                // "message", not an "error".
                fragment.enqueueMessage(hashMapOf("message" to "کد برای شما ارسال شد", "type" to "message"))
            }
            2 -> { // FundConvertDialog
                val fragment = target as FundConvertDialog
                val result = arg as String?
                if (result != null) {
                    fragment.progressBar?.visibility = View.GONE
                    fragment.txtLimitNote?.visibility = View.VISIBLE
                    // The amount field is made clickable and focusable again so the user can edit
                    // it after the request ends.
                    fragment.etAmount?.isClickable = true
                    fragment.etAmount?.isFocusable = true
                    // The marker may appear anywhere in the text and is stripped before display,
                    // so "100023 text" shows as " text".
                    if (result.contains("100023")) {
                        val messageViewType = HashMap<String, String>()
                        val errorMessage = result.replace("100023", "")
                        messageViewType["message"] = errorMessage
                        messageViewType["type"] = "error"
                        // The dialog is dismissed before the payment screen is added over the
                        // activity's container.
                        fragment.dismissSheet()
                        val fragmentManager = fragment.requireActivity().supportFragmentManager
                        val fragmentTransaction = fragmentManager.beginTransaction()
                        // add keeps the current screen underneath, and the back stack entry under
                        // the same tag lets Back remove the payment screen again.
                        fragmentTransaction.add(
                            R.id.fragment_container_view,
                            PaymentFragment(fragment.selectedFund?.seoRegisterNumber, messageViewType),
                            "SEJAM_UPDATE_FRAGMENT"
                        )
                        fragmentTransaction.addToBackStack("SEJAM_UPDATE_FRAGMENT")
                        fragmentTransaction.commit()
                        (fragment.activity as HomeActivity).setNavVisible(false)
                        (fragment.activity as HomeActivity).setPageName("بروزرسانی از سجام", true)
                    } else {
                        val messageViewType = HashMap<String, String>()
                        messageViewType["message"] = result
                        messageViewType["type"] = "error"
                        // The error goes both to the shared view model's messages and to the
                        // dialog's own message area; setValue must run on the main thread.
                        fragment.homeViewModel!!.messages.setValue(messageViewType)
                        fragment.addMessage(messageViewType)
                    }
                }
            }
            3 -> { // FundPurchaseFragment
                val fragment = target as FundPurchaseFragment
                val result = arg as String?
                fragment.progressBar?.visibility = View.GONE
                fragment.tvContinue?.visibility = View.VISIBLE

                // The views are reset before this check, so a null result throws only after the
                // progress bar is hidden.
                if (result!!.contains("100023")) {
                    val messageViewType = HashMap<String, String>()
                    val errorMessage = result.replace("100023", "")
                    messageViewType["message"] = errorMessage
                    messageViewType["type"] = "error"

                    fragment.dismissSheet()
                    val fragmentManager = fragment.requireActivity().supportFragmentManager
                    val fragmentTransaction = fragmentManager.beginTransaction()
                    fragmentTransaction.add(
                        R.id.fragment_container_view,
                        PaymentFragment(fragment.selectedFund?.seoRegisterNumber, messageViewType),
                        "SEJAM_UPDATE_FRAGMENT"
                    )
                    fragmentTransaction.addToBackStack("SEJAM_UPDATE_FRAGMENT")
                    fragmentTransaction.commit()
                    (fragment.activity as HomeActivity).setNavVisible(false)
                    (fragment.activity as HomeActivity).setPageName("بروزرسانی از سجام", true)
                } else {
                    val messageViewType = HashMap<String, String>()
                    messageViewType["message"] = result
                    messageViewType["type"] = "error"
                    // Errors without the marker stay on this screen as a snack message, with no
                    // navigation.
                    fragment.addSnackMessage(messageViewType)
                }
            }
            4 -> { // FundDetailSheet
                val fundDetailSheet = target as FundDetailSheet
                val result = arg as List<BestLimitModel>?
                if (result != null) {
                    var match: BestLimitModel? = null
                    // Linear scan that keeps the first item whose fund id equals the selected
                    // fund's; when both ids are null, they compare equal and match too.
                    for (item in result) {
                        if (item.result?.mutualFundId == fundDetailSheet.selectedFund?.mutualFundId) {
                            match = item
                            break
                        }
                    }
                    if (match != null) {
                        // sellPrice feeds the redemption figure and buyPrice the subscription
                        // figure; only the redemption value is also kept in lastRedemptionNav.
                        val redemptionNavValue = match.result.sellPrice.toDouble()
                        val subscriptionNavValue = match.result.buyPrice.toDouble()
                        fundDetailSheet.subscriptionNavText?.text = fundDetailSheet.amountFormatter.format(subscriptionNavValue)
                        fundDetailSheet.redemptionNavText?.text = fundDetailSheet.amountFormatter.format(redemptionNavValue)
                        fundDetailSheet.lastRedemptionNav = redemptionNavValue
                    }
                }
            }
            5 -> { // the fund list of app.milenix.GiftCardFragment
                val fragment = target as app.milenix.GiftCardFragment
                // arg must be a non-null Int, or the cast throws; the direction is posted paired
                // with the constant 1.
                val direction = arg as Int
                fragment.homeViewModel!!.sortSelection.setValue(Pair(direction, 1))
            }
            6 -> { // SettingsFragment
                val fragment = target as SettingsFragment
                // The switch is forced on and the setting saved as true before the footer
                // visibility is chosen.
                fragment.swSwitch.isChecked = true
                fragment.saveFingerprint(true)
                if (fragment.swSwitch.isChecked) {
                    fragment.llSwitch.visibility = View.GONE
                } else {
                    fragment.llSwitch.visibility = View.VISIBLE
                }
            }
            7 -> { // DirectDebitFragment
                val fragment = target as DirectDebitFragment
                val scheduleDirectDebitModel = arg as ScheduleDirectDebitModel?
                fragment.scheduleModel = scheduleDirectDebitModel
                val result = scheduleDirectDebitModel?.result
                if (result != null) {
                    if (result.size > 0) {
                        fragment.llFooter?.visibility = View.VISIBLE
                        // The amount is read from the first entry before sorting, so it can come
                        // from a different entry than the active state read later.
                        fragment.tvMaskedSheba?.text = fragment.guard.format(result[0].amount)
                        if (result.size > 1) {
                            // sortWith reorders the result list in place, so the fragment's stored
                            // model sees the new order too.
                            result.sortWith(ResultComparator(1))
                        }
                        // Days are joined in sorted order with the separator, and day 31 is shown
                        // as a fixed phrase instead of its number; a fixed suffix is added
                        // afterwards.
                        var daysJalalyList = ""
                        for (i in result.indices) {
                            if (i > 0) {
                                daysJalalyList = MiscHelpers.joinStrings(daysJalalyList, " و ")
                            }
                            daysJalalyList = if (result[i].dayOfMonthJalali == 31) {
                                MiscHelpers.joinStrings(daysJalalyList, "روز آخر")
                            } else {
                                daysJalalyList + result[i].dayOfMonthJalali
                            }
                        }
                        fragment.tvMaskedStatus?.text = "$daysJalalyList هر ماه"
                        // The switch and title reflect the first entry after sorting.
                        fragment.swMaskSwitch?.isChecked = result[0].isActive
                        if (result[0].isActive) {
                            fragment.tvTitle?.text = "فعال"
                        } else {
                            fragment.tvTitle?.text = "غیر فعال"
                        }
                    } else {
                        // An empty schedule and a missing one (below) both show the inactive state
                        // with the footer hidden.
                        fragment.swMaskSwitch?.isChecked = false
                        fragment.tvTitle?.text = "غیر فعال"
                        fragment.llFooter?.visibility = View.GONE
                    }
                } else {
                    fragment.llFooter?.visibility = View.GONE
                    fragment.swMaskSwitch?.isChecked = false
                    fragment.tvTitle?.text = "غیر فعال"
                }
            }
            8 -> { // FundDetailFragment
                val fragment = target as FundDetailFragment
                val mileNixModel = arg as CustomerEvidencesModel?
                try {
                    // A null model throws here and the catch swallows it; when no fund matches,
                    // null amounts are passed to the formatter.
                    val selectedFundPair = mileNixModel!!.result.firstOrNull { it.mutualFundId == fragment.passedPair.first }
                    fragment.txtWaitingSubscription.text = fragment.amountFormatter.format(selectedFundPair?.watingSubscriptionAmount)
                    fragment.txtWaitingRedemption.text = fragment.amountFormatter.format(selectedFundPair?.watingRedemptiomVolume)
                } catch (e: Exception) {
                    // any failure leaves the waiting amounts unchanged
                }
            }
            9 -> { // GiftCardFragment
                val fragment = target as GiftCardFragment
                // The loader is swapped back for the send control before the outcome is checked,
                // so it resets on every result.
                fragment.sendLoader.visibility = View.GONE
                fragment.sendCode.visibility = View.VISIBLE
                // gResult is null both when arg is null and when the model has no result.
                val gResult = (arg as SaveGiftCardModel?)?.result
                if (gResult != null) {
                    // On success the input is cleared and the send button disabled before the new
                    // transaction is posted.
                    fragment.editCard.setText("")
                    fragment.setSendButtonState(false)
                    // The posted response carries the request id, fund title, amount (passed
                    // through toInt, then text) and creation date, plus the constants 5 and "0".
                    fragment.reportViewModel!!.transactionResponse.setValue(
                        TransactionResponse(
                            gResult.requestId,
                            gResult.mutualFundTitle,
                            gResult.amount.toInt().toString(),
                            5,
                            "0",
                            gResult.createdJalali
                        )
                    )
                    fragment.txtUniqueIdState.visibility = View.GONE
                    // Reports are refetched after the response is posted, and the unique-id state
                    // view is hidden.
                    fragment.fetchReports()
                } else if (arg is SaveGiftCardModel && arg.bRuleCode == 100023) {
                    val errorText = arg.message
                    val messageViewType = HashMap<String, String>()
                    messageViewType["message"] = errorText
                    messageViewType["type"] = "error"
                    val fragmentManager = fragment.requireActivity().supportFragmentManager
                    val fragmentTransaction = fragmentManager.beginTransaction()
                    // Unlike kinds 2 and 3, the payment screen gets the fixed identifier "11168"
                    // instead of a selected fund's number.
                    fragmentTransaction.add(R.id.fragment_container_view, PaymentFragment("11168", messageViewType), "SEJAM_UPDATE_FRAGMENT")
                    fragmentTransaction.addToBackStack("SEJAM_UPDATE_FRAGMENT")
                    fragmentTransaction.commit()
                    (fragment.activity as HomeActivity).setNavVisible(false)
                    (fragment.activity as HomeActivity).setPageName("بروزرسانی از سجام", true)
                }
            }
            10 -> { // ForgetPasswordActivity
                val activity = target as ForgetPasswordActivity
                // arg is ignored; a fixed confirmation text is shown as a "message".
                activity.showMessage(hashMapOf("message" to "کد تایید برای شما ارسال شد", "type" to "message"))
            }
            else -> { // RegisterActivity
                // Reached for every kind outside 0 to 10.
                val activity = target as RegisterActivity
                // arg must be a non-null CaptchaModel, or the cast throws.
                val captcha = arg as CaptchaModel
                activity.captchaModel = captcha
                // Flag 0 is Base64.DEFAULT.
                val imageAsBytes: ByteArray = Base64.decode(captcha.captchaByteData, 0)
                // decodeByteArray returns null when the bytes are not a valid image, and the
                // ImageView then shows no bitmap.
                val bitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.size)
                activity.imgCaptcha.setImageBitmap(bitmap)
            }
        }
        // Unit satisfies the function type's Any? return; the observer path discards it.
        return Unit
    }
}
