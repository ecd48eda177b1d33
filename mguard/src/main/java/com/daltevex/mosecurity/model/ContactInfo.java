/*
 * Mutable pair of a number and a name. ContactDao reads it from the contact table, or it is built
 * empty and filled through the setters. The two-argument constructor takes the number first, then
 * the name.
 */
package com.daltevex.mosecurity.model;

/**
 * A number on one of the app's lists and its name. A name equal to the number means the entry
 * has no real name.
 */
public class ContactInfo {
	private String name;
	private String number;

	public ContactInfo() {
	}

	public ContactInfo(String number, String name) {
		this.number = number;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}
}
