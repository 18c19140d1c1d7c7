/*
 * Saves a config string under one key twice through AppStorage, then reads it back to check that
 * the database keeps only the latest value.
 */
package corenet;

import static org.junit.Assert.assertEquals;

import app.helper.AppStorage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import testing.AppTest;

/** A value goes into the ORMLite database (m_pdxxpz through ChannelConfigDao) and back. */
public class DaoTest extends AppTest {

    @Test
    public void configStringRoundTrip() {
        AppStorage.saveDbString(RuntimeEnvironment.getApplication(), "P001", "{\"ocKxlbfs\":\"1\"}");
        // The second save under the same key "P001" must replace the first, so the read returns
        // "2".
        AppStorage.saveDbString(RuntimeEnvironment.getApplication(), "P001", "{\"ocKxlbfs\":\"2\"}");

        assertEquals("{\"ocKxlbfs\":\"2\"}", AppStorage.getDbString(RuntimeEnvironment.getApplication(), "P001"));
    }
}
