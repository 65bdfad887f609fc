/*
 * Callback that receives the ItemBean the user chose.
 */
package cn.daldavel.core.port;

import cn.daldavel.core.bean.ItemBean;

public interface IFirstLevelListener {
    void onItemSelected(ItemBean pro);
}
