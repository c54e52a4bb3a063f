/*
 * Shows a PDF in a PdfRendererView from one of three intent extras: a file path, a URL or an asset
 * name. File and asset sources are copied into the cache directory and loaded from there. A URL is
 * handed to the viewer to download, and the status callback records the downloaded file. Each
 * handled source leaves its file in pdfFile and hides the loading panel. If several extras are
 * present, each branch runs in order and the last one to set pdfFile wins.
 */
package ir.alnoro.app.ui.views

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.api.ApiConfig
import app.ui.listeners.OnClickDispatcher
import com.rajat.pdfviewer.HeaderData
import com.rajat.pdfviewer.PdfRendererView
import ir.alnoro.app.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class PDFActivity: AppCompatActivity() {

    lateinit var pdfView: com.rajat.pdfviewer.PdfRendererView
    /**
     * Stays unset until a copy succeeds or a download reports success; reading it before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var pdfFile: File
lateinit var imgBack: ImageView
lateinit var llLoading: LinearLayout
    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pdf)
        imgBack = findViewById(R.id.imgBack)
        // The other icon shares the document; the back icon closes the screen.
        findViewById<ImageView>(R.id.imgOther).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.imgBack).visibility = View.VISIBLE

        findViewById<ImageView>(R.id.imgOther).setOnClickListener(OnClickDispatcher(4, this))

        imgBack.setOnClickListener {
            finish()
        }
pdfView = findViewById(R.id.pdfView)
llLoading = findViewById(R.id.llLoading)
// The panel stays visible if none of the three extras is supplied.
llLoading.visibility = View.VISIBLE
findViewById<ImageView>(R.id.imgSms).visibility = View.GONE
findViewById<ImageView>(R.id.imgPin).visibility = View.GONE
val filePath = intent.getStringExtra("filePath")
val asset = intent.getStringExtra("asset")

var url = intent.getStringExtra("url")




        if (filePath != null) {
            val file = File(filePath)
            try {
                val bytes = file.readBytes()
                // createTempFile picks a new unique name on each open, so every file-path open
                // adds another copy to the cache directory.
                pdfFile = File.createTempFile("temp_pdf", ".pdf", applicationContext.cacheDir)

                // Write the byte array to the temporary file
                val fos = FileOutputStream(pdfFile)
                fos.write(bytes)
                fos.close()
                llLoading.visibility = View.GONE

                // Load the PDF into the PdfRendererView
                pdfView.initWithFile(pdfFile)
            } catch (e: IOException) {
                e.printStackTrace()
                llLoading.visibility = View.GONE
            }
        }
        if (url != null){
            // The panel is hidden as soon as the download starts, not when it finishes.
            llLoading.visibility = View.GONE

            // The downloaded copy is the file the share icon sends.
            pdfView.statusListener = object : PdfRendererView.StatusCallBack {
                override fun onPdfLoadSuccess(absolutePath: String) {
                    // pdfFile is set only on load success, so it stays unset until the download
                    // completes.
                    pdfFile = File(absolutePath)
                }
            }
            // The document host follows the app's base-URL setting, like the API hosts.
            pdfView.initWithUrl(
                url = ApiConfig.url(url),
                headers = HeaderData(emptyMap()),
                lifecycleCoroutineScope = lifecycleScope,
                lifecycle = lifecycle
            )
        }

        if (asset != null) {
            try {
                val inputStream = assets.open(asset)
                // The fixed name means each asset open overwrites the previous asset copy.
                pdfFile = File(cacheDir, "temp_asset.pdf")
                val outputStream = pdfFile.outputStream()
                // copyTo streams the asset in chunks instead of reading it into memory at once,
                // unlike the file-path branch.
                inputStream.copyTo(outputStream)
                outputStream.close()
                inputStream.close()

                llLoading.visibility = View.GONE

                // Load the PDF into the PdfRendererView
                pdfView.initWithFile(pdfFile)
            } catch (e: IOException) {
                e.printStackTrace()
                llLoading.visibility = View.GONE
            }
        }

    }
}
