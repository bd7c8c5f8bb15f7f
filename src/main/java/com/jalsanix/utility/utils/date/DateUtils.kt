package com.jalsanix.utility.utils.date

object DateUtils {
    /**
     * Gregorian rule: every fourth year, except centuries not divisible by 400.
     */
    fun isLeapYear(year: Int): Boolean = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0
}
