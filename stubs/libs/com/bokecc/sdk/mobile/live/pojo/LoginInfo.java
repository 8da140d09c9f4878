// Stand-in for the bokecc live SDK: LoginInfo, the live room login parameters.
package com.bokecc.sdk.mobile.live.pojo;

public class LoginInfo {
    private String roomId, userId, viewerName, viewerToken;

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setViewerName(String viewerName) {
        this.viewerName = viewerName;
    }

    public void setViewerToken(String viewerToken) {
        this.viewerToken = viewerToken;
    }
}
