/*
 * Shows a support screen in which most rows and cards open an external target through an
 * ACTION_VIEW intent built from a Constants string. The FAQ text and the ticket row use their own
 * click listeners instead of openUrl. onCreateView inflates the layout, binds the views and
 * attaches every listener before it returns the view.
 */
package app.settings

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import app.base.BaseFragment
import app.ui.listeners.ClickHandler

import ir.alnoro.app.R

class SupportFragment : BaseFragment() {

    private lateinit var view: View
    lateinit var tvFaq: TextView
    lateinit var cvOne: CardView
    lateinit var cvTwo: CardView
    lateinit var cvThree: CardView
    lateinit var cvFour: CardView
    lateinit var cvFive: CardView
    lateinit var tvIpWeb: TextView
    lateinit var llCall: LinearLayout

    @SuppressLint("SetTextI18n")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        view = inflater.inflate(R.layout.fragment_support, container, false)

        // The email and location rows get their listeners straight from the inflated view, without
        // keeping a field.
        view.findViewById<LinearLayout>(R.id.llEmail).setOnClickListener { openUrl(Constants.EMAIL) }
        view.findViewById<LinearLayout>(R.id.llLocation).setOnClickListener { openUrl(Constants.LOCATION) }

        llCall = view.findViewById(R.id.llCall)
        cvOne = view.findViewById(R.id.cvOne)
        cvTwo = view.findViewById(R.id.cvTwo)
        cvThree = view.findViewById(R.id.cvThree)
        cvFour = view.findViewById(R.id.cvFour)
        cvFive = view.findViewById(R.id.cvFive)
        tvFaq = view.findViewById(R.id.tvFaq)
        tvIpWeb = view.findViewById(R.id.tvIpWeb)

        cvOne.setOnClickListener { openUrl(Constants.SITE_WEB) }
        cvTwo.setOnClickListener { openUrl(Constants.LINKED_UN) }
        cvThree.setOnClickListener { openUrl(Constants.TWITTER) }
        cvFour.setOnClickListener { openUrl(Constants.INSTAGRAM) }
        cvFive.setOnClickListener { openUrl(Constants.TELEGRAM) }
        tvIpWeb.setOnClickListener { openUrl(Constants.IP_WEB) }
        // Unlike the other links, the FAQ text goes through ClickHandler, which receives this
        // fragment, rather than through openUrl.
        tvFaq.setOnClickListener(ClickHandler(17, this))
        llCall.setOnClickListener { openUrl(Constants.CALL) }
        // The ticket row opens the ticket page over this one.
        view.findViewById<LinearLayout>(R.id.llTicket).setOnClickListener(ContactClickListener(this, 0))

        return view
    }

    /**
     * All setup happens in onCreateView, so this override adds nothing.
     */
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    }

    /**
     * The URI scheme of each constant decides which app opens it. If no installed app handles the
     * URI, nothing opens.
     */
    fun openUrl(url: String) {
        // The intent has no explicit target; the system picks an app from the URI.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try { startActivity(intent) } catch (e: ActivityNotFoundException) { }
    }
}
