package com.meltetec.model;

/**
 * One relief-package item: its description and its steps as the JSON array text the server sent
 * ("[]" when it has none).
 */
public class Donation {

    private String description;
    private String donationStepsListString;

    public String getDescription() {
        return description;
    }

    public String getDonationStepsListString() {
        return donationStepsListString;
    }
}
