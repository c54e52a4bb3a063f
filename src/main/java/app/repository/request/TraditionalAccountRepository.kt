package app.repository.request

/**
 * A helper the view model holds beside some of its LiveData fields.
 */
class TraditionalAccountRepository
