/*
 * Carries the result of SDK initialization as the sdkExit flag and an optional extension string,
 * set through the constructors or the setters.
 */
package com.evletix.mzsdk;

public class InitResult
{
  private boolean sdkExit;
  private String extension;

  /**
   * Leaves sdkExit false and extension null; the one-argument constructor also leaves extension
   * null.
   */
  public InitResult() {
  }

  public InitResult(boolean sdkExit){
      this.sdkExit = sdkExit;
  }

  public InitResult(boolean sdkExit, String extension){
    this.sdkExit = sdkExit;
    this.extension = extension;
  }

  public String getExtension() {
    return this.extension;
  }

  public boolean isSDKExit() {
    return this.sdkExit;
  }

  public void setExtension(String extension) {
    this.extension = extension;
  }

  public void setSDKExit(boolean exit) {
    this.sdkExit = exit;
  }
}
