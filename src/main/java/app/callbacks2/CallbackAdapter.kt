/*
 * Acts as a Retrofit callback, a Crashlytics analytics receiver and breadcrumb source, and a list
 * click listener, all on one mutable target. Retrofit results resume a suspended coroutine with
 * either the body or an exception. Analytics events become JSON breadcrumbs only after
 * registerBreadcrumbHandler has replaced target with a handler, so that call must come first. Item
 * clicks remove a row from the target screen's message list and its adapter.
 */
package app.callbacks2

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventReceiver
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource

import ir.alnoro.app.ui.views.home.NotificationActivity
import ir.alnoro.app.ui.views.login.ForgetPasswordActivity
import ir.alnoro.app.ui.views.login.LoginActivity
import ir.alnoro.app.ui.views.login.RegisterActivity

import app.callbacks4.PaymentFragment
import app.directdebit.DirectDebitSheet
import app.fund.ui.FundConvertDialog
import app.dashboard.RequestsDashboardFragment
import app.listeners.ItemClickListener

import kotlinx.coroutines.CancellableContinuation

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Invocation
import retrofit2.Response

/**
 * kind picks the target type: as a Retrofit callback the target is the waiting continuation, 3
 * starts empty until registerBreadcrumbHandler stores a handler, and 4 to 12 (but 10) plus the
 * default are screens whose message list removes a row in onItemClick.
 */
class CallbackAdapter(
  val kind: Int,
  var target: Any?,
) : Callback<Any?>,
    AnalyticsEventReceiver,
    BreadcrumbSource,
    ItemClickListener {
  /**
   * This overwrites whatever target held; a null handler makes later events be dropped again.
   */
  override fun registerBreadcrumbHandler(handler: BreadcrumbHandler?) {
    target = handler
    // debug-level logging check; nothing is logged
    Log.isLoggable("FirebaseCrashlytics", 3)
  }

  /**
   * The no-argument form uses kind 3 with no target, which onEvent treats as having no handler
   * yet.
   */
  constructor(): this(3, null)

    @Suppress("UNCHECKED_CAST")
    override fun onResponse(
        call: Call<Any?>,
        response: Response<Any?>,
    ) {
        val continuation = target as CancellableContinuation<Any?>
        // There are three outcomes: a 2xx with a body resumes with the body, a 2xx without one
        // resumes with a KotlinNullPointerException, and any other status resumes with an
        // HttpException.
        if (response.isSuccessful) {
            val body = response.body()
            if (body != null) {
                continuation.resumeWith(Result.success(body))
                return
            }
            // The Invocation tag supplies the interface method named in the error message; without
            // that tag, the exception is thrown from this callback and the continuation is never
            // resumed.
            val invocation = call.request().tag(Invocation::class.java)
                ?: throw KotlinNullPointerException()
            val method = invocation.method()
            val declaringClass = method.declaringClass
            val message = "Response from ${declaringClass.getName()}.${method.name} was null but response body type was declared as non-null"
            val kotlinNullPointerException = KotlinNullPointerException(message)
            continuation.resumeWith(Result.failure(kotlinNullPointerException))
        } else {
            // HttpException keeps the Response, so callers can still read the status code and
            // error body.
            val httpException = HttpException(response)
            continuation.resumeWith(Result.failure(httpException))
        }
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

  /**
   * Kinds with no branch below, such as 3, 8 or 10, reach the else branch and treat the target as
   * RegisterActivity.
   */
  override fun onItemClick(index: Int) {
    when (kind) {
      4 ->
      {
        val target = target as DirectDebitSheet
        // Each branch removes the item from the list first and then notifies the adapter at the
        // same index; any exception is caught, and the click then changes nothing.
        try {
          target.messageQueue.removeAt(index)
          target.snackAdapter.notifyItemRemoved(index)
        } catch (e: Exception) {
        }
      }
      5 ->
      {
        val target = target as FundConvertDialog
        try {
          target.messageQueue.removeAt(index)
          target.snackAdapter.notifyItemRemoved(index)
        } catch (e: Exception) {
        }
      }
      6 ->
      {
        val target = target as RequestsDashboardFragment
        try {
          // This screen keeps its rows in snackItems rather than messageQueue.
          target.snackItems.removeAt(index)
          target.snackAdapter.notifyItemRemoved(index)
        } catch (e: Exception) {
        }
      }
      9 ->
      {
        val target = target as PaymentFragment
        try {
          target.messageQueue.removeAt(index)
          target.snackAdapter.notifyItemRemoved(index)
        } catch (e: Exception) {
        }
      }
      11 ->
      {
        val target = target as ForgetPasswordActivity
        try {
          target.messageQueue.removeAt(index)
          target.snackAdapter.notifyItemRemoved(index)
        } catch (e: Exception) {
        }
      }
      12 ->
      {
        val target = target as NotificationActivity
        try {
          target.messageQueue.removeAt(index)
          target.snackAdapter.notifyItemRemoved(index)
        } catch (e: Exception) {
        }
      }
      7 ->
      {
        val target = target as LoginActivity
        try {
          target.messageQueue.removeAt(index)
          target.snackAdapter.notifyItemRemoved(index)
        } catch (e: Exception) {
        }
      }
      else ->
      {
        val target = target as RegisterActivity
        try {
          target.messageQueue.removeAt(index)
          target.snackAdapter.notifyItemRemoved(index)
        } catch (e: Exception) {
        }
      }
    }
  }

  override fun onItemAction(
    id: String?,
    progress: Int,
  ) {
  }

  override fun onEvent(
    action: String,
    params: Bundle,
  ) {
    // Target stays null until a handler is registered, so events that arrive before then are
    // discarded.
    val target = target as BreadcrumbHandler?
    if (target != null) {
      try {
        val json = buildParamsJson(action, params!!)
        // For action "login" with one bundle entry method="otp", the handler gets a string like
        // $A$:{"name":"login","parameters":{"method":"otp"}}; if building it raises a
        // JSONException, the event is dropped.
        target.handleBreadcrumb("\$A\$:$json")
      } catch (e: JSONException) {
      }
    }
  }

  companion object {
      @JvmStatic
      @Throws(JSONException::class)
      fun buildParamsJson(action: String?, params: Bundle): String {
          val payload = JSONObject()
          val data = JSONObject()
          // Each bundle key is copied into the nested parameters object, while the action goes
          // under name.
          for (key in params.keySet()) {
              data.put(key, params.get(key))
          }
          payload.put("name", action)
          payload.put("parameters", data)
          return payload.toString()
      }
  }
}
