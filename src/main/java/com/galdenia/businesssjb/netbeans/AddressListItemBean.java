package com.galdenia.businesssjb.netbeans;

/**
 * 会员常用地址列表的一项
 * The address list has no caller yet, so no field is read.
 */
public class AddressListItemBean {
}
