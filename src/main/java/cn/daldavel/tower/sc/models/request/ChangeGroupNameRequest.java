package cn.daldavel.tower.sc.models.request;

import lombok.Data;

@Data
public class ChangeGroupNameRequest {
    private String groupName;
    /**
     * Primitive int, so it reads 0 until set.
     */
    private int groupId;
}
