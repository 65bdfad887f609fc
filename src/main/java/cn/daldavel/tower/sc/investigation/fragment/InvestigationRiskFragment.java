/*
 * Shows an investigation report's risk records as one vertical RecyclerView list: a header row,
 * then seven titled sections of record rows or empty placeholders, then a bottom row. The fragment
 * reads an InvestigationRiskViewModel from its arguments in onCreate and attaches a RiskAdapter in
 * initViews. RiskAdapter.getItemCount turns the view model's section sizes into running end
 * positions. getItemViewType and onBindViewHolder then compare each adapter position with those
 * ends to pick a row type and a zero-based index inside its section. Tapping a section's more link
 * asks the view model to expand that section and rebinds the whole list.
 */
package cn.daldavel.tower.sc.investigation.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.daldavel.core.utils.DensityUtils;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.core.utils.ThemeColors;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.base.BaseFragment;
import cn.daldavel.tower.sc.models.DetailBean;
import cn.daldavel.tower.sc.models.response.InvestigationRiskInfo;
import cn.daldavel.tower.sc.models.view.EventDetailListUtil;
import cn.daldavel.tower.sc.models.view.InvestigationRiskViewModel;

import java.util.ArrayList;

public class InvestigationRiskFragment extends BaseFragment {
    /**
     * Assigned by InvestigationRiskFragment_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Stays null if the arguments hold nothing under the key read in onCreate; the adapter then
     * reports zero rows.
     */
    InvestigationRiskViewModel riskViewModel;
    RiskAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key must match the one the caller used when putting the view model into the
        // arguments bundle.
        riskViewModel = getArguments().getParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE");
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.include_recycler_view_translate;
    }

    @Override
    public void initViews() {
        // 15 dp of side padding is converted to pixels for the current screen density; top and
        // bottom padding stay zero.
        int padding = DensityUtils.toPx(getResources(), 15F);
        recyclerView.setPadding(padding, 0, padding, 0);
        // Vertical and not reversed, so adapter position 0, the header, is at the top.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new RiskAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onContentViewCreated() {

    }


    /**
     * Lays all sections out as one flat run of positions. Section boundaries live in the end
     * fields below and are recomputed every time getItemCount runs, so every other method depends
     * on its latest result.
     */
    class RiskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * View type ids passed to RecyclerView; onCreateViewHolder switches on them, so each must
         * be a distinct constant.
         */
        private final int TYPE_HEADER = 0;
        private final int TYPE_ILLEGAL = 1;
        private final int TYPE_EVADE_TAX = 2;
        private final int TYPE_DISHONESTY = 3;
        private final int TYPE_EXECUTED = 4;
        private final int TYPE_SHARE_FREEZE = 5;
        private final int TYPE_BUSINESS_LICENSE = 6;
        private final int TYPE_PENALTY = 7;
        private final int TYPE_EMPTY = 8;
        private final int TYPE_BOTTOM = 9;
        private final int TYPE_TITLE = 10;

        // Last adapter position of each section; every section starts with a title row
        int illegalEnd;
        int evadeTaxEnd;
        int dishonestyEnd;
        int executedEnd;
        int shareFreezeEnd;
        int businessLicenseEnd;
        /**
         * penalInfoEnd + 1 is the bottom row and the last adapter position.
         */
        int penalInfoEnd;

        /**
         * Checks run in a fixed order: header, then the seven title positions, then each section's
         * record range, then the bottom row. A position inside a section whose hasX() check is
         * false, or one that matches nothing, becomes an empty row.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_HEADER;
            } else if (1 == position ||
                    illegalEnd + 1 == position ||
                    dishonestyEnd + 1 == position ||
                    executedEnd + 1 == position ||
                    businessLicenseEnd + 1 == position ||
                    evadeTaxEnd + 1 == position ||
                    shareFreezeEnd + 1 == position) {
                return TYPE_TITLE;
            } else if (riskViewModel.hasIllegal() && illegalEnd == position) {
                return TYPE_ILLEGAL;
            } else if (riskViewModel.hasEvadeTax() && illegalEnd + 1  < position && position <= evadeTaxEnd) {
                return TYPE_EVADE_TAX;
            } else if (riskViewModel.hasDishonesty() && evadeTaxEnd + 1< position && position <= dishonestyEnd) {
                return TYPE_DISHONESTY;
            } else if (riskViewModel.hasExecuted() && dishonestyEnd + 1 < position && position <= executedEnd) {
                return TYPE_EXECUTED;
            } else if (riskViewModel.hasShareFreeze() &&  executedEnd + 1 < position && position <= shareFreezeEnd) {
                return TYPE_SHARE_FREEZE;
            } else if (riskViewModel.hasBusinessLicenseBad() && shareFreezeEnd + 1 < position && position <= businessLicenseEnd) {
                return TYPE_BUSINESS_LICENSE;
            } else if (riskViewModel.hasAdmPenalInfo() && businessLicenseEnd + 1 < position && position <= penalInfoEnd) {
                return TYPE_PENALTY;
            } else if (penalInfoEnd + 1 == position) {
                return TYPE_BOTTOM;
            } else {
                return TYPE_EMPTY;
            }
        }

        /**
         * All seven record types share the item_investigation_report_risk_other layout, and each
         * holder's constructor hides or reshapes the rows its type does not use. Header and bottom
         * rows get anonymous holders that onBindViewHolder never fills.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;

            switch (viewType) {
                case TYPE_HEADER:
                    holder = new RecyclerView.ViewHolder(LayoutInflater.from(getActivity()).
                            inflate(R.layout.item_investigation_report_risk_header, parent, false)) {};
                    break;
                case TYPE_ILLEGAL:
                    holder = new IllegalHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_investigation_report_risk_other, parent, false));
                    break;
                case TYPE_EVADE_TAX:
                    holder = new EvadeTaxHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_investigation_report_risk_other, parent, false));
                    break;
                case TYPE_DISHONESTY:
                    holder = new DishonestyHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_investigation_report_risk_other, parent, false));
                    break;
                case TYPE_EXECUTED:
                    holder = new ExecutedHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_investigation_report_risk_other, parent, false));
                    break;
                case TYPE_SHARE_FREEZE:
                    holder = new ShareFreezeHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_investigation_report_risk_other, parent, false));
                    break;
                case TYPE_BUSINESS_LICENSE:
                    holder = new BusinessLicenseHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_investigation_report_risk_other, parent, false));
                    break;
                case TYPE_PENALTY:
                    holder = new PenalInfoHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_investigation_report_risk_other, parent, false));
                    break;
                case TYPE_BOTTOM:
                    holder = new RecyclerView.ViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_investigation_report_bottom, parent, false)) {};
                    break;
                case TYPE_TITLE:
                    holder = new TitleHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_investigation_report_title_header, parent, false));
                    break;
                case TYPE_EMPTY:
                // Unknown view types also fall back to the empty row.
                default:
                    holder = new EmptyHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_investigation_report_empty, parent, false));
                    break;
            }
            return holder;
        }

        /**
         * Dispatches on holder class rather than on view type. A record index is the position
         * minus the previous section's end minus 2: one for the title row and one to make it
         * zero-based. For example, with illegalEnd 2, position 4 becomes tax record 0.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof TitleHolder) {
                TitleHolder titleHolder = (TitleHolder)holder;
                // Reset on every bind because a recycled title holder may last have served the
                // first section, whose divider is hidden.
                titleHolder.txtDivider.setVisibility(View.VISIBLE);
                if (1 == position) {
                    titleHolder.txtDivider.setVisibility(View.INVISIBLE);
                    titleHolder.txtTitle.setText("重大不良记录");
                } else if (illegalEnd + 1 == position) {
                    titleHolder.txtTitle.setText("偷税漏税");
                } else if (evadeTaxEnd + 1 == position) {
                    titleHolder.txtTitle.setText("失信被执行信息");
                } else if (dishonestyEnd + 1 == position) {
                    titleHolder.txtTitle.setText("被执行信息");
                } else if (executedEnd + 1 == position) {
                    titleHolder.txtTitle.setText("股权冻结");
                } else if (shareFreezeEnd + 1 == position) {
                    titleHolder.txtTitle.setText("无照经营处罚");
                } else if (businessLicenseEnd + 1 == position) {
                    titleHolder.txtTitle.setText("行政处罚");
                }
            } else if (holder instanceof IllegalHolder) {
                bindIllegal((IllegalHolder)holder);
            } else if (holder instanceof EvadeTaxHolder) {
                bindEvadeTax((EvadeTaxHolder) holder, position - illegalEnd - 2);
            } else if (holder instanceof DishonestyHolder) {
                bindDishonesty((DishonestyHolder) holder, position - evadeTaxEnd - 2) ;
            } else if (holder instanceof ExecutedHolder) {
                bindExecuted((ExecutedHolder) holder, position - dishonestyEnd - 2) ;
            } else if (holder instanceof ShareFreezeHolder) {
                bindShareFreeze((ShareFreezeHolder) holder, position - executedEnd - 2) ;
            } else if (holder instanceof BusinessLicenseHolder) {
                bindBusinessLicense((BusinessLicenseHolder) holder, position - shareFreezeEnd - 2) ;
            } else if (holder instanceof PenalInfoHolder) {
                bindPenalInfo((PenalInfoHolder) holder, position - businessLicenseEnd - 2) ;
            }
        }

        /**
         * Fills all eleven rows, so the DetailBean list built for a penalty record must hold at
         * least eleven entries or get(i) throws IndexOutOfBoundsException.
         */
        private void bindPenalInfo(PenalInfoHolder holder, int position) {
            // The 1-based number shows only when the section has more than one record; INVISIBLE
            // keeps its space so the rows still line up.
            holder.indexText.setVisibility(riskViewModel.getAdmPenalInfoSize() > 1 ? View.VISIBLE : View.INVISIBLE);
            holder.indexText.setText(String.valueOf(position + 1));
            ArrayList<DetailBean> title = EventDetailListUtil.getPersonnelRiskPunish(riskViewModel.getRiskInfo().getAdmPenalInfoList().get(position));
            for (int i = 0; i < holder.itemLayouts.length; i++) {
                holder.titleViews[i].setText(title.get(i).getTitle());
                holder.contentViews[i].setText(title.get(i).getContent());
            }
            // The more link shows only on the section's last record, and only while the section
            // can expand and has not yet been expanded. For example, with 3 records it appears on
            // index 2 and nowhere else.
            holder.txtMore.setVisibility(!riskViewModel.canAdmPenalInfoExpand() || riskViewModel.isAdmPenalInfoExpand() || position != riskViewModel.getAdmPenalInfoSize() - 1 ? View.GONE : View.VISIBLE);
        }

        /**
         * Writes the first five rows, matching the five the holder leaves visible; the DetailBean
         * list needs at least five entries.
         */
        private void bindBusinessLicense(BusinessLicenseHolder holder, int position) {
            holder.indexText.setVisibility(riskViewModel.getBusinessLicenseBadSize() > 1 ? View.VISIBLE : View.INVISIBLE);
            holder.indexText.setText(String.valueOf(position + 1));
            ArrayList<DetailBean> title = EventDetailListUtil.getPersonnelRiskBusinessLicense(riskViewModel.getRiskInfo().getBusinessLicenseBadList().get(position));
            for (int i = 0; i < 5; i++) {
                holder.titleViews[i].setText(title.get(i).getTitle());
                holder.contentViews[i].setText(title.get(i).getContent());
            }
            holder.txtMore.setVisibility(!riskViewModel.canBusinessLicenseBadExpand() || riskViewModel.isBusinessLicenseBadExpand() || position != riskViewModel.getBusinessLicenseBadSize() - 1 ? View.GONE : View.VISIBLE);
        }

        /**
         * Writes the five rows ShareFreezeHolder leaves visible, taking titles as well as values
         * from the DetailBean list.
         */
        private void bindShareFreeze(ShareFreezeHolder holder, int position) {
            holder.indexText.setVisibility(riskViewModel.getShareFreezeSize() > 1 ? View.VISIBLE : View.INVISIBLE);
            holder.indexText.setText(String.valueOf(position + 1));
            ArrayList<DetailBean> title = EventDetailListUtil.getPersonnelRiskShareFreeze(riskViewModel.getRiskInfo().getShareFreezeList().get(position));
            for (int i = 0; i < 5; i++) {
                holder.titleViews[i].setText(title.get(i).getTitle());
                holder.contentViews[i].setText(title.get(i).getContent());
            }
            holder.txtMore.setVisibility(!riskViewModel.canShareFreezeExpand() || riskViewModel.isShareFreezeExpand() || position != riskViewModel.getShareFreezeSize() - 1 ? View.GONE : View.VISIBLE);
        }

        /**
         * Writes the five rows ExecutedHolder leaves visible; the list needs at least five
         * entries.
         */
        private void bindExecuted(ExecutedHolder holder, int position) {
            holder.indexText.setVisibility(riskViewModel.getExecutedSize() > 1 ? View.VISIBLE : View.INVISIBLE);
            holder.indexText.setText(String.valueOf(position + 1));
            ArrayList<DetailBean> title = EventDetailListUtil.getPersonnelRiskExecute(riskViewModel.getRiskInfo().getExecuted().get(position));
            for (int i = 0; i < 5; i++) {
                holder.titleViews[i].setText(title.get(i).getTitle());
                holder.contentViews[i].setText(title.get(i).getContent());
            }
            holder.txtMore.setVisibility(!riskViewModel.canExecutedExpand() || riskViewModel.isExecutedExpand() || position != riskViewModel.getExecutedSize() - 1 ? View.GONE : View.VISIBLE);
        }

        /**
         * Writes rows 0 to 8, the nine DishonestyHolder keeps; the list needs at least nine
         * entries.
         */
        private void bindDishonesty(DishonestyHolder holder, int position) {
            holder.indexText.setVisibility(riskViewModel.getDishonestySize() > 1 ? View.VISIBLE : View.INVISIBLE);
            holder.indexText.setText(String.valueOf(position + 1));
            ArrayList<DetailBean> title = EventDetailListUtil.getPersonnelRiskDishonesty(riskViewModel.getRiskInfo().getDishonesty().get(position));
            for (int i = 0; i < 9; i++) {
                holder.titleViews[i].setText(title.get(i).getTitle());
                holder.contentViews[i].setText(title.get(i).getContent());
            }
            holder.txtMore.setVisibility(!riskViewModel.canDishonestyExpand() || riskViewModel.isDishonestyExpand() || position != riskViewModel.getDishonestySize() - 1 ? View.GONE : View.VISIBLE);
        }

        /**
         * Writes the three rows EvadeTaxHolder keeps; the list needs at least three entries.
         */
        private void bindEvadeTax(EvadeTaxHolder holder, int position) {
            holder.indexText.setVisibility(riskViewModel.getEvadeTaxSize() > 1 ? View.VISIBLE : View.INVISIBLE);
            holder.indexText.setText(String.valueOf(position + 1));
            ArrayList<DetailBean> title = EventDetailListUtil.getPersonnelRiskTax(riskViewModel.getRiskInfo().getEvadeTaxList().get(position));
            for (int i = 0; i < 3; i++) {
                holder.titleViews[i].setText(title.get(i).getTitle());
                holder.contentViews[i].setText(title.get(i).getContent());
            }
            holder.txtMore.setVisibility(!riskViewModel.canEvadeTaxExpand() || riskViewModel.isEvadeTaxExpand() || position != riskViewModel.getEvadeTaxSize() - 1 ? View.GONE : View.VISIBLE);
        }

        /**
         * Takes no index: it shows the view model's one illegal record in row 0, whose title
         * IllegalHolder already set.
         */
        private void bindIllegal(IllegalHolder holder) {
            InvestigationRiskInfo.IllegalBean illegal = riskViewModel.getRiskInfo().getIllegal();
            holder.contentViews[0].setText(StringUtils.orEmpty(illegal.getConclusion()));
        }

        /**
         * Recomputes every section end from the view model's sizes on each call, so after an
         * expand and notifyDataSetChanged the positions follow the new sizes. Each end is the
         * previous end plus that section's size plus one title row. For example, sizes 1, 2, 1, 1,
         * 1, 1, 1 give ends 2, 5, 7, 9, 11, 13, 15 and a count of 17: header 0 through bottom 16.
         */
        @Override
        public int getItemCount() {
            // With no view model the list is empty, so RecyclerView never asks for a type or a
            // binding that would read it.
            if (riskViewModel == null) {
                return 0;
            }
            // Header at 0 and title at 1 come first, so the first section's records end at its
            // size + 1.
            illegalEnd = riskViewModel.getIllegalSize() + 1;
            evadeTaxEnd = illegalEnd + riskViewModel.getEvadeTaxSize() + 1;
            dishonestyEnd = evadeTaxEnd + riskViewModel.getDishonestySize() + 1;
            executedEnd = dishonestyEnd + riskViewModel.getExecutedSize() + 1;
            shareFreezeEnd = executedEnd + riskViewModel.getShareFreezeSize() + 1;
            businessLicenseEnd = shareFreezeEnd + riskViewModel.getBusinessLicenseBadSize() + 1;
            penalInfoEnd = businessLicenseEnd + riskViewModel.getAdmPenalInfoSize() + 1;
            // Adds the bottom row at penalInfoEnd + 1 and turns the last position into a count.
            return penalInfoEnd + 2;
        }

        /**
         * Row used for every position that no other type claims, including sections whose hasX()
         * check fails.
         */
        class EmptyHolder extends RecyclerView.ViewHolder {
            EmptyHolder(View itemView) {
                super(itemView);
                TextView textView = itemView.findViewById(R.id.txt_empty);
                textView.setBackgroundColor(ThemeColors.BACKGROUND_COLOR);
            }
        }

        /**
         * Section heading; onBindViewHolder sets its text and divider visibility on each bind.
         */
        class TitleHolder extends RecyclerView.ViewHolder {
            TextView txtTitle;
            TextView txtDivider;

            TitleHolder(View itemView) {
                super(itemView);
                txtTitle = itemView.findViewById(R.id.txt_title);
                txtDivider = itemView.findViewById(R.id.txt_divider);
            }
        }

        /**
         * Uses only row 0 and gives it a fixed title. The other rows are hidden once here, since a
         * holder is reused only for the same view type.
         */
        class IllegalHolder extends RiskBaseHolder {
            IllegalHolder(View itemView) {
                super(itemView);
                for (int i = 1; i < itemLayouts.length; i++) {
                    itemLayouts[i].setVisibility(View.GONE);
                }
                titleViews[0].setText("案件类别");
            }
        }

        /**
         * Keeps rows 0 to 2 visible, matching the three rows bindEvadeTax fills.
         */
        class EvadeTaxHolder extends RiskBaseHolder {
            EvadeTaxHolder(View itemView) {
                super(itemView);
                for (int i = 3; i < itemLayouts.length; i++) {
                    itemLayouts[i].setVisibility(View.GONE);
                }

                // Marks the section expanded in the view model, then rebinds the whole list, which
                // also makes getItemCount recompute the section ends.
                txtMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        riskViewModel.setEvadeTaxExpand();
                        RiskAdapter.this.notifyDataSetChanged();
                    }
                });
            }
        }

        /**
         * Keeps rows 0 to 8 visible, matching bindDishonesty's nine rows.
         */
        class DishonestyHolder extends RiskBaseHolder {
            DishonestyHolder(View itemView) {
                super(itemView);
                for (int i = 9; i < itemLayouts.length; i++) {
                    itemLayouts[i].setVisibility(View.GONE);
                }
                // Among rows 4 to 8, the even rows (4, 6, 8) show the detail text view in place of
                // the content view, and the odd rows (5, 7) show the content view.
                for (int i = 4; i < 9; i++) {
                    contentViews[i].setVisibility(i % 2 == 0 ? View.GONE : View.VISIBLE);
                    detailViews[i].setVisibility(i % 2 == 0 ? View.VISIBLE : View.GONE);
                }

                txtMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        riskViewModel.setDishonestyExpand();
                        RiskAdapter.this.notifyDataSetChanged();
                    }
                });
            }
        }

        /**
         * Keeps rows 0 to 4 visible, matching bindExecuted's five rows.
         */
        class ExecutedHolder extends RiskBaseHolder {
            ExecutedHolder(View itemView) {
                super(itemView);
                for (int i = 5; i < itemLayouts.length; i++) {
                    itemLayouts[i].setVisibility(View.GONE);
                }

                txtMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        riskViewModel.setExecutedExpand();
                        RiskAdapter.this.notifyDataSetChanged();
                    }
                });
            }
        }

        /**
         * Keeps rows 0 to 4 visible and gives them starting titles; bindShareFreeze sets each
         * row's title again from its DetailBean list.
         */
        class ShareFreezeHolder extends RiskBaseHolder {
            ShareFreezeHolder(View itemView) {
                super(itemView);
                for (int i = 5; i < itemLayouts.length; i++) {
                    itemLayouts[i].setVisibility(View.GONE);
                }
                titleViews[0].setText("处罚编号");
                titleViews[1].setText("执行法院");
                titleViews[2].setText("冻结金额");
                titleViews[3].setText("处罚公开时间");
                titleViews[4].setText("企业名称");
                txtMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        riskViewModel.setShareFreezeExpand();
                        RiskAdapter.this.notifyDataSetChanged();
                    }
                });
            }
        }

        /**
         * Keeps rows 0 to 4 visible, matching bindBusinessLicense's five rows.
         */
        class BusinessLicenseHolder extends RiskBaseHolder {
            BusinessLicenseHolder(View itemView) {
                super(itemView);
                for (int i = 5; i < itemLayouts.length; i++) {
                    itemLayouts[i].setVisibility(View.GONE);
                }
                // Rows 3 and 4 show the detail text view in place of the content view.
                for (int i = 3; i < 5; i++) {
                    detailViews[i].setVisibility(View.VISIBLE);
                    contentViews[i].setVisibility(View.GONE);
                }

                txtMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        riskViewModel.setBusinessLicenseBadExpand();
                        RiskAdapter.this.notifyDataSetChanged();
                    }
                });
            }
        }

        /**
         * All eleven rows stay visible; rows 7 to 10 show the detail text view in place of the
         * content view.
         */
        class PenalInfoHolder extends RiskBaseHolder {
            PenalInfoHolder(View itemView) {
                super(itemView);
                for (int i = 7; i < itemLayouts.length; i++) {
                    contentViews[i].setVisibility(View.GONE);
                    detailViews[i].setVisibility(View.VISIBLE);
                }

                txtMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        riskViewModel.setAdmPenalInfoExpand();
                        RiskAdapter.this.notifyDataSetChanged();
                    }
                });
            }
        }

        /**
         * Looks up the eleven label/value rows once per holder so that binding only sets text.
         * titleViews, contentViews and detailViews share the row index used by itemLayouts.
         */
        class RiskBaseHolder extends RecyclerView.ViewHolder {
            TextView txtMore;
            TextView indexText;
            RelativeLayout[] itemLayouts;
            TextView[] titleViews;
            TextView[] contentViews;
            TextView[] detailViews;

            RiskBaseHolder(View itemView) {
                super(itemView);
                txtMore = itemView.findViewById(R.id.txt_more);
                indexText = itemView.findViewById(R.id.txt_index);
                // Eleven rows is the most any section uses; subclasses hide the rows they do not
                // need.
                itemLayouts = new RelativeLayout[11];
                titleViews = new TextView[itemLayouts.length];
                contentViews = new TextView[itemLayouts.length];
                detailViews = new TextView[itemLayouts.length];
                for (int i = 0; i < itemLayouts.length; i++) {
                    // the row layouts have consecutive ids starting at item_1
                    itemLayouts[i] = itemView.findViewById(R.id.item_1 + i);
                    titleViews[i] = itemLayouts[i].findViewById(R.id.txt_title);
                    // Theme colours are applied once per holder here, not on each bind.
                    titleViews[i].setTextColor(ThemeColors.TEXT_COLOR);
                    contentViews[i] = itemLayouts[i].findViewById(R.id.txt_content);
                    detailViews[i] = itemLayouts[i].findViewById(R.id.txt_content_1);
                    itemLayouts[i].setBackgroundColor(ThemeColors.BACKGROUND_COLOR);
                }
            }
        }
    }
}
