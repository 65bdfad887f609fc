package com.dorlania.module_monitor.port;

/**
 * The callbacks carry the day string and its event count; selecting an event and clicking it are
 * reported separately.
 */
public interface TimelineClickListener {

    // time line 事件选中
    void onEventSelected(String date, int count);

    // time line 事件被点击
    void onEventClicked(String date, int count);
}
