/*
 * Collects string helpers: null-tolerant emptiness and default checks, repetition, masking, regex
 * validation of passwords and phone numbers, and numeric comparison of dot-separated versions.
 */
package cn.daldavel.core.extension

import java.util.regex.Pattern

/**
 * On a null receiver each copy is the text "null", so null.repeat(2) gives "nullnull".
 */
fun String?.repeat(n: Int): String = repeatString(this, n)

fun String.checkPassword(): Boolean {
    val pattern = Pattern.compile(passwordPattern())
    val matcher = pattern.matcher(this)
    return matcher.matches()
}

/**
 * Returns whether [other] is a newer dot-separated version than [current].
 */
fun isNewerVersion(current: String?, other: String): Boolean {
    // An empty, blank or "null" other is never newer, and a missing current makes any real other
    // newer.
    if (other.isEmptyOrNull()) return false
    if (current.isEmptyOrNull()) return true
    if (other == current) return false
    val curArray = if (current.isEmptyOrNull()) ArrayList<String>() else current?.split(".")
    val otherArray = other.split(".")
    // Segments are compared as Ints only up to the shorter length, so a non-numeric segment throws
    // NumberFormatException.
    val less = if (otherArray.size > curArray!!.size) curArray.size else otherArray.size

    var newer = true
    var index = 0
    while (index < less) {
        if (otherArray.size > curArray.size) {
            if (otherArray[index].toInt() > curArray[index].toInt()) {
                return true
            } else if (otherArray[index].toInt() < curArray[index].toInt()) {
                newer = false
                break
            }
        } else {
            if (otherArray[index].toInt() > curArray[index].toInt()) {
                return true
            } else if (otherArray[index].toInt() < curArray[index].toInt()) {
                newer = false
                break
            } else {
                newer = false
            }
        }
        index++
    }
    // When other is longer and its shared prefix is equal, it is newer only if some extra segment
    // is positive: "1.2" against "1.2.1" gives true, and "1.2" against "1.2.0" gives false.
    if (otherArray.size > curArray.size && newer) {
        for (i in less until otherArray.size) {
            if (otherArray[i].toInt() > 0) {
                return true
            }
            newer = false
        }
    }

    return newer
}

fun String.isPhoneNumber(): Boolean {
    val pattern = Pattern.compile(phonePattern())
    val matcher = pattern.matcher(this)
    return matcher.matches()
}

/**
 * Blank text and the word "null" in any letter case also count as empty.
 */
fun String?.isEmptyOrNull(): Boolean = this == null || this.isEmpty() || this.isBlank() || "null".equals(this, true)

fun repeatString(s: String?, n: Int): String = List(n) { s }.joinToString("")

fun String?.orDefault(defaultValue: String = ""): String {
    return if (this.isEmptyOrNull()) defaultValue else this!!
}

/**
 * Masks the middle of the string with [placeholder], keeping [prefix] leading and [suffix] trailing characters.
 */
fun String?.desensitize(prefix: Int = 0, suffix: Int = 0, placeholder: String = "*"): String? {
    if (this.isEmptyOrNull()) return this.orDefault()
    if ((prefix + suffix) >= this!!.length) return this.orDefault()

    // The greedy .* leaves exactly suffix characters for the last group, so "13812345678" with
    // prefix 3 and suffix 4 becomes "138****5678".
    val pattern = "(.{$prefix}).*(.{$suffix})"
    return this.replace(pattern.toRegex(), {
        "${it.groupValues[1]}${placeholder.repeat(this.length - prefix - suffix)}${it.groupValues[2]}"
    })
}

fun Boolean?.isTrue(): Boolean {
    return this == true
}

fun passwordPattern(): String =
        "^(?![a-zA-Z\\d]+\$)(?![a-zA-Z-(\\W|_)]+\$)(?![\\d -(\\W|_)]+\$)[a-zA-Z\\d -(\\W|_)]{8,32}\$"

fun phonePattern(): String = "^1(3|4|5|6|7|8|9)[0-9]{9}$"
