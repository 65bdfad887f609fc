package com.dorlania.tax_check.port;

import com.dorlania.tax_check.bean.TaxInfoField;

/**
 * Callbacks for adding a tax info item and for picking and updating an item's indicator or year by
 * position.
 */
public interface AddTaxCheckListener {
    void onTaxInfoUpdated(int position,TaxInfoField newTaxInfoField);
    void onEditTaxIndex(int position, int taxIndexOption);
    void onTaxInfoAdded(String year, TaxInfoField taxInfoField);
    void onEditYear(int position,int yearOption);
    void onYearUpdated(int position,String year);
    void onAddTaxInfo();
}
