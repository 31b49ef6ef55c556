/*
 * Holds one mason's display values as plain Strings, set through the seven-argument constructor or
 * through setters. No value is checked or converted, so absent values stay null.
 */
package com.meltetec.model;

public class Masons {
    /**
     * These six fields have package access, so other classes in com.meltetec.model can read or
     * write them directly and bypass the setters; only thumbnailUrl is private.
     */
    String englishName,neplaiName,address,nepaliAddress,experience,contant;
    private String thumbnailUrl;
    public Masons() {
    }

    /**
     * All seven parameters are Strings, so passing them out of order still compiles. The order is
     * englishName, neplaiName, address, nepaliAddress, experience, contant, then thumbnailUrl.
     */
    public Masons(String englishName, String neplaiName, String address, String nepaliAddress, String experience, String contant, String thumbnailUrl) {
        this.englishName = englishName;
        this.neplaiName = neplaiName;
        this.address = address;
        this.nepaliAddress = nepaliAddress;
        this.experience = experience;
        this.contant = contant;
        this.thumbnailUrl = thumbnailUrl;
    }



    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public String getNeplaiName() {
        return neplaiName;
    }

    public void setNeplaiName(String neplaiName) {
        this.neplaiName = neplaiName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNepaliAddress() {
        return nepaliAddress;
    }

    public void setNepaliAddress(String nepaliAddress) {
        this.nepaliAddress = nepaliAddress;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getContant() {
        return contant;
    }

    public void setContant(String contant) {
        this.contant = contant;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
}
