/*
 * Compares SlideItems by image priority in mode 0 and direct-debit results by Jalali day of month
 * in any other mode; the casts throw on the wrong item type.
 */
package app.milenix

import app.util.SlideItem
import ir.alnoro.app.model.ScheduleDirectDebitModel

class ResultComparator(private val sortMode: Int) : Comparator<Any?> {

    companion object {
        const val PRIORITY_MODE = 0
    }

    override fun compare(o1: Any?, o2: Any?): Int {
        return when (sortMode) {
            PRIORITY_MODE -> {
                val p1 = (o1 as SlideItem).image?.priority
                val p2 = (o2 as SlideItem).image?.priority
                // compareValues puts null first, so slides without an image sort ahead of the
                // rest.
                compareValues(p1, p2)
            }

            else -> {
                val d1 = (o1 as ScheduleDirectDebitModel.Result).dayOfMonthJalali
                val d2 = (o2 as ScheduleDirectDebitModel.Result).dayOfMonthJalali
                compareValues(d1, d2)
            }
        }
    }
}
