package coreutil;

import static org.junit.Assert.assertEquals;

import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;

import app.helper.UiUtils;
import cn.lanrinix.common.utils.DateUtils;
import testing.AppTest;

/**
 * The dates that the lists show come from the server as milliseconds or as date text; the cards'
 * read-time gates subtract the server's milliseconds from the current date-time text read back as
 * milliseconds. No screen's test reads a date.
 */
public class DateTextTest extends AppTest {

    @Before
    public void chinaTime() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @Test
    public void serverDatesAndDateTimeText() {
        // 2024-01-05 08:30:00 in China time
        assertEquals("2024-01-05 08:30", DateUtils.formatDate("1704414600000", "yyyy-MM-dd HH:mm"));
        assertEquals("24-01-05", DateUtils.formatDate("2024-01-05 08:30:00", "yy-MM-dd"));
        assertEquals("1704414600000", UiUtils.parseToMillisString("2024-01-05 08:30:00"));
    }
}
