/*
 * Declares a final class in the rtsp package with no members.
 */
package com.brasavia.rtsp;

public final class RtspSdp {

}
