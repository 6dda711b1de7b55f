// Stand-in for the channel SDK's real-name result; no real-name check is made here, so it
// holds the defaults: not real-named, age 0.
package com.u8.sdk.verify;

public class URealNameInfo {
    private boolean realname;
    private int age;

    public boolean isRealname() {
        return realname;
    }

    public int getAge() {
        return age;
    }
}
