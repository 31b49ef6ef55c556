package com.meltetec.questionanswer.helper_class;

import java.util.HashMap;

/**
 * Maps the design form's answers, English or Nepali as the form shows them, to the values the
 * design library stores: technology smm/smc/bmm/bmc/rcc/cm, band timber/rcc, yes/no, the roof's
 * name, and counts as plain digits. An answer it does not know is returned as it is.
 */
public class HashMapDesignSpecs {

    private final HashMap<String, String> houseTypes = new HashMap<>();
    private final HashMap<String, String> bandTypes = new HashMap<>();
    private final HashMap<String, String> yesNo = new HashMap<>();
    private final HashMap<String, String> roofTypes = new HashMap<>();

    public HashMapDesignSpecs() {
        houseTypes.put("Stone masonry in mud mortar", "smm");
        houseTypes.put("Stone masonry in cement mortar", "smc");
        houseTypes.put("Brick masonry in mud mortar", "bmm");
        houseTypes.put("Brick masonry in cement mortar", "bmc");
        houseTypes.put("RCC frame", "rcc");
        houseTypes.put("Confined masonry", "cm");
        houseTypes.put("माटोको जोडाइमा ढुंगाको गारो", "smm");
        houseTypes.put("सिमेन्टको जोडाइमा ढुंगाको गारो", "smc");
        houseTypes.put("माटोको जोडाइमा इट्टाको गारो", "bmm");
        houseTypes.put("सिमेन्टको जोडाइमा इट्टाको गारो", "bmc");
        houseTypes.put("आर.सी.सी. फ्रेम", "rcc");
        houseTypes.put("कनफाईन्ड गारो", "cm");

        bandTypes.put("Timber band", "timber");
        bandTypes.put("RCC band", "rcc");
        bandTypes.put("काठको ब्यान्ड", "timber");
        bandTypes.put("आर.सी.सी. ब्यान्ड", "rcc");

        yesNo.put("Yes", "yes");
        yesNo.put("No", "no");
        yesNo.put("छ", "yes");
        yesNo.put("छैन", "no");

        roofTypes.put("Timber truss", "timber truss");
        roofTypes.put("Metal truss", "metal truss");
        roofTypes.put("Slab", "slab");
        roofTypes.put("Terrace", "terrace");
        roofTypes.put("काठको त्रस", "timber truss");
        roofTypes.put("फलामको त्रस", "metal truss");
        roofTypes.put("स्ल्याब", "slab");
        roofTypes.put("कौसी", "terrace");
    }

    private static String map(HashMap<String, String> values, String answer) {
        String value = values.get(answer);
        return value != null ? value : answer;
    }

    /** A count in Nepali or ASCII digits as ASCII digits, e.g. "१२" gives "12". */
    private static String count(String answer) {
        return String.valueOf(Integer.parseInt(answer.trim()));
    }

    public String houseType(String answer) {
        return map(houseTypes, answer);
    }

    public String bandType(String answer) {
        return map(bandTypes, answer);
    }

    public String pillarsNo(String answer) {
        return count(answer);
    }

    public String atticPorchCorridor(String answer) {
        return map(yesNo, answer);
    }

    public String roomNo(String answer) {
        return count(answer);
    }

    /** A bare integer: the query pastes it unquoted into CAST(... AS INTEGER). */
    public String totalDoorWindow(String answer) {
        return count(answer);
    }

    public String roof(String answer) {
        return map(roofTypes, answer);
    }
}
