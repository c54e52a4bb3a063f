package app.milenix

/** Onboarding state of the customer shown at the top of the account page (HVM statusLiveData). */
enum class ServiceStatus {
    IS_CBS_PROCESSING,
    BROKER_NEED_VIDEO,
    BROKER_RETRY_VIDEO,
    HAVE_BROKER
}
