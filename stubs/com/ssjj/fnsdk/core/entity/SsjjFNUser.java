// Stand-in for the platform SDK (sign-in, billing and platform service; not rebuilt).
package com.ssjj.fnsdk.core.entity;

public class SsjjFNUser {
	public String name;
	public String uid;
	public String ext;
}
