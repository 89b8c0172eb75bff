/*
 * Holds three fixed eight-digit default id strings, one each for trainer, analysis and in-depth
 * content.
 */
package com.prilerex.util;

/**
 * key(id)
 *
 */
public class ConstantValue {
	public static final String TRAINER_DEFAULT_ID = "10000000";
	public static final String ANALYSIS_DEFAULT_ID = "20000000";
	public static final String IN_DEPTH_DEFAULT_ID = "30000000";
}
