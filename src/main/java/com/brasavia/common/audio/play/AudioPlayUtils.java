/*
 * An empty final class; its body declares no fields or methods.
 */
package com.brasavia.common.audio.play;

public final class AudioPlayUtils {}
