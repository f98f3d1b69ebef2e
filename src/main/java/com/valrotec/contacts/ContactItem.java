package com.valrotec.contacts;

import android.graphics.Bitmap;

/** A row of the contacts list: name, number, the sort key and pinyin it is indexed and searched by, photo. */
public final class ContactItem {
	private String name = "";
	private String id = "";
	private String number = "";
	private String sortKey = "";
	private String pinyin = "";
	private Bitmap photo;

	public ContactItem() {
	}

	public ContactItem(String name, String id, String number, String sortKey, String pinyin, Bitmap photo) {
		this.name = name;
		this.id = id;
		this.number = number;
		this.sortKey = sortKey;
		this.pinyin = pinyin;
		this.photo = photo;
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

	public String getPinyin() {
		return pinyin;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public String getSortKey() {
		return sortKey;
	}

	public Bitmap getPhoto() {
		return photo;
	}
}
