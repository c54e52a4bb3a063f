package app.repository.request

/**
 * A helper the view model holds beside some of its LiveData fields; [kind] is the number the view
 * model gives it.
 */
class ProcessRepository(val kind: Int)
