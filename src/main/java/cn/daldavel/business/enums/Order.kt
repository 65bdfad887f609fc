/*
 * Two constants, DESC and ASC, with no fields or behaviour.
 */
package cn.daldavel.business.enums

    enum class Order{
    DESC,ASC;
}
