package cn.lanrinix.common.eventbusmodel;

/**
 * 个人资料已修改; identityChanged tells whether the user's identity changed with it.
 */
public class PersonalDataUpdateEvent {
    private final boolean identityChanged;

    public PersonalDataUpdateEvent(boolean identityChanged) {
        this.identityChanged = identityChanged;
    }

    public boolean isIdentityChanged() {
        return identityChanged;
    }
}
