package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.APIClient
import app.api.ApiService
import app.installation.DateFormatter
import app.net.body.RawResponseBody
import app.repository.account.AccountRepository
import app.repository.customer.CustomerRepository
import app.repository.customer.ProfileRepository
import app.repository.debit.DirectDebitRepository
import app.repository.fund.FundDataRepository
import app.repository.payment.PaymentRepository
import app.repository.receipt.ReceiptRepository
import app.repository.request.ExchangeRepository
import app.repository.request.ProcessRepository
import app.repository.request.RequestRepository
import app.repository.request.TraditionalAccountRepository
import app.repository.ryan.RyanRepository
import app.repository.schedule.ScheduleRepository
import app.service.coroutines.AccountBalanceHolder
import app.service.coroutines.AccountBalanceTask
import app.service.coroutines.ActiveDirectDebitJob
import app.service.coroutines.AllBankDepositServiceCoroutine
import app.service.coroutines.ApiServiceHolder
import app.service.coroutines.CaptchaRequest
import app.service.coroutines.ChangeReinvestCoroutine
import app.service.coroutines.CountFetchJob
import app.service.coroutines.CreateActiveDirectDebitCoroutine
import app.service.coroutines.CreateScheduleDirectDebitJob
import app.service.coroutines.CustomerInfoLoader
import app.service.coroutines.FlatFundDividenedFetch
import app.service.coroutines.GetAllAmountsJob
import app.service.coroutines.GetContractRangeTypeEnumFetcher
import app.service.coroutines.HistoricalPositionsFetch
import app.service.coroutines.OnlinePaymentsRequest
import app.service.coroutines.PodOtpRequest
import app.service.coroutines.PublicResponseJob
import app.service.coroutines.RegisterOtpCoroutine
import app.service.coroutines.SaveExchangeRequestJob
import app.service.coroutines.SaveRedemptionRequestCoroutine
import app.service.coroutines.SmartReceiptJob
import app.service.coroutines.ValidDirectDebitJob
import app.support.NetUtils
import app.time.DateUtils
import com.google.gson.JsonObject
import ir.alnoro.app.model.AccountBalanceModel
import ir.alnoro.app.model.ActiveDirectDebitModel
import ir.alnoro.app.model.AllBankDepositModel
import ir.alnoro.app.model.BiometricLoginModel
import ir.alnoro.app.model.CaptchaModel
import ir.alnoro.app.model.ChangePassWithOtpModel
import ir.alnoro.app.model.ChangePasswordModel
import ir.alnoro.app.model.ChangeReinvestModel
import ir.alnoro.app.model.CheckGiftCardModel
import ir.alnoro.app.model.CreateActiveDirectDebitModel
import ir.alnoro.app.model.CreateScheduleDirectDebitModel
import ir.alnoro.app.model.CustomerEvidencesModel
import ir.alnoro.app.model.CustomerInfoModel
import ir.alnoro.app.model.CustomerRequestsModel
import ir.alnoro.app.model.CustomerTurnOverModel
import ir.alnoro.app.model.FlatFundDividenedModel
import ir.alnoro.app.model.ForgetPassModel
import ir.alnoro.app.model.FundSectorModel
import ir.alnoro.app.model.GetAllGatewaysModel
import ir.alnoro.app.model.GetAllServiceAmountsModel
import ir.alnoro.app.model.GetContractRangeModel
import ir.alnoro.app.model.GetFundAttachmentModel
import ir.alnoro.app.model.GetSmartReceiptModel
import ir.alnoro.app.model.HistoricalPositionsModel
import ir.alnoro.app.model.LastEventModel
import ir.alnoro.app.model.LastMutualFundAssetModel
import ir.alnoro.app.model.LoginModel
import ir.alnoro.app.model.NavModel
import ir.alnoro.app.model.NotificationModel
import ir.alnoro.app.model.OnlinePaymentGenModel
import ir.alnoro.app.model.OnlinePaymentsModel
import ir.alnoro.app.model.RegisterModel
import ir.alnoro.app.model.RegisterOtpModel
import ir.alnoro.app.model.RequestChallengeModel
import ir.alnoro.app.model.RyanProcessModel
import ir.alnoro.app.model.SaveExchangeRequestModel
import ir.alnoro.app.model.SaveGiftCardModel
import ir.alnoro.app.model.SaveRedemptionRequestModel
import ir.alnoro.app.model.SaveSubscriptionReceiptModel
import ir.alnoro.app.model.ScheduleDirectDebitModel
import ir.alnoro.app.model.SetPasswordModel
import ir.alnoro.app.model.SignInHistoryModel
import ir.alnoro.app.model.TicketTypesModel
import ir.alnoro.app.model.TicketsModel
import ir.alnoro.app.model.TraditionalAccountConnectionRequestModel
import ir.alnoro.app.model.TraditionalAccountRequestModel
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * Each request method builds its body here and launches the network job on a new
 * CoroutineScope(Dispatchers.IO). Results come back only through the LiveData fields, and most
 * calls that can fail have a separate String LiveData for the error. These scopes are not
 * viewModelScope, so clearing the ViewModel does not cancel a running job, and a late result still
 * lands in its LiveData.
 */
class FundViewModel : ViewModel() {

    /**
     * Nullable and mutable, unlike the other LiveData fields, so observers must handle null until
     * something assigns it.
     */
    var navErrorLiveData: MutableLiveData<*>? = null

    val loginHelper = DateFormatter()
    val loginLiveData = MutableLiveData<LoginModel>()
    val loginErrorLiveData = MutableLiveData<String>()

    val responseHelper = RequestRepository(2)
    val responseLiveData = MutableLiveData<RawResponseBody>()

    val registerHelper = CustomerRepository(26)
    val registerLiveData = MutableLiveData<RegisterModel>()
    val registerErrorLiveData = MutableLiveData<String>()

    val captchaHelper = FundDataRepository(25)
    val captchaLiveData = MutableLiveData<CaptchaModel>()

    val allBankDepositHelper = DateFormatter()
    val allBankDepositLiveData = MutableLiveData<AllBankDepositModel>()

    val customerInfoHelper = ProfileRepository()
    val customerInfoLiveData = MutableLiveData<CustomerInfoModel>()

    init {
        // Instance is created and discarded
        MutableLiveData<Any>()
    }

    val lastEventHelper = AccountRepository(20)
    val lastEventLiveData = MutableLiveData<LastEventModel>()

    val customerEvidencesHelper = PaymentRepository()
    val customerEvidencesLiveData = MutableLiveData<CustomerEvidencesModel>()

    val customerRequestsHelper = CustomerRepository(23)
    val customerRequestsLiveData = MutableLiveData<CustomerRequestsModel>()

    val flatFundStateHelper = AccountRepository(18)
    val flatFundStateLiveData = MutableLiveData<RawResponseBody>()

    val navHelper = DirectDebitRepository(27)
    val navLiveData = MutableLiveData<NavModel>()

    val onlinePaymentsHelper = PaymentRepository()
    val onlinePaymentsLiveData = MutableLiveData<OnlinePaymentsModel>()

    val flatFundDividendHelper = FundDataRepository(27)
    val flatFundDividendLiveData = MutableLiveData<FlatFundDividenedModel>()

    val historicalPositionsHelper = ProfileRepository()
    val historicalPositionsLiveData = MutableLiveData<HistoricalPositionsModel>()

    val lastMutualFundAssetHelper = CustomerRepository(25)
    val lastMutualFundAssetLiveData = MutableLiveData<LastMutualFundAssetModel>()

    val fundSectorHelper = AccountRepository(19)
    val fundSectorLiveData = MutableLiveData<FundSectorModel>()

    val onlinePaymentGenHelper = FundDataRepository(29)
    val onlinePaymentGenLiveData = MutableLiveData<OnlinePaymentGenModel>()
    val onlinePaymentGenErrorLiveData = MutableLiveData<String>()

    val saveRedemptionHelper = PaymentRepository()
    val saveRedemptionLiveData = MutableLiveData<SaveRedemptionRequestModel>()
    val saveRedemptionErrorLiveData = MutableLiveData<String>()

    val countHelper = ExchangeRepository()
    val countLiveData = MutableLiveData<Int>()

    val saveSubscriptionHelper = ProfileRepository()
    val saveSubscriptionLiveData = MutableLiveData<SaveSubscriptionReceiptModel>()
    val saveSubscriptionErrorLiveData = MutableLiveData<String>()

    val publicResponseHelper = FundDataRepository(28)
    val publicResponseLiveData = MutableLiveData<RawResponseBody>()

    init {
        // Instance is created and discarded
        MutableLiveData<Any>()
    }

    val signInHistoryHelper = ProfileRepository()
    val signInHistoryLiveData = MutableLiveData<ArrayList<SignInHistoryModel>>()

    val ticketsHelper = CustomerRepository(28)
    val ticketsLiveData = MutableLiveData<TicketsModel>()

    val ticketTypesHelper = AccountRepository(23)
    val ticketTypesLiveData = MutableLiveData<TicketTypesModel>()

    val ticketDetailsHelper = AccountRepository(22)
    val ticketDetailsLiveData = MutableLiveData<RawResponseBody>()
    val ticketDetailsErrorLiveData = MutableLiveData<String>()

    val otpStateHelper = ScheduleRepository(27)
    val otpStateLiveData = MutableLiveData<RawResponseBody>()

    val podOtpHelper = PaymentRepository()
    val podLiveData = MutableLiveData<RawResponseBody>()
    val podOtpErrorLiveData = MutableLiveData<String>()

    val registerOtpHelper = ProfileRepository()
    val registerOtpLiveData = MutableLiveData<RegisterOtpModel>()
    val registerOtpErrorLiveData = MutableLiveData<String>()

    val changePasswordHelper = ProfileRepository()
    val changePasswordLiveData = MutableLiveData<ChangePasswordModel>()
    val changePasswordErrorLiveData = MutableLiveData<String>()

    val setPasswordHelper = PaymentRepository()
    val setPasswordLiveData = MutableLiveData<SetPasswordModel>()
    val setPasswordErrorLiveData = MutableLiveData<String>()

    val turnOverHelper = CustomerRepository(27)
    val turnOverStateLiveData = MutableLiveData<RawResponseBody>()
    val turnOverErrorLiveData = MutableLiveData<String>()

    val biometricHelper = RequestRepository(4)
    val biometricStateLiveData = MutableLiveData<RawResponseBody>()
    val biometricErrorLiveData = MutableLiveData<String>()

    val accountHelper = RequestRepository(3)
    val accountStateLiveData = MutableLiveData<RawResponseBody>()
    val accountErrorLiveData = MutableLiveData<String>()

    val customerTurnOverHelper = DateFormatter()
    val customerTurnOverLiveData = MutableLiveData<CustomerTurnOverModel>()

    val changeReinvestHelper = AccountRepository(17)
    val changeReinvestLiveData = MutableLiveData<ChangeReinvestModel>()
    val changeReinvestErrorLiveData = MutableLiveData<String>()

    val reinvestHelper = RequestRepository(0)
    val reinvestStateLiveData = MutableLiveData<RawResponseBody>()

    val subscriptionHelper = DirectDebitRepository(25)
    val subscriptionStateLiveData = MutableLiveData<RawResponseBody>()

    val accountBalanceHelper = AccountRepository(16)
    val accountBalanceLiveData = MutableLiveData<AccountBalanceModel>()

    val activeDirectDebitHelper = CustomerRepository(21)
    val activeDirectDebitLiveData = MutableLiveData<ActiveDirectDebitModel>()

    val scheduleDirectDebitHelper = AccountRepository(24)
    val scheduleDirectDebitLiveData = MutableLiveData<ScheduleDirectDebitModel>()

    val traditionalAccountHelper = TraditionalAccountRepository()
    val traditionalAccountLiveData = MutableLiveData<TraditionalAccountRequestModel>()

    val createScheduleHelper = ScheduleRepository(29)
    val createScheduleLiveData = MutableLiveData<CreateScheduleDirectDebitModel>()
    val createScheduleErrorLiveData = MutableLiveData<String>()

    val createActiveHelper = DirectDebitRepository(24)
    val createActiveLiveData = MutableLiveData<CreateActiveDirectDebitModel>()
    val createActiveErrorLiveData = MutableLiveData<String>()

    val serviceAmountsHelper = CustomerRepository(24)
    val serviceAmountsLiveData = MutableLiveData<GetAllServiceAmountsModel>()

    val contractRangeHelper = ExchangeRepository()
    val contractRangeLiveData = MutableLiveData<GetContractRangeModel>()

    val traditionalConnectionHelper = RequestRepository(5)
    val traditionalConnectionLiveData = MutableLiveData<TraditionalAccountConnectionRequestModel>()
    val traditionalConnectionErrorLiveData = MutableLiveData<String>()

    val createActiveRetryHelper = CustomerRepository(22)
    val createActiveRetryLiveData = MutableLiveData<CreateActiveDirectDebitModel>()
    val createActiveRetryErrorLiveData = MutableLiveData<String>()

    val forgetPassHelper = PaymentRepository()
    val forgetPassLiveData = MutableLiveData<ForgetPassModel>()
    val forgetPassErrorLiveData = MutableLiveData<String>()

    val changePassOtpHelper = PaymentRepository()
    val changePassOtpLiveData = MutableLiveData<ChangePassWithOtpModel>()
    val changePassOtpErrorLiveData = MutableLiveData<String>()

    val challengeHelper = DateFormatter()
    val challengeStateLiveData = MutableLiveData<RawResponseBody>()
    val challengeErrorLiveData = MutableLiveData<String>()

    val accountConnectionHelper = DirectDebitRepository(29)
    val accountConnectionStateLiveData = MutableLiveData<RawResponseBody>()
    val accountConnectionErrorLiveData = MutableLiveData<String>()

    val notificationStateHelper = ExchangeRepository()
    val notificationStateLiveData = MutableLiveData<RawResponseBody>()
    val notificationErrorLiveData = MutableLiveData<String>()

    val notificationHelper = ExchangeRepository()
    val notificationLiveData = MutableLiveData<NotificationModel>()

    val biometricLoginStateHelper = ExchangeRepository()
    val biometricLoginStateLiveData = MutableLiveData<RawResponseBody>()

    val pendingHelper = DirectDebitRepository(28)
    val pendingLiveData = MutableLiveData<RawResponseBody>()

    val requestChallengeHelper = DateFormatter()
    val requestChallengeLiveData = MutableLiveData<RequestChallengeModel>()

    val biometricLoginHelper = ScheduleRepository(28)
    val biometricLoginLiveData = MutableLiveData<BiometricLoginModel>()
    val biometricLoginErrorLiveData = MutableLiveData<String>()

    val checkGiftCardHelper = DateFormatter()
    val checkGiftCardLiveData = MutableLiveData<CheckGiftCardModel>()
    val checkGiftCardErrorLiveData = MutableLiveData<String>()

    val saveGiftCardHelper = ProcessRepository(0)
    val saveGiftCardLiveData = MutableLiveData<SaveGiftCardModel>()
    val saveGiftCardErrorLiveData = MutableLiveData<String>()

    val ryanProcessHelper = RyanRepository(29)
    val ryanProcessLiveData = MutableLiveData<RyanProcessModel>()
    val ryanProcessErrorLiveData = MutableLiveData<String>()

    val ryanSecondHelper = ProcessRepository(1)
    val ryanSecondLiveData = MutableLiveData<RyanProcessModel>()
    val ryanSecondErrorLiveData = MutableLiveData<String>()

    val ryanThirdHelper = ProcessRepository(2)
    val ryanThirdLiveData = MutableLiveData<RyanProcessModel>()
    val ryanThirdErrorLiveData = MutableLiveData<String>()

    val allGatewaysHelper = DateFormatter()
    val allGatewaysLiveData = MutableLiveData<GetAllGatewaysModel>()
    val allGatewaysErrorLiveData = MutableLiveData<String>()

    val smartReceiptHelper = PaymentRepository()
    val smartReceiptLiveData = MutableLiveData<GetSmartReceiptModel>()

    /**
     * The repository gets its own LiveData. No field of this class exposes it, so only the
     * repository can read or post to it.
     */
    val receiptHelper: ReceiptRepository = run {
        val liveData = MutableLiveData<Any>()
        val repository = ReceiptRepository()
        repository.liveData = liveData
        repository
    }

    val pendingRequestHelper = AccountRepository(21)

    val fundAttachmentHelper = RequestRepository(1)
    val fundAttachmentLiveData = MutableLiveData<GetFundAttachmentModel>()

    val saveExchangeHelper = ExchangeRepository()
    val saveExchangeLiveData = MutableLiveData<SaveExchangeRequestModel>()
    val saveExchangeErrorLiveData = MutableLiveData<String>()

    /**
     * The element is set before launch, so the task never sees an empty reference when it starts.
     */
    fun getAccountBalance(securityType: Int) {
        val liveData = accountBalanceLiveData
        val holder = AccountBalanceHolder()
        // Service reference is shared with the coroutine
        val apiService = Ref.ObjectRef<ApiService>()
        apiService.element = APIClient.getApiService()
        CoroutineScope(Dispatchers.IO).launch(block = AccountBalanceTask(securityType, holder, apiService, liveData))
    }

    fun getActiveDirectDebit() {
        val liveData = activeDirectDebitLiveData
        val apiService = Ref.ObjectRef<ApiService>()
        apiService.element = APIClient.getApiService()
        CoroutineScope(Dispatchers.IO).launch(block = ActiveDirectDebitJob(apiService, liveData))
    }

    /**
     * Here the service is passed directly rather than through a Ref, so the job keeps the instance
     * obtained at call time.
     */
    fun getAllBankDeposit(id: String) {
        val liveData = allBankDepositLiveData
        val apiService = APIClient.getApiService()
        CoroutineScope(Dispatchers.IO).launch(block = AllBankDepositServiceCoroutine(apiService, id, liveData))
    }

    /**
     * Built on getPublicApiService, not getApiService, like the register OTP and count calls
     * below.
     */
    fun getCaptcha() {
        val liveData = captchaLiveData
        val apiService = APIClient.getPublicApiService()
        CoroutineScope(Dispatchers.IO).launch(block = CaptchaRequest(apiService, liveData))
    }

    /**
     * reinvest is sent as a string, not a boolean. For example, id "12" and reinvest "true" give
     * {"mutualFundId":"12","reinvest":"true"}.
     */
    fun changeReinvest(id: String, reinvest: String) {
        val securityStamp = changeReinvestLiveData
        val httpLoggingInterceptordd = changeReinvestErrorLiveData
        val request = JSONObject().apply {
            put("mutualFundId", id)
            put("reinvest", reinvest)
        }
        // The body is built with org.json and then reparsed into a Gson JsonObject for the
        // service. If parseJson returns anything other than a JsonObject, the cast throws before
        // any coroutine is launched.
        val bodyz = NetUtils.parseJson(request.toString()) as JsonObject
        val apiService = APIClient.getApiService()
        CoroutineScope(Dispatchers.IO).launch(block = ChangeReinvestCoroutine(apiService, bodyz, httpLoggingInterceptordd, securityStamp))
    }

    /**
     * id goes both into the body and to the coroutine as its own argument. Android's
     * JSONObject.put removes the key when the value is null, so null arguments are left out of the
     * body rather than sent as JSON null.
     */
    fun createActiveDirectDebit(i: String?, id: String?, otp: String?, filesId: String?) {
        val scheduleDescription = createActiveLiveData
        val eventType = createActiveErrorLiveData
        val request = JSONObject().apply {
            put("contractAmount", i)
            put("range", otp)
            put("otp", filesId)
            put("id", id)
        }
        val bodyz = NetUtils.parseJson(request.toString()) as JsonObject
        val apiService = APIClient.getApiService()
        CoroutineScope(Dispatchers.IO).launch(block = CreateActiveDirectDebitCoroutine(id, apiService, bodyz, eventType, scheduleDescription))
    }

    /**
     * Every entry of daysList must be a decimal integer. Integer.parseInt throws
     * NumberFormatException on the first bad entry, and then nothing is sent. An empty list sends
     * an empty array.
     */
    fun createScheduleDirectDebit(fileName: String?, daysList: ArrayList<String>, dir: Int, mutualFundId: String, otp: String?) {
        val counterCircle = createScheduleLiveData
        val httpLoggingInterceptordd = createScheduleErrorLiveData
        val fullNames = JSONArray()
        for (day in daysList) {
            // Days are sent as numbers. For example, ["5","20"] becomes [5,20].
            val i: Int = Integer.parseInt(day)
            fullNames.put(i)
        }
        val request = JSONObject().apply {
            put("amount", fileName)
            put("dayOfMonthJalaliList", fullNames)
            put("mutualFundId", mutualFundId)
            put("otp", otp)
            // A dir of 0 leaves "id" out of the body. Any other value is sent as "id" and is also
            // passed to the job.
            if (dir != 0)
                put("id", dir)
        }
        val bodyz = NetUtils.parseJson(request.toString()) as JsonObject
        val apiService = APIClient.getApiService()
        CoroutineScope(Dispatchers.IO).launch(block = CreateScheduleDirectDebitJob(dir, apiService, bodyz, httpLoggingInterceptordd, counterCircle))
    }

    fun getCustomerInfo(refreshtoken: String, isDraft: Boolean) {
        val liveData = customerInfoLiveData
        val apiService = APIClient.getApiService()
        CoroutineScope(Dispatchers.IO).launch(block = CustomerInfoLoader(apiService, refreshtoken, isDraft, liveData))
    }

    /**
     * Unlike the other calls, this one does no launching here. The repository gets the arguments
     * and the LiveData and does the work itself.
     */
    fun getCustomerRequests(
        i: Int,
        start: String,
        end: String,
        dir: String,
        field: String,
        fund: String,
        requestTransactionState: String,
        requestTransactionType: String
    ) {
        val liveData = customerRequestsLiveData
        customerRequestsHelper.getCustomerRequests(
            i,
            start,
            end,
            dir,
            field,
            fund,
            requestTransactionState,
            requestTransactionType,
            liveData
        )
    }

    /**
     * The argument order here differs from the order the fetch job takes. FlatFundDividenedFetch
     * receives (start, end, fund, count, dir, field), so keep the two in step when changing
     * either.
     */
    fun getFlatFundDividend(
        start: String,
        end: String,
        dir: String,
        count: Int,
        field: String,
        fund: String
    ) {
        val liveData = flatFundDividendLiveData
        val apiService = APIClient.getApiService()
        CoroutineScope(Dispatchers.IO).launch(block = FlatFundDividenedFetch(start, end, fund, count, dir, field, apiService, liveData))
    }

    fun getServiceAmounts() {
        val liveData = serviceAmountsLiveData
        val apiService = Ref.ObjectRef<ApiService>()
        apiService.element = APIClient.getApiService()
        CoroutineScope(Dispatchers.IO).launch(block = GetAllAmountsJob(apiService, liveData))
    }

    fun getContractRange() {
        val liveData = contractRangeLiveData
        val apiService = Ref.ObjectRef<ApiService>()
        apiService.element = APIClient.getApiService()
        CoroutineScope(Dispatchers.IO).launch(block = GetContractRangeTypeEnumFetcher(apiService, liveData))
    }

    fun getPublicResponse() {
        val liveData = publicResponseLiveData
        val apiService = APIClient.getPublicApiService()
        CoroutineScope(Dispatchers.IO).launch(block = PublicResponseJob(apiService, liveData))
    }

    /**
     * Uses a separate service stored on APIClient instead of getApiService, with its own base URL
     * and timeout.
     */
    fun getSmartReceipt(reqId: String, isSpecial: Boolean) {
        val receiptLiveData = smartReceiptLiveData
        val holder = ApiServiceHolder()
        // The receipt service is created once, with its own base URL and timeout
        if (APIClient.receiptService == null) {
            APIClient.receiptService = APIClient.createService("https://clientapi.example/api/", 4L)
        }
        val service = APIClient.receiptService
        // The `!!` relies on the assignment just above having run whenever the field was null.
        holder.apiService = service!!
        CoroutineScope(Dispatchers.IO).launch(block = SmartReceiptJob(isSpecial, holder, reqId, receiptLiveData))
    }

    /**
     * The offset date is only formatted and logged. The request itself uses start and end exactly
     * as given.
     */
    fun getHistoricalPositions(start: String, end: String, id: String) {
        val liveData = historicalPositionsLiveData
        val date = DateUtils.addOffset(Calendar.getInstance().time, 6, 7)
        // With this pattern, 'Z' is a quoted literal and is not replaced by a zone offset. SS
        // prints the milliseconds with at least two digits, so 5 ms appears as "05" and 123 ms as
        // "123".
        DateFormatter.log(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SS'Z'").format(date))
        val apiService = APIClient.getApiService()
        CoroutineScope(Dispatchers.IO).launch(block = HistoricalPositionsFetch(id, apiService, start, end, liveData))
    }

    /**
     * OnlinePaymentsRequest takes these arguments in a different order (start, end, state, fund,
     * i, dir, field), so match them by name, not position.
     */
    fun getOnlinePayments(
        i: Int,
        start: String,
        end: String,
        dir: String,
        field: String,
        fund: String,
        state: String
    ) {
        val liveData = onlinePaymentsLiveData
        val apiService = APIClient.getApiService()
        CoroutineScope(Dispatchers.IO).launch(block = OnlinePaymentsRequest(start, end, state, fund, i, dir, field, apiService, liveData))
    }

    /**
     * force is handed to the job unchanged. Success arrives in podLiveData and failure in
     * podOtpErrorLiveData.
     */
    fun requestPodOtp(force: Boolean) {
        val liveData = podLiveData
        val errorLiveData = podOtpErrorLiveData
        val apiService = APIClient.getApiService()
        CoroutineScope(Dispatchers.IO).launch(block = PodOtpRequest(apiService, force, liveData, errorLiveData))
    }

    /**
     * The argument is sent under "nationalId". If it is null, put drops the key and the body is
     * {}.
     */
    fun requestRegisterOtp(refresh: String?) {
        val liveData = registerOtpLiveData
        val errorLiveData = registerOtpErrorLiveData
        val apiService = APIClient.getPublicApiService()
        val request = JSONObject()
        request.put("nationalId", refresh)
        val bodyz = NetUtils.parseJson(request.toString()) as JsonObject
        CoroutineScope(Dispatchers.IO).launch(block = RegisterOtpCoroutine(apiService, bodyz, liveData, errorLiveData))
    }

    /**
     * Builds
     * {"entity":{"volume":l,"fundCode":fundCodeFrom,"redemptionOtp":otp,"buys":[{"percent":100,"fundCode":fundCodeTo}]}}.
     * There is always exactly one buy entry, and it carries the whole volume at 100 percent. For
     * example, l = 1500 moves all 1500 units from fundCodeFrom to fundCodeTo.
     */
    fun saveExchangeRequest(l: Long, redemptionOtp: String, fundCodeFrom: String, fundCodeTo: String) {
        val lastBankAccountList = saveExchangeLiveData
        val nationalCode = saveExchangeErrorLiveData
        val fullContactInfo = JSONObject()
        val retrySaveRequest = JSONArray()
        val returnInfo = JSONObject()
        returnInfo.let {
            // A Long 100, so it serializes as an integer (100), not 100.0.
            it.put("percent", 100L)
            it.put("fundCode", fundCodeTo)
        }
        retrySaveRequest.put(returnInfo)

        val filesUpdateBody = JSONObject()
        filesUpdateBody.let { body ->
            body.put("volume", l)
            body.put("fundCode", fundCodeFrom)
            body.put("redemptionOtp", redemptionOtp)

            body.put("buys", retrySaveRequest)
        }
        // The service expects the payload wrapped under "entity", the same as the redemption
        // request.
        fullContactInfo.put("entity", filesUpdateBody)

        val nationalCodeNullable = NetUtils.parseJson(fullContactInfo.toString()) as JsonObject
        val getApiService = APIClient.getApiService()
        CoroutineScope(Dispatchers.IO).launch(block = SaveExchangeRequestJob(getApiService, nationalCodeNullable, nationalCode, lastBankAccountList))
    }

    /**
     * Builds {"entity":{"volume":str,"redemptionOtp":redemptionOtp,"mutualFundCode":code}}. volume
     * keeps whatever text the caller passes. A null str drops the key instead of sending null.
     */
    fun saveRedemptionRequest(str: String?, redemptionOtp: String, code: String) {
        val c3 = saveRedemptionLiveData
        val simpleName = saveRedemptionErrorLiveData
        val j1 = JSONObject()
        val j2 = JSONObject()
        j2.put("volume", str)
        j2.put("redemptionOtp", redemptionOtp)
        j2.put("mutualFundCode", code)
        j1.put("entity", j2)
        val jsonObjx = NetUtils.parseJson(j1.toString()) as JsonObject
        val apiService = APIClient.getApiService()
        CoroutineScope(Dispatchers.IO).launch(block = SaveRedemptionRequestCoroutine(apiService, jsonObjx, simpleName, c3))
    }

    /**
     * Uses the public service, and the result is posted as a plain Int to countLiveData with no
     * separate error LiveData.
     */
    fun getRyanCount() {
        val count = countLiveData
        val apiService = APIClient.getPublicApiService()
        CoroutineScope(Dispatchers.IO).launch(block = CountFetchJob(apiService, count))
    }

    /**
     * The result goes to scheduleDirectDebitLiveData through ValidDirectDebitJob, and the service
     * is shared through a Ref set before launch, as in the other Ref-based calls.
     */
    fun getScheduleDirectDebit() {
        val liveData = scheduleDirectDebitLiveData
        val apiService = Ref.ObjectRef<ApiService>()
        apiService.element = APIClient.getApiService()
        CoroutineScope(Dispatchers.IO).launch(block = ValidDirectDebitJob(apiService, liveData))
    }
}
