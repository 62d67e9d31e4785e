/*
 * Mutable static holders for the current user and lifecycle-call flags.
 */
package com.miviren.commonsdk;

public class WFVar {

	public static WFUser user;
	public static boolean onCreateCalled;
	public static boolean applicationInitCalled;
	public static boolean onResumeCalled;

}
