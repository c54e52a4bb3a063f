package app.ui.listeners

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.InputType
import android.view.Gravity
import android.view.View
import app.adapter.FundAdapter
import app.api.APIClient
import app.callbacks4.SecurityCodeFragment
import app.milenix.CustomerAssetFragment
import app.milenix.DashboardFragment
import app.milenix.MenuFragment
import app.customerrequest.DirectDebitFragment
import app.customerrequest.GiftCardFragment
import app.directdebit.DirectDebitSheet2
import app.directdebit.DirectDebitSheet3
import app.fund.ui.FundConvertDialog
import app.settings.FilterFragment
import app.settings.PasswordChangeFragment
import app.settings.SupportFragment
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import ir.alnoro.app.R
import ir.alnoro.app.ui.AppGlobals
import ir.alnoro.app.ui.views.PDFActivity
import ir.alnoro.app.ui.views.home.HomeActivity
import ir.alnoro.app.ui.views.home.NotificationActivity
import ir.alnoro.app.ui.views.home.accountPage.SupportActivity
import ir.alnoro.app.ui.views.login.LoginActivity
import ir.alnoro.app.ui.views.login.SetPasswordActivity
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

// Dispatches a click by [type] to the screen or view held in [listener].
class ActionClickListener(
    val type: Int,
    val listener: Any?
) : View.OnClickListener {
    /**
     * The branch is chosen by type alone, and listener is cast to the class that branch expects. A
     * type paired with some other listener class throws ClassCastException at the cast. Any type
     * outside 0 to 14 falls to the else branch, which needs a SetPasswordActivity.
     */
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // Clears a ClearableInput's field and then calls onCleared. A null input makes the
                // click do nothing.
                val viewHolderInput = listener as ClearableInput
                val input = viewHolderInput.input
                if (input != null) {
                    val text = input.text
                    // v is unwrapped with !!, so this path needs a non-null view; focus moves to
                    // the input before its text is cleared.
                    if (v!!.hasFocus()) {
                        input.requestFocus()
                    }
                    text?.clear()
                    viewHolderInput.onCleared()
                }
            }
            1 -> {
                // The click is forwarded to the adapter's header click listener.
                val viewHolderHeader = listener as FundAdapter
                viewHolderHeader.headerClickListener.onHeaderClick()
            }
            2 -> {
                // Two steps share this button. When llCode is visible, the OTP step sends the
                // entered code through saveSejamProfile. Otherwise the captcha step sends the
                // captcha through sendSejamOtp. An empty field adds an error through addMessage
                // and makes no request.
                val fragment = listener as SecurityCodeFragment
                if (fragment.llCode.visibility == View.VISIBLE) {
                    if (fragment.etCode.text.isEmpty()) {
                        val code = HashMap<String, String>()
                        code["message"] = "کد ارسال شده را وارد کنید"
                        code["type"] = "error"
                        fragment.addMessage(code)
                    } else {
                        // Continue is hidden and loading is shown before the request. This branch
                        // never restores them itself; results arrive only through the view model's
                        // turnOver live data.
                        fragment.btnContiniue.visibility = View.GONE
                        fragment.llLoading.visibility = View.VISIBLE
                        val viewModel = fragment.viewModel!!
                        val salt = fragment.captchaModel?.salt
                        val hashedCaptcha = fragment.captchaModel?.hashedCaptcha
                        val otp = fragment.etCode.text.toString()
                        val otpLiveData = viewModel.turnOverStateLiveData
                        val otpErrorLiveData = viewModel.turnOverErrorLiveData
                        // Builds {"captcha":{"salt":…,"hash":…},"otp":…}. org.json's put with a
                        // null value removes the key, so "value" is never sent here, and salt or
                        // hash also drop out when captchaModel is null.
                        val body = JSONObject()
                        val captcha = JSONObject()
                        captcha.put("value", null)
                        captcha.put("salt", salt)
                        captcha.put("hash", hashedCaptcha)
                        body.put("captcha", captcha)
                        body.put("otp", otp)
                        // The org.json text is parsed again into a Gson JsonObject, which is the
                        // type handed to the API call.
                        val json = JsonParser.parseString(body.toString()) as JsonObject
                        val apiService = APIClient.getApiService()
                        // The request runs on the IO dispatcher; a failure posts its message,
                        // which may be null, to the error live data.
                        // A refusal posts the server's message there as well.
                        CoroutineScope(Dispatchers.IO).launch {
                            try {
                                val response = apiService.saveSejamProfile(json)
                                // peek reads the body through a peeked source, so the text is
                                // taken without consuming the body that is posted afterwards.
                                val text = response.body()?.source()?.peek()?.readUtf8()
                                // Success needs both a successful status and no isError flag. For
                                // example, a 200 answer with {"isError":true,"message":"x"} posts
                                // "x" to the error live data.
                                if (response.isSuccessful && !refused(text)) otpLiveData.postValue(response.body())
                                else otpErrorLiveData.postValue(errorMessage(text ?: response.errorBody()?.string()))
                            } catch (e: Exception) {
                                // An exception's message may be null and is posted as it is.
                                otpErrorLiveData.postValue(e.message)
                            }
                        }
                    }
                } else {
                    if (fragment.edtCaptcha.text.isEmpty()) {
                        val code = HashMap<String, String>()
                        code["message"] = "کد امنیتی را وارد کنید"
                        code["type"] = "error"
                        fragment.addMessage(code)
                    } else {
                        fragment.btnHome.visibility = View.GONE
                        fragment.btnContiniue.visibility = View.GONE
                        fragment.llLoading.visibility = View.VISIBLE
                        val viewModel = fragment.viewModel!!
                        // toInt throws NumberFormatException for text that is not a whole number;
                        // this happens on the click thread, before any request.
                        val captchaValue = fragment.edtCaptcha.text.toString().toInt()
                        val salt = fragment.captchaModel?.salt
                        val hashedCaptcha = fragment.captchaModel?.hashedCaptcha
                        val captchaLiveData = viewModel.accountStateLiveData
                        val captchaErrorLiveData = viewModel.accountErrorLiveData
                        val body = JSONObject()
                        val captcha = JSONObject()
                        // Here value is the number the user entered, so the body is
                        // {"captcha":{"value":n,"salt":…,"hash":…}} with no otp.
                        captcha.put("value", captchaValue)
                        captcha.put("salt", salt)
                        captcha.put("hash", hashedCaptcha)
                        body.put("captcha", captcha)
                        val json = JsonParser.parseString(body.toString()) as JsonObject
                        val apiService = APIClient.getApiService()
                        CoroutineScope(Dispatchers.IO).launch {
                            try {
                                val response = apiService.sendSejamOtp(json)
                                val text = response.body()?.source()?.peek()?.readUtf8()
                                if (response.isSuccessful && !refused(text)) captchaLiveData.postValue(response.body())
                                else captchaErrorLiveData.postValue(errorMessage(text ?: response.errorBody()?.string()))
                            } catch (e: Exception) {
                                captchaErrorLiveData.postValue(e.message)
                            }
                        }
                    }
                }
            }
            // direct debit
            3 -> {
                val viewHolderHeader = listener as DirectDebitSheet3
                // Fewer than 19 characters shows the prompt in serialText and sends nothing; a
                // null input or text throws at !!.
                if (viewHolderHeader.accountNumberInput?.text?.length!! < 19) {
                    viewHolderHeader.serialText?.text = "لطفا شماره کارت را وارد کنید"
                    viewHolderHeader.serialText?.visibility = View.VISIBLE
                } else {
                    // When toastHelper reports no connection, the click does nothing.
                    if (viewHolderHeader.toastHelper.isOnline()) {
                        viewHolderHeader.loadingBar?.visibility = View.VISIBLE
                        viewHolderHeader.backText?.visibility = View.GONE
                        val wSViewModel = viewHolderHeader.wSViewModel
                        val accountNumber = viewHolderHeader.accountNumberInput?.text.toString()
                        // A missing debit model or result throws at !!, before loading is shown
                        // through the request.
                        val nationalId = viewHolderHeader.debitModel?.result?.partyNationalId!!
                        val timeLiveData = wSViewModel.requestChallengeStateLiveData
                        val body = JSONObject()
                        body.put("accountNumber", accountNumber)
                        body.put("nationalId", nationalId)
                        val json = JsonParser.parseString(body.toString()) as JsonObject
                        val apiService = APIClient.getApiService()
                        CoroutineScope(Dispatchers.IO).launch {
                            // message is null on success, empty when a failure has no text, and
                            // otherwise holds the text to show.
                            val message = try {
                                val response = apiService.editActiveDirectDebitAccountNumber(json)
                                val result = response.body()
                                val text = result?.source()?.peek()?.readUtf8()
                                // A successful status with a null body counts as a failure here,
                                // unlike branch 2.
                                if (response.isSuccessful && result != null && !refused(text)) {
                                    timeLiveData.postValue(result)
                                    null
                                } else errorMessage(text ?: response.errorBody()?.string()) ?: ""
                            } catch (e: Exception) {
                                e.message ?: ""
                            }
                            // The coroutine runs on IO, so post moves the UI changes onto the
                            // loading bar's thread. On success, message is null and the loading
                            // bar is left visible for whoever observes timeLiveData.
                            if (message != null) viewHolderHeader.loadingBar?.post {
                                viewHolderHeader.loadingBar?.visibility = View.GONE
                                viewHolderHeader.backText?.visibility = View.VISIBLE
                                // An empty message only restores the loading bar and back text,
                                // with no error shown.
                                if (message.isNotEmpty()) {
                                    viewHolderHeader.serialText?.text = message
                                    viewHolderHeader.serialText?.visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                }
            }
            4 -> {
                val fragment = listener as FundConvertDialog
                // Opens PDFActivity with the agreement document's address in the "url" extra.
                val intent = Intent(fragment.requireContext(), PDFActivity::class.java)
                intent.putExtra(
                    "url",
                    "https://app.brokerage.example/docs/ETF_Online_Offline_Trading_Agreements.pdf"
                )
                fragment.startActivity(intent)
            }
            5 -> {
                val context = AppGlobals.appContext
                // The STEP value comes from the private preferences named by R.string.meta_data,
                // and is 0 when unset.
                val meta = context.getSharedPreferences(context.resources.getString(R.string.meta_data), Context.MODE_PRIVATE)
                val step = meta?.getInt("STEP", 0)!!
                val fragment = listener as DashboardFragment
                // A step below 100 posts a notice instead of opening the profile screen; step 40
                // posts, while step 100 opens FilterFragment.
                if (step < 100) {
                    val code = HashMap<String, String>()
                    code["message"] = "لطفا اطلاعات سجام خود را به روز نمایید"
                    code["type"] = "message"
                    val homeViewModel = fragment.homeViewModel
                    if (homeViewModel != null) {
                        // With no homeViewModel, the notice is dropped.
                        homeViewModel.messageLiveData.postValue(code)
                    }
                } else {
                    val filterFragment = FilterFragment()
                    val fragmentManager = fragment.requireActivity().supportFragmentManager
                    val fragmentTransaction = fragmentManager.beginTransaction()
                    // FilterFragment replaces the container and is pushed on the back stack under
                    // the same tag, so back returns to the dashboard. The activity must be a
                    // HomeActivity for the nav and title calls that follow.
                    fragmentTransaction.replace(R.id.container, filterFragment, "PROFILE_DATA_FRAGMENT")
                    fragmentTransaction.addToBackStack("PROFILE_DATA_FRAGMENT")
                    fragmentTransaction.commit()
                    (fragment.activity as HomeActivity).setNavVisible(true)
                    (fragment.activity as HomeActivity).setPageName("اطلاعات کاربری", true)
                }
            }
            6 -> {
                val viewHolderHeader = listener as HomeActivity
                // Starts NotificationActivity from the home activity.
                viewHolderHeader.startActivity(
                    Intent(
                        viewHolderHeader, NotificationActivity::class.java
                    )
                )
            }

            7 -> {
                val fragment = listener as CustomerAssetFragment
                // Dismisses the invite bottom sheet held by the asset fragment.
                fragment.bottomSheetDialogInvite.dismiss()
            }

            8 -> {
                val fragment = listener as MenuFragment
                val homeViewModel = fragment.homeViewModel
                if (homeViewModel != null) {
                    // count becomes currentCount's value plus one, or 0 when currentCount or its
                    // value is null. For example, value 3 posts 4.
                    var count = 0
                    val currentCount = homeViewModel.currentCount
                    if (currentCount != null) {
                        val value = currentCount.value as Int?
                        if (value != null) {
                            count = value + 1
                        }
                    }
                    homeViewModel.countLiveData.postValue(count)
                }
            }

            9 -> {
                val fragment = listener as PasswordChangeFragment
                // Text class without the password variation shows the current password in plain
                // text. The eye icon is hidden and the lock icon shown, and the cursor is set to
                // the end of the text.
                fragment.edtPasswordCurrent.inputType = InputType.TYPE_CLASS_TEXT
                fragment.edtPasswordCurrent.gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
                fragment.eyeImage.visibility = View.GONE
                fragment.lockImage.visibility = View.VISIBLE
                val text = fragment.edtPasswordCurrent.text
                if (text != null) {
                    fragment.edtPasswordCurrent.setSelection(text.length)
                }
            }

            10 -> {
                val url = "https://academy.brokerage.example/updating-sejam-data/"
                // ACTION_VIEW hands the page to an outside app; if no app can open it, nothing
                // opens.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                val fragment = listener as FilterFragment
                try { fragment.startActivity(intent) } catch (e: ActivityNotFoundException) { }
            }

            11 -> {
                val fragment = listener as SupportFragment
                // The support address is opened through the fragment's own openUrl.
                fragment.openUrl("http://academy.brokerage.example/hezareh3-pod-etf-fund/")
            }

            12 -> {
                val fragment = listener as DirectDebitFragment
                val directDebitModel = fragment.activeModel
                val contractRangeModel = fragment.contractRange
                // A new DirectDebitSheet2 gets the fragment's active model and contract range,
                // then is shown in the parent fragment manager under the tag "investDialog".
                val dialog = DirectDebitSheet2()
                dialog.directDebitModel = directDebitModel
                dialog.contractRangeModel = contractRangeModel
                val format = NumberFormat.getInstance(Locale.US) as DecimalFormat
                format.applyPattern("#,###,###,###.##")
                dialog.show(
                    fragment.parentFragmentManager,
                    "investDialog"
                )
            }

            13 -> {
                val fragment = listener as GiftCardFragment
                // Opens SupportActivity from the gift card screen.
                fragment.startActivity(
                    Intent(
                        fragment.requireContext(), SupportActivity::class.java
                    )
                )
            }

            14 -> {
                val fragment = listener as LoginActivity
                // The password variation masks the text again. The eye is shown and the lock
                // hidden, the icon state opposite to type 9.
                fragment.edtPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                fragment.edtPassword.gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
                fragment.imgEye.visibility = View.VISIBLE
                fragment.imgLock.visibility = View.GONE
                val text = fragment.edtPassword.text
                if (text != null) {
                    fragment.edtPassword.setSelection(text.length)
                }
            }

            else -> {
                // Masks the password on SetPasswordActivity. The null checks let either icon view
                // be absent without a crash.
                val fragment = listener as SetPasswordActivity
                fragment.edtPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                fragment.edtPassword.gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
                if (fragment.imgClose != null) fragment.imgClose!!.visibility =
                    View.VISIBLE
                if (fragment.imgVisibility != null) fragment.imgVisibility!!.visibility =
                    View.GONE
                val text = fragment.edtPassword.text
                if (text != null) {
                    fragment.edtPassword.setSelection(text.length)
                }
            }
        }
    }

    // the server also refuses with isError set in a successful answer
    private fun refused(body: String?): Boolean =
        try {
            // A body that is null, empty, not JSON or lacks isError counts as not refused. A null
            // body becomes "", which JSONObject rejects, so it ends in the catch.
            JSONObject(body ?: "").optBoolean("isError")
        } catch (e: Exception) {
            false
        }

    /** The "message" (or "Message") of a refused request's JSON body, or the body text as it is. */
    private fun errorMessage(body: String?): String? =
        try {
            // Prefers "message", then "Message", then the whole body text. For example,
            // {"Message":"x"} gives "x", and {"code":1} gives the body text itself.
            JSONObject(body ?: "").optString("message", JSONObject(body ?: "").optString("Message", body ?: ""))
        } catch (e: Exception) {
            // Text that is not JSON is returned as it is, and a null body returns null. Branch 2
            // posts that null, while branch 3 turns it into an empty message.
            body
        }
}
