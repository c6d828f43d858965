// Stand-in for React Native's ReactContext.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.HashMap;
import java.util.Map;

/** The context of a running React instance: its current activity and its native modules. */
public class ReactContext extends ContextWrapper {

  private final Map<String, NativeModule> mNativeModules = new HashMap<>();
  private Activity mCurrentActivity;

  public ReactContext(Context base) {
    super(base);
  }

  public Activity getCurrentActivity() {
    return mCurrentActivity;
  }

  /**
   * Only stores the activity; React Native also notifies lifecycle listeners here.
   */
  public void onHostResume(Activity activity) {
    mCurrentActivity = activity;
  }

  public NativeModule getNativeModule(String moduleName) {
    return mNativeModules.get(moduleName);
  }

  /** Serves the module under its name; React Native's module registry does this. */
  public void addNativeModule(NativeModule module) {
    mNativeModules.put(module.getName(), module);
  }
}
