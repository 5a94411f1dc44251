package com.minovan.callerid;

/**
 * One contact for ContactsAdapter. image is the photo's uri, or null when the contact has none.
 */
public class SingleRow {
    String name;
    String number;
    String image;

    /**
     * Values are stored as given, and any of them may be null.
     */
    public SingleRow(String name, String number, String image) {
        this.name = name;
        this.number = number;
        this.image = image;
    }
}
