/*
 * Holds one main event type together with its record count, on top of an ExpandBean that the
 * constructor always builds with an empty string and 0; callers fill both fields through setters.
 */
package cn.daldavel.module_anti_fraud.bean;

import cn.daldavel.core.bean.ExpandBean;
import cn.daldavel.module_anti_fraud.enums.AntiFraudEventType;

public class AntiFraudMainEventTypeBean extends ExpandBean{

    public int count;
    public AntiFraudEventType mainType;

    public AntiFraudMainEventTypeBean() {
        super("", 0);
    }

    public int getCount() {
        return count;
    }

    public AntiFraudEventType getMainType() {
        return mainType;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setMainType(AntiFraudEventType mainType) {
        this.mainType = mainType;
    }
}
