package app.support

import com.google.gson.JsonElement
import com.google.gson.JsonParser

/** Network helpers of the app. */
class NetUtils {
    companion object {
        /** Parses a JSON text (a request body built with org.json) into a Gson tree. */
        @JvmStatic
        fun parseJson(json: String): JsonElement = JsonParser.parseString(json)
    }
}
