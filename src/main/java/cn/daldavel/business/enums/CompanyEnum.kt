/*
 * Six plain constants, beginning with NONE, carrying no fields.
 */
package cn.daldavel.business.enums

    enum class CompanyEnum{
    NONE, FIRST, SECOND, THREE, FOUR, FIVE;
}
