/*
 * Shows a customer's profile in four collapsible panels and loads it through FundViewModel, hiding
 * three cards and running shimmer placeholders while it loads. onCreateView inflates the layout
 * into rootView. onViewCreated then binds the views, wires the click and refresh listeners,
 * requests the data and observes customerInfoLiveData. Pull to refresh goes through
 * fetchRequestData into that same observer, which reacts to the result code. toggleSection
 * animates a panel and flips one of four expanded flags picked by a state code, so each flag must
 * track its panel's real visibility.
 */
package app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.imageview.ShapeableImageView
import java.util.HashMap
import app.adapter.MessageAdapter
import app.viewmodel.FundViewModel
import ui.attrs.ShimmerLayout
import app.base.BaseFragment
import app.callbacks4.ViewUpdateContinuation
import ir.alnoro.app.R

class FilterFragment : BaseFragment( ) {

    /**
     * Set in onCreateView, and setLoadingState reads the cards through it. Calling setLoadingState
     * before inflation therefore throws, because the lateinit property is still uninitialized.
     */
    private lateinit var rootView: View
     /**
      * Public and nullable. onViewCreated builds one through ViewModelProvider only while it is
      * still null, so an instance assigned earlier is kept.
      */
     var viewModel: FundViewModel?=null
     lateinit var resultsAdapter: MessageAdapter
   private var  rvResults: RecyclerView?=null

     /**
      * Never changes, so every getCustomerInfo call in this class passes true here.
      */
     val loadOnStart = true

    private lateinit var shimmerName: ShimmerLayout
    private lateinit var shimmerFamily: ShimmerLayout
    private lateinit var shimmerNational: ShimmerLayout
    private lateinit var shimmerMobile: ShimmerLayout
    private lateinit var pullToRefresh: SwipeRefreshLayout
    @JvmField var rvSecondary: RecyclerView?=null
    lateinit var imgExpandMain: ImageView
    private lateinit var flFilterMain: FrameLayout
    lateinit var llFilterMain: LinearLayout


    lateinit var imgExpandIdentity: ImageView
    private lateinit var flFilterIdentity: FrameLayout
    lateinit var llIdentityContent: LinearLayout

    lateinit var imgExpandContact: ImageView
    private lateinit var flFilterContact: FrameLayout
    lateinit var llFilterContact: LinearLayout
    lateinit var llBankInfoContent: LinearLayout

    lateinit var imgExpandBank: ImageView
    lateinit var flFilterBank: FrameLayout

    /**
     * Each panel starts open. These flags are flipped only in toggleSection by its state code, and
     * they decide whether the next click collapses or expands the panel.
     */
    @JvmField
    var isMainExpanded = true
    @JvmField var isContactExpanded = true

    @JvmField
    var isBankExpanded = true

    @JvmField var isIdentityExpanded = true


    lateinit var tvName: TextView
    lateinit var tvFamily: TextView
    lateinit var tvFather: TextView
    lateinit var tvNational: TextView
    lateinit var tvSex: TextView
    lateinit var tvIdSerial: TextView
    lateinit var tvBirthPlace: TextView
    lateinit var tvBirthDate: TextView
    lateinit var tvMobileNo: TextView
    lateinit var tvMobile: TextView
    lateinit var tvPhone: TextView
    lateinit var tvPostalCode: TextView
    lateinit var tvAddress: TextView
    lateinit var tvExportPlace: TextView
    private lateinit var ivUpdateGuide: ShapeableImageView
    private lateinit var tvSejamWeb: TextView
    /**
     * Never reassigned, so the initial load and every refresh send the same query.
     */
    private  val  searchQuery: String = "" // برای ذخیره کوئری جستجو
    @JvmField
     val results = arrayListOf<HashMap<String, String>>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(R.layout.fragment_filter, container, false)
        return rootView
    }


    override fun onViewCreated(view: View) {

        shimmerName = view.findViewById(R.id.shimmerName)
        shimmerFamily = view.findViewById(R.id.shimmerFamily)
        shimmerNational = view.findViewById(R.id.shimmerNational)
        shimmerMobile = view.findViewById(R.id.shimmerMobile)

        pullToRefresh = view.findViewById(R.id.pullToRefresh)

        // فراخوانی جستجو هنگام کشیدن به پایین
        pullToRefresh.setOnRefreshListener {
            // Shares the load path with the initial request. The spinner is cleared only when the
            // observer receives a non-null value.
            fetchRequestData()
        }
        val helpButton = view.findViewById<FrameLayout>(R.id.fabQuestionState)
        helpButton.setOnClickListener {
            requireContext().showWarningAlert("راهنما دکمه تازه سازی","یافتن اطلاعات فیش حقوقی و افزایش فرایند جستجو و باز کردن  کارت های اطلاعاتی ")
        }
        val frameRequestData = view.findViewById<LinearLayout>(R.id.ll_layout_requestData)


        rvResults = view.findViewById(R.id.rv_results)
        rvResults?.visibility = View.VISIBLE

       resultsAdapter = MessageAdapter(results) { }
        // These !! calls require the layout to contain rv_results; otherwise findViewById stores
        // null and they throw.
        rvResults!!.layoutManager = LinearLayoutManager( requireContext())
        rvResults!!.adapter = resultsAdapter
        // With no item animator, RecyclerView skips its default change and move animations for
        // this list.
        rvResults!!.itemAnimator = null

        // مقداردهی اولیه کامپوننت‌ها
        tvName = view.findViewById(R.id.tv_value_1)
        tvFamily = view.findViewById(R.id.tv_value_2)
        tvFather = view.findViewById(R.id.tv_value_3)
        tvNational = view.findViewById(R.id.tv_value_4)
        tvSex = view.findViewById(R.id.tv_value_5)
        tvIdSerial = view.findViewById(R.id.tv_value_6)
        tvSejamWeb = view.findViewById(R.id.tv_value_wed)
        ivUpdateGuide = view.findViewById(R.id.iv_update_guide)
        tvBirthPlace = view.findViewById(R.id.tv_value_7)
        tvBirthDate = view.findViewById(R.id.tv_value_8)
        tvMobileNo = view.findViewById(R.id.tv_value_9)
        tvMobile = view.findViewById(R.id.tv_value_10)
        tvPhone = view.findViewById(R.id.tv_value_11)
        tvPostalCode = view.findViewById(R.id.tv_value_12)
        tvAddress = view.findViewById(R.id.tv_value_13)
        tvExportPlace = view.findViewById(R.id.tv_value_14)

        // Each of the four panels has a header frame, an arrow icon and a content layout;
        // toggleSection resizes the content layout.
        flFilterMain = view.findViewById(R.id.flFilterMain)
        imgExpandMain = view.findViewById(R.id.iv_expand_main_info) // نماد پنل
        llFilterMain = view.findViewById(R.id.ll_main_info_content) // محتوای پنلی


        flFilterIdentity = view.findViewById(R.id.flFilterIdentity)
        imgExpandIdentity = view.findViewById(R.id.iv_expand_identity) // نماد پنل
        llIdentityContent = view.findViewById(R.id.ll_identity_content) // محتوای پنلی

        flFilterContact = view.findViewById(R.id.flFilterContact)
        imgExpandContact = view.findViewById(R.id.iv_expand_contact) // نماد پنل
        llFilterContact = view.findViewById(R.id.ll_contact_info_content) // محتوای پنلی

        flFilterBank = view.findViewById(R.id.flFilterBank)
        imgExpandBank = view.findViewById(R.id.iv_expand_bank_info) // نماد پنل
        llBankInfoContent = view.findViewById(R.id.ll_bank_info_content)

        // The header and the arrow run the same toggle. The lambda reads isMainExpanded at click
        // time, so it sees the latest state. The 4 must stay paired with isMainExpanded in
        // toggleSection's when block.
        flFilterMain.setOnClickListener {
            toggleSection(llFilterMain, imgExpandMain, isMainExpanded, 4)
        }

        imgExpandMain.setOnClickListener {
            toggleSection(llFilterMain, imgExpandMain, isMainExpanded, 4)
        }

        flFilterIdentity.setOnClickListener {
            toggleSection(llIdentityContent, imgExpandIdentity, isIdentityExpanded, 1)
        }

        imgExpandIdentity.setOnClickListener {
            toggleSection(llIdentityContent, imgExpandIdentity, isIdentityExpanded, 1)
        }

        // Contact uses 3, bank uses 2 and identity uses 1. If a code did not match the flag read
        // here, the flag and the panel would drift apart.
        flFilterContact.setOnClickListener {
            toggleSection(llFilterContact, imgExpandContact, isContactExpanded, 3)
        }

        imgExpandContact.setOnClickListener {
            toggleSection(llFilterContact, imgExpandContact, isContactExpanded, 3)
        }

        flFilterBank.setOnClickListener {
            toggleSection(llBankInfoContent, imgExpandBank, isBankExpanded, 2)
        }

        imgExpandBank.setOnClickListener {
            toggleSection(llBankInfoContent, imgExpandBank, isBankExpanded, 2)
        }



        // Shows an info alert first, then copies the web_sejam string resource to the clipboard.
        tvSejamWeb.setOnClickListener {
            showInfoAlert(getString(R.string.fundDetailFragmentLoadSejam))
            copyToClipboard(requireContext(), getString(R.string.web_sejam))
        }

        // The warning text is the protocol_sejam_to_update string, with a fixed message filled in
        // as its format argument.
        ivUpdateGuide.setOnClickListener {
            showWarningAlert(
                getString(
                    R.string.protocol_sejam_to_update,
                    "اطلاعات بانکی خود  را از طریق سایت سجام به روزرسانی نمایید"
                )
            )
        }


        if (viewModel == null) {
            viewModel = ViewModelProvider(this).get(FundViewModel::class.java)
        }

        // This is requested before the observer is attached. LiveData hands its latest value to a
        // newly active observer, so a result set in between is still delivered.
        viewModel!!.getCustomerInfo(searchQuery, loadOnStart)                     //   واکشی اطلاعات

        setLoadingState(true)
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // does not pile up when the view is recreated.
        viewModel!!.customerInfoLiveData.observe(viewLifecycleOwner)                         // مشاهده
        {
            // A null value is ignored, which leaves the shimmers and the refresh spinner as they
            // were.
            it?.let {
                pullToRefresh.isRefreshing = false
                // The profile fields and the bank accounts are filled; loading ends there.
                ViewUpdateContinuation(9, this).invoke(it)

                // Only codes 200 and 110 add any UI here. Any other code leaves the screen as the
                // call above left it.
                when (it.bRuleCode) {
                    200 -> {
                        showInfoAlert(getString(R.string.welcome))
                        // A missing result or personalInfo makes this comparison false, so it
                        // takes the same path as any party type other than 3.
                        when (it.result?.personalInfo?.partyType == 3) {
                            false -> {


                                val layoutToShowName = "layoutToShow"
                                val sourceTagIdName = "layout_name"
                                showSpecificLayoutByTag( view,layoutToShowName, sourceTagIdName)


                                val buttonNote = view.findViewById<AppCompatButton>(R.id.btnNote)

                                buttonNote.setOnClickListener {
                                }
                            }

                            true -> {
                            }
                        }
                    }

                        // Code 110 shows a message alert with a fixed title, message and animated
                        // raw icon.
                        110 -> {
                            requireActivity().showMessageAlert(
                                State = "شش رخ",
                                message = "@@!#!!#",
                                Icon = R.raw.current_location_alert,
                                AnimStatus = AnimationState.PLAY,

                                singular = true,
                                onOkClicked = {
                                }
                            )
                        }
                        else -> {
                        }
                    }
                }

        }
    }


    /**
     * Loads the profile again (pull to refresh); the observer above shows it.
     */
    fun fetchRequestData() {
        // Relies on viewModel being set, which happens in onViewCreated before any refresh gesture
        // can arrive.
        setLoadingState(true)
        viewModel!!.getCustomerInfo(searchQuery, loadOnStart)
    }

    /**
     * Animates one panel's content open or shut and rotates its arrow, taking the direction from
     * extended. Afterwards it flips the flag picked by state (1 identity, 2 bank, 3 contact, 4
     * main). Because extended is a copy of the flag, only the when block below changes the stored
     * state.
     */
    fun toggleSection(
        view: View,
        arrowRotate: ImageView,
        extended: Boolean,
        state: Int
    ) {
        if (extended) {
            // The collapse starts from the last measured height, so the panel must already have
            // been laid out.
            val targetHeight = view.measuredHeight

            // انیمیشن بستن پنل
            val anim = CollapseAnimation(view, targetHeight)
            // The duration is the height in dp used as milliseconds. For example, 480 px at
            // density 3 gives 160 ms, so taller panels take longer and a zero height gives zero
            // duration.
            anim.duration = (targetHeight / view.context.resources.displayMetrics.density).toInt().toLong()

            view.startAnimation(anim)

            // انیمیشن چرخش آیکون فلش
            val roundRotateAnimation = RotateAnimation(
                180f, 0f, // زاویه شروع و پایان
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f
            ).apply {
                duration = 300
                // fillAfter keeps the arrow at its end angle after the 300 ms rotation, since the
                // animation does not change the view's own rotation.
                fillAfter = true
            }
            arrowRotate.startAnimation(roundRotateAnimation)
        } else {

            // Measures the natural height at the parent's exact width with no height limit. The
            // cast requires the parent to be a View.
            view.measure(
                View.MeasureSpec.makeMeasureSpec((view.parent as View).width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            val targetHeight = view.measuredHeight

            // The height is zeroed before the view is made visible, so it starts collapsed instead
            // of showing at full size for a frame.
            view.layoutParams.height = 0

            view.visibility = View.VISIBLE

            // انیمیشن باز کردن پنل
            val anim = ExpandAnimation(view, targetHeight)

            // تنظیم مدت زمان و اجرای انیمیشن
            anim.duration = (targetHeight / view.context.resources.displayMetrics.density).toInt().toLong()
            view.startAnimation(anim)

            // انیمیشن چرخش آیکون فلش
            val roundRotateAnimation = RotateAnimation(
                0f, 180f, // زاویه شروع و پایان
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f
            ).apply {
                duration = 300
                fillAfter = true
            }
            arrowRotate.startAnimation(roundRotateAnimation)
        }

        // Any state outside 1 to 4 flips no flag, so the next click animates in the same direction
        // again.
        when (state) {
            1 -> isIdentityExpanded = !isIdentityExpanded
            2 -> isBankExpanded = !isBankExpanded
            3 -> isContactExpanded = !isContactExpanded
            4 -> isMainExpanded = !isMainExpanded
        }
    }

    /**
     * true hides the three detail cards and starts the four shimmers; false stops the shimmers and
     * shows the cards. The cards are looked up through rootView on every call.
     */
    fun setLoadingState(isLoading: Boolean) {


        if (isLoading) {
            rootView.findViewById<androidx.cardview.widget.CardView>(R.id.cvIdentityDetails).visibility =
                View.GONE
            rootView.findViewById<androidx.cardview.widget.CardView>(R.id.cvAccountDetails).visibility =
                View.GONE
            rootView.findViewById<androidx.cardview.widget.CardView>(R.id.cvBankDetails).visibility =
                View.GONE
            shimmerName.startLoading()           // شروع انیمیشن لودینگ
            shimmerFamily.startLoading()           // شروع انیمیشن لودینگ
            shimmerNational.startLoading()           // شروع انیمیشن لودینگ
            shimmerMobile.startLoading()           // شروع انیمیشن لودینگ
        } else {
            shimmerName.stopLoading()            // اتمام انیمیشن لودینگ
            shimmerFamily.stopLoading()            // اتمام انیمیشن لودینگ
            shimmerNational.stopLoading()            // اتمام انیمیشن لودینگ
            shimmerMobile.stopLoading()            // اتمام انیمیشن لودینگ


            rootView.findViewById<androidx.cardview.widget.CardView>(R.id.cvIdentityDetails).visibility =
                View.VISIBLE
            rootView.findViewById<androidx.cardview.widget.CardView>(R.id.cvAccountDetails).visibility =
                View.VISIBLE
            rootView.findViewById<androidx.cardview.widget.CardView>(R.id.cvBankDetails).visibility =
                View.VISIBLE
        }
    }
}
