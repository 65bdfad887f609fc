/*
 * Declares no fields or methods, so its instances carry no data beyond their type.
 */
package cn.daldavel.core.bean;

public class RefreshModule {
}
