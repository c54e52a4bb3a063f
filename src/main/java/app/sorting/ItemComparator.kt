package app.sorting

import ir.alnoro.app.model.AllFundDetailModel

/**
 * Orders funds for the fund-card list (kind 1): by the priority of each fund's card photo
 * (category 5); funds without one come first, as compareValues puts nulls first.
 */
class ItemComparator(private val kind: Int) : Comparator<AllFundDetailModel.Result> {
    override fun compare(o1: AllFundDetailModel.Result, o2: AllFundDetailModel.Result): Int =
        compareValues(cardPriority(o1), cardPriority(o2))

    private fun cardPriority(fund: AllFundDetailModel.Result) =
        fund.photos?.firstOrNull { it.categoryId == 5 }?.priority
}
