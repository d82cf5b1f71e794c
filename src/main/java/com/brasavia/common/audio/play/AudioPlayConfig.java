/*
 * An empty final class; it declares no fields, constructors or methods.
 */
package com.brasavia.common.audio.play;

public final class AudioPlayConfig {}
