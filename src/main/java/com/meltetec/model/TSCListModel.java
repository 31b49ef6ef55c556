package com.meltetec.model;

/**
 * One technical support centre of the TSC list: its name, its district and its number.
 */
public class TSCListModel {

    private final String name;
    private final String address;
    private final String contact_no;

    public TSCListModel(String name, String address, String contact_no) {
        this.name = name;
        this.address = address;
        this.contact_no = contact_no;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getContact_no() {
        return contact_no;
    }
}
