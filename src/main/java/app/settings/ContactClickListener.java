/*
 * Serves the two contact actions of the support screen. Action 0 opens a FundDetailFragment in the
 * activity's fhThirdFragment container, under the tag QUESTION_ANSWER_FRAGMENT, and renames the
 * page. Any other action opens the phone dialer with the support number from resources filled in.
 */
package app.settings;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import ir.alnoro.app.R;
import ir.alnoro.app.ui.views.home.HomeActivity;

public final class ContactClickListener implements View.OnClickListener{ 
    // 0 opens the ticket form, any other value dials the support number
    public final int action; 
    public final SupportFragment fragment; 

    public ContactClickListener(SupportFragment supportFragment, int action) { 
        this.action = action; 
        this.fragment = supportFragment; 
    } 

    @Override
    public final void onClick(View view) { 
        switch (action) { 
            case 0: 
                Fragment fragment = this.fragment; 
                androidx.fragment.app.FragmentManager fragmentManager = fragment.requireActivity().getSupportFragmentManager(); 
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction(); 
                // add keeps the current fragment underneath instead of replacing it, and
                // addToBackStack lets the back button remove the new one.
                transaction.add(R.id.fhThirdFragment, new FundDetailFragment(), "QUESTION_ANSWER_FRAGMENT"); 
                transaction.addToBackStack("QUESTION_ANSWER_FRAGMENT"); 
                transaction.commit(); 
                ((HomeActivity) fragment.requireActivity()).setPageName("ثبت تیکت", true); 
                return; 
            default: 
                Fragment fragment2 = this.fragment; 
                // The resource text is appended to the tel: scheme to form the dial URI.
                StringBuilder sb = new StringBuilder("tel:"); 
                String string = fragment2.getResources().getString(R.string.call_phone_number); 
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)"); 
                sb.append(string); 
                // ACTION_DIAL only fills in the dialer and the user still places the call, so no
                // call permission is needed.
                Intent intent = new Intent("android.intent.action.DIAL"); 
                intent.setData(Uri.parse(sb.toString())); 
                fragment2.startActivity(intent); 
                return; 
        } 
    } 
}
