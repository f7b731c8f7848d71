/*
 * Common response envelope filled by the Gson in NutriRetrofit. Every field carries @Expose
 * because that Gson skips fields without it, and BaseRes and its subclasses are deserialized
 * through ResultsDeserializer. BaseSubsribe reads code to choose a branch and shows desc as a
 * toast.
 */
package com.galdenia.nutriunionlibrary.network;

import com.google.gson.annotations.Expose;

public class BaseRes {

	/**
	 * Compared exactly, and case-sensitively, with the NetworkCode constants in
	 * BaseSubsribe.onNext.
	 */
	@Expose
	public String code;
	@Expose
	public String desc;
	@Expose
	private String tsno;
	@Expose
	private String needSsoLogin;
	@Expose
	private String recId;
	@Expose
	private String memo;
	@Expose
	private String serverUsedTime;
	@Expose
	private String end;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getTsno() {
		return tsno;
	}

	public void setTsno(String tsno) {
		this.tsno = tsno;
	}

	public String getNeedSsoLogin() {
		return needSsoLogin;
	}

	public void setNeedSsoLogin(String needSsoLogin) {
		this.needSsoLogin = needSsoLogin;
	}

	public String getRecId() {
		return recId;
	}

	public void setRecId(String recId) {
		this.recId = recId;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getServerUsedTime() {
		return serverUsedTime;
	}

	public void setServerUsedTime(String serverUsedTime) {
		this.serverUsedTime = serverUsedTime;
	}

	public String getEnd() {
		return end;
	}

	public void setEnd(String end) {
		this.end = end;
	}
}
