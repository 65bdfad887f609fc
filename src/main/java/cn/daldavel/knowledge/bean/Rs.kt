/*
 * Declares an empty class that has no members and holds no data.
 */
package cn.daldavel.knowledge.bean

class Rs
