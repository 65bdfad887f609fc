/*
 * Pairs a module from the ModuleInfo enum with a flag telling whether that module is available.
 */
package cn.daldavel.core.bean;

/**
 * 模块是否可用 {"module": "CAR", "available": false}
 */
public class ModuleAvailableInfo {
    public ModuleInfo module;
    public boolean available;

    public ModuleInfo getModule() {
        return module;
    }

    public boolean isAvailable() {
        return available;
    }

    public enum ModuleInfo {
        CAR, GROWING, ID_CHECK, INVESTIGATION, OPERATION, PERSON_CHECK, PROFIT, TAX, TAX_CHECK
    }
}
