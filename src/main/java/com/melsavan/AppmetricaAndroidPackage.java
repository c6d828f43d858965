/*
 * Hands React Native the app's only native module. Each call to createNativeModules builds a new
 * AppmetricaAndroidModule over the context it is given, so each React context gets its own
 * instance.
 */
package com.melsavan;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.Collections;
import java.util.List;

/**
 * Пакет, через который React Native получает {@link AppmetricaAndroidModule}
 */
public class AppmetricaAndroidPackage implements ReactPackage {

  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    return Collections.<NativeModule>singletonList(new AppmetricaAndroidModule(reactContext));
  }
}
