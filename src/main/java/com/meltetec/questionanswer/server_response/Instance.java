/*
 * Holds one record in a Gson-mapped form that mirrors Datum, but with typed numbers. The id, the
 * counts, the room sizes and the door and window values are Integer fields, while the timestamps
 * are plain Strings. Gson fills the fields by reflection and does not call the accessors. The
 * numeric fields are read as decimal text, and each has two setters: one parses a String and one
 * takes an Integer directly. Parsing is lenient for pillars, rooms and storeys, which fall back to
 * 0 on bad input, and strict for the remaining numbers.
 */
package com.meltetec.questionanswer.server_response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Instance {

    /**
     * Numeric fields start at 0 rather than null, so a key missing from the JSON still lets their
     * toString-based getters return "0".
     */
    @SerializedName("id")
    @Expose
    private Integer id = 0;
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
    @SerializedName("pillars_no")
    @Expose
    private Integer pillarsNo = 0;
    @SerializedName("rooms_no")
    @Expose
    private Integer roomsNo = 0;
    /**
     * This JSON key is "storeys_no", plural, while Datum reads "storey_no"; the two classes match
     * different keys for this value.
     */
    @SerializedName("storeys_no")
    @Expose
    private Integer storeysNo = 0;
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
    private Integer roomLength = 0;
    @SerializedName("room_width")
    @Expose
    private Integer roomWidth = 0;
    @SerializedName("front_door")
    @Expose
    private Integer frontDoor = 0;
    @SerializedName("back_door")
    @Expose
    private Integer backDoor = 0;
    @SerializedName("left_door")
    @Expose
    private Integer leftDoor = 0;
    @SerializedName("right_door")
    @Expose
    private Integer rightDoor = 0;
    @SerializedName("front_window")
    @Expose
    private Integer frontWindow = 0;
    @SerializedName("back_window")
    @Expose
    private Integer backWindow = 0;
    @SerializedName("left_window")
    @Expose
    private Integer leftWindow = 0;
    @SerializedName("right_window")
    @Expose
    private Integer rightWindow = 0;
    @SerializedName("roof")
    @Expose
    private String roof = "";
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
     * The timestamps are plain Strings here, not the nested objects Datum uses, and they default
     * to "".
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt = "";
    @SerializedName("updated_at")
    @Expose
    private String updatedAt = "";

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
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

    /**
     * This returns the decimal text of the stored count, e.g. 4 gives "4". It needs the field to
     * be non-null, since toString is called on it.
     */
    public String getPillarsNo() {
        return pillarsNo.toString();
    }

    /**
     * Any exception from parsing sets 0 instead of reaching the caller: "12" stores 12, while "",
     * "abc", null or "99999999999" (above Integer.MAX_VALUE) all store 0.
     */
    public void setPillarsNo(String pillarsNo) {
        try {
            this.pillarsNo = Integer.parseInt(pillarsNo);
        } catch (Exception e) {
            this.pillarsNo = 0;
        }
    }

    public String getRoomsNo() {
        return roomsNo.toString();
    }

    public void setRoomsNo(String roomsNo) {
        try {
            this.roomsNo = Integer.parseInt(roomsNo);
        } catch (Exception e) {
            this.roomsNo = 0;
        }
    }

    public String getStoreysNo() {
        return storeysNo.toString();
    }

    public void setStoreysNo(String storeysNo) {
        try {
            this.storeysNo = Integer.parseInt(storeysNo);
        } catch (Exception e) {
            this.storeysNo = 0;
        }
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

    /**
     * This returns the stored length as decimal text and relies on the field being non-null.
     */
    public String getRoomLength() {
        return roomLength.toString();
    }

    /**
     * Parsing here is strict: "5" stores 5, but "", "5.5" or null throw NumberFormatException to
     * the caller, and the field keeps its previous value.
     */
    public void setRoomLength(String roomLength) {
        this.roomLength = Integer.valueOf(roomLength);
    }

    public String getRoomWidth() {
        return this.roomWidth.toString();
    }

    public void setRoomWidth(String roomWidth) {
        this.roomWidth = Integer.valueOf(roomWidth);
    }

    /**
     * Door and window getters follow the same pattern: decimal text of a field that must be
     * non-null.
     */
    public String getFrontDoor() {
        return frontDoor.toString();
    }

    /**
     * Like the room sizes, the door and window setters parse with Integer.valueOf and do not catch
     * errors, so text that is not a number throws and leaves the field unchanged.
     */
    public void setFrontDoor(String frontDoor) {
        this.frontDoor = Integer.valueOf(frontDoor);
    }

    public String getBackDoor() {
        return backDoor.toString();
    }

    public void setBackDoor(String backDoor) {
        this.backDoor = Integer.valueOf(backDoor);
    }

    public String getLeftDoor() {
        return leftDoor.toString();
    }

    public void setLeftDoor(String leftDoor) {
        this.leftDoor = Integer.valueOf(leftDoor);
    }

    public String getRightDoor() {
        return rightDoor.toString();
    }

    public void setRightDoor(String rightDoor) {
        this.rightDoor = Integer.valueOf(rightDoor);
    }

    public String getFrontWindow() {
        return frontWindow.toString();
    }

    public void setFrontWindow(String frontWindow) {
        this.frontWindow = Integer.valueOf(frontWindow);
    }

    public String getBackWindow() {
        return backWindow.toString();
    }

    public void setBackWindow(String backWindow) {
        this.backWindow = Integer.valueOf(backWindow);
    }

    public String getLeftWindow() {
        return leftWindow.toString();
    }

    public void setLeftWindow(String leftWindow) {
        this.leftWindow = Integer.valueOf(leftWindow);
    }

    public String getRightWindow() {
        return rightWindow.toString();
    }

    public void setRightWindow(String rightWindow) {
        this.rightWindow = Integer.valueOf(rightWindow);
    }

    public String getRoof() {
        return roof;
    }

    public void setRoof(String roof) {
        this.roof = roof;
    }

    /**
     * Unlike Datum's get_case, these accessors drop the underscore: getCase and setCase.
     */
    public String getCase() {
        return _case;
    }

    public void setCase(String _case) {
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

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * These Integer overloads assign the value without parsing. Java picks an overload by the
     * argument's static type: a String goes to the parsing setter and an Integer comes here. A
     * bare null literal matches both and does not compile. A null Integer variable is stored as
     * given, and the String getter then fails when it calls toString.
     */
    public void setPillarsNo(Integer pillarsNo) {
        this.pillarsNo = pillarsNo;
    }

    public void setRoomsNo(Integer roomsNo) {
        this.roomsNo = roomsNo;
    }

    public void setStoreysNo(Integer storeysNo) {
        this.storeysNo = storeysNo;
    }

    public void setRoomLength(Integer roomLength) {
        this.roomLength = roomLength;
    }

    public void setRoomWidth(Integer roomWidth) {
        this.roomWidth = roomWidth;
    }

    public void setFrontDoor(Integer frontDoor) {
        this.frontDoor = frontDoor;
    }

    public void setBackDoor(Integer backDoor) {
        this.backDoor = backDoor;
    }

    public void setLeftDoor(Integer leftDoor) {
        this.leftDoor = leftDoor;
    }

    public void setRightDoor(Integer rightDoor) {
        this.rightDoor = rightDoor;
    }

    public void setFrontWindow(Integer frontWindow) {
        this.frontWindow = frontWindow;
    }

    public void setBackWindow(Integer backWindow) {
        this.backWindow = backWindow;
    }

    public void setLeftWindow(Integer leftWindow) {
        this.leftWindow = leftWindow;
    }

    public void setRightWindow(Integer rightWindow) {
        this.rightWindow = rightWindow;
    }

}
