/*
 * ARouter provider contract that builds Intents, either from an AddInvestigationResponse plus a
 * report-invalid flag or from a ready-made argument Bundle, and returns a path string.
 */
package cn.daldavel.core.IProvider;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.daldavel.core.bean.AddInvestigationResponse;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IInvestigationProvider extends IProvider {
    Intent createInvestigationIntent(Context context, AddInvestigationResponse response, boolean isReportInvalid);

    Intent createInvestigationIntentWithArgs(Context context, Bundle arguments);

    String getInvestigationPath();
}
