/*
 * Plain record for one site-safety item: a heading, a description, a photo and two serial numbers.
 * Each comes as a pair of fields, an unsuffixed one and an _np, _eng or _nep one. Every field is
 * public and also has a getter and setter, so it can be read or written either way, and nothing is
 * checked or derived.
 */
package com.meltetec.model;

public  class Work_Site_Safety {

    /**
     * The unsuffixed fields pair with their _np counterparts below.
     */
    public String description ;
    public String description_np;
    public String heading ;
    public String heading_np ;
    public String photo;
    /**
     * Kept as Strings, so these serial numbers sort as text: "10" comes before "9".
     */
    public String sn_eng ;
    public String sn_nep  ;


    public String getSn_eng() {
        return sn_eng;
    }

    public void setSn_eng(String sn_eng) {
        this.sn_eng = sn_eng;
    }

    public String getSn_nep() {
        return sn_nep;
    }

    public void setSn_nep(String sn_nep) {
        this.sn_nep = sn_nep;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription_np() {
        return description_np;
    }

  public void setDescription_np(String description_np) {
        this.description_np = description_np;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getHeading_np() {
        return heading_np;
    }

    public void setHeading_np(String heading_np) {
        this.heading_np = heading_np;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
