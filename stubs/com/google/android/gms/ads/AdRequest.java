/*
 * Stand-in for Google Mobile Ads (not served, and there is no ad server here): see README.
 * An ad request. With no ad server, the test devices it names change nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {

	public static final int ERROR_CODE_NO_FILL = 3;

	public static class Builder {

		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
