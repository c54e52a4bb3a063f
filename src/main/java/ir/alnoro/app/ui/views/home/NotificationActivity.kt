/*
 * Shows a list of notifications covering the year up to the moment the activity was built, plus a
 * second vertical list fed by messageQueue. The date bounds are computed once in init and never
 * change for this instance. onCreate reuses or creates the shared NetworkHelper instance, gets the
 * view model and attaches the notification adapter with an empty list. It then registers an
 * observer on notificationLiveData and asks the repository to fill that same LiveData. Without a
 * network, a toast is shown instead, no request is made and the progress bar stays hidden.
 */
package ir.alnoro.app.ui.views.home

import app.adapter.MessageAdapter as SnackAdapter
import app.adapter.NotificationAdapter
import app.callbacks2.CallbackAdapter
import app.maps.CallbackDispatcher
import app.ui.helpers.MiscHelpers
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import formatting.DateFormatUtil as DateFormatter
import ir.alnoro.app.R
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import app.util.AppContextHolder as NetworkHelper
import app.viewmodel.FundViewModel as WSViewModel

class NotificationActivity : AppCompatActivity() {
    lateinit var notificationAdapter: NotificationAdapter
    lateinit var rvSnack: RecyclerView
    lateinit var snackAdapter: SnackAdapter
    lateinit var messageQueue: ArrayList<HashMap<String, String>>
    lateinit var wSViewModel: WSViewModel
    lateinit var networkHelper: NetworkHelper
    lateinit var activity: NotificationActivity
    private val sortDirection = "desc"
    private val sortField = "date"
    private val fund = ""
    /**
     * Both bounds are vals with no initializer, so the init block below must assign each of them
     * exactly once.
     */
    private val endDate: String
    private val startDate: String
    companion object {
        const val DEFAULT_VALUE = 0
    }
    init {
        // Copying the current time into calObj makes endDate the creation time, formatted with the
        // same pattern as startDate.
        val now = Calendar.getInstance().time
        val calObj = Calendar.getInstance()
        calObj.time = now
        endDate = DateFormatter.format("yyyy-MM-dd'T'HH:mm:ss.SS'Z'", calObj.time)
        // The range starts one year back
        startDate = DateFormatter.format("yyyy-MM-dd'T'HH:mm:ss.SS'Z'", MiscHelpers.addToDate(Calendar.getInstance().time,Calendar.YEAR,-1))
    }
    lateinit var headerImage: ImageView
    private var recyclerView: RecyclerView? = null
    lateinit var loading: ProgressBar
    private lateinit var imgPhone: ImageView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification)
        activity = this
        messageQueue = ArrayList()
        val appContext: Context = applicationContext
        // The context is written to the holder's static field on every onCreate, but the instance
        // is created only when none exists yet, so later creations reuse it.
        NetworkHelper.context = appContext.applicationContext
        if (NetworkHelper.instance == null) {
            NetworkHelper.instance = NetworkHelper()
        }
        val sHelper = NetworkHelper.instance!!
        networkHelper = sHelper
        wSViewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)[WSViewModel::class.java]
        val menuView = findViewById<ImageView>(R.id.txtmenu)
        menuView.visibility = View.GONE
        val buttonView: ImageView = findViewById<ImageView>(R.id.btninput)
        buttonView.visibility = View.VISIBLE
        buttonView.setOnClickListener{onBackPressed()}
        headerImage = findViewById<ImageView>(R.id.llheader)
        loading = findViewById<ProgressBar>(R.id.progBar)
        imgPhone = findViewById<ImageView>(R.id.imgPhone)
        imgPhone.visibility = View.GONE
        notificationAdapter = NotificationAdapter()
        val adapterlistofNotif: ArrayList<HashMap<String, String>> = ArrayList()
        recyclerView = findViewById<RecyclerView>(R.id.recyclerview_notification)
        // The adapter starts with an empty list; rows only appear once the observer receives data.
        notificationAdapter.items = adapterlistofNotif
        notificationAdapter.context = this
        val layoutManager = LinearLayoutManager(
            recyclerView?.context,
            RecyclerView.VERTICAL, false
        )
        recyclerView?.adapter = notificationAdapter
        recyclerView?.layoutManager = layoutManager
        // With this activity as the lifecycle owner, LiveData delivers results only while the
        // activity is active and drops the observer when it is destroyed.
        wSViewModel.notificationLiveData.observe(this, HomeActivityObserver(CallbackDispatcher(6, this)))
        if (networkHelper.isNetworkAvailable()) {
            // The progress bar is made visible only on the path that actually sends a request.
            loading.visibility = View.VISIBLE
            wSViewModel.repository.getNotifications(
                startDate, endDate, sortDirection, sortField, fund, wSViewModel.notificationLiveData
            )
        } else {
            // onCreate already runs on the main thread, so runOnUiThread shows the toast
            // immediately rather than posting it.
            activity.runOnUiThread {
                Toast.makeText(this, "خطا در اتصال به اینترنت", Toast.LENGTH_SHORT).show()
            }
        }
        // This replaces the list created at the start of onCreate; snackAdapter is given this
        // second list.
        messageQueue = ArrayList()
        rvSnack = findViewById(R.id.recycler_views)
        rvSnack.visibility= View.VISIBLE
        snackAdapter = SnackAdapter(
            messageQueue,
            CallbackAdapter(12, this)
        )
        val layoutManager2 = LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)
        rvSnack.adapter = snackAdapter
        rvSnack.layoutManager = layoutManager2
        // A null item animator turns off the RecyclerView's insert, remove and change animations
        // for the second list.
        var itemAnimator: RecyclerView.ItemAnimator? = null
        rvSnack.itemAnimator = itemAnimator
    }
}
