/*
 * Each test opens a new DBAdapter on the Robolectric application and closes it afterwards. Backend
 * JSON is parsed with Gson into the app's response classes, and the parsed lists are handed to the
 * matching save or sync method. The tests then read back through the getters and count methods.
 * Running a load twice shows that clearing before saving replaces the data rather than adding to
 * it. saveMenu and coupons build the shared fixtures.
 */
package com.jaltatec.appyrestaurants.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.jaltatec.appyrestaurants.model.Order;
import com.jaltatec.appyrestaurants.model.PojoAboutUsResponse;
import com.jaltatec.appyrestaurants.model.PojoCouponsData;
import com.jaltatec.appyrestaurants.model.PojoCouponsResponse;
import com.jaltatec.appyrestaurants.model.PojoInfoResponse;
import com.jaltatec.appyrestaurants.model.PojoMenuCategory;
import com.jaltatec.appyrestaurants.model.PojoMenuItem;
import com.jaltatec.appyrestaurants.model.PojoMenuResponse;
import com.jaltatec.appyrestaurants.model.Restaurant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The local database as the screens use it through DBAdapter, fed with backend JSON read the way
 * Retrofit reads it.
 */
@RunWith(RobolectricTestRunner.class)
public class DBAdapterTest {

    /**
     * Gson's fromJson reads leniently, which is why single quotes work. Two e-mails are named
     * North and South, but only North has a phone and a location, so the South restaurant is left
     * with an empty phone and address.
     */
    private static final String INFO = "{'success':true,'data':{"
            + "'emails':[{'name':'North','email':'north@x.test'},{'name':'South','email':'south@x.test'}],"
            + "'phones':[{'name':'North','phone':'111','original':'1-11'}],"
            + "'locations':[{'id':'7','name':'North','latitude':'1.5','longitude':'2.5','address':'Main St','proximity_alert':'1'}]}}";
    /**
     * Fish has takeaway 0 and an integer price of 10. The other two meals are takeaway items with
     * fractional prices.
     */
    private static final String MENU = "{'success':true,'data':["
            + "{'id':'1','name':'Starters','items':[{'id':'11','category_id':'1','name':'Soup','numeric_price':4.5,'takeaway':1}]},"
            + "{'id':'2','name':'Mains','items':[{'id':'21','category_id':'2','name':'Steak','numeric_price':12.5,'takeaway':1},"
            + "{'id':'22','category_id':'2','name':'Fish','numeric_price':10,'takeaway':0}]}]}";

    private final Gson gson = new Gson();
    private DBAdapter db;

    @Before
    public void setUp() {
        db = new DBAdapter(RuntimeEnvironment.getApplication());
        db.openDB();
    }

    @After
    public void tearDown() {
        db.closeDB();
    }

    @Test
    public void restaurantCacheHoldsTheLatestInfoAndCountsOnlyFilledPhonesEmailsAndAddresses() {
        ArrayList<Restaurant> info = gson.fromJson(INFO, PojoInfoResponse.class).getData().getRestaurantsInfo();
        // The clear and save run twice, so a save that appended instead of replacing would leave
        // four restaurants instead of two.
        for (int i = 0; i < 2; i++) {
            db.clearRestaurants();
            db.saveRestaurants(info);
        }

        ArrayList<Restaurant> restaurants = db.getRestaurants();
        assertEquals(2, restaurants.size());
        // The test expects the restaurants back in the order their names first appear: North, then
        // South.
        Restaurant north = restaurants.get(0);
        assertEquals("North", north.getName());
        assertEquals("111", north.getPhone());
        // A delta of 0 demands an exact match, which holds because 2.5 is exact in binary.
        assertEquals(2.5, north.getLng(), 0);
        assertEquals("Main St", north.getAddress());
        assertEquals("1", north.getProximityalert());
        assertEquals("south@x.test", restaurants.get(1).getEmail());
        // These counts prove that empty fields are skipped: 1 phone and 1 address (North only),
        // but 2 e-mails.
        assertEquals(1, db.getRestaurantsPhonesCnt());
        assertEquals(2, db.getRestaurantsEmailsCnt());
        assertEquals(1, db.getRestaurantsAddressesCnt());
    }

    @Test
    public void couponSyncReplacesCouponsButKeepsStoredMessagesWithTheirReadFlag() {
        // The arguments come in id/isMessage pairs: c1 is a coupon and m1 is a message.
        db.syncCoupons(coupons("c1", 0, "m1", 1));
        db.setMessageRead("m1");
        // The second sync drops c1 and adds coupon c2 and message m2, while m1 keeps the read flag
        // set just above.
        db.syncCoupons(coupons("c2", 0, "m1", 1, "m2", 1));

        List<String> ids = new ArrayList<>();
        for (PojoCouponsData coupon : db.getCoupons()) {
            ids.add(coupon.getId());
            // Only m1 may be read. m2 is new and c2 is a coupon.
            assertEquals(coupon.getId().equals("m1"), coupon.isMessageRead());
        }
        // Three entries means m1 was not stored twice.
        assertEquals(3, ids.size());
        assertTrue(ids.contains("c2") && ids.contains("m1") && ids.contains("m2"));

        // A message can also be removed by deleteCoupon, taking the list from 3 to 2.
        db.deleteCoupon("m1");
        assertEquals(2, db.getCoupons().size());
    }

    @Test
    public void menuIsReplacedOnEachLoadAndMealsComeByCategory() {
        // Two loads must still give two categories, and two meals under Mains.
        for (int i = 0; i < 2; i++)
            saveMenu();

        ArrayList<PojoMenuCategory> menu = db.getMenu();
        assertEquals(2, menu.size());
        assertEquals("Mains", menu.get(1).getName());
        // getMeal takes the category id as an int, so "2" is parsed first.
        ArrayList<PojoMenuItem> mains = db.getMeal(Integer.parseInt(menu.get(1).getId()));
        assertEquals(2, mains.size());
        assertEquals("Steak", mains.get(0).getName());
        assertEquals(12.5f, mains.get(0).getNumeric_price(), 0);
        // takeaway 1 reads back as true and 0 as false.
        assertTrue(mains.get(0).isTakeaway() && !mains.get(1).isTakeaway());
        assertEquals("Soup", db.getMeal(1).get(0).getName());
    }

    @Test
    public void logoutDropsTheUsersCouponsAndBasketOnly() {
        // Every table is filled first, so the assertions after clearOnLogout can tell which ones
        // it empties.
        db.saveRestaurants(gson.fromJson(INFO, PojoInfoResponse.class).getData().getRestaurantsInfo());
        saveMenu();
        db.saveAllAboutUs(gson.fromJson("{'data':[{'name':'Story','image':'s.png','description':'Since 1990'}]}",
                PojoAboutUsResponse.class).getData());
        db.syncCoupons(coupons("c1", 0, "m1", 1));
        Order order = new Order();
        order.setMealID(11);
        db.saveOrder(order);

        db.clearOnLogout();

        assertTrue(db.getCoupons().isEmpty());
        assertNull(db.getOrder());
        assertEquals(2, db.getRestaurants().size());
        assertEquals(2, db.getMenu().size());
        assertEquals(2, db.getMeal(2).size());
        assertEquals("Since 1990", db.getAllAboutUs().get(0).getDescription());
    }

    /**
     * Categories and meals are saved through separate calls. The replacement test relies on
     * clearMenu emptying both, since the meals are saved again on every call.
     */
    private void saveMenu() {
        List<PojoMenuCategory> menu = gson.fromJson(MENU, PojoMenuResponse.class).getData();
        db.clearMenu();
        db.saveMenu(menu);
        for (PojoMenuCategory category : menu)
            db.saveMeal(category.getItems());
    }

    /** Pairs of id and isMessage, as the coupons response holds them. */
    private List<PojoCouponsData> coupons(Object... idAndIsMessage) {
        // An odd number of arguments throws at idAndIsMessage[i + 1]. For example, ("c1", 0)
        // builds {'data':[{'id':'c1',...,'isMessage':0}]}, with the flag appended unquoted.
        StringBuilder json = new StringBuilder("{'data':[");
        for (int i = 0; i < idAndIsMessage.length; i += 2) {
            json.append(i > 0 ? "," : "").append("{'id':'").append(idAndIsMessage[i])
                    .append("','name':'n','short_desc':'s','long_desc':'l','call_to_action':'call','isMessage':")
                    .append(idAndIsMessage[i + 1]).append('}');
        }
        return gson.fromJson(json.append("]}").toString(), PojoCouponsResponse.class).getData();
    }
}
