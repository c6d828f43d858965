// Stand-in for React Native's ReactPackage.
package com.facebook.react;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

/** A group of native modules that an app hands React Native. */
public interface ReactPackage {

  List<NativeModule> createNativeModules(ReactApplicationContext reactContext);
}
