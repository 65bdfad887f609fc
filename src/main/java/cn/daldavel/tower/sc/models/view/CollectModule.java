/*
 * Mutable view state for one collect group, with Lombok accessors, equality and toString: four
 * button flags, a group name and an empty marker, all flags false by default.
 */
package cn.daldavel.tower.sc.models.view;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
@Setter
@Getter
public class CollectModule {
    private boolean showMore = false;
    private boolean showOperate = false;
    private boolean moreStatus = false;
    private boolean operateStatus = false;

    private String groupName;
    private boolean isEmpty = false;
}
