package app.repository.debit

/**
 * A helper the view model holds beside some of its LiveData fields; [kind] is the number the view
 * model gives it.
 */
class DirectDebitRepository(val kind: Int)
