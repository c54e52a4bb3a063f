/*
 * Routes clicks from the purchase fragment by action code. Action 0 dismisses the sheet. Action 1
 * obtains storage access and then opens the image picker with argument 2. Any other code shows the
 * infoAdapter bank dialog, or posts an error-type snack message when that dialog is null. Unlike
 * the picker path in PermissionClickListener, this one checks no camera permission.
 */
package app.fund.ui;

import android.os.Build;
import android.os.Environment;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;

import java.util.Arrays;
import java.util.HashMap;

public final class StoragePermissionClickListener implements View.OnClickListener {
    public final int action;
    public final FundPurchaseFragment owner;

    public StoragePermissionClickListener(FundPurchaseFragment fundPurchaseFragment, int action) {
        this.action = action;
        this.owner = fundPurchaseFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        final FundPurchaseFragment fundPurchaseFragment = this.owner;
        switch (this.action) {
            case 0:
                fundPurchaseFragment.dismissSheet();
                return;
            case 1:
                // From API 30 the only check is all-files access. If it is missing,
                // requestAllFilesAccess is called and the picker is not opened on this tap.
                if (Build.VERSION.SDK_INT >= 30) {
                    if (Environment.isExternalStorageManager()) {
                        fundPurchaseFragment.launchImagePicker(2);
                        return;
                    } else {
                        fundPurchaseFragment.requestAllFilesAccess();
                        return;
                    }
                }
                // Below API 30, READ_EXTERNAL_STORAGE must already be granted; otherwise it is
                // requested under permissionRequestCode and the picker stays closed.
                String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE"};
                if (FundPurchaseFragment.hasPermissions(fundPurchaseFragment.getContext(), Arrays.copyOf(permissions, 1))) {
                    fundPurchaseFragment.launchImagePicker(2);
                    return;
                } else {
                    ActivityCompat.requestPermissions(fundPurchaseFragment.requireActivity(), permissions, fundPurchaseFragment.permissionRequestCode);
                    return;
                }
            default:
                // This is the same fallback as the bank-dialog branch in PermissionClickListener.
                DialogFragment bankDialogFragment = fundPurchaseFragment.infoAdapter;
                if (bankDialogFragment != null) {
                    bankDialogFragment.show(fundPurchaseFragment.getChildFragmentManager(), "BankDialog");
                    return;
                }
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("message", "در حال بارگذاری لیست بانک ها");
                hashMap.put("type", "error");
                fundPurchaseFragment.addSnackMessage(hashMap);
                return;
        }
    }
}
