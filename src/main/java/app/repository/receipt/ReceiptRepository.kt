package app.repository.receipt

import androidx.lifecycle.MutableLiveData

/** Holds the LiveData the start screen's version check posts its answer to. */
class ReceiptRepository {
    lateinit var liveData: MutableLiveData<Any>
}
