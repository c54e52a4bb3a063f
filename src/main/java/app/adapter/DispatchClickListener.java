/*
 * One click listener serves several screens, and kind decides how target and payload are cast and
 * used. Kind 0 moves the selection in a StructSelectAdapter. Kind 1 handles a slide tap for a
 * FundAttachmentAdapter. Kind 2 opens a SettingsFragment options dialog. Kinds 3 and 4 show bottom
 * sheets from a FundDividendFragment, and every other kind shows one from a
 * CustomerTurnOverFragment. A caller that pairs a kind with the wrong objects gets a
 * ClassCastException when the view is tapped, not when the listener is built.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ir.alnoro.app.R;
import ir.alnoro.app.model.StructModel;
import ir.alnoro.app.ui.AppGlobals;

import java.util.ArrayList;

import app.directdebit.StructListSheet;
import app.directdebit.StructListSheet2;
import app.settings.SettingsFragment;
import app.dashboard.CustomerTurnOverFragment;
import app.dashboard.FundDividendFragment;
import app.util.SlideItem;
import androidx.fragment.app.FragmentManager;

public final class DispatchClickListener implements View.OnClickListener {

    public final Object target;
    public final Object payload;
    public final int kind;

    public DispatchClickListener(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {

        switch (kind) {

            case 0x0 -> { StructSelectAdapter.StructViewHolder holder = (StructSelectAdapter.StructViewHolder) target;

                StructSelectAdapter adapter = holder.adapter;
                // With no earlier selection, selectedHolder is null; the exception is swallowed
                // and only the new card is styled. Any other failure while restyling the old card
                // is swallowed too.
                try {
                    // The previous selection's model is cleared as well, so a rebind draws only
                    // one selected card.
                    adapter.selectedHolder.model.selected = Boolean.FALSE;
                    adapter.selectedHolder.nameView.setTypeface(AppGlobals.mediumTypeface);
                    adapter.selectedHolder.nameView.setTextColor(AppGlobals.appContext.getResources().getColor(2131099783));
                    adapter.selectedHolder.cardView.setCardBackgroundColor(AppGlobals.appContext.getResources().getColor(R.color.hamburger));
                }
                catch (Exception e) {
                }


                // The old card is reset before the new one is styled. Tapping the already selected
                // card therefore leaves it selected, not cleared.
                holder.nameView.setTypeface(AppGlobals.boldTypeface);
                holder.nameView.setTextColor(AppGlobals.appContext.getResources().getColor(2131100734));
                holder.cardView.setCardBackgroundColor(AppGlobals.appContext.getResources().getColor(2131100695));
                ((StructModel) payload).selected = Boolean.TRUE;

                holder.model = (StructModel) payload;
                adapter.selectedHolder = holder;

                // The callback receives the absolute adapter position at the moment of the tap.
                adapter.callback.onItemClick(holder.getAbsoluteAdapterPosition());
            }

            case 0x1 -> { SlideItem slide = (SlideItem) target;
                FundAttachmentAdapter attachmentAdapter = (FundAttachmentAdapter) payload;

                // Only a slide with id 0 and an image that has a pageLink opens a browser. For
                // example, id 3 always goes to onPositionSelected(3), and id 0 without a link goes
                // to onPositionSelected(0).
                if (slide.id != 0 || slide.image == null || slide.image.pageLink == null) {

                    attachmentAdapter.onPositionSelected(slide.id);
                }
                else {
                    String link = slide.image.pageLink;
                    {
                        if (link == null) return;
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                        Context context = attachmentAdapter.context;
                        if (context == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("context");
                            throw null;
                        }
                        // If no installed app can handle the view intent, the tap does nothing.
                        try { context.startActivity(browserIntent); } catch (ActivityNotFoundException e) { }
                    }
                }
            }

            case 0x2 -> ((SettingsFragment) target).showOptionsDialog((ArrayList) payload);

            case 0x3 -> { FundDividendFragment fundDividendFragment = (FundDividendFragment) payload;

                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached when the tap arrives.
                FragmentManager fragmentManager = fundDividendFragment.requireActivity().getSupportFragmentManager();
                ((StructListSheet) target).show(fragmentManager, "FundDialog");
            }

            case 0x4 -> { FundDividendFragment fundDividendFragment = (FundDividendFragment) payload;

                FragmentManager fragmentManager = fundDividendFragment.requireActivity().getSupportFragmentManager();
                ((StructListSheet2) target).show(fragmentManager, "DirectionDialog");
            }

            // Reached by every kind other than 0 to 4; for example, 5 lands here.
            default -> { CustomerTurnOverFragment turnOverFragment = (CustomerTurnOverFragment) payload;

                FragmentManager fragmentManager = turnOverFragment.requireActivity().getSupportFragmentManager();
                ((StructListSheet2) target).show(fragmentManager, "DirectionDialog");
            }
        }
    }
}
