// Stand-in for React Native's ReactApplication.
package com.facebook.react;

/** An application that hands React Native its host. */
public interface ReactApplication {

  ReactNativeHost getReactNativeHost();
}
