/* Stand-in for the AdsMogo SDK's custom event platforms (an ad service, not rebuilt). */
package com.adsmogo.adapters;

public enum AdsMogoCustomEventPlatformEnum {
	AdsMogoCustomEventPlatform_1
}
