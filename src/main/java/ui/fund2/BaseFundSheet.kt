/*
 * Provides the shared frame for fund-picking bottom sheets: it inflates the layout named by the
 * subclass, binds the fund list and status views, and wires them to the host activity's
 * HomeViewModel. Fund lists arriving on allFundDetailModel go to the subclass through
 * onFundsLoaded, step numbers on showStepIndicator go to setStep, and a showSuccessToast signal
 * starts the activity's invest flow and closes the sheet. onStart then widens and expands the
 * sheet once its dialog exists.
 */
package ui.fund2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.adapter.FundAdapter
import app.ui.helpers.MiscHelpers
import app.viewmodel.FundViewModel
import app.viewmodel.HomeViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ir.alnoro.app.R
import ir.alnoro.app.model.AllFundDetailModel
import ir.alnoro.app.ui.views.home.HomeActivity

abstract class BaseFundSheet(private val layoutResId: Int) : BottomSheetDialogFragment() {

    lateinit var rvFunds: RecyclerView
    lateinit var homeViewModel: HomeViewModel
    lateinit var rvAdapter: FundAdapter
    /**
     * Nullable because a subclass layout may lack these views; findViewById then leaves them null
     * and every use goes through safe calls.
     */
    var emptyLayout: LinearLayout? = null
    var conversionOptionsLayout: LinearLayout? = null
    var progressLayout: LinearLayout? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A sheet the system rebuilds (rotation, process restore) has lost what its opener handed it: it closes.
        if (savedInstanceState != null) dismiss()
        val view = inflater.inflate(layoutResId, container, false)
        // rvFunds is lateinit, so each subclass layout must contain rv_funds or the lookup fails
        // here.
        rvFunds = view.findViewById(R.id.rv_funds)
        emptyLayout = view.findViewById(R.id.empty_layout)
        conversionOptionsLayout = view.findViewById(R.id.transfer_amount_options_layout)
        progressLayout = view.findViewById(R.id.layout_progressbar)

        // Creates the fund view model for this sheet; the instance itself is not used here
        ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)[FundViewModel::class.java]

        // The host must be a HomeActivity with a non-null mainViewModel; any other host throws at
        // this cast or at the non-null assertion.
        homeViewModel = (requireActivity() as HomeActivity).mainViewModel!!
        val backBtn: ImageView = view.findViewById(R.id.iv_back)

        backBtn.setOnClickListener {
            if(requireActivity() is HomeActivity){
                dismiss()
            }
        }

        // Observers are tied to viewLifecycleOwner, so they stop when the sheet's view is
        // destroyed; a null result or null list reaches the subclass as an empty list.
        homeViewModel.allFundDetailModel?.observe(viewLifecycleOwner, { result ->
            onFundsLoaded(result?.result ?: emptyList())
        })

        // The emitted value is ignored; any emission both triggers investProcess on the activity
        // and closes this sheet.
        homeViewModel.showSuccessToast?.observe(viewLifecycleOwner, { result ->
            (requireActivity() as HomeActivity).investProcess()
            dismiss()
        })

        homeViewModel.showStepIndicator?.observe(viewLifecycleOwner, { result ->
            setStep(result)
        })

        return view
    }

    /**
     * Does nothing by default; only subclasses that show a step indicator override it.
     */
    open fun setStep(step:Int){}

    /**
     * Called on every allFundDetailModel emission, possibly with an empty list, so implementations
     * must cope with repeated calls.
     */
    abstract fun onFundsLoaded(allFunds: List<AllFundDetailModel.Result>)


    /**
     * Layout changes wait for onStart because the dialog and its design_bottom_sheet container
     * exist only then.
     */
    override fun onStart() {
        super.onStart()
        // Show the sheet full width and expanded
        val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet)
        if(bottomSheet != null){
            bottomSheet.background = null
            val view:View = bottomSheet
            val layoutParams = view.layoutParams
            // -1 is MATCH_PARENT, making the sheet span the full screen width.
            layoutParams.width = -1
            val behavior: BottomSheetBehavior<View> = BottomSheetBehavior.from(view)
            behavior.isDraggable = true

            MiscHelpers.configureBottomSheet(behavior,true, BottomSheetBehavior.STATE_EXPANDED,-1)
        }
    }
}
