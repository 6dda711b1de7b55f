// Stand-in for the channel SDK's extra game data; only the data type is kept.
package com.u8.sdk;

public class UserExtraData {
    private int dataType;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }
}
