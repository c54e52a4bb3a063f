/*
 * Routes Retrofit results and list-item events to one target object, whose type is chosen by kind.
 * The network callbacks resume a suspended coroutine with the raw Response or with the failure.
 * Item clicks either drop a message row from a screen's queue and adapter, or tell the warm-up
 * screen to proceed. Item actions either hide HomeActivity's close-all button or finish the
 * warm-up screen.
 */
package app.callbacks2

import android.text.TextUtils
import android.view.View

import ir.alnoro.app.ui.views.home.HomeActivity
import ir.alnoro.app.ui.views.login.WarmUpActivity

import java.io.IOException
import java.util.EnumMap
import java.util.LinkedHashSet

import app.di.NotificationPayload
import app.fund.ui.FundPurchaseFragment
import app.listeners.ItemClickListener

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.MutableStateFlow

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * kind selects the target: as a Retrofit callback the waiting continuation, 8 and 10 screens, and
 * the default a WarmUpActivity.
 */
class ActivityCallback(
  val kind: Int,
  val target: Any,
) : Callback<Any?>,
    ItemClickListener {

  @Suppress("UNCHECKED_CAST")
  override fun onResponse(
    call: Call<Any?>,
    response: Response<Any?>,
  ) {
    val target = target as CancellableContinuation<Any?>
    // The whole Response is delivered whatever its HTTP status, so the resumed caller must check
    // success itself.
    target.resumeWith(Result.success(response))
  }

  @Suppress("UNCHECKED_CAST")
  override fun onFailure(
    call: Call<Any?>,
    t: Throwable,
  ) {
    val failure = Result.failure<Any?>(t)
    val continuation = target as CancellableContinuation<Any?>
    continuation.resumeWith(failure)
  }

  override fun onItemClick(index: Int) {
    val target = target
    when (kind) {
      8 -> {
        val target = target as FundPurchaseFragment
        try {
          // The row leaves the queue before notifyItemRemoved, so the adapter's count matches its
          // data at the same position; an exception such as an out-of-range index is caught, and
          // the click then changes nothing.
          target.messageQueue.removeAt(index)
          target.snackAdapter.notifyItemRemoved(index)
        } catch (e: Exception) {
        }
      }
      10 -> {
        val target = target as HomeActivity
        try {
          target.messageQueue.removeAt(index)
          target.snackAdapter.notifyItemRemoved(index)
        } catch (e: Exception) {
        }
      }
      else ->
      {
        (target as WarmUpActivity).proceed()
      }
    }
  }

  override fun onItemAction(
    id: String?,
    progress: Int,
  ) {
    when (kind) {
      // Kind 8 takes no action here.
      8 -> Unit
      10 ->
      {
        val target = target as HomeActivity
        target.btnCloseAll.visibility = View.GONE
      }
      else ->
      {
        val target = target as WarmUpActivity
        target.finish()
      }
    }
  }
}
