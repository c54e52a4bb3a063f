package app.repository.customer

/**
 * A helper the view model holds beside some of its LiveData fields.
 */
class ProfileRepository
