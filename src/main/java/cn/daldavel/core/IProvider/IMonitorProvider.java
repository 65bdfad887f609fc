package cn.daldavel.core.IProvider;

import android.os.Bundle;

import cn.daldavel.core.bean.CompanyInfo;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter service contract for monitor screens; paths and bundles come from the implementing
 * module.
 */
public interface IMonitorProvider extends IProvider {

    String getMonitorPath();

    String getMonitorListPath();

    String getMonitorHeaderPath();

    String getMonitorFooterPath();

    String getMonitorTabPath();

    String getMonitorSharePath();

    Bundle createMonitorBundle(CompanyInfo companyInfo, long monitorId, String currentMonitorName,String type, String noticeId);

    String getMonitorSearchPath();
}
