/*
 * Carries one EventBus message: the code and text that subscribers switch on, plus the ids, avatar
 * and nickname taken from a WeChat login callback. Each field is set through its setter and read
 * back as it was stored.
 */
package com.zenvotia.library.eventbus;

/**
 * EventBus message: a numeric code, a text message, and the WeChat ids of a login callback.
 */
public class EventMessageCode {
    private int code;
    private String message;
    private String oppenId;
    private String unionId;
    private String avatar;
    private String nickname;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * GMHomeFragment switches on this text; a null message makes it ignore the event.
     */
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getOppenId() {
        return oppenId;
    }

    public void setOppenId(String oppenId) {
        this.oppenId = oppenId;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
