package stub.device

/** The seeded customer signs in from the login screen (examples/login.txt's typing); callers add the wait that follows. */
val SIGN_IN = arrayOf(
    "wait 3000", "type edtUsername 0012345679", "type edtPass Test@1234", "type edtCaptcha {captcha}", "click btnLogin"
)

/** On the small screen the dashboard scrolls down to its invest, redeem and convert tiles. */
val TO_TILES = arrayOf("swipe chart up", "swipe llBuyWaiting up", "swipe txtNetValue up")
