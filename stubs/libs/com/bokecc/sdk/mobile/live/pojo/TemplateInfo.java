// Stand-in for the bokecc live SDK: TemplateInfo (empty: no live room data here).
package com.bokecc.sdk.mobile.live.pojo;

public class TemplateInfo {
}
