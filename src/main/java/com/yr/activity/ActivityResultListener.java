/*
 * Callback interface that receives an activity's result code and returned intent.
 */
package com.yr.activity;

import android.content.Intent;

/**
 * 反馈listener
 * 
 *
 */
public interface ActivityResultListener {
  public void onActivityResult(int resultCode, Intent data);
}
