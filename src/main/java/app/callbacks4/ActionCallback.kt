/*
 * Sends one asynchronous result to a screen: the constructor's id picks a branch, and that branch
 * casts the incoming value and the target to the types it expects. Each branch then updates that
 * screen's views, messages or navigation. If the id, result type and target type do not match, the
 * cast throws ClassCastException. Most error branches build a two-entry map, with message set to
 * the text and type set to error, and pass it to the screen's message routine. Success branches
 * fill lists, open external viewers or refresh data, and every id outside 0 to 10 goes to the
 * password-setting branch.
 */
package app.callbacks4

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ir.alnoro.app.R
import ir.alnoro.app.model.AllFundDetailModel
import ir.alnoro.app.model.ChangeReinvestModel
import ir.alnoro.app.model.GetFundAttachmentModel
import ir.alnoro.app.model.OnlinePaymentGenModel
import ir.alnoro.app.model.RyanProcessModel
import ir.alnoro.app.model.TicketsModel
import ir.alnoro.app.model.TransactionResponse
import ir.alnoro.app.ui.views.home.HomeActivity
import ir.alnoro.app.ui.views.login.ForgetPasswordActivity
import ir.alnoro.app.ui.views.login.SetPasswordActivity
import java.io.File
import app.adapter.FundCardAdapter
import app.adapter.TicketAdapter
import okhttp3.ResponseBody
import app.directdebit.DirectDebitSheet4
import app.directdebit.UiResultHandler
import app.fund.ui.FundConvertDialog
import app.fund.ui.FundDetailSheet
import app.fund.ui.FundPurchaseFragment
import app.milenix.BannerRestartAction
import app.milenix.DashboardFragment2
import app.milenix.FundPagerAdapter
import app.milenix.GiftCardFragment
import app.milenix.ResultComparator
import app.settings.FilterScrollListener
import app.dashboard.TransactionsFragment
import app.customerrequest.FundDetailFragment
import app.util.SlideItem
import app.support.PersianNumberFormat
import app.sorting.ItemComparator

/**
 * Handles a result for the screen held in [target]; [id] selects which screen and result type.
 */
class ActionCallback(val id: Int, val target: Any) : (Any?) -> Unit {
    /**
     * The branches change views directly, so the caller must already be on the main thread, as
     * Android views require. Only branch 0 posts its own work to the main looper.
     */
    override fun invoke(t: Any?) {
        when (id) {
            0 -> {
                val result = t as RyanProcessModel
                val fragment = target as PaymentFragment
                // The loading row is hidden and the continue button restored before the outcome is
                // checked, so the form is usable again after both success and failure.
                fragment.llLoading.isVisible = false
                fragment.btnContiniue.isVisible = true
                val desc = HashMap<String, String>()
                desc["message"] = result.message
                // The result is compared with == true, so a null result takes the error path, just
                // as false does.
                val isSuccessfulTransaction = result.result
                if (isSuccessfulTransaction == true) {
                    desc["type"] = "message"
                    fragment.addMessage(desc)
                    // After the success message, ryanPayment runs one second later on the main
                    // looper. Nothing here cancels that post.
                    Handler(Looper.getMainLooper()).postDelayed({ fragment.ryanPayment() }, 1000L)
                } else {
                    desc["type"] = "error"
                    fragment.addMessage(desc)
                }
            }
            1 -> {
                val result = t as String
                val desc = HashMap<String, String>()
                desc["message"] = result
                desc["type"] = "error"
                val fragment = target as DirectDebitSheet4
                // The error string is queued on the sheet, then the spinner is hidden and the
                // cancel text shown, so the user can leave.
                fragment.enqueueMessage(desc)
                fragment.progressBar?.isVisible = false
                fragment.cancelText?.isVisible = true
            }
            2 -> {
                // A null string skips the whole branch, so the progress bar and input state stay
                // as they were.
                val result = t as String?
                result?.let {
                    val fragment = target as FundConvertDialog
                    fragment.progressBar?.isVisible = false
                    fragment.txtLimitNote?.isVisible = true
                    fragment.etAmount?.isClickable = true
                    fragment.etAmount?.isFocusable = true
                    // This error code sends the user to the Sejam update screen
                    if (result.contains("100023")) {
                        val desc = HashMap<String, String>()
                        // Every occurrence of the code is removed from the shown text. For
                        // example, "100023 Update needed" becomes " Update needed", keeping the
                        // leading space.
                        desc["message"] = result.replace("100023", "")
                        desc["type"] = "error"
                        // The dialog is dismissed first. PaymentFragment is then added over
                        // R.id.container, using the same tag as its back-stack name, so Back
                        // removes it. After that, the bottom navigation is hidden and a page title
                        // set.
                        fragment.dismiss()
                        val fragmentTransaction = fragment.requireActivity().supportFragmentManager.beginTransaction()
                        // If selectedFund is null, PaymentFragment receives a null register
                        // number.
                        val childFragment = PaymentFragment(fragment.selectedFund?.seoRegisterNumber, desc)
                        fragmentTransaction.add(R.id.container, childFragment, "SEJAM_UPDATE_FRAGMENT")
                        fragmentTransaction.addToBackStack("SEJAM_UPDATE_FRAGMENT")
                        fragmentTransaction.commit()
                        (fragment.activity as HomeActivity).setNavVisible(false)
                        (fragment.activity as HomeActivity).setPageName("بروزرسانی از سجام", true)
                    } else {
                        val desc = HashMap<String, String>()
                        desc["message"] = result
                        desc["type"] = "error"
                        // Other errors go both to the shared view model's messageEvent and to the
                        // dialog's own message list. homeViewModel must be set, or the !! throws.
                        fragment.homeViewModel!!.messageEvent.setValue(desc)
                        fragment.addMessage(desc)
                    }
                }
            }
            3 -> {
                val result = t as OnlinePaymentGenModel
                val fragment = target as FundPurchaseFragment
                fragment.progressBar?.isVisible = false
                fragment.tvContinue?.isVisible = true
                // A gateway URL without paymentstate is opened in an external viewer. A URL that
                // contains it is read instead: its paymentId and date query parameters feed a
                // TransactionResponse posted to the view model.
                if (!result.result.gatewayUrl.contains("paymentstate")) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(result.result.gatewayUrl)
                    fragment.startActivity(intent)
                } else {
                    val uri = Uri.parse(result.result.gatewayUrl)
                    val paymentId = uri.getQueryParameter("paymentId")
                    // A missing paymentId or date parameter throws at its !!, and so does a null
                    // selectedFund or etAmount.
                    fragment.homeViewModel!!.transactionResult.setValue(
                        TransactionResponse(
                            paymentId!!,
                            fragment.selectedFund!!.title,
                            fragment.etAmount!!.text.toString(),
                            2,
                            "0",
                            uri.getQueryParameter("date")!!
                        )
                    )
                }
                // The sheet is dismissed on both paths, after startActivity or after the
                // transaction result is posted.
                fragment.dismiss()
            }
            4 -> {
                val result = t as String?
                result?.let {
                    // This is the same handling as branch 2, applied to the fund detail sheet's
                    // own progress bar, submit button and amount input.
                    val fragment = target as FundDetailSheet
                    fragment.progressBar?.isVisible = false
                    fragment.submitButton?.isVisible = true
                    fragment.amountInput?.isClickable = true
                    fragment.amountInput?.isFocusable = true
                    // This error code sends the user to the Sejam update screen
                    if (result.contains("100023")) {
                        val desc = HashMap<String, String>()
                        desc["message"] = result.replace("100023", "")
                        desc["type"] = "error"
                        fragment.dismiss()
                        val fragmentTransaction = fragment.requireActivity().supportFragmentManager.beginTransaction()
                        val childFragment = PaymentFragment(fragment.selectedFund?.seoRegisterNumber, desc)
                        fragmentTransaction.add(R.id.container, childFragment, "SEJAM_UPDATE_FRAGMENT")
                        fragmentTransaction.addToBackStack("SEJAM_UPDATE_FRAGMENT")
                        fragmentTransaction.commit()
                        (fragment.activity as HomeActivity).setNavVisible(false)
                        (fragment.activity as HomeActivity).setPageName("بروزرسانی از سجام", true)
                    } else {
                        val desc = HashMap<String, String>()
                        desc["message"] = result
                        desc["type"] = "error"
                        fragment.homeViewModel!!.messageEvent.setValue(desc)
                        fragment.addMessage(desc)
                    }
                }
            }
            5 -> {
                val result = t as GetFundAttachmentModel
                val tradingRules: GetFundAttachmentModel.Result? =
                    result.result?.firstOrNull { it.categoryId == 5 && it.downloadLink != null }
                tradingRules?.let {
                    val fragment = target as DashboardFragment2
                    val list = fragment.historyItems
                    // Add the attachment only once
                    if (list.isEmpty() || !list.any { it.image?.downloadLink == tradingRules.downloadLink }) {
                        list.add(SlideItem(tradingRules, "", 0.0, 0))
                        // ResultComparator(0) sets the order, and sorting is skipped when only one
                        // item exists.
                        if (list.size > 1) {
                            list.sortWith(ResultComparator(0))
                        }
                    }
                    // Any pending banner runnable is removed from mainHandler and cleared before
                    // the adapter is replaced, so a callback posted for the earlier pager cannot
                    // run after the swap.
                    fragment.pendingRunnable?.let {
                        fragment.mainHandler.removeCallbacks(it)
                        fragment.pendingRunnable = null
                    }
                    // historyItems is the same list as list, so it is non-empty whenever an
                    // attachment has been added. The adapter is then rebuilt, the selection reset
                    // to tab 0 and isFirstLoad set.
                    if (fragment.historyItems.isNotEmpty()) {
                        fragment.viewPager?.adapter =
                            FundPagerAdapter(fragment, fragment.historyItems, BannerRestartAction(fragment))
                        fragment.selectedTab = 0
                        fragment.isFirstLoad = true
                    }
                }
            }
            6 -> {
                val result = t as AllFundDetailModel?
                val funds = result?.result
                val fragment = target as GiftCardFragment
                // A null model, a null result or an empty result all lead to showEmptyState. The
                // refresh indicator is stopped only on the non-empty path.
                if (!funds.isNullOrEmpty()) {
                    fragment.swipeRefresh?.isRefreshing = false
                    fragment.rvFunds.layoutManager =
                        LinearLayoutManager(fragment.requireContext(), LinearLayoutManager.VERTICAL, false)
                    if (funds.size > 1) {
                        // The funds are sorted in place with ItemComparator(1), then cast to
                        // ArrayList for the adapter. The cast throws if result holds another list
                        // type.
                        funds.sortWith(ItemComparator(1))
                    }
                    fragment.giftCardAdapter =
                        FundCardAdapter(funds as ArrayList<AllFundDetailModel.Result>, UiResultHandler(5, target))
                    fragment.rvFunds.adapter = fragment.giftCardAdapter
                } else {
                    fragment.showEmptyState()
                }
            }
            7 -> {
                val result = t as TicketsModel
                // The RecyclerView is looked up in the fragment's stored root view mView, so that
                // view must already exist.
                val rvTickets = (target as app.settings.FundDetailFragment).mView.findViewById<RecyclerView>(R.id.rvTickets)
                // The cast throws if result is not an ArrayList, and the same list instance is
                // shared with the adapter.
                val filtered = result.result as ArrayList<TicketsModel.Result>
                val adapter = TicketAdapter(filtered, (target as app.settings.FundDetailFragment).fundDetail, PersianNumberFormat(5))
                (target as app.settings.FundDetailFragment).requireContext()
                rvTickets.layoutManager = LinearLayoutManager((target as app.settings.FundDetailFragment).requireContext(), LinearLayoutManager.VERTICAL, false)
                rvTickets.adapter = adapter
                // Removing the item animator means the full refresh below redraws rows without
                // change animations.
                rvTickets.itemAnimator = null
                adapter.tickets = filtered
                adapter.notifyDataSetChanged()
                // Earlier scroll listeners are removed first, so one listener serves the list.
                rvTickets.clearOnScrollListeners()
                // The fragment is handed to the scroll listener, and fetchTicketTypes is called
                // only after the list is bound.
                rvTickets.addOnScrollListener(FilterScrollListener(target as app.settings.FundDetailFragment))
                val app_fragment = target as app.settings.FundDetailFragment
                app_fragment.fetchTicketTypes()
            }
            8 -> {
                val fragment = target as TransactionsFragment
                val response = t as ResponseBody
                try {
                    // bytes() reads the whole body into memory. Any failure, whether reading,
                    // writing the cache file, resolving the FileProvider URI or starting a viewer,
                    // is caught and only printed, so the user sees nothing.
                    val bytes = response.bytes()
                    // Each download overwrites the same cache file, temp_data.
                    val file = File(fragment.activity?.cacheDir, "temp_data")
                    file.writeBytes(bytes)
                    // The authority is the package name plus .fileprovider. FileProvider needs
                    // that authority, and a path covering the cache directory, to be declared for
                    // the app.
                    val uri = FileProvider.getUriForFile(fragment.requireContext(), "${fragment.requireContext().packageName}.fileprovider", file)
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setDataAndType(uri, "image/*")
                    intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    fragment.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            9 -> {
                val result = t as ChangeReinvestModel
                val fragment = target as FundDetailFragment
                // The data refresh runs only while the fragment is attached, but the invite sheet
                // is dismissed either way.
                if (fragment.isAdded) {
                    fragment.homeViewModel?.refreshData()
                }
                fragment.bottomSheetDialogInvite?.dismiss()
            }
            10 -> {
                val result = t as String
                val desc = HashMap<String, String>()
                desc["message"] = result
                desc["type"] = "error"
                val fragment = target as ForgetPasswordActivity
                // After the error is shown and loading stops, the captcha is requested again and
                // its input cleared, so the next attempt starts with an empty captcha field.
                fragment.showMessage(desc)
                fragment.setLoading(false)
                fragment.callCaptchaService()
                fragment.captchaInput?.setText("")
            }
            else -> {
                // This default branch handles any other id. Loading is stopped even when the
                // string is null, and a message is queued only for a non-null string.
                val result = t as String?
                val fragment = target as SetPasswordActivity
                fragment.showLoading(false)
                result?.let {
                    val desc = HashMap<String, String>()
                    desc["message"] = result
                    desc["type"] = "error"
                    fragment.enqueueMessage(desc)
                }
            }
        }
    }
}
