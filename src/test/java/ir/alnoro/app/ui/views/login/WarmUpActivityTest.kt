package ir.alnoro.app.ui.views.login

import android.content.Intent
import android.view.View
import app.support.LoginStorage
import ir.alnoro.app.R
import ir.alnoro.app.ui.views.home.HomeActivity
import java.nio.file.Files
import java.nio.file.Paths
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.device.DeviceSession
import stub.device.SIGN_IN

/** Security gate, update check, route by token and the forced logout on HTTP 401, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class WarmUpActivityTest {
    private val login = arrayOf(
        *SIGN_IN, "wait 6000"
    )

    /** Starts the app with the stand-in's version config set to latest/force (the installed version is 1). */
    private fun startWithVersions(latest: String, force: String): DeviceSession {
        val seed = Files.readAllLines(Paths.get("stubs/server/seed.json")).joinToString("\n")
            .replace("\"latest_version_number\": \"1\"", "\"latest_version_number\": \"$latest\"")
            .replace("\"force_update_version\": \"0\"", "\"force_update_version\": \"$force\"")
        val file = Files.createTempFile("seed", ".json")
        Files.write(file, seed.toByteArray())
        System.setProperty("stub.seed", file.toString())
        try {
            return DeviceSession.play(false, "wait 3000")
        } finally {
            System.clearProperty("stub.seed")
        }
    }

    @Test
    fun rootedPhoneShowsTheWarningAndGoesNoFurther() {
        val device = DeviceSession.play(true, "wait 3000")
        assertTrue(device.output(), device.foreground() is WarmUpActivity)
        assertTrue(device.view("tvWarnings").isShown)
        assertNull("no captcha was asked for: the login screen never opened", device.backend().captchaAnswer())
    }

    @Test
    fun forcedUpdateHasNoCancelAndYesOpensTheLink() {
        val device = startWithVersions("3", "2")
        val warmUp = device.foreground() as WarmUpActivity
        val dialog = warmUp.cdd!!
        assertTrue(device.output(), dialog.isShowing)
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.flCancel).visibility)
        device.act("click btnYes", "wait 500")
        assertTrue(device.output(), device.output().contains("leaves the app: android.intent.action.VIEW " + device.backend().url() + "docs/app-latest.apk"))
        assertFalse(device.foreground() is LoginActivity)
    }

    @Test
    fun optionalUpdateCanBeSkipped() {
        val device = startWithVersions("3", "1")
        assertTrue(device.output(), (device.foreground() as WarmUpActivity).cdd!!.isShowing)
        device.act("click btnCancel", "wait 2000")
        assertTrue(device.output(), device.foreground() is LoginActivity)
    }

    @Test
    fun storedTokenGoesHomeWithoutLogin() {
        val device = DeviceSession.play(false, *login)
        val home = device.foreground() as HomeActivity
        home.startActivity(Intent(home, WarmUpActivity::class.java))
        device.act("wait 5000")
        assertTrue(device.output(), device.foreground() is HomeActivity)
        assertNotSame(home, device.foreground())
    }

    /** A token the server no longer knows (a new server session) gets 401: prefs cleared, back through the start to login. */
    @Test
    fun http401LogsOut() {
        DeviceSession.play(false, *login)
        assertTrue(LoginStorage.getInstance().token.isNotEmpty())
        val device = DeviceSession.play(false, "wait 5000")
        assertTrue(device.output(), device.foreground() is LoginActivity)
        assertEquals("", LoginStorage.getInstance().token)
    }
}
