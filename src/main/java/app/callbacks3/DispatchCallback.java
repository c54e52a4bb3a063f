/*
 * Handles three UI callbacks by casting one stored target to the fragment that each callback
 * expects. An accepted picture result is decoded, scaled to 1280 pixels wide and saved as a JPEG
 * in the cache directory below 1 MB. Its name, path and preview then go into the first or second
 * photo slot of a FundPurchaseFragment, chosen by its pickerSource. A pull-to-refresh reloads a
 * CustomerAssetFragment and stops its spinner, while a sort choice updates a requests dashboard or
 * a fund detail filter. Checked exceptions from decoding and file writing leave onActivityResult
 * unchecked through sneakyThrow.
 */
package app.callbacks3;

import kotlin.jvm.internal.Intrinsics;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.milenix.CustomerAssetFragment;
import app.dashboard.RequestsDashboardFragment;
import app.fund.ui.FundPurchaseFragment;
import app.pickers.SortSelectionListener;
import app.settings.FundDetailFragment;

public final class DispatchCallback implements ActivityResultCallback<ActivityResult>,
        SwipeRefreshLayout.OnRefreshListener, SortSelectionListener {
    /**
     * Only onSelected reads this: 7 selects the fund detail target, and every other value selects
     * the requests dashboard.
     */
    public final int kind;
    /**
     * Each callback casts this to its own fragment type, so a target of another type raises
     * ClassCastException when that callback runs.
     */
    public final Object target;

    public DispatchCallback(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(ActivityResult obj) {
        try {
            // The switch has only a default branch, so every kind takes the same path.
            switch (this.kind) {
                default:
                    ActivityResult result = obj;
                    // -1 is Activity.RESULT_OK. With any other code the method returns and changes
                    // nothing.
                    if (result.getResultCode() == -1) {
                        Intent intent = result.getData();
                        // Without returned data the picture comes from the camera uri of the current picker.
                        boolean noData = intent == null || intent.getData() == null;
                        FundPurchaseFragment fundPurchaseFragment = (FundPurchaseFragment) this.target;
                        // If no data came back, pickerSource 1 uses cameraImageUri1 and 2 uses
                        // cameraImageUri2. Otherwise the intent's data is used, which is null when
                        // nothing came back, so the method then returns without effect.
                        Uri data = (noData && fundPurchaseFragment.pickerSource == 1) ? fundPurchaseFragment.cameraImageUri1 : (noData && fundPurchaseFragment.pickerSource == 2) ? fundPurchaseFragment.cameraImageUri2 : intent != null ? intent.getData() : null;
                        if (data != null) {
                            // The resolver's MIME type is lowercased with Locale.ROOT before
                            // matching, so "IMAGE/PNG" is accepted. A null or blank type counts as
                            // not an image.
                            String type = fundPurchaseFragment.requireContext().getContentResolver().getType(data);
                            boolean isImage = false;
                            if (type != null && !StringsKt.isBlank(type)) {
                                List allowedTypes = Arrays.asList(new String[]{"image/jpeg", "image/png", "image/webp"});
                                String lowerCase = type.toLowerCase(Locale.ROOT);
                                Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                                isImage = allowedTypes.contains(lowerCase);
                            }
                            if (isImage) {
                                // From API 28 the bitmap is decoded with ImageDecoder, and below
                                // that with MediaStore.Images.Media.getBitmap.
                                Bitmap originalBitmap = Build.VERSION.SDK_INT >= 28 ? ImageDecoder.decodeBitmap(ImageDecoder.createSource(fundPurchaseFragment.requireContext().getContentResolver(), data)) : MediaStore.Images.Media.getBitmap(fundPurchaseFragment.requireContext().getContentResolver(), data);
                                Intrinsics.checkNotNull(originalBitmap);
                                float height = originalBitmap.getHeight();
                                // The width becomes 1280 and the height keeps the aspect ratio.
                                // For example, 4000x3000 becomes 1280x960, and a narrower 640x480
                                // is scaled up to 1280x960.
                                Bitmap resized = Bitmap.createScaledBitmap(originalBitmap, 1280, (int) ((1280.0f / originalBitmap.getWidth()) * height), true);
                                // The current time in milliseconds makes the cache file name
                                // differ between picks.
                                File file = new File(fundPurchaseFragment.requireContext().getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
                                // Lower the JPEG quality until the file fits in 1 MB or the quality gets too low.
                                int quality = 90;
                                // Each pass reopens the same file, overwriting it, and writes at
                                // the current quality. Qualities 90, 85 and so on down to 15 are
                                // tried, at most 16 passes, because after the write at 15 the
                                // quality becomes 10 and the condition fails.
                                do {
                                    FileOutputStream fos = new FileOutputStream(file);
                                    try {
                                        resized.compress(Bitmap.CompressFormat.JPEG, quality, fos);
                                    } catch (Throwable e) {
                                        try {
                                            // The write error is rethrown after closeFinally has
                                            // closed the stream, with that error attached.
                                            throw e;
                                        } finally {
                                            CloseableKt.closeFinally(fos, e);
                                        }
                                    }
                                    CloseableKt.closeFinally(fos, null);
                                    quality -= 5;
                                } while (file.length() > 1048576 && quality > 10);
                                String path = file.getAbsolutePath();
                                // Dividing by 1024 rounds down, so 1048575 bytes gives 1023 and
                                // passes, while 1048576 bytes gives 1024 and is rejected. That
                                // file still ends the loop above, which only continues while the
                                // size exceeds 1048576.
                                if (Integer.parseInt(String.valueOf(file.length() / 1024)) >= 1024) {
                                    View view = fundPurchaseFragment.tvMinAmountLabel;
                                    if (view != null) {
                                        view.setVisibility(View.VISIBLE);
                                    }
                                    TextView textView = fundPurchaseFragment.tvMinAmountLabel;
                                    if (textView != null) {
                                        // Shows the size message in the label and returns without
                                        // recording the file in either slot.
                                        textView.setText("\u062d\u062c\u0645 \u0641\u0627\u06cc\u0644\u200c\u0646\u0628\u0627\u06cc\u062f \u0628\u06cc\u0634 \u0627\u0632 1 \u0645\u06af\u0627\u0628\u0627\u06cc\u062a \u0628\u0627\u0634\u062f.");
                                        return;
                                    }
                                    return;
                                }
                                // If the file is missing after compression, the method returns
                                // without changing the fragment.
                                if (file.exists()) {
                                    // Source 1 fills the first slot: the file name goes to
                                    // lastRequestTag and the path to lastOrderId. Any other source
                                    // fills the second slot through lastDisplayValue and
                                    // lastSearchText.
                                    if (fundPurchaseFragment.pickerSource == 1) {
                                        fundPurchaseFragment.lastRequestTag = file.getName();
                                        fundPurchaseFragment.lastOrderId = path;
                                        View view2 = fundPurchaseFragment.cvOption1;
                                        if (view2 != null) {
                                            view2.setVisibility(View.VISIBLE);
                                        }
                                        ImageView imageView = fundPurchaseFragment.ivPhoto3;
                                        if (imageView != null) {
                                            // The preview shows the picked uri, not the compressed
                                            // cache file.
                                            imageView.setImageURI(data);
                                        }
                                        ImageView imageView2 = fundPurchaseFragment.ivPhoto1;
                                        if (imageView2 != null) {
                                            imageView2.setVisibility(View.VISIBLE);
                                        }
                                        View view3 = fundPurchaseFragment.flChooseImg2;
                                        if (view3 != null) {
                                            view3.setVisibility(View.VISIBLE);
                                            View view4 = fundPurchaseFragment.tvMinAmountLabel;
                                            if (view4 != null) {
                                                view4.setVisibility(View.GONE);
                                            }
                                            View view5 = fundPurchaseFragment.llImage;
                                            if (view5 != null) {
                                                view5.setVisibility(View.GONE);
                                                return;
                                            } else {
                                                // This call throws
                                                // UninitializedPropertyAccessException, so the
                                                // following throw null is never reached. A null
                                                // llImage fails here after the slot fields are
                                                // already set.
                                                Intrinsics.throwUninitializedPropertyAccessException("llImage");
                                                throw null;
                                            }
                                        }
                                        // Reached when flChooseImg2 is null. The name, path and
                                        // photo views above have already been updated by then.
                                        Intrinsics.throwUninitializedPropertyAccessException("flChooseImg2");
                                        throw null;
                                    }
                                    // Second slot: same steps as the first, except that only
                                    // llImage2 is required, and tvMinAmountLabel stays as it was.
                                    fundPurchaseFragment.lastDisplayValue = file.getName();
                                    fundPurchaseFragment.lastSearchText = path;
                                    View view6 = fundPurchaseFragment.cvOption2;
                                    if (view6 != null) {
                                        view6.setVisibility(View.VISIBLE);
                                    }
                                    ImageView imageView3 = fundPurchaseFragment.ivPhoto4;
                                    if (imageView3 != null) {
                                        imageView3.setImageURI(data);
                                    }
                                    ImageView imageView4 = fundPurchaseFragment.ivPhoto2;
                                    if (imageView4 != null) {
                                        imageView4.setVisibility(View.VISIBLE);
                                    }
                                    View view7 = fundPurchaseFragment.llImage2;
                                    if (view7 != null) {
                                        view7.setVisibility(View.GONE);
                                        return;
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("llImage2");
                                        throw null;
                                    }
                                }
                                return;
                            }
                            // Reached when the MIME type is not one of the three allowed image
                            // types. The label shows the format message and nothing is decoded or
                            // saved.
                            View view8 = fundPurchaseFragment.tvMinAmountLabel;
                            if (view8 != null) {
                                view8.setVisibility(View.VISIBLE);
                            }
                            TextView textView2 = fundPurchaseFragment.tvMinAmountLabel;
                            if (textView2 != null) {
                                textView2.setText("\u0641\u0631\u0645\u062a \u0641\u0627\u06cc\u0644 \u0627\u0631\u0633\u0627\u0644\u200c\u0634\u062f\u0647 \u0645\u0639\u062a\u0628\u0631 \u0646\u06cc\u0633\u062a.");
                            }
                        }
                    }
                    return;
            }
        } catch (Throwable thrown) {
            // Any throwable, including checked exceptions from decoding or FileOutputStream, is
            // rethrown unchanged without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        // kind is ignored here. Loading is switched on, the data is reloaded and the adapters
        // refreshed, and only after those calls return is the spinner turned off.
        CustomerAssetFragment customerAssetFragment = (CustomerAssetFragment) this.target;
        customerAssetFragment.setLoadingState(true);
        customerAssetFragment.reloadData();
        customerAssetFragment.refreshAdapters();
        SwipeRefreshLayout swipeRefreshLayout = customerAssetFragment.pullToRefresh;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        } else {
            // A null pullToRefresh throws after the reload calls have already run.
            Intrinsics.throwUninitializedPropertyAccessException("pullToRefresh");
            throw null;
        }
    }

    @Override // app.pickers.SortSelectionListener
    public final void onSelected(String str, String str2) {
        // str is stored as the sort key and str2 is the text shown. For the dashboard a null
        // txtSortDirection throws before anything is stored, and a successful choice reloads the
        // requests at once.
        if (this.kind != 7) {
            RequestsDashboardFragment requestsDashboardFragment = (RequestsDashboardFragment) this.target;
            TextView textView = requestsDashboardFragment.txtSortDirection;
            if (textView != null) {
                textView.setText(str2);
                requestsDashboardFragment.sortOrder = str;
                requestsDashboardFragment.loadRequests();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("txtSortDirection");
            throw null;
        }
        // For kind 7 the label is optional and the filter is stored whether it exists or not. No
        // reload is triggered here.
        FundDetailFragment fundDetailFragment = (FundDetailFragment) this.target;
        TextView textView2 = fundDetailFragment.txtSearchLabel;
        if (textView2 != null) {
            textView2.setText(str2);
        }
        fundDetailFragment.filterType = str;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
