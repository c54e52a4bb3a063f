/*
 * Builds the account dashboard view. It inflates the layout, binds the text and layout views,
 * colours a registration badge from a stored progress step, and gives each menu row a click
 * listener built from an integer and this fragment. It then observes three live data sources on
 * the view lifecycle. Customer info from a fragment-scoped FundViewModel goes to a
 * CallbackDispatcher, service status from the hosting activity's view model rewrites the header
 * texts, and response data goes to a StatusResultHandler. The host must be a HomeActivity, because
 * the activity is cast to it twice, and the lateinit views exist only after onCreateView has run.
 */
package app.milenix

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.base.BaseFragment
import app.settings.PageOpenClickListener
import app.ui.clicks.ClickHandler
import app.ui.clicks.ClickListener
import app.ui.listeners.ActionClickListener
import app.ui.listeners.ClickHandler as Fund_ClickHandler
import app.ui.listeners.OnClickDispatcher
import app.ui.menu.MenuClickListener
import app.viewmodel.FundViewModel
import app.viewmodel.HomeViewModel
import ir.alnoro.app.R
import ir.alnoro.app.ui.AppGlobals
import ir.alnoro.app.ui.views.home.HomeActivity
import app.maps.CallbackDispatcher

class DashboardFragment : BaseFragment() {

    /**
     * Inflated root; every findViewById call below searches inside it.
     */
    private lateinit var rootView: View
    lateinit var titleText: TextView
    lateinit var subtitleText: TextView
    lateinit var llLoading: LinearLayout
    // Broker-finalize badge written by StatusResultHandler (any mode but 0)
    @JvmField var txtStatus: TextView? = null
    private lateinit var sejamText: TextView
    private lateinit var countText: TextView
    private lateinit var listLayout: LinearLayout
    private lateinit var userBrokerStatusLayout: LinearLayout

    /**
     * Created in onCreateView with this fragment as the owner, so it is scoped to this fragment
     * rather than shared with the activity.
     */
    lateinit var walletViewModel: FundViewModel
    @JvmField
    var homeViewModel: HomeViewModel? = null
    private val requestKey = ""

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_account_dashboard, container, false)

        titleText = rootView.findViewById(R.id.fragDashboard_txt_title)
        subtitleText = rootView.findViewById(R.id.fragDashboard_txt_subTitle)
        sejamText = rootView.findViewById(R.id.fragDashboard_txt_sejam)
        userBrokerStatusLayout = rootView.findViewById(R.id.fragDashboard_layout_userBrokerStatus)
        countText = rootView.findViewById(R.id.fragDashboard_txt_missedRequest)
        llLoading = rootView.findViewById(R.id.llLoading)

        val sharedPref = AppGlobals.appContext.getSharedPreferences(
            AppGlobals.appContext.resources.getString(R.string.SharedPrefKey),
            Context.MODE_PRIVATE
        )
        // A missing STEP reads as 0, which lands in the below-100 branch.
        val level = sharedPref?.getInt("STEP", 0)

        // The threshold is 100. For example, STEP 40 shows the yellow badge with "?", while STEP
        // 100 or more shows the green badge and green text.
        if (level!! < 100) {
            sejamText.setBackgroundResource(R.drawable.back_corner16_yellow)
            sejamText.text = "?"
            sejamText.setTextColor(resources.getColor(R.color.onPrimaryContainer))
        } else {
            sejamText.setBackgroundResource(R.drawable.back_corner16_green)
            sejamText.text = "سجامی"
            sejamText.setTextColor(resources.getColor(R.color.green))
        }

        listLayout = rootView.findViewById(R.id.fragDashboard_layout_list)

        // Each listener takes an integer and this fragment; the value 11 goes to three different
        // classes, so the number alone does not identify a row.
        rootView.findViewById<FrameLayout>(R.id.fragDashboard_cv_exit)
            .setOnClickListener(ClickHandler(11, this))

        rootView.findViewById<LinearLayout>(R.id.fragDashboard_layout_userBroker)
            .setOnClickListener(
                ActionClickListener(5, this)
            )

        rootView.findViewById<LinearLayout>(R.id.fragDashboard_layout_missedRequest)
            .setOnClickListener(MenuClickListener(6, this))

        rootView.findViewById<LinearLayout>(R.id.fragDashboard_layout_myCustomerAsset)
            .setOnClickListener(
                OnClickDispatcher(13, this)
            )

        rootView.findViewById<LinearLayout>(R.id.fragDashboard_layout_myAccount)
            .setOnClickListener(
                Fund_ClickHandler(11, this)
            )

        rootView.findViewById<LinearLayout>(R.id.fragDashboard_layout_customerFundStatus)
            .setOnClickListener(
                CallbackClickHandler(11, this)
            )

        rootView.findViewById<LinearLayout>(R.id.fragDashboard_layout_myOrders)
            .setOnClickListener(
                StringClickListener(9, this)
            )

        // The change-password item opens the password page over the home screen.
        rootView.findViewById<LinearLayout>(R.id.fragDashboard_layout_changePassword)
            .setOnClickListener(PageOpenClickListener(requireActivity() as HomeActivity, 1))

        // Uses the field bound earlier rather than a fresh lookup, so this line must come after
        // that binding.
        userBrokerStatusLayout.setOnClickListener(
                ClickListener(10, this)
            )

        walletViewModel = ViewModelProvider(this).get(FundViewModel::class.java)

        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        homeViewModel = (requireActivity() as HomeActivity).mainViewModel

        // One dispatcher is made per created view. Observing on viewLifecycleOwner drops the
        // observer when the view is destroyed, so a recreated view registers fresh observers
        // without duplicates.
        val customerInfoHandler = CallbackDispatcher(4, this)
        walletViewModel.customerInfoLiveData.observe(viewLifecycleOwner) { customerInfoHandler.invoke(it) }


        // Each status replaces both header texts and the title colour. Only the first branch also
        // sets the broker status row background, so the other statuses keep whatever colour that
        // row last had.
        homeViewModel?.statusLiveData?.observe(viewLifecycleOwner) { serviceStatus ->
            when (serviceStatus) {
                ServiceStatus.IS_CBS_PROCESSING -> {
                    titleText.text = AppGlobals.appContext.getString(R.string.onBoarding_title_exhibitor_request)
                    subtitleText.text = AppGlobals.appContext.getString(R.string.onBoarding_desc_exhibitor_request)
                    titleText.setTextColor(resources.getColor(R.color.primaryContainer))

                    // This tests the text assigned just above, so the chosen background depends
                    // only on whether that string resource contains the newAccount string.
                    if (titleText.text.toString().contains(AppGlobals.appContext.getString(R.string.newAccount))) {
                        userBrokerStatusLayout.setBackgroundColor(resources.getColor(R.color.secondaryColor_900))
                    } else {
                        userBrokerStatusLayout.setBackgroundColor(resources.getColor(R.color.greyLight))
                    }
                }
                ServiceStatus.BROKER_NEED_VIDEO, ServiceStatus.BROKER_RETRY_VIDEO -> {
                    titleText.text = AppGlobals.appContext.getString(R.string.onBoarding_title_complete_info)
                    subtitleText.text = AppGlobals.appContext.getString(R.string.onBoarding_desc_complete_info)
                    titleText.setTextColor(resources.getColor(R.color.primaryContainer))
                }
                ServiceStatus.HAVE_BROKER -> {
                    titleText.text = AppGlobals.appContext.getString(R.string.onBoarding_title_broker_scc)
                    subtitleText.text = AppGlobals.appContext.getString(R.string.onBoarding_desc_broker_scc)
                    titleText.setTextColor(resources.getColor(R.color.green))
                }
                else -> {
                    // Any other status, including a null value if the live data holds one,
                    // restores the default assets title and subtitle.
                    titleText.text = AppGlobals.appContext.getString(R.string.myEssets)
                    subtitleText.setText(R.string.subTitle_myEssets)
                    titleText.setTextColor(resources.getColor(R.color.secondaryColor_900))
                }
            }
        }

        // The logout response (exit button, ClickHandler 11) ends the session and returns to the
        // start screen.
        val logoutHandler = StatusResultHandler(this, 0)
        walletViewModel.responseLiveData.observe(viewLifecycleOwner) { logoutHandler.invoke(it) }

        // Customer info is requested only when isFirstLoad is true; otherwise the observer gets
        // whatever value the view model already holds.
        if (isFirstLoad) {
            walletViewModel.getCustomerInfo(requestKey, true)

        }


        return rootView
    }

    /**
     * Empty, because all view setup happens in onCreateView.
     */
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {}
}
