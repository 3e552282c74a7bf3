/*
 * Shows a portrait list of paper sizes built from the "papers" array of a JSON object, lets the
 * user enter a custom width and height instead, and returns the choice to the calling activity.
 * onCreate runs bindViews, then loadData, then setupList, and this order must hold because
 * setupList reads papers, requestedSize and both format strings that loadData sets. When the
 * starting intent carries a width/height pair, each paper's toggleButton label is replaced by a
 * single number or a range derived from that pair. A chosen size goes through textView, which
 * writes into C.toggleButton_2 and finishes with RESULT_OK, while back finishes with
 * RESULT_CANCELED.
 */
package np.com.njs.autophotos.s;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import np.com.qne.zjz.R;

import java.util.ArrayList;
import java.util.Locale;

import np.com.njs.autophotos.C;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("WeakerAccess")
public class pr extends np.com.njs.autophotos.a.textView_2 {

    RecyclerView sizeList;
    ImageButton customButton;
    Button ctaButton;
    private JSONArray papers;
    /**
     * These initial patterns are replaced by string resources in loadData. singleFormat takes one
     * int and rangeFormat takes two.
     */
    String singleFormat = "%d";
    String rangeFormat = "%d - %d";
    LinearLayout hintWrapper;


    /**
     * {-1, -1} means no size was requested, and setupList rewrites labels only when both entries
     * differ from -1.
     */
    int[] requestedSize = {-1, -1};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.printsize);

        bindViews();

        loadData();

        setupList();

    }

    private void bindViews() {
        sizeList = (RecyclerView) checkBox(np.com.qne.zjz.R.id.printsize_list);
        customButton = (ImageButton) checkBox(np.com.qne.zjz.R.id.printsize_btn_custom);
        ctaButton = (Button) checkBox(np.com.qne.zjz.R.id.printsize_btn_cta);
        hintWrapper = (LinearLayout) checkBox(np.com.qne.zjz.R.id.printsize_hint_wrapper);

        customButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCustomSizesDialog(view);
            }
        });
    }

    private void loadData() {
        JSONObject jatts = np.com.njs.autophotos.u.checkBox.toggleButton(this);
        try {
            // If the key is missing, the exception is only printed and papers stays null when
            // setupList runs.
            papers = jatts.getJSONArray("papers");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The array is used as it arrives, so it must hold at least two ints because setupList
        // reads indexes 0 and 1.
        requestedSize = getIntent().hasExtra("photo_width_height")
                ? getIntent().getIntArrayExtra("photo_width_height")
                : new int[]{-1, -1};

        // The resources must keep one and two integer placeholders to match the arguments
        // setupList passes, or String.format throws.
        singleFormat = getString(R.string.tt_app_privacy_tv);
        rangeFormat = getString(R.string.tt_app_privacy_url_tv);
    }

    private void setupList () {
        ArrayList<np.com.njs.autophotos.toggleButton.toggleButton_2> babyList =
                np.com.njs.autophotos.toggleButton.toggleButton_2.textView(papers);

        for (np.com.njs.autophotos.toggleButton.toggleButton_2 s : babyList) {
            // If only one value is -1, every label stays as loaded.
            if (requestedSize[0] != -1 && requestedSize[1] != -1) {
                // srange comes from the requested size and the paper's checkBox and radioButton.
                // Equal ends such as 4 and 4 print through singleFormat as "4", while 4 and 6
                // print through rangeFormat, giving "4 - 6" with the initial pattern.
                int[] srange = np.com.njs.autophotos.u.radioButton.textView(requestedSize[0], requestedSize[1], s.checkBox, s.radioButton);

                if (srange[0] == srange[1]) {
                    s.toggleButton = String.format(Locale.getDefault(), singleFormat, srange[0]);
                } else {
                    s.toggleButton = String.format(Locale.getDefault(), rangeFormat, srange[0], srange[1]);
                }
            }
        }

        np.com.njs.autophotos.textView.toggleButton_2 babyAdapter =
                new np.com.njs.autophotos.textView.toggleButton_2(this, R.layout.printsize_item, babyList);
        // The layout manager is set before the adapter so the list can lay out its rows.
        sizeList.setLayoutManager(new LinearLayoutManager(this));
        sizeList.setAdapter(babyAdapter);
    }


    /**
     * s's checkBox, radioButton and button are copied into C.toggleButton_2 before
     * finishWithResult, so they are set even when the result carries no JSON. The log line still
     * runs because finish() only schedules the close.
     */
    public void textView(np.com.njs.autophotos.toggleButton.toggleButton_2 s) {

        C.toggleButton_2.checkBox = s.checkBox;
        C.toggleButton_2.radioButton = s.radioButton;
        C.toggleButton_2.relativeLayout = s.button;

        finishWithResult(s);

        np.com.njs.autophotos.u.toggleButton_2.textView("Data: Crop - Selected Paper Size " + C.toggleButton_2.relativeLayout + " ("+ C.toggleButton_2.checkBox + ", "+ C.toggleButton_2.radioButton + ")");
    }

    private void toggleHint() {
        // This toggles between VISIBLE and GONE, so a hint that starts INVISIBLE becomes VISIBLE
        // on the first tap. invalidateOptionsMenu then asks for the menu to be rebuilt.
        hintWrapper.setVisibility(hintWrapper.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        invalidateOptionsMenu();
    }


    public void showCustomSizesDialog(final View view) {

        // The layout is inflated with no parent, so its layout params come only from the dialog it
        // is placed in.
        final LinearLayout customView = (LinearLayout) getLayoutInflater().inflate(R.layout.custom_size, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(R.string.tt_app_name_tv)
                .setView(customView)
                .setCancelable(true);

        // The listener is left null here and attached after show(), because getButton returns the
        // button only once the dialog is shown. A listener set that way does not dismiss the
        // dialog by itself, so error marks stay visible.
        builder.setPositiveButton(R.string.enterAlwaysCollapsed, null);

        final EditText inw = customView.findViewById(np.com.qne.zjz.R.id.input_custom_width);
        final EditText inh = customView.findViewById(np.com.qne.zjz.R.id.input_custom_height);
        final Spinner inu = customView.findViewById(np.com.qne.zjz.R.id.input_unit);
        final String[] units =getResources().getStringArray(R.array.units);
        final AlertDialog dialog = builder.create();
        dialog.show();

        np.com.njs.autophotos.u.radioButton.textView(dialog.getButton(DialogInterface.BUTTON_POSITIVE), np.com.qne.zjz.R.drawable.ic_action_done_dark, 0,0,0);

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Float.valueOf throws NumberFormatException on empty or non-numeric text,
                    // which is handled in the catch below.
                    Float w = Float.valueOf(inw.getText().toString());
                    Float h = Float.valueOf(inh.getText().toString());
                    int unit = inu.getSelectedItemPosition();

                    // The 4096 checks apply to s.checkBox and s.radioButton as built from w, h and
                    // the unit, not to the typed numbers. Width is tested first, so at most one
                    // field shows the limit error.
                    np.com.njs.autophotos.toggleButton.toggleButton_2 s =
                            np.com.njs.autophotos.toggleButton.toggleButton_2.textView(w, h, getString(R.string.tt_app_name_tv), units, unit);

                    // Custom sizes are limited to 4096 in either dimension
                    if (s.checkBox>4096) {
                        inw.setError(String.format(Locale.getDefault(), "<%d", 4096));
                    } else if (s.radioButton>4096) {
                        inh.setError(String.format(Locale.getDefault(), "<%d", 4096));
                    } else {
                        textView(s);
                        dialog.dismiss();
                    }

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    // Both fields are marked because the parse failure does not say which input
                    // was bad.
                    inh.setError(getString(R.string.all));
                    inw.setError(getString(R.string.all));
                    np.com.njs.autophotos.u.radioButton.textView(customView, getString(R.string.all));
                }
            }
        });

    }

    /**
     * The raw JSON extra is added only when the starting intent has "return_raw_json", whatever
     * its value. If building the JSON fails, the result is still RESULT_OK without that extra.
     */
    private void finishWithResult(np.com.njs.autophotos.toggleButton.toggleButton_2 babySize) {
        C.textView().textView(getLocalClassName(), babySize.button);

        Intent resultIntent = new Intent();

        if (getIntent().hasExtra("return_raw_json")) {
            try {
                resultIntent.putExtra("return_raw_json", np.com.njs.autophotos.toggleButton.toggleButton_2.textView(babySize).toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        setResult(RESULT_OK, resultIntent);
        finish();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(np.com.qne.zjz.R.menu.mpr, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem mi) {
        switch (mi.getItemId()) {
            case np.com.qne.zjz.R.id.menu_prinsize_help:
                toggleHint();
                break;
            default:
                break;
        }
        // After the help item toggles the hint, the call still falls through to super, and super's
        // return value is used.
        return super.onOptionsItemSelected(mi);
    }

    @Override
    public void onBackPressed() {
        // Back always cancels with an empty intent and never calls super.onBackPressed.
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

}
