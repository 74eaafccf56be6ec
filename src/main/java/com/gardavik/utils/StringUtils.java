package com.gardavik.utils;

import android.widget.EditText;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Locale;

public final class StringUtils {

    /**
     * Session token from POST /authenticate, sent as "Authorization: Bearer ..."; "" until then.
     */
    public static String bearerToken = "";

    private StringUtils() {
    }

    /**
     * "" for null and for the text "null" (what JSON null reads as), else the text itself.
     */
    public static String checkEmptyOrNull(String value) {
        if (value == null || value.equalsIgnoreCase("null")) {
            return "";
        }
        return value;
    }

    /**
     * "NA" for a value that is missing or blank, so a label never shows empty.
     */
    public static String checkEmpty(String value) {
        String checked = checkEmptyOrNull(value).trim();
        return checked.isEmpty() ? "NA" : checked;
    }

    public static String checkEmptyOrNullReturnHyphen(String value) {
        String checked = checkEmptyOrNull(value).trim();
        return checked.isEmpty() ? "-" : checked;
    }

    /**
     * Shows the message on the field and returns true when the field is empty.
     */
    public static boolean isInvalid(EditText editText, String message) {
        if (editText.getText().toString().trim().isEmpty()) {
            editText.setError(message);
            editText.requestFocus();
            return true;
        }
        return false;
    }

    /**
     * Whole part of the number in the text ("1200.0" gives 1200); 0 when it is not a number.
     */
    public static int strToInt(String value) {
        try {
            return (int) Double.parseDouble(checkEmptyOrNull(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static double strToDouble(String value) {
        try {
            return Double.parseDouble(checkEmptyOrNull(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String asString(int value) {
        return String.valueOf(value);
    }

    /**
     * Filter 0 capitalises each word ("site ENGINEER" gives "Site Engineer"); other filters only
     * trim.
     */
    public static String filterString(int filter, String value) {
        String text = checkEmptyOrNull(value).trim();
        if (filter != 0) {
            return text;
        }
        StringBuilder builder = new StringBuilder();
        for (String word : text.split("\\s+")) {
            if (word.isEmpty()) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(word.substring(0, 1).toUpperCase(Locale.ROOT))
                    .append(word.substring(1).toLowerCase(Locale.ROOT));
        }
        return builder.toString();
    }

    /**
     * Lower-case hex MD5 of the text, as the authentication endpoint expects the password.
     */
    public static String getMD5Encrypted(String value) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] hash = digest.digest(checkEmptyOrNull(value).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, hash));
        } catch (Exception e) {
            return "";
        }
    }
}
