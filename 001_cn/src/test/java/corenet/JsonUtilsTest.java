/*
 * Parses server JSON into the app's beans through JsonUtils and checks renamed fields, pages,
 * skipped unknown fields and the two date forms.
 */
package corenet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.lanrinix.common.model.DmModel;
import cn.lanrinix.common.model.Page;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.kx.message.bean.SystemMessageBean;

import java.text.SimpleDateFormat;

import org.junit.Test;

import testing.AppTest;

/** The server's JSON into the app's beans: by field, renamed fields, unknown fields ignored, pages, dates. */
public class JsonUtilsTest extends AppTest {

    @Test
    public void pageOfBeansByFieldName() {
        // ocDmbm and vcDmmc fill getOcDm and getVcMc; the row's extra ocGldm and the page's
        // vcOrder and more must not break parsing.
        Page<DmModel> page = JsonUtils.parsePage(
                "{\"total\":1,\"vcOrder\":\"x\",\"more\":true,\"rows\":[{\"ocDmbm\":\"01\",\"vcDmmc\":\"男\",\"ocGldm\":\"G\"}]}",
                DmModel.class);

        assertEquals(1, page.getTotal());
        assertEquals("01", page.getRows().get(0).getOcDm());
        assertEquals("男", page.getRows().get(0).getVcMc());
        // Serialising writes the server's field names back out, not the getter names.
        String json = JsonUtils.toJson(page.getRows().get(0));
        assertTrue(json, json.contains("\"ocDmbm\":\"01\"") && json.contains("\"vcDmmc\":\"男\""));
    }

    @Test
    public void serverDateTextOrMillisFillADateField() throws Exception {
        SystemMessageBean bean = JsonUtils.fromJson("{\"dtFsrq\":\"2026-12-01 08:30:00\"}", SystemMessageBean.class);

        // The expected date is parsed in the default time zone, so this check holds in any zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2026-12-01 08:30:00"), bean.getDtFsrq());
        // A string of digits is taken as epoch milliseconds unchanged.
        assertEquals(1764549000000L, JsonUtils.fromJson("{\"dtFsrq\":\"1764549000000\"}", SystemMessageBean.class)
                .getDtFsrq().getTime());
    }
}
