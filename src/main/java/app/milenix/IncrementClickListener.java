package app.milenix;

import android.view.View;

import app.viewmodel.HomeViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class IncrementClickListener implements View.OnClickListener {

    public final int mode;

    public final DashboardFragment2 holder;

    public IncrementClickListener(DashboardFragment2 holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {

            case 0:

                HomeViewModel homeViewModel = this.holder.homeViewModel;

                // In mode 0 a null view model makes checkNotNull throw instead of skipping.
                Intrinsics.checkNotNull(homeViewModel);


                homeViewModel.incrementLiveData.setValue(Boolean.TRUE);


                return;

            default:

                HomeViewModel homeViewModel2 = this.holder.homeViewModel;
                if (homeViewModel2 != null) {
                    int count = 0;

                    androidx.lifecycle.MutableLiveData countLiveData = homeViewModel2.tabOneCountLiveData;
                    if (countLiveData != null) {
                        final Integer value = (Integer) countLiveData.getValue();
                        if (value != null) {
                            // An unset count restarts at 0 rather than 1: a stored 9 gives 10,
                            // null gives 0.
                            count = value.intValue() + 1;
                        } else {
                            count = 0;
                        }
                    } else {
                        count = 0;
                    }
                    // The new count goes through the view model's setter instead of a direct
                    // LiveData write.
                    homeViewModel2.setTabOneCount(count);
                }
        }
    }

}
