package cn.daldavel.report.provider;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.os.Bundle;

import cn.daldavel.core.IProvider.IReportProvider;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.StockType;
import cn.daldavel.report.bean.IndividualBanner;
import cn.daldavel.report.enums.ReportHomeInfoType;
import cn.daldavel.report.fragment.ReportHomeFragment;
import cn.daldavel.report.individual.IndividualActivity;

/**
 * Exposes this module's report screens and bundles through IReportProvider. init must run before
 * getReportUrl, which reads context.
 */
@Route(path = "/report/ReportProvider")
public class ReportProvider implements IReportProvider {

    public Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public String getReportUrl(String code) {
        // Stays empty when code is not the exact, case-sensitive name of a ReportHomeInfoType
        // constant, or when context is unset. valueOf throws in the first case and the catch
        // swallows every exception.
        String url = "";
        try {
            ReportHomeInfoType type = ReportHomeInfoType.valueOf(code);
            url = context.getString(type.getStrResId());
        } catch (Exception ignored) {
        }
        return url;
    }

    @Override
    public Bundle createReportBundle(String code, String entName, String contact) {
        IndividualBanner banner = new IndividualBanner();
        banner.setEntName(entName);
        banner.setCreditCode(code);
        banner.setResponsiblePerson(contact);
        return IndividualActivity.Companion.buildArguments(banner);
    }

    @Override
    public Bundle createStockReportBundle(CompanyInfo companyInfo, boolean isFromSearch, StockType stockType) {
        return ReportHomeFragment.createArguments(companyInfo, isFromSearch, stockType);
    }

    @Override
    public String getReportListPath() {
        return "/report/ReportHomeFragment";
    }

    @Override
    public String getReportDetailPath() {
        return "/report/ReportMainActivity";
    }

    @Override
    public String getReportSharePath() {
        return "/report/IndividualActivity";
    }

}
