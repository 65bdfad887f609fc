/*
 * Callback that receives a selected ItemBean together with a SecondLevelBean.
 */
package cn.daldavel.business.port;

import cn.daldavel.business.bean.SecondLevelBean;
import cn.daldavel.core.bean.ItemBean;

public interface ISecondLevelListener {
    void onItemSelected(SecondLevelBean secondLevelBean, ItemBean item);
}
