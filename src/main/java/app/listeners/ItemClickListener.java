package app.listeners;

/**
 * Callback of a list: {@link #onItemClick} for the row at a position (a tap, a pick, or a message
 * row to remove), {@link #onItemAction} for a text-carrying event on a row or on the list (no-op
 * unless overridden). With one abstract method a lambda can stand for it.
 */
public interface ItemClickListener {
    void onItemClick(int position);

    default void onItemAction(String text, int position) {
    }
}
