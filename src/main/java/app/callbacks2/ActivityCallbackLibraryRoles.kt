package app.callbacks2

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import b0.J_2
import b0.U_2
import b0.X_2

import g2.S1_2
import g2.i3_2
import g2.l0_2
import g2.l_2
import g2.o1_2
import g2.o3_2

import ir.alnoro.app.ui.views.home.HomeActivity
import ir.alnoro.app.ui.views.login.WarmUpActivity

import java.io.IOException
import java.util.EnumMap
import java.util.LinkedHashSet

import app.di.NotificationPayload
import app.service.coroutines.CoroutineJobHolder
import app.fund.ui.FundPurchaseFragment
import app.snackbar.ItemClickListener

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.MutableStateFlow

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The library roles of ActivityCallback (Google measurement's obfuscated consent and upload internals g2.*, DataStore's
 * b0.* state), split off the app class: the library keeps them obfuscated or internal, so they can't be compiled
 * against any served version and stay out of the build (build-support/cannot-compile.txt, README).
 */
internal class ActivityCallbackLibraryRoles(
  val kind: Int,
  val target: Any,
) : o3_2,
    l0_2 {
  override fun b(
    str: String?,
    responseCode: Int,
    cause: IOException?,
    responseBody: ByteArray?,
    responseHeaders: Map<String, List<String>>?,
    ) {
    val service = target as i3_2
    service.z(str, responseCode, cause, responseBody, responseHeaders)
  }


    companion object {
        private fun create(
            kind: Int
        ): Any {
            // Any kind not listed gets a state flow that starts at X_2.b, which is what getState
            // and updateState require.
            return when (kind) {
                2 -> {
                    EnumMap<o1_2, l_2>(o1_2::class.java)
                }

                5 -> {
                    NotificationPayload()
                }

                7 -> {
                    CoroutineJobHolder()
                }

                9 -> {
                    LinkedHashSet<Any?>()
                }

                else -> {
                    MutableStateFlow<Any?>(X_2.b)
                }
            }
        }
    }

    override fun a(
    str: String?,
    name: String?,
    params: Bundle?,
  ) {
    val target = target as S1_2
    if (TextUtils.isEmpty(str)) {
      target.q("auto", "_err", params, true, true, System.currentTimeMillis())
    } else {
      throw IllegalStateException("Unexpected call on client side")
    }
  }

  constructor(service: S1_2): this(3, service)

  /**
   * The argument is copied, so later changes to it do not affect this instance.
   */
  constructor(map: EnumMap<o1_2, l_2>): this(2, EnumMap<o1_2, l_2>(o1_2::class.java).apply {
      putAll(map)
  })

  constructor(kind: Int): this(kind, create(kind))

  fun getState(): U_2 {
    return (target as MutableStateFlow<*>
        ).value as U_2
  }

  // Replaces the cached state unless it is final or holds newer data.
  @Suppress("UNCHECKED_CAST")
  fun updateState(state: U_2) {
    // Retries until no other writer changed the value between the read and compareAndSet. J_2 and
    // the initial X_2.b accept any state. A b_2 is replaced only by a state with a strictly larger
    // a, so a tie keeps the cached one. F_2 is never replaced.
    val cache = target as MutableStateFlow<Any?>
    do {
      val previous = cache.value
      val cached = previous as U_2
      val next: U_2 = when {
        cached is J_2 || cached == X_2.b -> state
        cached is b0.b_2 -> if (state.a > cached.a) state else cached
        cached is b0.F_2 -> cached
        else -> throw NoWhenBranchMatchedException()
      }
    } while (!cache.compareAndSet(previous, next))
  }

  // Maps a numeric consent source code to its enum value.
  @Suppress("UNCHECKED_CAST")
  fun setConsent(
    key: o1_2,
    source: Int,
  ) {
    val consents = target as EnumMap<o1_2, l_2>
    var consent: l_2 = l_2.UNSET
    // Codes not listed leave the key UNSET.
    when (source) {
      -30 -> consent = l_2.TCF
      -20 -> consent = l_2.API
      -10 -> consent = l_2.MANIFEST
      0 -> consent = l_2.API
      30 -> consent = l_2.INITIALIZATION
    }

    consents.put(key, consent)
  }

  @Suppress("UNCHECKED_CAST")
  fun putConsent(key: o1_2, source: l_2) {
    (target as EnumMap<o1_2, l_2>)[key] = source
  }

  override fun toString(): String {
    when (kind) {
      2 ->
      {
        // Output is "1" followed by one p per o1_2 value in declaration order, with absent keys
        // written as UNSET.
        val builder = StringBuilder("1")
        for (key in o1_2.values()) {
          var consent = (target as EnumMap<*, *>)[key] as l_2?
          if (consent == null) {
            consent = l_2.UNSET
          }

          builder.append(consent.p)
        }

        return builder.toString()
      }
      else -> return super.toString()
    }
  }
}