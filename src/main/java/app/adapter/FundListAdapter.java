/*
 * Binds a customer's fund holdings into rows and joins each holding with the entry of a separate
 * fund detail list that has the same mutual fund id. The match is stored on the row's holder. It
 * drives the subtitle, the logo download and the fixed-income section, and is read again when the
 * subscribe box is tapped. Taps on the subscribe, redeem and details boxes go through
 * FundDialogClickListener, FundSortClickListener and FundRowClickListener with kind 0, which
 * publish the holding's fund id on fields of the home view model. Rows are filled only while the
 * detail list is non-empty.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.clicks.ClickListener;
import app.ui.listeners.ClickHandler;
import app.ui.listeners.OnClickDispatcher;
import app.milenix.AssetDetailClickListener;
import app.api.ApiConfig;
import app.format.AmountFormatter;
import app.torleza.FidLockAndDateUtil;
import app.viewmodel.HomeViewModel;

import ir.alnoro.app.R;
import ir.alnoro.app.model.AllFundDetailModel;
import ir.alnoro.app.model.CustomerAssetCompositionModel;
import ir.alnoro.app.model.GetFundAttachmentModel;

import coil.Coil;
import coil.ImageLoader;
import coil.request.CachePolicy;
import coil.request.ImageRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class FundListAdapter extends RecyclerView.Adapter {
    /**
     * One formatter is shared by every row for net value, volume and the pending amounts.
     */
    public final AmountFormatter numberFormatter = new AmountFormatter(4);
    public final AssetDetailClickListener listener;
    /**
     * Raw list whose elements must be CustomerAssetCompositionModel.Result; each bind casts the
     * element at its position.
     */
    public final ArrayList items;
    public final HomeViewModel presenter;
    /**
     * Searched linearly for every bound row, so each bind costs time in proportion to this list's
     * size. It may be null, in which case rows are left unbound.
     */
    public final List<AllFundDetailModel.Result> fundDetails;

    public FundListAdapter(ArrayList items, AssetDetailClickListener listener, HomeViewModel presenter, List fundDetails) {
        this.listener = listener;
        this.items = items;
        this.presenter = presenter;
        this.fundDetails = fundDetails;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Fills one row in a fixed order. The detail match comes first, because the subtitle, logo and
     * fixed-income steps read fundInfo. Then come the texts, listeners and logo, the fixed-income
     * visibility, the zero-volume override and the reinvest state.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint({"RecyclerView"}) int position) {
        FundViewHolder fundViewHolder = (FundViewHolder) holder;
        CustomerAssetCompositionModel.Result result = (CustomerAssetCompositionModel.Result) this.items.get(position);
        FundListAdapter adapter = fundViewHolder.adapter;
        List<AllFundDetailModel.Result> fundDetails = adapter.fundDetails;
        // With a null or empty detail list the whole bind is skipped, so the holder keeps the
        // texts and listeners of the item it showed before.
        if (fundDetails != null && !fundDetails.isEmpty()) {
            // There is no break, so when several details share an id the last match wins. fundInfo
            // is cleared first and assigned only on a match.
            fundViewHolder.fundInfo = null;
            for (AllFundDetailModel.Result detail : adapter.fundDetails) {
                if (Objects.equals(detail.mutualFundId, result.mutualFundId)) {
                    fundViewHolder.fundInfo = detail;
                }
            }
            // The switch only displays the reinvest state set further down and does not react to
            // taps itself.
            fundViewHolder.reinvestSwitch.setClickable(false);
            fundViewHolder.fixedIncomeInfoLayout.setOnClickListener(new AssetListClickListener(fundViewHolder, 0));
            fundViewHolder.nameText.setText(result.mutualFundSymbol);
            AmountFormatter numberFormatter = adapter.numberFormatter;
            fundViewHolder.netValueText.setText(numberFormatter.format(result.netValue));
            FidLockAndDateUtil fidLockAndDateUtil = new FidLockAndDateUtil();
            // The subtitle is the fund type title (empty when no detail matched), then a separator
            // with the update label, then navDate as a Persian date.
            fundViewHolder.subtitleText.setText((fundViewHolder.fundInfo != null ? fundViewHolder.fundInfo.fundTypeTitle : "") + " | به\u200cروزرسانی،" + fidLockAndDateUtil.toPersianDate(result.navDate));
            // Remaining volume is rounded up before formatting, so 12.3 shows as 13. remainVolume
            // must be non-null, since it is dereferenced here and again below.
            fundViewHolder.volumeText.setText(numberFormatter.format(Double.valueOf(Math.ceil(result.remainVolume.doubleValue()))));
            // These three fields are optional. When one is null its text view is cleared.
            if (result.totalAggregatedValue != null) {
                fundViewHolder.aggregatedValueText.setText(numberFormatter.format(result.totalAggregatedValue));
            } else {
                fundViewHolder.aggregatedValueText.setText("");
            }
            if (result.watingSubscriptionAmount != null) {
                fundViewHolder.subscriptionAmountText.setText(numberFormatter.format(result.watingSubscriptionAmount));
            } else {
                fundViewHolder.subscriptionAmountText.setText("");
            }
            if (result.watingRedemptiomVolume != null) {
                fundViewHolder.redemptionVolumeText.setText(numberFormatter.format(result.watingRedemptiomVolume));
            } else {
                fundViewHolder.redemptionVolumeText.setText("");
            }
            // New listeners are created on each bind with the current result, so taps on a
            // recycled row act on the item it now shows. Kind 0 picks each listener's holding
            // branch.
            fundViewHolder.subscribeLayout.setOnClickListener(new FundDialogClickListener(fundViewHolder, 0, result));
            fundViewHolder.redeemLayout.setOnClickListener(new FundSortClickListener(fundViewHolder, 0, result));
            fundViewHolder.detailsLayout.setOnClickListener(new FundRowClickListener(fundViewHolder, 0, result));
            // Cleared before any load, so a recycled row shows no earlier fund's logo while
            // loading or when no photo matches.
            fundViewHolder.fundImage.setImageDrawable(null);
            List<GetFundAttachmentModel.Result> photos = fundViewHolder.fundInfo != null ? fundViewHolder.fundInfo.photos : null;
            if (photos != null) {
                // Photos come from the matched detail, so a row without a match gets no logo. A
                // photo whose categoryId is null throws NullPointerException at the check below.
                for (GetFundAttachmentModel.Result photo : photos) {
                    // Category 1 is the fund's logo image
                    if (photo.categoryId.intValue() == 1) {
                        String downloadLink = photo.downloadLink;
                        ImageView imageView = fundViewHolder.fundImage;
                        // Each matching photo enqueues its own request into the same image view.
                        // Its link is appended to a fixed API base and passed through
                        // ApiConfig.url before loading.
                        String url = "https://clientapi.bank.example/api/".concat(downloadLink);
                        ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());
                        ImageRequest.Builder requestBuilder = new ImageRequest.Builder(imageView.getContext());
                        requestBuilder.data(ApiConfig.url(url));
                        requestBuilder.target(imageView);
                        // Hardware bitmaps are turned off, the result is cached in memory and on
                        // disk, and it crossfades in when it arrives.
                        requestBuilder.allowHardware(false);
                        requestBuilder.crossfade(true);
                        requestBuilder.memoryCachePolicy(CachePolicy.ENABLED).diskCachePolicy(CachePolicy.ENABLED);
                        imageLoader.enqueue(requestBuilder.build());
                    }
                }
            }
            // An unmatched row or a fund whose fixedIncomeFundType is 0 hides the frame and both
            // info layouts. Otherwise all three are shown, the text is enabled and the switch
            // layout is hidden.
            if (fundViewHolder.fundInfo == null || fundViewHolder.fundInfo.fixedIncomeFundType == 0) {
                fundViewHolder.fixedIncomeFrame.setVisibility(View.GONE);
                fundViewHolder.fixedIncomeInfoLayout.setVisibility(View.GONE);
                fundViewHolder.fixedIncomeDetailLayout.setVisibility(View.GONE);
            } else {
                fundViewHolder.fixedIncomeFrame.setVisibility(View.VISIBLE);
                fundViewHolder.fixedIncomeSwitchLayout.setVisibility(View.GONE);
                fundViewHolder.fixedIncomeText.setVisibility(View.VISIBLE);
                fundViewHolder.fixedIncomeText.setEnabled(true);
                fundViewHolder.fixedIncomeInfoLayout.setVisibility(View.VISIBLE);
                fundViewHolder.fixedIncomeDetailLayout.setVisibility(View.VISIBLE);
            }
            // Runs after the fixed-income block, so a holding with zero remaining volume hides the
            // frame even for a fixed-income fund and cannot be redeemed. The info and detail
            // layouts keep what the block above set.
            if (result.remainVolume.doubleValue() == 0.0d) {
                fundViewHolder.redeemLayout.setEnabled(false);
                fundViewHolder.fixedIncomeFrame.setVisibility(View.GONE);
            } else {
                fundViewHolder.redeemLayout.setEnabled(true);
            }
            // A reinvest value of 0 shows the inactive label with the switch off. Any other value
            // shows as a percentage, so 25 becomes "25 %" with the switch on.
            if (result.reinvest == 0) {
                fundViewHolder.reinvestText.setText("غیرفعال");
                fundViewHolder.reinvestSwitch.setChecked(false);
            } else {
                fundViewHolder.reinvestText.setText(String.valueOf(result.reinvest).concat(" %"));
                fundViewHolder.reinvestSwitch.setChecked(true);
            }
            // These handlers receive only the holder, unlike the three box listeners above, which
            // also carry the bound result.
            fundViewHolder.fixedIncomeFrame.setOnClickListener(new OnClickDispatcher(2, fundViewHolder));
            fundViewHolder.aggregatedValueText.setOnClickListener(new ClickHandler(2, fundViewHolder));
            fundViewHolder.volumeText.setOnClickListener(new RowClickDispatcher(2, fundViewHolder));
            fundViewHolder.netValueText.setOnClickListener(new RowClickDispatcher(2, fundViewHolder));
            fundViewHolder.sellLayout.setOnClickListener(new ClickListener(1, fundViewHolder));
            fundViewHolder.switchLayout.setOnClickListener(new AssetListClickListener(fundViewHolder, 1));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every row uses the same layout. It is inflated without attaching to the parent, because
        // RecyclerView adds the item view itself.
        View viewInflate = ((LayoutInflater) viewGroup.getContext().getSystemService("layout_inflater")).inflate(2131558602, viewGroup, false);
        return new FundViewHolder(viewInflate);
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    }

    /**
     * Looks up every view once at construction. fundInfo is the only field that changes, and it is
     * rewritten on each bind that has details.
     */
    public final class FundViewHolder extends RecyclerView.ViewHolder {
        // Adapter that created this holder
        public final FundListAdapter adapter = FundListAdapter.this;
        /**
         * Null when the last bind found no detail with the row's fund id.
         */
        public AllFundDetailModel.Result fundInfo;
        public final TextView nameText;
        public final TextView netValueText;
        public final TextView subtitleText;
        public final TextView volumeText;
        public final TextView aggregatedValueText;
        public final TextView subscriptionAmountText;
        public final TextView redemptionVolumeText;
        public final LinearLayout subscribeLayout;
        public final LinearLayout redeemLayout;
        public final ImageView fundImage;
        public final TextView detailsLayout;
        public final LinearLayout fixedIncomeInfoLayout;
        public final LinearLayout fixedIncomeDetailLayout;
        public final TextView reinvestText;
        public final Switch reinvestSwitch;
        public final FrameLayout fixedIncomeFrame;
        public final TextView fixedIncomeText;
        public final LinearLayout fixedIncomeSwitchLayout;
        public final LinearLayout sellLayout;
        public final LinearLayout switchLayout;

        public FundViewHolder(View view) {
            super(view);
            this.nameText = (TextView) view.findViewById(R.id.Name);
            this.netValueText = (TextView) view.findViewById(R.id.NetValue);
            this.subtitleText = (TextView) view.findViewById(R.id.subtitle);
            this.volumeText = (TextView) view.findViewById(R.id.Volume);
            this.aggregatedValueText = (TextView) view.findViewById(R.id.aggregatedValue);
            this.subscriptionAmountText = (TextView) view.findViewById(R.id.subscriptionAmount);
            this.redemptionVolumeText = (TextView) view.findViewById(R.id.redemptionVolume);
            this.subscribeLayout = (LinearLayout) view.findViewById(R.id.subscribeLayout);
            this.redeemLayout = (LinearLayout) view.findViewById(R.id.redeemLayout);
            this.fundImage = (ImageView) view.findViewById(R.id.fundImage);
            this.detailsLayout = (TextView) view.findViewById(R.id.detailsLayout);
            this.fixedIncomeInfoLayout = (LinearLayout) view.findViewById(R.id.fixedIncomeInfoLayout);
            this.fixedIncomeDetailLayout = (LinearLayout) view.findViewById(R.id.fixedIncomeDetailLayout);
            this.reinvestText = (TextView) view.findViewById(R.id.reinvestText);
            this.reinvestSwitch = (Switch) view.findViewById(R.id.ReinvestSwitch);
            this.fixedIncomeFrame = (FrameLayout) view.findViewById(R.id.fixedIncomeFrame);
            this.fixedIncomeText = (TextView) view.findViewById(R.id.fixedIncomeText);
            this.fixedIncomeSwitchLayout = (LinearLayout) view.findViewById(R.id.fixedIncomeSwitchLayout);
            this.sellLayout = (LinearLayout) view.findViewById(R.id.sellLayout);
            this.switchLayout = (LinearLayout) view.findViewById(R.id.switchLayout);
        }
    }
}
