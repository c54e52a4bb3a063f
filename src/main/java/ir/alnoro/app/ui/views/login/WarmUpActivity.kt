/*
 * Startup screen that first checks the device for root, an attached debugger or an emulator, and
 * only when none is found sets up the FundViewModel observers, fetches a remote config and routes
 * on. The activity fixes a date window (start, now, end) when it is constructed, and proceed later
 * passes that window to fetchRequests. onCreate must run its safe branch before proceed or
 * checkNetwork is called, because both read lateinit fields that the branch assigns. When any
 * check fires, the warning text stays visible and nothing else starts.
 */
package ir.alnoro.app.ui.views.login

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Debug
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.api.APIClient
import app.api.ApiConfig
import app.api.ApiService
import app.api.NoCacheInterceptor as NetworkInterceptor
import app.callbacks4.DispatchLambda
import app.callbacks4.ResultCallback
import app.callbacks4.ViewUpdateContinuation
import com.google.gson.Gson
import formatting.DateFormatUtil
import app.ui.clicks.UpdateDialog
import app.ui.helpers.MiscHelpers
import ir.alnoro.app.R
import ir.alnoro.app.ui.AppGlobals
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.support.LoginStorage
import app.util.AppContextHolder
import app.viewmodel.FundViewModel
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.InputStreamReader
import java.util.Calendar
import java.util.concurrent.TimeUnit

class WarmUpActivity : AppCompatActivity() {
    lateinit var activity: WarmUpActivity
    lateinit var networkHelper: AppContextHolder
    @JvmField var cdd: UpdateDialog? = null
    lateinit var wSViewModel: FundViewModel

    val sortOrder = "desc"
    val sortField = "date"
    /**
     * The three dates are computed once, when the activity object is built, so they stay fixed for
     * as long as this screen lives.
     */
    @JvmField
    val endDate: String
    @JvmField
    val currentDate: String
    @JvmField
    val startDate: String

    companion object {
        /**
         * Gives date and time to seconds, a two-digit fraction and a literal Z suffix, and
         * DateFormatUtil receives this pattern on every call.
         */
        private const val DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SS'Z'"
        const val DEFAULT_FLAG = 0
        const val stableFlags = 0
    }

    init {
        // Seven days after the current time, added on DAY_OF_YEAR by MiscHelpers.addToDate.
        endDate = MiscHelpers.addToDate(Calendar.getInstance().time, Calendar.DAY_OF_YEAR, 7).let {
            DateFormatUtil.format(DATE_PATTERN, it)
        }
        // apply sets the calendar to the time it already holds, so currentDate is simply now.
        currentDate = DateFormatUtil.format(DATE_PATTERN, Calendar.getInstance().apply { time = Calendar.getInstance().time }.time)
        // From a day in month M of year Y this moves to year Y-3, then month M+1, then day 1, and
        // add rolls the year over. For example, December of Y gives January 1 of Y-2.
        startDate = DateFormatUtil.format(
                DATE_PATTERN,
                Calendar.getInstance().apply {
                    time = Calendar.getInstance().time
                    add(Calendar.YEAR, -3)
                    add(Calendar.MONTH, 1)
                    set(Calendar.DAY_OF_MONTH, 1)
                }.time
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_warm_up)
        val tv = findViewById<TextView>(R.id.tvWarnings)
        // True only when the root, debugger and emulator checks all return false. The subprocess
        // and file-reading checks catch their errors and report false, so a check that cannot run
        // does not block the start.
        val safeMode = !isRooted() && !isDebuggerAttached() && !isEmulator()

        if (safeMode) {
            activity = this
            val context = AppGlobals.context
            AppContextHolder.appContext = context.applicationContext
            if (AppContextHolder.instance == null) {
                AppContextHolder.instance = AppContextHolder()
            }
            networkHelper = AppContextHolder.instance!!
            wSViewModel = ViewModelProvider(this)[FundViewModel::class.java]

            // This activity is the lifecycle owner for both observers, so their callbacks stop
            // once it is destroyed.
            wSViewModel.customerRequestsLiveData.observe(this, Observer(DispatchLambda(13, this)))
            wSViewModel.historicalPositionsLiveData.observe(this, Observer(ViewUpdateContinuation(17, this)))

            // Builds the API client once and starts the initial request
            if (checkNetwork()) {
                val requestHelper = wSViewModel.smartReceiptRequestHelper
                val connectionLiveData = wSViewModel.loginErrorLiveData
                val resultLiveData = requestHelper.liveData
                // The version-check service is built once and kept in APIClient.sharedService, so
                // these client settings apply only to the first build (the main api service keeps
                // its own client).
                if (APIClient.sharedService == null) {
                    val logging = HttpLoggingInterceptor()
                    // At level NONE the interceptor passes calls through without logging anything.
                    logging.level = HttpLoggingInterceptor.Level.NONE
                    // A pool that keeps zero idle connections does not hold a connection for reuse
                    // after a call. Calls also use HTTP/1.1 only and 5-second connect, read and
                    // write timeouts.
                    val client = OkHttpClient.Builder()
                            .connectTimeout(5L, TimeUnit.SECONDS)
                            .readTimeout(5L, TimeUnit.SECONDS)
                            .writeTimeout(5L, TimeUnit.SECONDS)
                            .connectionPool(ConnectionPool(0, 5L, TimeUnit.SECONDS))
                            .protocols(listOf(Protocol.HTTP_1_1))
                            .addInterceptor(logging)
                            .addInterceptor(APIClient.UnauthorizedInterceptor(AppGlobals.appContext))
                            .addNetworkInterceptor(NetworkInterceptor())
                            .build()
                    APIClient.sharedService = Retrofit.Builder()
                            .baseUrl(ApiConfig.url("https://app.bank.example/"))
                            .client(client)
                            .addConverterFactory(GsonConverterFactory.create(Gson()))
                            .build()
                            .create(ApiService::class.java)
                }
                // Non-null here because the branch above fills the field whenever it is empty.
                val apiService = APIClient.sharedService!!
                // Runs off the main thread, hence postValue; the config (the response body) goes
                // to the version check, and on failure only the exception message, which may be
                // null, reaches loginErrorLiveData.
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        // body() is null for a non-2xx response, so null can also be posted as the
                        // result.
                        resultLiveData.postValue(apiService.getMsConfig().body())
                    } catch (e: Exception) {
                        connectionLiveData.postValue(e.message)
                    }
                }
                // A failed version check is shown and the start goes on without it.
                connectionLiveData.observe(this) { message ->
                    if (message != null) Toast.makeText(this, message, Toast.LENGTH_LONG).show()
                    proceed()
                }
                // pendingLiveData points at the same LiveData that the IO coroutine posts the
                // config into, so ResultCallback receives that body.
                wSViewModel.pendingLiveData = requestHelper.liveData
                wSViewModel.pendingLiveData!!.observe(this, Observer(ResultCallback(10, this)))
            }

            // Hidden when the checks pass. The else branch shows it, and in that case no observers
            // or requests are set up.
            tv.visibility = View.GONE
        } else {
            tv.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses any update dialog held in cdd, so its window does not outlive the activity.
        cdd?.dismiss()
    }

    // Opens the login screen without a stored token, otherwise loads the requests
    fun proceed() {
        // Only a zero-length token counts as missing. finish removes this screen, so Back from the
        // login screen does not return here.
        if (LoginStorage.getInstance().token.length == 0) {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        } else if (checkNetwork()) {
            // Passes the date window fixed at construction, sorted descending on the date field.
            wSViewModel.fetchRequests(10, startDate, endDate, sortOrder, sortField, "", "-1", "-1")
        }
    }

    fun checkNetwork(): Boolean {
        // Both networkHelper and activity must already be set by the safe branch of onCreate,
        // otherwise reading these lateinit fields throws.
        val result = networkHelper.isConnected()
        if (!result) {
            // runOnUiThread lets the toast show even when this is called off the main thread. On
            // the main thread it runs at once.
            activity.runOnUiThread {
                Toast.makeText(this, "خطا در اتصال به اینترنت", Toast.LENGTH_LONG).show()
            }
            return false
        }
        return true
    }

    private fun isRooted(): Boolean = checkRootMethod1() ||
            checkRootMethod2() ||
            checkRootMethod3()
    /**
     * True when the build tags contain test-keys, and null tags count as false.
     */
    private fun checkRootMethod1() =
        Build.TAGS != null && Build.TAGS.contains("test-keys")
    /**
     * The existence of any one of these su locations is enough to count the device as rooted.
     */
    private fun checkRootMethod2() = listOf(
            "/system/app/Superuser.apk",
            "/sbin/su",
            "/system/bin/su",
            "/system/xbin/su",
            "/data/local/xbin/su",
            "/data/local/bin/su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/data/local/su",
            "/su/bin/su"
    ).any { File(it).exists() }
    private fun checkRootMethod3() = runWhoamiCheck() ||
            checkForSuInPath() ||
            checkRootMethod4()
    private fun runWhoamiCheck(): Boolean {
        var process: Process? = null
        return try {
            // Runs which su. Any first output line, meaning a path was found, counts as rooted.
            // Empty output, or any throwable such as a missing which binary, gives false, and
            // finally destroys the child process in every case.
            process = Runtime.getRuntime().exec(arrayOf("/system/xbin/which", "su"))
            BufferedReader(
                    InputStreamReader(
                            process.inputStream
                    )
            ).readLine() != null
        } catch (t: Throwable) {
            false
        } finally {
            process?.destroy()
        }
    }
    /**
     * Tries to create a file in /system. Success means the directory is writable, and the file is
     * deleted again. If the file already exists or creation throws, the result is false.
     */
    private fun checkForSuInPath() = try {
        val file = File("/system/test.txt")
        if(file.createNewFile()) {
            file.delete()
            true
        } else {
            false
        }
    } catch (ex: Exception) {
        false
    }
    private fun checkRootMethod4(): Boolean {
        val propsToCheck = listOf("ro.debuggable=1", "ro.secure=0")
        return propsToCheck.any { prop ->
            val (key, expectedValue) = prop.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val actualValue = getProp(key)
            actualValue?.let { it == expectedValue } ?: false
        }
    }
    private fun getProp(propName: String): String? {
        var process: Process? = null
        return try {
            // Returns the first output line of getprop, or null when the command fails or prints
            // nothing.
            process = Runtime.getRuntime().exec("getprop $propName")
            BufferedReader(
                    InputStreamReader(process.inputStream)
            ).readLine()
        } catch (e: Exception) {
            null
        } finally {
            process?.destroy()
        }
    }

    private fun isDebuggerAttached(): Boolean {
        // Any one of the three signals is enough.
        return Debug.isDebuggerConnected() || Debug.waitingForDebugger() || isTracerAttached()
    }
    // Reads the TracerPid entry of /proc/self/status
    private fun isTracerAttached(): Boolean = try {
        FileReader("/proc/self/status").buffered().use { reader ->
            val tracerLine = reader.lineSequence().firstOrNull { it.startsWith("TracerPid:") }
            tracerLine != null &&
                    tracerLine.split("\\s+".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1].toInt() != 0
        }
    } catch (e: Exception) {
        false
    }

    private fun isEmulator(): Boolean {
        // && binds tighter than ||, so brand and device must both start with generic, while each
        // other test counts on its own. Product matching uses substrings, so the sdk entry alone
        // already covers sdk_x86 and sdk_gphone.
        return Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic") ||
                Build.FINGERPRINT.startsWith("generic") ||
                Build.FINGERPRINT.startsWith("unknown") ||
                Build.HARDWARE.contains("goldfish") ||
                Build.HARDWARE.contains("ranchu") ||
                Build.MODEL.contains("google_sdk") ||
                Build.MODEL.contains("Emulator") ||
                Build.MODEL.contains("Android SDK built for x86") ||
                Build.MANUFACTURER.contains("Genymotion") ||
                Build.PRODUCT.let { product ->
                    listOf("sdk_gphone", "google_sdk", "sdk", "sdk_x86", "vbox86p", "emulator", "simulator")
                            .any { it -> product.contains(it) }
                } || File("/system/lib/libc_malloc_debug_qemu.so").exists() ||
                File("/sys/qemu_trace").exists() ||
                File("/system/bin/qemu-props").exists()
    }
}
