// Stand-in for React Native's Promise.
package com.facebook.react.bridge;

/** Settles a JavaScript promise from Java. */
public interface Promise {

  /**
   * Lacks React Native's reject methods.
   */
  void resolve(Object value);
}
