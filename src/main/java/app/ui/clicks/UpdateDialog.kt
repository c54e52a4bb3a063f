/*
 * Shows an update prompt over the warm-up activity with the new version and update and cancel
 * buttons. Its yes button passes this dialog to ClickListener action 0, which uses link, activity
 * and holder to open the link, finish the warm-up activity and dismiss the dialog. When
 * forceUpdate is true, the cancel container is hidden and updating is the only choice.
 */
package app.ui.clicks

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.TextView
import app.callbacks2.ActivityCallback
import app.util.AppContextHolder
import ir.alnoro.app.R
import ir.alnoro.app.ui.AppGlobals
import ir.alnoro.app.ui.customViews.SansButton
import ir.alnoro.app.ui.views.login.WarmUpActivity

class UpdateDialog(val activity: WarmUpActivity, val link: String, @JvmField val holder: ActivityCallback, val version: String, val forceUpdate: Boolean) : Dialog(activity) {

    lateinit var btnCancel: SansButton
    lateinit var flCancel: FrameLayout
    lateinit var yes: SansButton
    lateinit var txtVersion: TextView

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = AppGlobals.context
        // Stores the application context in the shared holder and creates the holder's instance
        // only if none exists yet.
        AppContextHolder.appContext = context.applicationContext
        if (AppContextHolder.instance == null) {
            AppContextHolder.instance = AppContextHolder()
        }
        // Must run before setContentView, because window features can't be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_update)

        txtVersion = findViewById<TextView>(R.id.txtVersion)
        val txt2 = findViewById<View>(R.id.frAssist) as FrameLayout
        flCancel = findViewById<FrameLayout>(R.id.flCancel)

        btnCancel = findViewById<View>(R.id.btnCancel) as SansButton
        yes = findViewById<View>(R.id.btnYes) as SansButton

        txtVersion.text = "نسخه جدید (${version}) 1.0.0 "

        yes.setOnClickListener(ClickListener(0, this))

        if (forceUpdate)
            flCancel.visibility = View.GONE

        // Cancel reports result 0 to the holder (the warm-up continues) and closes the dialog.
        btnCancel.setOnClickListener(ClickHandler(0, this))
    }
}
