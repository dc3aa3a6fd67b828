/*
 * Callbacks that mirror the activity lifecycle, plus back presses, new intents and activity
 * results, for code that must follow the host activity's events.
 */
package com.evletix.mzsdk;

import android.content.Intent;

public interface IActivityCallback {
  public void onActivityResult(int requestCode, int resultCode, Intent data);
  
  public void onBackPressed();
  
  public void onCreate();
  
  public void onDestroy();
  
  public void onNewIntent(Intent newIntent);
  
  public void onPause();
  
  public void onRestart();
  
  public void onResume();
  
  public void onStart();
  
  public void onStop();
}
