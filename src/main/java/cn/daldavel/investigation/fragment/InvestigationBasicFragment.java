/*
 * Shows a background-check basic report as one vertical list: a header with identity and report
 * times, then six titled sections (education, certificates, salary, legal companies, invested
 * companies, positions) and a bottom row. The fragment reads its view model and detail id from the
 * argument bundle in onCreate, and initViews attaches an inner adapter. The adapter's getItemCount
 * turns the view model's section sizes into running boundary fields. getItemViewType and
 * onBindViewHolder then read those fields to pick each row's holder and its index within a
 * section. In expandable sections, the last row has a "more" link; clicking it sets a view-model
 * flag and reloads the whole list.
 */
package cn.daldavel.investigation.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.daldavel.core.base.BaseFragment;
import cn.daldavel.core.network.ApiPathConfig;
import cn.daldavel.core.utils.DateUtils;
import cn.daldavel.core.utils.ImageLoadHelper;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.core.utils.UiUtils;
import cn.daldavel.investigation.R;
import cn.daldavel.investigation.bean.res.InvestigationBasicInfo;
import cn.daldavel.investigation.module.InvestigationBasicViewModel;
import cn.daldavel.investigation.network.ApiHelper;

import io.reactivex.schedulers.Schedulers;

public class InvestigationBasicFragment extends BaseFragment {

    public RecyclerView recyclerView;
    public BasicInfoAdapter adapter;

    /**
     * Report id; used for both the photo request and the photo file name in bindEducation. It is 0
     * when the argument is absent.
     */
    public long detailId;
    /**
     * Shared by every adapter method: it provides section sizes, has/expand flags, value mappings
     * and the raw report.
     */
    public InvestigationBasicViewModel viewModel;

    @Override
    public int getContentLayoutId() {
        return R.layout.include_recycler_view_translate;
    }

    @Override
    public void initViews(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
        // 15 dp is converted to pixels and applied to the left and right only, so rows are inset
        // sideways while the top and bottom stay flush.
        int padding = UiUtils.dpToPx(getResources(), 15.0F);
        recyclerView.setPadding(padding, 0, padding, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new BasicInfoAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is used directly, so the fragment needs an argument bundle. A missing
        // parcelable leaves viewModel null, and getItemCount then reports an empty list.
        viewModel = getArguments().getParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE");
        detailId = getArguments().getLong("BUNDLE_KEY_DETAIL_ID");
    }

    @Override
    public void initData() {

    }

    /**
     * Rows come from position arithmetic over the boundary fields, not from a flattened list. View
     * types are 0 header, 7 section title, 1 to 6 section rows, 9 bottom, and 8 empty placeholder.
     */
    public class BasicInfoAdapter extends RecyclerView.Adapter {

        // Last adapter position of each section; each section is preceded by its title row
        public int educationPosition;
        public int certPosition;
        public int avgSalaryPosition;
        public int legalCompanyPosition;
        public int investCompanyPosition;
        public int investPositionPosition;

        /**
         * Depends on the boundaries last computed in getItemCount. With sizes 1,2,1,0,3,1 the rows
         * are: 0 header, 1 title, 2 education, 3 title, 4 and 5 cert, 6 title, 7 salary, 8 legal
         * title, 9 company title, 10 to 12 companies, 13 title, 14 position, 15 bottom.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return 0;
            } else if (
                    1 == position || educationPosition + 1 == position ||
                            certPosition + 1 == position || avgSalaryPosition + 1 == position || legalCompanyPosition + 1 == position || investCompanyPosition + 1 == position
                    ) {

                // Titles are checked before section ranges, so a title never falls inside a range.
                // Position 1 and the position one past each earlier boundary are titles even when
                // a section has no items, so all six titles always appear.
                return 7;
            } else {
                // Education matches only the boundary itself, which is row 2 when the education
                // size is 1.
                if (viewModel.hasEducation() && educationPosition == position) {
                    return 1;
                } else if (viewModel.hasCert() && educationPosition + 1 < position && position <= certPosition) {
                    return 2;
                } else if (viewModel.hasAvgSalary() && certPosition + 1 < position && position <= avgSalaryPosition) {
                    return 3;
                } else if (viewModel.hasLegal() && avgSalaryPosition + 1 < position && position <= legalCompanyPosition) {
                    return 4;
                } else if (viewModel.hasCompany() && legalCompanyPosition + 1 < position && position <= investCompanyPosition) {
                    return 5;
                } else if (viewModel.hasPosition() && investCompanyPosition + 1 < position && position <= investPositionPosition) {
                    return 6;
                } else if (investPositionPosition + 1 == position) {
                    return 9;
                } else {
                    // A position inside a section whose has check is false falls through to here
                    // and gets the empty layout.
                    return 8;
                }
            }
        }

        @Override
        public int getItemCount() {
            // An empty list here also keeps getItemViewType and the binders from reading a null
            // view model.
            if (viewModel == null) {
                return 0;
            }
            // Boundaries are recomputed on every count, so after notifyDataSetChanged they follow
            // the sizes the view model then reports. Each step adds one title row plus the item
            // count. Sizes 1,2,1,0,3,1 give 2,5,7,8,12,14.
            educationPosition = 1 + viewModel.getEducationSize();
            certPosition = educationPosition + 1 + viewModel.getCertSize();
            avgSalaryPosition = certPosition + 1 + viewModel.getAvgSalarySize();
            legalCompanyPosition = avgSalaryPosition + 1 + viewModel.getLegalSize();
            investCompanyPosition = legalCompanyPosition + 1 + viewModel.getCompanySize();
            investPositionPosition = investCompanyPosition + 1 + viewModel.getPositionSize();
            // One row after the last boundary is the bottom row. One more turns that last index
            // into a count: 14 + 1 + 1 = 16 in the example.
            return investPositionPosition + 1 + 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            // Types 2 to 6 share one eight-row layout. They differ only in the holder subclass,
            // which labels the rows and hides the unused ones.
            switch (viewType) {
                case 0:
                    viewHolder = new HeaderVH(LayoutInflater.from(getActivity()).inflate(R.layout.item_investigation_report_basic_header, parent, false));
                    break;
                case 7:
                    viewHolder = new TitleVH(LayoutInflater.from(getActivity()).inflate(R.layout.item_investigation_report_title_header, parent, false));
                    break;
                case 1:
                    viewHolder = new EducationVH(LayoutInflater.from(getActivity()).inflate(R.layout.item_investigation_report_basic_education, parent, false));
                    break;
                case 2:
                    viewHolder = new CertVH(LayoutInflater.from(getActivity()).inflate(R.layout.item_investigation_report_basic_other, parent, false));
                    break;
                case 3:
                    viewHolder = new AvgSalaryVH(LayoutInflater.from(getActivity()).inflate(R.layout.item_investigation_report_basic_other, parent, false));
                    break;
                case 4:
                    viewHolder = new LegalCompanyVH(LayoutInflater.from(getActivity()).inflate(R.layout.item_investigation_report_basic_other, parent, false));
                    break;
                case 5:
                    viewHolder = new InvestCompanyVH(LayoutInflater.from(getActivity()).inflate(R.layout.item_investigation_report_basic_other, parent, false));
                    break;
                case 6:
                    viewHolder = new InvestPositionVH(LayoutInflater.from(getActivity()).inflate(R.layout.item_investigation_report_basic_other, parent, false));
                    break;
                case 9:
                    // RecyclerView.ViewHolder is abstract, so the bottom and empty rows use
                    // anonymous subclasses with nothing to bind.
                    viewHolder = new RecyclerView.ViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_investigation_report_bottom, parent, false)) {
                    };
                    break;
                // Covers type 8 and any other unmatched type.
                default:
                    viewHolder = new RecyclerView.ViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_investigation_report_empty, parent, false)) {
                    };
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Dispatch is by holder class, not by view type, so the bottom and empty rows fall
            // through unbound.
            if (holder instanceof TitleVH) {
                // Matches titles on the same positions that getItemViewType treats as type 7.
                if (1 == position) {
                    ((TitleVH) holder).titleText.setText(R.string.investigation_education);
                } else if (educationPosition + 1 == position) {
                    ((TitleVH) holder).titleText.setText(R.string.investigation_cert);
                } else if (certPosition + 1 == position) {
                    ((TitleVH) holder).titleText.setText(R.string.investigation_salary);
                    // Adds a suffix in the lightest black, sized 12 through UiUtils.sizeSpan. The
                    // setText above clears any earlier suffix, so a recycled holder doesn't repeat
                    // it.
                    SpannableString subTitle = UiUtils.colorSpan(ContextCompat.getColor(getContext(), R.color.color_black_lightest), "（仅供参考）");
                    UiUtils.sizeSpan(subTitle, 0, subTitle.length(), 12);
                    ((TitleVH) holder).titleText.append(subTitle);
                } else if (avgSalaryPosition + 1 == position) {
                    ((TitleVH) holder).titleText.setText(R.string.investigation_legal);
                } else if (legalCompanyPosition + 1 == position) {
                    ((TitleVH) holder).titleText.setText(R.string.investigation_company);
                } else if (investCompanyPosition + 1 == position) {
                    ((TitleVH) holder).titleText.setText(R.string.investigation_position);
                }
            } else if (holder instanceof HeaderVH) {
                // Each header line sets its label with setText and then appends the value, so
                // rebinding replaces the text instead of adding to it.
                HeaderVH headerVH = (HeaderVH) holder;
                headerVH.nameText.setText(viewModel.getBasicInfo().getName());
                headerVH.idNoText.setText("身份证号码：");
                headerVH.idNoText.append(viewModel.getBasicInfo().getIdNo());
                headerVH.phoneText.setText("手机号码：");
                headerVH.phoneText.append(viewModel.getBasicInfo().getMobile());
                headerVH.addTimeText.setText("添加背调时间：");
                // Both timestamps use formatDateWithFallback with a pattern precise to the minute.
                headerVH.addTimeText.append(DateUtils.formatDateWithFallback(viewModel.getBasicInfo().getInvestDate(), "yyyy.MM.dd HH:mm"));
                headerVH.createTimeText.setText("生成信息时间：");
                headerVH.createTimeText.append(DateUtils.formatDateWithFallback(viewModel.getBasicInfo().getReportDate(), "yyyy.MM.dd HH:mm"));
            } else if (holder instanceof EducationVH) {
                bindEducation((EducationVH) holder);
            } else if (holder instanceof CertVH) {
                // Index in the section is the position minus the preceding boundary minus 2 (that
                // boundary row and the title). Position 4 with educationPosition 2 gives index 0.
                bindCert((CertVH) holder, position - educationPosition - 2);
            } else if (holder instanceof AvgSalaryVH) {
                // Salary passes no index; its binder always reads a fixed entry.
                bindAvgSalary((AvgSalaryVH) holder);
            } else if (holder instanceof LegalCompanyVH) {
                // Same offset rule from the salary boundary: the first legal row sits at
                // avgSalaryPosition + 2, which is index 0.
                bindLegalCompany((LegalCompanyVH) holder, position - avgSalaryPosition - 2);
            } else if (holder instanceof InvestCompanyVH) {
                // Position 10 with legalCompanyPosition 8 gives index 0.
                bindInvestCompany((InvestCompanyVH) holder, position - legalCompanyPosition - 2);
            } else if (holder instanceof InvestPositionVH) {
                bindInvestPosition((InvestPositionVH) holder, position - investCompanyPosition - 2);
            }
        }

        /**
         * Fills the single education row. Free text goes through trimOrPlaceholder; the degree,
         * degree style and graduate result codes go through the view model's mappings.
         */
        public final void bindEducation(EducationVH holder) {
            InvestigationBasicInfo.EducationBean educationBean = viewModel.getBasicInfo().getEducation();
            holder.schoolText.setText(StringUtils.trimOrPlaceholder(educationBean.getData().getUniversity()));
            holder.majorText.setText(StringUtils.trimOrPlaceholder(educationBean.getData().getMajor()));
            holder.degreeText.setText(viewModel.getDegree(educationBean.getData().getDegree()));
            holder.degreeStyleText.setText(viewModel.getDegreeStyle(educationBean.getData().getDegreeStyle()));
            holder.createTimeText.setText(StringUtils.trimOrPlaceholder(educationBean.getData().getEnrolTime()));
            holder.graduateTimeText.setText(StringUtils.trimOrPlaceholder(educationBean.getData().getGraduateTime()));
            holder.graduateStatusText.setText(viewModel.getGraduateResult(educationBean.getData().getGraduateResult()));

            // A new loader runs on every bind. The photo request for detailId is subscribed on the
            // io scheduler, the photo URL is the file name, a gray drawable shows on error, and
            // animation is on.
            ImageLoadHelper helper = new ImageLoadHelper();
            helper.setContext(getActivity());
            helper.setDataSource(ApiHelper.getInvestigationApi().getPhoto(detailId).subscribeOn(Schedulers.io()));
            helper.setImageView(holder.photoImage);
            helper.setFileName(ApiPathConfig.getInvestigationPhotoUrl(detailId));
            helper.setErrorResId(R.drawable.soild_gray);
            helper.setAnimate(true);
            helper.load();
        }

        public final void bindCert(CertVH holder, int index) {
            // The number shows only when there are several certificates. INVISIBLE rather than
            // GONE keeps its space in the row.
            holder.indexText.setVisibility(viewModel.getCertSize() > 1 ? View.VISIBLE : View.INVISIBLE);
            holder.indexText.setText(String.valueOf(index + 1));
            // The index must be below the qualification list's size. The row count comes from
            // getCertSize, so that size must not exceed the list.
            InvestigationBasicInfo.CertBean.DataBeanX.QualificationListBean item = viewModel.getBasicInfo().getCert().getData().getQualificationList().get(index);
            holder.contentTexts[0].setText(StringUtils.trimOrPlaceholder(item.getCertificateId()));
            holder.contentTexts[1].setText(StringUtils.trimOrPlaceholder(item.getOccupation()));
            holder.contentTexts[2].setText(StringUtils.trimOrPlaceholder(item.getLevel()));
            holder.contentTexts[3].setText(DateUtils.formatDateWithFallback(item.getIssueDate(), "yyyy.MM.dd"));
            holder.contentTexts[4].setText(StringUtils.trimOrPlaceholder(item.getSubmitOrgName()));

            // The more link shows only on the last certificate row, and only while the section can
            // expand and hasn't yet. With two rows, index 1 shows it and index 0 hides it.
            holder.moreText.setVisibility(viewModel.canCertExpand() && !viewModel.isCertExpand() && index == viewModel.getCertSize() - 1 ? View.VISIBLE : View.GONE);
        }

        /**
         * Every salary row reads the first certificate qualification entry, so the values don't
         * depend on position. That list must be non-empty whenever a salary row binds.
         */
        public final void bindAvgSalary(AvgSalaryVH holder) {
            holder.contentTexts[0].setText(StringUtils.trimOrPlaceholder(viewModel.getBasicInfo().getCert().getData().getQualificationList().get(0).getCityName()));
            holder.contentTexts[1].setText(StringUtils.trimOrPlaceholder(viewModel.getBasicInfo().getCert().getData().getQualificationList().get(0).getAvgNationalSalary()));
            holder.contentTexts[2].setText(StringUtils.trimOrPlaceholder(viewModel.getBasicInfo().getCert().getData().getQualificationList().get(0).getAvgProvinceSalary()));
            holder.contentTexts[3].setText(StringUtils.trimOrPlaceholder(viewModel.getBasicInfo().getCert().getData().getQualificationList().get(0).getAvgSalary()));
        }

        /**
         * Same index, numbering and more-link rules as bindCert, applied to the legal-company
         * list. Registered capital goes through formatMoneyUnit with the unit 万.
         */
        public final void bindLegalCompany(LegalCompanyVH holder, int index) {
            holder.indexText.setVisibility(viewModel.getLegalSize() > 1 ? View.VISIBLE : View.INVISIBLE);
            holder.indexText.setText(String.valueOf(index + 1));
            InvestigationBasicInfo.LegalCompanyBean item = viewModel.getBasicInfo().getLegalCompany().get(index);
            holder.contentTexts[0].setText(StringUtils.trimOrPlaceholder(item.getOrganizationName()));
            holder.contentTexts[1].setText(StringUtils.trimOrPlaceholder(item.getRegistrationNumber()));
            holder.contentTexts[2].setText(StringUtils.formatMoneyUnit(item.getRegisteredCapital(), "", "万"));
            holder.contentTexts[3].setText(StringUtils.trimOrPlaceholder(item.getCurrency()));
            holder.contentTexts[4].setText(StringUtils.trimOrPlaceholder(item.getOrganizationNature()));
            holder.contentTexts[5].setText(StringUtils.trimOrPlaceholder(item.getOrganizationState()));

            holder.moreText.setVisibility(viewModel.canLegalExpand() && !viewModel.isLegalExpand() && index == viewModel.getLegalSize() - 1 ? View.VISIBLE : View.GONE);
        }

        /**
         * Fills all eight rows. The invest amount uses the unit 万元 and registered capital uses 万.
         */
        public final void bindInvestCompany(InvestCompanyVH holder, int index) {
            holder.indexText.setVisibility(viewModel.getCompanySize() > 1 ? View.VISIBLE : View.INVISIBLE);
            holder.indexText.setText(String.valueOf(index + 1));
            InvestigationBasicInfo.InvestCompanyBean item = viewModel.getBasicInfo().getInvestCompany().get(index);
            holder.contentTexts[0].setText(StringUtils.trimOrPlaceholder(item.getOrganizationName()));
            holder.contentTexts[1].setText(StringUtils.trimOrPlaceholder(item.getOrganizationState()));
            holder.contentTexts[2].setText(StringUtils.formatMoneyUnit(item.getInvestAmount(), "", "万元"));
            holder.contentTexts[3].setText(StringUtils.trimOrPlaceholder(item.getInvestRate()));
            holder.contentTexts[4].setText(StringUtils.trimOrPlaceholder(item.getInvestForm()));
            holder.contentTexts[5].setText(StringUtils.trimOrPlaceholder(item.getInvestCurrency()));
            holder.contentTexts[6].setText(StringUtils.trimOrPlaceholder(item.getOrganizationNature()));
            holder.contentTexts[7].setText(StringUtils.formatMoneyUnit(item.getRegisteredCapital(), "", "万"));

            holder.moreText.setVisibility(viewModel.canCompanyExpand() && !viewModel.isCompanyExpand() && index == viewModel.getCompanySize() - 1 ? View.VISIBLE : View.GONE);
        }

        /**
         * Fills seven rows from the position list, with the same numbering and more-link rules as
         * the other list sections.
         */
        public final void bindInvestPosition(InvestPositionVH holder, int index) {
            holder.indexText.setVisibility(viewModel.getPositionSize() > 1 ? View.VISIBLE : View.INVISIBLE);
            holder.indexText.setText(String.valueOf(index + 1));
            InvestigationBasicInfo.InvestPositionBean item = viewModel.getBasicInfo().getInvestPosition().get(index);
            holder.contentTexts[0].setText(StringUtils.trimOrPlaceholder(item.getOrganizationName()));
            holder.contentTexts[1].setText(StringUtils.trimOrPlaceholder(item.getPosition()));
            holder.contentTexts[2].setText(StringUtils.formatMoneyUnit(item.getRegisteredCapital(), "", "万"));
            holder.contentTexts[3].setText(StringUtils.trimOrPlaceholder(item.getCurrency()));
            holder.contentTexts[4].setText(StringUtils.trimOrPlaceholder(item.getOrganizationNature()));
            holder.contentTexts[5].setText(StringUtils.trimOrPlaceholder(item.getRegistrationNumber()));
            holder.contentTexts[6].setText(StringUtils.trimOrPlaceholder(item.getOrganizationState()));

            holder.moreText.setVisibility(viewModel.canPositionExpand() && !viewModel.isPositionExpand() && index == viewModel.getPositionSize() - 1 ? View.VISIBLE : View.GONE);
        }

        /**
         * Holds the five header lines; their labels and values are written in onBindViewHolder.
         */
        public class HeaderVH extends RecyclerView.ViewHolder {
            public TextView nameText;
            public TextView idNoText;
            public TextView phoneText;
            public TextView addTimeText;
            public TextView createTimeText;

            public HeaderVH(View itemView) {
                super(itemView);
                nameText = itemView.findViewById(R.id.txt_name);
                idNoText = itemView.findViewById(R.id.txt_id_no);
                phoneText = itemView.findViewById(R.id.txt_phone);
                addTimeText = itemView.findViewById(R.id.txt_add_time);
                createTimeText = itemView.findViewById(R.id.txt_create_time);
            }
        }

        /**
         * One text view serves all six section titles; the title is chosen by position at bind
         * time.
         */
        public class TitleVH extends RecyclerView.ViewHolder {

            public TextView titleText;

            public TitleVH(View itemView) {
                super(itemView);
                titleText = itemView.findViewById(R.id.txt_title);
            }
        }

        /**
         * The photo view is the image target that bindEducation hands to the loader.
         */
        public class EducationVH extends RecyclerView.ViewHolder {
            public TextView schoolText;
            public TextView majorText;
            public TextView degreeText;
            public TextView degreeStyleText;
            public TextView createTimeText;
            public TextView graduateTimeText;
            public TextView graduateStatusText;
            public ImageView photoImage;

            public EducationVH(View itemView) {
                super(itemView);
                schoolText = itemView.findViewById(R.id.txt_education_school);
                majorText = itemView.findViewById(R.id.txt_education_major);
                degreeText = itemView.findViewById(R.id.txt_education_degree);
                degreeStyleText = itemView.findViewById(R.id.txt_education_degree_style);
                createTimeText = itemView.findViewById(R.id.txt_education_create_ts);
                graduateTimeText = itemView.findViewById(R.id.txt_education_graduate_time);
                graduateStatusText = itemView.findViewById(R.id.txt_education_graduate_status);
                photoImage = itemView.findViewById(R.id.img_photo);
            }
        }

        /**
         * A table of up to eight title and content rows, shared by the certificate, salary and
         * company sections. Eight covers the widest user, InvestCompanyVH; each other subclass
         * hides the rows from its own count onward.
         */
        public class OtherVH extends RecyclerView.ViewHolder {

            public TextView moreText;
            public TextView indexText;
            public RelativeLayout[] rowLayouts;
            public TextView[] titleTexts;
            public TextView[] contentTexts;

            public OtherVH(View itemView) {
                super(itemView);
                moreText = itemView.findViewById(R.id.txt_more);
                indexText = itemView.findViewById(R.id.txt_index);
                rowLayouts = new RelativeLayout[8];
                titleTexts = new TextView[rowLayouts.length];
                contentTexts = new TextView[rowLayouts.length];
                // Rows use consecutive ids starting at panel_00, with alternating backgrounds
                for (int i = 0; i < rowLayouts.length; i++) {
                    rowLayouts[i] = itemView.findViewById(R.id.panel_00 + i);
                    // Every row layout reuses the same title and content ids, so each lookup is
                    // scoped to its row.
                    titleTexts[i] = rowLayouts[i].findViewById(R.id.txt_title);
                    contentTexts[i] = rowLayouts[i].findViewById(R.id.txt_content);
                    // Even rows get the background gray and odd rows the divider gray.
                    rowLayouts[i].setBackgroundColor(ContextCompat.getColor(getContext(), i % 2 == 0 ? R.color.color_background_gray : R.color.color_divider_gray));
                }
            }
        }

        /**
         * Uses rows 0 to 4. Titles are set once at creation, so binding only writes the contents.
         */
        public class CertVH extends OtherVH {
            public CertVH(View itemView) {
                super(itemView);
                for (int i = 5; i < rowLayouts.length; i++) {
                    rowLayouts[i].setVisibility(View.GONE);
                }
                titleTexts[0].setText(R.string.investigation_cert_id);
                titleTexts[1].setText(R.string.investigation_cert_name);
                titleTexts[2].setText(R.string.investigation_cert_level);
                titleTexts[3].setText(R.string.investigation_cert_date);
                titleTexts[4].setText(R.string.investigation_cert_org);

                // Sets the view-model flag and reloads the whole adapter, so getItemCount
                // recomputes every boundary from the sizes the view model then reports.
                moreText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewModel.setCertExpand();
                        BasicInfoAdapter.this.notifyDataSetChanged();
                    }
                });
            }
        }

        /**
         * Uses four rows. bindAvgSalary never touches moreText or indexText, so they keep the
         * layout's own visibility.
         */
        public class AvgSalaryVH extends OtherVH {
            public AvgSalaryVH(View itemView) {
                super(itemView);
                for (int i = 4; i < rowLayouts.length; i++) {
                    rowLayouts[i].setVisibility(View.GONE);
                }
                titleTexts[0].setText(R.string.investigation_salary_city_name);
                titleTexts[1].setText(R.string.investigation_salary_avg_national_salary);
                titleTexts[2].setText(R.string.investigation_salary_avg_province_salary);
                titleTexts[3].setText(R.string.investigation_salary_avg_salary);
            }
        }

        /**
         * Uses six rows; rows 6 and 7 are hidden.
         */
        public class LegalCompanyVH extends OtherVH {
            public LegalCompanyVH(View itemView) {
                super(itemView);
                for (int i = 6; i < rowLayouts.length; i++) {
                    rowLayouts[i].setVisibility(View.GONE);
                }
                titleTexts[0].setText(R.string.investigation_company_name);
                titleTexts[1].setText(R.string.investigation_reg_number);
                titleTexts[2].setText(R.string.investigation_reg_capital);
                titleTexts[3].setText(R.string.investigation_currency);
                titleTexts[4].setText(R.string.investigation_organization_nature);
                titleTexts[5].setText(R.string.investigation_state);

                // Same expand-and-reload step as the certificate section, for legal companies.
                moreText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewModel.setLegalExpand();
                        BasicInfoAdapter.this.notifyDataSetChanged();
                    }
                });
            }
        }

        /**
         * Uses all eight rows, so none are hidden.
         */
        public class InvestCompanyVH extends OtherVH {
            public InvestCompanyVH(View itemView) {
                super(itemView);
                titleTexts[0].setText(R.string.investigation_company_name);
                titleTexts[1].setText(R.string.investigation_state);
                titleTexts[2].setText(R.string.investigation_invest_amount);
                titleTexts[3].setText(R.string.investigation_invest_rate);
                titleTexts[4].setText(R.string.investigation_invest_form);
                titleTexts[5].setText(R.string.investigation_invest_currency);
                titleTexts[6].setText(R.string.investigation_organization_nature);
                titleTexts[7].setText(R.string.investigation_reg_capital);

                // Same expand-and-reload step, for invested companies.
                moreText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewModel.setCompanyExpand();
                        BasicInfoAdapter.this.notifyDataSetChanged();
                    }
                });
            }
        }

        /**
         * Uses seven rows; only the last is hidden.
         */
        public class InvestPositionVH extends OtherVH {
            public InvestPositionVH(View itemView) {
                super(itemView);
                for (int i = 7; i < rowLayouts.length; i++) {
                    rowLayouts[i].setVisibility(View.GONE);
                }
                titleTexts[0].setText(R.string.investigation_company_name);
                titleTexts[1].setText(R.string.investigation_position_pos);
                titleTexts[2].setText(R.string.investigation_reg_capital);
                titleTexts[3].setText(R.string.investigation_currency);
                titleTexts[4].setText(R.string.investigation_organization_nature);
                titleTexts[5].setText(R.string.investigation_reg_number);
                titleTexts[6].setText(R.string.investigation_state);

                // Same expand-and-reload step, for positions.
                moreText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewModel.setPositionExpand();
                        BasicInfoAdapter.this.notifyDataSetChanged();
                    }
                });
            }
        }
    }

}
