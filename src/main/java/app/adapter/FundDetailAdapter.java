/*
 * Binds fund detail results into card rows that show the symbol, type, description, yearly
 * percent, images, profit figures and a nested horizontal tag list. It also wires each row's two
 * buttons to listeners that report the choice to the HomeViewModel. For most funds the profit and
 * NAV figures are not on the item but are looked up by fund id in profitMaps and navMaps. Callers
 * fill those lists and the adapter only reads them at bind time, so they must be filled before
 * rows bind or rebind. Fund id 1 takes its figure from the item's own performance data instead.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiConfig;
import app.customerrequest.CustomerRequestFragment;
import app.viewmodel.HomeViewModel;
import app.format.AmountFormatter;
import ir.alnoro.app.R;
import ir.alnoro.app.model.AllFundDetailModel;
import ir.alnoro.app.model.GetFundAttachmentModel;

import coil.Coil;
import coil.ImageLoader;
import coil.request.CachePolicy;
import coil.request.ImageRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

public final class FundDetailAdapter extends RecyclerView.Adapter<FundDetailAdapter.FundDetailHolder> {
    /**
     * The row click listeners write their selections to this view model, reaching it through each
     * holder's adapter field.
     */
    public final HomeViewModel callback;
    public final Context context;
    public ArrayList<AllFundDetailModel.Result> items;
    /**
     * Each map goes from fund id to a value. The lists are scanned in order and the first map
     * holding the id wins, so a later duplicate is never read.
     */
    public ArrayList<Map<Integer, Double>> profitMaps = new ArrayList<>();
    public ArrayList<Map<Integer, Double>> navMaps = new ArrayList<>();
    public final AmountFormatter numberFormatter = new AmountFormatter(4);

    public FundDetailAdapter(ArrayList list, CustomerRequestFragment lifecycleOwner, HomeViewModel viewModel, Context context) {
        Calendar.getInstance().getTime();
        this.items = list;
        this.callback = viewModel;
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public final void onBindViewHolder(FundDetailHolder fundDetailHolder, @SuppressLint({"RecyclerView"}) final int i) {
        // The item's performance field and tags list are dereferenced without null checks, so both
        // must be present.
        AllFundDetailModel.Result result = this.items.get(i);
        fundDetailHolder.symbolText.setText("صندوق " + result.symbol);
        fundDetailHolder.fundTypeText.setText(result.fundTypeTitle);
        fundDetailHolder.descriptionText.setText(result.targetDescription);
        fundDetailHolder.yearlyPercentText.setText(String.valueOf(result.performance.yearlyPercent.intValue()));
        // Both images are cleared first. A recycled row then shows no other fund's picture while
        // the new request loads, or when this fund has no photo of that category.
        fundDetailHolder.photoView.setImageDrawable(null);
        fundDetailHolder.logoView.setImageDrawable(null);
        if (result.photos != null) {
            for (GetFundAttachmentModel.Result result2 : result.photos) {
                if (!(result2.downloadLink == null)) {
                    // Category 1 loads into the large photo view and category 3 into the logo
                    // view. Other categories, and entries with no download link, are skipped. If
                    // several entries share a category, each one is enqueued into the same view.
                    if (result2.categoryId.intValue() == 1) {
                        ImageView imageView = fundDetailHolder.photoView;
                        String str = result2.downloadLink;
                        // The download link is appended to a fixed API base and then passed
                        // through ApiConfig.url before it is loaded.
                        String concat = "https://clientapi.example/api/".concat(str);
                        ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());
                        Context context = imageView.getContext();
                        ImageRequest.Builder imageRequestBuilder = new ImageRequest.Builder(context);
                        imageRequestBuilder.data(ApiConfig.url(concat));
                        imageRequestBuilder.target(imageView);
                        // Hardware bitmaps are off and crossfade is on. Disk and memory caching
                        // are both enabled, so Coil can serve a revisited fund's image from cache.
                        imageRequestBuilder.allowHardware(false);
                        imageRequestBuilder.crossfade(true);
                        CachePolicy cacheMode = CachePolicy.ENABLED;
                        imageRequestBuilder.diskCachePolicy(cacheMode);
                        imageRequestBuilder.memoryCachePolicy(cacheMode);
                        imageLoader.enqueue(imageRequestBuilder.build());
                    } else if (result2.categoryId.intValue() == 3) {
                        ImageView imageView2 = fundDetailHolder.logoView;
                        String str2 = result2.downloadLink;
                        String concat2 = "https://clientapi.example/api/".concat(str2);
                        ImageLoader imageLoader2 = Coil.imageLoader(imageView2.getContext());
                        Context context2 = imageView2.getContext();
                        ImageRequest.Builder imageRequestBuilder2 = new ImageRequest.Builder(context2);
                        imageRequestBuilder2.data(ApiConfig.url(concat2));
                        imageRequestBuilder2.target(imageView2);
                        imageRequestBuilder2.allowHardware(false);
                        imageRequestBuilder2.crossfade(true);
                        CachePolicy cacheMode2 = CachePolicy.ENABLED;
                        imageRequestBuilder2.diskCachePolicy(cacheMode2);
                        imageRequestBuilder2.memoryCachePolicy(cacheMode2);
                        imageLoader2.enqueue(imageRequestBuilder2.build());
                    }
                }
            }
        }
        // Fund id 1 takes its profit from lastSubscriptionNav and gets no second figure. Every
        // other fund looks up both figures in the shared map lists.
        if (result.mutualFundId == 1) {
            // A zero or negative value clears the text, so a recycled row shows no other fund's
            // figure.
            if (result.performance.lastSubscriptionNav > 0.0d) {
                fundDetailHolder.profitText.setText(this.numberFormatter.format(result.performance.lastSubscriptionNav));
            } else {
                fundDetailHolder.profitText.setText("");
            }
            fundDetailHolder.subscriptionProfitText.setText("");
            fundDetailHolder.performanceLabel.setText("بازده محقق شده سالانه");
        } else {
            // Both figures start at 0.0, so a fund absent from every map falls through to the
            // empty-text branches below. For example, if profitMaps holds {7: 12.5}, fund 7 gets d
            // = 12.5, which is formatted, while fund 8 stays at 0.0 and shows blank.
            Double d = Double.valueOf(0.0d);
            Double navValue = Double.valueOf(0.0d);
            for (Map<Integer, Double> next : this.profitMaps) {
                if (next.containsKey(result.mutualFundId)) {
                    d = next.get(result.mutualFundId);
                    break;
                }
            }
            for (Map<Integer, Double> next2 : this.navMaps) {
                if (next2.containsKey(result.mutualFundId)) {
                    navValue = next2.get(result.mutualFundId);
                    break;
                }
            }
            // A map can hold the id with a null value, so null is checked before unboxing. Null,
            // zero and negative values all show as empty text.
            if (d != null && d.doubleValue() > 0.0d) {
                fundDetailHolder.profitText.setText(this.numberFormatter.format(d.doubleValue()));
            } else {
                fundDetailHolder.profitText.setText("");
            }
            if (navValue != null && navValue.doubleValue() > 0.0d) {
                fundDetailHolder.subscriptionProfitText.setText(this.numberFormatter.format(navValue.doubleValue()));
            } else {
                fundDetailHolder.subscriptionProfitText.setText("");
            }
            fundDetailHolder.performanceLabel.setText("\u067e\u06cc\u0634 \u0628\u06cc\u0646\u06cc \u0628\u0627\u0632\u062f\u0647 \u0645\u0648\u062b\u0631");
        }
        // New listeners are made on each bind so that they capture the item this holder now shows,
        // not one from an earlier bind.
        fundDetailHolder.selectButton.setOnClickListener(new FundSelectClickListener(fundDetailHolder, result));
        fundDetailHolder.detailsButton.setOnClickListener(new FundCountClickListener(fundDetailHolder, result));
        // Only tags longer than two characters are kept, so a tag of exactly two characters is
        // dropped. A fresh TagAdapter and layout manager are set on the nested list at each bind.
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i2 = 0; i2 < result.tags.size(); i2++) {
            if (result.tags.get(i2).length() > 2) {
                arrayList.add(result.tags.get(i2));
            }
        }
        TagAdapter tagAdapter = new TagAdapter(arrayList, new NoOpTagListener());
        Context context3 = this.context;
        RecyclerView recyclerView = fundDetailHolder.tagsList;
        recyclerView.setAdapter(tagAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context3, RecyclerView.HORIZONTAL, false));
        // Fund types 1 and 5 show the alternate layout instead of the percent layout, and all
        // other types show the percent layout. Each branch sets both visibilities because holders
        // are reused.
        if (result.fundType.intValue() == 5 || result.fundType.intValue() == 1) {
            fundDetailHolder.percentLayout.setVisibility(View.GONE);
            fundDetailHolder.alternateLayout.setVisibility(View.VISIBLE);
            return;
        }
        fundDetailHolder.percentLayout.setVisibility(View.VISIBLE);
        fundDetailHolder.alternateLayout.setVisibility(View.GONE);
    }

    @Override
    public final FundDetailHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every row uses the single fund_detail_item_row layout, whatever the viewType.
        View inflate = ((LayoutInflater) viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.fund_detail_item_row, viewGroup, false);
        FundDetailHolder fundDetailHolder = new FundDetailHolder(inflate);
        return fundDetailHolder;
    }

    @Override
    public final void onViewAttachedToWindow(FundDetailHolder fundDetailHolder) {
    }

    @Override
    public final void onViewDetachedFromWindow(FundDetailHolder fundDetailHolder) {
    }

    public final class FundDetailHolder extends RecyclerView.ViewHolder {
        public static final int defaultIndex = 0;
        // Owning adapter, read by the click listeners
        public final FundDetailAdapter adapter = FundDetailAdapter.this;
        public final LinearLayout alternateLayout;
        public final TextView fundTypeText;
        public final TextView descriptionText;
        public final TextView detailsButton;
        public final RecyclerView tagsList;
        public final ImageView photoView;
        public final TextView profitText;
        public final TextView selectButton;
        public final TextView performanceLabel;
        public final TextView subscriptionProfitText;
        public final LinearLayout percentLayout;
        public final ImageView logoView;
        public final TextView symbolText;
        public final TextView yearlyPercentText;

        /**
         * Finds every view once per holder so that bind does no lookups. The layout must contain
         * each id that bind writes to, since bind does not check for null.
         */
        public FundDetailHolder(View view) {
            super(view);
            symbolText = (TextView) view.findViewById(R.id.text_symbol);
            fundTypeText = (TextView) view.findViewById(R.id.text_fund_type);
            photoView = (ImageView) view.findViewById(R.id.image_view);
            logoView = (ImageView) view.findViewById(R.id.image_logo);
            descriptionText = (TextView) view.findViewById(R.id.text_description);
            profitText = (TextView) view.findViewById(R.id.text_profit);
            yearlyPercentText = (TextView) view.findViewById(R.id.text_yearly_percent);
            detailsButton = (TextView) view.findViewById(R.id.text_btn_detail);
            selectButton = (TextView) view.findViewById(R.id.text_btn_select);
            performanceLabel = (TextView) view.findViewById(R.id.text_performance);
            subscriptionProfitText = (TextView) view.findViewById(R.id.text_subscription_profit);
            tagsList = (RecyclerView) view.findViewById(R.id.list_tags);
            percentLayout = (LinearLayout) view.findViewById(R.id.percent_layout);
            alternateLayout = (LinearLayout) view.findViewById(R.id.alternate_layout);
        }
    }
}
