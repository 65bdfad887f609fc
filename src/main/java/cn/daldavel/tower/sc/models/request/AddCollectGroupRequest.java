package cn.daldavel.tower.sc.models.request;

import lombok.Data;

/**
 * Request body carrying only the name of the group to add.
 */
@Data
public class AddCollectGroupRequest {
    private String groupName;
}
