/*
 * Lets the user pick a location as text and returns it to the caller. While the activity is
 * resumed, a Timer ticks each second and posts searchAddresses to the UI thread, which starts a
 * SearchGoogleAddresses request. A GoogleAddressSuccess event fills the list through
 * AddressAdapter. Tapping a row, pressing the select button, or receiving a
 * GooglePlaceDetailsSuccess event all end in locationSelected, which finishes with RESULT_OK and
 * the text under LOCATION_RESULT_ARG. The home button finishes with RESULT_CANCELED. onResume
 * creates the timer and onPause cancels it, so searches never fire while the activity is paused.
 */
package com.calreren.driverphase2.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.events.NetworkEvents;
import com.calreren.driverphase2.models.GoogleAutocompleteAddress;
import com.calreren.driverphase2.models.GooglePlacesAddress;
import com.calreren.driverphase2.network.SearchGoogleAddresses;
import com.calreren.driverphase2.ui.views.NavigationView;
import com.calreren.driverphase2.ui.views.common.RippleButtonView;
import com.calreren.driverphase2.utils.PlaceIconResolver;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;

public class SelectLocationActivity extends BaseActivity {

    /**
     * The navigation bar; onCreate sets its title and shows its back control.
     */
    NavigationView navigationView;
    ListView listView;
    RippleButtonView selectButton;
    /**
     * Last text actually sent to search; searchAddresses uses it to skip repeat requests.
     */
    String lastQuery = "";
    /**
     * Non-null only between onResume and onPause.
     */
    Timer timer;
    EditText searchEditText;
    FrameLayout clearIconHolder;

    /**
     * Null and zero-length strings count as empty; a string of only spaces does not.
     */
    private boolean isEmpty2(String str) {
        return str == null || "".equals(str);
    }

    /**
     * Holds its own copy of the suggestions; each row shows the description text and an icon
     * chosen from the place types.
     */
    class AddressAdapter extends BaseAdapter {
        ArrayList<GoogleAutocompleteAddress> items = new ArrayList<>();

        void bindItemView(View itemView, GoogleAutocompleteAddress item) {
            TextView address = (TextView) itemView.findViewById(R.id.address);
            ImageView icon = (ImageView) itemView.findViewById(R.id.icon);
            address.setText(item.description);
            icon.setImageResource(PlaceIconResolver.resolveIconFrom(item.types));
        }

        /**
         * Copies the given items rather than keeping the caller's list, then refreshes the list
         * view; a null list makes addAll throw.
         */
        public void updateItems(List<GoogleAutocompleteAddress> items) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View result = convertView;
            if (result == null) {
                LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
                result = layoutInflater.inflate(R.layout.select_location_item, parent, false);
            }
            GoogleAutocompleteAddress item = items.get(position);
            bindItemView(result, item);
            // The listener is set again on every bind, so a recycled row opens its current item,
            // not the one it first showed; the item is read at click time.
            result.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getOuterActivity().locationSelected(items.get(position).description);
                }
            });
            return result;
        }

        final SelectLocationActivity getOuterActivity() {
            return SelectLocationActivity.this;
        }
    }

    /**
     * Runs on the UI thread, posted by the Timer once a second. Text shorter than 3 characters
     * never searches. lastQuery changes only when a search fires, so going from "abc" to "ab" and
     * back to "abc" searches nothing.
     */
    void searchAddresses() {
        String thisQuery = searchEditText.getText().toString();
        if (thisQuery.equals(lastQuery)) return;
        if (thisQuery.length() < 3) return;
        lastQuery = thisQuery;
        // Results come back later as a GoogleAddressSuccess event, not as a return value.
        new SearchGoogleAddresses(thisQuery).execute();
    }

    /**
     * Every way of choosing a location ends here, and the activity closes straight after setting
     * its result.
     */
    public void locationSelected(String selectedLocationStr) {

        Intent intent = new Intent();
        intent.putExtra(LOCATION_RESULT_ARG, selectedLocationStr);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Extra key the caller reads from the result intent to get the chosen text.
     */
    public static final String LOCATION_RESULT_ARG = "location_name";

    @Subscribe
    public void on(NetworkEvents.GooglePlaceDetailsSuccess event) {

        // Builds "street, city, country", using state only when city is empty, and trims the final
        // ", ". For example, street "Main St", empty city, state "CA" and country "US" give "Main
        // St, CA, US". If every part is empty, the builder stays empty, the trim is skipped and ""
        // is returned.
        hideProgress();
        StringBuilder result = new StringBuilder();

        if (!isEmpty2(event.content.street)) {
            result.append(event.content.street).append(", ");
        }
        if (!isEmpty2(event.content.city)) {
            result.append(event.content.city).append(", ");
        }
        if (isEmpty2(event.content.city) && !isEmpty2(event.content.state)) {
            result.append(event.content.state).append(", ");
        }
        if (!isEmpty2(event.content.country)) {
            result.append(event.content.country).append(", ");
        }

        // The guard keeps delete from getting a negative start when nothing was appended.
        if (result.length() >= 2)
            result.delete(result.length() - 2, result.length());

        locationSelected(result.toString());
    }

    @Subscribe
    public void on(NetworkEvents.GoogleAddressSuccess event) {
        // The cast relies on the AddressAdapter set in onCreate.
        AddressAdapter adapter = (AddressAdapter) listView.getAdapter();
        adapter.updateItems(event.content);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_location;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        listView = (ListView) findViewById(R.id.select_list);
        selectButton = (RippleButtonView) findViewById(R.id.select);
        searchEditText = (EditText) findViewById(R.id.search_edit_text);
        clearIconHolder = (FrameLayout) findViewById(R.id.clear_icon_holder);

        navigationView = (NavigationView)findViewById(R.id.navigation_view);
        navigationView.setTitle(getResources().getString(R.string.title_activity_select_location));
        navigationView.setShowBack(true);

        // show clear icon holder only when text is not empty
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    clearIconHolder.setVisibility(View.VISIBLE);
                } else {
                    clearIconHolder.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        clearIconHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing fires onTextChanged, which hides this holder. Empty text is under three
                // characters, so no search follows.
                searchEditText.setText("");
            }
        });

        listView.setAdapter(new AddressAdapter());

        // Returns the raw typed text, which may be empty, without choosing a suggestion.
        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //TODO: should we do some validation before continuing?
                locationSelected(
                        searchEditText.getText().toString()
                );
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar back arrow finishes with RESULT_CANCELED and no data.
        if (item.getItemId() == android.R.id.home)
        {
            setResult(RESULT_CANCELED);
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onPause() {
        super.onPause();
        if (timer != null) {
            // A cancelled Timer cannot schedule again, so it is dropped and onResume makes a new
            // one.
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Called from the timer thread, so the view access in searchAddresses is posted to the UI
     * thread.
     */
    static void triggerSearch(final SelectLocationActivity activity) {
        activity.runOnUiThread(() -> activity.searchAddresses());
    }

    @Override
    public void onResume() {
        super.onResume();
        timer = new Timer();
        // The first search runs 1 s after resume and then every 1 s. run executes off the UI
        // thread and posts the search to it.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                SelectLocationActivity.triggerSearch(SelectLocationActivity.this);
            }
        }, 1000, 1000);
    }
}
