/*
 * Carries a company name and a list of item strings as one request.
 */
package com.dorlania.module_analysis.bean;

import java.util.Arrays;
import java.util.List;

public class CreateAnalysisRequest {

    public String companyName;
    public List<String> items;

    public CreateAnalysisRequest(String name, String[] items) {
        this.companyName = name;
        // Arrays.asList wraps the array without copying, so the list is fixed-size (add or remove
        // throws) and writes to the array show through.
        this.items = Arrays.asList(items);
    }

    public String getCompanyName() {
        return companyName;
    }

    public List<String> getItems() {
        return items;
    }

    public void setCompanyName(String name) {
        this.companyName = name;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }
}
