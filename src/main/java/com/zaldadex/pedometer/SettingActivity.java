/*
 * Loads the native library core when the class initializes and records success in loaded; the
 * native methods work only when loaded is true.
 */
package com.zaldadex.pedometer;

public class SettingActivity {

  public static final boolean loaded;

  static {
    boolean sLoaded;
    try {
      System.loadLibrary("core");
      sLoaded = true;
    } catch (Throwable t) {
      sLoaded = false;
    }
    loaded = sLoaded;
  }

  public native void b();

  public native void a();

  public native void i(int first, int second, int third);

  public native float u(int step, int time);

  public native float g();

}
