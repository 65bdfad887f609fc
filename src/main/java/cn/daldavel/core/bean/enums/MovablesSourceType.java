/*
 * Lists six source types as bare constants, carrying no fields or methods.
 */
package cn.daldavel.core.bean.enums;

public enum MovablesSourceType {

    DX_SAIC,
    CT_YUN,
    QUANTUM,
    SAIC_GS,
    SAIC_QK,
    GUANGDONG
}
