package com.drabelia.mkbase.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NumberUtilsTest {

    @Test
    public void questionNumbersReadInChinese() {
        assertEquals("一", NumberUtils.toChineseNumber(1));
        assertEquals("十", NumberUtils.toChineseNumber(10));
        assertEquals("十二", NumberUtils.toChineseNumber(12));
        assertEquals("二十", NumberUtils.toChineseNumber(20));
        assertEquals("三十五", NumberUtils.toChineseNumber(35));
        assertEquals("一百零五", NumberUtils.toChineseNumber(105));
        assertEquals("一百一十", NumberUtils.toChineseNumber(110));
        assertEquals("B", NumberUtils.num2Char(1));
    }

    @Test
    public void scoresCompareByValueAndBadNumbersReadAsZero() {
        assertTrue(NumberUtils.isEqual("5", "5.0"));
        assertFalse(NumberUtils.isEqual("4.5", "5"));
        assertFalse(NumberUtils.isEqual(null, "0"));
        assertEquals(0f, NumberUtils.parseFloat("abc"), 0f);
        assertEquals(3, NumberUtils.parseInt("3.5"));
    }
}
