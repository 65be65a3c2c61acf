/*
 * Shows the settings fragment in one container. The save action stores the settings and returns
 * RESULT_OK, while Up closes the screen without saving and leaves the default cancelled result.
 */
package com.fenvezo.android.wordweb.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.lookup.SettingsFragment;

import res.R;

public class SettingsActivity extends ReferenceDrawerActivity
{
   
   /**
    * Static, set in onCreate before showFragment uses it and cleared in onDestroy.
    */
   private static FragmentManager fragmentManager;
   private SettingsFragment settingsFragment;
   
   private void showFragment(Fragment f)
   {
	   
	   FragmentTransaction ft = fragmentManager.beginTransaction();
	   ft.replace(R.id.fragment_container, f);
	   ft.commit();
   }
   
   private void saveAndFinish()
   {

   // Settings are saved before the result is set, so a caller that receives RESULT_OK can read the
   // stored values.
   settingsFragment.save();
   setResult(RESULT_OK);
   finish();
   }
      
   @Override
   public void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);      
      setContentView(R.layout.activity_settings);      
      setTitleFromRes(res.R.string.settings_title);
      fragmentManager = getSupportFragmentManager();      
      settingsFragment = new SettingsFragment();       
      showFragment(settingsFragment);
   }
   
   @Override
   public boolean onCreateOptionsMenu(Menu menu)
   {
      getMenuInflater().inflate(R.menu.menu_settings, menu);
      return super.onCreateOptionsMenu(menu);
   }
   
   
   @Override
   protected void onDestroy()
   {
      super.onDestroy();
      fragmentManager = null;
      settingsFragment = null;
   }
   
   @Override
   public boolean onOptionsItemSelected(MenuItem item)
   {
      if (item.getItemId() == R.id.action_save) 
      {
         saveAndFinish();
      }
      else if (item.getItemId() == android.R.id.home) 
      {
         finish();
      }

      // Every item is reported as handled, so none is passed on to the superclass.
      return true;
   }
   
}
