/*
 * Holds permission name strings as constants in a nested class, so code can refer to the custom
 * push and service permissions.
 */
package com.galdenia.businesssjb;

public final class Manifest {
	public Manifest() {
	}

	public static final class permission {
		//个推的权限
		// 自定义权限,用于让其他应用接收个推消息
		public static final String businesssjb = "getui.permission.GetuiService.com.galdenia.businesssjb";
		// 接收sdk消息的权限，第三方应用程序注册的receiver需要申请此权限才能接收sdk发送的广播
		public static final String SERVICE = "com.galdenia.businesssjb.permission.SERVICE";
	}
}
