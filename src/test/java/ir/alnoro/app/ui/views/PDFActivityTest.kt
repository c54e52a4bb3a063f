package ir.alnoro.app.ui.views

import android.content.Intent
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.device.DeviceSession
import stub.device.SIGN_IN

/** A contract PDF opens from its address and the share icon hands the downloaded file on. */
@RunWith(RobolectricTestRunner::class)
class PDFActivityTest {
    @Test
    fun urlDocumentOpensAndShares() {
        val device = DeviceSession.play(
            false, *SIGN_IN, "wait 6000"
        )
        val home = device.foreground()
        // as the contract links of the fund sheets open it
        home.startActivity(Intent(home, PDFActivity::class.java).putExtra("url", "https://app.bank.example/docs/Online_Contract.pdf"))
        device.act("wait 3000")
        assertTrue(device.output(), device.foreground() is PDFActivity)
        assertTrue((device.foreground() as PDFActivity).pdfFile.length() > 0)
        device.act("click imgOther", "wait 300")
        assertTrue(device.output(), device.output().contains("-> leaves the app: android.intent.action.CHOOSER"))
        device.act("click imgBack", "wait 300")
        assertTrue(device.output(), device.foreground() === home)
    }
}
