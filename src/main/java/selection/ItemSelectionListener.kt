package selection

import app.directdebit.DirectDebitSheet
import app.settings.FundSelectSheet

/**
 * Told by StructListAdapter after a row's selected flag has been flipped. kind 5 is the day grid
 * of a DirectDebitSheet: its selectedList is rebuilt from the days now selected, in list order, so
 * it holds the data of every selected day and nothing else. kind 6 is the fund list of a
 * FundSelectSheet, a single choice: the other funds are cleared.
 */
class ItemSelectionListener(val kind: Int, val target: Any) {

    fun onItemSelected(position: Int) {
        when (kind) {
            6 -> {
                val sheet = target as FundSelectSheet
                for (i in sheet.structList.indices) {
                    if (i != position) sheet.structList[i].selected = false
                }
                sheet.structAdapter?.notifyDataSetChanged()
            }
            else -> {
                val sheet = target as DirectDebitSheet
                sheet.selectedList.clear()
                for (day in sheet.dayItems) {
                    if (day.selected == true) {
                        sheet.selectedList.add(day.data)
                    }
                }
            }
        }
    }
}
