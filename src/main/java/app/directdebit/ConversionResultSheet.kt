/*
 * Shows the outcome of a fund conversion as a bottom sheet whose wording depends on resultType and
 * on fields the caller assigns before showing it. onCreateView fills text from title, message,
 * detail and the two funds. It then observes FundViewModel.smartReceiptLiveData and may request a
 * receipt keyed by title; a receipt without an error hides or rewrites the descriptions. The
 * lateinit fields are read during onCreateView, so each must be set before the view is created, or
 * UninitializedPropertyAccessException is thrown. onStart then expands the sheet at full width.
 */
package app.directdebit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.ui.helpers.MiscHelpers
import app.util.AppContextHolder
import app.viewmodel.FundViewModel
import app.viewmodel.HomeViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ir.alnoro.app.R
import ir.alnoro.app.model.AllFundDetailModel
import ir.alnoro.app.model.GetSmartReceiptModel
import ir.alnoro.app.ui.views.home.HomeActivity

class ConversionResultSheet : BottomSheetDialogFragment() {

    /**
     * Set by the caller; it is shown in title_one and passed to getSmartReceipt as the receipt
     * key.
     */
    lateinit var title: String
    lateinit var message: String
    lateinit var detail: String
    @JvmField
    var resultType: Int = 0
    lateinit var activityModel: HomeViewModel
    lateinit var viewModel: FundViewModel

    /**
     * Both funds must be assigned before onCreateView: their symbols build title_three, and
     * sourceFund.title fills the type-4 price and count labels.
     */
    lateinit var sourceFund: AllFundDetailModel.Result
    lateinit var targetFund: AllFundDetailModel.Result

    lateinit var descriptionOne: TextView
    lateinit var descriptionTwo: TextView
    lateinit var descriptionThree: TextView
    lateinit var priceTitle: TextView
    lateinit var countTitle: TextView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(
            R.layout.bottom_sheet_conversion_result,
            container, false)
        activityModel = (requireActivity() as HomeActivity).mainViewModel!!
        // Uses this fragment's own viewModelStore, so the receipt LiveData and the request belong
        // to this sheet and are cleared with it rather than shared with the activity.
        viewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)[FundViewModel::class.java]

        val closeButton = root.findViewById<ImageView>(R.id.close_button)
        val title1 = root.findViewById<TextView>(R.id.title_one)
        val title2 = root.findViewById<TextView>(R.id.title_two)
        val title3 = root.findViewById<TextView>(R.id.title_three)
        val title5 = root.findViewById<TextView>(R.id.title_five)
        descriptionOne = root.findViewById(R.id.description_one)
        descriptionTwo = root.findViewById(R.id.description_two)
        descriptionThree = root.findViewById(R.id.description_three)
        priceTitle = root.findViewById(R.id.title_six)
        countTitle = root.findViewById(R.id.count_title)
        val detailText = root.findViewById<TextView>(R.id.detail_text)

        root.findViewById<TextView>(R.id.support_button)
            .setOnClickListener {
            }

        if(resultType == 1){
            title2.text= "پرداخت با موفقیت انجام شد"
            descriptionThree.visibility = View.GONE
        }
        if(resultType == 2){
            title2.text= "صدور صندوق با موفقیت انجام شد"
            descriptionTwo.text = "درخواست شما با موفقیت ثبت شد و صدور واحدهای سرمایه گذاری برای شما بر اساس قیمت صدور (NAV) اولین روز کاری، در دو روز کاری بعد انجام خواهد پذیرفت و باقیمانده مبلغ (تتمه مبلغ) به حساب شما بازگردانده خواهد شد."
        }

        val doButton = root.findViewById<TextView>(R.id.do_button)

        title1.text = title
        title3.text = "تبدیل ${sourceFund.symbol} به ${targetFund.symbol}"
        title5.text = message

        // For type 4 the detail string fills detail_text, and the price and count labels append
        // sourceFund.title to fixed text.
        if(resultType == 4){
            detailText.text = detail
            title5.text = message
            title2.text= "تبدیل صندوق با موفقیت انجام شد"
            priceTitle.text = "قیمت تقریبی ابطال: ${sourceFund.title}"
            countTitle.text = "تعداد ابطال: ${sourceFund.title}"

        }

        doButton.setOnClickListener{
            dismiss()
        }

        closeButton.setOnClickListener {
            dismiss()
        }

        // The observer takes Any? so it fits observe; the nullable type check lets null through,
        // and ?.let then skips it. A successful receipt hides descriptionTwo for type 4 and may
        // set descriptionOne for type 5.
        val resultData: (Any?) -> Unit = { handler ->
            if (handler is GetSmartReceiptModel?) {
                handler?.let {

                    if(handler.isError == false){
                        if(resultType == 4){
                            descriptionTwo.visibility = View.GONE

                        }
                        if(resultType == 5){

                            // The receipt message is the settlement amount; without one, descriptionOne keeps the

                            // layout text.
                            handler.result?.message?.let {
                                descriptionOne.text = "مبلغ تسویه درخواست : $it"
                            }
                        }

                    }
                }
            }
        }

        // The fragment itself is the LifecycleOwner, so the observer stays registered until the
        // fragment is destroyed, not just its view.
        viewModel.smartReceiptLiveData.observe(this, resultData)
        // the shared holder needs the application context
        AppContextHolder.context = requireContext().applicationContext
        // Creates the shared holder on first use; later sheets reuse the same instance.
        if (AppContextHolder.instance == null) AppContextHolder.instance =  AppContextHolder()
        val instance =  AppContextHolder.instance
        // request the receipt only when the holder allows it
        if (instance!!.isAvailable()) {
            // The flag is true only for resultType 3, 4 or 5; for example, 2 passes false and 4
            // passes true.
            viewModel.getSmartReceipt(title, resultType == 3 || resultType == 4 || resultType == 5)
        }

        return root
    }

    // full-width sheet without its own background
    override fun onStart() {
        // Without dialog or its design_bottom_sheet view, this does nothing more than the super call.
        super.onStart()
        val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheet?.let {
            it.background = null
            it.layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            val behavior = BottomSheetBehavior.from(it)
            behavior.isDraggable = true
            MiscHelpers.configureBottomSheet(
                behavior,
                true,
                BottomSheetBehavior.STATE_EXPANDED,
                -1
            )
        }

    }
}
