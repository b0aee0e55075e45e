package com.dorsalia.service;

public class StaaticVariable {
	/** Set by a mode button of the first screen; the gallery consumes it to show its interstitial. */
	public static boolean firstActivitybuttonClicked = false;
}
