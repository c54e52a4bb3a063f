/*
 * Backs a set of screens with one ViewModel that pairs each feature with a helper object and one
 * or more MutableLiveData fields the screens observe. Most public methods build a JSON request
 * body, take an API service from APIClient, and launch a job on Dispatchers.IO that posts the
 * parsed answer, or an error text, into the matching LiveData. Data moves one way: a screen calls
 * a method, the job calls the network, and the LiveData hands the result back to the observers.
 * Many later fields are second names for the same LiveData or helper objects, and many methods
 * only forward to another method, so several names lead to one request.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.APIClient
import app.api.ApiService
import app.installation.DateFormatter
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
import app.service.coroutines.ChangeReinvestCoroutine
import app.service.coroutines.CreateScheduleDirectDebitJob
import app.service.coroutines.flatFundDividenedFetch
import app.service.coroutines.GetAllAmountsJob
import app.service.coroutines.HistoricalPositionsFetch
import app.service.coroutines.RegisterOtpCoroutine
import app.service.coroutines.SmartReceiptJob
import app.service.coroutines.ValidDirectDebitJob
import app.support.NetUtils
import app.service.coroutines.ChangePasswordCoroutine
import app.service.coroutines.InProfileOtpFetch
import app.service.coroutines.NotificationFetchJob
import app.service.coroutines.RedemptionOtpJob
import app.service.coroutines.SejamStatusFetchTask
import ir.alnoro.app.data.apiService.CaptchaService
import ir.alnoro.app.data.apiService.CreateActiveDirectDebitService
import ir.alnoro.app.data.apiService.CustomerInfoService
import ir.alnoro.app.data.apiService.GetContractRangeTypeEnumService
import ir.alnoro.app.data.apiService.OnlinePaymentsService
import ir.alnoro.app.data.apiService.PodOtpService
import ir.alnoro.app.data.apiService.SaveExchangeRequestService
import ir.alnoro.app.data.apiService.SaveRedemptionRequestService
import android.content.Context
import app.service.coroutines.ChangePasswordWithOtpCoroutine
import app.service.coroutines.forgetPassRequest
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
import okhttp3.ResponseBody
import okhttp3.ResponseBody as RawResponseBody
import org.json.JSONObject

class FundViewModel : ViewModel() {

    @JvmField
    var navErrorLiveData: MutableLiveData<*>? = null

    @JvmField
    val loginHelper = DateFormatter()
    /**
     * A success model and an error text travel in separate fields, so a screen that needs the full
     * outcome observes both the model field and its ErrorLiveData partner.
     */
    @JvmField
    val loginLiveData = MutableLiveData<LoginModel>()
    @JvmField
    val loginErrorLiveData = MutableLiveData<String>()

    @JvmField
    val responseHelper = RequestRepository(2)
    /**
     * Fields typed as RawResponseBody hold the OkHttp body unparsed. An OkHttp body's stream can
     * be read only once, so the first observer that consumes it leaves nothing for a second one.
     */
    @JvmField
    val responseLiveData = MutableLiveData<RawResponseBody>()

    @JvmField
    val registerHelper = CustomerRepository(26)
    @JvmField
    val registerLiveData = MutableLiveData<RegisterModel>()
    @JvmField
    val registerErrorLiveData = MutableLiveData<String>()

    @JvmField
    val captchaHelper = FundDataRepository(25)
    @JvmField
    val captchaLiveData = MutableLiveData<CaptchaModel>()

    @JvmField
    val allBankDepositHelper = DateFormatter()
    @JvmField
    val allBankDepositLiveData = MutableLiveData<AllBankDepositModel>()

    @JvmField
    val customerInfoHelper = ProfileRepository()
    @JvmField
    val customerInfoLiveData = MutableLiveData<CustomerInfoModel>()

    init {
        // Instance is created and discarded
        MutableLiveData<Any>()
    }

    @JvmField
    val lastEventHelper = AccountRepository(20)
    @JvmField
    val lastEventLiveData = MutableLiveData<LastEventModel>()

    @JvmField
    val customerEvidencesHelper = PaymentRepository()
    @JvmField
    val customerEvidencesLiveData = MutableLiveData<CustomerEvidencesModel>()

    @JvmField
    val customerRequestsHelper = CustomerRepository(23)
    @JvmField
    val customerRequestsLiveData = MutableLiveData<CustomerRequestsModel>()

    @JvmField
    val flatFundStateHelper = AccountRepository(18)
    /**
     * Like the other RawResponseBody fields, this holds the body as the job received it and leaves
     * parsing to the observer.
     */
    @JvmField
    val flatFundStateLiveData = MutableLiveData<RawResponseBody>()

    @JvmField
    val navHelper = DirectDebitRepository(27)
    @JvmField
    val navLiveData = MutableLiveData<NavModel>()

    @JvmField
    val onlinePaymentsHelper = PaymentRepository()
    @JvmField
    val onlinePaymentsLiveData = MutableLiveData<OnlinePaymentsModel>()

    @JvmField
    val flatFundDividendHelper = FundDataRepository(27)
    @JvmField
    val flatFundDividendLiveData = MutableLiveData<FlatFundDividenedModel>()

    @JvmField
    val historicalPositionsHelper = ProfileRepository()
    @JvmField
    val historicalPositionsLiveData = MutableLiveData<HistoricalPositionsModel>()

    @JvmField
    val lastMutualFundAssetHelper = CustomerRepository(25)
    @JvmField
    val lastMutualFundAssetLiveData = MutableLiveData<LastMutualFundAssetModel>()

    @JvmField
    val fundSectorHelper = AccountRepository(19)
    @JvmField
    val fundSectorLiveData = MutableLiveData<FundSectorModel>()

    @JvmField
    val onlinePaymentGenHelper = FundDataRepository(29)
    @JvmField
    val onlinePaymentGenLiveData = MutableLiveData<OnlinePaymentGenModel>()
    @JvmField
    val onlinePaymentGenErrorLiveData = MutableLiveData<String>()

    @JvmField
    val saveRedemptionHelper = PaymentRepository()
    @JvmField
    val saveRedemptionLiveData = MutableLiveData<SaveRedemptionRequestModel>()
    /**
     * saveRedemptionRequest hands this field and saveRedemptionLiveData to the same service, which
     * posts the model on success and a message here on failure. The names stateLiveData and
     * messageLiveData further down refer to these two objects.
     */
    @JvmField
    val saveRedemptionErrorLiveData = MutableLiveData<String>()

    @JvmField
    val countHelper = ExchangeRepository()
    /**
     * Filled only by getRyanCount, which fetchCount and requestCode also call, so all three
     * refresh the same value.
     */
    @JvmField
    val countLiveData = MutableLiveData<Int>()

    @JvmField
    val saveSubscriptionHelper = ProfileRepository()
    @JvmField
    val saveSubscriptionLiveData = MutableLiveData<SaveSubscriptionReceiptModel>()
    @JvmField
    val saveSubscriptionErrorLiveData = MutableLiveData<String>()

    @JvmField
    val publicResponseHelper = FundDataRepository(28)
    @JvmField
    val publicResponseLiveData = MutableLiveData<RawResponseBody>()

    init {
        // Instance is created and discarded
        MutableLiveData<Any>()
    }

    @JvmField
    val signInHistoryHelper = ProfileRepository()
    /**
     * Holds the list itself rather than a wrapper model, so observers receive an ArrayList of
     * SignInHistoryModel.
     */
    @JvmField
    val signInHistoryLiveData = MutableLiveData<ArrayList<SignInHistoryModel>>()

    @JvmField
    val ticketsHelper = CustomerRepository(28)
    @JvmField
    val ticketsLiveData = MutableLiveData<TicketsModel>()

    @JvmField
    val ticketTypesHelper = AccountRepository(23)
    @JvmField
    val ticketTypesLiveData = MutableLiveData<TicketTypesModel>()

    @JvmField
    val ticketDetailsHelper = AccountRepository(22)
    @JvmField
    val ticketDetailsLiveData = MutableLiveData<RawResponseBody>()
    @JvmField
    val ticketDetailsErrorLiveData = MutableLiveData<String>()

    @JvmField
    val otpStateHelper = ScheduleRepository(27)
    /**
     * getTicketStatus posts the redemption OTP answer here. ticketStateLiveData and resultLiveData
     * are the same object under other names, so observers on any of the three see every value.
     */
    @JvmField
    val otpStateLiveData = MutableLiveData<RawResponseBody>()

    @JvmField
    val podOtpHelper = PaymentRepository()
    /**
     * Two flows write here: requestPodOtp and getPod. An observer of this field or of its alias
     * _podOtp cannot tell from the field which request produced a value.
     */
    @JvmField
    val podLiveData = MutableLiveData<RawResponseBody>()
    @JvmField
    val podOtpErrorLiveData = MutableLiveData<String>()

    @JvmField
    val registerOtpHelper = ProfileRepository()
    @JvmField
    val registerOtpLiveData = MutableLiveData<RegisterOtpModel>()
    @JvmField
    val registerOtpErrorLiveData = MutableLiveData<String>()

    @JvmField
    val changePasswordHelper = ProfileRepository()
    @JvmField
    val changePasswordLiveData = MutableLiveData<ChangePasswordModel>()
    @JvmField
    val changePasswordErrorLiveData = MutableLiveData<String>()

    @JvmField
    val setPasswordHelper = PaymentRepository()
    @JvmField
    val setPasswordLiveData = MutableLiveData<SetPasswordModel>()
    @JvmField
    val setPasswordErrorLiveData = MutableLiveData<String>()

    @JvmField
    val turnOverHelper = CustomerRepository(27)
    @JvmField
    val turnOverStateLiveData = MutableLiveData<RawResponseBody>()
    @JvmField
    val turnOverErrorLiveData = MutableLiveData<String>()

    @JvmField
    val biometricHelper = RequestRepository(4)
    @JvmField
    val biometricStateLiveData = MutableLiveData<RawResponseBody>()
    @JvmField
    val biometricErrorLiveData = MutableLiveData<String>()

    @JvmField
    val accountHelper = RequestRepository(3)
    @JvmField
    val accountStateLiveData = MutableLiveData<RawResponseBody>()
    @JvmField
    val accountErrorLiveData = MutableLiveData<String>()

    @JvmField
    val customerTurnOverHelper = DateFormatter()
    @JvmField
    val customerTurnOverLiveData = MutableLiveData<CustomerTurnOverModel>()

    @JvmField
    val changeReinvestHelper = AccountRepository(17)
    @JvmField
    val changeReinvestLiveData = MutableLiveData<ChangeReinvestModel>()
    @JvmField
    val changeReinvestErrorLiveData = MutableLiveData<String>()

    @JvmField
    val reinvestHelper = RequestRepository(0)
    @JvmField
    val reinvestStateLiveData = MutableLiveData<RawResponseBody>()

    @JvmField
    val subscriptionHelper = DirectDebitRepository(25)
    @JvmField
    val subscriptionStateLiveData = MutableLiveData<RawResponseBody>()

    @JvmField
    val accountBalanceHelper = AccountRepository(16)
    @JvmField
    val accountBalanceLiveData = MutableLiveData<AccountBalanceModel>()

    @JvmField
    val activeDirectDebitHelper = CustomerRepository(21)
    @JvmField
    val activeDirectDebitLiveData = MutableLiveData<ActiveDirectDebitModel>()

    @JvmField
    val scheduleDirectDebitHelper = AccountRepository(24)
    @JvmField
    val scheduleDirectDebitLiveData = MutableLiveData<ScheduleDirectDebitModel>()

    @JvmField
    val traditionalAccountHelper = TraditionalAccountRepository()
    @JvmField
    val traditionalAccountLiveData = MutableLiveData<TraditionalAccountRequestModel>()

    @JvmField
    val createScheduleHelper = ScheduleRepository(29)
    @JvmField
    val createScheduleLiveData = MutableLiveData<CreateScheduleDirectDebitModel>()
    @JvmField
    val createScheduleErrorLiveData = MutableLiveData<String>()

    @JvmField
    val createActiveHelper = DirectDebitRepository(24)
    @JvmField
    val createActiveLiveData = MutableLiveData<CreateActiveDirectDebitModel>()
    @JvmField
    val createActiveErrorLiveData = MutableLiveData<String>()

    @JvmField
    val serviceAmountsHelper = CustomerRepository(24)
    @JvmField
    val serviceAmountsLiveData = MutableLiveData<GetAllServiceAmountsModel>()

    @JvmField
    val contractRangeHelper = ExchangeRepository()
    @JvmField
    val contractRangeLiveData = MutableLiveData<GetContractRangeModel>()

    @JvmField
    val traditionalConnectionHelper = RequestRepository(5)
    /**
     * Paired with the error field below in the same way as the other model and error pairs.
     */
    @JvmField
    val traditionalConnectionLiveData = MutableLiveData<TraditionalAccountConnectionRequestModel>()
    @JvmField
    val traditionalConnectionErrorLiveData = MutableLiveData<String>()

    @JvmField
    val createActiveRetryHelper = CustomerRepository(22)
    @JvmField
    val createActiveRetryLiveData = MutableLiveData<CreateActiveDirectDebitModel>()
    @JvmField
    val createActiveRetryErrorLiveData = MutableLiveData<String>()

    @JvmField
    val forgetPassHelper = PaymentRepository()
    @JvmField
    val forgetPassLiveData = MutableLiveData<ForgetPassModel>()
    @JvmField
    val forgetPassErrorLiveData = MutableLiveData<String>()

    @JvmField
    val changePassOtpHelper = PaymentRepository()
    @JvmField
    val changePassOtpLiveData = MutableLiveData<ChangePassWithOtpModel>()
    @JvmField
    val changePassOtpErrorLiveData = MutableLiveData<String>()

    @JvmField
    val challengeHelper = DateFormatter()
    @JvmField
    val challengeStateLiveData = MutableLiveData<RawResponseBody>()
    @JvmField
    val challengeErrorLiveData = MutableLiveData<String>()

    @JvmField
    val accountConnectionHelper = DirectDebitRepository(29)
    @JvmField
    val accountConnectionStateLiveData = MutableLiveData<RawResponseBody>()
    @JvmField
    val accountConnectionErrorLiveData = MutableLiveData<String>()

    @JvmField
    val notificationStateHelper = ExchangeRepository()
    @JvmField
    val notificationStateLiveData = MutableLiveData<RawResponseBody>()
    @JvmField
    val notificationErrorLiveData = MutableLiveData<String>()

    @JvmField
    val notificationHelper = ExchangeRepository()
    @JvmField
    val notificationLiveData = MutableLiveData<NotificationModel>()

    @JvmField
    val biometricLoginStateHelper = ExchangeRepository()
    @JvmField
    val biometricLoginStateLiveData = MutableLiveData<RawResponseBody>()

    @JvmField
    val pendingHelper = DirectDebitRepository(28)
    /** Set by the start screen to the version-check LiveData (receiptHelper.liveData). */
    @JvmField var pendingLiveData: MutableLiveData<Any>? = MutableLiveData()

    @JvmField
    val requestChallengeHelper = DateFormatter()
    @JvmField
    val requestChallengeLiveData = MutableLiveData<RequestChallengeModel>()

    @JvmField
    val biometricLoginHelper = ScheduleRepository(28)
    @JvmField
    val biometricLoginLiveData = MutableLiveData<BiometricLoginModel>()
    @JvmField
    val biometricLoginErrorLiveData = MutableLiveData<String>()

    @JvmField
    val checkGiftCardHelper = DateFormatter()
    @JvmField
    val checkGiftCardLiveData = MutableLiveData<CheckGiftCardModel>()
    @JvmField
    val checkGiftCardErrorLiveData = MutableLiveData<String>()

    @JvmField
    val saveGiftCardHelper = ProcessRepository(0)
    @JvmField
    val saveGiftCardLiveData = MutableLiveData<SaveGiftCardModel>()
    @JvmField
    val saveGiftCardErrorLiveData = MutableLiveData<String>()

    @JvmField
    val ryanProcessHelper = RyanRepository(29)
    @JvmField
    val ryanProcessLiveData = MutableLiveData<RyanProcessModel>()
    @JvmField
    val ryanProcessErrorLiveData = MutableLiveData<String>()

    @JvmField
    val ryanSecondHelper = ProcessRepository(1)
    @JvmField
    val ryanSecondLiveData = MutableLiveData<RyanProcessModel>()
    @JvmField
    val ryanSecondErrorLiveData = MutableLiveData<String>()

    @JvmField
    val ryanThirdHelper = ProcessRepository(2)
    @JvmField
    val ryanThirdLiveData = MutableLiveData<RyanProcessModel>()
    @JvmField
    val ryanThirdErrorLiveData = MutableLiveData<String>()

    @JvmField
    val allGatewaysHelper = DateFormatter()
    @JvmField
    val allGatewaysLiveData = MutableLiveData<GetAllGatewaysModel>()
    @JvmField
    val allGatewaysErrorLiveData = MutableLiveData<String>()

    @JvmField
    val smartReceiptHelper = PaymentRepository()
    @JvmField
    val smartReceiptLiveData = MutableLiveData<GetSmartReceiptModel>()

    /**
     * The run block builds the LiveData first and assigns it to the repository before the
     * repository becomes visible as a field, so any code that reads receiptHelper.liveData sees a
     * non-null value from the start.
     */
    @JvmField
    val receiptHelper: ReceiptRepository = run {
        val liveData = MutableLiveData<Any>()
        val repository = ReceiptRepository()
        repository.liveData = liveData
        repository
    }

    @JvmField
    val pendingRequestHelper = AccountRepository(21)

    @JvmField
    val fundAttachmentHelper = RequestRepository(1)
    @JvmField
    val fundAttachmentLiveData = MutableLiveData<GetFundAttachmentModel>()
    // The home dashboard's banner takes the attachments under this name.
    @JvmField val fundStateLiveData = fundAttachmentLiveData

    @JvmField
    val saveExchangeHelper = ExchangeRepository()
    @JvmField
    val saveExchangeLiveData = MutableLiveData<SaveExchangeRequestModel>()
    @JvmField
    val saveExchangeErrorLiveData = MutableLiveData<String>()

    /**
     * Posts the balance for one securityType into accountBalanceLiveData. Every job is launched in
     * a fresh CoroutineScope rather than viewModelScope, so clearing the ViewModel does not cancel
     * work already started.
     */
    fun getAccountBalance(securityType: Int) {
        val liveData = accountBalanceLiveData
        val holder = AccountBalanceHolder()
        // Service reference is shared with the coroutine
        val apiService = Ref.ObjectRef<ApiService>()
        apiService.element = APIClient.getApiService()
        // AccountBalanceTask is itself the suspend block passed to launch, so the task object runs
        // as the coroutine body.
        CoroutineScope(Dispatchers.IO).launch(block = AccountBalanceTask(securityType, holder, apiService, liveData))
    }

    /**
     * Posts the active direct-debit contracts into activeDirectDebitLiveData, passing the service
     * to ActiveDirectDebitJob through a Ref box in the same way as getAccountBalance.
     */
    fun getActiveDirectDebit() {
        val liveData = activeDirectDebitLiveData
        val apiService = Ref.ObjectRef<ApiService>()
        apiService.element = APIClient.getApiService()
        CoroutineScope(Dispatchers.IO).launch(block = ActiveDirectDebitJob(apiService, liveData))
    }

    /**
     * Unlike the Ref-based methods, this one passes the service directly to the coroutine object
     * together with the id.
     */
    fun getAllBankDeposit(id: String) {
        val liveData = allBankDepositLiveData
        val apiService = APIClient.getApiService()
        CoroutineScope(Dispatchers.IO).launch(block = AllBankDepositServiceCoroutine(apiService, id, liveData))
    }

    /** Starts the Sejam form over after a failed step: a captcha is good for one try only. */
    fun reset() = getCaptcha()

    /**
     * Uses the public API service instead of getApiService. The posted CaptchaModel is also where
     * getSetPassword later reads the salt and hash, so the captcha must have been fetched before
     * that step.
     */
    fun getCaptcha() {
        val liveData = captchaLiveData
        val apiService = APIClient.getPublicApiService()
        CoroutineScope(Dispatchers.IO).launch { CaptchaService(apiService, liveData).main() }
    }

    /**
     * Sends {"mutualFundId": id, "reinvest": reinvest}, with reinvest passed on as the string it
     * arrives as. The answer goes to changeReinvestLiveData and an error text to
     * changeReinvestErrorLiveData.
     */
    fun changeReinvest(id: String, reinvest: String) {
        val securityStamp = changeReinvestLiveData
        val httpLoggingInterceptordd = changeReinvestErrorLiveData
        val request = JSONObject().apply {
            put("mutualFundId", id)
            put("reinvest", reinvest)
        }
        // The body is built with org.json and then turned into the Gson JsonObject the service
        // takes by round-tripping through its text.
        val bodyz = NetUtils.parseJson(request.toString()) as JsonObject
        val apiService = APIClient.getApiService()
        CoroutineScope(Dispatchers.IO).launch { ChangeReinvestCoroutine(apiService, bodyz, httpLoggingInterceptordd, securityStamp).execute() }
    }

    /**
     * The answer goes to createActiveLiveData and an error text to createActiveErrorLiveData,
     * which the contract sheet also reads as fundResult and error. The id is passed to the service
     * as well as in the body.
     */
    fun createActiveDirectDebit(i: String?, id: String?, otp: String?, filesId: String?) {
        val scheduleDescription = createActiveLiveData
        val eventType = createActiveErrorLiveData
        // org.json's put with a null value removes the key instead of writing null, so any null
        // argument leaves its key out of the request entirely.
        val request = JSONObject().apply {
            put("contractAmount", i)
            put("range", otp)
            put("otp", filesId)
            put("id", id)
        }
        val bodyz = NetUtils.parseJson(request.toString()) as JsonObject
        val apiService = APIClient.getApiService()
        CoroutineScope(Dispatchers.IO).launch { CreateActiveDirectDebitService(id, apiService, bodyz, eventType, scheduleDescription).main() }
    }

    /**
     * Builds {"amount", "dayOfMonthJalaliList", "mutualFundId", "otp"} plus "id" when dir is
     * nonzero. The answer goes to createScheduleLiveData and an error text to
     * createScheduleErrorLiveData.
     */
    fun createScheduleDirectDebit(fileName: String?, daysList: ArrayList<String>, dir: Int, mutualFundId: String, otp: String?) {
        val counterCircle = createScheduleLiveData
        val httpLoggingInterceptordd = createScheduleErrorLiveData
        val fullNames = JSONArray()
        // Each day string becomes a JSON number: ["5", "20"] turns into [5, 20]. Integer.parseInt
        // throws NumberFormatException on a non-numeric entry, and that throw happens on the
        // calling thread before any job is launched.
        for (day in daysList) {
            val i: Int = Integer.parseInt(day)
            fullNames.put(i)
        }
        val request = JSONObject().apply {
            put("amount", fileName)
            put("dayOfMonthJalaliList", fullNames)
            put("mutualFundId", mutualFundId)
            put("otp", otp)
            // A dir of 0 leaves "id" out of the body, while dir 12 adds "id": 12. The job receives
            // dir as well, so it can tell the two cases apart too.
            if (dir != 0)
                put("id", dir)
        }
        val bodyz = NetUtils.parseJson(request.toString()) as JsonObject
        val apiService = APIClient.getApiService()
        // main receives the launching CoroutineScope as this, unlike the other jobs, which take no
        // scope.
        CoroutineScope(Dispatchers.IO).launch { CreateScheduleDirectDebitJob(dir, apiService, bodyz, httpLoggingInterceptordd, counterCircle).main(this) }
    }

    /**
     * loadServices and refreshAccount forward here unchanged, so all three post to
     * customerInfoLiveData.
     */
    fun getCustomerInfo(refreshtoken: String, isDraft: Boolean) {
        val liveData = customerInfoLiveData
        val apiService = APIClient.getApiService()
        CoroutineScope(Dispatchers.IO).launch { CustomerInfoService(apiService, refreshtoken, isDraft, liveData).main() }
    }

    /**
     * This is the only list query that does not launch its own job. It hands every filter together
     * with customerRequestsLiveData to customerRequestsHelper, which does the posting.
     * fetchRequests forwards here.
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
     * Callers pass the filters in the order start, end, dir, count, field, fund. The job takes
     * them as start, end, fund, count, dir, field, so any change to either signature must keep
     * this mapping. requestByDateRange forwards here.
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
        CoroutineScope(Dispatchers.IO).launch { flatFundDividenedFetch(start, end, fund, count, dir, field, apiService, liveData) }
    }

    fun getServiceAmounts() {
        val liveData = serviceAmountsLiveData
        val apiService = Ref.ObjectRef<ApiService>()
        apiService.element = APIClient.getApiService()
        CoroutineScope(Dispatchers.IO).launch(block = GetAllAmountsJob(apiService, liveData))
    }

    /**
     * getServiceRanges forwards here. The Ref box is filled and then unwrapped at once, so the
     * service is passed as a plain value.
     */
    fun getContractRange() {
        val liveData = contractRangeLiveData
        val apiService = Ref.ObjectRef<ApiService>()
        apiService.element = APIClient.getApiService()
        CoroutineScope(Dispatchers.IO).launch { GetContractRangeTypeEnumService(apiService.element, liveData).main() }
    }

    /**
     * Unlike the other calls, this uses a dedicated receipt service kept in
     * APIClient.receiptService, so every ViewModel instance shares it.
     */
    fun getSmartReceipt(reqId: String, isSpecial: Boolean) {
        val receiptLiveData = smartReceiptLiveData
        val holder = ApiServiceHolder()
        // The receipt service is created once, with its own base URL and timeout
        if (APIClient.receiptService == null) {
            // The service is built only when the shared field is still null, so later calls reuse
            // the first instance with the base URL and timeout it was made with.
            APIClient.receiptService = APIClient.createService("https://clientapi.example/api/", 4L)
        }
        val service = APIClient.receiptService
        // The !! relies on the field having just been set in the block above.
        holder.service = service!!
        CoroutineScope(Dispatchers.IO).launch(block = SmartReceiptJob(isSpecial, holder, reqId, receiptLiveData))
    }

    /**
     * requestChartData forwards here. Only id, start and end reach HistoricalPositionsFetch.
     */
    fun getHistoricalPositions(start: String, end: String, id: String) {
        val liveData = historicalPositionsLiveData
        // This computes the moment seven days from now, formats it with a UTC-style pattern and
        // logs it through DateFormatter.log. The value is not passed to the request.
        val date = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 7) }.time
        DateFormatter.log(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SS'Z'").format(date))
        val apiService = APIClient.getApiService()
        CoroutineScope(Dispatchers.IO).launch(block = HistoricalPositionsFetch(id, apiService, start, end, liveData))
    }

    /**
     * As in getFlatFundDividend, the order the caller uses differs from the order
     * OnlinePaymentsService takes, where start, end and state come first and i comes after fund.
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
        CoroutineScope(Dispatchers.IO).launch { OnlinePaymentsService(start, end, state, fund, i, dir, field, apiService, liveData).main() }
    }

    /**
     * force goes straight to PodOtpService. The answer lands in podLiveData and an error text in
     * podOtpErrorLiveData, which the contract sheet reads as _podOtp and actionCallback.
     */
    fun requestPodOtp(force: Boolean) {
        val liveData = podLiveData
        val errorLiveData = podOtpErrorLiveData
        val apiService = APIClient.getApiService()
        CoroutineScope(Dispatchers.IO).launch { PodOtpService(apiService, force, liveData, errorLiveData).main() }
    }

    /**
     * Uses the public service, because this runs before the user has an account. A null refresh
     * removes the "nationalId" key, since org.json drops keys whose value is null.
     */
    fun requestRegisterOtp(refresh: String?) {
        val liveData = registerOtpLiveData
        val errorLiveData = registerOtpErrorLiveData
        val apiService = APIClient.getPublicApiService()
        val request = JSONObject()
        request.put("nationalId", refresh)
        val bodyz = NetUtils.parseJson(request.toString()) as JsonObject
        CoroutineScope(Dispatchers.IO).launch { RegisterOtpCoroutine(apiService, bodyz, liveData, errorLiveData).execute() }
    }

    /**
     * Builds {"entity": {"volume": l, "fundCode": fundCodeFrom, "redemptionOtp", "buys":
     * [{"percent": 100, "fundCode": fundCodeTo}]}}. The whole volume moves into the single target
     * fund at 100 percent. The answer goes to saveExchangeLiveData, also named detailLiveData, and
     * an error text to saveExchangeErrorLiveData, also named convertLiveData.
     */
    fun saveExchangeRequest(l: Long, redemptionOtp: String, fundCodeFrom: String, fundCodeTo: String) {
        val lastBankAccountList = saveExchangeLiveData
        val nationalCode = saveExchangeErrorLiveData
        val fullContactInfo = JSONObject()
        val retrySaveRequest = JSONArray()
        val returnInfo = JSONObject()
        returnInfo.let {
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
        fullContactInfo.put("entity", filesUpdateBody)

        val nationalCodeNullable = NetUtils.parseJson(fullContactInfo.toString()) as JsonObject
        val getApiService = APIClient.getApiService()
        // main is called on the caller's thread here rather than inside a launched coroutine as in
        // the sibling methods.
        SaveExchangeRequestService(getApiService, nationalCodeNullable, nationalCode, lastBankAccountList).main()
    }

    /**
     * Builds {"entity": {"volume": str, "redemptionOtp", "mutualFundCode": code}}. A null str
     * leaves "volume" out of the body. convert forwards here.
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
        CoroutineScope(Dispatchers.IO).launch { SaveRedemptionRequestService(apiService, jsonObjx, simpleName, c3).main() }
    }

    /**
     * Runs on the public service and posts a single Int into countLiveData.
     */
    fun getRyanCount() {
        val count = countLiveData
        val apiService = APIClient.getPublicApiService()
        CoroutineScope(Dispatchers.IO).launch { SejamStatusFetchTask(apiService, count).execute() }
    }

    /**
     * getAllFundExchangeSettings forwards here. The result is posted to
     * scheduleDirectDebitLiveData by ValidDirectDebitJob.
     */
    fun getScheduleDirectDebit() {
        val liveData = scheduleDirectDebitLiveData
        val apiService = Ref.ObjectRef<ApiService>()
        apiService.element = APIClient.getApiService()
        CoroutineScope(Dispatchers.IO).launch { ValidDirectDebitJob(apiService.element, liveData).run() }
    }

    // ---- The names the screens use for the members above ----

    @JvmField val smartReceiptRequestHelper = receiptHelper
    /**
     * Each line below binds a second name to an object created above, not a new instance. Because
     * initializers run in declaration order, these lines must stay below their sources.
     */
    @JvmField val accountRepository = traditionalAccountHelper
    @JvmField val paymentRepository = onlinePaymentGenHelper
    @JvmField val fundSectorRepository = fundSectorHelper
    @JvmField val lastMutualFundAssetRepository = lastMutualFundAssetHelper
    @JvmField val ryanHelper = ryanProcessHelper
    @JvmField val biometricChallenge = requestChallengeLiveData
    // the answer of the account-number edit of an active contract
    @JvmField val requestChallengeStateLiveData = MutableLiveData<ResponseBody>()
    @JvmField val giftCardErrorLiveData = saveGiftCardErrorLiveData
    @JvmField val bankDepositLiveData = allBankDepositLiveData
    @JvmField val gatewaysLiveData = allGatewaysLiveData

    /** The redemption OTP answer ([getTicketStatus]). */
    @JvmField val ticketStateLiveData = otpStateLiveData
    /**
     * Same object as otpStateLiveData and ticketStateLiveData.
     */
    @JvmField val resultLiveData = otpStateLiveData

    /** The redemption request ([convert]) and its error. */
    @JvmField val stateLiveData = saveRedemptionLiveData
    /**
     * Same object as saveRedemptionErrorLiveData.
     */
    @JvmField val messageLiveData = saveRedemptionErrorLiveData

    /** The conversion request ([saveExchangeRequest]) and its error. */
    @JvmField val detailLiveData = saveExchangeLiveData
    /**
     * Same object as saveExchangeErrorLiveData, so despite the name it carries the exchange
     * request's error text.
     */
    @JvmField val convertLiveData = saveExchangeErrorLiveData

    /** The active direct-debit contract sheet: the contract request, its error, the POD OTP. */
    @JvmField val fundResult = createActiveLiveData
    @JvmField val error = createActiveErrorLiveData
    /**
     * Points at createActiveRetryLiveData, which no method in this class fills, while fundResult
     * points at createActiveLiveData.
     */
    @JvmField val fundResultData = createActiveRetryLiveData
    @JvmField val _podOtp = podLiveData
    @JvmField val actionCallback = podOtpErrorLiveData

    /** The Sejam OTP answer to a solved captcha, and its error (posted by the Sejam screen's job). */
    @JvmField val captchaResponseLiveData = MutableLiveData<ResponseBody>()
    /**
     * A standalone LiveData. Other screens' jobs post into it; nothing in this class does.
     */
    @JvmField val captchaErrorLiveData = MutableLiveData<String>()

    /** Direct-debit state change answer (posted by the job the switch starts). */
    @JvmField val timeLiveData = MutableLiveData<CreateActiveDirectDebitModel>()

    /** Logout answer and its error (posted by the job the logout button starts). */
    @JvmField val connectionLiveData = MutableLiveData<String>()

    /** Customer save/update answer and its error (posted by the jobs the Sejam screens start). */
    @JvmField val newOrderLiveData = MutableLiveData<ResponseBody>()
    @JvmField val newOrderErrorLiveData = MutableLiveData<String>()

    /** The requests PDF (posted by the export job). */
    @JvmField val fileLiveData = MutableLiveData<ResponseBody>()

    /**
     * Observed by screens (purchase sheet, conversion dialog, home shell) for which
     * no job in the app posts a value.
     */
    @JvmField val snackMessageLiveData = MutableLiveData<HashMap<String, String>>()
    /**
     * Each of these is a fresh LiveData with no alias and no writer in this class. It holds null
     * until something outside posts to it.
     */
    @JvmField val loadingLiveData = MutableLiveData<Boolean>()
    @JvmField val errorLiveData = MutableLiveData<String>()
    @JvmField val maxAmountLiveData = MutableLiveData<Long>()
    @JvmField val termsLiveData = MutableLiveData<String>()
    @JvmField val statusLiveData = MutableLiveData<Any>()
    @JvmField val socketStatus = MutableLiveData<Any>()

    /**
     * A single NotificationRepository per ViewModel, so screens reach getNotifications through
     * this field.
     */
    @JvmField val repository = NotificationRepository()

    /** Loads the notifications of a date range into [ld]. */
    class NotificationRepository {
        // Launches NotificationFetchJob with start, end and a fresh API service, and the job posts
        // its result to ld. Because the caller supplies the target, the same repository can fill
        // any NotificationModel LiveData.
        fun getNotifications(
            start: String,
            end: String,
            dir: String,
            field: String,
            fund: String,
            ld: MutableLiveData<NotificationModel>
        ) {
            val apiService = APIClient.getApiService()
            CoroutineScope(Dispatchers.IO).launch { NotificationFetchJob(start, end, apiService, ld).invokeSuspend() }
        }
    }

    /**
     * Only renames getCustomerRequests, passing the eight arguments in the same order, with state
     * and type standing for requestTransactionState and requestTransactionType.
     */
    fun fetchRequests(
        i: Int, start: String, end: String, dir: String, field: String, fund: String, state: String, type: String
    ) = getCustomerRequests(i, start, end, dir, field, fund, state, type)

    fun requestChartData(start: String, end: String, id: String) = getHistoricalPositions(start, end, id)

    fun requestByDateRange(start: String, end: String, dir: String, count: Int, field: String, fund: String) =
        getFlatFundDividend(start, end, dir, count, field, fund)

    /**
     * Passes id through as dir, so an id of 0 again means the body has no "id" key.
     */
    fun submitScheduleDirectDebit(amount: String?, days: ArrayList<String>, id: Int, fundId: String, otp: String?) =
        createScheduleDirectDebit(amount, days, id, fundId, otp)

    fun getAccountBalanceByType(securityType: Int) = getAccountBalance(securityType)

    fun getServiceRanges() = getContractRange()

    fun getAllFundExchangeSettings() = getScheduleDirectDebit()

    /**
     * fetchCount and requestCode both reach the same request as getRyanCount.
     */
    fun fetchCount() = getRyanCount()

    fun requestCode() = getRyanCount()

    fun loadServices(refreshtoken: String, isDraft: Boolean) = getCustomerInfo(refreshtoken, isDraft)

    fun refreshAccount(refreshtoken: String, isDraft: Boolean) = getCustomerInfo(refreshtoken, isDraft)

    /** Asks for a redemption OTP; the answer goes to otpStateLiveData. */
    fun getTicketStatus() {
        val liveData = otpStateLiveData
        val apiService = APIClient.getApiService()
        CoroutineScope(Dispatchers.IO).launch { RedemptionOtpJob(apiService, liveData).run() }
    }

    /**
     * Another name for getTicketStatus, so a refresh posts a new redemption OTP answer to
     * otpStateLiveData.
     */
    fun refresh() = getTicketStatus()

    fun convert(volume: String?, redemptionOtp: String, code: String) = saveRedemptionRequest(volume, redemptionOtp, code)

    /** Asks for the in-profile OTP (password change); the answer goes to podLiveData. */
    fun getPod() {
        // This writes into the same podLiveData used by requestPodOtp, so observers of both flows
        // see each other's answers.
        val liveData = podLiveData
        val apiService = APIClient.getApiService()
        CoroutineScope(Dispatchers.IO).launch { InProfileOtpFetch(apiService, liveData).fetch() }
    }

    /** The answer goes to changePasswordLiveData, an error text to changePasswordErrorLiveData. */
    fun submitChangePasswordFund(currentPassword: String, newPassword: String, repeatPassword: String, otp: String) {
        // The coroutine takes repeatPassword first, then currentPassword, newPassword and otp.
        // Keep that order when changing either side. The object is started by invoking it as a
        // function.
        val liveData = changePasswordLiveData
        val errorLiveData = changePasswordErrorLiveData
        val apiService = APIClient.getApiService()
        CoroutineScope(Dispatchers.IO).launch {
            ChangePasswordCoroutine(repeatPassword, currentPassword, newPassword, otp, apiService, liveData, errorLiveData)()
        }
    }

    /**
     * Forgot password, step one. body is {"code": captcha answer, "nationalCode", "captcha": hash,
     * "salt"}; it goes to Account/forgetPassword as {"nationalId", "captcha": {value, salt, hash}}.
     * The answer goes to forgetPassLiveData, an error text to forgetPassErrorLiveData.
     */
    fun getCodeByPhone(context: Context, body: String) {
        // JSONObject(body) throws JSONException on the calling thread if body is not a JSON
        // object. Missing keys come back from optString as empty strings.
        val json = JSONObject(body)
        val captcha = JSONObject()
        // The captcha answer is sent as a number: "1234" becomes 1234. Text that is not a number
        // gives null from toIntOrNull, and org.json then leaves "value" out of the captcha object.
        captcha.put("value", json.optString("code").toIntOrNull())
        captcha.put("salt", json.optString("salt"))
        captcha.put("hash", json.optString("captcha"))
        val request = JSONObject()
        request.put("nationalId", json.optString("nationalCode"))
        request.put("captcha", captcha)
        val bodyz = NetUtils.parseJson(request.toString()) as JsonObject
        // Both forgot-password steps go through the identity service rather than getApiService,
        // because the user is not signed in.
        val apiService = APIClient.getIdentityService()
        // The job takes the error LiveData before the success LiveData, which is the opposite of
        // most other calls here.
        CoroutineScope(Dispatchers.IO).launch { forgetPassRequest(apiService, bodyz, forgetPassErrorLiveData, forgetPassLiveData) }
    }

    /**
     * Forgot password, step two. body is {"nationalCode", "otp", "newPassword", "confirmPassword",
     * "captcha": answer}; it goes to Account/changePasswordWithOtp with the salt and hash of the
     * last captcha. The answer goes to changePassOtpLiveData, an error text to
     * setPasswordErrorLiveData.
     */
    fun getSetPassword(context: Context, body: String) {
        val json = JSONObject(body)
        // Reads whatever CaptchaModel is currently held. If no captcha has been fetched yet, the
        // salt and hash fall back to empty strings. Because getCaptcha posts from a background
        // thread, a value posted moments earlier may not yet be visible here.
        val captcha = captchaLiveData.value
        val changePassword = ChangePasswordWithOtpCoroutine(
            json.optString("captcha").toIntOrNull() ?: 0,
            captcha?.salt ?: "",
            captcha?.hashedCaptcha ?: "",
            json.optString("confirmPassword"),
            json.optString("nationalCode"),
            json.optString("newPassword"),
            json.optString("otp"),
            APIClient.getIdentityService(),
            changePassOtpLiveData,
            setPasswordErrorLiveData
        )
        // The answer goes to changePassOtpLiveData, but an error text goes to
        // setPasswordErrorLiveData rather than changePassOtpErrorLiveData, so the screen must
        // observe that pair.
        CoroutineScope(Dispatchers.IO).launch { changePassword() }
    }
}
