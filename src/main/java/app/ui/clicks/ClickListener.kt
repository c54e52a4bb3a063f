/*
 * Routes view clicks to one of twenty-two private handlers, chosen by an integer action code. Each
 * handler casts the stored target to the screen, dialog, adapter holder or activity it expects and
 * acts on it. One class serves many screens: the caller picks the code and passes the matching
 * object, and a mismatch only shows up as a ClassCastException at click time. Handlers dismiss
 * sheets, open screens, start an OTP request, toggle filter sections, export payments to a shared
 * CSV file and hide the soft keyboard. Action 8 builds a bottom sheet whose close button gets a
 * new instance with action 9, so handlers chain through this same class.
 */
package app.ui.clicks

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.FileProvider
import app.adapter.FundListAdapter
import app.adapter.MessageAdapter
import app.adapter.PaymentsAdapter
import app.api.APIClient
import app.callbacks4.PaymentFragment
import app.milenix.DashboardFragment
import app.customerrequest.GiftCardFragment
import app.dashboard.TransactionsFragment
import app.directdebit.DirectDebitSheet2
import app.directdebit.EtfInfoSheet
import app.directdebit.FundResultSheet
import app.directdebit.HelpSheet
import app.directdebit.ResendCodeTimer2
import app.fund.ui.FundConvertDialog
import app.settings.FilterFragment
import app.settings.FundDetailFragment
import app.settings.PasswordChangeFragment
import app.settings.SupportFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import ir.alnoro.app.R
import ir.alnoro.app.ui.views.home.HomeActivity
import ir.alnoro.app.ui.views.login.ForgetPasswordActivity
import ir.alnoro.app.ui.views.login.WarmUpActivity
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The action is fixed at construction and selects the handler. The target is untyped and cast
 * inside each handler, so it must be exactly the type that handler expects.
 */
class ClickListener(val action: Int, val target: Any) : View.OnClickListener {
    /**
     * Codes 0 to 18 ignore the clicked view. Codes 19, 20 and every other value, including
     * negatives and anything above 20, use the clicked view to hide the keyboard.
     */
    override fun onClick(v: View?) {
        when (action) {
            0 -> dispatchAction0()
            1 -> dispatchAction1()
            2 -> dispatchAction2()
            3 -> dispatchAction3()
            4 -> dispatchAction4()
            5 -> dispatchAction5()
            6 -> dispatchAction6()
            7 -> dispatchAction7()
            8 -> dispatchAction8()
            9 -> dispatchAction9()
            10 -> dispatchAction10()
            11 -> dispatchAction11()
            12 -> dispatchAction12()
            13 -> dispatchAction13()
            14 -> dispatchAction14()
            15 -> dispatchAction15()
            16 -> dispatchAction16()
            17 -> dispatchAction17()
            18 -> dispatchAction18()
            19 -> dispatchAction19(v)
            20 -> dispatchAction20(v)
            else -> dispatchAction21(v)
        }
    }

    private fun dispatchAction0() {
        val i = Intent(Intent.ACTION_VIEW)
        val c = target as UpdateDialog
        i.data = Uri.parse(c.link)
        // If no activity can open the link, the exception is swallowed and the steps below still
        // run, so the warm-up activity finishes and the dialog closes either way.
        try { c.activity.activity.startActivity(i) } catch (e: ActivityNotFoundException) { }
        (c.holder.target as WarmUpActivity).finish()
        c.dismiss()
    }

    private fun dispatchAction1() {
        val holder = target as FundListAdapter.FundViewHolder
        holder.adapter.listener.onItemClick()
    }

    private fun dispatchAction2() {
        val holder = target as PaymentsAdapter.PaymentViewHolder
        // The position is read at click time, so it is RecyclerView.NO_POSITION (-1) if the item
        // is no longer bound.
        holder.adapter.callback.onItemAction("pdf", holder.bindingAdapterPosition)
    }

    private fun dispatchAction3() {
        val holder = target as MessageAdapter.MessageViewHolder
        // The holder's timer is cancelled before the row is animated out of the adapter.
        holder.timer.cancel()
        MessageAdapter.animateRemove(holder.adapter, holder.itemView, holder.bindingAdapterPosition)
    }

    private fun dispatchAction4() {
        val fragment = target as PaymentFragment
        // HomeActivity is started first, then the host activity is finished, so Back does not
        // return to this flow.
        fragment.startActivity(Intent(fragment.requireActivity(), HomeActivity::class.java))
        fragment.requireActivity().finish()
    }

    private fun dispatchAction5() {
        val fragment = target as FundResultSheet
        // Loading is flagged only when the activity model exists; the sheet is dismissed in both
        // cases.
        fragment.activityModel?.let { it.loadingLiveData.value = true }
        fragment.dismiss()
    }

    private fun dispatchAction6() {
        val helpSheet = target as HelpSheet
        helpSheet.dismiss()
    }

    private fun dispatchAction7() {
        (target as DirectDebitSheet2).dismiss()
    }

    private fun dispatchAction8() {
        val fragment = target as FundConvertDialog
        val dialog = BottomSheetDialog(fragment.requireContext(), R.style.CustomBottomSheetDialog)
        // A constructed Dialog already has its window, so the assertion holds here. The flags keep
        // the keyboard shown and resize the sheet around it.
        val window = dialog.window!!
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Inflated with no parent, so the root's layout params are set by setContentView.
        val view = fragment.layoutInflater.inflate(R.layout.bottom_sheet_fund_detail, null)

        dialog.setContentView(view)

        // The close button is given a handler bound to this one dialog instance, which dismisses
        // it.
        view.findViewById<ImageView>(R.id.btnClose).setOnClickListener(ClickListener(9, dialog))

        dialog.show()
    }

    private fun dispatchAction9() {
        (target as BottomSheetDialog).dismiss()
    }

    private fun dispatchAction10() {
        // A new sheet is created on each click and shown through the dashboard's host activity
        // fragment manager under the tag "BrokerInfoBottomSheet".
        val sheet = EtfInfoSheet()
        sheet.show(
            (target as DashboardFragment).requireActivity().supportFragmentManager,
            "BrokerInfoBottomSheet"
        )
    }

    private fun dispatchAction11() {
        val activity = target as HomeActivity
        // The card view is hidden only if it is present; the Sejam fragment opens either way.
        activity.cardView?.let { it.visibility = View.GONE }
        activity.openSejamFragment()
    }

    private fun dispatchAction12() {
        val fragment = target as PasswordChangeFragment
        with(fragment) {
            // The LiveData is read on the calling thread before the launch, so the IO coroutine
            // only posts to it.
            val podLiveData = viewModel.podLiveData
            val apiService = APIClient.getApiService()
            // The request runs on the IO dispatcher, so the result is posted rather than set. A
            // response without a body posts nothing.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    apiService.getInProfileOtp().body()?.let { resp ->
                        podLiveData.postValue(resp)
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            // The resend timer starts right away, alongside the request rather than after its
            // response, and it runs even if the request fails.
            ResendCodeTimer2(fragment).start()
        }
    }

    private fun dispatchAction13() {
        val fragment = target as FilterFragment
        // The section's container, arrow icon and current expanded flag are passed together;
        // toggleSection decides how the trailing 3 is used.
        fragment.toggleSection(
            fragment.llFilterContact,
            fragment.imgExpandContact,
            fragment.isContactExpanded,
            3
        )
    }

    private fun dispatchAction14() {
        val fragment = target as FundDetailFragment
        // Nothing is shown when fundAdapter is null.
        fragment.fundAdapter?.show(fragment.requireActivity().supportFragmentManager, "FundDialog")
    }

    private fun dispatchAction15() {
        val fragment = target as SupportFragment
        fragment.openUrl("http://academy.example/how-to-invest-in-the-app/")
    }

    private fun dispatchAction16() {
        val fragment = target as TransactionsFragment
        // Exports only when payment data is loaded; otherwise the run block at the end shows an
        // error snack.
        fragment.paymentsModel?.let { model ->
            val stringBuilder = StringBuilder()
            // Header row with seven columns, matching the seven values appended for each record
            // below.
            stringBuilder.append("نام صندوق,مبلغ,تاریخ,کد پیگیری,نوع واریز,شماره حساب,نام بانک\n")

            model.result.forEach {
                stringBuilder.append(it.mutualFundSymbol).append(",")
                // Amounts lose their decimals with half-up rounding, so 1500000.6 becomes 1500001.
                // String.format uses the default locale, so the digit characters follow the device
                // setting.
                stringBuilder.append(String.format("%.0f", it.amount)).append(",")
                stringBuilder.append(it.dateJalali).append(",")
                // A null trace number or gateway title leaves an empty cell, which keeps the
                // column count fixed.
                stringBuilder.append(it.traceNo ?: "").append(",")
                stringBuilder.append(it.gatewayTitle ?: "").append(",")
                // A present account number gets a zero-width non-joiner appended. A null one still
                // writes its separator, so later columns don't shift.
                it.accountNumber?.let { it1 ->
                    stringBuilder.append(it1 + '\u200C').append(",")
                } ?: stringBuilder.append(",")
                stringBuilder.append(it.bankName ?: "").append("\n")
            }

            // This can be null when external storage is unavailable. The File is still built here,
            // and the check inside the try sends that case down the same IOException path as a
            // write failure.
            val filesDir = fragment.requireActivity().getExternalFilesDir(null)
            val file = File(filesDir, "واریزها.csv")
            try {
                if (filesDir == null) throw IOException("External storage is unavailable")
                FileOutputStream(file).use { fileOutputStream ->
                    val outputStreamWriter = OutputStreamWriter(fileOutputStream, Charsets.UTF_8)
                    val bufferedWriter = BufferedWriter(outputStreamWriter)

                    // UTF-8 byte order mark so spreadsheet apps detect the encoding
                    fileOutputStream.write(0xEF)
                    fileOutputStream.write(0xBB)
                    fileOutputStream.write(0xBF)

                    // The BOM bytes above went straight to the file stream while this writer still
                    // held nothing, so they come before the text.
                    bufferedWriter.append(stringBuilder.toString())
                    bufferedWriter.flush()
                    bufferedWriter.close()
                }
            } catch (e: IOException) {
                e.printStackTrace()
                Toast.makeText(
                    fragment.requireActivity(),
                    "خطا در ذخیره فایل: ${e.message}",
                    Toast.LENGTH_LONG
                ).show()
                // return@let leaves only the let block. Since let then yields Unit rather than
                // null, the run fallback does not fire and no share is attempted.
                return@let
            }

            // Failures from here on are caught separately from errors while writing the file.
            try {
                // The authority must match a FileProvider configured with a path that covers the
                // external files directory. Otherwise getUriForFile throws
                // IllegalArgumentException, which is caught below.
                val fileUri: Uri = FileProvider.getUriForFile(
                    fragment.requireActivity(),
                    fragment.requireActivity().packageName + ".fileprovider",
                    file
                )

                val intent = Intent(Intent.ACTION_VIEW).apply {
                    setDataAndType(fileUri, "text/csv")
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }

                val chooserIntent = Intent.createChooser(intent, "ارسال فایل CSV با...")

                // Each activity that can handle the view intent gets an explicit read grant on the
                // URI, in addition to the flag carried by the intent inside the chooser.
                val resInfoList = fragment.requireActivity().packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                for (resolveInfo in resInfoList) {
                    val packageName = resolveInfo.activityInfo.packageName
                    fragment.requireActivity().grantUriPermission(packageName, fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }

                fragment.startActivity(chooserIntent)

            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(
                    fragment.requireActivity(),
                    "خطا در ساخت URI: ${e.message}",
                    Toast.LENGTH_LONG
                ).show()
            }
        } ?: run {
            // Reached only when paymentsModel is null; the map carries the message text and an
            // "error" type for showSnack.
            val map = HashMap<String, String>()
            map["message"] = "بعد از پایان بارگذاری مجددا تلاش کنید"
            map["type"] = "error"
            fragment.showSnack(map)
        }
    }

    private fun dispatchAction17() {
        val fragment = target as GiftCardFragment
        // The send button is swapped for a loader before the code is requested; nothing here swaps
        // them back.
        fragment.sendLoader.visibility = View.VISIBLE
        fragment.sendCode.visibility = View.GONE
        fragment.wSViewModel.requestCode()
    }

    private fun dispatchAction18() {
        val activity = target as ForgetPasswordActivity
        // Returns the screen to the national-ID step: the captcha input is cleared if present, a
        // new captcha is requested and the submit label is reset.
        activity.llNational.visibility = View.VISIBLE
        activity.llForgetPass.visibility = View.GONE
        activity.captchaInput?.setText("")
        activity.callCaptchaService()
        activity.btnSubmit.setText("ارسال کد تایید")
    }

    /**
     * The clicked view must be non-null, or v!! throws. Its window token tells the input method
     * which window's keyboard to hide.
     */
    private fun dispatchAction19(v: View?) {
        (v!!.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(v.windowToken, 0)
    }

    /**
     * Same keyboard hiding as action 19.
     */
    private fun dispatchAction20(v: View?) {
        (v!!.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(v.windowToken, 0)
    }

    /**
     * Same keyboard hiding, reached for any code the when does not match.
     */
    private fun dispatchAction21(v: View?) {
        (v!!.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(v.windowToken, 0)
    }
}
