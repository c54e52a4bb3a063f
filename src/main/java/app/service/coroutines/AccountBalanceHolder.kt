/*
 * Holds one nullable Retrofit response for the account balance, null until assigned.
 */
package app.service.coroutines

import ir.alnoro.app.model.AccountBalanceModel
import retrofit2.Response

class AccountBalanceHolder {

    var balance: Response<AccountBalanceModel>? = null
}
