/*
 * Holds relative directory paths, joined with the platform separator, as mutable statics.
 */
package app.paths;

import java.io.File;

public class SdkPaths {

	public static String sdkDir = "tencent" + File.separator + "mobileqq" + File.separator + "opensdk";
	public static String tempDir = "tmp";

}
