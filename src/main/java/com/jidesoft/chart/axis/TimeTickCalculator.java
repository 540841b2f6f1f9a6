package com.jidesoft.chart.axis;

import java.text.DateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * An interface for calculator to use to calculate which ticks should become major or minor grid lines and what they
 * rendered string should be.
 */
public interface TimeTickCalculator extends TickCalculator<Date> {
    TimeZone getTimeZone();

    void setTimeZone(TimeZone timeZone);

    /**
     * Format the calculator can use to produce the rendered strings of Date ticks.
     */
    void setDateFormat(DateFormat dateFormat);

    DateFormat getDateFormat();
}
