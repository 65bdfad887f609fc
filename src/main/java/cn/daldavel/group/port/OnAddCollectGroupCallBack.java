/*
 * Reports the result of a create or rename: GroupUtil passes 0 with the group, or 1 with null.
 */
package cn.daldavel.group.port;

import cn.daldavel.core.bean.event.CollectGroupBean;

public interface OnAddCollectGroupCallBack {
    void onAddResult(int code, CollectGroupBean bean);
}
