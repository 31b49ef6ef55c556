/*
 * Turns design codes and numbers into display text in English or Nepali, based on the language
 * setting read once when the object is built. House and roof codes are looked up in maps that are
 * rebuilt on every call. Numbers go through numToNep one character at a time to become Devanagari
 * digits, and in English mode they are returned unchanged.
 */
package com.meltetec.questionanswer.helper_class;

import com.belraren.LanguageUtils;

import java.util.HashMap;

public class DesignFoundLanguageHandler {

    /**
     * Read once per instance, so a language change after construction only shows in handlers
     * created later.
     */
    Boolean nepali = LanguageUtils.isNepaliSelected();

    /**
     * numToNep only matches single characters, so in Nepali mode "7" gives "७" but "12" has no
     * entry and returns null. getLengthBreadth handles multi-digit values.
     */
    public String getCount(String count) {
        if (nepali) {
            return numToNep(count);
        }
        return count;
    }

    /**
     * Keys are lowercase codes matched exactly, so any other code, including one in a different
     * case, returns null.
     */
    public String getHouseType(String houseTYpe) {
        HashMap<String, String> houseType = new HashMap<>();
        if (nepali) {
            houseType.put("smm", "माटोको जोडाइमा ढुंगाको गारो");
            houseType.put("smc", "सिमेन्टको जोडाइमा ढुंगाको गारो");
            houseType.put("bmm", "माटोको जोडाइमा इट्टाको गारो");
            houseType.put("bmc", "सिमेन्टको जोडाइमा इट्टाको गारो");
            houseType.put("rcc", "आर.सी.सी.");
            houseType.put("cm", "कनफाईन्ड गारो");

        } else {
            houseType.put("smm", "Stone masonry in mud mortar");
            houseType.put("smc", "Stone Masonry in cement mortar");
            houseType.put("bmm", "Brick Masonry in mud mortar");
            houseType.put("bmc", "Brick Masonry in cement mortar");
            houseType.put("rcc", "RCC");
            houseType.put("cm", "Confined Masonry");
        }

        return houseType.get(houseTYpe);
    }

    /**
     * Roof keys include the space, as in "timber truss", and unknown keys return null.
     */
    public String getRoofType(String roofType) {
        HashMap<String, String> roofTypes = new HashMap<>();
        if (nepali) {
            roofTypes.put("timber truss", "काठको त्रस");
            roofTypes.put("metal truss", "फलामको त्रस");
            roofTypes.put("slab", "स्ल्याब");
            roofTypes.put("terrace", "कौसी");
        } else {
            roofTypes.put("timber truss", "Timber Truss");
            roofTypes.put("metal truss", "Metal Truss");
            roofTypes.put("slab", "Slab");
            roofTypes.put("terrace", "Terrace");
        }

        return roofTypes.get(roofType);
    }

    /**
     * Returns the same result as getLengthBreadth.
     */
    public String getNepNum(String num) {
        return getLengthBreadth(num);
        }

    /**
     * Replaces every character except the decimal point with its Devanagari digit, so "12.5"
     * becomes "१२.५". The input is expected to contain only digits and dots, since any other
     * character has no digit entry.
     */
    public String getLengthBreadth(String labelText) {
        if (nepali) {
            char[] val = labelText.toCharArray();
            for (int i = 0; i < val.length; i++) {
                if (val[i] != '.') {
                    val[i] = numToNep(String.valueOf(val[i])).charAt(0);
                }
            }
            labelText = String.valueOf(val);
        }
        return labelText;
    }
    /**
     * Maps a single ASCII digit string to its Devanagari digit; any other input returns null.
     */
    private String numToNep(String num) {
            HashMap<String, String> numToNep = new HashMap<>();
            numToNep.put("0", "०");
            numToNep.put("1", "१");
            numToNep.put("2", "२");
            numToNep.put("3", "३");
            numToNep.put("4", "४");
            numToNep.put("5", "५");
            numToNep.put("6", "६");
            numToNep.put("7", "७");
            numToNep.put("8", "८");
            numToNep.put("9", "९");
            return numToNep.get(num);
        }

}
