/*
 * An empty final class that declares no fields, constructors or methods.
 */
package com.brasavia.common.audio.play;

public final class AudioPlayCache {}
