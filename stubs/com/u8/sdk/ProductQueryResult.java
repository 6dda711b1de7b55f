// Stand-in for the channel SDK's product query result; no product query is made here.
package com.u8.sdk;

public class ProductQueryResult {
}
