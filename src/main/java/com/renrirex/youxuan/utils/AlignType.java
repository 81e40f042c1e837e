/*
 * Three alignment positions: start, middle and end.
 */
package com.renrirex.youxuan.utils;

public enum  AlignType{
    START,MIDDLE,END;
}
