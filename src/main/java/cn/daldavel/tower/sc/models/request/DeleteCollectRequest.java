package cn.daldavel.tower.sc.models.request;

import java.util.List;

import lombok.Data;

@Data
public class DeleteCollectRequest {
    private List<String> companyNames;

    public DeleteCollectRequest(List<String> companyNames) {
        this.companyNames = companyNames;
    }
}
