package runnables;

import app.milenix.CustomerAssetFragment;
import app.viewmodel.HomeViewModel;

/**
 * A delayed step of the "my assets" page (kind 4, posted by AssetListHandler once the fund details
 * are stored): loads the customer's evidences into the page's view model, whose observer
 * (DispatchLambda 6) then requests the dividends and copies the waiting amounts into the rows.
 */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        CustomerAssetFragment fragment = (CustomerAssetFragment) this.target;
        // The page may have been left within the delay; nothing is requested then.
        if (fragment.isAdded()) {
            new HomeViewModel.Repository().loadEvidences(fragment.wSViewModel.customerEvidencesLiveData);
        }
    }
}
