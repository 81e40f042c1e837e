/*
 * Holds a group's id, name and member count as read-only values with no setters.
 */
package com.renrirex.youxuan.bean;

public class QqGroup {

    private String qunId;
    private String qunName;
    private int qunMembers;

    public String getQunId() {
        return qunId;
    }

    public String getQunName() {
        return qunName;
    }

    public int getQunMembers() {
        return qunMembers;
    }
}
