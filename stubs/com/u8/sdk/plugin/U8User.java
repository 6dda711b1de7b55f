// Stand-in for the channel SDK's user plugin: logs the data type it is given.
package com.u8.sdk.plugin;

import com.u8.sdk.UserExtraData;
import com.u8.sdk.log.Log;

public class U8User {
    private static final U8User instance = new U8User();

    public static U8User getInstance() {
        return instance;
    }

    public void submitExtraData(UserExtraData data) {
        Log.d("U8SDK", "submitExtraData dataType:" + data.getDataType());
    }
}
