package app.api

/**
 * The one base-URL setting for every client and host the app builds (the api and identity
 * services, the version-check client, the image and document hosts). Null keeps the URLs the code
 * names. When set, as tests and the start command do to reach the local backend stand-in, each
 * URL keeps its path and takes this base in place of its scheme and host:
 * "https://clientapi.mobilebank.example/api/" becomes "<baseUrl>api/" and
 * "https://identity.mobilebank.example/" becomes "<baseUrl>".
 */
object ApiConfig {
    @JvmStatic
    var baseUrl: String? = null

    /** [url] moved onto [baseUrl], or [url] itself while no base is set. */
    @JvmStatic
    fun url(url: String): String {
        val base = baseUrl ?: return url
        val scheme = url.indexOf("://")
        if (scheme < 0) return url
        val slash = url.indexOf('/', scheme + 3)
        val path = if (slash < 0) "" else url.substring(slash + 1)
        return base.trimEnd('/') + "/" + path
    }
}
