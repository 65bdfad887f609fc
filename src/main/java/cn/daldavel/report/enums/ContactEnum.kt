/*
 * Row kinds; TITLE rows render as headings, all others as entries.
 */
package cn.daldavel.report.enums

enum class ContactEnum { TITLE, TEL, EMAIL, LOCATION, WEB }
