// Stand-in for the Aliyun phone-number sign-in SDK (gatewayauth): the token result listener.
// The app only declares a field of this type.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
}
