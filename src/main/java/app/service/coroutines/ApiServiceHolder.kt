package app.service.coroutines

import app.api.ApiService

/** Holds the [ApiService] used by [SmartReceiptJob]. */
class ApiServiceHolder {
	/**
	 * Must be set before SmartReceiptJob.run, or that job publishes nothing.
	 */
	var service: ApiService? = null
}
