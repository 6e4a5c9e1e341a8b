package com.jaltatec.appyrestaurants.dialogs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.jaltatec.appyrestaurants.db.DBAdapter;
import com.jaltatec.appyrestaurants.model.Restaurant;
import com.zenretro.tipptopp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PickerDialogsTest {

    private FragmentActivity activity;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void restaurantPickerHandsTheTappedRestaurantToTheHandlerForEachType() {
        ArrayList<Restaurant> restaurants = new ArrayList<>();
        for (String name : new String[]{"North", "South"}) {
            Restaurant restaurant = new Restaurant();
            restaurant.setName(name);
            restaurant.setPhone(name + " 123");
            restaurants.add(restaurant);
        }
        DBAdapter db = new DBAdapter(activity);
        db.openDB();
        db.saveRestaurants(restaurants);
        db.closeDB();

        RestaurantsDialogFragment.RestaurantPickerHandler handler = new RestaurantsDialogFragment.RestaurantPickerHandler() {
            @Override
            public void onRestaurantSelected(Restaurant restaurant) {
                calls.add("ordinary " + restaurant.getName());
            }

            @Override
            public void onCallRestaurantSelected(Restaurant restaurant) {
                calls.add("call " + restaurant.getName());
            }
        };
        for (RestaurantsDialogFragment.DialogType type : RestaurantsDialogFragment.DialogType.values()) {
            RestaurantsDialogFragment dlg = RestaurantsDialogFragment.create(type, "Pick", handler);
            ListView list = ((AlertDialog) show(dlg)).getListView();
            View row = list.getAdapter().getView(1, null, list);
            assertEquals("South", ((TextView) row.findViewById(R.id.name)).getText().toString());
            assertEquals(type == RestaurantsDialogFragment.DialogType.CALL,
                    row.findViewById(R.id.phone) != null);
            shadowOf(list).performItemClick(1);
        }
        assertEquals(Arrays.asList("ordinary South", "call South"), calls);
    }

    @Test
    public void dateTimePickerDeliversThePickedDateAndTime() {
        DateTimePickerFragment dlg = new DateTimePickerFragment();
        dlg.setOnDateTimeSetListener(new DateTimePickerFragment.OnDateTimeSetListener() {
            @Override
            public void onDateTimeSet(int year, int monthOfYear, int dayOfMonth, int hourOfDay, int minute) {
                calls.add(year + "-" + monthOfYear + "-" + dayOfMonth + " " + hourOfDay + ":" + minute);
            }

            @Override
            public void onDateTimeSet(long milliseconds) {
                calls.add(String.valueOf(milliseconds));
            }
        });
        AlertDialog dialog = (AlertDialog) show(dlg);
        ((DatePicker) dialog.findViewById(R.id.datePicker)).updateDate(2030, 4, 17);
        TimePicker timePicker = (TimePicker) dialog.findViewById(R.id.timePicker);
        timePicker.setCurrentHour(19);
        timePicker.setCurrentMinute(5);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Calendar expected = Calendar.getInstance();
        expected.clear();
        expected.set(2030, 4, 17, 19, 5);
        assertEquals(Arrays.asList(String.valueOf(expected.getTimeInMillis()), "2030-4-17 19:5"), calls);
    }

    private android.app.Dialog show(android.support.v4.app.DialogFragment dlg) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        dlg.show(fragmentManager, "dialog");
        fragmentManager.executePendingTransactions();
        return dlg.getDialog();
    }
}
