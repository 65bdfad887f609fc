/*
 * ARouter provider contract with two Bundle builders, one from three strings and one from a
 * CompanyInfo, an IPO flag and a StockType. It also has three path getters and a title lookup
 * keyed by a type string.
 */
package cn.daldavel.core.IProvider;

import android.os.Bundle;

import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.StockType;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IReportProvider extends IProvider {
    Bundle createIndividualBundle(String creditCode, String companyName, String responsiblePerson);

    Bundle createStockReportBundle(CompanyInfo companyInfo, boolean isIpo, StockType stockType);

    String getReportMainPath();

    String getReportHomePath();

    String getReportTitle(String type);

    String getIndividualPath();
}
