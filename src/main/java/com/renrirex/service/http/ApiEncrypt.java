/*
 * Computes a request signature from string key/value pairs. After the put calls, sign sorts the
 * pairs in place and passes the version-code string from Environment through four chained steps,
 * each taking the previous output. The steps are: MD5, a 16-character scramble of that hash, the
 * joined pairs wrapped by the scramble, and a reversed, upper-cased MD5.
 */
package com.renrirex.service.http;

import android.support.v4.util.Pair;

import com.renrirex.service.utils.Environment;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class ApiEncrypt {
    /**
     * sign sorts this list in place, so the order of put calls never affects the signature.
     */
    private ArrayList<Pair<String, String>> paramsList = new ArrayList<>();

    public void put(String key, String value) {
        // Null keys or values are dropped; duplicate keys are kept as separate pairs.
        if (key == null || value == null) {
            return;
        }
        paramsList.add(Pair.create(key, value));
    }

    String sign() throws Exception {
        return SignSequence.of(paramsList).sign();
    }

    private static class SignSequence {
        private ArrayList<SignStep> signSteps = new ArrayList<>();

        private SignSequence(final List<Pair<String, String>> paramsList) {
            // sort params
            Collections.sort(paramsList, new Comparator<Pair<String, String>>() {
                @Override
                public int compare(Pair<String, String> o1, Pair<String, String> o2) {
                    // Orders by key, then by value, with String.compareTo, so uppercase sorts
                    // before lowercase: "B" precedes "a".
                    int compare = o1.first.compareTo(o2.first);
                    if (compare == 0) {
                        compare = o1.second.compareTo(o2.second);
                    }
                    return compare;
                }
            });

            next(new SignStep() {
                @Override
                public String process(String input) throws Exception {
                    // Step one: the version string becomes a 32-character lowercase hex hash.
                    return md5(input);
                }
            }).next(new SignStep() {
                @Override
                public String process(final String input) throws Exception {
                    StringBuilder reverse = new StringBuilder();
                    // Step two: i runs from 2 to 5 and takes characters 8-11, 12-15, 16-19 and
                    // 20-23, reversing each ("abcd" becomes "dcba"), which gives 16 characters.
                    for (int i = 2; i < 6; ++i) {
                        reverse.append(new StringBuilder(input.substring(i * 4, i * 4 + 4)).reverse());
                    }
                    return reverse.toString();
                }
            }).next(new SignStep() {
                @Override
                public String process(String input) throws Exception {
                    final StringBuilder signBuilder = new StringBuilder(input);
                    // Step three builds prefix + k1=v1&k2=v2 + prefix from the sorted list, with
                    // no URL escaping.
                    Iterator<Pair<String, String>> iterator = paramsList.iterator();
                    while (iterator.hasNext()) {
                        Pair<String, String> pair = iterator.next();
                        signBuilder.append(pair.first)
                                .append("=")
                                .append(pair.second)
                                .append("&");
                    }
                    // The builder always starts with the prefix, so this always removes the last
                    // character, which is the trailing "&" whenever any pair was added.
                    if (signBuilder.length() > 0) {
                        signBuilder.deleteCharAt(signBuilder.length() - 1);
                    }
                    signBuilder.append(input);
                    return signBuilder.toString();
                }
            }).next(new SignStep() {
                @Override
                public String process(String input) throws Exception {
                    // Step four: MD5 of the joined text, reversed and upper-cased, giving the
                    // 32-character result.
                    return new StringBuilder(md5(input)).reverse().toString().toUpperCase();
                }
            });
        }

        public static SignSequence of(List<Pair<String, String>> paramsList) {
            return new SignSequence(paramsList);
        }

        SignSequence next(SignStep signStep) {
            signSteps.add(signStep);
            return this;
        }

        String sign() throws Exception {
            String process = Environment.versionCodeStr();
            for (SignStep step : signSteps) {
                process = step.process(process);
            }
            return process;
        }
    }

    interface SignStep {
        String process(String input) throws Exception;
    }

    private static String md5(String str) throws Exception {
        MessageDigest md = MessageDigest.getInstance("MD5");
        md.update(str.getBytes("utf-8"));
        // BigInteger drops leading zero digits, so a digest starting with byte 0x0a prints as
        // "a..."; the loop pads it back to "0a..." at 32 characters.
        StringBuilder signBuilder = new StringBuilder(new BigInteger(1, md.digest()).toString(16));
        while (signBuilder.length() < 32) {
            signBuilder.insert(0, "0");
        }
        return signBuilder.toString().toLowerCase();
    }
}
