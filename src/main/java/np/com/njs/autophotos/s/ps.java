/*
 * Shows photo sizes grouped by category in an expandable list, with a search box, a custom-size
 * dialog and a clear button. loadCategories rebuilds the categories list from the "categories"
 * array of the JSON returned by u.checkBox.toggleButton. With no filter it keeps every category,
 * and while filtering it keeps only the third category with the sizes whose names match. The list
 * is cleared and refilled in place, then notifyDataSetChanged tells the adapter. A size picked
 * from the list or built in the dialog goes through applySelection, which copies its fields into
 * C.toggleButton_2, passes its JSON to u.checkBox.textView and finishes with RESULT_OK.
 */
package np.com.njs.autophotos.s;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import np.com.qne.zjz.R;

import java.util.ArrayList;
import java.util.List;

import np.com.njs.autophotos.C;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ps extends np.com.njs.autophotos.a.textView_2 {

    private AppCompatEditText searchInput;
    private ExpandableListView groupList;
    /**
     * loadCategories fills this list in place, and bindViews builds the adapter over it.
     */
    private List<np.com.njs.autophotos.toggleButton.checkBox> categories = new ArrayList<>();
    private np.com.njs.autophotos.textView.checkBox adapter;


    private ImageButton customButton;
    private ImageButton clearButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.photosize);

        bindViews();
        setListeners();
        loadInitial();
    }

    private void bindViews() {

        clearButton = (ImageButton) checkBox(np.com.qne.zjz.R.id.sp_button_clear);
        groupList = (ExpandableListView) checkBox(np.com.qne.zjz.R.id.lvExp);
        searchInput = (AppCompatEditText) checkBox(np.com.qne.zjz.R.id.sp_search);
        customButton = (ImageButton) checkBox(np.com.qne.zjz.R.id.btn_custom_photosize);

        // The adapter is created here but attached in setListeners, so bindViews must run first.
        adapter = new np.com.njs.autophotos.textView.checkBox(this, categories);

    }

    private void setListeners() {
        groupList.setAdapter(adapter);

        groupList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                // adapter.textView maps the group and child positions to a size entry. Returning
                // false leaves the list's default click handling in place.
                np.com.njs.autophotos.toggleButton.radioButton babySize = adapter.textView(groupPosition, childPosition);

                applySelection(babySize);

                searchInput.clearFocus();
                return false;
            }
        });

        customButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                np.com.njs.autophotos.u.toggleButton_2.textView(ps.this, np.com.njs.autophotos.u.toggleButton_2.textView_2.calendarView);
                showCustomSizeDialog();
            }
        });

        searchInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                try {
                    // A touch resets the list to the full, unfiltered set and expands the groups.
                    // Returning false lets the field still take focus and show the keyboard.
                    loadCategories(null);
                    expandAllGroups();



                    // With groups 0 and 1 holding 5 and 7 children, the target is 5 + 7 + 3 = 15.
                    // That position lies past both groups, their two headers and the third group's
                    // header, which means the first child of group 2. This needs at least two
                    // groups.
                    int showChildPos = adapter.getChildrenCount(0) + adapter.getChildrenCount(1) + 3;
                    groupList.smoothScrollToPositionFromTop(showChildPos,0,50);


                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return false;
            }
        });


        searchInput.addTextChangedListener(new TextWatcher() {
            String query;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // The query is trimmed and lowercased to match the lowercased names compared in
                // loadCategories. Blank text becomes a null filter, which brings back the full
                // list.
                query = charSequence.toString().trim().toLowerCase();
                try {
                    loadCategories(query.length() > 0 ? query : null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent ev) {

                // Returning false leaves editor actions such as the keyboard's done key to default
                // handling.
                return false;
            }
        });


        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(ps.this)
                        .setMessage(R.string.collapseActionView)
                        .setPositiveButton(R.string.container, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // This runs only after the user confirms. The reload that follows
                                // recomputes the clear button's visibility.
                                np.com.njs.autophotos.u.checkBox.button(getApplicationContext());
                                try {
                                    loadCategories(null);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        })
                        .setNegativeButton(R.string.chronometer, null)
                        .setCancelable(true)
                        .create().show();
            }
        });

    }

    private void loadInitial() {
        try {
            loadCategories(null);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        expandAllGroups();

        // The custom dialog opens at once only when this boolean extra is present and true.
        if (getIntent().hasExtra("aklsjdf")) {
            if (getIntent().getBooleanExtra("aklsjdf", false)) {
                showCustomSizeDialog();
            }

        }
    }

    /**
     * Groups are expanded by fixed index, so exactly the first four are opened and any later group
     * stays collapsed.
     */
    private void expandAllGroups() {
        groupList.expandGroup(0);
        groupList.expandGroup(1);
        groupList.expandGroup(2);
        groupList.expandGroup(3);
    }

    private void finishWithResult(np.com.njs.autophotos.toggleButton.radioButton babySize) {
        Intent resultIntent = new Intent();

        if (getIntent().hasExtra("return_raw_json")) {
            try {
                // A JSONException is dropped silently, and the result is still RESULT_OK without
                // the raw JSON.
                resultIntent.putExtra("return_raw_json", babySize.textView().toString());
            } catch (JSONException ignore) {
            }
        }

        setResult(RESULT_OK, resultIntent);
        finish();
    }

    private void showCustomSizeDialog() {

        // Because a root is given, inflate attaches the layout to the new LinearLayout and returns
        // that LinearLayout. wrapper is therefore the outer container, and findViewById still
        // reaches the inputs inside it.
        final LinearLayout wrapper = (LinearLayout) getLayoutInflater().inflate(R.layout.custom_size, new LinearLayout(this, null));

        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(R.string.tt_app_name_tv).setView(wrapper).setCancelable(true);

        // The listener is attached after show() so the dialog stays open when parsing fails.
        builder.setPositiveButton(R.string.enterAlwaysCollapsed, null);
        final EditText inw = wrapper.findViewById(np.com.qne.zjz.R.id.input_custom_width);
        final EditText inh = wrapper.findViewById(np.com.qne.zjz.R.id.input_custom_height);
        final Spinner inu = wrapper.findViewById(np.com.qne.zjz.R.id.input_unit);
        final String[] units = getResources().getStringArray(R.array.units);
        final String[] unitNames = getResources().getStringArray(R.array.unit_names);
        final AlertDialog dialog = builder.create();
        dialog.show();

        inw.requestFocus();

        np.com.njs.autophotos.u.radioButton.textView(dialog.getButton(DialogInterface.BUTTON_POSITIVE), np.com.qne.zjz.R.drawable.ic_action_done_dark, 0, 0, 0);

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    int unit = inu.getSelectedItemPosition();
                    Float w = Float.valueOf(inw.getText().toString());
                    Float h = Float.valueOf(inh.getText().toString());

                    // No upper limit is checked on this size before it is applied.
                    np.com.njs.autophotos.toggleButton.radioButton babySize =
                            np.com.njs.autophotos.toggleButton.radioButton.textView(w, h, getString(R.string.mini), units, unitNames, unit);

                    applySelection(babySize);
                    dialog.dismiss();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    // On a parse failure the message is shown over the wrapper and the dialog
                    // stays open for correction.
                    np.com.njs.autophotos.u.radioButton.textView(wrapper, getString(R.string.all));
                }
            }
        });

    }

    private void applySelection(np.com.njs.autophotos.toggleButton.radioButton babySize) {

        // The fields are copied before finishWithResult. toggleButton and checkBox each go into
        // two C.toggleButton_2 fields.
        C.toggleButton_2.linearLayout = babySize.textView;
        C.toggleButton_2.date = babySize.toggleButton;
        C.toggleButton_2.time = babySize.checkBox;
        C.toggleButton_2.ratingBar = babySize.toggleButton;
        C.toggleButton_2.space = babySize.checkBox;
        C.toggleButton_2.checkedTextView = babySize.checkedTextView;
        C.toggleButton_2.spinner = babySize.spinner;
        C.toggleButton_2.progressBar = babySize.progressBar;
        C.toggleButton_2.tableLayout = babySize.radioButton;
        C.toggleButton_2.fragment = babySize.seekBar;
        C.toggleButton_2.radioGroup = babySize.ratingBar;
        C.toggleButton_2.listView = babySize.space;
        C.toggleButton_2.seekBar = babySize.date;



        try {
            // A failure here is only printed, and the selection still completes.
            np.com.njs.autophotos.u.checkBox.textView(this, babySize.textView());
        } catch (Exception e) {
            e.printStackTrace();
        }

        C.textView().textView(getLocalClassName(), babySize.textView + " - " + babySize.button);
        // finish() only schedules the close, so the log line below still runs.
        finishWithResult(babySize);

        np.com.njs.autophotos.u.toggleButton_2.textView("Data: Selected Country " + babySize.textView + " ("+ babySize.toggleButton + ", "+ babySize.checkBox + ")");
    }

    private void loadCategories(String filter) throws JSONException {

        // The JSON is fetched again on every call, which includes each keystroke in the search
        // box.
        JSONObject jatts = np.com.njs.autophotos.u.checkBox.toggleButton(this);

        // The list is cleared before parsing. A JSONException partway through leaves a partial
        // list, skips notifyDataSetChanged, and reaches the caller, which only prints it.
        categories.clear();

        JSONArray jcats = jatts.getJSONArray("categories");

        for (int i = 0; i < jcats.length(); i++) {

            // While filtering, only the third category is searched
            if (filter == null || i == 2) {

                JSONObject jcat = jcats.getJSONObject(i);
                JSONArray jfmts = jcat.getJSONArray("sizes");

                np.com.njs.autophotos.toggleButton.checkBox babyCat = new np.com.njs.autophotos.toggleButton.checkBox();
                babyCat.textView = jcat.getString("name");
                babyCat.button = new ArrayList<>();

                for (int j = 0; j < jfmts.length(); j++) {

                    JSONObject jfmt = jfmts.getJSONObject(j);
                    np.com.njs.autophotos.toggleButton.radioButton babySize = np.com.njs.autophotos.toggleButton.radioButton.textView(jfmt);

                    if (filter != null) {
                        // Matching is a case-insensitive substring test because the caller already
                        // lowercased the filter. For example, "pass" matches a name "Passport
                        // 35x45".
                        if (babySize.textView.toLowerCase().contains(filter)) {
                            babyCat.button.add(babySize);
                        }
                    } else {
                        babyCat.button.add(babySize);
                    }
                }
                categories.add(babyCat);
            }
        }

        // A filtered list holds a single category at index 0, so that group is expanded.
        // Unfiltered, index 2 is expanded, which is the category that search covers.
        groupList.expandGroup(filter == null ? 2 : 0);
        adapter.notifyDataSetChanged();
        // The clear button is visible only while u.checkBox.textView returns a non-empty string.
        clearButton.setVisibility(np.com.njs.autophotos.u.checkBox.textView(this).length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        // With text in the search box, back clears it instead of leaving. Clearing triggers
        // onTextChanged, which reloads the full list, and the list then scrolls to the top.
        if(searchInput.getText().toString().length() == 0) {
            super.onBackPressed();
        } else {
            searchInput.setText("");
            groupList.smoothScrollToPosition(0);
        }

    }
}
