package app.repository.payment

/**
 * A helper the view model holds beside some of its LiveData fields.
 */
class PaymentRepository
