/*
 * Data holder for an agent record: user and payment details, contact fields and an array of
 * QqGroup entries, exposed through getters only. There are no setters and only the default
 * constructor, so values can only arrive through reflection-based mapping. Unset fields keep Java
 * defaults (0 or null).
 */
package com.renrirex.youxuan.bean;

public class Agent {

    private int userId;
    private int payType;
    private String payAccount;
    private String payName;
    private String qunJoinStr;

    private int id;
    private String qq;
    private String phone;
    private String name;
    private String pid;
    private QqGroup[] quns;

    public int getUserId() {
        return userId;
    }

    public String getQunJoinStr() {
        return qunJoinStr;
    }

    public String getPid() {
        return pid;
    }

    public int getPayType() {
        return payType;
    }

    public String getPhone() {
        return phone;
    }

    public String getPayName() {
        return payName;
    }

    public int getId() {
        return id;
    }

    public String getQq() {
        return qq;
    }

    public String getName() {
        return name;
    }

    public String getPayAccount() {
        return payAccount;
    }

    /**
     * Returns the stored array itself, so a caller that modifies it changes this object; it is
     * null when never filled.
     */
    public QqGroup[] getQuns() {
        return quns;
    }

}
