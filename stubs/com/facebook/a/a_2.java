package com.facebook.a;

/**
 * Stand-in for the native-ad service's ad type.
 */
public interface a_2 {
}
