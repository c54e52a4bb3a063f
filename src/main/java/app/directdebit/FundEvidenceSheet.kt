/*
 * Shows one customer's holding in a fund as a bottom sheet: the evidence's waiting-redemption,
 * gage and voidable volumes, plus the voidable volume multiplied by a unit price. onCreateView
 * finds the evidence whose mutualFundId equals fundId, formats its values and computes the worth.
 * It then hands the worth and the volume string to the two checkbox listeners. onStart installs
 * SoftInputShowListener before the dialog shows and makes the sheet full-width and draggable.
 */
package app.directdebit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import app.format.AmountFormatter
import app.fund.ui.ConvertPriceUpdater
import app.fund.ui.FundConvertDialog
import app.text.DigitNormalizer
import app.ui.helpers.MiscHelpers
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ir.alnoro.app.R
import ir.alnoro.app.model.AllFundDetailModel
import ir.alnoro.app.model.CustomerEvidencesModel

/**
 * Every parameter has a default, which gives the no-argument constructor a recreated fragment
 * needs; onCreateView dismisses such a copy before reading evidences.
 */
class FundEvidenceSheet(
    val fund: AllFundDetailModel.Result = AllFundDetailModel().Result(),
    val fundId: Int = 0,
    val evidences: List<CustomerEvidencesModel.Result>? = null,
    val byWorth: Boolean = false,
    val callback: ConvertPriceUpdater = ConvertPriceUpdater(FundConvertDialog())
) : BottomSheetDialogFragment() {

    lateinit var txtWatingRedemptiomVolume: TextView
    lateinit var txtGageVolume: TextView
    lateinit var txtPropCount: TextView
    lateinit var txtPropWorth: TextView
    lateinit var chkWorth: CheckBox
    lateinit var chkCount: CheckBox
    val formatter = AmountFormatter(4)
    /**
     * Assigned only by the loop below. If no evidence matches fundId, the first read throws
     * UninitializedPropertyAccessException. If several match, the last one wins.
     */
    lateinit var currentCustomerEvidence: CustomerEvidencesModel.Result

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_fund_evidence_dialogue, container, false)
        // A sheet the system rebuilds (rotation, process restore) has lost what its opener handed it: it closes.
        if (savedInstanceState != null) { dismiss(); return view }
        txtWatingRedemptiomVolume = view.findViewById(R.id.awaitingQtyTV)
        txtGageVolume = view.findViewById(R.id.hamishiVolumeTv)
        txtPropCount = view.findViewById(R.id.voidableTV)
        txtPropWorth = view.findViewById(R.id.volumeToPriceTV)
        chkWorth = view.findViewById(R.id.rbVolumeToPrice)
        chkCount = view.findViewById(R.id.rbVolume)

        // Exactly one box starts checked, chosen by byWorth.
        chkWorth.isChecked = byWorth
        chkCount.isChecked = !byWorth

        // evidences!! throws NullPointerException when no list was passed.
        for (idx in evidences!!.indices) {
            evidences[idx].mutualFundId?.let { mutualId ->
                if (fundId == mutualId) currentCustomerEvidence = evidences[idx]
            }
        }

        // Unit price: last redemption NAV for fund 1, the evidence's sell price for funds 2-4
        val navString = when (fund.mutualFundId) {
            // A null NAV falls back to the Int 0, so navString becomes "0". Fund ids outside 1 to
            // 4 also get "0", which makes the worth 0.
            1 -> (fund.performance?.lastRedemptionNav?.let { formatter.format(it.toDouble()) } ?: 0).toString()
            2, 3, 4 -> (currentCustomerEvidence.sellPrice?.let { formatter.format(it.toDouble()) } ?: 0).toString()
            else -> "0"
        }
        val volumeString = if (currentCustomerEvidence.voidableVolume != null) formatter.format(currentCustomerEvidence.voidableVolume) else "0"
        val volumeLong = DigitNormalizer.remove(volumeString).toLong()
        // Both formatted strings go through DigitNormalizer.remove so that toLong can parse them;
        // any leftover character throws NumberFormatException. Example: a volume of 1200 and a
        // price of 15000 give a worthLong of 18000000. The Long product wraps silently on
        // overflow.
        val worthLong = volumeLong * DigitNormalizer.remove(navString).toLong()

        txtWatingRedemptiomVolume.text = formatter.format(currentCustomerEvidence.watingRedemptiomVolume)
        txtGageVolume.text = formatter.format(currentCustomerEvidence.gageVolume)
        txtPropCount.text = volumeString
        txtPropWorth.text = formatter.formatLong(worthLong)

        // Each listener gets values computed once here, not a live view of the evidence.
        chkWorth.setOnCheckedChangeListener(WorthCheckedChangeListener(this, worthLong))
        chkCount.setOnCheckedChangeListener(CountCheckedChangeListener(this, volumeString))

        return view
    }

    override fun onStart() {
        // Set before super.onStart(), which shows the dialog and sends the show event.
        // Mode 0 makes SoftInputShowListener cast this sheet as a FundEvidenceSheet.
        dialog?.setOnShowListener(SoftInputShowListener(this, 0))
        super.onStart()
        // Runs after super.onStart() so the dialog's design_bottom_sheet view exists; if it is
        // null, the styling is skipped.
        val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheet?.apply {
            this.background = null
            layoutParams.width = -1
            BottomSheetBehavior.from(this).apply {
                isDraggable = true
                MiscHelpers.configureBottomSheet(this, true, 3, -1)
            }
        }
    }
}
