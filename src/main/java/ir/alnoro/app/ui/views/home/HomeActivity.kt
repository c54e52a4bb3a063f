/*
 * Runs the signed-in home screen: a ViewPager2 of five pages that the user cannot swipe, a bottom
 * navigation bar, overlay fragments kept on the back stack under names equal to their tags, a
 * header that switches between logo and titled back arrow, and a stacked list of snack messages.
 * onCreate wires the views and binds two ViewModels. It registers observers that pass each
 * MainViewModel LiveData to a handler object, then turns an incoming deep link into a posted
 * payment or account result and starts the network loads. Back presses go first to
 * handleBackNavigation and otherwise to a two-press exit.
 */
package ir.alnoro.app.ui.views.home

import app.ui.clicks.ClickListener
import app.ui.listeners.ActionClickListener
import app.ui.listeners.RunnableDispatcher
import app.ui.helpers.MiscHelpers
import app.adapter.ClickDispatcher
import app.adapter.MessageAdapter
import android.Manifest
import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentManager
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.api.APIClient
import app.adapters.FundListContainer
import app.callbacks2.ActivityCallback
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.milenix.CustomerAssetFragment
import app.milenix.DashboardFragment
import app.milenix.FlatFundHandler
import app.milenix.GiftCardFragment
import app.milenix.HomeActionHandler
import app.milenix.HomeDirectDebitHandler
import app.milenix.HomeEventHandler
import app.milenix.DashboardFragment2 as HomeFragment
import app.milenix.HomeResultHandler
import app.milenix.HomeRouteHandler
import app.milenix.MenuFragment
import app.milenix.NotificationNextListener
import app.milenix.RedeemHandler
import app.milenix.SellHandler
import app.milenix.SiteSettingHandler
import app.torleza.FidLockAndDateUtil
import app.format.AmountFormatter
import app.callbacks4.ClickHandler
import app.settings.PageOpenClickListener
import app.callbacks4.PaymentFragment
import app.callbacks4.SecurityCodeFragment
import app.util.AppContextHolder
import helpers.PagerAdapter
import helpers.ProgressTracker
import ir.alnoro.app.R
import ir.alnoro.app.model.AllFundDetailModel
import ir.alnoro.app.model.CustomerAssetCompositionModel
import ir.alnoro.app.model.CustomerEvidencesModel
import ir.alnoro.app.model.FundConversionAllowedModel
import ir.alnoro.app.model.NotificationModel
import ir.alnoro.app.model.Quadruple
import ir.alnoro.app.model.TransactionResponse
import ir.alnoro.app.ui.AppGlobals
import java.lang.reflect.Type
import java.util.Calendar
import java.util.Date
import app.service.coroutines.CoroutineJobHolder as JobScope
import app.service.coroutines.UpdateViewHistoryCounterJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.clicks.ClickListener as WebsiteClickListener
import listeners.NavigationListener
import notices.OfflineNotice
import ui.fund2.ConversionSheet
import utils.InsetsListener
import formatting.DateFormatUtil
import prefs.PreferenceUtils
import app.viewmodel.HomeViewModel as MainViewModel
import app.viewmodel.FundViewModel as WSViewModel

class HomeActivity : AppCompatActivity() {
    lateinit var imgLogo: ImageView
    /**
     * Fund view model; onCreate uses it only for loadServices.
     */
    lateinit var wSViewModel: WSViewModel
    lateinit var imgBack: ImageView
    lateinit var txtPageName: TextView
    @JvmField
    var mainViewModel: MainViewModel? = null
    lateinit var mViewPager: ViewPager2
    @JvmField
    var pagerAdapter: PagerAdapter? = null
    lateinit var navView: BottomNavigationView
    lateinit var snackAdapter: MessageAdapter
    /**
     * Backing list of the snack RecyclerView, created in onCreate before snackAdapter;
     * enqueueMessage and the close-all button both change it and then notify the adapter.
     */
    lateinit var messageQueue: ArrayList<HashMap<String, String>>
    lateinit var btnCloseAll: ImageView
    lateinit var rvSnack: RecyclerView
    @JvmField
    var cardView: CardView? = null
    /**
     * Connectivity source for isNetworkAvailable, taken from the AppContextHolder singleton in
     * onCreate.
     */
    lateinit var networkHelper: AppContextHolder
    /**
     * Always this activity once onCreate has run; isNetworkAvailable calls runOnUiThread on it, so
     * a call before it is assigned throws for an uninitialized lateinit.
     */
    lateinit var activity: HomeActivity
    @JvmField
    var backPressed = false
    @JvmField
    var fundConversions: List<FundConversionAllowedModel.Result>? = null
    @JvmField
    var assetComposition: CustomerAssetCompositionModel? = null
    /**
     * Cached fund list; the apay-return deep link fills it from AppGlobals when it is still null
     * and then looks up fund titles in it.
     */
    @JvmField
    var allFunds: List<AllFundDetailModel.Result>? = null
    @JvmField
    @JvmSuppressWildcards
    var evidences: List<CustomerEvidencesModel.Result>? = null
    lateinit var rotate: RotateAnimation
    @JvmField
    var conversionSheet: ConversionSheet? = null
    @JvmField
    val query = ""
    @JvmField
    val moneyFormatter: AmountFormatter = AmountFormatter(4)
    val sortOrder = "desc"
    val sortField = "date"
    val filter = ""
    /**
     * Upper bound of the transaction window: the moment this activity object is constructed, not
     * the moment of the request.
     */
    val endDate: String =
        DateFormatUtil.format("yyyy-MM-dd'T'HH:mm:ss.SS'Z'", Calendar.getInstance().apply { time = Date() }.time)
    /**
     * Lower bound of the transaction window: exactly one calendar year before construction, found
     * by adding -1 to the YEAR field, so the request in onCreate covers the last twelve months.
     */
    val startDate: String =
        DateFormatUtil.format("yyyy-MM-dd'T'HH:mm:ss.SS'Z'", MiscHelpers.addToDate(Calendar.getInstance().time, Calendar.YEAR, -1))

    @JvmField
    var pendingPath: String = ""
    /**
     * Read by updateCardVisibility; the pay card stays visible while its progress is below 100.
     */
    @JvmField
    val progressTracker = ProgressTracker()

    /**
     * Registered as a field initializer, so it exists before the activity is started, which
     * registerForActivityResult requires; the empty callback means a denial changes nothing here.
     */
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    /**
     * Returns the connection state. When offline it also posts an OfflineNotice on the UI thread,
     * so each of the six guarded loads in onCreate posts its own notice.
     */
    fun isNetworkAvailable(): Boolean {
        if (networkHelper.isConnected()) {
            return true
        } else {
            activity.runOnUiThread(OfflineNotice(1))
            return false
        }
    }

    /**
     * Shows the first notification at or after index whose id is not yet stored under NOTIF,
     * skipping stored ones by calling itself with index + 1. Precondition: when result is
     * non-empty, index must be within it. If every later notification is stored, nothing is shown
     * and the card is left as it was. Example: ids 5 and 7 with stored "[5]": index 0 matches and
     * recurses to index 1, which shows id 7 and stores "[5,7]".
     */
    fun showNotification(notificationModel: NotificationModel, index: Int) {

        val parentLayout = findViewById<CardView>(R.id.card)
        val txtName: TextView = findViewById(R.id.txtName)
        val txtMessage: TextView = findViewById(R.id.txtMessage)
        val next: TextView = findViewById(R.id.next)
        val txtDate: TextView = findViewById(R.id.txtDate)
        val shareSharedPreferences =
            PreferenceUtils.getPreferences(AppGlobals.context, "context", 2131951676, 0)
        val gson = Gson()
        val json = shareSharedPreferences.getString("NOTIF", null)
        val type: Type = object : TypeToken<ArrayList<Int>>() {}.type
        // A missing or null-parsing NOTIF entry counts as an empty list of seen ids.
        val arrayList2: ArrayList<Int> =
            if (json != null) gson.fromJson<ArrayList<Int>>(json, type) ?: ArrayList() else ArrayList()
        if (notificationModel.result.isNotEmpty()) {
            val notification: NotificationModel.Result = notificationModel.result[index]
            // Set when the notification's id is already stored as seen, so it is skipped rather
            // than shown.
            var isShow = false
            for (i in 0..<arrayList2.size) {
                if (notification.notificationId == arrayList2[i]) {
                    isShow = true
                }
            }

            if (isShow) {
                val size = notificationModel.result.size
                // Stops the recursion at the last notification, so index never goes past the list.
                if (size > (index + 1)) {
                    showNotification(notificationModel, index + 1)
                }
            } else {
                parentLayout.visibility = View.VISIBLE
                txtName.text = notification.subject
                // The text is wrapped in a span and parsed as HTML; the movement method set next
                // is what makes its links respond to taps.
                txtMessage.setText(
                    Html.fromHtml(
                        "<span>" + notification.text + "</span>",
                        Html.FROM_HTML_MODE_LEGACY
                    )
                )
                txtMessage.setMovementMethod(LinkMovementMethod.getInstance())
                txtDate.setText(FidLockAndDateUtil().toPersianDate(notification.createDate))
                // The next button's listener receives the same model and index, so it can move on
                // from this notification.
                next.setOnClickListener(
                    NotificationNextListener(parentLayout, notificationModel, index, this)
                )
                // Only notifications whose type is null or not 2 are recorded as seen; type 2 is
                // never stored, so it is shown again on every later call that reaches it.
                if (notification.notificationType == null || notification.notificationType != 2) {
                    val notificationId = notification.notificationId.toInt()
                    val sharedPreferences: SharedPreferences? =
                        PreferenceUtils.getPreferences(AppGlobals.context, "context", 2131951676, 0)
                    val gson = Gson()
                    val savedJson = sharedPreferences?.getString("NOTIF", null)
                    val type: Type = object : TypeToken<ArrayList<Int>>() {}.type
                    // The stored list is read again and the id appended at the end, so duplicates
                    // cannot arise from this path because seen ids are skipped above.
                    val arrayList: ArrayList<Int> =
                        if (savedJson != null) gson.fromJson<ArrayList<Int>>(savedJson, type) ?: ArrayList() else ArrayList()
                    arrayList.add(notificationId)
                    val newJson = gson.toJson(arrayList)
                    val editor = sharedPreferences?.edit()
                    editor?.putString("NOTIF", newJson)
                    editor?.apply()
                }
            }
        }
    }

    /**
     * Finds the pay card, binds the website link and shows the card only while progressTracker is
     * under 100. Many back-navigation branches call it because openSejamFragment hides the card.
     */
    fun updateCardVisibility() {
        this.cardView = findViewById(R.id.card_pay)
        findViewById<TextView>(R.id.txt_webSite)?.setOnClickListener(
            WebsiteClickListener(11, this@HomeActivity)
        )
        if (progressTracker.getProgress() < 100) {
            this.cardView?.visibility = View.VISIBLE
        } else {
            this.cardView?.visibility = View.GONE
        }
    }

    /**
     * Appends a message to the end of the snack list in both branches and notifies the adapter of
     * that one insertion. The close-all button is shown when the queue already holds two or more,
     * so it appears as the third message arrives.
     */
    fun enqueueMessage(messageData: HashMap<String, String>) {
        if (messageQueue.size > 1) {
            btnCloseAll.visibility = View.VISIBLE
        }
        if (messageQueue.size > 0) {
            messageQueue.add(messageQueue.size, messageData)
            snackAdapter.notifyItemInserted(messageQueue.size - 1)
        } else {
            messageQueue.add(0, messageData)
            snackAdapter.notifyItemInserted(0)
        }
    }

    /**
     * Checks the tagged overlays in a fixed priority order and handles only the first one that is
     * visible, popping it by the same name it was pushed under. It returns false only when none of
     * them is visible and the support page is absent or hidden; the back callback then starts the
     * two-press exit. Adding an overlay tag without a branch here means back presses skip it.
     */
    fun handleBackNavigation(): Boolean {
        val fundListFragment =
            supportFragmentManager.findFragmentByTag("ALL_FUND_FRAGMENT")
        val fundDetailsFragment =
            supportFragmentManager.findFragmentByTag("FUND_DETAIL_FRAGMENT")
        val profileDataFragment =
            supportFragmentManager.findFragmentByTag("PROFILE_DATA_FRAGMENT")
        val supportFragment =
            supportFragmentManager.findFragmentByTag("SUPPORT_FRAGMENT")
        val sejamFragment =
            supportFragmentManager.findFragmentByTag("SEJAM_FRAGMENT")
        val directDebitRequestFragment =
            supportFragmentManager.findFragmentByTag("DIRECT_DEBIT_FRAGMENT")
        val sejamUpdateFragment =
            supportFragmentManager.findFragmentByTag("SEJAM_UPDATE_FRAGMENT")
        val requestFragment =
            supportFragmentManager.findFragmentByTag("REQUEST_FRAGMENT")
        val onlinePayment =
            supportFragmentManager.findFragmentByTag("ONLINE_PAYMENT_FRAGMENT")
        val flatFundsFragment =
            supportFragmentManager.findFragmentByTag("FLAT_FUND_FRAGMENT")
        val turnOverFragment =
            supportFragmentManager.findFragmentByTag("TURN_OVER_FRAGMENT")
        val aboutUsFragment =
            supportFragmentManager.findFragmentByTag("ABOUT_FRAGMENT")
        val changePassFragment =
            supportFragmentManager.findFragmentByTag("CHANGE_PASS_FRAGMENT")
        val settingFragment =
            supportFragmentManager.findFragmentByTag("SETTING_FRAGMENT")
        val signInHistoryFragment =
            supportFragmentManager.findFragmentByTag("SIGNIN_HISTORY_FRAGMENT")
        val faqFragment =
            supportFragmentManager.findFragmentByTag("FAQ_FRAGMENT")
        val questionAnswerFragment =
            supportFragmentManager.findFragmentByTag("QUESTION_ANSWER_FRAGMENT")
        val giftCardFragment =
            supportFragmentManager.findFragmentByTag("GIFT_CARD_FRAGMENT")
        if (profileDataFragment != null && profileDataFragment.isVisible) {
            supportFragmentManager.popBackStack("PROFILE_DATA_FRAGMENT", FragmentManager.POP_BACK_STACK_INCLUSIVE)
            // Every popped overlay brings the bottom navigation back, because opening one hides
            // it, as openSejamFragment shows.
            setNavVisible(true)
            return true
        } else if (fundDetailsFragment != null && fundDetailsFragment.isVisible) {
            supportFragmentManager.popBackStack("FUND_DETAIL_FRAGMENT", FragmentManager.POP_BACK_STACK_INCLUSIVE)
            setNavVisible(true)
            // Popping fund details under a visible fund list restores that list's title in the
            // header.
            if (fundListFragment != null && fundListFragment.isVisible) {
                val pName: String = resources.getString(R.string.uns_fund_list)
                setPageName(pName, true)
                return true
            } else {
                return true
            }
        } else if (fundListFragment != null && fundListFragment.isVisible) {
            supportFragmentManager.popBackStack("ALL_FUND_FRAGMENT", FragmentManager.POP_BACK_STACK_INCLUSIVE)
            setNavVisible(true)
            return true
        } else if (sejamFragment != null && sejamFragment.isVisible) {
            updateCardVisibility()
            supportFragmentManager.popBackStack("SEJAM_FRAGMENT", FragmentManager.POP_BACK_STACK_INCLUSIVE)
            setNavVisible(true)
            return true
        } else if (directDebitRequestFragment != null && directDebitRequestFragment.isVisible) {
            updateCardVisibility()
            supportFragmentManager.popBackStack("DIRECT_DEBIT_FRAGMENT", FragmentManager.POP_BACK_STACK_INCLUSIVE)
            setNavVisible(true)
            return true
        } else if (sejamUpdateFragment != null && sejamUpdateFragment.isVisible) {
            // Assumes the fragment under this tag is a PaymentFragment; on index 1 the back press
            // stays inside it and returns to the captcha step without popping anything.
            val fragment = sejamUpdateFragment as PaymentFragment
            if (fragment.index == 1) {
                // step back from the code form to the captcha form
                fragment.index = 0
                // A fresh captcha is requested and the captcha field cleared, because the earlier
                // captcha was already used for the code step.
                fragment.viewModel!!.getCaptcha()
                fragment.llFunds.visibility = View.VISIBLE
                fragment.llCode.visibility = View.GONE
                fragment.llCaptcha.visibility = View.VISIBLE
                fragment.btnSend.visibility = View.VISIBLE
                fragment.edtCaptcha.setText("")
                fragment.btnContiniue.setText("دریافت اطلاعات سجام")
                return true
            } else {
                updateCardVisibility()
                supportFragmentManager.popBackStack("SEJAM_UPDATE_FRAGMENT", FragmentManager.POP_BACK_STACK_INCLUSIVE)
                setNavVisible(true)
                // After popping, the header title is chosen from whichever of user profile or gift
                // card is still present; neither case checks visibility, and profile wins when
                // both are present.
                if (profileDataFragment != null) {
                    setPageName("اطلاعات کاربری", true)
                    return true
                } else if (giftCardFragment != null) {
                    setPageName("کارت هدیه", true)
                    return true
                } else {
                    return true
                }
            }
        } else if (requestFragment != null && requestFragment.isVisible) {
            updateCardVisibility()
            supportFragmentManager.popBackStack("REQUEST_FRAGMENT", FragmentManager.POP_BACK_STACK_INCLUSIVE)
            setNavVisible(true)
            // The fund-detail title wins over the gift card title when both fragments are present.
            if (fundDetailsFragment != null) {
                setPageName("جزییات صندوق", true)
                return true
            } else if (giftCardFragment != null) {
                setPageName("کارت هدیه", true)
                return true
            } else {
                return true
            }
        } else if (flatFundsFragment != null && flatFundsFragment.isVisible) {
            updateCardVisibility()
            supportFragmentManager.popBackStack("FLAT_FUND_FRAGMENT", FragmentManager.POP_BACK_STACK_INCLUSIVE)
            setNavVisible(true)
            return true
        } else if (onlinePayment != null && onlinePayment.isVisible) {
            updateCardVisibility()
            supportFragmentManager.popBackStack("ONLINE_PAYMENT_FRAGMENT", FragmentManager.POP_BACK_STACK_INCLUSIVE)
            setNavVisible(true)
            return true
        } else if (turnOverFragment != null && turnOverFragment.isVisible) {
            updateCardVisibility()
            supportFragmentManager.popBackStack("TURN_OVER_FRAGMENT", FragmentManager.POP_BACK_STACK_INCLUSIVE)
            setNavVisible(true)
            return true
        } else if (aboutUsFragment != null && aboutUsFragment.isVisible) {
            updateCardVisibility()
            supportFragmentManager.popBackStack("ABOUT_FRAGMENT", FragmentManager.POP_BACK_STACK_INCLUSIVE)
            setNavVisible(true)
            return true
        } else if (changePassFragment != null && changePassFragment.isVisible) {
            updateCardVisibility()
            supportFragmentManager.popBackStack("CHANGE_PASS_FRAGMENT", FragmentManager.POP_BACK_STACK_INCLUSIVE)
            setNavVisible(true)
            return true
        } else if (settingFragment != null && settingFragment.isVisible) {
            updateCardVisibility()
            supportFragmentManager.popBackStack("SETTING_FRAGMENT", FragmentManager.POP_BACK_STACK_INCLUSIVE)
            setNavVisible(true)
            return true
        } else if (signInHistoryFragment != null && signInHistoryFragment.isVisible) {
            updateCardVisibility()
            supportFragmentManager.popBackStack("SIGNIN_HISTORY_FRAGMENT", FragmentManager.POP_BACK_STACK_INCLUSIVE)
            setNavVisible(true)
            return true
        } else if (faqFragment != null && faqFragment.isVisible) {
            updateCardVisibility()
            supportFragmentManager.popBackStack("FAQ_FRAGMENT", FragmentManager.POP_BACK_STACK_INCLUSIVE)
            setNavVisible(true)
            return true
        } else if (questionAnswerFragment != null && questionAnswerFragment.isVisible) {
            updateCardVisibility()
            supportFragmentManager.popBackStack("QUESTION_ANSWER_FRAGMENT", FragmentManager.POP_BACK_STACK_INCLUSIVE)
            // The support title is restored only when the support page is visible under the popped
            // questions page.
            if (supportFragment != null && supportFragment.isVisible) {
                setPageName("پشتیبانی", true)
            }
            setNavVisible(true)
            return true
        } else if (giftCardFragment != null && giftCardFragment.isVisible) {
            updateCardVisibility()
            supportFragmentManager.popBackStack("GIFT_CARD_FRAGMENT", FragmentManager.POP_BACK_STACK_INCLUSIVE)
            setNavVisible(true)
            return true
        } else if (supportFragment == null || !supportFragment.isVisible) {
            return false
        } else {
            supportFragmentManager.popBackStack("SUPPORT_FRAGMENT", FragmentManager.POP_BACK_STACK_INCLUSIVE)
            setNavVisible(true)
            return true
        }
    }

    /**
     * Replaces the content of bottomFrame and pushes the entry under the same name as the tag,
     * which handleBackNavigation needs to pop it by name. The navigation bar and pay card are
     * hidden until back restores them.
     */
    fun openSejamFragment() {
        val securityCodeFragment = SecurityCodeFragment(false)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.bottomFrame, securityCodeFragment, "SEJAM_FRAGMENT")
        transaction.addToBackStack("SEJAM_FRAGMENT")
        transaction.commit()
        setNavVisible(false)
        val cardView = this.cardView
        cardView?.visibility = View.GONE
    }

    /**
     * true shows the back arrow and title and hides the logo; false does the reverse. The text is
     * set in both cases.
     */
    fun setPageName(pName: String, isVisible: Boolean) {
        imgBack.visibility = if (isVisible) View.VISIBLE else View.GONE
        txtPageName.visibility = if (isVisible) View.VISIBLE else View.GONE
        imgLogo.visibility = if (!isVisible) View.VISIBLE else View.GONE
        txtPageName.text = pName
    }

    /** After an investment is placed: back to the home page, over no overlay. */
    fun investProcess() {
        // A null name with the inclusive flag pops every back-stack entry.
        supportFragmentManager.popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
        // Jumps to page 0 without the scroll animation.
        mViewPager.setCurrentItem(0, false)
    }

    fun setNavVisible(navVisible: Boolean) {
        navView.visibility = if (navVisible) View.VISIBLE else View.GONE
    }

    /**
     * Order matters here: activity, messageQueue and networkHelper must be set before
     * isNetworkAvailable, enqueueMessage or the adapter use them. Observers are registered before
     * the deep link posts its results, so those values reach the handlers once the activity
     * starts.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        setContentView(R.layout.activity_home)

        // FCM token
        FirebaseMessaging.getInstance().token.addOnCompleteListener(FundListContainer(5, this@HomeActivity))

        // App Insets
        if (Build.VERSION.SDK_INT >= 30) {
            val root = findViewById<FrameLayout>(R.id.rootCoordinator)
            // Light status-bar icons are set only when uiMode masked with 48 equals 16.
            WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars =
                (resources.configuration.uiMode and 48) == 16
            ViewCompat.setOnApplyWindowInsetsListener(root, InsetsListener(10))
        }

        // POST_NOTIFICATIONS is a runtime permission from API 33; the request is launched only
        // when it is not granted and no rationale is due.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val hasNotifPermission = ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
            if (!hasNotifPermission) {
                if (!shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        }

        updateCardVisibility()
        activity = this
        instance = this
        messageQueue = ArrayList()

        // network
        val applicationContext = this.applicationContext
        AppContextHolder.context = applicationContext.applicationContext
        // The shared holder is created on first use and reused by later activities.
        if (AppContextHolder.instance == null) {
            AppContextHolder.instance = AppContextHolder()
        }
        networkHelper = AppContextHolder.instance!!

        // view model
        wSViewModel = ViewModelProvider(
            this.viewModelStore,
            this.defaultViewModelProviderFactory,
            this.defaultViewModelCreationExtras
        ).get(WSViewModel::class.java)

        mainViewModel = ViewModelProvider(
            this.viewModelStore,
            this.defaultViewModelProviderFactory,
            this.defaultViewModelCreationExtras
        ).get(MainViewModel::class.java)

        // notification
        try {
            // -1 is the default for a missing extra, so the view-history update runs only for
            // launches that carry FCM_SERVICE_ID.
            val fcmServiceId = intent.getIntExtra("FCM_SERVICE_ID", -1)
            if (fcmServiceId != -1) {
                val viewModel = mainViewModel!!
                val resLiveData = viewModel.viewHistoryCounter
                val apiService = APIClient.getApiService()
                // The update runs on the IO dispatcher and reports through viewHistoryCounter. Any
                // exception thrown while starting it is ignored, so a launch always continues.
                CoroutineScope(Dispatchers.IO).launch(
                    block = UpdateViewHistoryCounterJob(apiService, fcmServiceId, resLiveData, null)
                )
            }
        } catch (e: Exception) {
        }

        // Each LiveData is wrapped in HomeActivityObserver around a handler built from this
        // activity and an integer, which the handler receives unchanged; several handlers are
        // shared by different LiveData with different integers.
        mainViewModel?.homeResult?.observe(this, HomeActivityObserver(HomeResultHandler(this, 1)))
        mainViewModel?.siteSetting?.observe(this, HomeActivityObserver(SiteSettingHandler(0)))
        mainViewModel?.redeemResult?.observe(this, HomeActivityObserver(RedeemHandler(this, 1)))
        mainViewModel?.homeEvent?.observe(this, HomeActivityObserver(HomeEventHandler(this, 2)))
        mainViewModel?.directDebit?.observe(this, HomeActivityObserver(HomeDirectDebitHandler(this, 1)))
        mainViewModel?.routeEvent?.observe(this, HomeActivityObserver(HomeRouteHandler(this, 2)))
        mainViewModel?.actionEvent?.observe(this, HomeActivityObserver(HomeActionHandler(this, 2)))
        mainViewModel?.flatFundData?.observe(this, HomeActivityObserver(FlatFundHandler(this, 2)))
        mainViewModel?.redeemData?.observe(this, HomeActivityObserver(RedeemHandler(this, 2)))
        mainViewModel?.sellData?.observe(this, HomeActivityObserver(SellHandler(this, 2)))
        mainViewModel?.traditionalAccountSuccess?.observe(this, HomeActivityObserver(FlatFundHandler(this, 3)))
        mainViewModel?.traditionalAccountFailure?.observe(this, HomeActivityObserver(HomeRouteHandler(this, 3)))
        mainViewModel?.paymentSuccess?.observe(this, HomeActivityObserver(HomeResultHandler(this, 2)))
        mainViewModel?.actionResult?.observe(this, HomeActivityObserver(HomeActionHandler(this, 3)))
        mainViewModel?.paymentFailure?.observe(this, HomeActivityObserver(FlatFundHandler(this, 4)))
        mainViewModel?.redeemResponse?.observe(this, HomeActivityObserver(RedeemHandler(this, 3)))
        mainViewModel?.sellResponse?.observe(this, HomeActivityObserver(SellHandler(this, 3)))
        mainViewModel?.eventData?.observe(this, HomeActivityObserver(HomeEventHandler(this, 0)))
        mainViewModel?.directDebitData?.observe(this, HomeActivityObserver(HomeDirectDebitHandler(this, 0)))
        mainViewModel?.routeData?.observe(this, HomeActivityObserver(HomeRouteHandler(this, 0)))
        mainViewModel?.actionData?.observe(this, HomeActivityObserver(HomeActionHandler(this, 0)))
        mainViewModel?.flatFundResult?.observe(this, HomeActivityObserver(FlatFundHandler(this, 0)))
        mainViewModel?.redeemEvent?.observe(this, HomeActivityObserver(RedeemHandler(this, 0)))
        mainViewModel?.sellEvent?.observe(this, HomeActivityObserver(SellHandler(this, 0)))
        mainViewModel?.eventResult?.observe(this, HomeActivityObserver(HomeEventHandler(this, 1)))
        mainViewModel?.routeResult?.observe(this, HomeActivityObserver(HomeRouteHandler(this, 1)))
        mainViewModel?.resultEvent?.observe(this, HomeActivityObserver(HomeResultHandler(this, 0)))
        mainViewModel?.actionResponse?.observe(this, HomeActivityObserver(HomeActionHandler(this, 1)))
        mainViewModel?.customerEvidences?.observe(this, HomeActivityObserver(FlatFundHandler(this, 1)))
        mainViewModel?.sellResult?.observe(this, HomeActivityObserver(SellHandler(this, 1)))
        // The menu's contact item (ActionClickListener 8) counts its taps here; each opens the support page.
        mainViewModel?.countLiveData?.observe(this) { if (it != null) PageOpenClickListener(this, 0).onClick(null) }
        // Its guide and questions items (ClickHandler 14, ClickDispatcher 13) open the page of questions and guides.
        mainViewModel?.counter?.observe(this) { if (it != null) PageOpenClickListener(this, 2).onClick(null) }
        // Handled the same way as counter: any non-null value opens the page with selector 2.
        mainViewModel?.bubbleCount?.observe(this) { if (it != null) PageOpenClickListener(this, 2).onClick(null) }
        // The home dashboard's requests and call-support tiles. Its invest, sell and convert tiles post
        // to directDebit, redeemData and routeEvent above, under the tiles' names for them.
        mainViewModel?.counterClickLiveData?.observe(this, HomeActivityObserver(HomeRouteHandler(this, 0)))
        // The gift card page's show-reports link (OnClickDispatcher 22) opens the requests page as well.
        mainViewModel?.navigationLiveData?.observe(this, HomeActivityObserver(HomeRouteHandler(this, 0)))
        // Only a value of true runs the handler; false and null are ignored.
        mainViewModel?.supportClickLiveData?.observe(this) { if (it == true) ClickHandler(7, this).onClick(null) }

        this.imgLogo = this.findViewById(R.id.imgMenu)
        this.txtPageName = this.findViewById(R.id.txtPageName)
        this.imgBack = findViewById(R.id.imgBack)
        imgBack.setOnClickListener(
            ClickDispatcher(0xb, this@HomeActivity)
        )

        // The header icon opens the notification history.
        findViewById<ImageView>(R.id.imgGIft).setOnClickListener(
            ActionClickListener(6, this@HomeActivity)
        )

        // Bound to ClickHandler with 7, the same handler supportClickLiveData runs.
        lateinit var imgPhone: ImageView
        imgPhone = findViewById(R.id.imgPhone)
        imgPhone.setOnClickListener(
            ClickHandler(7, this@HomeActivity)
        )

        // The adapter is built with this activity's fragment manager and lifecycle, so its pages
        // live with the activity.
        val pagerAdapter = PagerAdapter(
            supportFragmentManager,
            lifecycle
        )
        this.pagerAdapter = pagerAdapter
        pagerAdapter.fragments.add(HomeFragment())
        this.pagerAdapter?.fragments?.add(MenuFragment())
        this.pagerAdapter?.fragments?.add(GiftCardFragment())
        this.pagerAdapter?.fragments?.add(DashboardFragment())
        this.pagerAdapter?.fragments?.add(CustomerAssetFragment())
        val imageView3 = findViewById<ImageView>(R.id.loader)
        // One second per turn with a linear interpolator, repeated with a count of -1.
        rotate = RotateAnimation(
            0.0f,
            180.0f,
            1,
            0.5f,
            1,
            0.5f
        )
        rotate.setDuration(1000L)
        rotate.setRepeatCount(-1)
        rotate.setInterpolator(LinearInterpolator())

        this.rvSnack = this.findViewById(R.id.rv_snack)
        this.btnCloseAll = this.findViewById(R.id.btnCloseAll)
        // "Close all" empties the snack list at once.
        btnCloseAll.setOnClickListener {
            messageQueue.clear()
            snackAdapter.notifyDataSetChanged()
            btnCloseAll.visibility = View.GONE
        }
        val constraintLayout = this.findViewById<FrameLayout>(R.id.rootCoordinator)
        this.mViewPager = this.findViewById(R.id.container_home)
        mViewPager.setAdapter(this.pagerAdapter)
        // Keeps one page on each side of the current page alive.
        mViewPager.setOffscreenPageLimit(1)
        mViewPager.setCurrentItem(0)
        // Swiping is disabled, so pages change only when code sets the current item.
        mViewPager.setUserInputEnabled(false)
        this.navView = this.findViewById(R.id.nav_view)
        // Bottom navigation selection goes through NavigationListener; the home item is then
        // selected as the start state.
        navView.setOnItemSelectedListener(NavigationListener(2, this))
        navView.selectedItemId = R.id.navigation_home
        rvSnack.visibility = View.VISIBLE
        // Created after messageQueue and given that same list, so the queue must exist before this
        // line.
        snackAdapter = MessageAdapter(
            messageQueue,
            ActivityCallback(10, this@HomeActivity)
        )
        val layoutManager = LinearLayoutManager(this)
        rvSnack.setAdapter(snackAdapter)
        rvSnack.setLayoutManager(layoutManager)
        // A null item animator means inserts and clears appear at once.
        rvSnack.setItemAnimator(null)

        // handle deep link
        try {
            run {
                val uri = intent?.data
                java.lang.String.valueOf(uri)
                if (uri == null) {
                    return@run
                }
                // A URI without a path is ignored; an unknown path falls through the when with no
                // effect.
                val path = uri.path ?: return@run

                when (path) {
                    "/traditional-account-return" -> {
                        // Only the exact value "1" counts as success; a missing or other status
                        // posts the same Quadruple to the failure LiveData.
                        if (uri.getQueryParameter("status") == "1") {
                            val viewModel = this@HomeActivity.mainViewModel!!
                            val quadruple = Quadruple("", "", "0", 1, "0")
                            viewModel.traditionalAccountSuccess.value = quadruple
                        } else {
                            val viewModel = this@HomeActivity.mainViewModel!!
                            val quadruple = Quadruple("", "", "0", 1, "0")
                            viewModel.traditionalAccountFailure.value = quadruple
                        }
                    }
                    "/apay-return" -> {
                        // Query keys are matched case-sensitively, so the link must use
                        // paymentstate, paymentId, mutualFundCode, amount and date exactly as
                        // written.
                        val paymentState = uri.getQueryParameter("paymentstate")?.trim()
                        var funds = this@HomeActivity.allFunds
                        if (funds == null) {
                            funds = AppGlobals.allFundDetail?.result
                        }
                        this@HomeActivity.allFunds = funds
                        // With no fund list in the field or in AppGlobals, the link is dropped
                        // without posting anything.
                        if (funds == null) {
                            return@run
                        }
                        val size = funds.size

                        var str = ""
                        // Finds the fund title whose seoRegisterNumber equals mutualFundCode; the
                        // last match wins, and str stays empty when none matches.
                        for (i in 0 until size) {
                            if (this@HomeActivity.allFunds!![i].seoRegisterNumber == uri.getQueryParameter("mutualFundCode")) {
                                str = this@HomeActivity.allFunds!![i].title
                            }
                        }

                        // Only the exact value "0" posts to paymentSuccess; a missing or other
                        // state posts the same response to paymentFailure.
                        if (paymentState == "0") {
                            val paymentId = uri.getQueryParameter("paymentId")
                            val viewModel = this@HomeActivity.mainViewModel!!
                            // A missing paymentId, amount or date throws at its !!, and a
                            // non-numeric amount throws when parsed; both are caught below, so
                            // nothing is posted. The amount, such as 1500000, becomes 1500000.0
                            // before formatting.
                            val response = TransactionResponse(
                                paymentId!!,
                                str,
                                this@HomeActivity.moneyFormatter.format(
                                    uri.getQueryParameter("amount")!!.toDouble()
                                ),
                                1,
                                "0",
                                uri.getQueryParameter("date")!!
                            )
                            viewModel.paymentSuccess.value = response
                        } else {
                            val paymentId = uri.getQueryParameter("paymentId")
                            val viewModel = this@HomeActivity.mainViewModel!!
                            val response = TransactionResponse(
                                paymentId!!,
                                str,
                                this@HomeActivity.moneyFormatter.format(
                                    uri.getQueryParameter("amount")!!.toDouble()
                                ),
                                1,
                                "0",
                                uri.getQueryParameter("date")!!
                            )
                            viewModel.paymentFailure.value = response
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Each load checks connectivity separately, so one that comes back during these calls
        // still lets the later loads run.
        if (isNetworkAvailable()) {
            wSViewModel.loadServices(query, false)
        }
        if (isNetworkAvailable()) {
            mainViewModel?.loadCustomerInfo()
        }
        if (isNetworkAvailable()) {
            mainViewModel?.loadFunds()
        }
        // evidence
        if (isNetworkAvailable()) {
            val viewModel = this.mainViewModel
            if (viewModel != null) {
                // Evidences load straight into customerEvidences, which FlatFundHandler observes
                // above.
                val evidencesLiveData = viewModel.customerEvidences
                viewModel.evidenceRepository.loadEvidences(evidencesLiveData)
            }
        }
        if (isNetworkAvailable()) {
            mainViewModel?.loadNotifications()
        }
        // get transactions
        if (isNetworkAvailable()) {
            // Requests transactions between startDate and endDate, sorted by date in descending
            // order with an empty filter.
            mainViewModel?.loadTransactions(startDate, endDate, sortOrder, sortField, filter)
        }

        // Once the last page over the pager is popped, the header shows the logo again.
        supportFragmentManager.addOnBackStackChangedListener { RunnableDispatcher(7, this).run() }

        // a second back press within two seconds closes the app
        onBackPressedDispatcher.addCallback(
            this@HomeActivity,
            object : OnBackPressedCallback(true) {
                // Runs for every back press, because the callback is enabled from creation.
                override fun handleOnBackPressed() {
                    if (!this@HomeActivity.handleBackNavigation()) {
                        try {
                            if (this@HomeActivity.backPressed) {
                                this@HomeActivity.finish()
                            } else {
                                this@HomeActivity.backPressed = true
                                Toast.makeText(
                                    AppGlobals.context,
                                    "برای خروج یکبار دیگر دکمه بازگشت را بزنید",
                                    Toast.LENGTH_SHORT
                                ).show()
                                val handler = Handler(Looper.getMainLooper())
                                // Resets the flag on the main looper after 2000 ms, which closes
                                // the window for the second press.
                                handler.postDelayed(
                                    {
                                        this@HomeActivity.backPressed = false
                                    },
                                    2000
                                )
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the static reference only if it still points to this activity, so a newer
        // activity that already replaced it is kept.
        if (instance === this) {
            instance = null
        }
        val mainViewModel = this.mainViewModel
        if (mainViewModel != null) {
            // Cancels the job held by the view model's request scope, stopping its work when this
            // activity is destroyed.
            val job = (mainViewModel.requestHandler.scope as JobScope).job
            job?.cancel(null)
        }
    }

    companion object {
        /**
         * Points to the live HomeActivity from onCreate to onDestroy and is null otherwise, so
         * readers must check it for null.
         */
        @SuppressLint("StaticFieldLeak")
        @JvmField
        var instance: HomeActivity? = null
    }
}
