package app.viewmodel2

import androidx.lifecycle.O_2
import androidx.lifecycle.Q_2
import androidx.lifecycle.S_2
import androidx.lifecycle.T_2
import viewmodelkeys.ViewModelKeys
import kotlin.reflect.KClass

// Returns the view model stored under a key, or creates and stores a new one with the factory
class ViewModelLookup(
    val store: T_2,
    val factory: Q_2,
    val extras: Extras
) {
    fun getViewModel(modelClass: KClass<*>, key: String): O_2 {
        var viewModel = store.a[key]
        // isInstance is false for null, so a missing key or a stored model of another class falls
        // through to creation.
        if (modelClass.isInstance(viewModel)) {
            (factory as? S_2)?.a(viewModel!!)
            return viewModel!!
        }

        // copy the extras so that the key can be added
        val extras = MutableExtras(extras)
        extras.map[ViewModelKeys.VIEW_MODEL_KEY] = key
        viewModel = try {
            factory.d(modelClass, extras)
        } catch (e: AbstractMethodError) {
            // factories that do not implement the newer creation methods fall back to the older ones
            try {
                factory.e(modelClass.java, extras)
            } catch (e: AbstractMethodError) {
                @Suppress("Deprecation")
                factory.b(modelClass.java)
            }
        }
        // Replaces whatever was stored under the key, e.g. a model of another class, and calls a()
        // on the replaced one.
        val oldViewModel = store.a.put(key, viewModel)
        oldViewModel?.a()
        return viewModel!!
    }
}
