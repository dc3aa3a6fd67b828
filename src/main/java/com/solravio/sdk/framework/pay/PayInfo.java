/*
 * Holds one payment order as plain strings: the amount, two order numbers, an order name, two
 * extension fields, and the role and server the order is for. The static copyFrom transfers all
 * eleven fields from one instance to another, and toString renders them on one line for logging.
 * No value is parsed, checked or required, so any field may be null.
 */
package com.solravio.sdk.framework.pay;

public class PayInfo {
    //支付金额
    private String money;
    //订单号
    private String orderNo;
    //用户的订单号
    private String orderNoM;
    //订单名称
    private String orderName;
    //订单附加扩展信息
    private String orderExt;
    //用户的订单附加扩展信息
    private String orderExtM;
    //角色id
    private String roleId;
    //角色名
    private String roleName;
    //角色等级
    private String roleLevel;
    //区id
    private String serverId;
    //区名
    private String serverName;

    /**
     * Assigns each of the eleven fields through its setter. The target ends up sharing the
     * source's String objects, which is harmless because strings are immutable. A field added
     * later must also be added here, or it will not be copied. A null target or source throws
     * NullPointerException at the first access.
     */
    public static void copyFrom(PayInfo target, PayInfo source) {
        target.setMoney(source.getMoney());
        target.setOrderNo(source.getOrderNo());
        target.setOrderExtM(source.getOrderExtM());
        target.setOrderName(source.getOrderName());
        target.setOrderExt(source.getOrderExt());
        target.setOrderNoM(source.getOrderNoM());
        target.setRoleId(source.getRoleId());
        target.setRoleLevel(source.getRoleLevel());
        target.setRoleName(source.getRoleName());
        target.setServerId(source.getServerId());
        target.setServerName(source.getServerName());
    }

    public String getMoney() {
        return money;
    }

    /**
     * The amount stays a String with no parsing or validation. Its format is whatever the caller
     * sets.
     */
    public void setMoney(String money) {
        this.money = money;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getOrderExt() {
        return orderExt;
    }

    public void setOrderExt(String orderExt) {
        this.orderExt = orderExt;
    }

    public String getOrderExtM() {
        return orderExtM;
    }

    public void setOrderExtM(String orderExtM) {
        this.orderExtM = orderExtM;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getOrderNoM() {
        return orderNoM;
    }

    public void setOrderNoM(String orderNoM) {
        this.orderNoM = orderNoM;
    }

    @Override
    public String toString() {
        // The labels use snake_case names and a "PayInfoBean" prefix rather than the Java field
        // names. Null fields print as "null".
        return "PayInfoBean [money=" + money + ", order_no=" + orderNo + ", order_no_m=" + orderNoM + ", order_name="
                + orderName + ", order_ext=" + orderExt + ", order_ext_m=" + orderExtM + ", role_id=" + roleId + ", role_name="
                + roleName + ", role_level=" + roleLevel + ", server_id=" + serverId + ", server_name=" + serverName + "]";
    }
}
