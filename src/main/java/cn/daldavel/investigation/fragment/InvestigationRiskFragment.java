/*
 * Shows an investigation report's risk records as one vertical list, read from a view model passed
 * in the fragment's arguments. The adapter lays seven sections end to end after a header row: each
 * section is a heading row followed by its entries, and a bottom row closes the list. getItemCount
 * computes the section boundaries, and getItemViewType and onBindViewHolder then read them, so
 * those fields are only valid after a count pass. Each entry row uses one shared eleven-panel
 * layout, and each section's holder hides or swaps panels for its fields. Tapping a section's
 * "more" text sets that section's expand flag in the view model and rebinds the whole list.
 */
package cn.daldavel.investigation.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.daldavel.core.base.BaseFragment;
import cn.daldavel.core.bean.DetailBean;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.core.utils.UiUtils;
import cn.daldavel.investigation.EventDetailListUtil;
import cn.daldavel.investigation.R;
import cn.daldavel.investigation.bean.InvestigationRiskInfo;
import cn.daldavel.investigation.module.InvestigationRiskViewModel;

import java.util.ArrayList;

/**
 * Fragment whose content is a single padded RecyclerView backed by riskInfoAdapter.
 */
public class InvestigationRiskFragment extends BaseFragment {
    public RecyclerView recyclerView;
    /**
     * Stays null if the arguments hold no parcelable under the key; the adapter then reports zero
     * rows.
     */
    public InvestigationRiskViewModel viewModel;
    public riskInfoAdapter adapter;

    @Override
    public int getContentLayoutId() {
        return R.layout.include_recycler_view_translate;
    }

    @Override
    public void initViews(View rootView) {
        recyclerView = rootView.findViewById(R.id.recycler_view);
        // 15 dp is converted to pixels for the current density and applied as left and right
        // padding only.
        int padding = UiUtils.dpToPx(getResources(), 15.0F);
        recyclerView.setPadding(padding, 0, padding, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new riskInfoAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments to have been set; getArguments() is dereferenced without a null
        // check, so a fragment created without a Bundle fails here.
        viewModel = getArguments().getParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE");
    }

    /**
     * Builds a flat row list from the view model's section sizes: header, then seven groups of a
     * heading plus entries, then bottom.
     */
    public class riskInfoAdapter extends RecyclerView.Adapter {
        /**
         * View type codes shared by getItemViewType and onCreateViewHolder; each must be distinct
         * so the switch picks the right holder.
         */
        final static int VIEW_TYPE_HEADER = 0;
        final static int VIEW_TYPE_ILLEGAL = 1;
        final static int VIEW_TYPE_EVADE_TAX = 2;
        final static int VIEW_TYPE_DISHONESTY = 3;
        final static int VIEW_TYPE_EXECUTED = 4;
        final static int VIEW_TYPE_SHARE_FREEZE = 5;
        final static int VIEW_TYPE_BUSINESS_LICENSE_BAD = 6;
        final static int VIEW_TYPE_ADM_PENAL_INFO = 7;
        final static int VIEW_TYPE_BOTTOM = 9;

        /**
         * Each ...End field holds the last position of one section, and the next section's heading
         * sits at End + 1; dishonestyEnd, for example, is the last evade-tax position. They are
         * recalculated on every getItemCount call.
         */
        public int illegalEnd;
        public int dishonestyEnd;
        public int executedEnd;
        public int shareFreezeEnd;
        public int businessLicenseBadEnd;
        public int admPenalInfoEnd;
        /**
         * Sum of each section's size plus one; the last valid position is itemCount + 1, the
         * bottom row.
         */
        public int itemCount;

        /**
         * Fallback type for any position that no earlier branch claims, such as a section position
         * whose has...() check is false.
         */
        final static int VIEW_TYPE_EMPTY = 8;
        final static int VIEW_TYPE_TITLE = 10;




        /**
         * Maps a position to a row type using the boundaries from the last getItemCount call.
         * Heading checks run before entry checks, so when an empty section makes two boundaries
         * meet, the heading wins.
         */
        @Override
        public int getItemViewType(int position) {
            // Position 0 is always the header; position 1 is always the first section's heading.
            if (position == 0) return VIEW_TYPE_HEADER;
            else if (1 == position
                    || illegalEnd + 1 == position
                    || dishonestyEnd + 1 == position
                    || executedEnd + 1 == position
                    || shareFreezeEnd + 1 == position
                    || businessLicenseBadEnd + 1 == position
                    || admPenalInfoEnd + 1 == position)
                return VIEW_TYPE_TITLE;
            else if (viewModel.hasIllegal()
                    && position == illegalEnd)
                return VIEW_TYPE_ILLEGAL;
            else if (viewModel.hasEvadeTax()
                    && illegalEnd + 1 < position
                    && position <= dishonestyEnd)
                return VIEW_TYPE_EVADE_TAX;
            else if (viewModel.hasDishonesty()
                    && dishonestyEnd + 1 < position
                    && position <= executedEnd)
                return VIEW_TYPE_DISHONESTY;
            else if (viewModel.hasExecuted()
                    && executedEnd + 1 < position
                    && position <= shareFreezeEnd)
                return VIEW_TYPE_EXECUTED;
            else if (viewModel.hasShareFreeze()
                    && shareFreezeEnd + 1 < position
                    && position <= businessLicenseBadEnd)
                return VIEW_TYPE_SHARE_FREEZE;
            else if (viewModel.hasBusinessLicenseBad()
                    && businessLicenseBadEnd + 1 < position
                    && position <= admPenalInfoEnd)
                return VIEW_TYPE_BUSINESS_LICENSE_BAD;
            else if (viewModel.hasAdmPenalInfo()
                    && admPenalInfoEnd + 1 < position
                    && position <= itemCount)
                return VIEW_TYPE_ADM_PENAL_INFO;
            else if (itemCount + 1 == position)
                return VIEW_TYPE_BOTTOM;
            else
                return VIEW_TYPE_EMPTY;
        }

        /**
         * Recomputes itemCount and all boundaries on each call, so size changes in the view model
         * take effect after notifyDataSetChanged.
         */
        @Override
        public int getItemCount() {
            // Without a view model the boundaries are not updated and the list is empty.
            if (viewModel == null) return 0;

            // Each section takes a title row plus its entries; the extra two rows are the header and the bottom.
            itemCount = viewModel.getIllegalSize() + 1
                    + viewModel.getEvadeTaxSize() + 1
                    + viewModel.getDishonestySize() + 1
                    + viewModel.getExecutedSize() + 1
                    + viewModel.getShareFreezeSize() + 1
                    + viewModel.getBusinessLicenseBadSize() + 1
                    + viewModel.getAdmPenalInfoSize() + 1;

            // Example with sizes 1, 2, 0, 1, 0, 0, 1: itemCount is 12 and the ends are 2, 5, 6, 8,
            // 9, 10. Headings fall at 1, 3, 6, 7, 9, 10 and 11, entries at 2, 4 to 5, 8 and 12,
            // and the bottom at 13.
            illegalEnd = viewModel.getIllegalSize() + 1;
            dishonestyEnd = illegalEnd + viewModel.getEvadeTaxSize() + 1;
            executedEnd = dishonestyEnd + viewModel.getDishonestySize() + 1;
            shareFreezeEnd = executedEnd + viewModel.getExecutedSize() + 1;
            businessLicenseBadEnd = shareFreezeEnd + viewModel.getShareFreezeSize() + 1;
            admPenalInfoEnd = businessLicenseBadEnd + viewModel.getBusinessLicenseBadSize() + 1;
            // Two extra rows for the header at 0 and the bottom at itemCount + 1.
            return itemCount + 2;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case VIEW_TYPE_HEADER:
                    // Header and bottom rows carry no bound data, so they use anonymous subclasses
                    // of the abstract ViewHolder.
                    return new RecyclerView.ViewHolder(LayoutInflater.from(getActivity())
                            .inflate(R.layout.item_investigation_report_risk_header, parent, false)) {
                    };
                case VIEW_TYPE_TITLE:
                    return new TitleVH(LayoutInflater.from(getActivity())
                            .inflate(R.layout.item_investigation_report_title_header, parent, false));
                case VIEW_TYPE_BOTTOM:
                    return new RecyclerView.ViewHolder(LayoutInflater.from(getActivity())
                            .inflate(R.layout.item_investigation_report_bottom, parent, false)) {
                    };
                // All seven section types inflate the same panel layout; only the holder subclass
                // differs, and that subclass decides which panels show.
                case VIEW_TYPE_ILLEGAL:
                    return new IllegalVH(LayoutInflater.from(getActivity())
                            .inflate(R.layout.item_investigation_report_risk_other, parent, false));
                case VIEW_TYPE_EVADE_TAX:
                    return new EvadeTaxVH(LayoutInflater.from(getActivity())
                            .inflate(R.layout.item_investigation_report_risk_other, parent, false));
                case VIEW_TYPE_DISHONESTY:
                    return new DishonestyVH(LayoutInflater.from(getActivity())
                            .inflate(R.layout.item_investigation_report_risk_other, parent, false));
                case VIEW_TYPE_EXECUTED:
                    return new ExecutedVH(LayoutInflater.from(getActivity())
                            .inflate(R.layout.item_investigation_report_risk_other, parent, false));
                case VIEW_TYPE_SHARE_FREEZE:
                    return new ShareFreezeVH(LayoutInflater.from(getActivity())
                            .inflate(R.layout.item_investigation_report_risk_other, parent, false));
                case VIEW_TYPE_BUSINESS_LICENSE_BAD:
                    return new BusinessLicenseBadVH(LayoutInflater.from(getActivity())
                            .inflate(R.layout.item_investigation_report_risk_other, parent, false));
                case VIEW_TYPE_ADM_PENAL_INFO:
                    return new AdmPenalInfoVH(LayoutInflater.from(getActivity())
                            .inflate(R.layout.item_investigation_report_risk_other, parent, false));
                // VIEW_TYPE_EMPTY and any unknown type get the empty placeholder row.
                default:
                    return new EmptyVH(LayoutInflater.from(getActivity())
                            .inflate(R.layout.item_investigation_report_empty, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Holders are recycled, so the divider is made visible first; only the first heading
            // then hides it again.
            if (holder instanceof TitleVH) {
                ((TitleVH) holder).dividerText.setVisibility(View.VISIBLE);
                // Headings are matched in the same order as getItemViewType's heading check; a
                // position that matches none keeps the text from its previous binding.
                if (1 == position) {
                    ((TitleVH) holder).dividerText.setVisibility(View.INVISIBLE);
                    ((TitleVH) holder).titleText.setText("重大不良记录");
                } else if (illegalEnd + 1 == position) {
                    ((TitleVH) holder).titleText.setText("偷税漏税");
                } else if (dishonestyEnd + 1 == position) {
                    ((TitleVH) holder).titleText.setText("失信被执行信息");
                } else if (executedEnd + 1 == position) {
                    ((TitleVH) holder).titleText.setText("被执行信息");
                } else if (shareFreezeEnd + 1 == position) {
                    ((TitleVH) holder).titleText.setText("股权冻结");
                } else if (businessLicenseBadEnd + 1 == position) {
                    ((TitleVH) holder).titleText.setText("无照经营处罚");
                } else if (admPenalInfoEnd + 1 == position) {
                    ((TitleVH) holder).titleText.setText("行政处罚");
                }
            } else if (holder instanceof IllegalVH) {
                // The illegal section shows one row at most, so no entry index is passed.
                bindIllegal((IllegalVH) holder);
            } else if (holder instanceof EvadeTaxVH) {
                // Subtracting End + 2 skips the section heading and gives a zero-based entry
                // index; with illegalEnd 2, position 4 gives index 0.
                bindEvadeTax((EvadeTaxVH) holder, position - illegalEnd - 2);
            } else if (holder instanceof DishonestyVH) {
                bindDishonesty((DishonestyVH) holder, position - dishonestyEnd - 2);
            } else if (holder instanceof ExecutedVH) {
                bindExecuted((ExecutedVH) holder, position - executedEnd - 2);
            } else if (holder instanceof ShareFreezeVH) {
                bindShareFreeze((ShareFreezeVH) holder, position - shareFreezeEnd - 2);
            } else if (holder instanceof BusinessLicenseBadVH) {
                bindBusinessLicenseBad((BusinessLicenseBadVH) holder, position - businessLicenseBadEnd - 2);
            } else if (holder instanceof AdmPenalInfoVH) {
                bindAdmPenalInfo((AdmPenalInfoVH) holder, position - admPenalInfoEnd - 2);
            }
        }

        /**
         * Fills only panel 0 with the record's conclusion, which is trimmed or replaced by a
         * placeholder.
         */
        public final void bindIllegal(IllegalVH holder) {
            InvestigationRiskInfo.IllegalBean bean = viewModel.getRiskInfo().getIllegal();
            holder.contentViews[0].setText(StringUtils.trimOrPlaceholder(bean.getConclusion()));
        }

        public final void bindEvadeTax(EvadeTaxVH holder, int position) {
            // Numbering shows only when the section has more than one entry; INVISIBLE keeps its
            // space so rows stay aligned.
            holder.indexText.setVisibility(viewModel.getEvadeTaxSize() > 1 ? View.VISIBLE : View.INVISIBLE);
            holder.indexText.setText(String.valueOf(position + 1));
            ArrayList<DetailBean> details = EventDetailListUtil
                    .getEvadeTaxDetails(viewModel.getRiskInfo().getEvadeTaxList().get(position));

            // The details list for an evade-tax entry must hold at least three items, one per
            // visible panel.
            for (int i = 0; i < 3; i++) {
                holder.titleViews[i].setText(details.get(i).getTitle());
                holder.contentViews[i].setText(details.get(i).getContent());
            }
            // The "more" link appears only on the section's last entry, and only when the view
            // model allows expanding and the section is not yet expanded.
            holder.expandText.setVisibility(viewModel.canEvadeTaxExpand()
                    && !viewModel.isEvadeTaxExpand()
                    && position == viewModel.getEvadeTaxSize() - 1
                    ? View.VISIBLE : View.GONE);
        }

        public final void bindDishonesty(DishonestyVH holder, int position) {
            holder.indexText.setVisibility(viewModel.getDishonestySize() > 1 ? View.VISIBLE : View.INVISIBLE);
            holder.indexText.setText(String.valueOf(position + 1));
            ArrayList<DetailBean> details = EventDetailListUtil
                    .getDishonestyDetails(viewModel.getRiskInfo().getDishonesty().get(position));

            // Binds nine title and content pairs, so the dishonesty details list must hold at
            // least nine items.
            for (int i = 0; i < 9; i++) {
                holder.titleViews[i].setText(details.get(i).getTitle());
                holder.contentViews[i].setText(details.get(i).getContent());
            }

            holder.expandText.setVisibility(viewModel.canDishonestyExpand()
                    && !viewModel.isDishonestyExpand()
                    && position == viewModel.getDishonestySize() - 1
                    ? View.VISIBLE : View.GONE);
        }

        public final void bindExecuted(ExecutedVH holder, int position) {
            holder.indexText.setVisibility(viewModel.getExecutedSize() > 1 ? View.VISIBLE : View.INVISIBLE);
            holder.indexText.setText(String.valueOf(position + 1));
            ArrayList<DetailBean> details = EventDetailListUtil
                    .getExecutedDetails(viewModel.getRiskInfo().getExecuted().get(position));
            // Five panels are filled, matching the five that ExecutedVH leaves visible.
            for (int i = 0; i < 5; i++) {
                holder.titleViews[i].setText(details.get(i).getTitle());
                holder.contentViews[i].setText(details.get(i).getContent());
            }
            holder.expandText.setVisibility(viewModel.canExecutedExpand()
                    && !viewModel.isExecutedExpand()
                    && position == viewModel.getExecutedSize() - 1
                    ? View.VISIBLE : View.GONE);
        }

        public final void bindShareFreeze(ShareFreezeVH holder, int position) {
            holder.indexText.setVisibility(viewModel.getShareFreezeSize() > 1 ? View.VISIBLE : View.INVISIBLE);
            holder.indexText.setText(String.valueOf(position + 1));
            ArrayList<DetailBean> details = EventDetailListUtil
                    .getShareFreezeDetails(viewModel.getRiskInfo().getShareFreezeList().get(position));
            // Details titles replace the fixed headings set in the ShareFreezeVH constructor for
            // panels 0 to 4.
            for (int i = 0; i < 5; i++) {
                holder.titleViews[i].setText(details.get(i).getTitle());
                holder.contentViews[i].setText(details.get(i).getContent());
            }
            holder.expandText.setVisibility(viewModel.canShareFreezeExpand()
                    && !viewModel.isShareFreezeExpand()
                    && position == viewModel.getShareFreezeSize() - 1
                    ? View.VISIBLE : View.GONE);
        }

        public final void bindBusinessLicenseBad(BusinessLicenseBadVH holder, int position) {
            holder.indexText.setVisibility(viewModel.getBusinessLicenseBadSize() > 1 ? View.VISIBLE : View.INVISIBLE);
            holder.indexText.setText(String.valueOf(position + 1));
            ArrayList<DetailBean> details = EventDetailListUtil
                    .getBusinessLicenseBadDetails(viewModel.getRiskInfo().getBusinessLicenseBadList().get(position));
            // Five panels are bound here; panels 3 and 4 show content1Views, which this loop does
            // not set.
            for (int i = 0; i < 5; i++) {
                holder.titleViews[i].setText(details.get(i).getTitle());
                holder.contentViews[i].setText(details.get(i).getContent());
            }
            holder.expandText.setVisibility(viewModel.canBusinessLicenseBadExpand()
                    && !viewModel.isBusinessLicenseBadExpand()
                    && position == viewModel.getBusinessLicenseBadSize() - 1
                    ? View.VISIBLE : View.GONE);
        }

        public final void bindAdmPenalInfo(AdmPenalInfoVH holder, int position) {
            holder.indexText.setVisibility(viewModel.getAdmPenalInfoSize() > 1 ? View.VISIBLE : View.INVISIBLE);
            holder.indexText.setText(String.valueOf(position + 1));
            ArrayList<DetailBean> details = EventDetailListUtil
                    .getAdmPenalDetails(viewModel.getRiskInfo().getAdmPenalInfoList().get(position));
            // All eleven panels are bound, so the administrative penalty details list must hold at
            // least eleven items.
            for (int i = 0; i < holder.panels.length; i++) {
                holder.titleViews[i].setText(details.get(i).getTitle());
                holder.contentViews[i].setText(details.get(i).getContent());
            }
            holder.expandText.setVisibility(viewModel.canAdmPenalInfoExpand()
                    && !viewModel.isAdmPenalInfoExpand()
                    && position == viewModel.getAdmPenalInfoSize() - 1
                    ? View.VISIBLE : View.GONE);
        }

        /**
         * Keeps only panel 0, with a fixed title; the other ten panels are hidden once when the
         * holder is created.
         */
        public class IllegalVH extends OtherVH {
            public IllegalVH(View itemView) {
                super(itemView);

                for (int i = 1; i < panels.length; i++) {
                    panels[i].setVisibility(View.GONE);
                }

                titleViews[0].setText("案件类别");
            }
        }

        /**
         * Shows panels 0 to 2; the click handler marks the section expanded and rebinds the whole
         * list, so the new counts and boundaries are recomputed.
         */
        public class EvadeTaxVH extends OtherVH {
            public EvadeTaxVH(View itemView) {
                super(itemView);
                for (int i = 3; i < panels.length; i++) {
                    panels[i].setVisibility(View.GONE);
                }

                expandText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewModel.setEvadeTaxExpand();
                        riskInfoAdapter.this.notifyDataSetChanged();
                    }
                });
            }
        }

        /**
         * Shows panels 0 to 8. For panels 4 to 8, even indices show the alternate content view and
         * odd indices the normal one.
         */
        public class DishonestyVH extends OtherVH {
            public DishonestyVH(View itemView) {
                super(itemView);

                for (int i = 9; i < panels.length; i++) {
                    panels[i].setVisibility(View.GONE);
                }

                for (int i = 4; i < 9; i++) {
                    contentViews[i].setVisibility(i % 2 == 0 ? View.GONE : View.VISIBLE);
                    content1Views[i].setVisibility(i % 2 == 0 ? View.VISIBLE : View.GONE);
                }

                expandText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewModel.setDishonestyExpand();
                        riskInfoAdapter.this.notifyDataSetChanged();
                    }
                });
            }
        }

        /**
         * Shows panels 0 to 4; expanding works as in the other sections, through the view model
         * flag and a full rebind.
         */
        public class ExecutedVH extends OtherVH {
            public ExecutedVH(View itemView) {
                super(itemView);

                for (int i = 5; i < panels.length; i++) {
                    panels[i].setVisibility(View.GONE);
                }

                expandText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewModel.setExecutedExpand();
                        riskInfoAdapter.this.notifyDataSetChanged();
                    }
                });
            }
        }

        /**
         * Shows panels 0 to 4 and presets their titles, which bindShareFreeze then overwrites from
         * the details.
         */
        public class ShareFreezeVH extends OtherVH {
            public ShareFreezeVH(View itemView) {
                super(itemView);

                for (int i = 5; i < panels.length; i++) {
                    panels[i].setVisibility(View.GONE);
                }

                titleViews[0].setText("处罚编号");
                titleViews[1].setText("执行法院");
                titleViews[2].setText("冻结金额");
                titleViews[3].setText("处罚公开时间");
                titleViews[4].setText("企业名称");

                expandText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewModel.setShareFreezeExpand();
                        riskInfoAdapter.this.notifyDataSetChanged();
                    }
                });
            }
        }

        /**
         * Shows panels 0 to 4. Panels 3 and 4 swap to the alternate content view.
         */
        public class BusinessLicenseBadVH extends OtherVH {
            public BusinessLicenseBadVH(View itemView) {
                super(itemView);

                for (int i = 5; i < panels.length; i++) {
                    panels[i].setVisibility(View.GONE);
                }

                for (int i = 3; i < 5; i++) {
                    content1Views[i].setVisibility(View.VISIBLE);
                    contentViews[i].setVisibility(View.GONE);
                }

                expandText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewModel.setBusinessLicenseBadExpand();
                        riskInfoAdapter.this.notifyDataSetChanged();
                    }
                });
            }
        }

        /**
         * Keeps all eleven panels visible; panels 7 to 10 use the alternate content view in place
         * of the normal one.
         */
        public class AdmPenalInfoVH extends OtherVH {
            public AdmPenalInfoVH(View itemView) {
                super(itemView);

                for (int i = 7; i < panels.length; i++) {
                    contentViews[i].setVisibility(View.GONE);
                    content1Views[i].setVisibility(View.VISIBLE);
                }

                expandText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewModel.setAdmPenalInfoExpand();
                        riskInfoAdapter.this.notifyDataSetChanged();
                    }
                });
            }
        }

        /**
         * Base holder for the shared panel layout. Subclasses adjust visibility only in their
         * constructors, so a recycled holder keeps its section's panel setup.
         */
        public class OtherVH extends RecyclerView.ViewHolder {
            public TextView indexText;
            public RelativeLayout[] panels;
            public TextView[] titleViews;
            public TextView[] contentViews;
            public TextView[] content1Views;
            public TextView expandText;

            public OtherVH(View itemView) {
                super(itemView);
                expandText = itemView.findViewById(R.id.txt_more);
                indexText = itemView.findViewById(R.id.txt_index);
                // Fixed at eleven panels; every per-section loop bound is kept within this length.
                panels = new RelativeLayout[11];
                titleViews = new TextView[panels.length];
                contentViews = new TextView[panels.length];
                content1Views = new TextView[panels.length];
                for (int i = 0; i < panels.length; i++) {
                    // Assumes the generated ids panel_00 through panel_10 are consecutive
                    // integers; otherwise findViewById returns the wrong view or null.
                    panels[i] = itemView.findViewById(R.id.panel_00 + i);
                    titleViews[i] = panels[i].findViewById(R.id.txt_title);
                    // Every panel title uses the same dark red, resolved through the fragment's
                    // context.
                    titleViews[i].setTextColor(ContextCompat.getColor(getContext(), R.color.color_red_dark));
                    contentViews[i] = panels[i].findViewById(R.id.txt_content);
                    content1Views[i] = panels[i].findViewById(R.id.txt_content_1);
                    // Even and odd panels alternate between two background colours to stripe the
                    // rows.
                    panels[i].setBackgroundColor(Color.parseColor(i % 2 == 0 ? "#fef3f3" : "#fce3e3"));
                }
            }
        }

        /**
         * Placeholder row whose text background uses the same colour as the even panels, so it
         * matches the section rows.
         */
        public class EmptyVH extends RecyclerView.ViewHolder {
            public EmptyVH(View itemView) {
                super(itemView);
                TextView textView = itemView.findViewById(R.id.txt_empty);
                textView.setBackgroundColor(Color.parseColor("#fef3f3"));
            }
        }

        /**
         * Heading row; onBindViewHolder sets its text and divider visibility by position.
         */
        public class TitleVH extends RecyclerView.ViewHolder {
            public TextView titleText;
            public TextView dividerText;

            public TitleVH(View itemView) {
                super(itemView);
                titleText = itemView.findViewById(R.id.txt_title);
                dividerText = itemView.findViewById(R.id.txt_divider);
            }
        }
    }
}
