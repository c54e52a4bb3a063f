/*
 * Shows a bottom sheet that reports a failed direct-debit fund operation, filled from public
 * fields that the caller sets before the view is built. onCreateView inflates the layout, uses
 * state to choose which rows stay visible and which status texts appear, and then copies title,
 * code, price and total into the views. State 4 then overrides several of those texts. onStart
 * widens the sheet, clears its background and opens it expanded. Each button only dismisses the
 * sheet.
 */
package app.directdebit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.helpers.MiscHelpers
import app.viewmodel.HomeViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ir.alnoro.app.R
import ir.alnoro.app.ui.views.home.HomeActivity

class OperationResultSheet : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView from the hosting activity; because it is lateinit, reading it
     * before then throws.
     */
    lateinit var homeNavigator: HomeViewModel

    /**
     * Read only once, in onCreateView, so it and the text fields below must be set before the
     * sheet is shown. Values other than 1, 2 and 4 keep the layout's default texts and visibility.
     */
    @JvmField
    var state = 0
    @JvmField
    var code: String? = null
    @JvmField
    var price: String? = null
    @JvmField
    var cancelPrice: String? = null
    @JvmField
    var total: String? = null
    @JvmField
    var title: String? = null

    override fun onCreateView(
        inf: LayoutInflater,
        parent: ViewGroup?,
        save: Bundle?
    ): View {
        return inf.inflate(R.layout.f_direct_debit_operation_state, parent, false)
            .also { v ->
                homeNavigator = (requireActivity() as HomeActivity).mainViewModel!!

                val txtClose = v.findViewById<ImageView>(R.id.txt_close)
                val txtTitle = v.findViewById<TextView>(R.id.txt_status)
                val txtName = v.findViewById<TextView>(R.id.txt_title)
                val txtCode = v.findViewById<TextView>(R.id.txt_code)
                val txtPrice = v.findViewById<TextView>(R.id.txt_price)
                val txtTotal = v.findViewById<TextView>(R.id.txt_total)
                val rowCancelPrice = v.findViewById<TextView>(R.id.txt_row_1)
                val rowDescription = v.findViewById<TextView>(R.id.txt_row_2)
                val rowFund = v.findViewById<TextView>(R.id.txt_row_3)
                val txtCancelTitle = v.findViewById<TextView>(R.id.txt_price_title)
                val layoutCancelPrice = v.findViewById<LinearLayout>(R.id.layout_row_3)
                val txtCancelPrice = v.findViewById<TextView>(R.id.txt_sell_price)
                val txtDetails = v.findViewById<TextView>(R.id.txt_details)

                txtDetails.setOnClickListener{ dismiss() }

                // 1: payment failure, 2: issuance failure, 4: redemption failure
                when (state) {
                    // Hides the cancel-price row, the cancel-price block and the fund row, leaving
                    // the support message as the only explanation.
                    1 -> {
                        layoutCancelPrice.visibility = View.GONE
                        rowCancelPrice.visibility = View.GONE
                        rowDescription.text =
                            "عملیات پرداخت با مشکل مواجه شده است. در صورت عدم بازگشت وجه پس از ۲۴ ساعت با پشتیبانی تماس بگیرید."
                        rowFund.visibility = View.GONE
                    }
                    2 -> {
                        txtTitle.text = "صدور صندوق با خطا مواجه شد"
                        rowDescription.text =
                            "درخواست شما با موفقیت ثبت شد و صدور واحدهای سرمایه گذاری برای شما بر اساس قیمت صدور (NAV) اولین روز کاری، در دو روز کاری بعد انجام خواهد پذیرفت و باقیمانده مبلغ (تتمه مبلغ) به حساب شما بازگردانده خواهد شد."
                    }
                }

                val txtConfirm = v.findViewById<TextView>(R.id.txt_confirm)

                // These assignments run after the when block, so state 4 below can still replace
                // the price text set here.
                txtName.text = title
                txtCode.text = code
                txtPrice.text = price
                txtTotal.text = total

                // Handled after the generic fills because it swaps the prices: with price "1000"
                // and cancelPrice "950", the main price slot shows 950 and the redemption NAV row
                // shows 1000.
                if (state == 4) {
                    layoutCancelPrice.visibility = View.VISIBLE
                    txtCancelPrice.text = price
                    txtPrice.text = cancelPrice
                    txtCancelTitle.text = "قیمت ابطال (NAV)"
                    txtTitle.text = "ابطال صندوق با خطا مواجه شد"
                    rowCancelPrice.visibility = View.GONE
                    rowDescription.visibility = View.GONE
                    rowFund.visibility = View.GONE
                }

                txtConfirm.setOnClickListener { dismiss() }
                txtClose.setOnClickListener { dismiss() }
            }
    }

    override fun onStart() {
        super.onStart()
        // Looks up the Material dialog's sheet container by its library id; if it is absent,
        // nothing here is changed.
        val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheet?.apply {
            background = null
            // A null background and full width let the inflated layout's own shape run edge to
            // edge.
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            BottomSheetBehavior.from(bottomSheet).also {
                it.isDraggable = true
                // Passes STATE_EXPANDED so the sheet opens fully rather than at its peek height.
                MiscHelpers.configureBottomSheet(it, true, BottomSheetBehavior.STATE_EXPANDED, -1)
            }
        }
    }


}
