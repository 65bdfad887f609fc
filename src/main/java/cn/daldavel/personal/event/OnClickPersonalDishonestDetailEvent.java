package cn.daldavel.personal.event;

import android.view.View;

/**
 * Posted on the RxBus when "more" of a dishonest record is tapped; position indexes the record.
 */
public class OnClickPersonalDishonestDetailEvent {
    private View view;
    private Integer position;

    public OnClickPersonalDishonestDetailEvent(View view, Integer position) {
        this.view = view;
        this.position = position;
    }

    public Integer getPosition() {
        return position;
    }
}
