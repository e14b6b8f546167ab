package cn.uo86.mail;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
