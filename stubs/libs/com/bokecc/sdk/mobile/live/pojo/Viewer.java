// Stand-in for the bokecc live SDK: Viewer (empty: no live room data here).
package com.bokecc.sdk.mobile.live.pojo;

public class Viewer {
}
