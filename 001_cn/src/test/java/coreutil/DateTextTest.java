package coreutil;

import static org.junit.Assert.assertEquals;

import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;

import app.helper.UiUtils;
import cn.lanrinix.common.utils.DateUtils;
import testing.AppTest;

/**
 * The dates the lists show come from the server as milliseconds or as date text.
 */
public class DateTextTest extends AppTest {

    @Before
    public void chinaTime() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @Test
    public void serverDatesAreShownInTheScreensFormat() {
        // 2024-01-05 08:30:00 in China time
        assertEquals("2024-01-05 08:30", DateUtils.formatDate("1704414600000", "yyyy-MM-dd HH:mm"));
        assertEquals("2024-01-05", DateUtils.formatDate("2024-01-05 08:30:00", "yyyy-MM-dd"));
        assertEquals("24-01-05", DateUtils.format("2024-01-05", "yy-MM-dd"));
        assertEquals("", DateUtils.formatDate("", "yyyy-MM-dd"));
        assertEquals("", DateUtils.formatDate("不是日期", "yyyy-MM-dd"));
    }

    @Test
    public void dateTimeTextBecomesMilliseconds() {
        assertEquals("1704414600000", UiUtils.parseToMillisString("2024-01-05 08:30:00"));
        assertEquals("1704414600000", UiUtils.parseMinuteToMillisString("2024-01-05 08:30"));
        assertEquals("0", UiUtils.parseToMillisString("2024/01/05"));
    }
}
