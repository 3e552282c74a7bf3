// Stand-in for a rate-this-app prompt library (not served here): counts launches and, once both the
// days since the first launch and the launches pass their thresholds, asks once; a "no" is kept.
package com.toggleButton.textView;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.format.DateUtils;

public class textView_2 {
  private final Activity activity;
  private final SharedPreferences prefs;
  private long days;
  private long launches;

  public textView_2(Activity activity) {
    this.activity = activity;
    prefs = activity.getSharedPreferences("rate_prompt", Activity.MODE_PRIVATE);
  }

  public textView_2 button(long days) {
    this.days = days;
    return this;
  }

  public textView_2 textView(long launches) {
    this.launches = launches;
    return this;
  }

  public void textView() {
    long now = System.currentTimeMillis();
    long count = prefs.getLong("launches", 0) + 1;
    long first = prefs.getLong("first", now);
    prefs.edit().putLong("launches", count).putLong("first", first).apply();
    if (prefs.getBoolean("done", false) || count < launches || now - first < days * DateUtils.DAY_IN_MILLIS)
      return;
    new AlertDialog.Builder(activity)
            .setMessage("Enjoying the app? Please rate it.")
            .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int i) {
                prefs.edit().putBoolean("done", true).apply();
                try {
                  activity.startActivity(new Intent(Intent.ACTION_VIEW,
                          Uri.parse("market://details?id=" + activity.getPackageName())));
                } catch (ActivityNotFoundException ignored) {
                }
              }
            })
            .setNegativeButton("No", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int i) {
                prefs.edit().putBoolean("done", true).apply();
              }
            })
            .setNeutralButton("Later", null)
            .show();
  }
}
