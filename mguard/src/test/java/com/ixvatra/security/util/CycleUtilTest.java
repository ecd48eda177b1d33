/*
 * Unit tests of CycleUtil's cycle dates, built with at, which clears a local Calendar and sets a
 * date and hour with months counted from 1.
 */
package com.ixvatra.security.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;

public class CycleUtilTest {

	private static long at(int year, int month, int day, int hour) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(year, month - 1, day, hour, 0);
		return c.getTimeInMillis();
	}

	@Test
	public void cycleStartsOnTheDayOrTheMonthsLastDay() {
		// A cycle day past the month's length falls on the month's last day: day 31 gives Feb 29
		// in 2024, and on Feb 28 the cycle began Jan 31.
		assertEquals(at(2024, 2, 15, 0), CycleUtil.getCycleStart(15, at(2024, 3, 10, 12)));
		assertEquals(at(2024, 3, 15, 0), CycleUtil.getCycleStart(15, at(2024, 3, 15, 0)));
		assertEquals(at(2024, 2, 29, 0), CycleUtil.getCycleStart(31, at(2024, 2, 29, 10)));
		assertEquals(at(2024, 1, 31, 0), CycleUtil.getCycleStart(31, at(2024, 2, 28, 10)));
		assertEquals(at(2024, 3, 31, 0), CycleUtil.getNextCycleStart(31, at(2024, 2, 29, 10)));
	}

	@Test
	public void daysLeftCountTodayUpToTheNextStart() {
		// Today is counted: from Mar 10 to the 15th is 5 days, and from Jan 31 to Feb 1 is 1.
		assertEquals(5, CycleUtil.getDaysLeft(15, at(2024, 3, 10, 12)));
		assertEquals(1, CycleUtil.getDaysLeft(1, at(2024, 1, 31, 23)));
		assertEquals(31, CycleUtil.getDaysLeft(1, at(2024, 1, 1, 0)));
		assertEquals(31, CycleUtil.getDaysLeft(31, at(2024, 2, 29, 10)));
	}
}
