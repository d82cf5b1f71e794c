/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.brasavia.common.audio.play;

public final class AudioPlayController {}
