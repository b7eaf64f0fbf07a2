package com.microcloud.dt.vo;

/**
 * The profile shown on the user screen.
 */
public class User {

    public String avatar;

    public String name;

    public String level;

    public String id;

    public String balance;

    public String points;
}
