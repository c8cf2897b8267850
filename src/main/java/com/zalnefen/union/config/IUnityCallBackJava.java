package com.zalnefen.union.config;

/**
 * The type that Unity hands to UnityMainActivity.setUnityCallBackJava.
 */
public interface IUnityCallBackJava {
}
