package media;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import cn.lanrinix.common.model.BaseSortModel;
import cn.lanrinix.common.utils.SortUtils;
import cn.lanrinix.kx.user.bean.SimpleRmqxx;
import testing.AppTest;

/**
 * The contact list's lettered sections: a Chinese name files under its pinyin initial, a Latin
 * name under its own initial, anything else under "#".
 */
public class PinyinSectionsTest extends AppTest {

    private static SimpleRmqxx contact(String name) {
        SimpleRmqxx contact = new SimpleRmqxx();
        contact.setVcXm(name);
        return contact;
    }

    @Test
    public void namesFileUnderTheirInitials() {
        List<SimpleRmqxx> contacts = Arrays.asList(contact("张三"), contact("李四"), contact("alice"), contact("123"));

        List<BaseSortModel> sorted = SortUtils.sortByLetters(contacts);

        List<String> letters = new ArrayList<>();
        for (BaseSortModel model : sorted) {
            letters.add(model.getSortLetters() + ":" + ((SimpleRmqxx) model.getObject()).getVcXm());
        }
        // "#" sorts first, as the side bar (SideBar.letters) lists it
        assertEquals(Arrays.asList("#:123", "A:alice", "L:李四", "Z:张三"), letters);
    }
}
