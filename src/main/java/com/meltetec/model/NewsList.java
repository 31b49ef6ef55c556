/*
 * Public mutable string fields for one news item, with no logic.
 */
package com.meltetec.model;

public class NewsList {
    public String id;
    public String event;
    public String location;
    public String date;
    public String description;
    public String time;
    public String file;
}
