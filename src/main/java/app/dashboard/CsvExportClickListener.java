/*
 * Turns the fragment's loaded customer requests into a CSV file and hands it to a viewing app, or,
 * for any action other than 0, opens the request-state bottom sheet. The export path swaps the CSV
 * icon for a progress view and builds the whole text in memory. It writes that text with a UTF-8
 * byte order mark into app-specific external storage, then shares it as a FileProvider content URI
 * with read grants before starting a chooser. Both paths read views and sheets owned by
 * RequestsDashboardFragment, and checked exceptions from file writing leave onClick through
 * rethrow.
 */
package app.dashboard;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import ir.alnoro.app.model.CustomerRequestsModel;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class CsvExportClickListener implements View.OnClickListener {
    /**
     * 0 selects the CSV export; every other value shows the request-state sheet.
     */
    public final int action;
    public final RequestsDashboardFragment fragment;

    public CsvExportClickListener(RequestsDashboardFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        try {
            Object obj;
            switch (this.action) {
                case 0: {
                    RequestsDashboardFragment fragment = this.fragment;
                    ImageView imageView = fragment.imgCSV;
                    View view2 = null;
                    // A null imgCSV or pbCsv throws Kotlin's uninitialized-property exception
                    // before any file work starts.
                    if (imageView != null) {
                        imageView.setVisibility(View.GONE);
                        View view3 = fragment.pbCsv;
                        if (view3 != null) {
                            view3.setVisibility(View.VISIBLE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("pbCsv");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("imgCSV");
                        throw null;
                    }
                    CustomerRequestsModel requestsModel = fragment.requestsModel;
                    // With no model there is nothing to export: an error-type snack is shown, the
                    // icon and progress view swap back, and no file is written.
                    if (requestsModel == null) {
                        HashMap hashMap = new HashMap();
                        hashMap.put("message", "بعد از پایان بارگذاری مجددا تلاش کنید");
                        hashMap.put("type", "error");
                        fragment.showSnack(hashMap);
                        imageView.setVisibility(View.VISIBLE);
                        fragment.pbCsv.setVisibility(View.GONE);
                        return;
                    }
                    // The six header titles line up with the six values each row appends below, in
                    // the same order, and every row ends with a newline.
                    StringBuilder builder = new StringBuilder("نام صندوق,تاریخ تایید گواهی,نوع درخواست,تعداد واحد,مبلغ,شماره پیگیری\n");
                    Intrinsics.checkNotNull(requestsModel);
                    for (CustomerRequestsModel.Result result : requestsModel.result) {
                        builder.append(result.mutualFundSymbol);
                        builder.append(",");
                        String dateJalali = result.dateJalali;
                        // A null date, like a null volume below, becomes an empty cell, so the row
                        // still has six columns.
                        if (dateJalali == null) {
                            dateJalali = "";
                        }
                        builder.append(dateJalali);
                        builder.append(",");
                        builder.append(result.transactionTypeTitle);
                        builder.append(",");
                        if (result.volume != null) {
                            obj = result.volume;
                        } else {
                            obj = "";
                        }
                        builder.append(obj);
                        builder.append(",");
                        // The amount is rounded to a whole number, so 1500.6 is written as 1501;
                        // Arrays.copyOf only passes it as a one-element varargs array.
                        builder.append(String.format("%.0f", Arrays.copyOf(new Object[]{result.amount}, 1)));
                        builder.append(",");
                        // A ticket number gets a zero-width non-joiner (U+200C) appended; a null
                        // ticket leaves the last cell empty, and both cases end the row.
                        if (result.ticketNumber != null) {
                            builder.append(result.ticketNumber.concat("\u200c"));
                            builder.append("\n");
                        } else {
                            builder.append("\n");
                        }
                    }
                    // The name is the same each time in the app-specific external files folder,
                    // and FileOutputStream without append truncates, so each export replaces the
                    // previous file.
                    File file = new File(fragment.requireActivity().getExternalFilesDir((String) null), "درخواست ها.csv");
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    // The writer buffers, so the three raw bytes written straight to the stream
                    // below reach the file ahead of the text, which only arrives on flush; close
                    // then also closes the underlying stream.
                    BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(fileOutputStream, kotlin.text.Charsets.UTF_8));
                    // UTF-8 byte order mark
                    fileOutputStream.write(239);
                    fileOutputStream.write(187);
                    fileOutputStream.write(191);
                    bufferedWriter.append(builder.toString());
                    bufferedWriter.flush();
                    bufferedWriter.close();
                    try {
                        // The authority must match a FileProvider registered for the app, and
                        // getUriForFile throws IllegalArgumentException for a file outside its
                        // shared paths; that case lands in the catch below.
                        Uri uriForFile = FileProvider.getUriForFile(fragment.requireActivity(), fragment.requireActivity().getPackageName() + ".fileprovider", file);
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setDataAndType(uriForFile, "text/csv");
                        intent.addFlags(1);
                        Intent createChooser = Intent.createChooser(intent, "ارسال فایل CSV با...");
                        // Each activity that can view this text/csv intent (65536 limits the query
                        // to default-category matches) gets an explicit read grant on the URI, so
                        // whichever one the user picks from the chooser can open it.
                        List<ResolveInfo> queryIntentActivities = fragment.requireActivity().getPackageManager().queryIntentActivities(intent, 65536);
                        for (ResolveInfo resolveInfo : queryIntentActivities) {
                            fragment.requireActivity().grantUriPermission(resolveInfo.activityInfo.packageName, uriForFile, 1);
                        }
                        ImageView imageView2 = fragment.imgCSV;
                        if (imageView2 != null) {
                            // On success the icon and progress view are restored after the URI
                            // exists, just before the chooser starts.
                            imageView2.setVisibility(View.VISIBLE);
                            View view4 = fragment.pbCsv;
                            if (view4 != null) {
                                view2 = view4;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("pbCsv");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("imgCSV");
                            throw null;
                        }
                        view2.setVisibility(View.GONE);
                        fragment.startActivity(createChooser);
                    } catch (Exception e) {
                        // The file has already been written by this point; only the sharing step
                        // failed, so the icon comes back and a long toast shows the exception
                        // message.
                        e.printStackTrace();
                        fragment.imgCSV.setVisibility(View.VISIBLE);
                        fragment.pbCsv.setVisibility(View.GONE);
                        Toast.makeText(fragment.getActivity(), "خطا در ساخت URI: " + e.getMessage(), 1).show();
                    }
                    return;
                }
                default: {
                    // A null statusSheet throws instead of showing; the tag is the same one
                    // PdfExportClickListener uses for this sheet.
                    RequestsDashboardFragment fragment = this.fragment;
                    androidx.fragment.app.DialogFragment bottomSheetReqState = fragment.statusSheet;
                    if (bottomSheetReqState != null) {
                        bottomSheetReqState.show(fragment.requireActivity().getSupportFragmentManager(), "ReqStateDialog");
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("bottomSheetReqState");
                        throw null;
                    }
                }
            }
        } catch (Throwable thrown) {
            // Every throwable, checked or not, leaves onClick as it is rather than wrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions from the file writing without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so no throws clause is needed there;
        // the cast is erased at run time and the original throwable is thrown unchanged. The
        // return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
