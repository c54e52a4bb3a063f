package app.callbacks2

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import g2.O0_2
import g2.g1_2
import g2.i3_2
import g2.o3_2

import ir.alnoro.app.ui.views.login.LoginActivity
import ir.alnoro.app.ui.views.login.RegisterActivity

import app.directdebit.DirectDebitSheet
import app.fund.ui.FundConvertDialog
import app.dashboard.RequestsDashboardFragment
import app.snackbar.ItemClickListener

import kotlinx.coroutines.CancellableContinuation

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Invocation
import retrofit2.Response

/**
 * kind picks the target type: 2 wraps an i3_2, 3 starts empty until b stores a handler, and 4 to 7
 * plus the default are screens for removeMessageAt.
 */
class CallbackAdapter(
  val kind: Int,
  var target: Any?,
) : Callback<Any?>,
    S3.b_2,
    o3_2,
    i3.b_2,
    j3.b_2,
    ItemClickListener {
  override fun b(handler: j3.a_2?) {
    target = handler
    // debug-level logging check; nothing is logged
    Log.isLoggable("FirebaseCrashlytics", 3)
  }

  constructor(): this(3, null)

  constructor(service: i3_2): this(2, service)

  override fun a(
    appId: String?,
    name: String?,
    params: Bundle?,
    ) {
    val service = target as i3_2
    // A null or empty appId drops the event. The warning is written only when the service has a
    // measurement object.
    if (TextUtils.isEmpty(appId)) {
      val measurement = service.A
      if (measurement != null) {
        val log = measurement.u
        O0_2.l(log)
        log.u.c("AppId not known when logging event", name)
      }
      return
    }
    service.c().u(g1_2(this, appId, name, params))
  }

    @Suppress("UNCHECKED_CAST")
    override fun onResponse(
        call: Call<Any?>,
        response: Response<Any?>,
    ) {
        val continuation = target as CancellableContinuation<Any?>
        if (response.isSuccessful) {
            val body = response.body()
            // A 2xx response with no body fails with a KotlinNullPointerException that names the
            // service method. If the request has no Invocation tag, the exception is thrown from
            // onResponse and the continuation is never resumed.
            if (body != null) {
                continuation.resumeWith(Result.success(body))
                return
            }
            val invocation = call.request().tag(Invocation::class.java)
                ?: throw KotlinNullPointerException()
            val method = invocation.method()
            val declaringClass = method.declaringClass
            val message = "Response from ${declaringClass.getName()}.${method.name} was null but response body type was declared as non-null"
            val kotlinNullPointerException = KotlinNullPointerException(message)
            continuation.resumeWith(Result.failure(kotlinNullPointerException))
        } else {
            // Any non-2xx status resumes with an HttpException that wraps the response.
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
   * Items are removed from the list before the adapter is notified. If removeAt throws for a bad
   * index, the notify call is skipped, so the list and the adapter still match.
   */
  override fun removeMessageAt(index: Int) {
    when (kind) {
      4 ->
      {
        val target = target as DirectDebitSheet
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
          target.snackItems.removeAt(index)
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

  override fun onProgress(
    id: String,
    progress: Int,
  ) {
  }

  override fun g(
    action: String?,
    params: Bundle?,
  ) {
    val target = target as j3.a_2?
    if (target != null) {
      try {
        // A null bundle throws NullPointerException, which is not caught here. Only a
        // JSONException is ignored.
        val json = buildParamsJson(action, params!!)
        target.a("\$A\$:$json")
      } catch (e: JSONException) {
      }
    }
  }

  override fun get(): Any {
    val context = (target as S3.c_2
        ).p as Context
    return T3.b_2(context)
  }

  companion object {
      @JvmStatic
      @Throws(JSONException::class)
      fun buildParamsJson(action: String?, params: Bundle): String {
          val payload = JSONObject()
          val data = JSONObject()
          for (key in params.keySet()) {
              data.put(key, params.get(key))
          }
          payload.put("name", action)
          payload.put("parameters", data)
          return payload.toString()
      }
  }
}
