/*
 * Handles two home-screen callbacks on the activity, chosen by the index fixed at construction.
 * Index 0 replaces the main container with a new DirectDebitFragment, adds it to the back stack,
 * shows the navigation and sets the page title. Any other index shows an InvestSheet dialog only
 * when the Boolean argument is true.
 */
package app.milenix;

import androidx.fragment.app.FragmentTransaction;

import app.customerrequest.DirectDebitFragment;
import androidx.fragment.app.FragmentManager;

import ir.alnoro.app.ui.views.home.HomeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ui.fund2.InvestSheet;

/**
 * Index 0 opens the direct debit page; any other index shows the invest box dialog when the flag is set.
 */
public final class HomeDirectDebitHandler implements Function1 {
    public final HomeActivity activity;

    public final int index;

    public HomeDirectDebitHandler(HomeActivity homeActivity, int i) {
        this.index = i;
        this.activity = homeActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        HomeActivity homeActivity = this.activity;
        // The cast runs before the switch for both indexes. A non-Boolean argument therefore
        // throws a ClassCastException even on the index-0 path, which never uses the value.
        Boolean flag = (Boolean) obj;
        switch (this.index) {
            case 0: {
                HomeActivity instance = HomeActivity.instance;
                DirectDebitFragment directDebitFragment = new DirectDebitFragment();
                FragmentManager fragmentManager = homeActivity.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(2131362115, directDebitFragment, "DIRECT_DEBIT_FRAGMENT");
                // Adding the transaction under the same tag lets Back pop the debit page and
                // return to the previous fragment.
                transaction.addToBackStack("DIRECT_DEBIT_FRAGMENT");
                transaction.commit();
                homeActivity.setNavVisible(true);
                homeActivity.setPageName("\u067e\u0631\u062f\u0627\u062e\u062a \u0645\u0633\u062a\u0642\u06cc\u0645", true);
                return Unit.INSTANCE;
            }
            default: {
                // Unboxing throws on a null argument; false simply returns without showing
                // anything.
                boolean booleanValue = flag;
                HomeActivity instance = HomeActivity.instance;
                if (booleanValue) {
                    new InvestSheet().show(homeActivity.getSupportFragmentManager(), "investBoxSelectDialog");
                }
                return Unit.INSTANCE;
            }
        }
    }
}
