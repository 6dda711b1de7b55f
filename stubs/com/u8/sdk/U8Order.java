// Stand-in for the channel SDK's order; no payment is made here.
package com.u8.sdk;

public class U8Order {
}
