/*
 * ARouter provider contract with seven path accessors and one builder. The builder makes a Bundle
 * from a CompanyInfo, a numeric rule id, a rule name and description, and an alert type string.
 */
package cn.daldavel.core.IProvider;

import android.os.Bundle;

import cn.daldavel.core.bean.CompanyInfo;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IMonitorProvider extends IProvider {

    String getAlertListPath();

    String getAllAlertDynamicsPath();

    String getMonitorSettingsPath();

    String getAlertRulePath();

    String getAlertDetailsPath();

    String getMonitorUseRecordPath();

    Bundle createMonitorBundle(CompanyInfo companyInfo, long ruleId, String ruleName,String ruleDesc, String alertType);

    String getMonitorListPath();
}
