package cn.daldavel.business.port;

/**
 * 设置弹出窗口监听器
 */
public interface ISettingDialogListener {

    /**
     * 回调
     *
     * @param position
     * @param item 返回的数据
     */
    void onSettingSelected(int position, Object item);
}
