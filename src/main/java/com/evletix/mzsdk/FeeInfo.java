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

    public void setCount(int paramInt) {
        this.count = paramInt;
    }

    public void setDesc(String paramString) {
        this.desc = paramString;
    }

    public void setFeeid(String paramString) {
        this.feeid = paramString;
    }

    public void setName(String paramString) {
        this.name = paramString;
    }

    public void setPrice(int paramInt) {
        this.price = paramInt;
    }

    public void setWaresid(String paramString) {
        this.waresid = paramString;
    }

    @Override
    public String toString(){
        return "{\"feeid\":\""+this.feeid+"\",\"waresid\":\""+this.waresid+"\",\"name\":\""+this.name+"\",\"desc\":\""+this.desc+"\",\"price\":\""+this.price+"\",\"count\":\""+this.count+"\"}";
    }
}
