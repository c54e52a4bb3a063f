package app.service.coroutines

import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * The request body a job builds with org.json, as the Gson tree the API methods take. Text that is
 * not a JSON object throws.
 */
fun String.toJsonObject(): JsonObject = JsonParser.parseString(this).asJsonObject
