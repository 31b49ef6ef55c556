/*
 * Holds ten public String fields for one mason list entry, paired as plain and _np variants except
 * photo_Url and vdcName.
 */
package com.meltetec.model;

public class Mason_List {

    public String name_np;

    public String name;

    public String contact;

    public String contact_np;

    public String photo_Url;

    public String vdcName;

    public String ward_no;

    public String ward_no_np;

    public String experience;

    public String experience_np;

}
