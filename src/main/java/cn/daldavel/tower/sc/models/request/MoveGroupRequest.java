/*
 * Lombok request naming companies to move and their target group.
 */
package cn.daldavel.tower.sc.models.request;

import java.util.List;

import lombok.Data;

@Data
public class MoveGroupRequest {
    private List<String> companyNames;
    private int targetGroupId;
}
