/*
 * Shows the result of a fund payment, issue or redemption as a bottom sheet, with wording chosen
 * by resultType and by strings the caller assigns before display. onCreateView puts title,
 * summary, message, note and alternateMessage into the layout and hides panels for each type. It
 * then observes FundViewModel.smartReceiptLiveData and may fetch a receipt keyed by title; a
 * successful receipt adjusts the descriptions. Each lateinit string must be set before the view is
 * created, or UninitializedPropertyAccessException is thrown. onStart expands the sheet at full
 * width.
 */
package app.directdebit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.ui.helpers.MiscHelpers
import app.util.AppContextHolder
import app.viewmodel.FundViewModel
import app.viewmodel.HomeViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ir.alnoro.app.R
import ir.alnoro.app.model.GetSmartReceiptModel
import ir.alnoro.app.ui.views.home.HomeActivity

class FundResultSheet : BottomSheetDialogFragment() {

    lateinit var title: String
    lateinit var summary: String
    lateinit var message: String
    /**
     * Plain Java field. Type 1 hides the info panel and descriptionThree. Type 2 hides the info
     * panel and replaces descriptionTwo. Type 4 shows the info panel with alternate texts. Types
     * 3, 4 and 5 also set the flag for getSmartReceipt.
     */
    @JvmField
    var resultType: Int = 0
    /**
     * Shown in title_five only when resultType is 4; message then moves to detail_text instead.
     */
    lateinit var alternateMessage: String
    lateinit var note: String
    lateinit var activityModel: HomeViewModel
    lateinit var viewModel: FundViewModel

    lateinit var descriptionOne: TextView
    lateinit var descriptionTwo: TextView
    lateinit var descriptionThree: TextView


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.bottom_sheet_fund_result,
            container, false)
        activityModel = (requireActivity() as HomeActivity).mainViewModel!!
        // Fragment-scoped store: the ViewModel and its receipt LiveData live with this sheet and
        // are cleared with it.
        viewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)[FundViewModel::class.java]

        val closeButton = root.findViewById<ImageView>(R.id.close_button)
        val title1 = root.findViewById<TextView>(R.id.title_one)
        val title2 = root.findViewById<TextView>(R.id.title_two)
        val title3 = root.findViewById<TextView>(R.id.title_three)
        val title4 = root.findViewById<TextView>(R.id.title_four)
        val title5 = root.findViewById<TextView>(R.id.title_five)
        descriptionOne = root.findViewById(R.id.description_one)
        descriptionTwo = root.findViewById(R.id.description_two)
        descriptionThree = root.findViewById(R.id.description_three)
        val title7 = root.findViewById<TextView>(R.id.title_seven)
        val layoutInfo = root.findViewById<LinearLayout>(R.id.info_panel)
        val detailText = root.findViewById<TextView>(R.id.detail_text)


        val noteLayout = root.findViewById<LinearLayout>(R.id.note_panel)

        root.findViewById<TextView>(R.id.support_button)
            .setOnClickListener {
            }

        // An empty note hides the whole note panel; title_seven still receives the empty text
        // below.
        if (note.isEmpty()) {
            noteLayout.visibility = View.GONE
        }
        if(resultType == 1){
            title2.text= "پرداخت با موفقیت انجام شد"
            layoutInfo.visibility = View.GONE
            descriptionThree.visibility = View.GONE
        }
        if(resultType == 2){
            title2.text= "صدور صندوق با موفقیت انجام شد"
            layoutInfo.visibility = View.GONE
            descriptionTwo.text = "درخواست شما با موفقیت ثبت شد و صدور واحدهای سرمایه گذاری برای شما بر اساس قیمت صدور (NAV) اولین روز کاری، در دو روز کاری بعد انجام خواهد پذیرفت و باقیمانده مبلغ (تتمه مبلغ) به حساب شما بازگردانده خواهد شد."
        }

        val doButton = root.findViewById<TextView>(R.id.do_button)

        // This runs after the type 1 and 2 branches but before type 4, so type 4 overrides the
        // title_five and title_two text set here or earlier.
        title1.text = title
        title3.text = summary
        title5.text = message
        title7.text = note

        if(resultType == 4){
            // Type 4 forces the info panel visible, whatever the layout default is.
            layoutInfo.visibility = View.VISIBLE
            detailText.text = message
            title5.text = alternateMessage
            title4.text = "قیمت تقریبی ابطال (NAV)"
            title2.text= "ابطال صندوق با موفقیت انجام شد"

        }

        doButton.setOnClickListener{
            dismiss()
        }

        closeButton.setOnClickListener {
            dismiss()
        }

        // The GetSmartReceiptModel? check also matches null, which let then skips. Only a receipt
        // without an error changes the view.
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

        // The fragment, not its view, is the LifecycleOwner, so the observer lives until the
        // fragment is destroyed.
        viewModel.smartReceiptLiveData.observe(this, resultData)
        // the shared holder needs the application context
        AppContextHolder.context = requireContext().applicationContext
        // Creates the shared holder on first use; later calls reuse the same instance.
        if (AppContextHolder.instance == null) AppContextHolder.instance =  AppContextHolder()
        val instance =  AppContextHolder.instance
        // request the receipt only when the holder allows it
        if (instance!!.isAvailable()) {
            // The flag is true only for resultType 3, 4 or 5; for example, type 1 passes false.
            viewModel.getSmartReceipt(title, resultType == 3 || resultType == 4 || resultType == 5)
        }

        return root
    }

    // full-width sheet without its own background
    override fun onStart() {
        // If dialog is null or has no design_bottom_sheet view, nothing beyond the super call takes
        // effect.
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
