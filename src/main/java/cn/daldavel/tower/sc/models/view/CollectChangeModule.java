/*
 * Lombok-generated holder for a single list of CollectCompanyBean, with an all-args constructor,
 * accessors, equality and toString over that list.
 */
package cn.daldavel.tower.sc.models.view;

import cn.daldavel.tower.sc.models.response.CollectCompanyBean;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
@AllArgsConstructor
public class CollectChangeModule {
    @Getter
    @Setter
    private List<CollectCompanyBean> contentBeanList;
}
