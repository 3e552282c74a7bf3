/*
 * Shows the photos found in two folders as a grid and lets the user open one in an editor, select
 * several to delete, share or combine, or go back to the caller to import more. A background task
 * lists both folders, keeps the files that pass radioButton.toggleButton(File), sorts them newest
 * first, and then fills C.textView().spinner on the UI thread; the grid adapter shows that list.
 * The selection lives in a second shared list, C.textView().progressBar, and each change to it is
 * followed by updateOptionsBar, which sets selectionMode from the list's size and redraws the
 * options bar and menu. Child screens report back through onActivityResult, and most results
 * reload the grid. onPause cancels the load, and onResume starts it again.
 */
package np.com.njs.autophotos.a;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import np.com.qne.zjz.R;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.ConcurrentModificationException;
import java.util.List;

import np.com.njs.autophotos.C;
import np.com.njs.autophotos.e.zyzyp;
import np.com.njs.autophotos.toggleButton.button_2;
import np.com.njs.autophotos.u.radioButton;
import np.com.njs.autophotos.u.ratingBar;
import np.com.njs.autophotos.u.toggleButton_2;

// -------------------------------------------------------------------------
// Activity for the MyPhotos Screen
// -------------------------------------------------------------------------

public class MyPhotosActivity extends textView_2 {

  /**
   * Cleared and filled by doInBackground on the background thread, then read on the UI thread by
   * rebuildPhotoList once that method has returned.
   */
  private ArrayList<File> photoFiles = new ArrayList<File>();
  /**
   * Recreated by every loadPhotos call, so it always wraps the list that call has just put in
   * C.textView().spinner.
   */
  private np.com.njs.autophotos.textView.button_2 photoAdapter;
  /**
   * The newest load; onPause cancels it, and onResume checks isCancelled to decide whether to load
   * again.
   */
  private LoadPhotosTask loadTask;

  GridView photoGrid;
  MenuItem helpItem;
  MenuItem shareItem;
  MenuItem deleteItem;
  Button combineButton;
  Button importButton;
  LinearLayout noPhotosView;
  RelativeLayout optionsBar;
  TextView optionText;
  RelativeLayout subheader;
  ProgressBar progressBar;
  ImageView proBadge;
  TextView footerText;

  /**
   * True while the selection is non-empty. It decides whether a grid tap opens the editor or only
   * updates the bar, and whether back clears the selection or leaves the screen.
   */
  public boolean selectionMode = false;
  button_2 selectedPhoto;
  public boolean pending;
  /**
   * The first onResume only sets this; later resumes clear the selection. openEditor and
   * onClickInfo set it back to false, so returning from those screens keeps the selection.
   */
  public boolean hasResumed;
  /**
   * When true, doInBackground leaves the second folder's files out of photoArray; resetFlags sets
   * it back to false.
   */
  public boolean skipSecondaryDir;
  long timestamp = 0L;
  /**
   * Static, so every instance shares it; onCreate replaces the 240 default.
   */
  public static int timeLimit = 240;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Integer division, so an odd value rounds down: 481 gives 240.
    timeLimit = C.textView_2.checkBox / 2;
    // The selection list is reached through a shared object, so entries left by an earlier screen
    // are dropped here.
    C.textView().progressBar.clear();

    setContentView(R.layout.myphotos);
    // Must come before showDirPath and loadPhotos, which use footerText, photoGrid, progressBar
    // and importButton.
    bindViews();
    resetFlags();

    textView((AdView) checkBox(np.com.qne.zjz.R.id.myphotos_admob_banner));
    gridLayout();
    showDirPath();
    loadPhotos();

    // Rebuilds the menu for selectionMode, which is false at this point.
    invalidateOptionsMenu();
  }

  private void bindViews() {
    photoGrid = (GridView) checkBox(np.com.qne.zjz.R.id.myphotos_grid);
    optionText = (TextView) checkBox(np.com.qne.zjz.R.id.myphotos_option_text);
    combineButton = (Button) checkBox(np.com.qne.zjz.R.id.myphotos_option_combine);
    importButton = (Button) checkBox(np.com.qne.zjz.R.id.myphotos_btn_import);
    optionsBar = (RelativeLayout) checkBox(np.com.qne.zjz.R.id.myphotos_options);
    progressBar = (ProgressBar) checkBox(np.com.qne.zjz.R.id.myphotos_progress);
    proBadge = (ImageView) checkBox(np.com.qne.zjz.R.id.myphotos_pro_badge);
    footerText = (TextView) checkBox(np.com.qne.zjz.R.id.myphotos_footer);
    noPhotosView = (LinearLayout) checkBox(np.com.qne.zjz.R.id.myphotos_nophotos);
    subheader = (RelativeLayout) checkBox(np.com.qne.zjz.R.id.myphotos_subheader);

    importButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onClickImport(view);
      }
    });
    subheader.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onClickInfo(view);
      }
    });
    photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View v, int position,
                              long id) {
        onPhotoItemClick(parent, v, position, id);
      }
    });
    combineButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onClickCombine(view);
      }
    });
  }

  protected void resetFlags() {
    pending = false;
    skipSecondaryDir = false;
  }

  protected void hideSubheader() {
    subheader.setVisibility(View.GONE);
    footerText.setVisibility(View.GONE);
  }

  private String getPhotoDirPath() {
    // Only the primary folder; the task also scans radioButton.checkedTextView(), but the footer
    // never shows that path.
    return radioButton.toggleButton().getAbsolutePath();
  }

  public void onPhotoItemClick(AdapterView<?> parent, View v, int position, long id) {
    // The adapter's items are the button_2 objects made in rebuildPhotoList, so this cast holds
    // for any position.
    selectPhoto((button_2) parent.getItemAtPosition(position));
  }

  @SuppressWarnings("unused")
  public void onClickInfo(View view) {
    toggleButton_2.textView(this, toggleButton_2.textView_2.date);
    // When textView(checkBox) is true, this selects the first listed photo for which
    // radioButton.toggleButton(path) is false. Because this is a do-while loop, get(0) still runs
    // on an empty list; the catch swallows the exception and skips the redraw.
    if (textView(np.com.njs.autophotos.i.button_2.checkBox)) {
      try {
        int total = C.textView().spinner.size();
        int i = 0;
        do {
          button_2 photo = C.textView().spinner.get(i);
          if (!radioButton.toggleButton(photo.checkBox())) {
            photo.textView(true);
            C.textView().progressBar.add(photo);
            break;
          }
          i++;
        } while (i < total);
        photoAdapter.notifyDataSetChanged();
        updateOptionsBar();
      } catch (Exception ignored) {
      }
    } else {
      // This branch shows a prompt from the raw resource instead. Clearing hasResumed makes the
      // next onResume keep the current selection.
      textView(this, np.com.qne.zjz.R.raw.tut_addtopaper, np.com.njs.autophotos.i.button_2.checkBox,
              R.string.tecent_splash_holder);
      hasResumed = false;
    }
  }

  @SuppressWarnings("unused")
  public void onClickImport(View view) {
    // The import itself is left to the calling activity, which gets RESULT_OK and the
    // "import_photos" flag.
    Intent intent = new Intent();
    intent.putExtra("import_photos", true);
    setResult(RESULT_OK, intent);
    finish();
  }

  public void selectPhoto(button_2 photo) {
    selectedPhoto = photo;
    // In selection mode a tap only records the photo. The checked state is changed through
    // setPhotoChecked, not here.
    if (selectionMode) {
      updateOptionsBar();
    } else {
      openEditor();
    }
  }

  private void openEditor() {
    toggleButton_2.textView(this, toggleButton_2.textView_2.tableLayout);
    // The selection is replaced by just this photo. If the editor returns resultCode 1,
    // onActivityResult rebuilds the same one-photo selection.
    C.textView().progressBar.clear();
    C.textView().progressBar.add(selectedPhoto);
    Intent intent = new Intent(this, zzzzpv.class);
    intent.setData(selectedPhoto.radioButton());
    try {
      // If radioButton.toggleButton throws, the exception goes to u.button_2.textView, and the
      // editor still starts, only without the "lakjf" extra.
      intent.putExtra("lakjf", radioButton.toggleButton(selectedPhoto.checkBox()));
    } catch (Exception e) {
      np.com.njs.autophotos.u.button_2.textView(e);
    }
    // Request code 150 is matched in onActivityResult.
    startActivityForResult(intent, 150);
    hasResumed = false;
  }

  public void onClickDelete(View view) {
    // Nothing happens until the positive button is tapped; the negative button has no listener and
    // just closes the dialog.
    new AlertDialog.Builder(this)
            .setTitle(R.string.tecent_skip_view).setMessage(R.string.tag_view_name)
            .setPositiveButton(R.string.container, new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int i) {
                List<String> filePathList = new ArrayList<String>();
                // The loop only reads the selection; clearing it comes afterwards, so the iterator
                // is never invalidated.
                for (button_2 photo : C.textView().progressBar) {
                  new File(photo.checkBox()).delete();
                  filePathList.add(photo.checkBox());
                  try {
                    // If a deleted photo's Uri equals C.radioButton_3, C.toggleButton is cleared.
                    // Any exception from the comparison is ignored, so it cannot stop the
                    // remaining deletes.
                    if (photo.radioButton().equals(C.radioButton_3))
                      C.toggleButton = false;
                  } catch (Exception e) {
                  }
                }
                // Receives every selected path in one array once all the files have been deleted.
                radioButton.textView(getApplicationContext(), filePathList.toArray(new String[filePathList.size()]));
                C.textView().progressBar.clear();
                updateOptionsBar();
                invalidateOptionsMenu(); // toggle delete/share options
                loadPhotos();
              }
            }).setNegativeButton(R.string.chronometer, null)
            .create().show();
  }

  public void onClickShare(View view) {
    ArrayList<Uri> fileUris = new ArrayList<Uri>();
    for (button_2 photo : C.textView().progressBar)
      fileUris.add(photo.radioButton());
    radioButton.textView(this, fileUris, "image/*", getString(R.string.image));
  }

  public void onClickCombine(@SuppressWarnings("unused") View view) {
    toggleButton_2.textView(this, toggleButton_2.textView_2.relativeLayout);
    // The prompt only blocks the combine when textView(checkBox) is false and more than one photo
    // is selected. With 0 or 1 selected, the flow goes on to openCombineScreen, which handles the
    // empty case itself.
    if (!textView(np.com.njs.autophotos.i.button_2.checkBox) && C.textView().progressBar.size() > 1)
      textView(this, np.com.qne.zjz.R.raw.tut_addtopaper, np.com.njs.autophotos.i.button_2.checkBox,
              R.string.tecent_splash_holder);
    else
      openCombineScreen();
  }

  /**
   * The contains checks keep the selection free of duplicates, and unchecking a photo that is not
   * selected does nothing.
   */
  public void setPhotoChecked(button_2 photo, boolean checked) {
    photo.textView(checked);

    if (checked) {
      if (!C.textView().progressBar.contains(photo))
        C.textView().progressBar.add(photo);
    } else {
      if (C.textView().progressBar.contains(photo))
        C.textView().progressBar.remove(photo);
    }

    photoAdapter.notifyDataSetChanged();
    updateOptionsBar();
    invalidateOptionsMenu(); // toggle delete/share options
  }

  private void updateOptionsBar() {
    // Read before any change, so the 300 ms animation plays only when the bar goes from hidden to
    // shown.
    boolean wasVisible = optionsBar.getVisibility() == View.VISIBLE;

    if (C.textView().progressBar.size() == 0) {
      optionsBar.setVisibility(View.GONE);
      setSelectionMode(false);
    } else {
      setSelectionMode(true);
      if (selectionMode && !wasVisible) {
        optionsBar.setVisibility(View.VISIBLE);
        optionsBar.startAnimation(np.com.njs.autophotos.u.textView_2.checkBox(300L));
      }
    }

    // These lines reset the bar to its single-photo look on every call; the block below overrides
    // them when more than one photo is selected.
    optionsBar.setBackgroundColor(Color.WHITE);
    radioButton.textView(combineButton, np.com.qne.zjz.R.drawable.ic_combine, 0, 0, 0);
    combineButton.setText(R.string.src_over);
    optionText.setVisibility(View.GONE);
    proBadge.setImageResource(np.com.qne.zjz.R.drawable.free);
    // For example, with 3 selected and textView(checkBox) false, the bar gets the locked colour,
    // the unlock icon, the visible option text and the pro badge. With 1 selected it shows only
    // the free badge.
    proBadge.setVisibility(textView(np.com.njs.autophotos.i.button_2.checkBox) ? View.GONE : View.VISIBLE);

    // check if they can use pro features
    if (C.textView().progressBar.size() > 1) {
      optionText.setVisibility(textView(np.com.njs.autophotos.i.button_2.checkBox) ? View.GONE : View.VISIBLE);
      radioButton.textView(combineButton,
              textView(np.com.njs.autophotos.i.button_2.checkBox) ? np.com.qne.zjz.R.drawable.ic_combine
                      : np.com.qne.zjz.R.drawable.ic_unlock, 0, 0, 0);
      optionsBar.setBackgroundColor(textView(np.com.njs.autophotos.i.button_2.checkBox) ?
              Color.WHITE : ContextCompat.getColor(this,
              R.color.options_locked));
      combineButton.setText(R.string.tecent_skip_view_2);
      proBadge.setImageResource(np.com.qne.zjz.R.drawable.pro);
    }
    // Must run after the drawable is set, because setting it replaces the drawable this tints.
    // Index 0 is the first drawable in the returned array.
    radioButton.textView(combineButton)[0].setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

    // update views
    invalidateOptionsMenu();
    photoAdapter.notifyDataSetChanged();
  }

  public void setSelectionMode(boolean selectionMode) {
    this.selectionMode = selectionMode;
  }


  private void showDirPath() {
    footerText.setText(getPhotoDirPath());
  }

  /**
   * Each call puts in a new list, adapter and task. The field then points at the newest task.
   */
  void loadPhotos() {
    C.textView().spinner = new ArrayList<button_2>();
    photoAdapter = new np.com.njs.autophotos.textView.button_2(this, R.layout.myphotos_item,
            C.textView().spinner);
    photoGrid.setAdapter(photoAdapter);
    loadTask = new LoadPhotosTask();
    loadTask.execute();
  }

  /**
   * Hands each photo's button() result to ratingBar.button. A ConcurrentModificationException is
   * logged through C.textView().toggleButton under this activity's class name.
   */
  private void cleanupPhotos() {
    try {
      // Only the UI thread changes this list; the ConcurrentModificationException catch stays.
      for (button_2 photo : C.textView().spinner)
        ratingBar.button(photo.button());
    } catch (ConcurrentModificationException e) {
      e.printStackTrace();
      C.textView().toggleButton(getLocalClassName(), e.getMessage());
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      // Codes 150 (the editor) and 161 (the combine screen) share this handling: RESULT_OK reloads
      // the grid, and resultCode 1 makes selectedPhoto, as the last selectPhoto left it, the only
      // selection.
      case 150:
      case 161:
        if (resultCode == RESULT_OK) {
          loadPhotos();
        } else if (resultCode == 1) {
          selectedPhoto.textView(true);
          C.textView().progressBar.clear();
          C.textView().progressBar.add(selectedPhoto);
          photoAdapter.notifyDataSetChanged();
          updateOptionsBar();
        }
        break;
      // Only handled when data is not null. The grid reloads only on RESULT_OK, but
      // radioButton.spinner runs for any result code.
      case 162:
        if (data != null) {
          if (resultCode == RESULT_OK)
            loadPhotos();
          radioButton.spinner(getApplicationContext());
        }
        break;
      default:
        break;
    }
  }

  private void openCombineScreen() {
    if (C.textView().progressBar.size() == 0) {
      radioButton.textView(this, R.string.tag_accessibility_pane_title);
    } else {
      // Paths are copied in selection order and sent as "file_paths" with request code 161.
      String[] filePaths = new String[C.textView().progressBar.size()];
      for (int i = 0; i < C.textView().progressBar.size(); i++)
        filePaths[i] = C.textView().progressBar.get(i).checkBox();
      Intent combineIntent = new Intent(this, zyzyp.class);
      combineIntent.putExtra("file_paths", filePaths);
      startActivityForResult(combineIntent, 161);
    }
  }

  @Override
  public void onBackPressed() {
    // In selection mode, back clears the selection and unchecks every photo instead of leaving the
    // screen.
    if (selectionMode) {
      C.textView().progressBar.clear();
      for (button_2 photo : C.textView().spinner)
        photo.textView(false);
      photoAdapter.notifyDataSetChanged();
      updateOptionsBar();
    } else {
      // The dialog needs at least two photos, more than 120000 ms (two minutes) since the stored
      // "prompt" time, and toggleButton_2.toggleButton false. A missing key reads as 0, so the
      // first check passes. With "prompt" stored at time t, back at t+90 s skips the dialog and
      // back at t+150 s shows it.
      if (C.textView().spinner.size() >= 2 &&
              System.currentTimeMillis() - PreferenceManager.getDefaultSharedPreferences(this).getLong("prompt", 0) > 1000 * 60 * 2
              && !toggleButton_2.toggleButton(this, toggleButton_2.textView_2.space)) {
        PreferenceManager.getDefaultSharedPreferences(this).edit().putLong("prompt", System.currentTimeMillis()).apply();
        new com.toggleButton.textView.textView_2(this).button(0L).textView(1L).textView();
      }
      C.textView().radioButton();
      finish();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The thumbnails were freed on pause: the grid makes them again before it draws.
    photoAdapter.notifyDataSetChanged();
    // A load that pause cancelled before it delivered starts again.
    if (loadTask.isCancelled() && progressBar.getVisibility() == View.VISIBLE)
      loadPhotos();
    refreshOnResume();
  }

  protected void refreshOnResume() {
    // When C.textView().toggleButton() is true, the screen just closes. Otherwise, every resume
    // after the first replaces the selection with a new empty list and unchecks every photo.
    if (C.textView().toggleButton()) {
      finish();
    } else {
      C.toggleButton = false;
      if (hasResumed) {
        try {
          C.textView().progressBar = new ArrayList<button_2>();
          for (button_2 photo : C.textView().spinner)
            photo.textView(false);
          photoAdapter.notifyDataSetChanged();
          updateOptionsBar();
          invalidateOptionsMenu(); // toggle delete/share options
        } catch (Exception ignore) {
        }
      } else {
        hasResumed = true;
      }
    }
  }

  @Override
  protected void onPause() {
    // After cancel(true), onPostExecute is not called. The progress bar and disabled import button
    // stay as onPreExecute left them until onResume starts the load again.
    if (loadTask != null)
      loadTask.cancel(true);

    // Runs after the cancel, so the task has been asked to stop before the thumbnails are
    // released.
    cleanupPhotos();
    super.onPause();
  }

  // -------------------------------------------------------------------------
  // Get Photos
  // -------------------------------------------------------------------------

  private class LoadPhotosTask extends AsyncTask<Void, Void, Boolean> {

    /**
     * Lists both photo folders off the UI thread, keeps files that pass the filter and sorts them.
     * onPostExecute rebuilds the shared photo list.
     */
    @Override
    protected void onPreExecute() {
      // Import stays disabled and loses its drawables while loading. showEmptyState is the only
      // code shown that enables it again.
      progressBar.setVisibility(View.VISIBLE);
      importButton.setEnabled(false);
      radioButton.textView(importButton, 0, 0, 0, 0);
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
      // The count covers both folders; a folder whose listFiles returns null counts as 0, and a
      // total of 0 returns false at once, which leads to the empty state.
      photoFiles.clear();
      File[] photoArray;

      File[] primaryFiles = radioButton.toggleButton().listFiles();
      File[] secondaryFiles = radioButton.checkedTextView().listFiles();
      int dirCount = 0;

      if (primaryFiles != null)
        dirCount += primaryFiles.length;
      if (secondaryFiles != null)
        dirCount += secondaryFiles.length;
      if (dirCount == 0) {
        return false;
      } else {
        // Sized for both folders. For example, 3 primary and 2 secondary entries give 5 slots: the
        // primary files fill slots 0–2 and the secondary files fill slots 3–4.
        photoArray = new File[dirCount];
      }

      // scan primary location
      int lastIndex = 0;

      if (primaryFiles != null) {
        for (File f : primaryFiles) {
          photoArray[lastIndex] = new File(f.getAbsolutePath());
          lastIndex++;
        }
      }

      if (!skipSecondaryDir && secondaryFiles != null) {
        for (File f : secondaryFiles) {
          photoArray[lastIndex] = new File(f.getAbsolutePath());
          lastIndex++;
        }
      }

      for (File f : photoArray)
        if (radioButton.toggleButton(f))
          photoFiles.add(f);

      // Returns false when no file passed the filter, so the empty state can show even when the
      // folders hold files.
      return sortPhotoFiles();
    }

    @Override
    protected void onPostExecute(Boolean result) {
      // The shared list is rebuilt only on success; on failure the grid keeps the new empty list
      // from loadPhotos.
      if (result)
        rebuildPhotoList();
      showResult(result);
    }

    protected void showResult(Boolean result) {
      progressBar.setVisibility(View.GONE);
      noPhotosView.setVisibility(result ? View.GONE : View.VISIBLE);
      photoGrid.setVisibility(result ? View.VISIBLE : View.GONE);
      footerText.setVisibility(result ? View.VISIBLE : View.GONE);
      subheader.setVisibility(result ? View.VISIBLE : View.GONE);
      if (result)
        photoAdapter.notifyDataSetChanged();
      else
        showEmptyState();
    }
  }

  /**
   * Orders the files newest first by lastModified. Comparing instead of subtracting avoids
   * overflowing an int on large differences: 2000 vs 1000 gives -1, so the 2000 file comes first.
   * Collections.sort is stable, so files with equal times keep their listing order.
   */
  private boolean sortPhotoFiles() {
    if (photoFiles.size() == 0)
      return false;

    Collections.sort(photoFiles, new Comparator<File>() {
      @Override
      public int compare(File file1, File file2) {
        return file1.lastModified() > file2.lastModified() ? -1
                : file1.lastModified() < file2.lastModified() ? 1 : 0;
      }
    });

    return true;
  }

  /**
   * Refills the very list object that loadPhotos gave the adapter, so notifyDataSetChanged in
   * showResult is enough to show it.
   */
  private void rebuildPhotoList() {
    // Runs on the UI thread from onPostExecute, so the grid's list never changes under it.
    C.textView().spinner.clear();

    for (int i = 0; i < photoFiles.size(); i++) {
      // Each photo is built from its absolute path and named after the file.
      button_2 photo = new button_2(photoFiles.get(i).getAbsolutePath());
      photo.textView(photoFiles.get(i).getName());
      C.textView().spinner.add(photo);
    }
  }


  // -------------------------------------------------------------------------
  // Action Bar
  // -------------------------------------------------------------------------

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // invalidateOptionsMenu calls this again, so each selection change swaps help for delete and
    // share. It also updates the title, for example "3 Selected".
    MenuInflater inflater = getMenuInflater();
    inflater.inflate(R.menu.myphotos, menu);
    helpItem = menu.findItem(np.com.qne.zjz.R.id.menu_myphotos_help);
    shareItem = menu.findItem(np.com.qne.zjz.R.id.menu_myphotos_share);
    deleteItem = menu.findItem(np.com.qne.zjz.R.id.menu_myphotos_delete);

    // toggle menu items
    helpItem.setVisible(!selectionMode);
    deleteItem.setVisible(selectionMode);
    shareItem.setVisible(selectionMode);

    // update title
    setTitle(selectionMode ? C.textView().progressBar.size() + " Selected" :
            getString(R.string.tecent_splash_holder_2));

    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Each item first calls toggleButton_2.textView with its own key. Delete and share pass a null
    // view, which neither method reads. Help reuses showEmptyState, so it re-enables import and
    // shows the snackbar even when photos are listed.
    switch (item.getItemId()) {
      case np.com.qne.zjz.R.id.menu_myphotos_delete:
        toggleButton_2.textView(this, toggleButton_2.textView_2.frameLayout);
        onClickDelete(null);
        break;
      case np.com.qne.zjz.R.id.menu_myphotos_share:
        toggleButton_2.textView(this, toggleButton_2.textView_2.linearLayout);
        onClickShare(null);
        break;
      case np.com.qne.zjz.R.id.menu_myphotos_help:
        toggleButton_2.textView(this, toggleButton_2.textView_2.time);
        showEmptyState();
        break;
      default:
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Besides the empty result, this is also reached from the help menu item.
   */
  private void showEmptyState() {
    progressBar.setVisibility(View.GONE);
    importButton.setEnabled(true);
    importButton.setText(R.string.tecent_splash_container);
    radioButton.textView(importButton, 0, np.com.qne.zjz.R.drawable.nophotos320, 0, 0);
    // LENGTH_INDEFINITE keeps the bar up until its action is tapped; it is declared final so the
    // listener can dismiss it.
    final Snackbar snackbar = Snackbar.make(findViewById(np.com.qne.zjz.R.id.rootview),
            R.string.tecent_splash_container_2, Snackbar.LENGTH_INDEFINITE);

    snackbar.setAction(R.string.enterAlwaysCollapsed, new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        snackbar.dismiss();
      }
    });
    snackbar.show();
  }
}
