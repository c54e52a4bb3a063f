/*
 * Routes clicks from the purchase fragment by action code. Action 0 switches to purchase mode 3
 * and clears chkAutoRenew. Action 1 checks storage and camera access, then opens the image picker
 * with argument 1. Any other code shows the bank dialog held in infoAdapter, or posts an
 * error-type snack message when that dialog is null. Missing permissions are requested with the
 * fragment's permissionRequestCode, so the answer can be matched by that code.
 */
package app.fund.ui;

import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.CompoundButton;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;

import java.util.Arrays;
import java.util.HashMap;

public final class PermissionClickListener implements View.OnClickListener {
    public final int action;
    public final FundPurchaseFragment owner;

    public PermissionClickListener(FundPurchaseFragment fundPurchaseFragment, int action) {
        this.action = action;
        this.owner = fundPurchaseFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FundPurchaseFragment fundPurchaseFragment = this.owner;
        switch (this.action) {
            case 0:
                // Mode 3 is the mode in which SubscriptionClickListener's submit uploads a
                // receipt. Its confirmation box, chkAutoRenew, is cleared here, so it has to be
                // checked again.
                fundPurchaseFragment.setPurchaseMode(3);
                CompoundButton compoundButton = fundPurchaseFragment.chkAutoRenew;
                if (compoundButton != null) {
                    compoundButton.setChecked(false);
                    return;
                }
                return;
            case 1:
                // On API 30 and later, all-files access replaces READ_EXTERNAL_STORAGE. Without
                // that access, the fragment asks for it and the click stops. With it, only CAMERA
                // still has to be granted.
                if (Build.VERSION.SDK_INT >= 30) {
                    if (Environment.isExternalStorageManager()) {
                        String[] permissions = {"android.permission.CAMERA"};
                        // hasPermissions receives a copy made by Arrays.copyOf, and the original
                        // array is then reused for the request.
                        if (FundPurchaseFragment.hasPermissions(fundPurchaseFragment.getContext(), Arrays.copyOf(permissions, 1))) {
                            fundPurchaseFragment.launchImagePicker(1);
                            return;
                        } else {
                            ActivityCompat.requestPermissions(fundPurchaseFragment.requireActivity(), permissions, fundPurchaseFragment.permissionRequestCode);
                            return;
                        }
                    }
                    fundPurchaseFragment.requestAllFilesAccess();
                    return;
                }
                // Below API 30, storage read and camera are checked together, and one request
                // covers both.
                String[] permissions2 = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};
                if (FundPurchaseFragment.hasPermissions(fundPurchaseFragment.getContext(), Arrays.copyOf(permissions2, 2))) {
                    fundPurchaseFragment.launchImagePicker(1);
                    return;
                } else {
                    ActivityCompat.requestPermissions(fundPurchaseFragment.requireActivity(), permissions2, fundPurchaseFragment.permissionRequestCode);
                    return;
                }
            default:
                // A null infoAdapter means there is no dialog to show. The tap then posts a map
                // with "message" and "type" keys to addSnackMessage instead.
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
