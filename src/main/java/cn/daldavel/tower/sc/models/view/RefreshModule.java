/*
 * Empty type with only a no-argument constructor and no fields.
 */
package cn.daldavel.tower.sc.models.view;

public class RefreshModule {

    public RefreshModule() {
    }

}
