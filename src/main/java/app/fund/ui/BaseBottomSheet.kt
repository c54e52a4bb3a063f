/*
 * Base for bottom sheets that forces the sheet theme, opens the sheet expanded and full width, and
 * resizes it with the soft keyboard. Subclasses put their setup in onViewLaidOut, which runs only
 * after the keyboard listener is attached to the activity's content view. That listener is removed
 * again in onDestroyView. onCreate and onViewCreated are final, so subclasses cannot reorder these
 * steps. isOnline gives subclasses a connectivity check through a shared holder.
 */
package app.fund.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.directdebit.KeyboardLayoutListener
import app.util.AppContextHolder
import app.ui.helpers.MiscHelpers
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ir.alnoro.app.R
import kotlin.jvm.internal.Ref

abstract class BaseBottomSheet : BottomSheetDialogFragment() {

    private var keyboardListener: KeyboardLayoutListener? = null
    private var keyboardContentView: View? = null

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet the system rebuilds (rotation, process restore) has lost what its opener handed it: it closes.
        if (savedInstanceState != null) dismiss()

        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onStart() {
        super.onStart()
        val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheet?.apply {
            background = null
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT

            val behavior = BottomSheetBehavior.from(this)
            behavior.isDraggable = true
            MiscHelpers.configureBottomSheet(
                behavior,
                true,
                BottomSheetBehavior.STATE_EXPANDED,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The resize mode is set before the layout listener is attached, so keyboard-driven height
        // changes reach KeyboardLayoutListener.
        dialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        val contentView = requireActivity().window.decorView.findViewById<View>(android.R.id.content)
        val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet)

        // The height is read once, when the view is created, and handed to the listener as its
        // starting height.
        val originalHeight = contentView.height

        keyboardContentView = contentView
        contentView.viewTreeObserver.addOnGlobalLayoutListener(
            KeyboardLayoutListener(contentView, originalHeight, Ref.BooleanRef(), bottomSheet)
                .also { keyboardListener = it }
        )
        onViewLaidOut()
    }

    abstract fun onViewLaidOut()

    override fun onDestroyView() {
        // The listener is removed from the same view it was added to, so the activity's view tree
        // stops calling it after this sheet's view is gone.
        keyboardListener?.let { keyboardContentView?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        keyboardListener = null
        keyboardContentView = null
        super.onDestroyView()
    }

    fun dismissSheet() = dismiss()

    // ===== Connectivity =====
    fun isOnline(): Boolean {
        // The holder's context is set again on every call, and its instance is created only on
        // first use, before connectivity is queried.
        AppContextHolder.context = requireContext().applicationContext
        if (AppContextHolder.instance == null) {
            AppContextHolder.instance = AppContextHolder()
        }
        return AppContextHolder.instance!!.isConnected()
    }

}
