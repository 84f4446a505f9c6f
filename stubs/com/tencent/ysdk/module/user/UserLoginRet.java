// Stand-in for Tencent YSDK (sign-in and billing), which no registry serves.
package com.tencent.ysdk.module.user;

public class UserLoginRet {
    public int flag;
}
