/*
 * Plain serializable holder of string fields plus two ints, redindex and hasnewnotice; nothing
 * here parses or checks the values.
 */
package com.sdk.tysdk.bean;

import java.io.Serializable;

public class NewZJInfo implements Serializable {

    public String mem_id;
    public String nickname;
    public String avatar;
    public String balance;
    public String game_icon;
    public String game_name;
    public String tyb_num;
    public int redindex;
    public int hasnewnotice;

}
