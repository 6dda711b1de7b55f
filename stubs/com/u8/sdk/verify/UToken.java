// Stand-in for the channel SDK's login token.
package com.u8.sdk.verify;

public class UToken {
    private final String token;

    public UToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
