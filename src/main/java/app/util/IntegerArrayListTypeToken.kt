package app.util

import java.util.ArrayList
import com.google.gson.reflect.TypeToken

/**
 * Captures the same ArrayList<Int> type as IntegerListTypeToken.
 */
class IntegerArrayListTypeToken : TypeToken<ArrayList<Int>>()
