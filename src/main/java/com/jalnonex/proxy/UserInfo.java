/*
 * The game's current role, as the game hands it to Manager.setUserInfo. Every field is a string;
 * role_level holds an integer.
 */
package com.jalnonex.proxy;

public class UserInfo {
    public String uid;
    public String server_id;
    public String server_name;
    public String role_id;
    public String role_name;
    public String role_level;
    public String vip_level;
    public String attack_num;
    public String balance;
}
