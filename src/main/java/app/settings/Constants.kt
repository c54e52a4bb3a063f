package app.settings

/**
 * The addresses the support page opens. The scheme of each decides which app handles it: mailto
 * for mail, geo for the map, tel for the dialer, https for the browser.
 */
object Constants {
    const val EMAIL = "mailto:support@fund.example"
    const val LOCATION = "geo:35.6892,51.3890?q=35.6892,51.3890"
    const val SITE_WEB = "https://www.fund.example/"
    const val LINKED_UN = "https://www.linkedin.example/company/fund"
    const val TWITTER = "https://twitter.example/fund"
    const val INSTAGRAM = "https://instagram.example/fund"
    const val TELEGRAM = "https://t.example/fund"
    const val IP_WEB = "https://ip.fund.example/"
    const val CALL = "tel:02100000000"
}
