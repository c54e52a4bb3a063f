package app.milenix;

import android.view.View;

import app.viewmodel.HomeViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class CountClickListener implements View.OnClickListener {

    public final int mode;
    public final DashboardFragment2 holder;

    public CountClickListener(DashboardFragment2 holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:

                HomeViewModel homeViewModel = holder.homeViewModel;

                // Mode 0 needs the view model; a null one makes checkNotNull throw before anything
                // is published.
                Intrinsics.checkNotNull(homeViewModel);

                homeViewModel.countClickLiveData.setValue(Boolean.TRUE);

                return;

            default:


                HomeViewModel homeViewModel2 = holder.homeViewModel;
                // Unlike mode 0, a missing view model makes this branch do nothing.
                if (homeViewModel2 != null) {
                    int count = 0;

                    androidx.lifecycle.MutableLiveData countLiveData = homeViewModel2.tabOneCountLiveData;
                    if (countLiveData != null) {
                        final Integer value = (Integer) countLiveData.getValue();
                        if (value != null) {
                            // An unset count restarts at 0 rather than 1: a value of 4 gives 5,
                            // while null gives 0.
                            count = value.intValue() + 1;
                        } else {
                            count = 0;
                        }
                    } else {
                        count = 0;
                    }
                    homeViewModel2.setTabOneCount(count);
                }
        }
    }
}
