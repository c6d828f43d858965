// Stand-in for React Native's ReactInstanceManager.
// There is no JavaScript engine: the running modules are reached through Java.
package com.facebook.react;

import android.app.Application;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;

import java.util.List;

/** The running React instance: its context and each package's native modules. */
public class ReactInstanceManager {

  private final ReactApplicationContext mCurrentReactContext;

  ReactInstanceManager(Application application, List<ReactPackage> packages) {
    mCurrentReactContext = new ReactApplicationContext(application);
    for (ReactPackage reactPackage : packages) {
      for (NativeModule module : reactPackage.createNativeModules(mCurrentReactContext)) {
        mCurrentReactContext.addNativeModule(module);
      }
    }
  }

  /**
   * Ready as soon as it is constructed; React Native builds its context later, and before that
   * this returns null.
   */
  public ReactContext getCurrentReactContext() {
    return mCurrentReactContext;
  }
}
