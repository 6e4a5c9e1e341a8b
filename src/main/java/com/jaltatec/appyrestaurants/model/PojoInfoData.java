/*
 * Holds a restaurant's contact and service data as separate lists of email, phone, location and
 * service-link entries plus single settings, and merges those lists into Restaurant objects.
 * getRestaurantsInfo walks the longest of the email, phone and location lists, and for each
 * entry's name finds the matching entries in the other two lists through indexOf. A match depends
 * on how the entry classes define equals, because the probe object carries only the name. Other
 * public helpers flatten the lists into arrays of names, phones or links, or look up one value by
 * name or email. Getters return the live lists, and setters replace them outright.
 */
package com.jaltatec.appyrestaurants.model;

import android.util.Log;

import com.jaltatec.appyrestaurants.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PojoInfoData {
	/**
	 * The lists start empty rather than null; getRestaurantsInfo calls size() on emails, phones
	 * and locations, so a setter must not store null in any of them.
	 */
	private List<PojoInfoEmail> emails = new ArrayList<PojoInfoEmail>();

	private List<PojoInfoPhone> phones = new ArrayList<PojoInfoPhone>();

	private List<PojoInfoLocation> locations = new ArrayList<PojoInfoLocation>();

	private List<PojoInfoServiceLinks> servicelinks = new ArrayList<PojoInfoServiceLinks>();

	private List<PojoInfoServiceNotLinks> serviceNotLinks = new ArrayList<PojoInfoServiceNotLinks>();

	/**
	 * Unlike the lists, this array starts as null, so callers must handle null until
	 * setWelcomeimages is called.
	 */
	private String[] welcomeimages = null;

	public String[] getWelcomeimages() {
		return this.welcomeimages;
	}

	public void setWelcomeimages(String[] welcomeimages) {
		this.welcomeimages = welcomeimages;
	}

	private PojoInfoSocial social;

	private String itunes;

	private String business_name;

	private String currency;

	private String currency_position;

	private String service_delivered;

	private String book_link;

	private String book_table;

	private PojoInfoTakeAwayOptions take_away_options;

	public List<PojoInfoEmail> getEmails() {
		return this.emails;
	}

	public void setEmails(List<PojoInfoEmail> emails) {
		this.emails = emails;
	}

	public List<PojoInfoPhone> getPhones() {
		return this.phones;
	}

	public void setPhones(List<PojoInfoPhone> phones) {
		this.phones = phones;
	}

	public List<PojoInfoLocation> getLocations() {
		return this.locations;
	}

	public void setLocations(List<PojoInfoLocation> locations) {
		this.locations = locations;
	}

	public PojoInfoSocial getSocial() {
		return this.social;
	}

	public void setSocial(PojoInfoSocial social) {
		this.social = social;
	}

	public String getItunes() {
		return this.itunes;
	}

	public void setItunes(String itunes) {
		this.itunes = itunes;
	}

	public String getBusiness_name() {
		return this.business_name;
	}

	public void setBusiness_name(String business_name) {
		this.business_name = business_name;
	}

	public String getCurrency() {
		return this.currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getCurrency_position() {
		return this.currency_position;
	}

	public void setCurrency_position(String currency_position) {
		this.currency_position = currency_position;
	}

	public String getServiceDelivered() {
		return this.service_delivered;
	}

	public void setServiceDelivered(String service_delivered) {
		this.service_delivered = service_delivered;
	}

	/**
	 * Reads and writes the book_link field; setWebsite stores into that same field.
	 */
	public String getWebsite() {
		return this.book_link;
	}

	public void setWebsite(String book_link) {
		this.book_link = book_link;
	}

	public String getBook_table() {
		return this.book_table;
	}

	public void setBook_table(String book_table) {
		this.book_table = book_table;
	}

	public PojoInfoTakeAwayOptions getTake_away_options() {
		return this.take_away_options;
	}

	public void setTake_away_options(PojoInfoTakeAwayOptions take_away_options) {
		this.take_away_options = take_away_options;
	}

	public List<PojoInfoServiceLinks> getServicelinks() {
		return this.servicelinks;
	}

	public List<PojoInfoServiceNotLinks> getServiceNotLinks() {
		return this.serviceNotLinks;
	}

	public void setServicelinks(List<PojoInfoServiceLinks> servicelinks) {
		this.servicelinks = servicelinks;
	}

	public void setServiceNotLinks(List<PojoInfoServiceNotLinks> serviceNotLinks) {
		this.serviceNotLinks = serviceNotLinks;
	}

	/**
	 * Picks the source list by size, with ties going first to emails and then to phones. Example:
	 * 2 emails, 3 phones and 3 locations give a length of 3, so the phone path is used. When all
	 * three lists are empty, the length is 0, emails match it, and the result is an empty list.
	 */
	public ArrayList<Restaurant> getRestaurantsInfo() {
		int length = Math.max(
				Math.max(this.emails.size(), this.phones.size()),
				this.locations.size());

		return (this.emails.size() == length) ? getRestaurantsInfoByNameAndEmail()
				: (this.phones.size() == length) ? getRestaurantsInfoByNameAndPhone()
						: getRestaurantsInfoByNameAndAddress();

	}

	private PojoWaitingList WaitingList;

	public PojoWaitingList getWaitingList() {
		return WaitingList;
	}

	public void setWaitingList(PojoWaitingList waitingList) {
		WaitingList = waitingList;
	}

	/**
	 * Builds one Restaurant per email entry, in list order, filling the phone and address by
	 * looking up the entry's name.
	 */
	private ArrayList<Restaurant> getRestaurantsInfoByNameAndEmail() {

		ArrayList<Restaurant> result = new ArrayList<Restaurant>();

		int length = this.emails.size();
		for (int i = 0; i < length; i++) {
			String name = this.emails.get(i).getName();
			String email = this.emails.get(i).getEmail();
			Restaurant restaurant = getRestaurantByNameAndEmail(name, email);
			result.add(restaurant);
		}

		return result;
	}

	/**
	 * Uses each phone entry's getOriginal value as the phone format, next to its getPhone value.
	 */
	private ArrayList<Restaurant> getRestaurantsInfoByNameAndPhone() {

		ArrayList<Restaurant> result = new ArrayList<Restaurant>();

		int length = this.phones.size();
		for (int i = 0; i < length; i++) {
			String name = this.phones.get(i).getName();
			String phone = this.phones.get(i).getPhone();
			String phoneFormat = this.phones.get(i).getOriginal();
			Restaurant restaurant = getRestaurantByNameAndPhone(name, phone,
					phoneFormat);
			result.add(restaurant);

			Log.d("name", "name" + this.phones.get(i).getName());
			Log.d("phone", "phone" + this.phones.get(i).getPhone());
		}

		return result;
	}

	/**
	 * Passes each location's coordinates as strings; they are parsed to doubles when the
	 * Restaurant is built.
	 */
	private ArrayList<Restaurant> getRestaurantsInfoByNameAndAddress() {

		ArrayList<Restaurant> result = new ArrayList<Restaurant>();

		int length = this.locations.size();
		for (int i = 0; i < length; i++) {
			String name = this.locations.get(i).getName();
			String lat = this.locations.get(i).getLatitude();
			String lng = this.locations.get(i).getLongitude();
			String address = this.locations.get(i).getAddress();
			String proximity = this.locations.get(i).getProximity_alert();
			Restaurant restaurant = getRestaurantByNameAndAddress(name, lat,
					lng, address, proximity);
			result.add(restaurant);
		}

		return result;
	}

	/**
	 * findPhone returns an array of {phone, original}, and findAddress returns {lat, lng, address,
	 * proximity}; the indexes below depend on that order. Double.parseDouble throws
	 * NullPointerException on a null coordinate and NumberFormatException on a non-numeric one.
	 */
	private Restaurant getRestaurantByNameAndEmail(String name, String email) {
		String[] phone = findPhone(name);
		String[] address = findAddress(name);

		Restaurant result = new Restaurant();
		result.setName(StringUtils.prepare(name));
		result.setEmail(StringUtils.prepare(email));

		if (phone != null) {
			result.setPhone(StringUtils.prepare(phone[0]));
			result.setPhoneFormat(StringUtils.prepare(phone[1]));
		}

		if (address != null) {
			result.setLat(Double.parseDouble(address[0]));
			result.setLng(Double.parseDouble(address[1]));
			result.setAddress(StringUtils.prepare(address[2]));
			result.setProximityalert(StringUtils.prepare(address[3]));
		}

		return result;
	}

	/**
	 * The email comes from findEmail and may be null when no email entry matches the name.
	 */
	private Restaurant getRestaurantByNameAndPhone(String name, String phone,
			String phone_format) {
		String email = findEmail(name);
		String[] address = findAddress(name);

		Restaurant result = new Restaurant();
		result.setName(StringUtils.prepare(name));
		result.setEmail(StringUtils.prepare(email));
		result.setPhone(StringUtils.prepare(phone));
		result.setPhoneFormat(StringUtils.prepare(phone_format));

		if (address != null) {
			result.setLat(Double.parseDouble(address[0]));
			result.setLng(Double.parseDouble(address[1]));
			result.setAddress(StringUtils.prepare(address[2]));
			result.setProximityalert(StringUtils.prepare(address[3]));
		}

		return result;
	}

	private Restaurant getRestaurantByNameAndAddress(String name, String lat,
			String lng, String address, String proximity) {
		String email = findEmail(name);
		String[] phone = findPhone(name);

		Restaurant result = new Restaurant();
		result.setName(StringUtils.prepare(name));
		result.setEmail(StringUtils.prepare(email));

		if (phone != null) {
			result.setPhone(StringUtils.prepare(phone[0]));
			result.setPhoneFormat(StringUtils.prepare(phone[1]));
		}

		result.setLat(Double.parseDouble(lat));
		result.setLng(Double.parseDouble(lng));
		result.setAddress(StringUtils.prepare(address));
		// Here the proximity value is stored as given, while the email-led and phone-led paths
		// pass it through StringUtils.prepare.
		result.setProximityalert((proximity));

		return result;
	}

	/**
	 * Builds a probe holding only the name; indexOf returns the first element equal to it, or -1,
	 * in which case null is returned.
	 */
	private String findEmail(String name) {
		String result = null;

		PojoInfoEmail tempEmail = new PojoInfoEmail();
		tempEmail.setName(name);
		int index = this.emails.indexOf(tempEmail);

		if (index >= 0 && index < this.emails.size()) {
			tempEmail = this.emails.get(index);
			result = tempEmail.getEmail();
		}

		return result;
	}

	private String[] findPhone(String name) {
		String[] result = null;

		PojoInfoPhone tempPhone = new PojoInfoPhone();
		tempPhone.setName(name);
		int index = this.phones.indexOf(tempPhone);

		if (index >= 0 && index < this.phones.size()) {
			tempPhone = this.phones.get(index);
			String phone = tempPhone.getPhone();
			String phone_format = tempPhone.getOriginal();
			result = new String[] { phone, phone_format };
		}

		return result;
	}

	/**
	 * Returns a four-element array in the order lat, lng, address, proximity, or null when no
	 * location matches.
	 */
	private String[] findAddress(String name) {
		String[] result = null;

		PojoInfoLocation tempAddress = new PojoInfoLocation();
		tempAddress.setName(name);
		int index = this.locations.indexOf(tempAddress);

		if (index >= 0 && index < this.locations.size()) {
			tempAddress = this.locations.get(index);
			String lat = tempAddress.getLatitude();
			String lng = tempAddress.getLongitude();
			String address = tempAddress.getAddress();
			String proximity = this.locations.get(index).getProximity_alert();
			result = new String[] { lat, lng, address, proximity };
		}

		return result;
	}

	public String[] findServiceLinksArray() {
		String[] result = new String[servicelinks.size()];
		for (int i = 0; i < servicelinks.size(); i++)
			result[i] = servicelinks.get(i).getName();
		Log.d("name-leng>>: qwert ", "" + result.length);
		return result;
	}

	/**
	 * The array is sized to every service link, and only entries whose link is null, empty or the
	 * text "null" get their name. Every other slot stays null. Example: A with a link and B
	 * without one give [null, "B"].
	 */
	public String[] getServiceNotList() {
		String[] arrayList = new String[servicelinks.size()];
		for (int i = 0; i < servicelinks.size(); i++) {
			if (servicelinks.get(i).getLink() == null
					|| servicelinks.get(i).getLink().isEmpty()
					|| servicelinks.get(i).getLink().equals("null")) {
				arrayList[i] = servicelinks.get(i).getName();
			}

		}

		return arrayList;

	}

	/**
	 * After each phone is stored, the array is rewrapped with Arrays.asList, which gives a
	 * fixed-size list backed by the array, and every slot is printed, including slots not yet
	 * filled. With no phones, the empty ArrayList is returned instead.
	 */
	public List<String> getPhoneListNew() {
		String[] arrayList = new String[phones.size()];
		List<String> wordList = new ArrayList<String>();
		for (int i = 0; i < phones.size(); i++) {

			arrayList[i] = phones.get(i).getPhone();

			wordList = Arrays.asList(arrayList);

			for (String e : wordList) {
				System.out.println(e);
				Log.e(" phone", " pho" + e);
			}
		}

		return wordList;

	}

	public String[] getPhoneList() {
		String[] arrayList = new String[phones.size()];
		for (int i = 0; i < phones.size(); i++) {
			arrayList[i] = phones.get(i).getPhone();
			Log.d("name- tetiii:", " " + arrayList[i]);
		}
		return arrayList;

	}

	/**
	 * Collects the name of each email entry, not its address.
	 */
	public String[] getEmailList() {
		String[] arrayList = new String[emails.size()];
		for (int i = 0; i < emails.size(); i++) {
			arrayList[i] = emails.get(i).getName();
			Log.d("name- tetiii:", " " + arrayList[i]);
		}
		return arrayList;

	}

	/**
	 * Scans the whole list, so the last location with an equal name wins; returns "" when none
	 * matches.
	 */
	public String findLocationId(String _location) {

		String loc = "";
		for (int i = 0; i < locations.size(); i++) {
			if (locations.get(i).getName().equals(_location)) {
				loc = locations.get(i).getId();
			}
		}
		return loc;
	}

	/**
	 * The last email entry with an equal address wins; returns "" when none matches or the list is
	 * empty.
	 */
	public String findLocationNameByEmail(String email) {
		Log.d("###########", "" + email);
		String loc = "";
		for (int i = 0; i < emails.size(); i++) {
			Log.d("", "email - size " + emails.get(i).getEmail());
			if (emails.get(i).getEmail().equals(email)) {
				loc = emails.get(i).getName();
				Log.d("", "email  == size " + emails.get(i).getName());
			}
		}
		return loc;
	}

	/**
	 * Stops at the first name match. Each non-matching entry seen before it sets the result to the
	 * first entry's email, so an unknown name returns emails[0]'s email and an empty list returns
	 * "". Example: names X and Y with query Z give the email of X.
	 */
	public String findLocationEmailByName(String _location) {
		Log.d("###########", "" + _location);
		String loc = "";
		for (int i = 0; i < emails.size(); i++) {
			Log.d("", "email - size " + emails.get(i).getEmail());
			if (emails.get(i).getName().equals(_location)) {
				loc = emails.get(i).getEmail();
				Log.d("", "email  == size " + emails.get(i).getName());
				break;
			} else {
				loc = emails.get(0).getEmail();
			}
		}
		return loc;
	}

	public String[] findLocationArray() {
		String[] locationNames = new String[locations.size()];
		for (int i = 0; i < locations.size(); i++) {
			Log.d("location -size", "" + locations.size());
			Log.d("", "email - size " + locations.get(i).getName());
			locationNames[i] = locations.get(i).getName();

		}
		return locationNames;
	}

	/**
	 * Only entries with a non-null, non-empty link are considered, and the name comparison ignores
	 * case. A non-matching candidate sets the result to the first list entry's link. Example:
	 * A→"a" and B→"b" with query "b" give "a" after the first pass, then "b". Query "c" gives "a",
	 * and no linked entries give "".
	 */
	public String getServiceLink(String location_name) {
		String servicelink = "";
		for (int i = 0; i < servicelinks.size(); i++) {
			if (servicelinks.get(i).getLink() != null
					&& !servicelinks.get(i).getLink().isEmpty()) {
				if (location_name.equalsIgnoreCase(servicelinks.get(i)
						.getName())) {
					servicelink = servicelinks.get(i).getLink();
					Log.v("if service name ", "----------"
							+ servicelinks.get(i).getName());
					Log.v("if service link ", "----------" + servicelink);
					break;
				} else {
					Log.v("else service link ", "----------" + servicelink);
					servicelink = servicelinks.get(0).getLink();
				}

			}
		}
		return servicelink;
	}

}
