/*
 * Lets the user pick a source fund for a conversion, limited to funds with IDs 2 and 3, and passes
 * that choice plus the possible target funds to the view model. onFundsLoaded filters the loaded
 * funds against the customer's evidences, builds the FundAdapter, and toggles the empty view; on
 * its first call it also starts a fresh evidence fetch whose result replaces evidences and reruns
 * onFundsLoaded with the same fund list. setStep draws a three-step progress indicator, but only
 * while voidableEvidences is non-empty, so it depends on onFundsLoaded having run.
 */
package ui.fund2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.FundAdapter
import ir.alnoro.app.R
import ir.alnoro.app.model.AllFundDetailModel
import ir.alnoro.app.model.CustomerEvidencesModel
import ir.alnoro.app.model.FundConversionAllowedModel
import ir.alnoro.app.model.FundDetailData

class ConversionSheet(
    var evidences: List<CustomerEvidencesModel.Result>? = null,
    val conversionAllowed: List<FundConversionAllowedModel.Result>? = null
) : BaseFundSheet(R.layout.bottomsheet_convert) {
    /**
     * Evidences for funds 2 or 3 with a positive voidable volume; recomputed in onFundsLoaded and
     * in the adapter callback, and read by setStep and the empty-view toggles.
     */
    var voidableEvidences: ArrayList<CustomerEvidencesModel.Result>? = null
    /**
     * lateinit: assigned only when a non-empty fund list arrives, and captured by the selection
     * callback.
     */
    lateinit var eligibleItemsFrom: ArrayList<AllFundDetailModel.Result>
    var allEligibleFunds: ArrayList<AllFundDetailModel.Result>? = null
    /**
     * Guards the fetch-and-observe block so the observer's own call back into onFundsLoaded does
     * not register a second observer or refetch.
     */
    private var evidencesObserved = false

    override fun onFundsLoaded(allFunds: List<AllFundDetailModel.Result>) {
        if (allFunds.isNotEmpty()) {
            // Step 1: Convert to a set of fund IDs for quick lookup
            voidableEvidences = (evidences ?: emptyList()).filterTo(ArrayList()) {
                it.mutualFundId.toInt() in 2..3 && it.voidableVolume > 0
            }

            // With evidences for fund 2 at volume 0, fund 3 at 5 and fund 7 at 9,
            // voidableEvidences is [3] and the set is {3, 7}; if every volume were 0 the set would
            // hold every evidence fund ID, {2, 3, 7}.
            val idsToConvert: Set<Number?> = if (voidableEvidences.isNullOrEmpty()){
                (evidences ?: emptyList()).mapTo(LinkedHashSet<Number?>()) { it.mutualFundId }
            }else{
                (evidences ?: emptyList())
                    .filter { it.voidableVolume > 0 }
                    .mapTo(LinkedHashSet<Number?>()) { it.mutualFundId }
            }

            // Step 2: Filter items by matching fund IDs
            eligibleItemsFrom = allFunds.filterTo(ArrayList()) { fund ->
                fund.mutualFundId in idsToConvert && fund.mutualFundId.toInt() in 2..3
            }
            
            // All funds 2 and 3, whatever the evidences say, are offered as conversion targets.
            allEligibleFunds = allFunds.filterTo(ArrayList()) {fund ->
                fund.mutualFundId.toInt() in 2..3
            }

            // Step 3: Initialize your adapter with filtered data
            rvAdapter = FundAdapter(
                eligibleItemsFrom, requireContext(), "convert",
                { id ->
                    emptyLayout?.visibility = View.GONE
                    // The chosen source fund goes on to the conversion dialog (RedeemHandler).
                    homeViewModel.redeemResponse.value = FundDetailData(id, eligibleItemsTo = allEligibleFunds ?: ArrayList(), eligibleItemsFrom = eligibleItemsFrom)
                    dismiss()
                },
                {
                    // Recomputes the voidable list from the current evidences, then shows the
                    // empty view only when none remain; the adapter decides when this runs.
                    voidableEvidences = ArrayList((evidences ?: emptyList()).filter {
                        it.mutualFundId.toInt() in 2..3 && it.voidableVolume > 0
                    })

                    emptyLayout?.visibility = if (voidableEvidences.isNullOrEmpty()) View.VISIBLE else View.GONE
                },{ emptyLayout?.visibility = View.VISIBLE },
                evidenceModel = evidences,
                fundConversion = conversionAllowed
            )

            rvFunds.adapter = rvAdapter
            rvFunds.layoutManager = LinearLayoutManager(requireContext())

            // Continuing the example, the list holds fund 3 and the empty view hides; with all
            // volumes 0 the list still shows funds 2 and 3, yet the empty view is visible.
            emptyLayout?.visibility = if (voidableEvidences.isNullOrEmpty()) View.VISIBLE else View.GONE
        }


        // This part runs even when allFunds is empty, once: fresh evidences rebuild the list.
        val viewModel = homeViewModel
        if (evidencesObserved) return
        evidencesObserved = true
        // reset runs before the observer is attached, so whatever it does to conversionAllowed
        // happens before this sheet sees any value.
        viewModel.repository.reset(viewModel.conversionAllowed)
        progressLayout?.visibility = View.VISIBLE
        // Observed with the fragment itself as owner, not the view lifecycle; null emissions are
        // skipped and the progress view is not hidden here.
        viewModel.conversionAllowed.observe(this) { loaded ->
            if (loaded == null) return@observe
            evidences = loaded.result
            // Reuses the fund list from the first call; evidencesObserved is already true, so this
            // rebuild returns before reaching the fetch again.
            onFundsLoaded(allFunds)
        }

        viewModel.fetchCustomerEvidences()

    }

    override fun setStep(step: Int) {
        // Until voidable evidences exist, step changes leave the indicator hidden and the empty
        // view untouched.
        if(!voidableEvidences.isNullOrEmpty()){
            conversionOptionsLayout?.visibility = View.VISIBLE
            emptyLayout?.visibility = View.GONE

            val circle1 = conversionOptionsLayout?.findViewById<View>(R.id.circle_1)
            val circle2 = conversionOptionsLayout?.findViewById<View>(R.id.circle_2)
            val circle3 = conversionOptionsLayout?.findViewById<View>(R.id.circle_3)
            val circle4 = conversionOptionsLayout?.findViewById<View>(R.id.circle_4)
            val circle5 = conversionOptionsLayout?.findViewById<View>(R.id.circle_5)
            val circle6 = conversionOptionsLayout?.findViewById<View>(R.id.circle_6)
            val circle7 = conversionOptionsLayout?.findViewById<View>(R.id.circle_7)

            val count = conversionOptionsLayout?.findViewById<TextView>(R.id.count)

            // Steps 0, 1 and 2 mark progressively more circles active and update the count text;
            // any other step only shows the options layout and hides the empty view.
            when(step) {
                0 -> {
                    circle1?.setBackgroundResource(R.drawable.circle_bg_active)
                    circle3?.visibility = View.VISIBLE
                    circle4?.visibility = View.VISIBLE
                    circle6?.visibility = View.VISIBLE
                    circle4?.setBackgroundResource(R.drawable.circle_bg_inactive)
                    circle6?.setBackgroundResource(R.drawable.circle_bg_disable)
                    count?.text = "\u06F1/\u06F3"

                }
                1 -> {
                    circle1?.setBackgroundResource(R.drawable.circle_bg_active)
                    circle2?.visibility = View.VISIBLE
                    circle2?.setBackgroundResource(R.drawable.circle_bg_active_2)
                    circle4?.visibility = View.VISIBLE
                    circle4?.setBackgroundResource(R.drawable.circle_bg_active_3)
                    circle7?.visibility = View.VISIBLE

                    count?.text = "\u06F2/\u06F3"
                }
                2 -> {
                    circle1?.visibility = View.VISIBLE
                    circle2?.visibility = View.VISIBLE
                    circle4?.visibility = View.VISIBLE
                    circle6?.visibility = View.VISIBLE

                    circle1?.setBackgroundResource(R.drawable.circle_bg_active)
                    circle2?.setBackgroundResource(R.drawable.circle_bg_active_2)
                    circle4?.setBackgroundResource(R.drawable.circle_bg_active_3)
                    circle6?.setBackgroundResource(R.drawable.circle_bg_active_4)

                    count?.text = "\u06F3/\u06F3"

                }
            }
        }
    }
}
