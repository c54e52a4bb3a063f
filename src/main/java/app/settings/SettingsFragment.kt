/*
 * Runs a settings screen backed by the app's private preferences file, named by
 * R.string.SharedPreferencesCon, using the keys "Queue", "Continius", "Numbers" and "Finger". The
 * two toggle switches are restored from preferences and write back on change. The digit-style
 * label opens a bottom sheet; picking an entry saves the choice, swaps the global typefaces and
 * relaunches through WarmUpActivity. Tapping the enroll row opens a BiometricPrompt handled by
 * FingerprintCallback. When the fragment-scoped view model's live data emits a non-null result,
 * the "Finger" flag is saved and the switch turned on. Turning the switch off clears the flag and
 * shows the enroll row again.
 */
package app.settings

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.StringListAdapter
import app.base.BaseFragment
import app.listeners.ItemClickListener
import app.util.AppContextHolder
import app.viewmodel.FundViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.switchmaterial.SwitchMaterial
import ir.alnoro.app.R
import ir.alnoro.app.ui.AppGlobals
import ir.alnoro.app.ui.views.home.HomeActivity
import ir.alnoro.app.ui.views.login.WarmUpActivity
import java.security.KeyStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SettingsFragment : BaseFragment() {

    lateinit var flFinger: FrameLayout
    lateinit var mView: View
    lateinit var swSwitch: SwitchMaterial
    lateinit var llSwitch: LinearLayout
    lateinit var swSwitchQueue: SwitchMaterial
    lateinit var swSwitchContinuous: SwitchMaterial
    /**
     * Assigned and read only by FingerprintCallback. This fragment never initialises it.
     */
    lateinit var keyStore: KeyStore
    lateinit var txtExpiration: TextView
    /**
     * Assigned in onCreateView. FingerprintCallback reads it to reach biometricLoginStateLiveData.
     */
    lateinit var wSViewModel: FundViewModel

    companion object {
        /**
         * Saves the queue toggle under "Queue". The companion functions use the application
         * context from AppGlobals, so they need no attached fragment.
         */
        fun saveQueue(value: Boolean) {
            val activityContext = AppGlobals.appContext
            val preferences =
                activityContext.getSharedPreferences(
                    activityContext.getString(
                        R.string.SharedPreferencesCon
                    ),
                    Context.MODE_PRIVATE
                )
            val edit = preferences?.edit()
            edit?.putBoolean("Queue", value)
            edit?.apply()
        }

        /**
         * The key is spelled "Continius". onCreateView reads the same spelling, so the two must
         * change together.
         */
        fun saveContinuous(value: Boolean) {
            val activityContext = AppGlobals.appContext
            val preferences =
                activityContext.getSharedPreferences(
                    activityContext.getString(
                        R.string.SharedPreferencesCon
                    ),
                    Context.MODE_PRIVATE
                )
            val edit = preferences?.edit()
            edit?.putBoolean("Continius", value)
            edit?.apply()
        }


        /**
         * Stores "english" or "persian" under "Numbers". The fragment argument is not used.
         */
        fun saveNumberSystem(fragment: SettingsFragment, value: String?) {
            val activityContext = AppGlobals.appContext
            val preferences =
                activityContext.getSharedPreferences(
                    activityContext.getString(
                        R.string.SharedPreferencesCon
                    ),
                    Context.MODE_PRIVATE
                )
            val edit = preferences?.edit()
            edit?.putString("Numbers", value)
            edit?.apply()
        }

        /**
         * Picks the FaNum font files for "persian" and the plain ones for "english". Any other
         * value keeps the current typefaces. It then starts WarmUpActivity and finishes the
         * HomeActivity instance, if one is set.
         */
        fun setLanguage(fragment: SettingsFragment, value: String?) {
            if (value=="english") {
                AppGlobals.boldTypeface = Typeface.createFromAsset(AppGlobals.appContext.assets, "IRANSans_Bold.ttf")
                AppGlobals.mediumTypeface = Typeface.createFromAsset(AppGlobals.appContext.assets, "IRANSans_Medium.ttf")
            }
            else if (value=="persian") {
                AppGlobals.boldTypeface = Typeface.createFromAsset(AppGlobals.appContext.assets, "IRANSans(FaNum)_Bold.ttf")
                AppGlobals.mediumTypeface = Typeface.createFromAsset(AppGlobals.appContext.assets, "IRANSans(FaNum)_Medium.ttf")
            }

            val intent = Intent(fragment.requireActivity(), WarmUpActivity::class.java)
            fragment.startActivity(intent)
            HomeActivity.instance?.finish()

        }

    }



    /***
     * init ui
     * @param inflater
     * @param container
     * @param savedInstanceState
     */

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        mView = inflater.inflate(
            R.layout.fragment_settings,
            container,
            false
        )

        swSwitchQueue = mView.findViewById(R.id.swSwitchQueue)

        val activityContext = AppGlobals.appContext

         // Reads the stored Queue flag, which is false if never set. The switch is set before its
         // listener is attached, so restoring it does not write the preference back.
         swSwitchQueue.isChecked = activityContext.getSharedPreferences(
            activityContext.getString(
                R.string.SharedPreferencesCon
            ),
            Context.MODE_PRIVATE
        )?.getBoolean("Queue", false)!!

        swSwitchQueue.setOnCheckedChangeListener { _, isChecked -> saveQueue(isChecked) }

        swSwitchContinuous = mView.findViewById(R.id.swSwitchContinuous)
        // Restored in the same way, before the listener below is attached.
        swSwitchContinuous.isChecked = activityContext.getSharedPreferences(
            activityContext.getString(
                R.string.SharedPreferencesCon
            ),
            Context.MODE_PRIVATE
        )?.getBoolean("Continius", false)!!

        swSwitchContinuous.setOnCheckedChangeListener { _, isChecked -> saveContinuous(isChecked) }

        val linearLayoutNumbers = mView.findViewById<View>(R.id.linearLayoutNumbers) as LinearLayout

        txtExpiration = mView.findViewById(R.id.txtExpiration)



        // Index 0 is the Latin-digit sample and index 1 the Persian-digit sample. Both the label
        // and the dialog's choice handling depend on this order.
        val optionsList = ArrayList<String>()
        optionsList.add("12345")
        optionsList.add("۱۲۳۴۵")


        try {
            var numbers: String? = null
            // The read runs in a coroutine posted to the main dispatcher, so the label is filled
            // after onCreateView returns. The surrounding catch covers only the launch, not the
            // body.
            CoroutineScope(Dispatchers.Main).launch {
                numbers = activityContext.getSharedPreferences(
                    activityContext.getString(
                        R.string.SharedPreferencesCon
                    ),
                    Context.MODE_PRIVATE
                ).getString("Numbers", "english")
                // Only "persian" shows the Persian digits. "english", the default, and any other
                // value show 12345.
                txtExpiration.text = if (numbers == "persian") optionsList[1] else optionsList[0]
            }
        }catch (E:Exception){
            txtExpiration.text = optionsList[0]
        }


        txtExpiration.setOnClickListener { showOptionsDialog(optionsList) }
        linearLayoutNumbers.setOnClickListener { showOptionsDialog(optionsList) }

        flFinger = mView.findViewById(R.id.flFinger)
        // Hides the fingerprint row on devices that do not report the fingerprint feature.
        if(!requireContext().packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT) && !requireContext().packageManager.hasSystemFeature(
                PackageManager.FEATURE_FINGERPRINT
            )
        ) flFinger.visibility = View.GONE


        swSwitch = mView.findViewById(R.id.swSwitch)
        llSwitch = mView.findViewById(R.id.llSwitch)

        // Only turning the switch off acts here: the flag is cleared and the enroll row shown
        // again. Turning it on is done by the live-data observer after enrollment.
        swSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (!isChecked) {
                saveFingerprint(false)
                llSwitch.visibility = View.VISIBLE
            }
        }

        // The enroll row is visible only while fingerprint login is stored as off.
        swSwitch.isChecked =  requireContext().getSharedPreferences(requireContext().resources.getString(R.string.SharedPreferencesCon), Context.MODE_PRIVATE)!!.getBoolean("Finger", false)
        llSwitch.visibility = if (swSwitch.isChecked) View.GONE else View.VISIBLE

        // Each tap builds a new prompt with a fresh FingerprintCallback. The negative button text
        // is required because no device-credential fallback is allowed.
        llSwitch.setOnClickListener {
            val promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(R.string.app_name))
                .setNegativeButtonText(getString(android.R.string.cancel))
                .build()
            BiometricPrompt(this, ContextCompat.getMainExecutor(requireContext()), FingerprintCallback(this))
                .authenticate(promptInfo)
        }

        val activity = (requireActivity() as HomeActivity)

        // Sets the application context on AppContextHolder and creates its instance only if none
        // exists yet.
        AppContextHolder.appContext = requireContext().applicationContext
        if (AppContextHolder.instance == null) {
            AppContextHolder.instance = AppContextHolder()
        }
        AppContextHolder.instance!!

        // Scoped to this fragment. FingerprintCallback reads it through wSViewModel, so the
        // service and this observer share the same live data.
        wSViewModel = ViewModelProvider(this)[FundViewModel::class.java]
        // Any non-null result counts as success: the Finger flag is saved as true, the switch is
        // checked and the enroll row is hidden.
        wSViewModel.biometricLoginStateLiveData.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                saveFingerprint(true)
                swSwitch.isChecked = true
                llSwitch.visibility = View.GONE
            }
        }

        return mView
    }

    /**
     * Shows both digit samples in a bottom sheet. Choosing one updates the label, saves the choice
     * and relaunches through setLanguage, then dismisses the sheet.
     */
    fun showOptionsDialog(optionsList: ArrayList<String>) {
        val dialog = BottomSheetDialog(
            requireContext(),
            R.style.BottomSheetDialogTheme
        )

        dialog.window!!.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        )

        dialog.setContentView(layoutInflater.inflate(R.layout.dialogue_recycler_view, null))

        val dialogueRecyclerView = dialog.findViewById<RecyclerView>(R.id.dialogueRecyclerView)!!

        val interaction = object : ItemClickListener {
            override fun onItemAction(text: String?, position: Int) {
            }

            override fun onItemClick(position: Int) {
                // Matching is by value against the list's own entries, so the first entry maps to
                // "english" and the second to "persian".
                txtExpiration.text = optionsList[position]
               if (optionsList[position] == optionsList[0])
                    {

                        saveNumberSystem(this@SettingsFragment, "english")
                        setLanguage(this@SettingsFragment, "english")

                    }

               else if (optionsList[position] == optionsList[1])
                {
                    saveNumberSystem(this@SettingsFragment, "persian")
                    setLanguage(this@SettingsFragment, "persian")
                }




                dialog.dismiss()
            }
        }
        val adapter = StringListAdapter(optionsList,interaction)

        dialogueRecyclerView.adapter = adapter
        dialogueRecyclerView.layoutManager = LinearLayoutManager(requireContext())

        dialogueRecyclerView.itemAnimator = null



            // Gives the adapter the same list it was built with and tells it to redraw every row.
            adapter.items = optionsList
            adapter.notifyDataSetChanged()

        dialog.show()
    }


    /**
     * Writes the "Finger" flag through requireContext, so unlike the companion savers it needs the
     * fragment to be attached.
     */
    fun saveFingerprint(value: Boolean) {

        val activityContext = requireContext()
        val sharedPreferences:SharedPreferences? = activityContext.getSharedPreferences(activityContext.resources.getString(
            R.string.SharedPreferencesCon),Context.MODE_PRIVATE)

        val editor = sharedPreferences?.edit()
        editor?.putBoolean("Finger",value)
        editor?.apply()
    }
}
