/*
 * Builds the menu screen: each of the four rows gets a click listener from a shared listener class
 * chosen by an int code and given this fragment, and the activity's HomeViewModel is stored in a
 * public field.
 */
package app.milenix

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.adapter.ClickDispatcher
import app.base.BaseFragment
import app.callbacks4.MenuCallback
import app.ui.clicks.ClickHandler
import app.ui.listeners.ActionClickListener
import app.viewmodel.HomeViewModel
import ir.alnoro.app.R
import ir.alnoro.app.ui.views.home.HomeActivity

class MenuFragment : BaseFragment() {

    private lateinit var view: View
    @JvmField
    var homeViewModel: HomeViewModel? = null

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        view = inflater.inflate(R.layout.fragment_menu, container, false)


        view.findViewById<LinearLayout>(R.id.ll_menu_practicalguide).setOnClickListener(ClickHandler(14, this))

        view.findViewById<LinearLayout>(R.id.ll_menu_questions).setOnClickListener(ClickDispatcher(13, this))

        view.findViewById<LinearLayout>(R.id.ll_menu_contact).setOnClickListener(ActionClickListener(8, this))

        view.findViewById<LinearLayout>(R.id.ll_aboutMenu_item).setOnClickListener(MenuCallback(8, this))

        // Assigned after the listeners are set; the cast needs the host to be HomeActivity, and
        // the model is the same one other home fragments read.
        homeViewModel = (requireActivity() as HomeActivity).mainViewModel


        return view
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View) {
    }

}
