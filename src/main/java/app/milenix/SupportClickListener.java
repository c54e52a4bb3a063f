package app.milenix;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import ir.alnoro.app.ui.views.home.accountPage.SupportActivity;

import app.viewmodel.HomeViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class SupportClickListener implements View.OnClickListener {

    public final int mode;

    public final DashboardFragment2 owner;

    public SupportClickListener(DashboardFragment2 owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {

            case 0:

                HomeViewModel homeViewModel = this.owner.homeViewModel;

                // Mode 0 needs the view model; a null one makes checkNotNull throw.
                Intrinsics.checkNotNull(homeViewModel);

                homeViewModel.supportClickLiveData.setValue(Boolean.TRUE);

                return;


            default:

                DashboardFragment2 dashboardFragment2 = this.owner;

                Context context = dashboardFragment2.getContext();

                // The fragment starts the activity itself, so this branch does not need the view
                // model.
                dashboardFragment2.startActivity(new Intent(context, SupportActivity.class));
        }
    }
}
