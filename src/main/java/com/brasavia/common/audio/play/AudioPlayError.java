/*
 * An empty final class that has no declared fields, constructors or methods.
 */
package com.brasavia.common.audio.play;

public final class AudioPlayError {}
