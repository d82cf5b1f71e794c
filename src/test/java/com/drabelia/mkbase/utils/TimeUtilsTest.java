package com.drabelia.mkbase.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeUtilsTest {

    @Test
    public void textTimesRoundTripThroughMillisAndChangePattern() {
        long millis = TimeUtils.string2Millis("2024-01-05 08:30:15");
        assertEquals("2024-01-05 08:30:15", TimeUtils.millis2String(millis));
        assertEquals("2024/01/05", TimeUtils.string2String("2024-01-05 08:30:15", "yyyy/MM/dd"));
        assertEquals("01-05 08:30", TimeUtils.formatTime(String.valueOf(millis), "MM-dd HH:mm"));
        assertEquals(millis, TimeUtils.parseTime("2024-01-05 08:30:15"));
        assertEquals("2024-01-05 08:30", TimeUtils.date2String(TimeUtils.string2Date("2024-01-05 08:30", "yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm"));
    }

    @Test
    public void unparseableTextGivesNullOrMinusOneAndIsShownUnchanged() {
        assertNull(TimeUtils.string2Date("tomorrow", "yyyy-MM-dd HH:mm"));
        assertEquals(-1, TimeUtils.string2Millis("tomorrow"));
        assertEquals("tomorrow", TimeUtils.string2String("tomorrow", "yyyy-MM-dd"));
        assertEquals("", TimeUtils.string2String(null, "yyyy-MM-dd"));
    }

    @Test
    public void durationsAreTwoDigitMinutesAndSeconds() {
        assertEquals("01:05", TimeUtils.formatDuration(65_000L));
        assertEquals("01:05", TimeUtils.formatDuration(65));
        assertEquals("10:00", TimeUtils.formatCountdown(600_000L));
        assertEquals("125", TimeUtils.formatMinutes(125 * 60_000L));
        assertEquals("07", TimeUtils.formatSeconds(127_000L));
    }
}
