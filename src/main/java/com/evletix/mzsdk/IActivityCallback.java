package com.evletix.mzsdk;

import android.content.Intent;

public interface IActivityCallback {
  public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent);
  
  public void onBackPressed();
  
  public void onCreate();
  
  public void onDestroy();
  
  public void onNewIntent(Intent paramIntent);
  
  public void onPause();
  
  public void onRestart();
  
  public void onResume();
  
  public void onStart();
  
  public void onStop();
}
