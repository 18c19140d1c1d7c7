/*
 * Event payload carrying an updated invite code string, set once and exposed through a getter.
 */
package cn.lanrinix.common.eventbusmodel;

/**
 * 邀请码更新事件
 */
public class UpdateInviteCodeEvent {
    private String inviteCode;

    public UpdateInviteCodeEvent(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getInviteCode() {
        return inviteCode;
    }
}
