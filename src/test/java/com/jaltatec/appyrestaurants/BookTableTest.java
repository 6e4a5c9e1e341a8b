/*
 * Books a table through home's book button. The first test sets guests, date and time in turn,
 * checking that the book button stays disabled until the third is set, adds notes, picks the
 * second of two restaurants and reads the booking that the backend recorded. The second accepts
 * each picker's defaults, picks the first restaurant and goes back before the answer, showing that
 * the booking still goes out and home is shown.
 */
package com.jaltatec.appyrestaurants;

import static com.jaltatec.appyrestaurants.AppTestSupport.backend;
import static com.jaltatec.appyrestaurants.AppTestSupport.launchHome;
import static com.jaltatec.appyrestaurants.AppTestSupport.logIn;
import static com.jaltatec.appyrestaurants.AppTestSupport.ok;
import static com.jaltatec.appyrestaurants.AppTestSupport.shownDialog;
import static com.jaltatec.appyrestaurants.AppTestSupport.visibleFragment;
import static com.jaltatec.appyrestaurants.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jaltatec.appyrestaurants.fragments.BookTableFragment;
import com.jaltatec.appyrestaurants.fragments.HomeFragment;
import com.michaelnovakjr.numberpicker.NumberPickerDialog;
import com.zenretro.tipptopp.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 11: booking a table from the home book button. */
@RunWith(RobolectricTestRunner.class)
public class BookTableTest {

    @After
    public void closeApp() {
        AppTestSupport.close();
    }

    @Test
    public void booksWithGuestsDateAndTimeOnceAllAreSet() {
        backend();
        String email = logIn();
        MainActivity activity = launchHome();
        visibleFragment(activity).getView().findViewById(R.id.buttonBookTable).performClick();
        BookTableFragment book = (BookTableFragment) visibleFragment(activity);
        View bookButton = book.getView().findViewById(R.id.bookBtn);
        assertFalse(bookButton.isEnabled());

        book.getView().findViewById(R.id.guestVal).performClick();
        // The guests picker is a plain dialog, so it is the latest one shown; the date and time
        // pickers are dialog fragments found by their tags in the screen's child fragment manager.
        NumberPickerDialog guests = (NumberPickerDialog) ShadowDialog.getLatestDialog();
        guests.getNumberPicker().setValue(4);
        ok(guests);
        assertFalse(bookButton.isEnabled());

        book.getView().findViewById(R.id.dateVal).performClick();
        DatePickerDialog date = (DatePickerDialog) shownDialog(book, "DatePickerDialogFragment").getDialog();
        // updateDate takes a zero-based month, so month 0 is the first of the year.
        date.updateDate(2030, 0, 15);
        ok(date);
        assertFalse(bookButton.isEnabled());

        book.getView().findViewById(R.id.timeVal).performClick();
        TimePickerDialog time = (TimePickerDialog) shownDialog(book, "TimePickerDialogFragment").getDialog();
        // Hour 19 in 24-hour form shows up as 07:30 PM in the booking text.
        time.updateTime(19, 30);
        ok(time);
        assertTrue(bookButton.isEnabled());

        ((TextView) book.getView().findViewById(R.id.notesVal)).setText("By the window");
        bookButton.performClick();
        // Two restaurants: the picker, then South.
        AlertDialog picker = (AlertDialog) shownDialog(book, "RestaurantsDialogFragment").getDialog();
        shadowOf(picker.getListView()).performItemClick(1);
        // The booking is posted on a Retrofit thread; the backend's booking list fills once it
        // arrives.
        waitFor(() -> !StubBackend.get().bookings().isEmpty());
        JsonObject booking = StubBackend.get().bookings().get(0);
        assertEquals(4, booking.get("people").getAsInt());
        // The time text is the weekday, day, short month and year, then "at" and the 12-hour time
        // with AM or PM.
        assertEquals("Tue 15 Jan 2030 at 07:30 PM", booking.get("time_booking").getAsString());
        assertEquals("By the window", booking.get("description").getAsString());
        // email_of_user is the logged-in user's e-mail, the one that logIn returned.
        assertEquals(email, booking.get("email_of_user").getAsString());
        assertEquals("south@restaurant.example", booking.get("email_restaurant").getAsString());
    }

    @Test
    public void aBookingAnsweredAfterLeavingTheScreenStillGoesOut() {
        backend();
        logIn();
        MainActivity activity = launchHome();
        visibleFragment(activity).getView().findViewById(R.id.buttonBookTable).performClick();
        BookTableFragment book = (BookTableFragment) visibleFragment(activity);
        book.getView().findViewById(R.id.guestVal).performClick();
        // Confirming without changing a value keeps each picker's default, which still counts as
        // set.
        ok((NumberPickerDialog) ShadowDialog.getLatestDialog());
        book.getView().findViewById(R.id.dateVal).performClick();
        ok((DatePickerDialog) shownDialog(book, "DatePickerDialogFragment").getDialog());
        book.getView().findViewById(R.id.timeVal).performClick();
        ok((TimePickerDialog) shownDialog(book, "TimePickerDialogFragment").getDialog());
        book.getView().findViewById(R.id.bookBtn).performClick();
        AlertDialog picker = (AlertDialog) shownDialog(book, "RestaurantsDialogFragment").getDialog();
        // Position 0 is the first restaurant, whose e-mail the booking then carries.
        shadowOf(picker.getListView()).performItemClick(0);
        // Going back leaves the booking screen while the request is still out.
        activity.onBackPressed();

        // Waiting for the progress to hide as well shows that the app has handled the answer, not
        // just that the backend got the request.
        waitFor(() -> !StubBackend.get().bookings().isEmpty() && !activity.mProgress.isShowing());
        assertEquals("north@restaurant.example", StubBackend.get().bookings().get(0).get("email_restaurant").getAsString());
        assertTrue(visibleFragment(activity) instanceof HomeFragment);
    }
}
