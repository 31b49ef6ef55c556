/*
 * Describes one mason record that Gson fills from JSON and that can be written to and rebuilt from
 * an Android Parcel. Most values come as a pair: a field for the key ending in _np and one for the
 * plain key. Every value is kept as a String, including age and ward. Fields are public and
 * mirrored by getters and setters. writeToParcel and the Parcel constructor must move the same 33
 * strings in the same order, which follows its own sequence rather than the field declaration
 * order, and CREATOR ties the two together when an object is rebuilt.
 */
package com.meltetec.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MasonModel implements Parcelable {
    @SerializedName("id")
    public String id;

    @SerializedName("district_np")
    public String districtNp;

    @SerializedName("district")
    public String districtEng;

    @SerializedName("vdc_municipality_np")
    public String vdcMunicipalityNp;

    @SerializedName("vdc_municipality")
    public String vdcMunicipalityEng;

    @SerializedName("ward_np")
    public String wardNoNp;

    @SerializedName("ward")
    public String wardNoEng;

    @SerializedName("address_np")
    public String addressNp;

    @SerializedName("address")
    public String addressEng;

    /**
     * Gson matches keys exactly, so only a key spelled traininig_type_np fills this field, and
     * only traininig_type fills the next one.
     */
    @SerializedName("traininig_type_np")
    public String trainingTypeNp;

    @SerializedName("traininig_type")
    public String trainingTypeEng;

    @SerializedName("curriculum_np")
    public String curriculumNp;

    @SerializedName("curriculum")
    public String curriculumEng;

    @SerializedName("citizenship_no_np")
    public String citizenshipNoNp;

    @SerializedName("citizenship_no")
    public String citizenshipNoEng;

    @SerializedName("fullname_np")
    public String fullNameNp;

    @SerializedName("fullname")
    public String fullNameEng;

    @SerializedName("age_np")
    public String ageNp;

    @SerializedName("age")
    public String ageEng;

    @SerializedName("gender_np")
    public String genderNp;

    @SerializedName("gender")
    public String genderEng;

    public String castleNp;

    public String castEng;

    @SerializedName("contact_no_np")
    public String contactNoNp;

    @SerializedName("contact_no")
    public String contactNoEng;

    /**
     * There is no annotation here either, so under default naming only a JSON key named
     * academicQualificationNp fills this field, while its English partner below reads
     * academic_qualification.
     */
    public String academicQualificationNp;

    @SerializedName("academic_qualification")
    public String academicQualificationEng;

    /**
     * experienceNp and, further down, commentsNp follow the same rule: they match keys named after
     * the fields rather than the snake_case keys of their partners.
     */
    public String experienceNp;

    @SerializedName("experience")
    public String experienceEng;

    public String commentsNp;

    @SerializedName("comments")
    public String commentsEng;

    /**
     * photo has no annotation, so under default naming its key is simply photo.
     */
    public String photo;

    /**
     * trained_by has no _np counterpart, so this value has a single field.
     */
    @SerializedName("trained_by")
    public String trainedBy;
    /**
     * Declaring the Parcel constructor below removes Java's implicit no-argument constructor, so
     * this one keeps new MasonModel() available to callers and gives Gson a constructor to use.
     */
    public MasonModel() {
    }
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDistrictEng() {
        return districtEng;
    }

    public void setDistrictEng(String districtEng) {
        this.districtEng = districtEng;
    }

    public String getDistrictNp() {
        return districtNp;
    }

    public void setDistrictNp(String districtNp) {
        this.districtNp = districtNp;
    }

    public String getVdcMunicipalityEng() {
        return vdcMunicipalityEng;
    }

    public void setVdcMunicipalityEng(String vdcMunicipalityEng) {
        this.vdcMunicipalityEng = vdcMunicipalityEng;
    }

    public String getVdcMunicipalityNp() {
        return vdcMunicipalityNp;
    }

    public void setVdcMunicipalityNp(String vdcMunicipalityNp) {
        this.vdcMunicipalityNp = vdcMunicipalityNp;
    }

    public String getWardNoEng() {
        return wardNoEng;
    }

    public void setWardNoEng(String wardNoEng) {
        this.wardNoEng = wardNoEng;
    }

    public String getWardNoNp() {
        return wardNoNp;
    }

    public void setWardNoNp(String wardNoNp) {
        this.wardNoNp = wardNoNp;
    }

    public String getAddressEng() {
        return addressEng;
    }

    public void setAddressEng(String addressEng) {
        this.addressEng = addressEng;
    }

    public String getAddressNp() {
        return addressNp;
    }

    public void setAddressNp(String addressNp) {
        this.addressNp = addressNp;
    }

    public String getTrainingTypeEng() {
        return trainingTypeEng;
    }

    public void setTrainingTypeEng(String trainingTypeEng) {
        this.trainingTypeEng = trainingTypeEng;
    }

    public String getTrainingTypeNp() {
        return trainingTypeNp;
    }

    public void setTrainingTypeNp(String trainingTypeNp) {
        this.trainingTypeNp = trainingTypeNp;
    }

    public String getCurriculumEng() {
        return curriculumEng;
    }

    public void setCurriculumEng(String curriculumEng) {
        this.curriculumEng = curriculumEng;
    }

    public String getCurriculumNp() {
        return curriculumNp;
    }

    public void setCurriculumNp(String curriculumNp) {
        this.curriculumNp = curriculumNp;
    }

    public String getCitizenshipNoEng() {
        return citizenshipNoEng;
    }

    public void setCitizenshipNoEng(String citizenshipNoEng) {
        this.citizenshipNoEng = citizenshipNoEng;
    }

    public String getCitizenshipNoNp() {
        return citizenshipNoNp;
    }

    public void setCitizenshipNoNp(String citizenshipNoNp) {
        this.citizenshipNoNp = citizenshipNoNp;
    }

    public String getFullNameEng() {
        return fullNameEng;
    }

    public void setFullNameEng(String fullNameEng) {
        this.fullNameEng = fullNameEng;
    }

    public String getFullNameNp() {
        return fullNameNp;
    }

    public void setFullNameNp(String fullNameNp) {
        this.fullNameNp = fullNameNp;
    }

    public String getAgeEng() {
        return ageEng;
    }

    public void setAgeEng(String ageEng) {
        this.ageEng = ageEng;
    }

    public String getAgeNp() {
        return ageNp;
    }

    public void setAgeNp(String ageNp) {
        this.ageNp = ageNp;
    }

    public String getGenderEng() {
        return genderEng;
    }

    public void setGenderEng(String genderEng) {
        this.genderEng = genderEng;
    }

    public String getGenderNp() {
        return genderNp;
    }

    public void setGenderNp(String genderNp) {
        this.genderNp = genderNp;
    }

    public String getCastEng() {
        return castEng;
    }

    public void setCastEng(String castEng) {
        this.castEng = castEng;
    }

    public String getCastleNp() {
        return castleNp;
    }

    public void setCastleNp(String castleNp) {
        this.castleNp = castleNp;
    }

    public String getContactNoEng() {
        return contactNoEng;
    }

    public void setContactNoEng(String contactNoEng) {
        this.contactNoEng = contactNoEng;
    }

    public String getContactNoNp() {
        return contactNoNp;
    }

    public void setContactNoNp(String contactNoNp) {
        this.contactNoNp = contactNoNp;
    }

    public String getAcademicQualificationEng() {
        return academicQualificationEng;
    }

    public void setAcademicQualificationEng(String academicQualificationEng) {
        this.academicQualificationEng = academicQualificationEng;
    }
    public String getAcademicQualificationNp() {
        return academicQualificationNp;
    }

    public void setAcademicQualificationNp(String academicQualificationNp) {
        this.academicQualificationNp = academicQualificationNp;
    }

    public String getExperienceEng() {
        return experienceEng;
    }

    public void setExperienceEng(String experienceEng) {
        this.experienceEng = experienceEng;
    }

    public String getExperienceNp() {
        return experienceNp;
    }

    public void setExperienceNp(String experienceNp) {
        this.experienceNp = experienceNp;
    }

    public String getCommentsEng() {
        return commentsEng;
    }

    public void setCommentsEng(String commentsEng) {
        this.commentsEng = commentsEng;
    }

    public String getCommentsNp() {
        return commentsNp;
    }

    public void setCommentsNp(String commentsNp) {
        this.commentsNp = commentsNp;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getTrainedBy() {
        return trainedBy;
    }

    public void setTrainedBy(String trainedBy) {
        this.trainedBy = trainedBy;
    }


    /**
     * Returns 0 because only Strings are written, and none of them are file descriptors that would
     * need the CONTENTS_FILE_DESCRIPTOR flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field as one string in a fixed order, and flags is not consulted because no
     * field holds a nested Parcelable. writeString accepts null, and readString returns null at
     * the same position, so missing JSON values survive the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        // English comes before Nepali in each pair from here on, the reverse of the declaration
        // order. Reordering the fields above therefore does not change the parcel layout, but
        // swapping two lines here does.
        dest.writeString(this.districtEng);
        dest.writeString(this.districtNp);
        dest.writeString(this.vdcMunicipalityEng);
        dest.writeString(this.vdcMunicipalityNp);
        dest.writeString(this.wardNoEng);
        dest.writeString(this.wardNoNp);
        dest.writeString(this.addressEng);
        dest.writeString(this.addressNp);
        dest.writeString(this.trainingTypeEng);
        dest.writeString(this.trainingTypeNp);
        dest.writeString(this.curriculumEng);
        dest.writeString(this.curriculumNp);
        dest.writeString(this.citizenshipNoEng);
        dest.writeString(this.citizenshipNoNp);
        dest.writeString(this.fullNameEng);
        dest.writeString(this.fullNameNp);
        dest.writeString(this.ageEng);
        dest.writeString(this.ageNp);
        dest.writeString(this.genderEng);
        dest.writeString(this.genderNp);
        // castEng is paired with castleNp, so these two slots, the 22nd and 23rd, must stay in
        // this order in the reader too.
        dest.writeString(this.castEng);
        dest.writeString(this.castleNp);
        dest.writeString(this.contactNoEng);
        dest.writeString(this.contactNoNp);
        dest.writeString(this.academicQualificationEng);
        dest.writeString(this.academicQualificationNp);
        dest.writeString(this.experienceEng);
        dest.writeString(this.experienceNp);
        dest.writeString(this.commentsEng);
        dest.writeString(this.commentsNp);
        // photo and trainedBy close the sequence as the 32nd and 33rd strings, so a new field
        // appended here must also be read last in the Parcel constructor.
        dest.writeString(this.photo);
        dest.writeString(this.trainedBy);
    }

    /**
     * Reads fields in the order writeToParcel wrote them. For example, the first string read is id
     * and the 33rd is trainedBy. Any edit must be mirrored line for line in writeToParcel.
     */
    protected MasonModel(Parcel in) {
        // Each readString consumes the next slot, so a skipped or extra read shifts every later
        // field. For example, dropping the districtEng read would give districtNp the English
        // district and trainedBy the photo string.
        this.id = in.readString();
        this.districtEng = in.readString();
        this.districtNp = in.readString();
        this.vdcMunicipalityEng = in.readString();
        this.vdcMunicipalityNp = in.readString();
        this.wardNoEng = in.readString();
        this.wardNoNp = in.readString();
        this.addressEng = in.readString();
        this.addressNp = in.readString();
        this.trainingTypeEng = in.readString();
        this.trainingTypeNp = in.readString();
        this.curriculumEng = in.readString();
        this.curriculumNp = in.readString();
        this.citizenshipNoEng = in.readString();
        this.citizenshipNoNp = in.readString();
        this.fullNameEng = in.readString();
        this.fullNameNp = in.readString();
        this.ageEng = in.readString();
        this.ageNp = in.readString();
        this.genderEng = in.readString();
        this.genderNp = in.readString();
        this.castEng = in.readString();
        this.castleNp = in.readString();
        this.contactNoEng = in.readString();
        this.contactNoNp = in.readString();
        this.academicQualificationEng = in.readString();
        this.academicQualificationNp = in.readString();
        this.experienceEng = in.readString();
        this.experienceNp = in.readString();
        this.commentsEng = in.readString();
        this.commentsNp = in.readString();
        this.photo = in.readString();
        this.trainedBy = in.readString();
    }

    /**
     * The system looks up this static field by the name CREATOR to rebuild objects.
     * createFromParcel hands the parcel to the protected constructor, which reads from the
     * parcel's current position.
     */
    public static final Creator<MasonModel> CREATOR = new Creator<MasonModel>() {
        @Override
        public MasonModel createFromParcel(Parcel source) {
            return new MasonModel(source);
        }

        @Override
        public MasonModel[] newArray(int size) {
            // Allocates a MasonModel array with size slots, all null, for the framework to fill
            // when it reads several MasonModel values at once.
            return new MasonModel[size];
        }
    };
}
