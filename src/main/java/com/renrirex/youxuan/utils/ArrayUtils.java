package com.renrirex.youxuan.utils;

import java.lang.reflect.Array;

public class ArrayUtils {

    public interface CopyArrayConvert<S, T> {
        T convert(S s);
    }

    public static <T> boolean isEmpty(T[] array) {
        return array == null || array.length == 0;
    }

    /**
     * Position of the first element equal to item (null matches null), or -1 when absent or the
     * array is null.
     */
    public static <T> int indexOf(T[] array, T item) {
        if (array == null) {
            return -1;
        }
        for (int i = 0; i < array.length; i++) {
            if (item == null ? array[i] == null : item.equals(array[i])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Joins the arrays in order into a new array of the given type. Null arrays are skipped.
     */
    @SafeVarargs
    public static <T> T[] concat(Class<T[]> type, T[]... arrays) {
        int length = 0;
        for (T[] array : arrays) {
            if (array != null) {
                length += array.length;
            }
        }
        @SuppressWarnings("unchecked")
        T[] result = (T[]) Array.newInstance(type.getComponentType(), length);
        int position = 0;
        for (T[] array : arrays) {
            if (array != null) {
                System.arraycopy(array, 0, result, position, array.length);
                position += array.length;
            }
        }
        return result;
    }

    /**
     * Converts the elements from (inclusive) to to (exclusive) into a new array of the given type.
     */
    public static <S, T> T[] copyOfRange(S[] original, int from, int to, Class<T[]> type, CopyArrayConvert<S, T> convert) {
        if (from > to) {
            throw new IllegalArgumentException(from + " > " + to);
        }
        @SuppressWarnings("unchecked")
        T[] result = (T[]) Array.newInstance(type.getComponentType(), to - from);
        for (int i = from; i < to; i++) {
            result[i - from] = convert.convert(original[i]);
        }
        return result;
    }
}
