/*
 * Routes asynchronous results into the screens that asked for them. Each instance is built with a
 * case number and the screen to update, and each call casts the result to the model that case
 * expects and the target to a concrete fragment, activity, sheet or dialog, then writes straight
 * into its fields and views. The cases cover captcha images, code-resend timers and error
 * messages, fund prices and finalize status, customer details, payment and request lists,
 * redemption and direct-debit results, and the move from the warm-up screen to home. Because the
 * cases write the target's fields directly, those views and view models must already be set up
 * when a result arrives. The private dayNumber helper turns Persian date keys into day counts for
 * the finalize-status check.
 */
package app.callbacks4

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.util.Base64
import android.view.GestureDetector
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BankAccountAdapter
import app.adapter.ClickDispatcher
import app.adapter.FundDialogClickListener
import app.adapter.FundRowClickListener
import app.adapter.MessageAdapter
import app.adapter.PaymentsAdapter
import app.adapters.ViewCallback
import app.callbacks2.CallbackAdapter
import app.callbacks3.DispatchCallback
import app.calendar.PersianCalendar
import app.calendar.PersianDateFormatter
import app.adapter.NoOpListener
import app.milenix.DashboardFragment2
import app.customerrequest.DirectDebitFragment
import app.customerrequest.FundDetailFragment
import app.dashboard.CsvExportClickListener
import app.dashboard.DateRangeListener
import app.dashboard.DateSelectionListener
import app.dashboard.DirectionAndSortClickListener
import app.dashboard.DirectionClearAndStartDateClickListener
import app.dashboard.EndDateListener
import app.dashboard.GestureTouchListener
import app.dashboard.PdfExportClickListener
import app.dashboard.ReqDialogClickListener
import app.dashboard.ReqTypeClickListener
import app.dashboard.RequestsDashboardFragment
import app.dashboard.SortAndEndDateSimpleClickListener
import app.dashboard.SortChangeListener
import app.dashboard.SortOrResetClickListener
import app.directdebit.ContractPickerSheet
import app.directdebit.DirectDebitSheet3
import app.directdebit.DirectDebitSheet4
import app.directdebit.StructChooserSheet
import app.directdebit.StructListSheet
import app.directdebit.StructListSheet2
import app.directdebit.StructPickerSheet
import app.torleza.FidLockAndDateUtil
import app.fund.ui.FundConvertDialog
import app.fund.ui.FundDetailSheet
import app.fund.ui.FundPurchaseFragment
import okhttp3.ResponseBody
import prefs.PreferenceUtils
import app.api.APIClient
import ir.alnoro.app.data.apiService.CustomerEvidencesService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.settings.FilterFragment
import app.settings.FundDetailFragment as TicketFragment
import app.support.PersianNumberFormat
import ui.fund2.BaseFundSheet
import app.util.GestureListener
import ir.hamsaa.persiandatepicker.PersianDatePickerDialog
import ir.alnoro.app.R
import ir.alnoro.app.model.AllFundDetailModel
import ir.alnoro.app.model.BestLimitModel
import ir.alnoro.app.model.CaptchaModel
import ir.alnoro.app.model.CreateActiveDirectDebitModel
import ir.alnoro.app.model.CustomerAssetCompositionModel
import ir.alnoro.app.model.CustomerInfoModel
import ir.alnoro.app.model.GetBrokerFinalizedInfoModel
import ir.alnoro.app.model.HistoricalPositionsModel
import ir.alnoro.app.model.LoginModel
import ir.alnoro.app.model.OnlinePaymentsModel
import ir.alnoro.app.model.SaveRedemptionRequestModel
import ir.alnoro.app.model.StructModel
import ir.alnoro.app.model.TransactionResponse
import ir.alnoro.app.ui.AppGlobals
import ir.alnoro.app.ui.views.home.HomeActivity
import ir.alnoro.app.ui.views.login.ForgetPasswordActivity
import ir.alnoro.app.ui.views.login.LoginActivity
import ir.alnoro.app.ui.views.login.RegisterActivity
import ir.alnoro.app.ui.views.login.WarmUpActivity
import org.json.JSONObject
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Result callback shared by several screens: [kind] selects the update to run and
 * [target] is the screen that receives it.
 */
class ViewUpdateContinuation(val kind: Int, val target: Any?) : (Any?) -> Unit {
    /**
     * Runs once for each delivered result, and kind picks exactly one branch. Any kind outside 0
     * to 16 falls to the last branch. Pairing a kind with a target or result of another type
     * throws ClassCastException at that branch's cast. Cases 1, 2, 3, 14, 15 and 16 cast to
     * non-null types, so a null result also throws there. The other cases accept null in the ways
     * each branch describes.
     */
    override fun invoke(result: Any?) {
        when (kind) {
            // Resets the code-entry screen on every delivery. The response body is cast but never
            // read, so only the arrival of the result matters here.
            0 -> {
                val register: ResponseBody? = result as ResponseBody?
                val fragment = target as SecurityCodeFragment

                fragment.btnContiniue.visibility = View.VISIBLE
                fragment.llLoading.visibility = View.GONE
                // Asks the view model for a new captcha. The captcha row is hidden and its text
                // cleared just after, so the next screen state shows the code field and a fresh
                // captcha is ready if the user goes back. The !! throws if the fragment has no
                // view model.
                fragment.viewModel!!.getCaptcha()
                fragment.llCode.visibility = View.VISIBLE
                fragment.llCaptcha.visibility = View.GONE
                fragment.edtCaptcha.setText("")
                fragment.btnContiniue.text = "تایید و ادامه"
                // A new countdown starts on every delivery, tied to this fragment.
                // A countdown still running is cancelled first, so only one writes to the button.
                fragment.resendTimer?.cancel()
                val timer = ResendCountDownTimer(fragment)
                fragment.resendTimer = timer
                timer.start()
            }

            // The captcha model is stored on the payment fragment before the image is drawn. Its
            // captchaByteData is Base64 text, which is decoded to bytes and then to a bitmap.
            1 -> {
                val captchaModel = result as CaptchaModel
                captchaModel.captchaByteData.toString()
                val fragment = target as PaymentFragment
                fragment.captchaModel = captchaModel
                val encodeByte: ByteArray =
                    Base64.decode(captchaModel.captchaByteData, Base64.DEFAULT)
                // decodeByteArray returns null when the bytes are not an image, and
                // setImageBitmap(null) clears the view, so a bad image leaves the captcha empty
                // instead of throwing. Base64.decode, however, throws IllegalArgumentException on
                // malformed input.
                val bitmap: Bitmap? = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.size)
                fragment.captchaImage.setImageBitmap(bitmap)
            }

            // Error path for DirectDebitSheet3. The result string becomes a message map with the
            // keys message and type, where type is error. The resend countdown is then stopped and
            // the send button gets its label back and is enabled again, so another code can be
            // requested.
            2 -> {
                val m = result as String
                val messageData = HashMap<String, String>()
                messageData["message"] = m
                messageData["type"] = "error"
                val sheet = target as DirectDebitSheet3

                sheet.addMessage(messageData)
                // A null timer is skipped. Cancelling stops any further ticks before the button
                // text is restored on the next lines.
                sheet.resendTimer?.cancel()
                sheet.sendCodeButton?.text = "ارسال کد"
                sheet.sendCodeButton?.isEnabled = true
            }

            // Same error path as case 2, but for DirectDebitSheet4. The message goes through
            // enqueueMessage instead of addMessage, and the button field is btnSendCode.
            3 -> {
                val m2 = result as String
                val messageData = HashMap<String, String>()
                messageData["message"] = m2
                messageData["type"] = "error"
                val sheet = target as DirectDebitSheet4

                sheet.enqueueMessage(messageData)
                sheet.resendTimer?.cancel()
                sheet.btnSendCode?.text = "ارسال کد"
                sheet.btnSendCode?.isEnabled = true
            }

            // Applies the broker finalize info to the fund sheet. A null model or a null result
            // does nothing at all, not even the adapter refresh. The target is cast only once data
            // is known to be present.
            4 -> {
                val model = result as GetBrokerFinalizedInfoModel?
                val data = model?.result
                if (data != null) {
                    val fragment = target as BaseFundSheet
                    // runCatching turns any exception thrown while reading rvAdapter into null.
                    // The list refresh is then skipped, while the step logic below still runs.
                    val adapter = runCatching { fragment.rvAdapter }.getOrNull()
                    if (adapter != null) {
                        adapter.result = data
                        adapter.notifyDataSetChanged()
                    }
                    val finalizeStatus = data.finalizeStatus
                    // Statuses 0 and 1 set the step at once. Status 2 sets it only when the date
                    // check below passes. Null and any other value leave the step unchanged. A
                    // null status never reaches the Int cast, because null == 1 is false and the
                    // else-if also needs a non-null value.
                    if (finalizeStatus != null && finalizeStatus == 0 || finalizeStatus == 1) {
                        fragment.setStep(data.finalizeStatus as Int)
                    } else if (finalizeStatus != null && finalizeStatus == 2) {
                        Calendar.getInstance().time
                        val currentDate = FidLockAndDateUtil.toDateKey(data.dateJalai)
                        val pc = PersianCalendar()
                        PersianDateFormatter("Y/m/d").format(pc)
                        // Today's Persian date is written as year/month/day without zero padding,
                        // for example 1403/2/5. It then goes through the same toDateKey conversion
                        // as the server date, so both keys have the same form.
                        val finalDate = FidLockAndDateUtil.toDateKey(pc.year.toString() + "/" + pc.month + "/" + pc.day)
                        // If either date key is null, compare falls back to -1, which still passes
                        // the <= 5 test below, so the step is set whenever a key cannot be built.
                        // Both keys become day numbers first, so month ends count as one day.
                        val compare: Int = if ((currentDate != null) && (finalDate != null)) dayNumber(finalDate) - dayNumber(currentDate) else -1
                        // Worked example: the server date is 1403/01/30 and today is 1403/02/04.
                        // Farvardin has 31 days, so the day numbers differ by 5, and 5 <= 5 sets
                        // the step. Today 1403/02/05 gives 6, and the step is left alone. A server
                        // date after today gives a negative difference, which also passes.
                        if (compare <= 5) {
                            fragment.setStep(data.finalizeStatus as Int)
                        }
                    }
                }
            }

            // A null response does nothing. In that case the progress bar stays visible and the
            // dialog stays open.
            5 -> {
                val redeemResponse = result as SaveRedemptionRequestModel?
                if (redeemResponse != null) {
                    val dialog = target as FundConvertDialog
                    dialog.progressBar?.visibility = View.GONE
                    dialog.txtLimitNote?.visibility = View.VISIBLE
                    val message = HashMap<String, String>()
                    message["message"] = "درخواست شما ثبت شد"
                    message["type"] = "message"
                    // The same success map goes both to the shared view model's messageLiveData
                    // and to the dialog's own message list. The !! on homeViewModel throws if the
                    // dialog has none.
                    dialog.homeViewModel!!.messageLiveData.value = message
                    dialog.addMessage(message)
                    // The transaction record is built from the dialog's current inputs, so this
                    // must run before dismiss. selectedFund, etAmount and txtRedemptionNav must
                    // all be non-null. Otherwise the !! throws, and neither the listener call nor
                    // dismiss runs.
                    dialog.homeViewModel!!.transactionResponseLiveData.setValue(
                        TransactionResponse(
                            redeemResponse.result.toString(),
                            dialog.selectedFund!!.title,
                            dialog.etAmount!!.text.toString(),
                            4,
                            dialog.txtRedemptionNav!!.text.toString(),
                            ""
                        )
                    )
                    // The listener hears of success before the dialog closes. A null listener is
                    // skipped.
                    dialog.listener?.onSuccess()
                    dialog.dismiss()
                }
            }

            // A null list leaves the shown prices unchanged.
            6 -> {
                val list = result as List<BestLimitModel>?
                if (list != null) {
                    val fragment = target as FundPurchaseFragment
                    // Picks the first entry whose mutualFundId equals the selected fund's ID. If
                    // no entry matches, nothing changes. If selectedFund is null, the comparison
                    // is against null, so the first entry with a null result or a null ID matches.
                    val model = list.firstOrNull { it.result?.mutualFundId == fragment.selectedFund?.mutualFundId }
                    if (model != null) {
                        val sell = model.result.sellPrice.toDouble()
                        val buy = model.result.buyPrice.toDouble()

                        fragment.tvSubscriptionNav?.text = fragment.numberFormatter.format(buy)
                        fragment.tvRedemptionNav?.text = fragment.numberFormatter.format(sell)
                        // Only the buy price is kept in lastNav. The sell price is shown but not
                        // stored.
                        fragment.lastNav = buy
                    }
                }
            }

            // Result 6 is handled differently only when the redemption OTP preference is on. A
            // null result counts as not 6.
            7 -> {
                val result1 = result as Int?
                val defaultRedemptionOptSetting = PreferenceUtils.getPrefs(AppGlobals.context, "context", R.string.preference_key, Activity.MODE_PRIVATE).getBoolean("isRedemptionOtpRequired", false)
                val fragment = target as FundDetailSheet
                if (defaultRedemptionOptSetting) {
                    if (result1 == null || result1 != 6) {
                        fragment.progressBar?.visibility = View.GONE
                        fragment.submitButton?.visibility = View.VISIBLE
                    } else {
                        // With OTP required and result 6, the ticket status is requested only when
                        // the fragment reports it is online. In every branch of this case the
                        // spinner is hidden and the submit button shown again.
                        if (fragment.isOnline()) fragment.wSViewModel.getTicketStatus()
                        fragment.progressBar?.visibility = View.GONE
                        fragment.submitButton?.visibility = View.VISIBLE
                    }
                } else {
                    // With OTP not required, submitRedemption runs for any result, including null
                    // and 6. The two inner branches do the same steps.
                    if (result1 == null || result1 != 6) {
                        fragment.submitRedemption()
                        fragment.progressBar?.visibility = View.GONE
                        fragment.submitButton?.visibility = View.VISIBLE
                    } else {
                        fragment.submitRedemption()
                        fragment.progressBar?.visibility = View.GONE
                        fragment.submitButton?.visibility = View.VISIBLE
                    }
                }
            }

            // Fills the compact payments list on the dashboard. The loading view is hidden first,
            // so it goes away even when the response is null.
            8 -> {
                val model = result as OnlinePaymentsModel?
                val fragment = target as DashboardFragment2

                fragment.loading.visibility = View.GONE
                if (model == null) return
                // A fresh list is assigned on each delivery, so repeated deliveries do not stack
                // rows.
                fragment.tempPayments = ArrayList()
                fragment.rvCustomerRequest = fragment.requireView().findViewById<RecyclerView>(R.id.rvCustomerRequest)
                // A null response returns above, after hiding the loading view and before
                // tempPayments is replaced.
                val length = model.result.size

                // Only the first four entries are kept and marked show = true. The loop still
                // walks the full length but adds nothing after index 3.
                for (i in 0 until length) {
                    if (i < 4) {
                        model.result[i].show = true

                        // hide the date of an entry that shares it with the previous one
                        try {
                            // Example: "1403/02/05 10:00" followed by "1403/02/05 14:30" gives
                            // equal date parts, so the second row hides its date. For i = 0, index
                            // -1 throws and the empty catch leaves show true, so the first row
                            // always shows its date.
                            val thisDate = model.result[i].dateJalali.split(" ")[0]
                            val prevDate = model.result[i - 1].dateJalali.split(" ")[0]
                            if (thisDate == prevDate) model.result[i].show = false
                        } catch (e: java.lang.Exception) {
                        }

                        fragment.tempPayments.add(model.result[i])
                    }
                }

                val payments = fragment.tempPayments
                // The compact list takes no row actions, so its callback does nothing.
                fragment.paymentAdapter = PaymentsAdapter(payments, NoOpListener(), 1)

                val rvLayoutManager = LinearLayoutManager(fragment.rvCustomerRequest.context)
                fragment.rvCustomerRequest.setAdapter(fragment.paymentAdapter)
                fragment.rvCustomerRequest.setLayoutManager(rvLayoutManager)

                // The placeholder and the show-all link follow the full result size, not the four
                // kept rows. With 7 results, 4 rows are shown and show-all is visible.
                if (model.result.size > 0) {
                    fragment.imgPlaceHolder.visibility = View.GONE
                    fragment.txtShowAll.visibility = View.VISIBLE
                } else {
                    fragment.imgPlaceHolder.visibility = View.VISIBLE
                    fragment.txtShowAll.visibility = View.GONE
                }
            }

            // Fills the personal-info screen. setLoadingState(false) runs even for a null model,
            // so loading always ends. With data, the personal and contact fields are copied into
            // text views first.
            9 -> {
                val data = result as CustomerInfoModel?
                val fragment = target as FilterFragment
                if (data != null) {
                    fragment.tvName.text = data.result.personalInfo.firstName
                    fragment.tvFamily.text = data.result.personalInfo.lastName
                    fragment.tvFather.text = data.result.personalInfo.fatherName
                    fragment.tvNational.text = data.result.personalInfo.nationalId
                    fragment.tvSex.text = data.result.personalInfo.genderTitle
                    // The ID serial is joined from up to three parts with " - ". For example, long
                    // number 123456, letter X and short number 12 give "123456 - X - 12". A null
                    // letter or a null short number is left out.
                    var sn = data.result.personalInfo.identitySerialLongNumber
                    if (data.result.personalInfo.identitySerialLetter != null) sn += " - ${data.result.personalInfo.identitySerialLetter}"
                    if (data.result.personalInfo.identitySerialShortNumber != null) sn += " - ${data.result.personalInfo.identitySerialShortNumber}"
                    fragment.tvIdSerial.text = sn
                    fragment.tvBirthPlace.text = data.result.personalInfo.birthPlace.toString()
                    fragment.tvBirthDate.text = data.result.personalInfo.birthDateJalali
                    fragment.tvMobileNo.text = data.result.contactInfo.mobile
                    fragment.tvMobile.text = data.result.contactInfo.mobile
                    fragment.tvPhone.text = data.result.contactInfo.phone
                    fragment.tvPostalCode.text = data.result.contactInfo.postalCode
                    fragment.tvAddress.text = data.result.contactInfo.address

                    // registerPlace is read inside try, so any exception there only leaves the old
                    // text in place, and the bank list below is still built.
                    try {
                        fragment.tvExportPlace.text = data.result.personalInfo.registerPlace.toString()
                    } catch (e: java.lang.Exception) {
                    }
                    data.BankAccount()

                    // The cast needs an ArrayList. Any other List implementation throws
                    // ClassCastException here.
                    val bankAccounts = data.result.bankAccounts as ArrayList<CustomerInfoModel.BankAccount>
                    val rootView = fragment.requireView()
                    fragment.rvSecondary = rootView.findViewById<RecyclerView>(R.id.rv_secondary)

                    PersianNumberFormat(4)
                    val bankAdapter = BankAccountAdapter()
                    val nf = NumberFormat.getInstance(Locale.US) as DecimalFormat
                    nf.applyPattern("#,###,###,###.##")
                    bankAdapter.items = bankAccounts

                    // The layout manager takes the application context from AppGlobals. The item
                    // animator is set to null so the full-list notify below redraws rows without
                    // change animations.
                    fragment.rvSecondary?.layoutManager = LinearLayoutManager(AppGlobals.context)
                    fragment.rvSecondary?.adapter = bankAdapter
                    fragment.rvSecondary?.itemAnimator = null

                    bankAdapter.items = bankAccounts
                    bankAdapter.notifyDataSetChanged()
                }
                fragment.setLoadingState(false)
            }

            // Any delivery counts as success, and the response body is never read. The ticket
            // message is queued, the search field is cleared and the ticket list is fetched again.
            10 -> {
                val response = result as ResponseBody?
                val messageData = HashMap<String, String>()
                messageData["message"] = "تیکت شما ثبت شد!"
                messageData["type"] = "message"
                val fTicketManager = target as TicketFragment

                // Clearing the search field before fetchTickets lets the reload run without the
                // old search text, if fetchTickets reads that field.
                fTicketManager.enqueueMessage(messageData)
                fTicketManager.searchField?.setText("")
                fTicketManager.fetchTickets()
            }

            // Builds the whole request-dashboard list and filter UI. It runs only when the model
            // and its result are non-null. Nothing is undone first, so each delivery creates new
            // pickers and sheets and sets the listeners again.
            11 -> {
                val fundModel = result as AllFundDetailModel?
                if (fundModel != null && fundModel.result != null) {
                    val count = fundModel.result.size
                    val fragment = target as RequestsDashboardFragment
                    // The fund list is rebuilt on every delivery, so a second delivery does not
                    // add every fund again.
                    fragment.customerRequestsList.clear()
                    for (idx in 0 until count) {
                        // Each fund becomes a StructModel whose name is the symbol and whose data
                        // is the seoRegisterNumber as a string. These are the choices offered by
                        // the fund sheet built further down.
                        fragment.customerRequestsList.add(StructModel().apply {
                            name = fundModel.result[idx].symbol
                            data = fundModel.result[idx].seoRegisterNumber.toString()
                        })
                    }

                    val root = fragment.mView

                    fragment.rvSnack = root.findViewById<RecyclerView>(R.id.rvSnack).apply {
                        visibility = View.VISIBLE
                    }

                    // The adapter shows fragment.snackItems directly, so messages already queued
                    // in that list appear once the adapter is attached. Row callbacks go through
                    // CallbackAdapter case 6 for this fragment.
                    val items = fragment.snackItems
                    val adapter = MessageAdapter(
                        items,
                        CallbackAdapter(6, fragment)
                    )
                    fragment.snackAdapter = adapter

                    val lm = LinearLayoutManager(fragment.requireContext())

                    fragment.rvSnack.apply {
                        this.adapter = fragment.snackAdapter
                        layoutManager = lm
                        itemAnimator = null
                    }
                    // The export icons use case 0 of these listener classes. Case 1 of the same
                    // classes is bound to the state row and its text further down, so the number
                    // passed in selects the behaviour.
                    fragment.imgCSV.setOnClickListener(CsvExportClickListener(fragment, 0))
                    fragment.imgPDF.setOnClickListener(PdfExportClickListener(fragment, 0))

                    // Pull-to-refresh and the sort-field sheet below both report to a
                    // SortChangeListener on this fragment.
                    fragment.pullToRefresh.setOnRefreshListener(SortChangeListener(fragment))
                    val gestureListener = GestureListener()
                    // A swipe on the filter bar opens or closes the filter, like a tap on it.
                    gestureListener.onSwipe = { fragment.flFilter.performClick() }
                    // The detector is fed by the touch listener on llFilter. Its swipe handler
                    // calls performClick on flFilter, so a swipe runs the same
                    // DirectionAndSortClickListener that a tap does.
                    val gestureDetector = GestureDetector(fragment.context, gestureListener)

                    fragment.llFilter.setOnTouchListener(GestureTouchListener(0, gestureDetector))

                    fragment.flFilter.setOnClickListener(DirectionAndSortClickListener(fragment, 1))
                    fragment.imgExpand.setOnClickListener(SortOrResetClickListener(fragment, 1))
                    fragment.typeOptionButton?.setOnClickListener(ReqTypeClickListener(fragment, 1))
                    fragment.typeMenuButton?.setOnClickListener(ReqDialogClickListener(fragment, 1))

                    // Start-date picker: years from 1300 up to the current year and day, a today
                    // button, and display in a bottom sheet. Selections go to
                    // DateSelectionListener case 1.
                    val picker = PersianDatePickerDialog(fragment.flFilter.context)
                    picker.setPositiveButtonString("باشه")
                    picker.setNegativeButton("بیخیال")
                    picker.setTodayButton("امروز")
                    picker.setTodayButtonVisible(true)
                    picker.setMinYear(1300)
                    picker.setMaxYear(PersianDatePickerDialog.THIS_YEAR)
                    picker.setMaxDay(PersianDatePickerDialog.THIS_DAY)
                    picker.setActionTextColor(-7829368)
                    picker.setTitleColor(fragment.resources.getColor(2131099783))
                    picker.setBackgroundColor(fragment.resources.getColor(2131099678))
                    picker.setPickerBackgroundColor(fragment.resources.getColor(2131099678))
                    // typeFace is set on the class, not on this dialog, so it applies to every
                    // PersianDatePickerDialog.
                    PersianDatePickerDialog.typeFace = AppGlobals.mediumTypeface
                    picker.setTitleType(PersianDatePickerDialog.WEEKDAY_DAY_MONTH_YEAR)
                    picker.setShowInBottomSheet(true)
                    picker.setListener(DateSelectionListener(fragment, 1))
                    fragment.persianDatePickerStart = picker

                    // The end-date picker has the same setup as the start picker but reports to
                    // DateRangeListener case 1.
                    val picker2 = PersianDatePickerDialog(fragment.flFilter.context)
                    picker2.setPositiveButtonString("باشه")
                    picker2.setNegativeButton("بیخیال")
                    picker2.setTodayButton("امروز")
                    picker2.setTodayButtonVisible(true)
                    picker2.setMinYear(1300)
                    picker2.setMaxYear(PersianDatePickerDialog.THIS_YEAR)
                    picker2.setMaxDay(PersianDatePickerDialog.THIS_DAY)
                    picker2.setActionTextColor(-7829368)
                    picker2.setTitleColor(fragment.resources.getColor(2131099783))
                    picker2.setBackgroundColor(fragment.resources.getColor(2131099678))
                    picker2.setPickerBackgroundColor(fragment.resources.getColor(2131099678))
                    PersianDatePickerDialog.typeFace = AppGlobals.mediumTypeface
                    picker2.setTitleType(PersianDatePickerDialog.WEEKDAY_DAY_MONTH_YEAR)
                    picker2.setShowInBottomSheet(true)
                    picker2.setListener(DateRangeListener(fragment, 1))
                    fragment.persianDatePickerEnd = picker2

                    // The start and end date fields open their pickers through case 1 listeners.
                    // Case 0 and case 2 of the same classes serve the sort rows and the reset
                    // button.
                    fragment.txtStartDate.setOnClickListener(DirectionClearAndStartDateClickListener(fragment, 1))
                    fragment.txtEndDate.setOnClickListener(SortAndEndDateSimpleClickListener(fragment, 1))
                    // The start field gets its default from FidLockAndDateUtil, and the end field
                    // gets today's unpadded Persian date, for example 1403/2/5.
                    fragment.txtStartDate.setText(FidLockAndDateUtil().getStartDate())

                    Calendar.getInstance().time
                    val pc = PersianCalendar()
                    PersianDateFormatter("Y/m/d").format(pc)
                    fragment.txtEndDate.setText(pc.year.toString() + "/" + pc.month + "/" + pc.day)

                    val fragmentManager = fragment.requireActivity()
                    val structs = fragment.customerRequestsList
                    val callback = ViewCallback(7, fragment)
                    // The fund sheet receives customerRequestsList as filled above, so its choices
                    // match this delivery. Picks come back through ViewCallback case 7.
                    val structSheet = StructListSheet(fragmentManager, structs, callback)

                    fragment.filterResetButton?.setOnClickListener(DirectionClearAndStartDateClickListener(fragment, 2))

                    fragment.txtFund.setOnClickListener(FundDialogClickListener(structSheet, 5, fragment))
                    fragment.llFund.setOnClickListener(FundRowClickListener(structSheet, 5, fragment))

                    fragment.llSortDirection.setOnClickListener(DirectionClearAndStartDateClickListener(fragment, 0))
                    fragment.llSortType.setOnClickListener(SortAndEndDateSimpleClickListener(fragment, 0))
                    fragment.txtSortDirection.setOnClickListener(DirectionAndSortClickListener(fragment, 0))
                    fragment.txtSortType.setOnClickListener(SortOrResetClickListener(fragment, 0))
                    fragment.llType.setOnClickListener(ReqTypeClickListener(fragment, 0))
                    fragment.txtType.setOnClickListener(ReqDialogClickListener(fragment, 0))
                    fragment.llState.setOnClickListener(CsvExportClickListener(fragment, 1))
                    fragment.txtState.setOnClickListener(PdfExportClickListener(fragment, 1))
                    // The close icon of the state filter is handled by ClickDispatcher case 18 for
                    // this fragment.
                    fragment.imgCloseState.setOnClickListener(ClickDispatcher(18, fragment))

                    // Sort-order rows carry the data values asc and desc. The chosen one comes
                    // back through ViewCallback case 8.
                    val sortOrderList = ArrayList<StructModel>()
                    sortOrderList.add(StructModel().apply {
                        name = "صعودی"
                        data = "asc"
                    })
                    sortOrderList.add(StructModel().apply {
                        name = "نزولی"
                        data = "desc"
                    })
                    fragment.sortOrderSheet = StructListSheet2(
                        fragment.requireActivity(),
                        sortOrderList,
                        ViewCallback(8, fragment)
                    )

                    // Sort-field rows carry date and amount. The chosen one goes to
                    // SortChangeListener, the same listener type used for pull-to-refresh.
                    val sortFieldList = ArrayList<StructModel>()
                    sortFieldList.add(StructModel().apply {
                        name = "تاریخ ثبت"
                        data = "date"
                    })
                    sortFieldList.add(StructModel().apply {
                        name = "مبلغ"
                        data = "amount"
                    })
                    fragment.sortFieldSheet = ContractPickerSheet(
                        fragment.requireActivity(),
                        sortFieldList,
                        SortChangeListener(fragment)
                    )

                    // Request-type codes are kept as strings, and -1 is the first entry. The
                    // picked row comes back through ViewCallback case 6.
                    val typeList = ArrayList<StructModel>()
                    typeList.add(StructModel().apply {
                        name = "همه"
                        data = "-1"
                    })
                    typeList.add(StructModel().apply {
                        name = "صدور"
                        data = "2"
                    })
                    typeList.add(StructModel().apply {
                        name = "ابطال"
                        data = "3"
                    })
                    fragment.typeSheet = StructChooserSheet(
                        fragment.parentFragmentManager,
                        typeList,
                        ViewCallback(6, fragment)
                    )

                    // Status codes run 1 to 5, then 7 to 9, then 99 and 100, and there is no 6.
                    // The picker returns the data string of whichever row is chosen, through
                    // ViewCallback case 5.
                    val statusList = ArrayList<StructModel>()
                    statusList.add(StructModel().apply {
                        name = "پیش نویس"
                        data = "1"
                    })
                    statusList.add(StructModel().apply {
                        name = "در انتظار"
                        data = "2"
                    })
                    statusList.add(StructModel().apply {
                        name = "تایید"
                        data = "3"
                    })
                    statusList.add(StructModel().apply {
                        name = "رد سیستم"
                        data = "4"
                    })
                    statusList.add(StructModel().apply {
                        name = "رد مدیر"
                        data = "5"
                    })
                    statusList.add(StructModel().apply {
                        name = "لغو"
                        data = "7"
                    })
                    statusList.add(StructModel().apply {
                        name = "تایید گواهی"
                        data = "8"
                    })
                    statusList.add(StructModel().apply {
                        name = "در انتظار پرداخت"
                        data = "9"
                    })
                    statusList.add(StructModel().apply {
                        name = "حذف شده"
                        data = "99"
                    })
                    statusList.add(StructModel().apply {
                        name = "انتقال یافته"
                        data = "100"
                    })
                    fragment.statusSheet = StructPickerSheet(
                        fragment.parentFragmentManager,
                        statusList,
                        ViewCallback(5, fragment)
                    )

                    // night mode picks the other filter icon
                    val context = AppGlobals.context
                    // 48 and 32 are the values of Configuration.UI_MODE_NIGHT_MASK and
                    // UI_MODE_NIGHT_YES. The mode is read from the global app context, not from
                    // the fragment's own configuration.
                    fragment.ivFilterIcon?.setImageDrawable(fragment.resources.getDrawable(
                        if ((context.resources.configuration.uiMode and 48) == 32) R.drawable.ic_filter_off else R.drawable.ic_filter_on
                    ))
                }
            }

            // The response is not read; only its arrival matters.
            12 -> {
                val response = result as CreateActiveDirectDebitModel?
                val messageData = HashMap<String, String>()
                val fragment = target as DirectDebitFragment
                // The message follows the switch state at the moment of delivery. A null switch
                // gives the deactivated message.
                val toggle = fragment.swMaskSwitch
                messageData["message"] = if (toggle != null && toggle.isChecked) "سرمایه گذاری خودکار با موفقیت فعال شد" else "سرمایه گذاری خودکار با موفقیت غیرفعال شد"
                messageData["type"] = "message"
                fragment.addMessage(messageData)
            }

            // Looks for the asset entry whose mutualFundId equals passedPair.first. A null model
            // or a null result does nothing. If several entries match, the last one wins, because
            // each match overwrites the fields.
            13 -> {
                val compositions = result as CustomerAssetCompositionModel?
                if (compositions?.result != null) {
                    val fragment = target as FundDetailFragment
                    for (index in 0 until compositions.result.size) {
                        val mutualId = compositions.result[index].mutualFundId
                        if (mutualId == fragment.passedPair.first) {
                            fragment.assetComposition = compositions.result[index]
                            val assetComposition = fragment.assetComposition!!
                            // Volume and net value go through the fragment's amountFormatter. The
                            // !! accesses throw if the matched entry or these views are missing.
                            fragment.txtCount.text = fragment.amountFormatter.format(assetComposition.remainVolume)
                            fragment.txtPortfolioWorth.text = fragment.amountFormatter.format(fragment.assetComposition!!.netValue)
                            // A null reinvest also takes the switched-on branch, and its text is
                            // built from that value. Only exactly 0 shows the off label and
                            // unchecks the switch.
                            if (fragment.assetComposition!!.reinvest == null || fragment.assetComposition!!.reinvest != 0) {
                                fragment.txtPortfolioTitle!!.text = "${fragment.assetComposition!!.reinvest} %"
                                fragment.swFundToggle!!.isChecked = true
                            } else {
                                fragment.txtPortfolioTitle!!.text = "غیرفعال"
                                fragment.swFundToggle!!.isChecked = false
                            }
                        }
                    }
                    // The evidences request is started only while the fragment is attached. It
                    // writes into the view model's customerEvidencesLiveData.
                    if (fragment.isAdded) {
                        val evidences = fragment.wSViewModel.customerEvidencesLiveData
                        val apiService = APIClient.getApiService()
                        // The work runs on a new IO scope that nothing here keeps or cancels, so
                        // it continues even if the fragment is detached later.
                        CoroutineScope(Dispatchers.IO).launch { CustomerEvidencesService(apiService, evidences).main() }
                    }
                }
            }

            // Same captcha decoding as case 1, for the forgot-password screen. The model goes into
            // captchaModel, and the image view may be null, in which case nothing is drawn.
            14 -> {
                val captcha = result as CaptchaModel
                val fragment = target as ForgetPasswordActivity
                fragment.captchaModel = captcha
                val encodeByte: ByteArray = Base64.decode(captcha.captchaByteData, Base64.DEFAULT)
                val bitmap: Bitmap? = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.size)
                fragment.captchaImage?.setImageBitmap(bitmap)
            }

            // Same captcha decoding for the login screen. The model goes into captcha, and
            // imgCaptcha is used without a null check.
            15 -> {
                val captcha = result as CaptchaModel
                val fragment = target as LoginActivity
                fragment.captcha = captcha
                val encodeByte: ByteArray = Base64.decode(captcha.captchaByteData, Base64.DEFAULT)
                val bitmap: Bitmap? = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.size)
                fragment.imgCaptcha.setImageBitmap(bitmap)
            }

            // Handles the registration result. isSuccess decides between showing the error and
            // starting the data loads.
            16 -> {
                val response = result as LoginModel
                val fragment = target as RegisterActivity
                // On failure, fetchData runs again, the captcha field is cleared, the server's
                // errorMessage is queued as an error, and loading is turned off.
                if (!response.isSuccess) {
                    fragment.fetchData()

                    fragment.edtCaptcha.setText("")
                    val m = HashMap<String, String>()
                    m["message"] = response.errorMessage
                    m["type"] = "error"
                    fragment.enqueueMessage(m)
                    fragment.setLoading(false)
                } else {

                    val deviceInfo = JSONObject()
                    try {
                        deviceInfo.put("OS_VERSION", System.getProperty("os.version"))
                        deviceInfo.put("RELEASE", Build.VERSION.RELEASE)
                        deviceInfo.put("DEVICE", Build.DEVICE)
                        deviceInfo.put("MODEL", Build.MODEL)
                        deviceInfo.put("BRAND", Build.BRAND)
                        deviceInfo.put("PRODUCT", Build.PRODUCT)
                        deviceInfo.put("DISPLAY", Build.DISPLAY)
                        deviceInfo.put("HARDWARE", Build.HARDWARE)
                        deviceInfo.put("MANUFACTURER", Build.MANUFACTURER)
                        URLEncoder.encode(deviceInfo.toString(), StandardCharsets.UTF_8.toString())
                    } catch (exception: Exception) { exception.printStackTrace() }

                    // Each of the four requests checks the network on its own. If connectivity
                    // drops partway through, only the later ones are skipped. start, end,
                    // sortOrder and sortKey must be set on the activity before this runs.
                    if (fragment.isNetworkAvailable()) {
                        fragment.wSViewModel.getCustomerRequests(
                            10,
                            fragment.start,
                            fragment.end,
                            fragment.sortOrder,
                            (fragment.sortKey),
                            "",
                            "-1",
                            "-1"
                        )
                    }
                    if (fragment.isNetworkAvailable()) {
                        fragment.wSViewModel.getFlatFundDividend(
                            fragment.start,
                            fragment.end,
                            fragment.sortOrder,
                            15,
                            fragment.sortKey,
                            ""
                        )
                    }

                    if (fragment.isNetworkAvailable()) fragment.wSViewModel.getOnlinePayments(10, fragment.start, fragment.end, fragment.sortOrder, fragment.sortKey, "", "-1")

                    // The positions request uses endChart instead of end, with the range "all".
                    if (fragment.isNetworkAvailable()) fragment.wSViewModel.getHistoricalPositions(fragment.start, fragment.endChart, "all")
                }
            }

            else -> {
                // Any kind not listed above lands here. The positions model is stored globally,
                // even when null, before the home screen opens.
                val model = result as HistoricalPositionsModel?
                AppGlobals.historicalPositions = model
                val fragment = target as WarmUpActivity
                // HomeActivity is started and the warm-up activity finishes, so Back from home
                // does not return to it.
                val intent = Intent(fragment, HomeActivity::class.java)
                fragment.startActivity(intent)
                fragment.finish()
            }
        }
    }

    // Days since 1970-01-01 of a Persian date key (yyyymmdd), so two keys can be subtracted
    // across month and year ends.
    private fun dayNumber(key: Int): Int {
        val pc = PersianCalendar()
        // Example: key 14030215 splits into year 1403, month 2 and day 15.
        pc.shYear = key / 10000
        pc.shMonth = key / 100 % 100
        pc.shDay = key % 100
        // The Gregorian fields are read right after this call, so it must run after all three sh
        // fields are set.
        pc.convert(true)
        // Using UTC together with clear() removes the time of day and any daylight-saving shift,
        // so timeInMillis is a whole number of days.
        val day = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        day.clear()
        // Calendar months start at 0, so grgMonth is shifted down by one. This treats grgMonth as
        // starting at 1.
        day.set(pc.grgYear, pc.grgMonth - 1, pc.grgDay)
        // toDays drops partial days. For example, 1970-01-02 in UTC gives 1, so two keys one day
        // apart differ by exactly 1.
        return TimeUnit.MILLISECONDS.toDays(day.timeInMillis).toInt()
    }
}
