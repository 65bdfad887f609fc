/*
 * Lets other modules reach the report screens through the router. It maps report type codes to
 * localized titles, and builds argument bundles for the individual and stock report screens by
 * handing off to those screens' own builders. It also returns fixed route paths.
 */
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
 * getReportTitle, which reads context.
 */
@Route(path = "/report/ReportProvider")
public class ReportProvider implements IReportProvider {

    public Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public String getReportTitle(String code) {
        // An unknown or null code makes valueOf throw, and a missing context makes getString's
        // call throw. Both are swallowed, so callers get the empty string instead of an exception.
        String title = "";
        try {
            ReportHomeInfoType type = ReportHomeInfoType.valueOf(code);
            title = context.getString(type.getStrResId());
        } catch (Exception ignored) {
        }
        return title;
    }

    @Override
    public Bundle createIndividualBundle(String creditCode, String entName, String responsiblePerson) {
        // Fills only the three given fields on a fresh banner and lets IndividualActivity pack it
        // into arguments.
        IndividualBanner banner = new IndividualBanner();
        banner.setEntName(entName);
        banner.setCreditCode(creditCode);
        banner.setResponsiblePerson(responsiblePerson);
        return IndividualActivity.Companion.buildArguments(banner);
    }

    @Override
    public Bundle createStockReportBundle(CompanyInfo companyInfo, boolean isFromSearch, StockType stockType) {
        return ReportHomeFragment.createArguments(companyInfo, isFromSearch, stockType);
    }

    @Override
    public String getReportHomePath() {
        // These are route paths for the router, in the same form as this class's own @Route path.
        return "/report/ReportHomeFragment";
    }

    @Override
    public String getReportMainPath() {
        return "/report/ReportMainActivity";
    }

    @Override
    public String getIndividualPath() {
        return "/report/IndividualActivity";
    }

}
