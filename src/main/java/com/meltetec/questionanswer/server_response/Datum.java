/*
 * Holds one record parsed by Gson from a JSON object. Each field is matched to its snake_case JSON
 * key through @SerializedName, and @Expose marks it for Gsons that exclude unannotated fields.
 * Gson writes fields by reflection rather than through the setters. Every value is kept as a
 * String, except the two timestamps, which are nested CreatedAt and UpdatedAt objects. The getters
 * and setters only read and write the stored value.
 */
package com.meltetec.questionanswer.server_response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * There is only the implicit no-argument constructor, so Gson can call it and the initializers
 * below run first; any key missing from the JSON leaves its field at that initial value.
 */
public class Datum {

    /**
     * The id is kept as text, so whatever the JSON carries under "id" is returned as a String and
     * never checked as a number here.
     */
    @SerializedName("id")
    @Expose
    private String id = "";
    @SerializedName("design")
    @Expose
    private String design = "";
    @SerializedName("technology")
    @Expose
    private String technology = "";
    @SerializedName("band")
    @Expose
    private String band = "";
    @SerializedName("code")
    @Expose
    private String code = "";
    /**
     * Counts and measurements from "pillars_no" through "right_window" are Strings as well, so a
     * value such as "4" comes back unchanged and any arithmetic needs the caller to parse it
     * first.
     */
    @SerializedName("pillars_no")
    @Expose
    private String pillarsNo = "";
    @SerializedName("rooms_no")
    @Expose
    private String roomsNo = "";
    /**
     * The JSON key must be exactly "storey_no"; a key spelled any other way does not match, and
     * the field stays at "".
     */
    @SerializedName("storey_no")
    @Expose
    private String storeyNo = "";
    @SerializedName("attic")
    @Expose
    private String attic = "";
    @SerializedName("porch")
    @Expose
    private String porch = "";
    @SerializedName("corridor")
    @Expose
    private String corridor = "";
    @SerializedName("room_length")
    @Expose
    private String roomLength = "";
    @SerializedName("room_width")
    @Expose
    private String roomWidth = "";
    @SerializedName("front_door")
    @Expose
    private String frontDoor = "";
    @SerializedName("back_door")
    @Expose
    private String backDoor = "";
    @SerializedName("left_door")
    @Expose
    private String leftDoor = "";
    @SerializedName("right_door")
    @Expose
    private String rightDoor = "";
    @SerializedName("front_window")
    @Expose
    private String frontWindow = "";
    @SerializedName("back_window")
    @Expose
    private String backWindow = "";
    @SerializedName("left_window")
    @Expose
    private String leftWindow = "";
    @SerializedName("right_window")
    @Expose
    private String rightWindow = "";
    @SerializedName("roof")
    @Expose
    private String roof = "";
    /**
     * "case" is a Java reserved word, so the field is named _case and the annotation keeps the
     * JSON key as "case".
     */
    @SerializedName("case")
    @Expose
    private String _case = "";
    @SerializedName("drive_link")
    @Expose
    private String driveLink = "";
    @SerializedName("remarks")
    @Expose
    private String remarks = "";
    /**
     * Unlike the String fields, both timestamps start as null, so a record whose JSON lacks
     * "created_at" or "updated_at" hands null to callers of these getters.
     */
    @SerializedName("created_at")
    @Expose
    private CreatedAt createdAt = null;
    @SerializedName("updated_at")
    @Expose
    private UpdatedAt updatedAt = null;

    /**
     * Getters and setters store and return the value as is, with no trimming or defaulting; a null
     * passed to a setter is returned as null.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDesign() {
        return design;
    }

    public void setDesign(String design) {
        this.design = design;
    }

    public String getTechnology() {
        return technology;
    }

    public void setTechnology(String technology) {
        this.technology = technology;
    }

    public String getBand() {
        return band;
    }

    public void setBand(String band) {
        this.band = band;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPillarsNo() {
        return pillarsNo;
    }

    public void setPillarsNo(String pillarsNo) {
        this.pillarsNo = pillarsNo;
    }

    public String getRoomsNo() {
        return roomsNo;
    }

    public void setRoomsNo(String roomsNo) {
        this.roomsNo = roomsNo;
    }

    public String getStoreyNo() {
        return storeyNo;
    }

    public void setStoreyNo(String storeyNo) {
        this.storeyNo = storeyNo;
    }

    public String getAttic() {
        return attic;
    }

    public void setAttic(String attic) {
        this.attic = attic;
    }

    public String getPorch() {
        return porch;
    }

    public void setPorch(String porch) {
        this.porch = porch;
    }

    public String getCorridor() {
        return corridor;
    }

    public void setCorridor(String corridor) {
        this.corridor = corridor;
    }

    public String getRoomLength() {
        return roomLength;
    }

    public void setRoomLength(String roomLength) {
        this.roomLength = roomLength;
    }

    public String getRoomWidth() {
        return roomWidth;
    }

    public void setRoomWidth(String roomWidth) {
        this.roomWidth = roomWidth;
    }

    public String getFrontDoor() {
        return frontDoor;
    }

    public void setFrontDoor(String frontDoor) {
        this.frontDoor = frontDoor;
    }

    public String getBackDoor() {
        return backDoor;
    }

    public void setBackDoor(String backDoor) {
        this.backDoor = backDoor;
    }

    public String getLeftDoor() {
        return leftDoor;
    }

    public void setLeftDoor(String leftDoor) {
        this.leftDoor = leftDoor;
    }

    public String getRightDoor() {
        return rightDoor;
    }

    public void setRightDoor(String rightDoor) {
        this.rightDoor = rightDoor;
    }

    public String getFrontWindow() {
        return frontWindow;
    }

    public void setFrontWindow(String frontWindow) {
        this.frontWindow = frontWindow;
    }

    public String getBackWindow() {
        return backWindow;
    }

    public void setBackWindow(String backWindow) {
        this.backWindow = backWindow;
    }

    public String getLeftWindow() {
        return leftWindow;
    }

    public void setLeftWindow(String leftWindow) {
        this.leftWindow = leftWindow;
    }

    public String getRightWindow() {
        return rightWindow;
    }

    public void setRightWindow(String rightWindow) {
        this.rightWindow = rightWindow;
    }

    public String getRoof() {
        return roof;
    }

    public void setRoof(String roof) {
        this.roof = roof;
    }

    /**
     * These accessors keep the underscore from the field name, so they are get_case and set_case.
     */
    public String get_case() {
        return _case;
    }

    public void set_case(String _case) {
        this._case = _case;
    }

    public String getDriveLink() {
        return driveLink;
    }

    public void setDriveLink(String driveLink) {
        this.driveLink = driveLink;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * This may return null when the key was absent, because the field starts as null.
     */
    public CreatedAt getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(CreatedAt createdAt) {
        this.createdAt = createdAt;
    }

    public UpdatedAt getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(UpdatedAt updatedAt) {
        this.updatedAt = updatedAt;
    }

}
