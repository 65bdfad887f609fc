package com.dorlania.tax_check.port;

import com.dorlania.tax_check.bean.TaxInfoField;

/**
 * Callbacks for adding, updating, removing, editing and cancelling tax info items by position.
 */
public interface AddTaxCheckListener {
    void onTaxInfoUpdated(int position,TaxInfoField newTaxInfoField);
    void onItemChanged(int position, int type);
    void onTaxInfoAdded(String itemName, TaxInfoField taxInfoField);
    void onItemRemoved(int position,int type);
    void onTextChanged(int position,String text);
    void onCancel();
}
