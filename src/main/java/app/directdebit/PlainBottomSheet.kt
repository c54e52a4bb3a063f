package app.directdebit

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Adds nothing to BottomSheetDialog. It only passes the context through.
 */
class PlainBottomSheet(context: Context) : BottomSheetDialog(context)
