package com.miviren.commonsdk;

/**
 * The user signed in to the channel, with the token the channel issued for the session.
 */
public class WFUser {
    private String userId;
    private String token;

    public WFUser(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
