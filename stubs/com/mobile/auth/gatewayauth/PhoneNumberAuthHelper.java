// Stand-in for the Aliyun phone-number sign-in SDK (gatewayauth): it never signs anyone in. The
// app only declares a field of this type.
package com.mobile.auth.gatewayauth;

public class PhoneNumberAuthHelper {
}
