/*
 * Builds a chat screen that hides the settings button, shows the back button and a fixed title,
 * and loads a web page into a WebView with DOM storage and JavaScript enabled. Clicks on the menu
 * and back buttons go to listener objects constructed with this activity.
 */
package ir.alnoro.app.ui.views.home.accountPage

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.ui.listeners.ClickHandler as BackClickListener
import app.ui.listeners.OnClickDispatcher as MenuClickListener
import ir.alnoro.app.R

class SupportActivity : AppCompatActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat)
        findViewById<ImageView>(R.id.txtmenu).setOnClickListener(MenuClickListener(18,this))
        val imageView1: ImageView = findViewById<ImageView>(R.id.btninput)
        val imageView2: ImageView = findViewById<ImageView>(R.id.btnsetting)
        imageView1.visibility = View.VISIBLE
        imageView2.visibility = View.GONE
        val textViewTitle: TextView = findViewById<TextView>(R.id.txttitle)
        textViewTitle.visibility = View.VISIBLE
        // The title is set from a hard-coded string here, not from a string resource.
        textViewTitle.text = "\u0686\u062a \u0622\u0646\u0644\u0627\u06cc\u0646"

        val webView: WebView = findViewById<WebView>(R.id.webView)
        val settings: WebSettings = webView.settings
        // Enabling DOM storage before loadUrl means the page has it available from the first load.
        settings.domStorageEnabled = true
        webView.loadUrl("https://www.goftino.com/c/YOUR_WIDGET_ID")
        webView.setBackgroundColor(Color.WHITE)
        webView.settings.javaScriptEnabled = true
        // Only the back button gets its listener here; the settings button is hidden and gets
        // none.
        imageView1.setOnClickListener(BackClickListener(16,this))
    }

}
