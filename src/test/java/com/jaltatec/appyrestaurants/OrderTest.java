/*
 * Drives the menu, meal list, order form and basket screens under Robolectric against the local
 * backend server, and checks what the screens show, what the local database keeps and what the
 * server receives. Each test launches the home screen, opens the menu from the navigation drawer
 * and steps through the screens with helpers that first assert which fragment is visible and then
 * read its list. The database holds the basket between screens, and the tests treat orders()
 * returning null as the sign that a sent order has cleared it. closeApp ends the app after every
 * test, so each test starts from a fresh launch.
 */
package com.jaltatec.appyrestaurants;

import static com.jaltatec.appyrestaurants.AppTestSupport.backend;
import static com.jaltatec.appyrestaurants.AppTestSupport.fillInRegistration;
import static com.jaltatec.appyrestaurants.AppTestSupport.goOffline;
import static com.jaltatec.appyrestaurants.AppTestSupport.launchHome;
import static com.jaltatec.appyrestaurants.AppTestSupport.logIn;
import static com.jaltatec.appyrestaurants.AppTestSupport.ok;
import static com.jaltatec.appyrestaurants.AppTestSupport.openNavigation;
import static com.jaltatec.appyrestaurants.AppTestSupport.shownDialog;
import static com.jaltatec.appyrestaurants.AppTestSupport.visibleFragment;
import static com.jaltatec.appyrestaurants.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.gson.JsonObject;
import com.jaltatec.appyrestaurants.adapters.MealAdapter;
import com.jaltatec.appyrestaurants.db.DBAdapter;
import com.jaltatec.appyrestaurants.fragments.ConfirmOrderFragment;
import com.jaltatec.appyrestaurants.fragments.HomeFragment;
import com.jaltatec.appyrestaurants.fragments.MealFragment;
import com.jaltatec.appyrestaurants.fragments.MenuFragment;
import com.jaltatec.appyrestaurants.fragments.OrderFragment;
import com.jaltatec.appyrestaurants.model.PojoMenuCategory;
import com.jaltatec.appyrestaurants.preferences.Preferences;
import com.zenretro.tipptopp.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Jobs 9 and 10: the menu and its meals, the basket and the take-away order. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    /**
     * Runs after every test, failed ones included, so an app left open cannot leak into the next
     * test.
     */
    @After
    public void closeApp() {
        AppTestSupport.close();
    }

    @Test
    public void showsTheMenuFromTheBackendAndOfflineFromTheCache() {
        // The backend has to be ready before launchHome, because opening the menu loads its
        // categories from the server.
        backend();
        MainActivity activity = launchHome();

        // openMenu returns only once the adapter holds all four rows, so the row reads below never
        // see a half-loaded list.
        ListView menu = openMenu(activity);
        assertEquals("Starters", ((TextView) row(menu, 1).findViewById(R.id.name)).getText().toString());
        // Position and id are both 2, the category that holds three meals; no row view is passed
        // because the fragment's listener only needs the position.
        menu.performItemClick(null, 2, 2);
        ListView meals = list(visibleFragment(activity), MealFragment.class);
        assertEquals(3, meals.getAdapter().getCount());
        assertEquals("Baked salmon", ((TextView) row(meals, 2).findViewById(R.id.name)).getText().toString());
        // A meal list built without a context reads the booking setting through the list's.
        DBAdapter db = new DBAdapter(activity);
        db.openDB();
        // The category id is kept as a string in the menu's model, hence the parse before the
        // database lookup; the adapter is built from the same database rows the meal screen uses.
        MealAdapter plain = new MealAdapter(db.getMeal(Integer.parseInt(((PojoMenuCategory) menu.getAdapter().getItem(2)).getId())), 0);
        db.closeDB();
        assertEquals("Baked salmon", ((TextView) plain.getView(2, null, meals).findViewById(R.id.name)).getText().toString());

        // With the network off, going home and reopening the menu must fall back to the database
        // copy saved by the first load, and a toast says so.
        goOffline();
        goHome(activity);
        menu = openMenu(activity);
        assertEquals(activity.getString(R.string.dbMenu), ShadowToast.getTextOfLatestToast());
        // The cached list still has four rows, since openMenu waited for that count, and row 3
        // comes back from the database.
        assertEquals("Desserts", ((TextView) row(menu, 3).findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void ordersTwoMealsRemovesOneAndSendsTheOrder() {
        backend();
        // The returned email is what the sent order must carry as its user.
        String email = logIn();
        final MainActivity activity = launchHome();
        openMenu(activity).performItemClick(null, 2, 2);
        // Adds meal 1 with a note and meal 2 with a single blank, which the app turns into the
        // no-special-instructions label checked on the sent item.
        for (int meal = 1; meal <= 2; meal++) {
            // Each add shows a dialog that must be dismissed, and back returns to the meal list
            // for the next meal.
            shownDialog(orderMeal(activity, meal, meal == 1 ? "No onions" : " "), "OrderDialogFragment").dismiss();
            activity.onBackPressed();
        }

        goHome(activity);
        ListView basket = list(openNavigation(activity, 3), ConfirmOrderFragment.class);
        // The last row holds the total. The same TextView is read again after the removal, so the
        // new total must appear on this view and not only on a newly built row.
        TextView total = (TextView) row(basket, basket.getAdapter().getCount() - 1).findViewById(R.id.total);
        assertEquals("Total: 334.50kr", total.getText().toString());
        assertEquals("No onions", ((TextView) row(basket, 1).findViewById(R.id.notes)).getText().toString());

        // Row 1 is meal 1, the one with the note; removing it takes 145.00 off, 334.50 − 145.00 =
        // 189.50, which is the price of meal 22.
        row(basket, 1).findViewById(R.id.remove).performClick();
        ok(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Total: 189.50kr", total.getText().toString());
        // Only the removal has been confirmed so far, so one order line is still in the database.
        assertEquals(1, orders(activity).size());

        // The meals came through the service without a link (South), so the order goes there.
        row(basket, basket.getAdapter().getCount() - 1).findViewById(R.id.confirmBtn).performClick();
        // Waits on both sides: the server has the order and the local basket has been emptied.
        waitFor(() -> !StubBackend.get().orders().isEmpty() && orders(activity) == null);
        JsonObject order = StubBackend.get().orders().get(0);
        assertEquals(email, order.get("email_of_user").getAsString());
        assertEquals("south@restaurant.example", order.get("email_restaurant").getAsString());
        JsonObject item = order.getAsJsonArray("order").get(0).getAsJsonObject();
        assertEquals(22, item.get("meal").getAsInt());
        // The date and time are the ones set in the picker in orderMeal.
        assertEquals("Tue 15 Jan 2030, 07:30 pm", item.get("date_time").getAsString());
        assertEquals(activity.getString(R.string.label_no_special_instructions), item.get("notes").getAsString());
        assertEquals(189.5, order.get("total").getAsDouble(), 0.001);
    }

    @Test
    public void aUserWhoIsNotLoggedInRegistersAndTheOrderGoesOut() {
        backend();
        final MainActivity activity = launchHome();
        openMenu(activity).performItemClick(null, 2, 2);
        // Ordering while logged out leads to an alert before registration; the empty note takes
        // the same path as the blank one above.
        orderMeal(activity, 1, "");
        ok(ShadowAlertDialog.getLatestAlertDialog());
        // The geo flag has a key of its own beside the mark that registering came from an order.
        Preferences.saveGeoEnabled(activity, true);
        // Kept before registering, because the restaurant picker is later shown as a child of this
        // login fragment.
        Fragment login = visibleFragment(activity);
        fillInRegistration(activity, "berit@example.com", "0709998877");
        activity.findViewById(R.id.buttonLogin).performClick();

        // Registered: the restaurant picker (two restaurants), then the order is sent.
        waitFor(() -> shownDialog(login, "RestaurantsDialogFragment") != null);
        AlertDialog picker = (AlertDialog) shownDialog(login, "RestaurantsDialogFragment").getDialog();
        // Item 1 of the two restaurants; the wait below then sees the order on the server and the
        // local basket cleared.
        shadowOf(picker.getListView()).performItemClick(1);
        waitFor(() -> !StubBackend.get().orders().isEmpty() && orders(activity) == null);
        assertEquals("berit@example.com", StubBackend.get().orders().get(0).get("email_of_user").getAsString());
        // Meal position 1 is meal 21, while position 2 in the other test is meal 22.
        assertEquals(21, StubBackend.get().orders().get(0).getAsJsonArray("order").get(0).getAsJsonObject().get("meal").getAsInt());
    }

    /** From the meal list: the meal, the service without a link, date and time, notes, add. */
    private static OrderFragment orderMeal(MainActivity activity, int position, String notes) {
        list(visibleFragment(activity), MealFragment.class).performItemClick(null, position, position);
        // Item 1 of the choice alert is the service without a link, which makes the order go to
        // the South restaurant.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        OrderFragment order = (OrderFragment) visibleFragment(activity);
        // Add stays disabled until a date and time have been picked.
        assertFalse(order.getView().findViewById(R.id.addBtn).isEnabled());

        order.getView().findViewById(R.id.editDateTime).performClick();
        AlertDialog picker = (AlertDialog) shownDialog(order, "DateTimePickerFragment").getDialog();
        ((DatePicker) picker.findViewById(R.id.datePicker)).updateDate(2030, 0, 15);
        ((TimePicker) picker.findViewById(R.id.timePicker)).setHour(19);
        ((TimePicker) picker.findViewById(R.id.timePicker)).setMinute(30);
        ok(picker);
        assertEquals("Tue 15 Jan 2030, 07:30 pm",
                ((TextView) order.getView().findViewById(R.id.editDateTime)).getText().toString());
        assertTrue(order.getView().findViewById(R.id.addBtn).isEnabled());

        ((TextView) order.getView().findViewById(R.id.notes)).setText(notes);
        order.getView().findViewById(R.id.addBtn).performClick();
        // Returned so the caller can find the dialog the add shows on this fragment.
        return order;
    }

    private static ListView openMenu(MainActivity activity) {
        final ListView menu = list(openNavigation(activity, 0), MenuFragment.class);
        // The menu loads asynchronously, from the server or from the cache, so the helper waits
        // for an adapter with all four categories.
        waitFor(() -> menu.getAdapter() != null && menu.getAdapter().getCount() == 4);
        return menu;
    }

    private static void goHome(MainActivity activity) {
        // Pops the back stack one screen at a time until home is showing.
        while (!(visibleFragment(activity) instanceof HomeFragment)) {
            activity.onBackPressed();
        }
        // Waits for any loading dialog to close, so the next navigation does not race a request
        // still in progress.
        waitFor(() -> activity.mProgress == null || !activity.mProgress.isShowing());
    }

    private static ListView list(Fragment screen, Class<? extends Fragment> type) {
        // Asserting the type first gives a clear failure instead of a null view or cast error from
        // the wrong screen.
        assertTrue(type.isInstance(screen));
        return (ListView) screen.getView().findViewById(android.R.id.list);
    }

    private static android.view.View row(ListView list, int position) {
        // Builds a new row view with no recycled one, so it shows the adapter's data as it is at
        // the time of the call.
        return list.getAdapter().getView(position, null, list);
    }

    private static List<?> orders(MainActivity activity) {
        // Opens and closes the database on every call, so each read sees what the app has
        // committed by then.
        DBAdapter db = new DBAdapter(activity);
        db.openDB();
        List<?> orders = db.getOrder();
        db.closeDB();
        return orders;
    }
}
