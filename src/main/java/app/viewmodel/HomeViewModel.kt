package app.viewmodel

import android.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.api.APIClient
import app.callbacks2.RepositoryHolder
import app.milenix.ServiceStatus
import app.service.coroutines.AllFundDetailLoader
import app.service.coroutines.CustomerAssetCompositionJob
import app.service.coroutines.CustomerRequestsCoroutine
import app.service.coroutines.NotificationFetchJob
import app.service.coroutines.ProfitLossCoroutine
import app.service.coroutines.StartDateHolder
import formatting.DateFormatUtil
import ir.alnoro.app.data.apiService.CustomerEvidencesService
import ir.alnoro.app.data.apiService.SiteSettingService
import ir.alnoro.app.model.AllFundDetailModel
import ir.alnoro.app.model.BestLimitModel
import ir.alnoro.app.model.ConvertResponse
import ir.alnoro.app.model.CustomerAssetCompositionModel
import ir.alnoro.app.model.CustomerEvidencesModel
import ir.alnoro.app.model.CustomerInfoModel
import ir.alnoro.app.model.CustomerRequestsModel
import ir.alnoro.app.model.FundConversionAllowedModel
import ir.alnoro.app.model.FundDetailData
import ir.alnoro.app.model.NotificationModel
import ir.alnoro.app.model.ProfitLossModel
import ir.alnoro.app.model.Quadruple
import ir.alnoro.app.model.SiteSettingModel
import ir.alnoro.app.model.TransactionResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import java.util.Calendar

/**
 * The home screen's view model, shared by the home activity and every screen it hosts. The activity
 * observes the events the screens post (open a page or a sheet, show a message, a request's result)
 * and the data its loaders fetch. Where the screens post an event under another name than the one
 * the activity observes, both names are the same LiveData.
 */
class HomeViewModel : ViewModel() {

    // ---- Observed by the home activity ----

    /** Any text: go back one page. */
    @JvmField val homeResult = MutableLiveData<String>()
    @JvmField val siteSetting = MutableLiveData<SiteSettingModel>()
    /** true: show the account page. */
    @JvmField val redeemResult = MutableLiveData<Boolean>()
    /** Any value: reload the customer info. */
    @JvmField val homeEvent = MutableLiveData<Boolean>()
    /** true: open the invest sheet. */
    @JvmField val directDebit = MutableLiveData<Boolean>()
    /** true: load the funds' conversion settings (answer in [actionEvent]). */
    @JvmField val routeEvent = MutableLiveData<Boolean>()
    /** The funds' conversion settings: open the conversion sheet. */
    @JvmField val actionEvent = MutableLiveData<FundConversionAllowedModel>()
    /** Pair(fund id, fund code): open the purchase sheet of the fund. */
    @JvmField val flatFundData = MutableLiveData<Pair<*, *>>()
    /** true: open the redeem box. */
    @JvmField val redeemData = MutableLiveData<Boolean>()
    @JvmField val sellData = MutableLiveData<Boolean>()
    @JvmField val traditionalAccountSuccess = MutableLiveData<Quadruple<String, String, String, Int, String>>()
    @JvmField val traditionalAccountFailure = MutableLiveData<Quadruple<String, String, String, Int, String>>()
    /** A request's receipt: show the result sheet. */
    @JvmField val paymentSuccess = MutableLiveData<TransactionResponse>()
    @JvmField val paymentFailure = MutableLiveData<TransactionResponse>()
    /** A conversion's receipt: show the conversion result sheet. */
    @JvmField val actionResult = MutableLiveData<ConvertResponse>()
    @JvmField val redeemResponse = MutableLiveData<FundDetailData>()
    /** A fund id: open the redemption sheet of the fund. */
    @JvmField val sellResponse = MutableLiveData<Int>()
    /** Pair(fund id, tab): open the fund's detail page. */
    @JvmField val eventData = MutableLiveData<Pair<*, *>>()
    @JvmField val directDebitData = MutableLiveData<Boolean>()
    /** Any count: open the requests page. */
    @JvmField val routeData = MutableLiveData<Int>()
    /** Any count: open the online payments page. */
    @JvmField val actionData = MutableLiveData<Int>()
    /** Any count: open the dividends page. */
    @JvmField val flatFundResult = MutableLiveData<Int>()
    /** Any value opens the requests page (RedeemHandler 0); the asset row's redeem posts to sellResponse instead. */
    @JvmField val redeemEvent = MutableLiveData<Boolean>()
    @JvmField val sellEvent = MutableLiveData<Boolean>()
    @JvmField val statusData = MutableLiveData<Any>()
    /** {message, type}: show a message. */
    @JvmField val eventResult = MutableLiveData<HashMap<String, String>>()
    /** The server's notifications. */
    @JvmField val routeResult = MutableLiveData<NotificationModel>()
    /** All funds with their details. */
    @JvmField val resultEvent = MutableLiveData<AllFundDetailModel>()
    /** The customer's assets by fund. */
    @JvmField val actionResponse = MutableLiveData<CustomerAssetCompositionModel>()
    @JvmField val customerEvidences = MutableLiveData<CustomerEvidencesModel>()
    @JvmField val sellResult = MutableLiveData<Boolean>()
    @JvmField val viewHistoryCounter = MutableLiveData<ResponseBody>()

    // ---- The same events and data under the names the screens use ----

    @JvmField val messageLiveData = eventResult
    @JvmField val messageEvent = eventResult
    @JvmField val messages = eventResult
    @JvmField val transactionLiveData = paymentSuccess
    @JvmField val transactionResult = paymentSuccess
    @JvmField val transactionResponseLiveData = paymentSuccess
    @JvmField val transactionResponse = paymentSuccess
    @JvmField val convertResponseLiveData = actionResult
    @JvmField val tabOneCountLiveData = routeData
    @JvmField val tabTwoCountLiveData = actionData
    @JvmField val tabThreeCountLiveData = flatFundResult
    @JvmField val fundDetailEvent = eventData
    @JvmField val detailsEvent = eventData
    @JvmField val fundCountSelected = eventData
    @JvmField val sortSelection = eventData
    @JvmField val fundSelected = flatFundData
    @JvmField val subscribeEvent = flatFundData
    @JvmField val fundActionEvent = flatFundData
    @JvmField val selectedFund = flatFundData
    @JvmField val selectedFundId = sellResponse
    @JvmField val assetListLiveData = resultEvent
    @JvmField val allFundDetailModel = resultEvent
    @JvmField val navLiveData = resultEvent
    @JvmField val requestsLiveData = resultEvent
    @JvmField val requestDetailsLiveData = resultEvent
    @JvmField val assetCompositionLiveData = actionResponse
    @JvmField val assetCompositionsLiveData = actionResponse
    @JvmField val fundLiveData = actionResponse
    @JvmField val fundConversionAllowedLiveData = actionEvent
    @JvmField val conversionAllowed = customerEvidences
    // The home dashboard's shortcut tiles: invest, sell, convert.
    @JvmField val sidebarLiveData = directDebit
    @JvmField val incrementLiveData = redeemData
    @JvmField val countClickLiveData = routeEvent

    // ---- Other data and events of the hosted screens ----

    /** The best buy/sell limits of the funds, loaded by the job kept in [bestLimitCallback]. */
    @JvmField val bestLimitLiveData = MutableLiveData<List<BestLimitModel>>()
    @JvmField val portfolioLiveData = bestLimitLiveData
    @JvmField val dataLiveData = bestLimitLiveData
    @JvmField val bestLimitCallback = RepositoryHolder()
    @JvmField val requestHandler = bestLimitCallback

    private val customerRequests = MutableLiveData<CustomerRequestsModel>()

    /** The latest requests (home dashboard), from [getCustomerRequests]. */
    @JvmField val customerRequestsLiveData: LiveData<List<CustomerRequestsModel.Result>?> =
        customerRequests.map { it?.result }

    /** The requests of [loadReports]. */
    @JvmField val reportLiveData = MutableLiveData<CustomerRequestsModel>()
    /** The customer's profit and loss by fund, loaded by [loadProfitLoss]. */
    @JvmField val caseLiveData = MutableLiveData<ProfitLossModel>()
    @JvmField val statusLiveData = MutableLiveData<ServiceStatus>()
    @JvmField val accountLiveData = MutableLiveData<CustomerInfoModel>()
    @JvmField val homeLiveData = MutableLiveData<String>()
    // The home dashboard's fund slider: all funds with their details.
    @JvmField val flatFundsLiveData = resultEvent
    @JvmField val loginCaptchaLiveData = MutableLiveData<Any>()
    @JvmField val balanceLiveData = MutableLiveData<Any>()
    @JvmField val fundDetailLiveData = resultEvent
    @JvmField val pageLiveData = MutableLiveData<Pair<*, *>>()
    @JvmField val refreshLiveData = MutableLiveData<Boolean>()
    @JvmField val refreshEvent = refreshLiveData
    @JvmField val progressLiveData = MutableLiveData<Boolean>()
    @JvmField val loadingLiveData = MutableLiveData<Boolean>()
    @JvmField val errorLiveData = MutableLiveData<Boolean>()
    @JvmField val successLiveData = MutableLiveData<Boolean>()
    @JvmField val conversionDone = MutableLiveData<Boolean>()
    @JvmField val showBackButton = MutableLiveData<Boolean>()
    @JvmField val showSuccessToast = MutableLiveData<Boolean>()
    @JvmField val showStepIndicator = MutableLiveData<Int>()
    @JvmField val closeEvent = MutableLiveData<Boolean>()
    @JvmField val counterClickLiveData = MutableLiveData<Boolean>()
    @JvmField val supportClickLiveData = MutableLiveData<Boolean>()
    @JvmField val navigationLiveData = MutableLiveData<Boolean>()
    @JvmField val counter = MutableLiveData<Int>()
    @JvmField val bubbleCount = MutableLiveData<Int>()
    @JvmField
    val countLiveData = MutableLiveData<Int>()

    // The menu reads the count through this holder before adding one.
    val currentCount: MutableLiveData<Int>?
        get() = countLiveData

    @JvmField val repository = Repository()
    @JvmField val evidenceRepository = repository

    /** Loads the customer's evidences (holdings per fund) into a LiveData, or clears one. */
    class Repository {
        fun loadEvidences(liveData: MutableLiveData<CustomerEvidencesModel>) {
            val apiService = APIClient.getApiService()
            CoroutineScope(Dispatchers.IO).launch { CustomerEvidencesService(apiService, liveData).main() }
        }

        fun <T> reset(liveData: MutableLiveData<T>) {
            liveData.value = null
        }
    }

    // ---- Loaders ----

    /** The customer's requests, newest first when dir is "desc"; the list goes to customerRequestsLiveData. */
    fun getCustomerRequests(
        take: Int, start: String, end: String, dir: String, field: String, fund: String, state: String, type: String
    ) {
        launchRequests(take, start, end, dir, field, fund, state, type, customerRequests)
    }

    fun loadTransactions(
        take: Int, start: String, end: String, dir: String, field: String, fund: String, state: String, type: String
    ) = getCustomerRequests(take, start, end, dir, field, fund, state, type)

    /** The home screen's first load of the latest four requests, of every state and type. */
    fun loadTransactions(start: String, end: String, dir: String, field: String, fund: String) =
        getCustomerRequests(4, start, end, dir, field, fund, "-1", "-1")

    /** The requests of a report; the model goes to reportLiveData. */
    fun loadReports(
        take: Int, start: String, end: String, dir: String, field: String, fund: String, state: String, type: String
    ) {
        launchRequests(take, start, end, dir, field, fund, state, type, reportLiveData)
    }

    private fun launchRequests(
        take: Int, start: String, end: String, dir: String, field: String, fund: String, state: String, type: String,
        liveData: MutableLiveData<CustomerRequestsModel>
    ) {
        val apiService = APIClient.getApiService()
        CoroutineScope(Dispatchers.IO).launch {
            CustomerRequestsCoroutine(start, end, state, type, fund, take, dir, field, apiService, liveData).run()
        }
    }

    /** The site settings (whether a redemption needs an OTP) into siteSetting. */
    fun loadCustomerInfo() {
        SiteSettingService.main(APIClient.getApiService(), siteSetting)
    }

    /** All funds into resultEvent. */
    fun loadFunds() {
        val apiService = APIClient.getApiService()
        CoroutineScope(Dispatchers.IO).launch { AllFundDetailLoader(apiService, resultEvent).load() }
    }

    /** The last month's notifications into routeResult. */
    fun loadNotifications() {
        val now = Calendar.getInstance().time
        val end = DateFormatUtil.format(DATE_PATTERN, now)
        val start = DateFormatUtil.format(DATE_PATTERN, Calendar.getInstance().apply { add(Calendar.MONTH, -1) }.time)
        val apiService = APIClient.getApiService()
        CoroutineScope(Dispatchers.IO).launch { NotificationFetchJob(start, end, apiService, routeResult).invokeSuspend() }
    }

    fun fetchCustomerEvidences() = repository.loadEvidences(customerEvidences)

    /** The customer's assets (actionResponse). */
    fun refresh() {
        val apiService = APIClient.getApiService()
        CoroutineScope(Dispatchers.IO).launch {
            CustomerAssetCompositionJob(StartDateHolder(), apiService, actionResponse).main(this)
        }
    }

    /** The customer's profit and loss (caseLiveData); the assets page reloads its assets when it arrives. */
    fun loadProfitLoss() {
        CoroutineScope(Dispatchers.IO).launch { ProfitLossCoroutine(APIClient.getApiService(), caseLiveData)() }
    }

    fun refreshData() = refresh()

    fun setCounter(count: Int?) {
        counter.value = count
    }

    fun setTabOneCount(count: Int?) {
        tabOneCountLiveData.value = count
    }

    private companion object {
        const val DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SS'Z'"
    }
}
