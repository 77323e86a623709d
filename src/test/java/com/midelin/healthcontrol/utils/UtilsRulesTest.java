/*
 * Checks app helpers on their own, without the host: the ID-card check, date formatting and
 * stepping, and the guard against quick repeated clicks. The click test moves time with
 * ShadowSystemClock, which works under Robolectric's runner.
 */
package com.midelin.healthcontrol.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.haibin.calendarview.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class UtilsRulesTest {

    @Test
    public void idCardCheckCoversLengthDateAndChecksum() {
        // Both an upper- and a lower-case final X pass. The third number passes with its last
        // digit 0, while 1 in its place fails.
        assertTrue(ValidateIdCardUtil.isIDCard("11010519491231002X"));
        assertTrue(ValidateIdCardUtil.isIDCard("11010519491231002x"));
        assertTrue(ValidateIdCardUtil.isIDCard("440301199003071230"));
        assertFalse("bad checksum", ValidateIdCardUtil.isIDCard("440301199003071231"));
        // A date part naming 30 February fails even though the length is right.
        assertFalse("30 February", ValidateIdCardUtil.isIDCard("110105194902300020"));
        // Neither 16 nor 19 characters passes.
        assertFalse("too short", ValidateIdCardUtil.isIDCard("4403011990030712"));
        assertFalse("too long", ValidateIdCardUtil.isIDCard("4403011990030712300"));
    }

    @Test
    public void sugarRecordDatesAreFormattedAndStepped() throws Exception {
        // the calendar gives "yyyy-M-d"; the sugar pages step one day and compare with "yyyy-MM-dd"
        assertEquals("2024-02-29", TimeUtil.getSpecifiedDayAfter("2024-2-28", 1));
        assertEquals("2024-02-29", TimeUtil.getSpecifiedDayAfter("2024-3-1", -1));
        assertEquals("2024-03-01", TimeUtil.getSpecifiedDayAfter("2024-3-1", 3));
        // A month step crosses the year either way: back from January 2024 to December 2023, and
        // on from December 2024 to January 2025.
        assertEquals("2023-12", TimeUtil.subMonth("2024-01", -1));
        assertEquals("2025-01", TimeUtil.subMonth("2024-12", 1));
        Calendar day = new Calendar();
        day.setYear(2024);
        day.setMonth(3);
        day.setDay(5);
        // The calendar's month 3 prints as 03, so its months count from 1.
        assertEquals("2024-03-05", TimeUtil.getDate(day));

        // the record dialogs: server time -> stamp -> server time, and the monitor-time text
        String stamp = DateUtils.dateToStamp("2024-03-05 08:30:00");
        // A stamp made from a server time turns back into the same text.
        assertEquals("2024-03-05 08:30:00", DateUtils.stampToDate(stamp));
        // With an empty pattern the full date-time form is parsed; with a pattern, that pattern is
        // used.
        Date recorded = DateUtils.parseServerTime("2024-03-05 08:30:00", "");
        assertEquals("2024年03月05日 08:30", DateUtils.getYearAndMonthAndHoursAndMinute(recorded));
        Date month = DateUtils.parseServerTime("2024年03月", "yyyy年MM月");
        assertEquals("2024年03月", DateUtils.getFormatDate(month, "yyyy年MM月"));
    }

    @Test
    public void secondClickWithinIntervalIsRefused() {
        // Moving the clock a full interval first makes this click count as new, whatever click
        // came before.
        ShadowSystemClock.advanceBy(Duration.ofMillis(NoDoubleClickUtils.MIN_CLICK_DELAY_TIME));
        assertFalse(NoDoubleClickUtils.isDoubleClick());
        // One millisecond short of the interval, the next click is refused.
        ShadowSystemClock.advanceBy(Duration.ofMillis(NoDoubleClickUtils.MIN_CLICK_DELAY_TIME - 1));
        assertTrue(NoDoubleClickUtils.isDoubleClick());
        // A full interval later, a click is allowed again.
        ShadowSystemClock.advanceBy(Duration.ofMillis(NoDoubleClickUtils.MIN_CLICK_DELAY_TIME));
        assertFalse(NoDoubleClickUtils.isDoubleClick());
    }
}
