package filters;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.dashboard.CustomerTurnOverFragment;
import ir.alnoro.app.model.CustomerTurnOverModel;
import ir.hamsaa.persiandatepicker.PersianDatePickerDialog;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * The turnover page's clicks, picked by kind: 13 opens or closes the filter card, 14 opens the
 * end-date picker, and 15 exports the loaded turnover rows to a CSV file, the same way the
 * requests and payments pages export theirs.
 */
public final class FilterClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final CustomerTurnOverFragment fragment;

    public FilterClickDispatcher(int kind, CustomerTurnOverFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CustomerTurnOverFragment fragment = this.fragment;
        switch (this.kind) {
            case 13:
                fragment.toggleFilter();
                return;
            case 14: {
                PersianDatePickerDialog picker = fragment.endDatePicker;
                if (picker == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("endDayPicker");
                    throw null;
                }
                picker.show();
                return;
            }
            default:
                exportCsv(fragment);
        }
    }

    private static void exportCsv(CustomerTurnOverFragment fragment) {
        CustomerTurnOverModel model = fragment.turnOverModel;
        if (model == null || model.result == null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("message", "بعد از پایان بارگذاری مجددا تلاش کنید");
            map.put("type", "error");
            fragment.showSnack(map);
            return;
        }
        StringBuilder builder = new StringBuilder();
        // Six columns, in the order the list rows show them.
        builder.append("نام صندوق,تاریخ,شرح,بدهکار,بستانکار,مانده\n");
        List<CustomerTurnOverModel.Result> rows = model.result;
        for (CustomerTurnOverModel.Result row : rows) {
            builder.append(row.mutualFundTitle != null ? row.mutualFundTitle : "").append(",");
            builder.append(row.voucherDateJalali != null ? row.voucherDateJalali : "").append(",");
            // Commas inside the description would shift the columns, so they are dropped.
            builder.append(row.description != null ? row.description.replace(",", " ") : "").append(",");
            builder.append(row.debit != null ? String.format("%.0f", row.debit) : "").append(",");
            builder.append(row.credit != null ? String.format("%.0f", row.credit) : "").append(",");
            builder.append(row.balance != null ? String.format("%.0f", row.balance) : "").append("\n");
        }
        File file = new File(fragment.requireActivity().getExternalFilesDir(null), "گردش حساب.csv");
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            // UTF-8 byte order mark so spreadsheet apps detect the encoding
            fileOutputStream.write(0xEF);
            fileOutputStream.write(0xBB);
            fileOutputStream.write(0xBF);
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(fileOutputStream, StandardCharsets.UTF_8));
            writer.append(builder.toString());
            writer.flush();
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        try {
            Uri uri = FileProvider.getUriForFile(fragment.requireActivity(), fragment.requireActivity().getPackageName() + ".fileprovider", file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "text/csv");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent chooser = Intent.createChooser(intent, "ارسال فایل CSV با...");
            List<ResolveInfo> handlers = fragment.requireActivity().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo info : handlers) {
                fragment.requireActivity().grantUriPermission(info.activityInfo.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            fragment.startActivity(chooser);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(fragment.requireActivity(), "خطا در ساخت URI: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
