/*
 * Static shortcut that reports one fixed tracking tag with no fragment name.
 */
package cn.lanrinix.common.eventcollect;

public class EventCollectManager {
    private EventCollectManager() {
    }

    public static void collectChannelTwx() {
        EventSender.getInstance().sendSingleData("kaxin_list_twx", null);
    }
}
