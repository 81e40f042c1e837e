/*
 * Holds one page of results as an array, together with paging values such as count, start and next
 * indexes, an end flag and messages. Builder creates instances and appends arrays, subList copies
 * a range into a new result, and mergeList concatenates several results. Neither subList nor
 * mergeList carries over the source indexes, endId, total or messages.
 */
package com.renrirex.youxuan.bean;

import android.support.annotation.NonNull;

import java.util.Arrays;

public class ResultList<T> {

    private int count;
    private int startIndex;
    private int nextIndex;
    private int endId;
    private boolean isEnd;
    private T[] list;
    private String emptyMsg;
    private int total;
    private String refreshMsg;
    public int getCount() {
        return count;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getNextIndex() {
        return nextIndex;
    }

    public int getEndId() {
        return endId;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public T[] getList() {
        return list;
    }

    public String getEmptyMsg() {
        return emptyMsg;
    }

    public int getTotal() {
        return total;
    }

    public void setIsEnd(boolean isEnd) {
        this.isEnd = isEnd;
    }

    public void setList(T[] list) {
        this.list = list;
    }

    public String getRefreshMsg() {
        return refreshMsg;
    }

    public void setRefreshMsg(String refreshMsg) {
        this.refreshMsg = refreshMsg;
    }

    /**
     * @param start 起始
     * @param end   终点
     */
    public ResultList<T> subList(int start, int end) {
        // Returns null, not an empty result, when count is 0, start is negative or not below
        // count, or end is before start; with count 5, a start of 5 gives null. The checks use
        // count, not the array length.
        ResultList<T> subList = null;
        if (start > getCount() - 1 || getCount() == 0 || end < start || start < 0) {
            return subList;
        }
        // end is the exclusive bound of copyOfRange and is clamped to the count. With count 5,
        // start 1 and end 10, end becomes 5 and items 1 to 4 are copied. When start equals end,
        // the array is empty.
        if (end > getCount()) {
            end = getCount();
        }
        T[] list = Arrays.copyOfRange(getList(), start, end);
        // The new result has only list and count set, count being the copied length; isEnd and the
        // indexes keep their defaults.
        subList = new ResultList.Builder<>(list).build();
        return subList;
    }

    @SafeVarargs
    public static <T> ResultList<T> mergeList(ResultList<T>... lists) {
        // Starts with a null array and count 0, so calling with no arguments returns that empty
        // result.
        ResultList.Builder<T> builder = new ResultList.Builder<>();
        for (ResultList<T> list : lists) {
            // Each array is appended in argument order, isEnd becomes true once any input is at
            // its end, and counts add up. Counts 3 and 2 with end flags false and true give count
            // 5 and isEnd true.
            builder.appendList(list.list)
                    .isEnd(list.isEnd || builder.resultList.isEnd)
                    .count(list.count + builder.resultList.count);
        }
        return builder.build();
    }

    public static final class Builder<T> {

        ResultList<T> resultList;

        public Builder() {
            this((T[]) null);
        }

        public Builder(T[] list) {
            resultList = new ResultList<>();
            resultList.count = list == null ? 0 : list.length;
            resultList.list = list;
        }


        /**
         * The first array is stored by reference, without copying; later calls copy both arrays
         * into a new one of combined length and leave the originals unchanged. count is not
         * updated here, so callers set it with count().
         */
        public Builder appendList(@NonNull T[] list) {
            if (resultList.list == null) {
                resultList.list = list;
            } else {
                // The merged array keeps the runtime component type of the first array.
                T[] all = Arrays.copyOf(resultList.list, resultList.list.length + list.length);
                System.arraycopy(list, 0, all, resultList.list.length, list.length);
                resultList.list = all;
            }
            return this;
        }

        public Builder count(int count) {
            resultList.count = count;
            return this;
        }

        public Builder startIndex(int startIndex) {
            resultList.startIndex = startIndex;
            return this;
        }

        public Builder nextIndex(int nextIndex) {
            resultList.nextIndex = nextIndex;
            return this;
        }

        public Builder isEnd(boolean isEnd) {
            resultList.isEnd = isEnd;
            return this;
        }

        public Builder emptyMsg(String msg) {
            resultList.emptyMsg = msg;
            return this;
        }

        /**
         * Returns the same instance the builder keeps changing, so builder calls made after build
         * also change the returned result.
         */
        public ResultList<T> build() {
            return resultList;
        }
    }
}
