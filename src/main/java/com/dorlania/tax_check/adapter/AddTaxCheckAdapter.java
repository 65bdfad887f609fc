/*
 * Lays out an editable form of tax check entries as a header row, one row per DetailRequests item,
 * and a footer row. Position 0 is the header, positions 1 to details.size() map to details indexes
 * 0 upwards, and the last position is the footer, so every detail lookup subtracts one. Rows edit
 * the shared details list in place: typed amounts are written straight back as input. Taps on year
 * or tax type, and on the footer's add button, go to AddTaxCheckListener, and the header's history
 * link opens DetailsActivity for the company.
 */
package com.dorlania.tax_check.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.utils.UiHelper;
import cn.daldavel.core.utils.UiUtils;

import com.dorlania.tax_check.DetailsActivity;
import com.dorlania.tax_check.R;
import com.dorlania.tax_check.bean.AddTaxCheckRequest;
import com.dorlania.tax_check.bean.TaxInfoField;
import com.dorlania.tax_check.port.AddTaxCheckListener;

import java.util.List;

public class AddTaxCheckAdapter extends RecyclerView.Adapter {

    public CompanyInfo companyInfo;
    /**
     * Shared with the caller and changed in place by the amount watchers. Its size decides the
     * item count and the footer position.
     */
    public List<AddTaxCheckRequest.DetailRequests> details;
    public Context context;
    /**
     * 10 dp converted to pixels once in the constructor; used as the top margin between detail
     * rows.
     */
    public final int itemSpacing;
    public AddTaxCheckListener listener;


    public AddTaxCheckAdapter(CompanyInfo companyInfo, List<AddTaxCheckRequest.DetailRequests> details, Context context, AddTaxCheckListener listener) {
        this.companyInfo = companyInfo;
        this.details = details;
        this.context = context;
        this.listener = listener;
        itemSpacing = UiUtils.dpToPx(context.getResources(), 10);
    }

    @Override
    public int getItemCount() {
        // One header plus one footer around the details. For example, 3 details give 5 items, with
        // the footer at position 4.
        return details.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        }
        // The footer sits right after the last detail, at details.size() + 1. Every other position
        // falls to the default type, which onCreateViewHolder builds as a detail row.
        if ((details.size() + 1) == position) {
            return 2;
        }
        return super.getItemViewType(position);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DetailVH) {
            // Shifts past the header so position indexes details. For example, adapter position 1
            // binds details.get(0).
            position--;
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The first detail row gets no top margin and later rows get itemSpacing.
            params.setMargins(0, position == 0 ? 0 : itemSpacing, 0, 0);
            holder.itemView.setLayoutParams(params);

            DetailVH detailVH = (DetailVH) holder;
            // Titles are numbered from 1, so details index 0 shows 核验1.
            detailVH.titleView.setText("核验" + (position + 1));
            detailVH.moneyEdit.setText(details.get(position).getInput());
            detailVH.taxTypeView.setText(TaxInfoField.TAX_INFO_FIELDS.get(details.get(position).getTaxIndex()));
            detailVH.yearView.setText(details.get(position).getYear());
            // Only the last detail's keyboard shows Done; earlier rows show Next to move on to the
            // following amount field.
            detailVH.moneyEdit.setImeOptions(details.size() - 1 == position ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_NEXT);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (1 == viewType) {
            viewHolder = new HeaderVH(LayoutInflater
                    .from(context)
                    .inflate(R.layout.item_add_tax_header, parent, false));
        } else if (2 == viewType) {
            viewHolder = new FooterVH(LayoutInflater
                    .from(context)
                    .inflate(R.layout.item_add_tax_footer, parent, false));
        } else {
            viewHolder = new DetailVH(LayoutInflater
                    .from(context)
                    .inflate(R.layout.item_add_tax_check, parent, false));
        }
        return viewHolder;
    }
    public class DetailVH extends RecyclerView.ViewHolder {

        /**
         * Shared by the year and tax type views. It turns the row's current value into an option
         * index for the listener's picker.
         */
        public View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No adapter position stops the click from indexing details.
                if (DetailVH.this.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                if (null == listener) {
                    return;
                }
                if (v.getId() == R.id.txt_tax_type_name) {
                    // The adapter position - 1 indexes details with the same header offset used
                    // in binding.
                    String taxInfoIndex = details.get(DetailVH.this.getAdapterPosition() - 1).getTaxIndex();
                    // The option defaults to 0 when the stored tax key is not found in
                    // TaxInfoField.KEYS. For example, a key equal to KEYS[2] sends option 2.
                    int currentOption = 0;
                    for (int i = 0; i < TaxInfoField.KEYS.length; i++) {
                        if (TaxInfoField.KEYS[i].equals(taxInfoIndex)) {
                            currentOption = i;
                            break;
                        }
                    }
                    listener.onEditTaxIndex(DetailVH.this.getAdapterPosition() - 1, currentOption);
                } else if (v.getId() == R.id.txt_year) {
                    String year = details.get(DetailVH.this.getAdapterPosition() - 1).getYear();
                    // Same lookup against UiHelper.yearOptions, falling back to the first option
                    // when the year is not listed.
                    int currentOption = 0;
                    for (int i = 0; i < UiHelper.yearOptions.length; i++) {
                        if (UiHelper.yearOptions[i].equals(year)) {
                            currentOption = i;
                            break;
                        }
                    }
                    listener.onEditYear(DetailVH.this.getAdapterPosition() - 1, currentOption);
                }
            }
        };

        public TextView yearView, taxTypeView, titleView;
        public EditText moneyEdit;

        public DetailVH(View itemView) {
            super(itemView);
            yearView = itemView.findViewById(R.id.txt_year);
            taxTypeView = itemView.findViewById(R.id.txt_tax_type_name);

            moneyEdit = itemView.findViewById(R.id.edt_tax_money);
            titleView = itemView.findViewById(R.id.txt_title);

            // Each text change stores the whole current text as the detail's input, so the typed
            // amount is kept in details without a separate save step.
            moneyEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Skips the update when the holder has no adapter position, where subtracting
                    // one would not give a detail index.
                    if (DetailVH.this.getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    details.get(DetailVH.this.getAdapterPosition() - 1).setInput(moneyEdit.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            yearView.setOnClickListener(clickListener);
            taxTypeView.setOnClickListener(clickListener);
        }
    }

    public class FooterVH extends RecyclerView.ViewHolder {
        public FooterVH(View itemView) {
            super(itemView);
            itemView.findViewById(R.id.btn_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Adding a row is left to the listener; this click does not change details
                    // itself.
                    listener.onAddTaxInfo();
                }
            });
        }
    }

    public class HeaderVH extends RecyclerView.ViewHolder {
        public HeaderVH(View itemView) {
            super(itemView);
            itemView.findViewById(R.id.txt_history).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the tax check history for the same company that was passed to this
                    // adapter.
                    context.startActivity(DetailsActivity.createIntent(context, companyInfo));
                }
            });
        }
    }
}
