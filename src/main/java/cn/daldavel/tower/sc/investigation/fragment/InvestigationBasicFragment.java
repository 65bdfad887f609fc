/*
 * Shows the basic part of an investigation report as one vertical list: a header with identity and
 * timing details, then six titled sections (education, certificates, salary, legal-person
 * companies, invested companies, held positions), then a closing row. The view model and report id
 * come from fragment arguments in onCreate, and initViews attaches BasicAdapter. BasicAdapter
 * turns the view model's per-section sizes into cumulative boundary positions inside getItemCount.
 * getItemViewType and onBindViewHolder then map each list position back to a section and an index
 * within it. The "more" links change the view model's expand state and request a full rebind, so
 * the boundaries are computed again.
 */
package cn.daldavel.tower.sc.investigation.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.daldavel.core.utils.DateFormatUtil;
import cn.daldavel.core.utils.DensityUtils;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.core.utils.ThemeColors;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.api.ApiClient;
import cn.daldavel.tower.sc.api.ApiUrls;
import cn.daldavel.tower.sc.base.BaseFragment;
import cn.daldavel.tower.sc.models.response.InvestigationBasicInfo;
import cn.daldavel.tower.sc.models.view.InvestigationBasicViewModel;
import cn.daldavel.tower.sc.utils.image.PhotoLoader;

/**
 * 调查报告
 */

public class InvestigationBasicFragment extends BaseFragment {

    /**
     * Set by InvestigationBasicFragment_ViewBinding and set back to null when it unbinds.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Supplies every section's size, has-flag, expand state and data. While it is null, the
     * adapter reports zero rows.
     */
    InvestigationBasicViewModel viewModel;

    /**
     * Report id used to fetch and address the photo shown in the education row.
     */
    long investId;
    BasicAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both values are read from the arguments bundle, so the fragment must be created with
        // arguments. A missing parcelable leaves viewModel null and the list empty. A missing id
        // reads as 0.
        viewModel = getArguments().getParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE");
        investId = getArguments().getLong("BUNDLE_KEY_DETAIL_ID");
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.include_recycler_view_translate;
    }

    /**
     * Left empty; the list is set up in initViews instead.
     */
    @Override
    public void onContentViewCreated() {
    }

    @Override
    public void initViews() {
        // 15 dp is converted to pixels for the current density and applied on the left and right
        // only.
        int padding = DensityUtils.dpToPx(getResources(), 15);
        recyclerView.setPadding(padding, 0, padding, 0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new BasicAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Single adapter for the whole report. Its position mapping uses the boundary fields, which
     * only getItemCount assigns, so getItemCount has to run before getItemViewType or
     * onBindViewHolder use them.
     */
    class BasicAdapter extends RecyclerView.Adapter {

        /**
         * These view type ids are compile-time constants, which lets onCreateViewHolder use them
         * as switch case labels.
         */
        private final int typeHeader = 0;
        private final int typeEducation = 1;
        private final int typeCert = 2;
        private final int typeSalary = 3;
        private final int typeLegal = 4;
        private final int typeCompany = 5;
        private final int typePosition = 6;
        private final int typeTitle = 7;
        private final int typeEmpty = 8;
        private final int typeBottom = 9;

        /**
         * Last list position of each section, counted cumulatively from the top: each end is the
         * previous end plus that section's size plus one for its title. A section's title sits at
         * previous end + 1, and its items run from previous end + 2 to its own end. For education,
         * the header at 0 acts as the previous end.
         */
        int educationEnd;
        int certEnd;
        int salaryEnd;
        int legalEnd;
        int companyEnd;
        int positionEnd;

        /**
         * Example with sizes education 1, cert 2, salary 1, legal 0, company 1, position 0. The
         * ends are 2, 5, 7, 8, 10 and 11. That gives header 0, education title 1, education 2,
         * cert title 3, certs 4–5, salary title 6, salary 7, legal title 8 with no items, company
         * title 9, company 10, position title 11 and bottom 12.
         */
        @Override
        public int getItemViewType(int position) {

            if (position == 0) {
                return typeHeader;
            }

            // Titles are tested before items, so a section of size 0 shows only its title, and
            // that title's position equals the section's own end.
            if (1 == position || educationEnd + 1 == position || certEnd + 1 == position || salaryEnd + 1 == position || legalEnd + 1 == position || companyEnd + 1 == position) {
                return typeTitle;
            }

            // Education has a single row, placed at educationEnd. Each other section takes every
            // position from previous end + 2 to its own end. A position in a range whose has-check
            // is false falls through to the empty layout.
            if (viewModel.hasEducation() && educationEnd == position) {
                return typeEducation;
            } else if (viewModel.hasCert() && educationEnd + 1 < position && position <= certEnd) {
                return typeCert;
            } else if (viewModel.hasAvgSalary() && certEnd + 1 < position && position <= salaryEnd) {
                return typeSalary;
            } else if (viewModel.hasLegal() && salaryEnd + 1 < position && position <= legalEnd) {
                return typeLegal;
            } else if (viewModel.hasCompany() && legalEnd + 1 < position && position <= companyEnd) {
                return typeCompany;
            } else if (viewModel.hasPosition() && companyEnd + 1 < position && position <= positionEnd) {
                return typePosition;
            }


            // positionEnd + 1 is the last index, because getItemCount returns positionEnd + 2.
            if (positionEnd + 1 == position) {
                return typeBottom;
            } else {
                return typeEmpty;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            View view;
            // Certificate, salary, legal, company and position rows all inflate the same eight-row
            // layout. Their holder subclasses differ only in row titles, hidden rows and the
            // expand handler.
            switch (viewType) {
                case typeHeader:
                    view = LayoutInflater.from(getActivity()).inflate(R.layout.item_investigation_report_basic_header, parent, false);
                    holder = new HeaderViewHolder(view);
                    break;
                case typeEducation:
                    view = LayoutInflater.from(getActivity()).inflate(R.layout.item_investigation_report_basic_education, parent, false);
                    holder = new EducationViewHolder(view);
                    break;
                case typeCert:
                    view = LayoutInflater.from(getActivity()).inflate(R.layout.item_investigation_report_basic_other, parent, false);
                    holder = new CertViewHolder(view);
                    break;
                case typeSalary:
                    view = LayoutInflater.from(getActivity()).inflate(R.layout.item_investigation_report_basic_other, parent, false);
                    holder = new SalaryViewHolder(view);
                    break;
                case typeLegal:
                    view = LayoutInflater.from(getActivity()).inflate(R.layout.item_investigation_report_basic_other, parent, false);
                    holder = new LegalViewHolder(view);
                    break;
                case typeCompany:
                    view = LayoutInflater.from(getActivity()).inflate(R.layout.item_investigation_report_basic_other, parent, false);
                    holder = new CompanyViewHolder(view);
                    break;
                case typePosition:
                    view = LayoutInflater.from(getActivity()).inflate(R.layout.item_investigation_report_basic_other, parent, false);
                    holder = new PositionViewHolder(view);
                    break;
                case typeTitle:
                    view = LayoutInflater.from(getActivity()).inflate(R.layout.item_investigation_report_title_header, parent, false);
                    holder = new TitleViewHolder(view);
                    break;
                case typeBottom:
                    view = LayoutInflater.from(getActivity()).inflate(R.layout.item_investigation_report_bottom, parent, false);
                    // Bottom and empty rows are static layouts that onBindViewHolder never
                    // touches, so a plain anonymous holder is enough.
                    holder = new RecyclerView.ViewHolder(view) {
                    };
                    break;
                default:
                    view = LayoutInflater.from(getActivity()).inflate(R.layout.item_investigation_report_empty, parent, false);
                    holder = new RecyclerView.ViewHolder(view) {
                    };
                    break;
            }
            return holder;
        }

        /**
         * Dispatches on the holder class rather than the view type. A section's item index is the
         * position minus (previous section end + 2), so its first item gets index 0. With the
         * example ends, cert position 4 gives 4 - 2 - 2 = 0 and position 5 gives 1.
         */
        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof TitleViewHolder) {
                // Title text is chosen by matching the same boundary positions used in
                // getItemViewType. A recycled TitleViewHolder can land in any section, so each
                // branch sets its text again.
                if (1 == position) {
                    ((TitleViewHolder) holder).txtTitle.setText(R.string.investigation_education);
                } else if (educationEnd + 1 == position) {
                    ((TitleViewHolder) holder).txtTitle.setText(R.string.investigation_cert);
                } else if (certEnd + 1 == position) {
                    ((TitleViewHolder) holder).txtTitle.setText(R.string.investigation_salary);

                    // The reference-only hint is appended in the hint colour at size 12. Because
                    // setText above resets the view first, a recycled title never collects the
                    // hint twice.
                    SpannableString spannableString = DensityUtils.colorText(ThemeColors.hintColor, "（仅供参考）");
                    ((TitleViewHolder) holder).txtTitle.append(DensityUtils.sizeText(spannableString, 0, spannableString.length(), 12));
                } else if (salaryEnd + 1 == position) {
                    ((TitleViewHolder) holder).txtTitle.setText(R.string.investigation_legal);
                } else if (legalEnd + 1 == position) {
                    ((TitleViewHolder) holder).txtTitle.setText(R.string.investigation_company);
                } else if (companyEnd + 1 == position) {
                    ((TitleViewHolder) holder).txtTitle.setText(R.string.investigation_position);
                }
            } else if (holder instanceof HeaderViewHolder) {
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                headerViewHolder.txtName.setText(viewModel.getBasicInfo().getName());

                // Each line sets its label and then appends the value, so a rebind replaces the
                // text rather than extending it.
                headerViewHolder.txtIdNo.setText("身份证号码：");
                headerViewHolder.txtIdNo.append(viewModel.getBasicInfo().getIdNo());
                headerViewHolder.txtPhone.setText("手机号码：");
                headerViewHolder.txtPhone.append(viewModel.getBasicInfo().getMobile());
                headerViewHolder.txtAddTime.setText("添加背调时间：");
                headerViewHolder.txtAddTime.append(DateFormatUtil.format(viewModel.getBasicInfo().getInvestDate(), "yyyy.MM.dd HH:mm"));
                headerViewHolder.txtCreateTime.setText("生成信息时间：");
                headerViewHolder.txtCreateTime.append(DateFormatUtil.format(viewModel.getBasicInfo().getReportDate(), "yyyy.MM.dd HH:mm"));
            } else if (holder instanceof EducationViewHolder) {
                bindEducationItem((EducationViewHolder) holder);
            } else if (holder instanceof CertViewHolder) {
                bindCertItem((CertViewHolder) holder, position - educationEnd - 2);
            } else if (holder instanceof SalaryViewHolder) {
                bindSalaryItem((SalaryViewHolder) holder);
            } else if (holder instanceof LegalViewHolder) {
                bindLegalItem((LegalViewHolder) holder, position - salaryEnd - 2);
            } else if (holder instanceof CompanyViewHolder) {
                bindCompanyItem((CompanyViewHolder) holder, position - legalEnd - 2);
            } else if (holder instanceof PositionViewHolder) {
                bindPositionItem((PositionViewHolder) holder, position - companyEnd - 2);
            }
        }

        /**
         * The position argument here is already the index into getInvestPosition(), offset by
         * onBindViewHolder.
         */
        @SuppressLint("SetTextI18n")
        private void bindPositionItem(PositionViewHolder holder, int position) {

            // The entry number shows only when the section has more than one entry. INVISIBLE
            // rather than GONE keeps its space in the layout.
            holder.txtIndex.setVisibility(viewModel.getPositionSize() > 1 ? View.VISIBLE : View.INVISIBLE);
            holder.txtIndex.setText(String.valueOf(position + 1));

            // Values fill rowContents in the same order as the titles set in PositionViewHolder.
            // Rows 0–6 are used and row 7 is hidden.
            InvestigationBasicInfo.InvestPositionBean investPositionBean = viewModel.getBasicInfo().getInvestPosition().get(position);
            // 公司名称
            holder.rowContents[0].setText(StringUtils.valueOrDefault(investPositionBean.getOrganizationName()));
            // 职位
            holder.rowContents[1].setText(StringUtils.valueOrDefault(investPositionBean.getPosition()));
            // 注册资本
            holder.rowContents[2].setText(StringUtils.formatWithUnit(investPositionBean.getRegisteredCapital(), "", "万"));
            // 币种
            holder.rowContents[3].setText(StringUtils.valueOrDefault(investPositionBean.getCurrency()));
            // 机构类型
            holder.rowContents[4].setText(StringUtils.valueOrDefault(investPositionBean.getOrganizationNature()));
            // 注册号
            holder.rowContents[5].setText(StringUtils.valueOrDefault(investPositionBean.getRegistrationNumber()));
            // 公司状态
            holder.rowContents[6].setText(StringUtils.valueOrDefault(investPositionBean.getOrganizationState()));

            // The "more" link appears only under the last entry shown, and only while the section
            // can expand and is not yet expanded. For example, with getPositionSize() of 3 it
            // shows on index 2 alone.
            holder.txtMore.setVisibility(viewModel.canPositionExpand() && !viewModel.isPositionExpand() && position == viewModel.getPositionSize() - 1 ? View.VISIBLE : View.GONE);
        }

        @SuppressLint("SetTextI18n")
        private void bindCompanyItem(CompanyViewHolder holder, int position) {
            holder.txtIndex.setVisibility(viewModel.getCompanySize() > 1 ? View.VISIBLE : View.INVISIBLE);
            holder.txtIndex.setText(String.valueOf(position + 1));

            // Uses all eight rows in CompanyViewHolder's title order. Invest amount gets the 万元
            // unit and registered capital gets 万.
            InvestigationBasicInfo.InvestCompanyBean investComponyBean = viewModel.getBasicInfo().getInvestCompany().get(position);
            // 公司名称
            holder.rowContents[0].setText(StringUtils.valueOrDefault(investComponyBean.getOrganizationName()));
            // 公司状态
            holder.rowContents[1].setText(StringUtils.valueOrDefault(investComponyBean.getOrganizationState()));
            // 投资额
            holder.rowContents[2].setText(StringUtils.formatWithUnit(investComponyBean.getInvestAmount(), "", "万元"));
            // 投资比例
            holder.rowContents[3].setText(StringUtils.valueOrDefault(investComponyBean.getInvestRate()));
            // 投资方式
            holder.rowContents[4].setText(StringUtils.valueOrDefault(investComponyBean.getInvestForm()));
            // 投资币种
            holder.rowContents[5].setText(StringUtils.valueOrDefault(investComponyBean.getInvestCurrency()));
            // 企业类型
            holder.rowContents[6].setText(StringUtils.valueOrDefault(investComponyBean.getOrganizationNature()));

            // 注册资本
            holder.rowContents[7].setText(StringUtils.formatWithUnit(investComponyBean.getRegisteredCapital(), "", "万"));


            holder.txtMore.setVisibility(viewModel.canCompanyExpand() && !viewModel.isCompanyExpand() && position == viewModel.getCompanySize() - 1 ? View.VISIBLE : View.GONE);
        }

        @SuppressLint("SetTextI18n")
        private void bindLegalItem(LegalViewHolder holder, int position) {
            holder.txtIndex.setVisibility(viewModel.getLegalSize() > 1 ? View.VISIBLE : View.INVISIBLE);
            holder.txtIndex.setText(String.valueOf(position + 1));

            // Six values, in the order of the titles set in LegalViewHolder.
            InvestigationBasicInfo.LegalCompanyBean legalCompanyBean = viewModel.getBasicInfo().getLegalCompany().get(position);
            // 公司名称
            holder.rowContents[0].setText(StringUtils.valueOrDefault(legalCompanyBean.getOrganizationName()));
            // 注册号
            holder.rowContents[1].setText(StringUtils.valueOrDefault(legalCompanyBean.getRegistrationNumber()));
            // 注册资本
            holder.rowContents[2].setText(StringUtils.formatWithUnit(legalCompanyBean.getRegisteredCapital(), "", "万"));
            // 币种
            holder.rowContents[3].setText(StringUtils.valueOrDefault(legalCompanyBean.getCurrency()));
            // 企业类型
            holder.rowContents[4].setText(StringUtils.valueOrDefault(legalCompanyBean.getOrganizationNature()));
            // 公司状态
            holder.rowContents[5].setText(StringUtils.valueOrDefault(legalCompanyBean.getOrganizationState()));

            holder.txtMore.setVisibility(viewModel.canLegalExpand() && !viewModel.isLegalExpand() && position == viewModel.getLegalSize() - 1 ? View.VISIBLE : View.GONE);
        }

        /**
         * Takes all four values from the first entry of the certificate qualification list. It has
         * no entry number and no "more" handling.
         */
        @SuppressLint("SetTextI18n")
        private void bindSalaryItem(SalaryViewHolder holder) {
            // 城市
            holder.rowContents[0].setText(StringUtils.valueOrDefault(viewModel.getBasicInfo().getCert().getData().getQualificationList().get(0).getCityName()));
            // 全国平均
            holder.rowContents[1].setText(StringUtils.valueOrDefault(viewModel.getBasicInfo().getCert().getData().getQualificationList().get(0).getAvgNationalSalary()));
            // 省内平均
            holder.rowContents[2].setText(StringUtils.valueOrDefault(viewModel.getBasicInfo().getCert().getData().getQualificationList().get(0).getAvgProvinceSalary()));
            // 平均
            holder.rowContents[3].setText(StringUtils.valueOrDefault(viewModel.getBasicInfo().getCert().getData().getQualificationList().get(0).getAvgSalary()));
        }

        @SuppressLint("SetTextI18n")
        private void bindCertItem(CertViewHolder holder, int position) {
            holder.txtIndex.setVisibility(viewModel.getCertSize() > 1 ? View.VISIBLE : View.INVISIBLE);
            holder.txtIndex.setText(String.valueOf(position + 1));

            // Indexes up to getCertSize() - 1 are requested, so that size must not exceed the
            // qualification list's length, or get throws.
            InvestigationBasicInfo.CertBean.DataBeanX.QualificationListBean qualificationListBean = viewModel.getBasicInfo().getCert().getData().getQualificationList().get(position);
            // 证书编号
            holder.rowContents[0].setText(StringUtils.valueOrDefault(qualificationListBean.getCertificateId()));
            // 证书名称
            holder.rowContents[1].setText(StringUtils.valueOrDefault(qualificationListBean.getOccupation()));
            // 证书级别
            holder.rowContents[2].setText(StringUtils.valueOrDefault(qualificationListBean.getLevel()));

            // 发证日期
            holder.rowContents[3].setText(DateFormatUtil.format(qualificationListBean.getIssueDate(), "yyyy.MM.dd"));

            // 发证组织
            holder.rowContents[4].setText(StringUtils.valueOrDefault(qualificationListBean.getSubmitOrgName()));

            holder.txtMore.setVisibility(viewModel.canCertExpand() && !viewModel.isCertExpand() && position == viewModel.getCertSize() - 1 ? View.VISIBLE : View.GONE);
        }

        /**
         * Fills the single education row from getEducation().getData(). Degree, degree style and
         * graduation result go through the view model's lookup methods; the other fields show
         * their value or StringUtils' default.
         */
        @SuppressLint("SetTextI18n")
        private void bindEducationItem(EducationViewHolder holder) {

            InvestigationBasicInfo.EducationBean educationBean = viewModel.getBasicInfo().getEducation();

            holder.txtSchool.setText(StringUtils.valueOrDefault(educationBean.getData().getUniversity()));
            holder.txtMajor.setText(StringUtils.valueOrDefault(educationBean.getData().getMajor()));
            holder.txtDegree.setText(viewModel.getDegree(educationBean.getData().getDegree()));
            holder.txtDegreeStyle.setText(viewModel.getDegreeStyle(educationBean.getData().getDegreeStyle()));
            holder.txtCreate.setText(StringUtils.valueOrDefault(educationBean.getData().getEnrolTime()));
            holder.txtGraduateTime.setText(StringUtils.valueOrDefault(educationBean.getData().getGraduateTime()));
            holder.txtGraduateResult.setText(viewModel.getGraduateResult(educationBean.getData().getGraduateResult()));


            // Loads the photo for investId into imgPhoto with a gray placeholder, giving the
            // loader both an API source and the photo URL. This runs on every bind of the
            // education row.
            new PhotoLoader()
                    .with(getActivity())
                    .source(ApiClient.getInstance()
                            .getInvestPhoto(investId)
                            .d(a.a.i.a_2.zs()))
                    .into(holder.imgPhoto)
                    .url(ApiUrls.investPhotoUrl(investId))
                    .placeholder(R.drawable.soild_gray)
                    .enable(true)
                    .load();

        }

        /**
         * Recomputes every boundary on each call. This lets an expand click followed by
         * notifyDataSetChanged pick up whatever sizes the view model then reports.
         */
        @Override
        public int getItemCount() {
            if (viewModel == null) {
                return 0;
            }
            // Each "+ 1" reserves that section's title row.
            educationEnd = viewModel.getEducationSize() + 1;
            certEnd = educationEnd + viewModel.getCertSize() + 1;
            salaryEnd = certEnd + viewModel.getAvgSalarySize() + 1;
            legalEnd = salaryEnd + viewModel.getLegalSize() + 1;
            companyEnd = legalEnd + viewModel.getCompanySize() + 1;
            positionEnd = companyEnd + viewModel.getPositionSize() + 1;
            // The header and bottom rows make up the extra two, so indexes run from 0 to
            // positionEnd + 1.
            return positionEnd + 2;
        }

        class TitleViewHolder extends RecyclerView.ViewHolder {

            TextView txtTitle;

            TitleViewHolder(View itemView) {
                super(itemView);

                txtTitle = itemView.findViewById(R.id.txt_title);
            }
        }

        class HeaderViewHolder extends RecyclerView.ViewHolder {

            TextView txtName;
            TextView txtIdNo;
            TextView txtPhone;
            TextView txtAddTime;
            TextView txtCreateTime;

            HeaderViewHolder(View itemView) {
                super(itemView);

                txtName = itemView.findViewById(R.id.txt_name);
                txtIdNo = itemView.findViewById(R.id.txt_id_no);
                txtPhone = itemView.findViewById(R.id.txt_phone);
                txtAddTime = itemView.findViewById(R.id.txt_add_time);
                txtCreateTime = itemView.findViewById(R.id.txt_create_time);
            }
        }

        class EducationViewHolder extends RecyclerView.ViewHolder {

            TextView txtSchool;
            TextView txtMajor;
            TextView txtDegree;
            TextView txtDegreeStyle;
            TextView txtCreate;
            TextView txtGraduateTime;
            TextView txtGraduateResult;
            ImageView imgPhoto;

            EducationViewHolder(View itemView) {
                super(itemView);

                txtSchool = itemView.findViewById(R.id.txt_education_school);
                txtMajor = itemView.findViewById(R.id.txt_education_major);
                txtDegree = itemView.findViewById(R.id.txt_education_degree);
                txtDegreeStyle = itemView.findViewById(R.id.txt_education_degree_style);
                txtCreate = itemView.findViewById(R.id.txt_education_create_ts);
                txtGraduateTime = itemView.findViewById(R.id.txt_education_graduate_time);
                txtGraduateResult = itemView.findViewById(R.id.txt_education_graduate_status);
                imgPhoto = itemView.findViewById(R.id.img_photo);
            }
        }

        /**
         * Base holder for the eight-row detail layouts. Subclasses set the titles and hide rows
         * they do not use. All of them except salary also wire txtMore to expand their section.
         */
        class ExpandableViewHolder extends RecyclerView.ViewHolder {

            TextView txtMore;
            TextView txtIndex;

            RelativeLayout[] rowLayouts;
            TextView[] rowTitles;
            TextView[] rowContents;

            ExpandableViewHolder(View itemView) {
                super(itemView);

                txtMore = itemView.findViewById(R.id.txt_more);
                txtIndex = itemView.findViewById(R.id.txt_index);

                // Eight is the most rows any section fills (company); the other sections hide the
                // rows they don't use at the end.
                rowLayouts = new RelativeLayout[8];
                rowTitles = new TextView[rowLayouts.length];
                rowContents = new TextView[rowLayouts.length];

                // rows use consecutive ids starting at row1
                for (int i = 0; i < rowLayouts.length; i++) {
                    // Each row's title and content views are looked up inside that row, so the
                    // same two ids serve all eight rows.
                    rowLayouts[i] = itemView.findViewById(R.id.row1 + i);
                    rowTitles[i] = rowLayouts[i].findViewById(R.id.txt_title);
                    rowContents[i] = rowLayouts[i].findViewById(R.id.txt_content);

                    // Backgrounds alternate starting from row 0: even indexes get rowEvenColor and
                    // odd indexes get rowOddColor.
                    rowLayouts[i].setBackgroundColor(i % 2 == 0 ? ThemeColors.rowEvenColor : ThemeColors.rowOddColor);
                }
            }
        }

        /**
         * Uses rows 0–4; rows 5–7 are hidden.
         */
        class CertViewHolder extends ExpandableViewHolder {

            CertViewHolder(View itemView) {
                super(itemView);

                for (int i = 5; i < rowLayouts.length; i++) {
                    rowLayouts[i].setVisibility(View.GONE);
                }

                rowTitles[0].setText(R.string.investigation_cert_id);
                rowTitles[1].setText(R.string.investigation_cert_name);
                rowTitles[2].setText(R.string.investigation_cert_level);
                rowTitles[3].setText(R.string.investigation_cert_date);
                rowTitles[4].setText(R.string.investigation_cert_org);

                // Marks certificates as expanded in the view model and rebinds the whole list,
                // since the section size, and with it every later boundary, may change.
                txtMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewModel.setCertExpand();
                        BasicAdapter.this.notifyDataSetChanged();
                    }
                });
            }
        }

        /**
         * Uses rows 0–3, and no expand handler is attached.
         */
        class SalaryViewHolder extends ExpandableViewHolder {

            SalaryViewHolder(View itemView) {
                super(itemView);

                for (int i = 4; i < rowLayouts.length; i++) {
                    rowLayouts[i].setVisibility(View.GONE);
                }

                rowTitles[0].setText(R.string.investigation_salary_city_name);
                rowTitles[1].setText(R.string.investigation_salary_avg_national_salary);
                rowTitles[2].setText(R.string.investigation_salary_avg_province_salary);
                rowTitles[3].setText(R.string.investigation_salary_avg_salary);
            }
        }

        /**
         * Uses rows 0–5; rows 6 and 7 are hidden.
         */
        class LegalViewHolder extends ExpandableViewHolder {

            LegalViewHolder(View itemView) {
                super(itemView);

                for (int i = 6; i < rowLayouts.length; i++) {
                    rowLayouts[i].setVisibility(View.GONE);
                }

                rowTitles[0].setText(R.string.investigation_company_name);
                rowTitles[1].setText(R.string.investigation_reg_number);
                rowTitles[2].setText(R.string.investigation_reg_capital);
                rowTitles[3].setText(R.string.investigation_currency);
                rowTitles[4].setText(R.string.investigation_organization_nature);
                rowTitles[5].setText(R.string.investigation_state);

                // Same expand-and-rebind flow as certificates, applied to legal-person companies.
                txtMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewModel.setLegalExpand();
                        BasicAdapter.this.notifyDataSetChanged();
                    }
                });
            }
        }

        /**
         * Uses all eight rows, so none are hidden.
         */
        class CompanyViewHolder extends ExpandableViewHolder {

            CompanyViewHolder(View itemView) {
                super(itemView);

                rowTitles[0].setText(R.string.investigation_company_name);
                rowTitles[1].setText(R.string.investigation_state);
                rowTitles[2].setText(R.string.investigation_invest_amount);
                rowTitles[3].setText(R.string.investigation_invest_rate);
                rowTitles[4].setText(R.string.investigation_invest_form);
                rowTitles[5].setText(R.string.investigation_invest_currency);
                rowTitles[6].setText(R.string.investigation_organization_nature);
                rowTitles[7].setText(R.string.investigation_reg_capital);

                // Same expand-and-rebind flow, applied to invested companies.
                txtMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewModel.setCompanyExpand();
                        BasicAdapter.this.notifyDataSetChanged();
                    }
                });
            }
        }

        /**
         * Uses rows 0–6; row 7 is hidden.
         */
        class PositionViewHolder extends ExpandableViewHolder {

            PositionViewHolder(View itemView) {
                super(itemView);

                for (int i = 7; i < rowLayouts.length; i++) {
                    rowLayouts[i].setVisibility(View.GONE);
                }

                rowTitles[0].setText(R.string.investigation_company_name);
                rowTitles[1].setText(R.string.investigation_position_pos);
                rowTitles[2].setText(R.string.investigation_reg_capital);
                rowTitles[3].setText(R.string.investigation_currency);
                rowTitles[4].setText(R.string.investigation_organization_nature);
                rowTitles[5].setText(R.string.investigation_reg_number);
                rowTitles[6].setText(R.string.investigation_state);

                // Same expand-and-rebind flow, applied to held positions.
                txtMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewModel.setPositionExpand();
                        BasicAdapter.this.notifyDataSetChanged();
                    }
                });
            }
        }
    }
}
