/*
 * Shows the app's version: the view inflates its layout and fills one text view with a fixed
 * prefix followed by the versionName from the PackageInfo of the fragment's own package.
 */
package app.settings

import android.content.pm.PackageInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.base.BaseFragment

class VersionFragment : BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view: View = inflater.inflate(2131558498, container, false)
        val tvVersion: TextView = view.findViewById<TextView>(2131362808)
        // Flags 0 request only the basic package info, which already includes versionName.
        val packageInfo: PackageInfo = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0)
        tvVersion.text = "نسخه " + packageInfo.versionName
        return view
    }
}
