/*
 * Holds one fee entry: two identifiers, a display name, a description, and an integer price and
 * count. It is filled either through the full constructor or field by field through the setters,
 * as FeeFactory does while parsing.
 */
package com.evletix.mzsdk;

public class FeeInfo {
    private String feeid;
    private String waresid;
    private String name;
    private String desc;
    private int price;
    private int count;

    public FeeInfo(){
    }
    
    public FeeInfo(String feeid, String waresid, String name, String desc, int price, int count) {
        this.feeid = feeid;
        this.waresid = waresid;
        this.name = name;
        this.desc = desc;
        this.price = price;
        this.count = count;
    }

    public int getCount() {
        return this.count;
    }

    public String getDesc() {
        return this.desc;
    }

    public String getFeeid() {
        return this.feeid;
    }

    public String getName() {
        return this.name;
    }

    public int getPrice() {
        return this.price;
    }

    public String getWaresid() {
        return this.waresid;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFeeid(String feeid) {
        this.feeid = feeid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setWaresid(String waresid) {
        this.waresid = waresid;
    }

    @Override
    public String toString(){
        // Builds JSON-like text with every value in quotes, price and count included, and with no
        // escaping; price 600 gives "price":"600", and a null field prints as null inside quotes.
        return "{\"feeid\":\""+this.feeid+"\",\"waresid\":\""+this.waresid+"\",\"name\":\""+this.name+"\",\"desc\":\""+this.desc+"\",\"price\":\""+this.price+"\",\"count\":\""+this.count+"\"}";
    }
}
