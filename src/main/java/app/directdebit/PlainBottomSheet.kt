package app.directdebit

import android.content.Context
import com.google.android.material.bottomsheet.b_2

/**
 * Adds nothing to b_2. It only passes the context through.
 */
class PlainBottomSheet(context: Context) : b_2(context)
