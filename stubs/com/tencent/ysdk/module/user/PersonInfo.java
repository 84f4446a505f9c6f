// Stand-in for Tencent YSDK (sign-in and billing), which no registry serves.
package com.tencent.ysdk.module.user;

public class PersonInfo {
    public String nickName, openId, userId, gender, pictureSmall, pictureMiddle, pictureLarge, province, city, country;
}
