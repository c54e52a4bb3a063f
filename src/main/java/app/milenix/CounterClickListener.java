package app.milenix;

import android.view.View;

import app.viewmodel.HomeViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class CounterClickListener implements View.OnClickListener {

    public final int mode;
    public final DashboardFragment2 holder;

    public CounterClickListener(DashboardFragment2 holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {

            case 0:

                HomeViewModel homeViewModel = holder.homeViewModel;

                // A null view model makes checkNotNull throw in mode 0.
                Intrinsics.checkNotNull(homeViewModel);

                homeViewModel.counterClickLiveData.setValue(Boolean.TRUE);
                return;

            default:

                // The page is read at click time, so the counter that changes follows the
                // currently shown page.
                int page = holder.page;

                // Page 1 is handled in the final else branch; a page such as 0 or 4 matches
                // neither inner test and leaves every count unchanged.
                if (page != 1) {
                    int count = 0;

                    if (page == 2) {
                        HomeViewModel homeViewModel2 = holder.homeViewModel;
                        if (homeViewModel2 != null) {
                            androidx.lifecycle.MutableLiveData tabTwoCountLiveData = homeViewModel2.tabTwoCountLiveData;


                            if (tabTwoCountLiveData != null) {
                                final Integer value2 = (Integer) tabTwoCountLiveData.getValue();
                                if (value2 != null) {

                                    // For example, a stored 2 becomes 3; a null value becomes 0.
                                    count = value2.intValue() + 1;
                                } else {
                                    count = 0;
                                }
                            } else {
                                count = 0;
                            }
                            // setValue is the main-thread LiveData setter, which a click callback
                            // already runs on.
                            tabTwoCountLiveData.setValue(count);

                        }

                    } else if (page == 3) {
                        HomeViewModel homeViewModel3 = holder.homeViewModel;
                        if (homeViewModel3 != null) {
                            androidx.lifecycle.MutableLiveData tabThreeCountLiveData = homeViewModel3.tabThreeCountLiveData;


                            if (tabThreeCountLiveData != null) {
                                final Integer value3 = (Integer) tabThreeCountLiveData.getValue();
                                if (value3 != null) {

                                    // Same rule as tab two: 7 becomes 8, null becomes 0.
                                    count = value3.intValue() + 1;
                                } else {
                                    count = 0;
                                }
                            } else {
                                count = 0;
                            }
                            tabThreeCountLiveData.setValue(count);

                        }
                    }
                } else {


                    HomeViewModel homeViewModel4 = holder.homeViewModel;
                    if (homeViewModel4 != null) {
                        int count = 0;

                        androidx.lifecycle.MutableLiveData tabOneCountLiveData = homeViewModel4.tabOneCountLiveData;


                        if (tabOneCountLiveData != null) {
                            final Integer value4 = (Integer) tabOneCountLiveData.getValue();
                            if (value4 != null) {
                                count = value4.intValue() + 1;
                            } else {
                                count = 0;
                            }
                        } else {
                            count = 0;
                        }
                        // Tab one goes through the view model's setter, while tabs two and three
                        // set their LiveData in this class.
                        homeViewModel4.setTabOneCount(count);
                    }
                }
        }
    }
}
