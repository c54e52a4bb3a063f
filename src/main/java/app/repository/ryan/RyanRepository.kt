package app.repository.ryan

/**
 * A helper the view model holds beside some of its LiveData fields; [kind] is the number the view
 * model gives it.
 */
class RyanRepository(val kind: Int)
