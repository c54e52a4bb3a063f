/*
 * Declares the app's HTTP endpoints as a Retrofit interface. A Retrofit instance built elsewhere
 * turns each suspend method into a request. Arguments become a JSON body, query parameters, a path
 * segment, a header or multipart parts, and each reply is decoded into a model class or left raw
 * as a ResponseBody. Every method returns a Retrofit Response, so HTTP error statuses come back as
 * values instead of exceptions, and callers must check isSuccessful before reading body. Calls
 * must run inside a coroutine, and no method here depends on another.
 */
package app.api

import com.google.gson.JsonObject
import ir.alnoro.app.model.AccountBalanceModel
import ir.alnoro.app.model.ActiveDirectDebitModel
import ir.alnoro.app.model.AllBankDepositModel
import ir.alnoro.app.model.AllFundDetailModel
import ir.alnoro.app.model.BestLimitModel
import ir.alnoro.app.model.BiometricLoginModel
import ir.alnoro.app.model.CaptchaModel
import ir.alnoro.app.model.ChangePassWithOtpModel
import ir.alnoro.app.model.ChangePasswordModel
import ir.alnoro.app.model.ChangeReinvestModel
import ir.alnoro.app.model.CheckGiftCardModel
import ir.alnoro.app.model.CreateActiveDirectDebitModel
import ir.alnoro.app.model.CreateScheduleDirectDebitModel
import ir.alnoro.app.model.CustomerAssetCompositionModel
import ir.alnoro.app.model.CustomerEvidencesModel
import ir.alnoro.app.model.CustomerInfoModel
import ir.alnoro.app.model.CustomerRequestsModel
import ir.alnoro.app.model.CustomerTurnOverModel
import ir.alnoro.app.model.FlatFundDividenedModel
import ir.alnoro.app.model.ForgetPassModel
import ir.alnoro.app.model.FundConversionAllowedModel
import ir.alnoro.app.model.FundSectorModel
import ir.alnoro.app.model.GetAllGatewaysModel
import ir.alnoro.app.model.GetAllServiceAmountsModel
import ir.alnoro.app.model.GetBrokerFinalizedInfoModel
import ir.alnoro.app.model.GetContractRangeModel
import ir.alnoro.app.model.GetFundAttachmentModel
import ir.alnoro.app.model.GetSmartReceiptModel
import ir.alnoro.app.model.HistoricalPositionsModel
import ir.alnoro.app.model.LastEventModel
import ir.alnoro.app.model.LastMutualFundAssetModel
import ir.alnoro.app.model.LoginModel
import ir.alnoro.app.model.MsConfigModel
import ir.alnoro.app.model.NavModel
import ir.alnoro.app.model.NotificationModel
import ir.alnoro.app.model.OnlinePaymentGenModel
import ir.alnoro.app.model.OnlinePaymentsModel
import ir.alnoro.app.model.ProfitLossModel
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
import ir.alnoro.app.model.SiteSettingModel
import ir.alnoro.app.model.TicketTypesModel
import ir.alnoro.app.model.TicketsModel
import ir.alnoro.app.model.TraditionalAccountConnectionRequestModel
import ir.alnoro.app.model.TraditionalAccountRequestModel
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Paths have no leading slash, so Retrofit resolves each one against the base URL's own path, not
 * its host root. Letter case is sent exactly as written, and both "Account/" and "account/" forms
 * appear.
 */
interface ApiService {
    /**
     * The JsonObject is sent as given, and nothing here fixes its field names or types, so the
     * caller builds the credentials. On an error status, body() is null and the server's payload
     * is in errorBody().
     */
    @POST("account/Login")
    suspend fun login(@Body jsonObject: JsonObject): Response<LoginModel>

    @POST("biometric/LoginBiometric")
    suspend fun loginBiometric(@Body jsonObject: JsonObject): Response<BiometricLoginModel>

    /**
     * The challenge and the biometric login are separate calls that share nothing at the type
     * level, so any value from the challenge reply must be copied into the login body by the
     * caller.
     */
    @POST("biometric/loginBiometricRequestChallenge")
    suspend fun requestBiometricLoginChallenge(@Body jsonObject: JsonObject): Response<RequestChallengeModel>

    /**
     * A raw ResponseBody holds an OkHttp connection resource, so callers should close it even when
     * they ignore its contents.
     */
    @POST("biometric/SaveBiometricEnrollment")
    suspend fun saveBiometricEnrollment(@Body jsonObject: JsonObject): Response<ResponseBody>

    /**
     * Takes no arguments, so nothing identifying the session is passed through this method itself.
     */
    @GET("account/Logout")
    suspend fun logout(): Response<ResponseBody>

    @GET("Account/GetInProfileOtp")
    suspend fun getInProfileOtp(): Response<ResponseBody>

    @GET("Account/getRedemptionOtp")
    suspend fun getRedemptionOtp(): Response<ResponseBody>

    /**
     * The uid value goes out as a request header on this call only, next to the JSON body, and
     * each call may carry a different value.
     */
    @POST("pushnotification/registerdevice")
    suspend fun registerDevice(
        @Header("uid") uniqueId: String,
        @Body jsonObject: JsonObject
    ): Response<ResponseBody>

    /**
     * Retrofit writes the Int with toString, so 42 is sent as ?historyId=42.
     */
    @GET("pushnotification/updateviewhistorycounter")
    suspend fun updateViewHistoryCounter(@Query("historyId") historyId: Int): Response<ResponseBody>

    @POST("notifications/getnotifications")
    suspend fun getNotifications(@Body jsonObject: JsonObject): Response<NotificationModel>

    @POST("profilemanagement/changereinvestfund")
    suspend fun changeReinvestFund(@Body jsonObject: JsonObject): Response<ChangeReinvestModel>

    /**
     * Parameterless GETs like this one return the same kind of data for any caller-supplied state,
     * because the interface adds nothing to the request.
     */
    @GET("shared/getcontractrangetypeenum")
    suspend fun getContractRangeTypes(): Response<GetContractRangeModel>

    @GET("request/getcustomerevidences")
    suspend fun getCustomerEvidences(): Response<CustomerEvidencesModel>

    @GET("mutualfund/getallfunddetail")
    suspend fun getAllFundDetail(): Response<AllFundDetailModel>

    /**
     * Retrofit URL-encodes query values, so an id containing spaces or ampersands still arrives as
     * a single mutualFundId value.
     */
    @GET("shared/getallbankdepositbymutualfundid")
    suspend fun getAllBankDepositsByMutualFund(@Query("mutualFundId") mutualFundId: String): Response<AllBankDepositModel>

    @GET("shared/getallpaymentgateways")
    suspend fun getAllPaymentGateways(@Query("fundId") fundId: String): Response<GetAllGatewaysModel>

    @GET("shared/getallserviceamounts")
    suspend fun getAllServiceAmounts(): Response<GetAllServiceAmountsModel>

    @GET("mutualfund/getlastmutualfundassetbycode")
    suspend fun getLastMutualFundAssetByCode(@Query("fundCode") fundCode: String): Response<LastMutualFundAssetModel>

    @GET("mutualfund/getFundSector")
    suspend fun getFundSector(@Query("fundCode") fundCode: String): Response<FundSectorModel>

    @GET("nav/getbestlimit")
    suspend fun getBestLimit(@Query("fundId") fundId: String): Response<BestLimitModel>

    @GET("request/getsmartreceiptbyrequestid")
    suspend fun getSmartReceiptByRequestId(@Query("requestId") requestId: String): Response<GetSmartReceiptModel>

    @GET("payment/getsmartreceiptbypaymentid")
    suspend fun getSmartReceiptByPaymentId(@Query("paymentId") paymentId: String): Response<GetSmartReceiptModel>

    /**
     * Decoded straight into SiteSettingModel. If the server sends a shape the model does not
     * match, decoding fails when the call runs, not at compile time.
     */
    @GET("setting/getsitesetting")
    suspend fun getSiteSetting(): Response<SiteSettingModel>

    @GET("mutualfund/getallfundexchangesettings")
    suspend fun getAllFundExchangeSettings(): Response<FundConversionAllowedModel>

    @GET("profilemanagement/getbrokerfinalizeinfo")
    suspend fun getBrokerFinalizedInfo(): Response<GetBrokerFinalizedInfoModel>

    /**
     * The three RequestBody parts take their form names from the annotation, while receipt and
     * attachment are MultipartBody.Part values that must already carry their own names. Retrofit
     * skips a null part, so passing null for attachment sends the form without it.
     */
    @Multipart
    @POST("subscriptionrequest/savesubscriptionreceive")
    suspend fun saveSubscriptionReceipt(
        @Part("amount") amount: RequestBody,
        @Part("mutualFundId") mutualFundId: RequestBody,
        @Part("bankDepositId") bankDepositId: RequestBody,
        @Part receipt: MultipartBody.Part,
        @Part attachment: MultipartBody.Part?
    ): Response<SaveSubscriptionReceiptModel>

    @POST("exchange/saveexchangerequest")
    suspend fun saveExchangeRequest(@Body jsonObject: JsonObject): Response<SaveExchangeRequestModel>

    @POST("redemptionrequest/saveredemptionrequest")
    suspend fun saveRedemptionRequest(@Body jsonObject: JsonObject): Response<SaveRedemptionRequestModel>

    @POST("giftcard/savegiftcardsubscriptionrequest")
    suspend fun saveGiftCardSubscriptionRequest(@Body jsonObject: JsonObject): Response<SaveGiftCardModel>

    /**
     * Both queries are required, and the second key is sent as "UniqueId" with a capital U,
     * exactly as written.
     */
    @GET("giftcard/checkgiftcardbyuniqueid")
    suspend fun checkGiftCardByUniqueId(
        @Query("mutualFundId") mutualFundId: String,
        @Query("UniqueId") uniqueId: String
    ): Response<CheckGiftCardModel>

    /**
     * Returns OnlinePaymentGenModel, while listing payments goes through
     * getReceivesAndOnlinePayments with its own body and model.
     */
    @POST("payment/onlinepayment")
    suspend fun onlinePayment(@Body jsonObject: JsonObject): Response<OnlinePaymentGenModel>

    @POST("subscriptionrequest/getreceivesandonlinepayments")
    suspend fun getReceivesAndOnlinePayments(@Body jsonObject: JsonObject): Response<OnlinePaymentsModel>

    @GET("Captcha/GetCaptcha")
    suspend fun getCaptcha(): Response<CaptchaModel>

    /**
     * The whole list is the request body, turned into JSON by the configured converter, so an
     * empty list is still sent and not skipped.
     */
    @POST("mutualfund/getnewfundattachments")
    suspend fun getNewFundAttachments(@Body ids: MutableList<Int>): Response<GetFundAttachmentModel>

    /**
     * The Int id becomes the mutualFundId query value, but the plural variant above sends its ids
     * in a POST body instead.
     */
    @GET("mutualfund/getnewfundattachment")
    suspend fun getNewFundAttachment(@Query("mutualFundId") id: Int): Response<GetFundAttachmentModel>

    @GET("request/getlastevents")
    suspend fun getLastEvents(): Response<LastEventModel>

    /**
     * The filter or paging fields for this report live entirely in the caller's JsonObject. The
     * same request shape cannot be assumed for getCustomerTurnOver, which has its own model.
     */
    @POST("request/getcustomerrequests")
    suspend fun getCustomerRequests(@Body jsonObject: JsonObject): Response<CustomerRequestsModel>

    @POST("request/getcustomerturnover")
    suspend fun getCustomerTurnOver(@Body jsonObject: JsonObject): Response<CustomerTurnOverModel>

    /**
     * PDF endpoints return raw bytes in a ResponseBody, which can be read only once, so the caller
     * must stream or save it in one pass.
     */
    @POST("requestreport/getcustomerrequestspdf")
    suspend fun getCustomerRequestsPdf(@Body jsonObject: JsonObject): Response<ResponseBody>

    @GET("requestreport/getevidencereceiptpdf")
    suspend fun getEvidenceReceiptPdf(@Query("mutualFundCode") fundCode: String): Response<ResponseBody>

    /**
     * Resolved against the base URL like every other path, so the config file is fetched under the
     * same API prefix.
     */
    @GET("mconfig.json")
    suspend fun getMsConfig(): Response<MsConfigModel>

    @POST("requestdailyposition/getcustomerrequestcomposition")
    suspend fun getCustomerRequestComposition(@Body jsonObject: JsonObject): Response<CustomerAssetCompositionModel>

    /**
     * Dates are plain strings passed through unchanged. Their format is whatever the caller
     * produces, and no parsing or checking happens here.
     */
    @GET("requestdailyposition/gethistoricalpositionbymutualfundid")
    suspend fun getHistoricalPositionsByMutualFund(
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String,
        @Query("mutualFundId") mutualFundId: String
    ): Response<HistoricalPositionsModel>

    @GET("requestdailyposition/gethistoricalpositions")
    suspend fun getHistoricalPositions(
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String
    ): Response<HistoricalPositionsModel>

    /**
     * Both getCustomerInfo and downloadProfile sit under profilemanagement, but only this one
     * decodes to a model.
     */
    @GET("profilemanagement/getcustomerinfo")
    suspend fun getCustomerInfo(): Response<CustomerInfoModel>

    @GET("register/updatecustomer")
    suspend fun updateCustomer(): Response<ResponseBody>

    /**
     * The id fills the {id} segment and is URL-encoded, so a slash inside it becomes %2F instead
     * of adding a path level.
     */
    @GET("profilemanagement/download/{id}")
    suspend fun downloadProfile(@Path("id") id: String): Response<ResponseBody>

    @POST("Account/ChangePassword")
    suspend fun changePassword(@Body jsonObject: JsonObject): Response<ChangePasswordModel>

    /**
     * Each password flow has its own request body and reply model, so a body built for one cannot
     * be assumed valid for another.
     */
    @POST("Account/changePasswordWithOtp")
    suspend fun changePasswordWithOtp(@Body jsonObject: JsonObject): Response<ChangePassWithOtpModel>

    @POST("Account/forgetPassword")
    suspend fun forgetPassword(@Body jsonObject: JsonObject): Response<ForgetPassModel>

    @POST("Register/Register")
    suspend fun register(@Body jsonObject: JsonObject): Response<RegisterModel>

    @POST("Register/SetPassword")
    suspend fun setPassword(@Body jsonObject: JsonObject): Response<SetPasswordModel>

    /**
     * Decoded as a bare integer, so the server must reply with a number alone, such as 2. What
     * each value means is left to callers.
     */
    @GET("Register/GetSimpleSejamStatus")
    suspend fun getSimpleSejamStatus(): Response<Int>

    @GET("pod/getaccountbalance")
    suspend fun getAccountBalance(): Response<AccountBalanceModel>

    /**
     * Returns the same AccountBalanceModel as getAccountBalance above, so callers can handle both
     * replies the same way.
     */
    @GET("pod/inquiryaccountbalance")
    suspend fun inquiryAccountBalance(): Response<AccountBalanceModel>

    @GET("pod/getactivedirectdebitcontract")
    suspend fun getActiveDirectDebitContract(): Response<ActiveDirectDebitModel>

    @POST("pod/changevalidscheduleddirectdebitactivation")
    suspend fun changeScheduledDirectDebitActivation(@Body jsonObject: JsonObject): Response<CreateActiveDirectDebitModel>

    /**
     * Create and edit of the active contract share CreateActiveDirectDebitModel as their reply,
     * and so does the scheduled-activation toggle above. Callers can use one result handler for
     * all three.
     */
    @POST("pod/createactivedirectdebitcontract")
    suspend fun createActiveDirectDebitContract(@Body jsonObject: JsonObject): Response<CreateActiveDirectDebitModel>

    @POST("pod/editactivedirectdebitcontract")
    suspend fun editActiveDirectDebitContract(@Body jsonObject: JsonObject): Response<CreateActiveDirectDebitModel>

    /**
     * Unlike the neighbouring contract edits, this one returns a raw ResponseBody. Success can be
     * read only from the status code and the raw bytes.
     */
    @POST("pod/editactivedirectdebitcontractaccountnumber")
    suspend fun editActiveDirectDebitAccountNumber(@Body jsonObject: JsonObject): Response<ResponseBody>

    @GET("pod/getvalidscheduleddirectdebits")
    suspend fun getValidScheduledDirectDebits(): Response<ScheduleDirectDebitModel>

    @POST("pod/editscheduleddirectdebit")
    suspend fun editScheduledDirectDebit(@Body jsonObject: JsonObject): Response<CreateScheduleDirectDebitModel>

    /**
     * Create and edit of scheduled debits both return CreateScheduleDirectDebitModel.
     */
    @POST("pod/createscheduleddirectdebit")
    suspend fun createScheduledDirectDebit(@Body jsonObject: JsonObject): Response<CreateScheduleDirectDebitModel>

    /**
     * All four parts are non-null, so the caller must build an attachment part and an image part
     * for every ticket. Each part carries its own form name.
     */
    @Multipart
    @POST("ticket/saveticket")
    suspend fun saveTicket(
        @Part subject: MultipartBody.Part,
        @Part description: MultipartBody.Part,
        @Part attachment: MultipartBody.Part,
        @Part image: MultipartBody.Part
    ): Response<ResponseBody>

    /**
     * The reply must be a top-level JSON array, decoded straight into an ArrayList with no wrapper
     * model.
     */
    @GET("account/GetUserSignInHistory")
    suspend fun getUserSignInHistory(): Response<ArrayList<SignInHistoryModel>>

    @GET("ticket/gettickets")
    suspend fun getTickets(): Response<TicketsModel>

    @GET("ticket/gettickettypes")
    suspend fun getTicketTypes(): Response<TicketTypesModel>

    @GET("pod/gettraditionalaccountconnectionrequest")
    suspend fun getTraditionalAccountRequest(): Response<TraditionalAccountRequestModel>

    @POST("requestdailyposition/getprofitorloss")
    suspend fun getProfitOrLoss(): Response<ProfitLossModel>

    @POST("appliedprofit/getflatfunddividendcardexes")
    suspend fun getFlatFundDividendCardexes(@Body jsonObject: JsonObject): Response<FlatFundDividenedModel>

    /**
     * These three calls share RyanProcessModel as their reply. updateKycData also takes the OTP as
     * a second query value, alongside fundCode.
     */
    @GET("profilemanagement/checkpartyexistinrayan")
    suspend fun checkPartyExistInRyan(@Query("fundCode") fundCode: String): Response<RyanProcessModel>

    @GET("profilemanagement/sendkycotp")
    suspend fun sendKycOtp(@Query("fundCode") fundCode: String): Response<RyanProcessModel>

    @GET("profilemanagement/updatekycdata")
    suspend fun updateKycData(
        @Query("fundCode") fundCode: String,
        @Query("otp") otp: String
    ): Response<RyanProcessModel>

    /**
     * The Boolean is written into the query string as "true" or "false".
     */
    @GET("pod/SendOtp")
    suspend fun sendPodOtp(@Query("isAutoLogin") isAutoLogin: Boolean): Response<ResponseBody>

    @POST("nav/getnavlist")
    suspend fun getNavList(@Body jsonObject: JsonObject): Response<NavModel>

    /**
     * The OTP travels as a query value on a GET, while the Register OTP calls below send JSON
     * bodies.
     */
    @GET("pod/traditionalAccountConnectionRequest")
    suspend fun traditionalAccountConnectionRequest(@Query("otp") otp: String): Response<TraditionalAccountConnectionRequestModel>


    @POST("Register/SendRegisterOtp")
    suspend fun sendRegisterOtp(@Body jsonObject: JsonObject): Response<RegisterOtpModel>

    @POST("Register/SaveSejamProfile")
    suspend fun saveSejamProfile(@Body jsonObject: JsonObject): Response<ResponseBody>

    @POST("Register/UpdateSejamProfile")
    suspend fun updateSejamProfile(@Body jsonObject: JsonObject): Response<ResponseBody>

    @POST("Register/SendSejamOtpForUpdate")
    suspend fun sendSejamOtpForUpdate(@Body jsonObject: JsonObject): Response<ResponseBody>

    @POST("Register/SendSejamOtp")
    suspend fun sendSejamOtp(@Body jsonObject: JsonObject): Response<ResponseBody>

    /**
     * A bodiless GET that returns a raw ResponseBody, like updateCustomer, so the caller can tell
     * the result only from the status code and raw body.
     */
    @GET("Register/savecustomer")
    suspend fun saveCustomer(): Response<ResponseBody>

}
