/*
 * Routes one callback payload to one of many screens. The constructor fixes a case number and a
 * target object. Each call of invoke casts the target to the class that case works on and the
 * payload to the model it expects, then updates views, shows messages, opens screens or starts
 * work. A target or payload of the wrong type fails with ClassCastException at the first cast.
 * Case 13 hands the fund detail screen to bindFundDetail, and numbers outside 0 to 13 fall to
 * ForgetPasswordActivity. Several cases start IO coroutines whose results come back only through
 * the LiveData objects handed to them.
 */
package ui.fund

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.DividendAdapter
import app.adapter.NoOpListener
import app.adapter.NoOpTagListener
import ir.alnoro.app.R

import app.adapter.ManagerAdapter
import app.adapter.TagAdapter
import selection.ItemSelectionListener
import app.api.APIClient
import app.callbacks4.ActionCallback
import app.callbacks4.DispatchLambda
import app.callbacks4.PaymentFragment
import app.callbacks4.ResultHandler
import app.callbacks4.SecurityCodeFragment
import app.callbacks4.ViewUpdateContinuation
import app.milenix.CustomerAssetFragment
import app.milenix.DashboardFragment2
import app.customerrequest.FundDataCallback
import app.customerrequest.FundDetailClickListener
import app.customerrequest.FundDetailFragment
import app.customerrequest.FundListCallback
import app.customerrequest.Last15MonthsClickListener
import app.customerrequest.Last3MonthsClickListener
import app.customerrequest.Last7DaysClickListener
import app.customerrequest.LastMonthClickListener
import app.customerrequest.LastYearClickListener
import app.customerrequest.PanelClickListener
import app.customerrequest.PortfolioClickListener
import app.customerrequest.ProspectusClickListener
import app.customerrequest.StatuteClickListener
import app.directdebit.DirectDebitSheet
import app.directdebit.DirectDebitSheet3
import app.adapter.StructListAdapter
import app.directdebit.UiResultHandler
import app.evidence.CustomerEvidencesFragment
import app.fund.ui.FundConvertDialog
import app.service.coroutines.NavListLoader
import app.service.coroutines.KycOtpSendTask
import app.service.coroutines.SejamOtpUpdateJob
import app.settings.FundSelectSheet
import app.settings.PasswordChangeFragment
import app.viewmodel.FundViewModel
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import ir.alnoro.app.ui.views.home.HomeActivityObserver
import ir.alnoro.app.model.AllFundDetailModel
import ir.alnoro.app.model.ConvertResponse
import ir.alnoro.app.model.CreateScheduleDirectDebitModel
import ir.alnoro.app.model.CustomerEvidencesModel
import ir.alnoro.app.model.FlatFundDividenedModel
import ir.alnoro.app.model.GetContractRangeModel
import ir.alnoro.app.model.RyanProcessModel
import ir.alnoro.app.model.SaveExchangeRequestModel
import ir.alnoro.app.model.StructModel
import ir.alnoro.app.ui.views.PDFActivity
import ir.alnoro.app.ui.views.login.ForgetPasswordActivity
import java.io.File
import java.io.IOException
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class FundDetailHandler(@JvmField val switchVal: Int, @JvmField val target: Any) : (Any?) -> Unit {

    /**
     * p1 is the payload, and its expected type depends on switchVal. Branches that cast to a
     * non-null type (String in case 1, RyanProcessModel in case 2, CustomerEvidencesModel in case
     * 7, FlatFundDividenedModel in case 9, ResponseBody in case 10) throw on a null payload.
     * Branches that cast to a nullable type either ignore null or never read the value.
     */
    override fun invoke(p1: Any?) {
        when (switchVal) {
            // Case 0: the payload is only type-checked. Null or any IOException sets the
            // LoadState's network flag to true, and any other type throws at the cast.
            0 -> {
                val networkResult = p1 as IOException?
                (target as LoadState).network = true
            }
            // Case 1: an error text for PaymentFragment. The continue button comes back and the
            // loading row is hidden, so the user can act again. The view model is reset before the
            // text is shown, and viewModel!! throws if the fragment has no view model.
            1 -> {
                val m = p1 as String
                (target as PaymentFragment).btnContiniue.visibility = View.VISIBLE
                (target as PaymentFragment).llLoading.visibility = View.GONE
                (target as PaymentFragment).viewModel!!.reset()
                // The map form is shared by the message calls in this file: "message" holds the
                // text, and "type" is "error" for failures and "message" for plain notices.
                val map = HashMap<String, String>()
                map["message"] = m
                map["type"] = "error"
                (target as PaymentFragment).addMessage(map)
            }
            // Case 2: the RyanProcessModel result flag picks one of two requests. True sends the
            // KYC OTP for the fragment's type. False or null instead sends the captcha answer
            // typed on the screen.
            2 -> {
                // result may be null. The test on the next line treats null the same as false, so
                // a missing flag takes the captcha path.
                val result = (p1 as RyanProcessModel).result
                if (result != null && result) {
                    // viewModel!! and type!! throw NullPointerException if the fragment has not
                    // set them yet, and the request is then never launched.
                    val viewModel = (target as PaymentFragment).viewModel!!
                    val processId = (target as PaymentFragment).type!!
                    val ryanProcessLiveData = viewModel.ryanSecondLiveData
                    val errorLiveData = viewModel.ryanSecondErrorLiveData
                    // The task receives the API service, the process id and both LiveData objects.
                    // The outcome reaches the screen through ryanSecondLiveData or
                    // ryanSecondErrorLiveData, not through a return value.
                    val apiService = APIClient.getApiService()
                    // The scope is created here and stored nowhere, so nothing in this class
                    // cancels the job. Its only link back to the UI is the LiveData passed into
                    // the task.
                    CoroutineScope(Dispatchers.IO).launch(
                            block = { KycOtpSendTask(apiService, processId, errorLiveData, ryanProcessLiveData).execute() }
                    )
                } else {
                    // This branch also needs a non-null view model. The check runs before the
                    // captcha text is read.
                    val viewModel = (target as PaymentFragment).viewModel!!
                    // The captcha field must hold an integer. Empty or non-numeric text restores
                    // the continue button, and no request is built.
                    val captchaValue = (target as PaymentFragment).edtCaptcha.text.toString().toIntOrNull()
                    if (captchaValue == null) {
                        (target as PaymentFragment).btnContiniue.visibility = View.VISIBLE
                        (target as PaymentFragment).llLoading.visibility = View.GONE
                        return
                    }
                    // Both values are read through safe calls, so a null captchaModel gives null
                    // for each. In org.json, putting a null value removes the key, so the captcha
                    // object would then carry only "value".
                    val salt = (target as PaymentFragment).captchaModel?.salt
                    val hashedCaptcha = (target as PaymentFragment).captchaModel?.hashedCaptcha
                    val captchaResponseLiveData = viewModel.notificationStateLiveData
                    val errorLiveData = viewModel.notificationErrorLiveData
                    // The request body has the shape {"captcha":{"value":n,"salt":s,"hash":h}}.
                    // For example, typed text "4821" becomes the number 4821 under "value", not a
                    // string.
                    val body = JSONObject()
                    val captcha = JSONObject()
                    captcha.put("value", captchaValue)
                    captcha.put("salt", salt)
                    captcha.put("hash", hashedCaptcha)
                    body.put("captcha", captcha)
                    // The org.json object is written to text and parsed again with Gson, because
                    // the job below receives a Gson JsonObject. The cast holds because the text
                    // always starts as a JSON object.
                    val json = JsonParser.parseString(body.toString()) as JsonObject
                    // This branch uses the identity service, not the general API service used for
                    // the KYC task above.
                    val apiService = APIClient.getIdentityService()
                    // The captcha answer goes to the Sejam update's OTP request; the reply or its
                    // error text is set on the main thread.
                    CoroutineScope(Dispatchers.IO).launch(
                            block = { SejamOtpUpdateJob(apiService, json, errorLiveData, captchaResponseLiveData).execute() }
                    )
                }
            }
            // Case 3: a null contract range is ignored. Otherwise DirectDebitSheet3 builds its
            // range controls from the model.
            3 -> {
                val model = p1 as GetContractRangeModel?
                if (model != null) (target as DirectDebitSheet3).setupContractRange(model)
            }
            // Case 4 does exactly what case 3 does, with the same null check and the same call.
            4 -> {
                val model = p1 as GetContractRangeModel?
                if (model != null) (target as DirectDebitSheet3).setupContractRange(model)
            }
            // Case 5: a created schedule closes DirectDebitSheet. The payload is cast but not
            // otherwise read.
            5 -> {
                val model = p1 as CreateScheduleDirectDebitModel?
                val listener = (target as DirectDebitSheet).scheduleListener
                // Notifies the host after a short delay on the main thread
                val handler = Handler(Looper.getMainLooper())
                // The listener is read into a local before dismiss, so the posted lambda calls
                // that same instance 500 ms later, after the sheet is gone. A null listener makes
                // the post do nothing.
                handler.postDelayed({ listener?.invoke() }, 500L)
                (target as DirectDebitSheet).dismiss()
            }
            // Case 6: the response body is not read. A fixed text with type "message" is shown on
            // DirectDebitSheet3 whenever this case runs, even if the body is null.
            6 -> {
                val body = p1 as okhttp3.ResponseBody?
                val map = HashMap<String, String>()
                map["message"] = "\u06a9\u062f \u0628\u0631\u0627\u06cc \u0634\u0645\u0627 \u0627\u0631\u0633\u0627\u0644 \u0634\u062f"
                map["type"] = "message"
                (target as DirectDebitSheet3).addMessage(map)
            }
            // Case 7: the fragment's evidence list is replaced, and the adapter's items point to
            // that same list. A full refresh then redraws every row. A null result is stored as it
            // is.
            7 -> {
                val result = (p1 as CustomerEvidencesModel).result
                (target as CustomerEvidencesFragment).evidences = result
                (target as CustomerEvidencesFragment).evidencesAdapter().items = (target as CustomerEvidencesFragment).evidences
                (target as CustomerEvidencesFragment).evidencesAdapter().notifyDataSetChanged()
            }
            // Case 8: a null reply does nothing, and the dialog stays open with its form. A
            // non-null reply swaps the form for the result layout, posts the notice to both the
            // home view model and the dialog, publishes a ConvertResponse, calls onConverted and
            // dismisses.
            8 -> {
                val model = p1 as SaveExchangeRequestModel?
                if (model != null) {
                    (target as FundConvertDialog).layoutForm?.visibility = View.GONE
                    (target as FundConvertDialog).layoutResult?.visibility = View.VISIBLE
                    val map = HashMap<String, String>()
                    map["message"] = "\u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0634\u0645\u0627 \u062b\u0628\u062a \u0634\u062f"
                    map["type"] = "message"
                    (target as FundConvertDialog).homeViewModel!!.messageLiveData.setValue(map)
                    (target as FundConvertDialog).addMessage(map)
                    // The conversion receipt is built from the dialog's views before dismiss is
                    // called, so it reads the values the user saw.
                    val homeViewModel = (target as FundConvertDialog).homeViewModel!!
                    // toString on the result gives its text form. A null result becomes the text
                    // "null" rather than failing.
                    val requestResult = model.result.toString()
                    // Only the first visible source fund is used. An empty visibleFrom list throws
                    // IndexOutOfBoundsException, and the dialog is then never dismissed.
                    val fromFund = (target as FundConvertDialog).visibleFrom[0] as AllFundDetailModel.Result
                    val fromPrice = (target as FundConvertDialog).txtFromPrice.text.toString()
                    // The receipt's count line: the units converted out of the source fund.
                    val toPrice = (target as FundConvertDialog).txtFundDescription!!.text.toString()
                    // Like the source side, only the first visible target fund is used, and the
                    // element must be an AllFundDetailModel.Result or the cast throws.
                    val toFund = (target as FundConvertDialog).visibleTo[0] as AllFundDetailModel.Result
                    // Argument order as ConvertResponse takes it: request result, source fund,
                    // source price text, the literal 4, the count text, then the target fund.
                    val response = ConvertResponse(requestResult, fromFund, fromPrice, 4, toPrice, toFund)
                    homeViewModel.convertResponseLiveData.setValue(response)
                    (target as FundConvertDialog).onConverted()
                    (target as FundConvertDialog).dismiss()
                }
            }
            // Case 9: dividends for DashboardFragment2. Loading is hidden first whatever the
            // result. A null result shows the placeholder and hides the "show all" link.
            9 -> {
                val model = p1 as FlatFundDividenedModel
                (target as DashboardFragment2).loading.visibility = View.GONE
                if (model.result != null) {
                    (target as DashboardFragment2).dividends = ArrayList()
                    (target as DashboardFragment2).rvCustomerRequest =
                            (target as DashboardFragment2).requireView().findViewById(2131362582)
                    // The loop walks every entry but adds only indexes 0 to 3. With six entries,
                    // entries 0, 1, 2 and 3 go to the list, and 4 and 5 are skipped.
                    val size = model.result.size
                    for (index in 0 until size) {
                        if (index < 4) {
                            model.result[index].show = true
                            // Entries of the same day as the previous one hide their date;
                            // the first entry has no previous one and stays shown
                            try {
                                // The text before the first space is the day. A value with no
                                // space is compared as a whole. For example, if entries 1 and 2
                                // share that text, entry 2 gets show = false, while entry 1 keeps
                                // true.
                                val day = model.result[index].dateJalali.split(" ")[0]
                                if (day == model.result[index - 1].dateJalali.split(" ")[0]) {
                                    model.result[index].show = false
                                }
                            } catch (e: Exception) {
                            }
                            (target as DashboardFragment2).dividends!!.add(model.result[index])
                        }
                    }
                    (target as DashboardFragment2).dividendAdapter =
                            DividendAdapter((target as DashboardFragment2).dividends, NoOpListener(), 1)
                    // The layout manager is built from the recycler's own context. The adapter and
                    // layout manager are set again on every call, so each call starts from a fresh
                    // list.
                    val manager = LinearLayoutManager((target as DashboardFragment2).rvCustomerRequest.context)
                    (target as DashboardFragment2).rvCustomerRequest.setAdapter((target as DashboardFragment2).dividendAdapter)
                    (target as DashboardFragment2).rvCustomerRequest.setLayoutManager(manager)
                    // The check uses the full result size, not the number kept. Any non-empty
                    // result shows the "show all" link, while an empty but non-null list shows the
                    // placeholder.
                    if (model.result.size > 0) {
                        (target as DashboardFragment2).imgPlaceHolder.visibility = View.GONE
                        (target as DashboardFragment2).txtShowAll.visibility = View.VISIBLE
                    } else {
                        (target as DashboardFragment2).imgPlaceHolder.visibility = View.VISIBLE
                        (target as DashboardFragment2).txtShowAll.visibility = View.GONE
                    }
                } else {
                    (target as DashboardFragment2).imgPlaceHolder.visibility = View.VISIBLE
                    (target as DashboardFragment2).txtShowAll.visibility = View.GONE
                }
            }
            // Case 10: a PDF reply from CustomerAssetFragment is saved to a file and opened in
            // PDFActivity. Any exception while reading, writing or starting the activity is
            // printed, and nothing opens.
            10 -> {
                val response = p1 as okhttp3.ResponseBody
                try {
                    // bytes() reads the whole body into memory at once, so the entire document is
                    // held in memory before it is written.
                    val bytes = response.bytes()
                    // Each name carries the current millisecond. Files are not deleted here, so
                    // each call leaves a new file in the app's files directory.
                    val fileName = "temp_data_" + System.currentTimeMillis() + ".pdf"
                    // A null activity gives a null directory. Any failure that follows lands in
                    // the catch below.
                    val filesDir = (target as CustomerAssetFragment).activity?.filesDir
                    val tempFile = File(filesDir, fileName)
                    tempFile.writeBytes(bytes)
                    val intent = Intent((target as CustomerAssetFragment).activity, PDFActivity::class.java)
                    // PDFActivity receives only the absolute path under the "filePath" extra, not
                    // the bytes, so the file must still exist when it opens.
                    intent.putExtra("filePath", tempFile.absolutePath)
                    (target as CustomerAssetFragment).startActivity(intent)
                    (target as CustomerAssetFragment).customerAssetCompositionDetailAdapter.notifyDataSetChanged()
                } catch (e: Exception) {
                    // The failure is only printed. The user sees no message, and the asset list is
                    // not refreshed on this path.
                    e.printStackTrace()
                }
            }
            // Case 11: the response body is ignored. PasswordChangeFragment shows a fixed text
            // with type "message".
            11 -> {
                val body = p1 as okhttp3.ResponseBody?
                val map = HashMap<String, String>()
                map["message"] = "\u06a9\u062f \u062a\u0627\u06cc\u06cc\u062f \u0628\u0631\u0627\u06cc \u0634\u0645\u0627 \u0627\u0631\u0633\u0627\u0644 \u0634\u062f"
                map["type"] = "message"
                (target as PasswordChangeFragment).addMessage(map)
            }
            // Case 12: the full fund list becomes selectable StructModel rows in FundSelectSheet.
            // A null model or null result list leaves the sheet untouched and open.
            12 -> {
                val model = p1 as AllFundDetailModel?
                if (model != null) {
                    val result = model.result
                    if (result != null) {
                        (target as FundSelectSheet).allFundDetailModel = model
                        // structList is not cleared here, so these rows are appended after
                        // whatever the list already holds.
                        val size = result.size
                        for (index in 0 until size) {
                            // Field mapping: id is mutualFundId, name is symbol, data is the SEO
                            // register number as text, and photo is the fund's photos value.
                            val item = StructModel()
                            item.id = model.result[index].mutualFundId
                            item.name = model.result[index].symbol
                            item.data = model.result[index].seoRegisterNumber.toString()
                            item.photo = model.result[index].photos
                            // The adapter is rebuilt on every loop pass over the same growing
                            // list. The instance left after the last pass is the one setupList
                            // sees.
                            val list = (target as FundSelectSheet).structList
                            list.add(item)
                            (target as FundSelectSheet).structAdapter = StructListAdapter(
                                    list,
                                    ItemSelectionListener(6, (target as FundSelectSheet))
                            )
                        }
                        (target as FundSelectSheet).setupList()
                        (target as FundSelectSheet).dismiss()
                    }
                }
            }
            // Case 13: the payload must be an AllFundDetailModel or null. bindFundDetail does all
            // the work.
            13 -> bindFundDetail(p1)
            else -> {
                // Every unlisted switchVal lands here and treats target as ForgetPasswordActivity.
                // Loading is always turned off, and only a non-null text is shown, as an error.
                val m = p1 as String?
                (target as ForgetPasswordActivity).setLoading(false)
                if (m != null) {
                    val map = HashMap<String, String>()
                    map["message"] = m
                    map["type"] = "error"
                    (target as ForgetPasswordActivity).showMessage(map)
                }
            }
        }
    }

    /**
     * Binds the whole fund detail screen for the fund chosen in selectedFund. It finds the
     * matching fund, looks up and stores views on the fragment, and fills texts and visibility
     * from fundResult. It then sets click listeners, registers the view model observers at most
     * once per observer set, starts a NAV load if one is needed, and finally calls setupListeners.
     */
    private fun bindFundDetail(p0: Any?) {
        // A null model or a null result list ends the call with nothing bound and setupListeners
        // not called.
        val it = p0 as AllFundDetailModel?
        if (it != null) {
            it.result?.let {
                // Every fund is checked, so if several share the selected id, the last one wins.
                // If none matches, fundResult keeps whatever it held before, and the !! reads
                // below throw if that is null.
                for (f in it) {
                    // selectedFund.first is compared with == to mutualFundId, which is value
                    // equality in Kotlin.
                    if (f.mutualFundId == (target as FundDetailFragment).selectedFund.first) {
                        (target as FundDetailFragment).fundResult = f
                    }
                }

                (target as FundDetailFragment).fundDetail = (target as FundDetailFragment).fundResult
                (target as FundDetailFragment).swipeRefreshMain = (target as FundDetailFragment).view.findViewById(2131362558)
                (target as FundDetailFragment).swipeRefreshPortfolio = (target as FundDetailFragment).view.findViewById(2131362559)

                (target as FundDetailFragment).slYearly =
                        (target as FundDetailFragment).view.findViewById(2131362659)
                (target as FundDetailFragment).slTotal =
                        (target as FundDetailFragment).view.findViewById(2131362653)
                (target as FundDetailFragment).slDividened =
                        (target as FundDetailFragment).view.findViewById(2131362641)
                (target as FundDetailFragment).slEffective =
                        (target as FundDetailFragment).view.findViewById(2131362642)
                (target as FundDetailFragment).slCount =
                        (target as FundDetailFragment).view.findViewById(2131362640)
                (target as FundDetailFragment).slWorth =
                        (target as FundDetailFragment).view.findViewById(2131362658)

                (target as FundDetailFragment).slWatingSub =
                        (target as FundDetailFragment).view.findViewById(2131362657)

                (target as FundDetailFragment).slWatingRedem =
                        (target as FundDetailFragment).view.findViewById(2131362656)
                (target as FundDetailFragment).llInfo =
                        (target as FundDetailFragment).view.findViewById(2131362267)
                (target as FundDetailFragment).rvPortfolioItems =
                        (target as FundDetailFragment).view.findViewById(2131362585)

                (target as FundDetailFragment).swPortfolioMask = (target as FundDetailFragment).view.findViewById(2131362695)
                (target as FundDetailFragment).txtSortAsc = (target as FundDetailFragment).view.findViewById(2131362827)
                (target as FundDetailFragment).txtSortDesc = (target as FundDetailFragment).view.findViewById(2131362849)
                (target as FundDetailFragment).txtYearlyReturn =
                        (target as FundDetailFragment).view.findViewById(2131362865)
                (target as FundDetailFragment).txtTotalReturn =
                        (target as FundDetailFragment).view.findViewById(2131362901)
                (target as FundDetailFragment).txtDividendReturn =
                        (target as FundDetailFragment).view.findViewById(2131362945)
                (target as FundDetailFragment).txtEffectiveReturn =
                        (target as FundDetailFragment).view.findViewById(2131362832)
                (target as FundDetailFragment).txtCountValue =
                        (target as FundDetailFragment).view.findViewById(2131362847)
                (target as FundDetailFragment).txtWorthValue =
                        (target as FundDetailFragment).view.findViewById(2131362898)
                (target as FundDetailFragment).txtWaitingSubValue =
                        (target as FundDetailFragment).view.findViewById(2131362826)
                (target as FundDetailFragment).txtWaitingRedemValue =
                        (target as FundDetailFragment).view.findViewById(2131362848)
                (target as FundDetailFragment).txtDateStart =
                        (target as FundDetailFragment).view.findViewById(2131362866)
                (target as FundDetailFragment).txtDateEnd =
                        (target as FundDetailFragment).view.findViewById(2131362902)
                (target as FundDetailFragment).txtPeriodThree =
                        (target as FundDetailFragment).view.findViewById(2131362944)
                (target as FundDetailFragment).txtPeriodWeek =
                        (target as FundDetailFragment).view.findViewById(2131362831)
                (target as FundDetailFragment).txtChartLabel =
                        (target as FundDetailFragment).view.findViewById(2131362846)
                (target as FundDetailFragment).txtFundName =
                        (target as FundDetailFragment).view.findViewById(2131362897)
                (target as FundDetailFragment).llFilterWorth =
                        (target as FundDetailFragment).view.findViewById(2131362360)
                (target as FundDetailFragment).rvFunds =
                        (target as FundDetailFragment).view.findViewById(2131362579)


                (target as FundDetailFragment).llFilterAll = (target as FundDetailFragment).view.findViewById(2131362328)
                (target as FundDetailFragment).llFilterPortfolio = (target as FundDetailFragment).view.findViewById(2131362364)
                (target as FundDetailFragment).llFilterDate = (target as FundDetailFragment).view.findViewById(2131362275)
                (target as FundDetailFragment).llFilterPeriod = (target as FundDetailFragment).view.findViewById(2131362366)

                (target as FundDetailFragment).chart =
                        (target as FundDetailFragment).requireView().findViewById(2131362255)
                (target as FundDetailFragment).chartPortfolio =
                        (target as FundDetailFragment).requireView().findViewById(2131362256)
                (target as FundDetailFragment).chartFundSector =
                        (target as FundDetailFragment).requireView().findViewById(2131362141)

                (target as FundDetailFragment).chartAssetComposition =
                        (target as FundDetailFragment).requireView().findViewById(2131361880)

                (target as FundDetailFragment).imgHeaderIcon =
                        (target as FundDetailFragment).view.findViewById(2131362181)



                (target as FundDetailFragment).llChartDetail = (target as FundDetailFragment).view.findViewById(2131362281)
                (target as FundDetailFragment).txtFundCode = (target as FundDetailFragment).view.findViewById(2131362801)

                // Clear any previous chart content before new data is bound
                (target as FundDetailFragment).chart.setNoDataText("")
                (target as FundDetailFragment).chartPortfolio.setNoDataText("")
                (target as FundDetailFragment).chartFundSector.setNoDataText("")
                (target as FundDetailFragment).chartAssetComposition.setNoDataText("")
                (target as FundDetailFragment).chart.setData(null)
                (target as FundDetailFragment).chart.invalidate()
                (target as FundDetailFragment).chartPortfolio.setData(null)
                (target as FundDetailFragment).chartPortfolio.invalidate()
                (target as FundDetailFragment).chartFundSector.setData(null)
                (target as FundDetailFragment).chartFundSector.invalidate()
                (target as FundDetailFragment).chartAssetComposition.setData(null)
                (target as FundDetailFragment).chartAssetComposition.invalidate()
                (target as FundDetailFragment).txtFilterLatest =
                        (target as FundDetailFragment).view.findViewById(2131362883)
                (target as FundDetailFragment).txtFilterAll =
                        (target as FundDetailFragment).view.findViewById(2131362908)

                (target as FundDetailFragment).view.findViewById<View>(2131362138)
                (target as FundDetailFragment).view.findViewById<View>(2131362137)

                (target as FundDetailFragment).rvManagers = (target as FundDetailFragment).view.findViewById(2131362580)


                (target as FundDetailFragment).flFilterBank = (target as FundDetailFragment).view.findViewById(2131362100)
                (target as FundDetailFragment).imgExpandBank = (target as FundDetailFragment).view.findViewById(2131362195)
                (target as FundDetailFragment).cvFilterInfo = (target as FundDetailFragment).view.findViewById(2131361976)
                (target as FundDetailFragment).flFilterInfo = (target as FundDetailFragment).view.findViewById(2131362107)
                (target as FundDetailFragment).imgExpandInfo = (target as FundDetailFragment).view.findViewById(2131362200)
                (target as FundDetailFragment).cvFilterBank = (target as FundDetailFragment).view.findViewById(2131361979)
                (target as FundDetailFragment).imgEmptyLineChart = (target as FundDetailFragment).view.findViewById(2131362213)
                (target as FundDetailFragment).flFilterChart = (target as FundDetailFragment).view.findViewById(2131362101)
                (target as FundDetailFragment).imgExpandChart = (target as FundDetailFragment).view.findViewById(2131362196)
                (target as FundDetailFragment).cvFilterPortfolio = (target as FundDetailFragment).view.findViewById(2131361977)
                (target as FundDetailFragment).flFilterPortfolio = (target as FundDetailFragment).view.findViewById(2131362110)
                (target as FundDetailFragment).imgExpandPortfolio = (target as FundDetailFragment).view.findViewById(2131362202)
                (target as FundDetailFragment).cvFilterChart = (target as FundDetailFragment).view.findViewById(2131361980)
                // The portfolio chart's empty image and unit label, the sector list, the bank
                // deposits list and the info tab label
                (target as FundDetailFragment).imgEmptyChart = (target as FundDetailFragment).view.findViewById(R.id.imgEmptyChart)
                (target as FundDetailFragment).tvRial = (target as FundDetailFragment).view.findViewById(R.id.tvRial)
                (target as FundDetailFragment).rvFundSector = (target as FundDetailFragment).view.findViewById(R.id.rvFundSector)
                (target as FundDetailFragment).rvBankDeposit = (target as FundDetailFragment).view.findViewById(R.id.rvBankDeposit)
                (target as FundDetailFragment).txtInfoLabel = (target as FundDetailFragment).view.findViewById(R.id.txtInfoLabel)
                (target as FundDetailFragment).txtSubscribe = (target as FundDetailFragment).view.findViewById(R.id.txtSubscribe)
                (target as FundDetailFragment).viewEmptyState = (target as FundDetailFragment).view
                (target as FundDetailFragment).swVisibility = (target as FundDetailFragment).view.findViewById(R.id.swVisibility)
                (target as FundDetailFragment).imgPhoto = (target as FundDetailFragment).view.findViewById(2131362221)
                (target as FundDetailFragment).imgBg = (target as FundDetailFragment).view.findViewById(2131362177)
                (target as FundDetailFragment).imgBgPortfo = (target as FundDetailFragment).view.findViewById(2131362178)
                (target as FundDetailFragment).imgPhotoPortfolio = (target as FundDetailFragment).view.findViewById(2131362222)
                (target as FundDetailFragment).txtPriceBuy = (target as FundDetailFragment).view.findViewById(2131362912)

                (target as FundDetailFragment).txtPriceSell = (target as FundDetailFragment).view.findViewById(2131362913)
                (target as FundDetailFragment).txtIndustry = (target as FundDetailFragment).view.findViewById(2131362882)
                (target as FundDetailFragment).tvDetailType = (target as FundDetailFragment).view.findViewById(2131362777)
                (target as FundDetailFragment).tvPortfoType = (target as FundDetailFragment).view.findViewById(2131362795)
                (target as FundDetailFragment).llIndustrial = (target as FundDetailFragment).view.findViewById(2131362327)

                (target as FundDetailFragment).llDividened = (target as FundDetailFragment).view.findViewById(2131362296)

                (target as FundDetailFragment).txtCount = (target as FundDetailFragment).view.findViewById(2131362837)
                (target as FundDetailFragment).txtPortfolioWorth = (target as FundDetailFragment).view.findViewById(2131362910)
                (target as FundDetailFragment).txtWaitingSubscription = (target as FundDetailFragment).view.findViewById(2131362973)
                (target as FundDetailFragment).txtWaitingRedemption = (target as FundDetailFragment).view.findViewById(2131362972)


                // These views are kept only in locals for this call. Unlike the fields above,
                // nothing else on the fragment can reach them afterwards.
                val txtSymbol                               = (target as FundDetailFragment).view.findViewById<TextView>(2131362893)
                val txtPortfolioSymbol                      = (target as FundDetailFragment).view.findViewById<TextView>(2131362894)

                val txtReportLabel                          = (target as FundDetailFragment).view.findViewById<TextView>(2131362850)
                val cardSuitability                          = (target as FundDetailFragment).view.findViewById<CardView>(2131361970)
                val txtTotalValue                           = (target as FundDetailFragment).view.findViewById<TextView>(2131362909)
                val txtYearlyPercent                        = (target as FundDetailFragment).view.findViewById<TextView>(2131363029)
                val llYearlyPercent                         = (target as FundDetailFragment).view.findViewById<LinearLayout>(2131362396)
                val txtDividendType                         = (target as FundDetailFragment).view.findViewById<TextView>(2131362128)
                val llEffectivePercent                      = (target as FundDetailFragment).view.findViewById<LinearLayout>(2131362311)
                val txtEffectivePercent                     = (target as FundDetailFragment).view.findViewById<TextView>(2131362063)
                val llFundType                              = (target as FundDetailFragment).view.findViewById<LinearLayout>(2131362298)
                val txtRegisterDate                         = (target as FundDetailFragment).view.findViewById<TextView>(2131362923)
                val txtFundLegislation                      = (target as FundDetailFragment).view.findViewById<TextView>(2131362991)
                val txtPublicPermit                         = (target as FundDetailFragment).view.findViewById<TextView>(2131362943)
                val txtFundProspectus                       = (target as FundDetailFragment).view.findViewById<TextView>(2131362921)
                ( target as FundDetailFragment).loadFundImages()
                // Empty tag strings are dropped before they reach the adapter. For example, tags
                // ["a", "", "b"] become ["a", "b"].
                val tags = (target as FundDetailFragment).fundResult!!.tags
                val filtered = ArrayList<String>()
                for (tag in tags) {
                    if (tag.length > 0)
                        filtered.add(tag)
                }
                (target as FundDetailFragment).categoryGroupAdapter =
                        TagAdapter(
                                filtered ,
                                NoOpTagListener()
                        )
                // The tag adapter goes into rvManagers with a horizontal layout that is not
                // reversed. The managers list itself is bound to rvBanks further down.
                val managersLayoutManager = LinearLayoutManager(
                        (target as FundDetailFragment).context,
                        RecyclerView.HORIZONTAL,
                        false
                )
                (target as FundDetailFragment).rvManagers!!.setAdapter((target as FundDetailFragment).categoryGroupAdapter)

                (target as FundDetailFragment).rvManagers!!.setLayoutManager(managersLayoutManager)

                // The three document links each get the fragment and the code 0.
                // StatuteClickListener is reused below on txtPortfolioWorth with code 1.
                txtFundLegislation.setOnClickListener(
                        FundDetailClickListener(
                                (target as FundDetailFragment),
                                0 )
                )
                txtPublicPermit.setOnClickListener(
                        StatuteClickListener(
                                (target as FundDetailFragment),
                                0 )
                )
                txtFundProspectus.setOnClickListener(
                        ProspectusClickListener(
                                (target as FundDetailFragment),
                                0 )
                )
                // Return sections are shown unless the fund's fixed income type is 0
                val isFixed = (target as FundDetailFragment).fundResult!!.fixedIncomeFundType
                // For example, a fixedIncomeFundType of null, 1 or 2 shows the yearly, effective
                // and suitability sections, while 0 hides all three.
                if (isFixed == null || isFixed != 0) {
                    llYearlyPercent.visibility = View.VISIBLE
                    llEffectivePercent.visibility = View.VISIBLE
                    cardSuitability.visibility = View.VISIBLE
                } else {
                    llYearlyPercent.visibility = View.GONE
                    llEffectivePercent.visibility = View.GONE
                    cardSuitability.visibility = View.GONE
                }
                // llDividened is shown only when the type is exactly 1. So type 0 hides it along
                // with the return sections, and null or any other value shows the returns but
                // hides it.
                val showBank = (target as FundDetailFragment).fundResult!!.fixedIncomeFundType
                (target as FundDetailFragment).llDividened.visibility = if (showBank != null && showBank == 1) View.VISIBLE else View.GONE
                // llFundType is visible only for fundType 2. A null or any other value hides it.
                val fundType = (target as FundDetailFragment).fundResult!!.fundType
                llFundType.visibility = if (fundType == null || fundType != 2) View.GONE else View.VISIBLE
                (target as FundDetailFragment).loadFundImages()
                txtSymbol.setText((target as FundDetailFragment).fundResult!!.symbol)
                txtPortfolioSymbol.setText((target as FundDetailFragment).fundResult!!.symbol)
                ( target as FundDetailFragment).tvDetailType.setText((target as FundDetailFragment).fundResult?.fundTypeTitle)
                ( target as FundDetailFragment).tvPortfoType.setText((target as FundDetailFragment).fundResult?.fundTypeTitle)
                // targetDescription is read through fundResult!!. The symbol and report texts
                // throw if fundResult is null, while the two type titles above use a safe call.
                txtReportLabel.setText((target as FundDetailFragment).fundResult!!.targetDescription)
                val dblformatter: NumberFormat =
                        NumberFormat.getInstance(Locale.US)
                (dblformatter as DecimalFormat).applyPattern("#,###,###,###.##")
                // Whole numbers unless the fraction exceeds 0.1
                val dbl: Double = (target as FundDetailFragment).fundResult!!.performance.yearlyPercent.toDouble()
                // toInt truncates toward zero, and the fraction's size is compared strictly against
                // 0.1. For example, 12.05 shows as "12", 12.35 shows as "12.35", and 12.1 shows as
                // "12". A negative value such as -3.5 gives i = -3 and a fraction of -0.5, so it
                // shows as "-3.50". String.format uses the default locale.
                val i: Int = dbl.toInt()
                txtYearlyPercent.setText(if (Math.abs(dbl - i) > 0.1) String.format("%.2f", dbl) else i.toString())
                txtDividendType.setText((target as FundDetailFragment).fundResult!!.dividendType)
                val effectiveFormatter: NumberFormat =
                        NumberFormat.getInstance(Locale.US)
                (effectiveFormatter as DecimalFormat).applyPattern("#,###,###,###.##")
                // Effective yearly percent uses the same whole-or-two-decimals rule as the yearly
                // percent. For example, 18.25 shows "18.25" and 18.08 shows "18".
                val isWFundStt: Double = (target as FundDetailFragment).fundResult!!.performance.effectiveYearlyPercent.toDouble()
                val i2: Int = isWFundStt.toInt()
                txtEffectivePercent.setText(if (Math.abs(isWFundStt - i2) > 0.1) String.format("%.2f", isWFundStt) else i2.toString())
                // amountFormatter is also used to format the buy and sell prices and the total
                // value.
                val formatter = ( target as FundDetailFragment).amountFormatter
                // Buy and sell prices are shown for fund #1 only
                if ((target as FundDetailFragment).fundResult != null && (target as FundDetailFragment).fundResult!!.mutualFundId == 1) {

                    (target as FundDetailFragment).txtPriceBuy.setText(formatter.format((target as FundDetailFragment).fundResult!!.performance.lastSubscriptionNav))
                    (target as FundDetailFragment).txtPriceSell.setText(formatter.format((target as FundDetailFragment).fundResult!!.performance.lastRedemptionNav))
                }
                // The total value uses the fragment's amountFormatter, just like the buy and sell
                // prices. Unlike those prices, it is set for every fund.
                txtTotalValue.setText(formatter.format((target as FundDetailFragment).fundResult!!.performance.totalValue))
                // The registration date is shown exactly as the model gives it, with no
                // formatting.
                txtRegisterDate.setText((target as FundDetailFragment).fundResult!!.registerDateJalali)


                (target as FundDetailFragment).rvBanks = (target as FundDetailFragment).view.findViewById(2131362589)
                (target as FundDetailFragment).tempRequest = ArrayList()
                (target as FundDetailFragment).tempRequest.addAll((target as FundDetailFragment).fundResult!!.managers)
                (target as FundDetailFragment).customerRequestAdapter = ManagerAdapter(ArrayList<Any>((target as FundDetailFragment).tempRequest), null)

                (target as FundDetailFragment).rvBanks?.run{
                    // This block runs only when rvBanks was found. The adapter holds its own copy
                    // of tempRequest, made by the ArrayList copy constructor, so later edits to
                    // tempRequest do not show until a new adapter is set.
                    setLayoutManager( LinearLayoutManager(context))
                    setAdapter((target as FundDetailFragment).customerRequestAdapter)
                }
                (target as FundDetailFragment).txtChartFrom =
                        (target as FundDetailFragment).view.findViewById(2131362895)
                (target as FundDetailFragment).txtChartTo =
                        (target as FundDetailFragment).view.findViewById(2131362993)
                // Five period tabs are looked up here. Four of them are also stored on the
                // fragment below, while txtPeriodWw stays local.
                val txtPeriodWw =
                        (target as FundDetailFragment).view.findViewById<TextView>(2131362992)
                val txtPeriodMonth =
                        (target as FundDetailFragment).view.findViewById<TextView>(2131362891)
                val txtPeriodSix =
                        (target as FundDetailFragment).view.findViewById<TextView>(2131362951)
                val txtPeriodAll =
                        (target as FundDetailFragment).view.findViewById<TextView>(2131362994)
                val txtPeriodYear =
                        (target as FundDetailFragment).view.findViewById<TextView>(2131362870)
                // The period tabs the best-limit handler reads from the fragment
                (target as FundDetailFragment).txtPeriodMonth = txtPeriodMonth
                (target as FundDetailFragment).txtPeriodSix = txtPeriodSix
                (target as FundDetailFragment).txtPeriodAll = txtPeriodAll
                (target as FundDetailFragment).txtPeriodYear = txtPeriodYear



                // Each period listener receives the fragment, then the tab it is set on, then the
                // other four tabs. The pairing is fixed here: txtPeriodSix gets
                // Last3MonthsClickListener, txtPeriodAll gets LastYearClickListener, and
                // txtPeriodYear gets Last15MonthsClickListener.
                txtPeriodWw.setOnClickListener(
                        Last7DaysClickListener((target as FundDetailFragment), txtPeriodWw ,
                                txtPeriodMonth,txtPeriodSix, txtPeriodAll,   txtPeriodYear )
                )
                txtPeriodMonth.setOnClickListener(
                        LastMonthClickListener((target as FundDetailFragment), txtPeriodMonth,txtPeriodWw ,
                                txtPeriodSix, txtPeriodAll,   txtPeriodYear  )
                )

                txtPeriodSix.setOnClickListener(
                        Last3MonthsClickListener((target as FundDetailFragment), txtPeriodSix,txtPeriodWw ,
                                txtPeriodMonth, txtPeriodAll,   txtPeriodYear )
                )
                txtPeriodAll.setOnClickListener(
                        LastYearClickListener((target as FundDetailFragment), txtPeriodAll,
                                txtPeriodWw ,txtPeriodMonth, txtPeriodSix, txtPeriodYear )
                )
                txtPeriodYear.setOnClickListener(
                        Last15MonthsClickListener((target as FundDetailFragment), txtPeriodYear,
                                txtPeriodWw ,txtPeriodMonth, txtPeriodAll, txtPeriodSix)
                )



                (target as FundDetailFragment).txtCount.setOnClickListener(
                        PanelClickListener(
                                (target as FundDetailFragment),
                                1 )
                )

                (target as FundDetailFragment).txtPortfolioWorth.setOnClickListener(
                        StatuteClickListener(
                                (target as FundDetailFragment),
                                1 )
                )

                (target as FundDetailFragment).txtWaitingRedemption.setOnClickListener(
                        PortfolioClickListener(
                                (target as FundDetailFragment),
                                0 )
                )

                (target as FundDetailFragment).txtWaitingSubscription.setOnClickListener(
                        PanelClickListener(
                                (target as FundDetailFragment),
                                0 )
                )

                // Worth filter follows the fixed income type as well
                val isFixedWorth = (target as FundDetailFragment).fundResult!!.fixedIncomeFundType
                // Uses the same test as the return sections above: null or any value other than 0
                // shows the worth filter.
                if (isFixedWorth == null || isFixedWorth != 0) {
                    (target as FundDetailFragment).llFilterWorth?.visibility = View.VISIBLE
                } else {
                    (target as FundDetailFragment).llFilterWorth?.visibility = View.GONE
                }
                (target as FundDetailFragment).txtFundToggle = (target as FundDetailFragment).view.findViewById(2131362924)
                ( target as FundDetailFragment).swFundToggle = ( target as FundDetailFragment).view.findViewById<Switch>(2131362696)
                ( target as FundDetailFragment).swFundToggle!!.setClickable(false)

                // For fund id 3, the industry text, the industrial row and the portfolio mask
                // switch are hidden. Other ids leave them as the layout had them.
                if ((target as FundDetailFragment).fundResult != null && (target as FundDetailFragment).fundResult!!.mutualFundId != null && (target as FundDetailFragment).fundResult!!.mutualFundId == 3) {

                    ( target as FundDetailFragment).txtIndustry.visibility = View.GONE

                    ( target as FundDetailFragment).llIndustrial.visibility = View.GONE

                    ( target as FundDetailFragment).swPortfolioMask?.visibility = View.GONE

                }
                // fundType 5 hides llFundType again. Since only fundType 2 showed it above, this
                // changes nothing on its own for type 5.
                if ((target as FundDetailFragment).fundResult != null && (target as FundDetailFragment).fundResult!!.fundType != null && (target as FundDetailFragment).fundResult!!.fundType == 5) {
                    llFundType.visibility = View.GONE
                }


                (target as FundDetailFragment).wSViewModel = ViewModelProvider(target as FundDetailFragment)[FundViewModel::class.java]
                // ViewModelProvider returns the same FundViewModel for the same fragment, so this
                // guard stops repeated binds from adding duplicate observers. Only
                // changeReinvestLiveData is checked, yet the whole block of registrations sits
                // behind it. Observers tied to viewLifecycleOwner are removed when the view is
                // destroyed, which lets a new view register again.
                if (!(target as FundDetailFragment).wSViewModel.changeReinvestLiveData.hasObservers()) {
                (target as FundDetailFragment).wSViewModel.changeReinvestLiveData.observe((target as FundDetailFragment).viewLifecycleOwner,
                        HomeActivityObserver(ActionCallback(
                                9,
                                (target as FundDetailFragment)
                        )))
                (target as FundDetailFragment).wSViewModel.navLiveData.observe((target as FundDetailFragment).viewLifecycleOwner,
                        HomeActivityObserver(FundDataCallback(
                                (target as FundDetailFragment),
                                0
                        ))
                )
                (target as FundDetailFragment).wSViewModel.allBankDepositLiveData.observe(
                        (target as FundDetailFragment).viewLifecycleOwner,
                        HomeActivityObserver(FundListCallback(
                                (target as FundDetailFragment),
                                0
                        ))
                )
                (target as FundDetailFragment).homeViewModel?.assetCompositionLiveData?.observe(
                        (target as FundDetailFragment).viewLifecycleOwner,
                        HomeActivityObserver(ViewUpdateContinuation(
                                13,
                                (target as FundDetailFragment)
                        ))
                )
                (target as FundDetailFragment).wSViewModel.customerEvidencesLiveData .observe((target as FundDetailFragment).viewLifecycleOwner,
                        HomeActivityObserver(UiResultHandler(
                                8,
                                (target as FundDetailFragment)
                        ))
                )
                (target as FundDetailFragment).wSViewModel.historicalPositionsLiveData.observe((target as FundDetailFragment).viewLifecycleOwner,
                        HomeActivityObserver(FundDataCallback(
                                (target as FundDetailFragment),
                                1
                        )))
                (target as FundDetailFragment).wSViewModel.lastMutualFundAssetLiveData.observe(
                        (target as FundDetailFragment).viewLifecycleOwner,
                        HomeActivityObserver(ResultHandler(
                                6,
                                (target as FundDetailFragment)
                        ))
                )
                (target as FundDetailFragment).wSViewModel.fundSectorLiveData.observe((target as FundDetailFragment).viewLifecycleOwner,
                        HomeActivityObserver(FundListCallback(
                                (target as FundDetailFragment),
                                1
                        )))
                (target as FundDetailFragment).homeViewModel?.portfolioLiveData?.observe(
                        (target as FundDetailFragment).viewLifecycleOwner,
                        HomeActivityObserver(DispatchLambda(
                                11,
                                (target as FundDetailFragment)
                        ))
                )
                }
                // Loads the NAV history for the selected period
                if ((target as FundDetailFragment).isNavLoadNeeded()) {
                    // The NAV load uses the fragment's current start, end and sort settings, along
                    // with the fund's SEO register number. The loaded list is posted to
                    // navLiveData, which the observer above with FundDataCallback code 0 handles.
                    val viewModel = (target as FundDetailFragment).wSViewModel
                    val start = (target as FundDetailFragment).start
                    val end = (target as FundDetailFragment).end
                    // fundResult!! throws here if no fund was matched, and then setupListeners is
                    // never reached.
                    val seo = (target as FundDetailFragment).fundResult!!.seoRegisterNumber
                    val order = (target as FundDetailFragment).sortOrderDesc
                    val key = (target as FundDetailFragment).sortKeyDate
                    val navLiveData = viewModel.navLiveData
                    val apiService = APIClient.getApiService()
                    // NavListLoader itself is the coroutine block. As with the other launches, the
                    // scope is not stored, so this class never cancels the load.
                    CoroutineScope(Dispatchers.IO).launch(
                            block = NavListLoader(start, end, seo, order, key, apiService, navLiveData, null)
                    )
                }
                (target as FundDetailFragment).setupListeners()
            }
        }
    }
}
