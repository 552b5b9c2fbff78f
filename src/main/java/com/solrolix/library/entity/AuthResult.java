package com.solrolix.library.entity;

/**
 * The auth server's decoded reply to a card login.
 */
public class AuthResult {

    private int code;
    private String token;
    /**
     * Integer, not int, so an absent value can stay null instead of 0.
     */
    private Integer endtime;
    private Integer servertime;

    public int getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }

    public Integer getEndtime() {
        return endtime;
    }

    public Integer getServertime() {
        return servertime;
    }
}
