/*
 * Shows the home screen's gift-card entry and a fund card list that reacts to the activity's asset
 * list. onCreateView binds the views, wires pull-to-refresh, back and the gift-card tile, and
 * observes assetListLiveData through ActionCallback. showEmptyState clears the list and ends the
 * refresh spinner.
 */
package app.milenix

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapter.FundCardAdapter
import app.base.BaseFragment
import app.callbacks3.RefreshListener
import app.callbacks4.ActionCallback
import app.viewmodel.FundViewModel
import app.viewmodel.HomeViewModel
import ir.alnoro.app.R
import ir.alnoro.app.ui.views.home.HomeActivity

class GiftCardFragment : BaseFragment() {

    lateinit var giftCardAdapter: FundCardAdapter
    @JvmField
    var swipeRefresh: SwipeRefreshLayout? = null
    @JvmField
    var homeViewModel: HomeViewModel? = null
    private lateinit var view: View
    lateinit var llGiftCard: LinearLayout
    lateinit var rvFunds: RecyclerView


    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        view = inflater.inflate(R.layout.gift_card, container, false)

        // The cast needs the host to be HomeActivity, whose mainViewModel is the same one the
        // other home fragments read.
        homeViewModel = (requireActivity() as HomeActivity).mainViewModel

        val wSViewModel = ViewModelProvider(this)[FundViewModel::class.java]

        llGiftCard = view.findViewById(R.id.ll_GiftCard)
        rvFunds = view.findViewById(R.id.rvGiftCard)
        swipeRefresh = view.findViewById(R.id.pullToRefresh)
        swipeRefresh?.setOnRefreshListener(RefreshListener(3, this))

        // The back row hands over to the activity's back handling.
        view.findViewById<LinearLayout>(R.id.cV_back).setOnClickListener {
            requireActivity().onBackPressed()
        }

        // The gift-card tile opens the gift-card screen on top of the home screen
        llGiftCard.setOnClickListener {
            // The target is the GiftCardFragment in app.customerrequest, a different class with
            // this one's simple name; add keeps this screen underneath, and addToBackStack lets
            // back remove the new one.
            requireActivity().supportFragmentManager.beginTransaction()
                .add(R.id.activityHome_frm_container, app.customerrequest.GiftCardFragment(), "GIFT_CARD_FRAGMENT")
                .addToBackStack("GIFT_CARD_FRAGMENT")
                .commit()
            (requireActivity() as HomeActivity).setPageName("کارت هدیه", true)
        }

        // Tied to viewLifecycleOwner, so the observer is dropped with the view.
        homeViewModel?.assetListLiveData?.observe(viewLifecycleOwner, ActionCallback(6, this))

        return view
    }

    /** No fund cards: the list is emptied and the refresh indicator ends. */
    fun showEmptyState() {
        swipeRefresh?.isRefreshing = false
        // A null adapter removes every row from the list.
        rvFunds.adapter = null
    }


    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View) {
    }
}
