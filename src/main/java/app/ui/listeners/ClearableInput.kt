package app.ui.listeners

import android.widget.EditText

/**
 * A view part with a clear button: ActionClickListener type 0 empties [input] and then calls
 * [onCleared].
 */
interface ClearableInput {
    val input: EditText?

    fun onCleared()
}
