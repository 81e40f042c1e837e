/*
 * Formats and validates phone numbers by calling region, using the enum to map a region to its
 * dialling prefix; only Mainland has a validation rule, which is exactly eleven digits.
 */
package com.renrirex.youxuan.utils;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.regex.Pattern;

public final class PhoneUtils {

    private static final String PHONE_REGX = "^\\d{11}$";

    /**
     * Joins prefix and number with a hyphen without validating, e.g. Mainland and "12345678901"
     * gives "+86-12345678901".
     */
    public static String formatPhone(@NonNull CountryArea countryArea, @NonNull String phone) {
        return String.format("%s-%s", countryArea.areaCode(), phone);
    }

    public static boolean validate(@NonNull CountryArea countryArea, @NonNull String phone) {
        // Empty input fails before any pattern is compiled.
        if (TextUtils.isEmpty(phone)) return false;
        switch (countryArea) {
            case Mainland:
                Pattern pattern = Pattern.compile(PHONE_REGX);
                return pattern.matcher(phone).matches();
        }
        // A region without its own case is rejected.
        return false;
    }


    public enum CountryArea {
        Mainland("+86");

        private String areaCode;

        CountryArea(String areaCode) {
            this.areaCode = areaCode;
        }

        public String areaCode() {
            return areaCode;
        }

        /**
         * An unmatched or null code falls back to Mainland instead of returning null.
         */
        public static CountryArea fromAreaCode(String areaCode) {
            for (CountryArea countryArea : values()) {
                if (countryArea.areaCode.equals(areaCode)) {
                    return countryArea;
                }
            }
            return Mainland;
        }
    }
}
