package app.util

import java.util.ArrayList
import com.google.gson.reflect.TypeToken

/**
 * Subclassing keeps the ArrayList<Int> type argument available at runtime.
 */
class IntegerListTypeToken : TypeToken<ArrayList<Int>>()
