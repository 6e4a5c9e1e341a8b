/*
 * Holds id and redeem pairs, plus one static list of them that messageRead searches by id. That
 * list is shared by every caller and starts as null until setPojoMessageReads stores one.
 */
package com.jaltatec.appyrestaurants.model;

import java.util.ArrayList;

public class PojoMessageRead {

	private static ArrayList<PojoMessageRead> pojoMessageReads;

	/*
	 * {"id": "866969f0-c8d6-4b96-9659-4043d35b759c", "redeem": "Y"}
	 */


	String id;
	String redeem;


	public static ArrayList<PojoMessageRead> getPojoMessageReads() {
		return pojoMessageReads;
	}

	public static void setPojoMessageReads(ArrayList<PojoMessageRead> pojoMessageReads) {

		PojoMessageRead.pojoMessageReads = pojoMessageReads;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getRedeem() {
		return redeem;
	}

	public void setRedeem(String redeem) {
		this.redeem = redeem;
	}

	/**
	 * Returns the redeem value of the last entry whose id contains the given id as a substring, or
	 * null if none does. The static list must be set first, or the size() call throws
	 * NullPointerException.
	 */
	public static String messageRead(String id ){
		String value = null ;

		for(int i = 0 ; i<PojoMessageRead.getPojoMessageReads().size() ;i++)
		{
			if(PojoMessageRead.getPojoMessageReads().get(i).getId().contains(id))
			{
				value =	PojoMessageRead.getPojoMessageReads().get(i).getRedeem();
			}
		}
		return value;

	}


}
