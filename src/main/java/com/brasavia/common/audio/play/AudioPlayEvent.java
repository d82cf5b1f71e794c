/*
 * Declares only an empty final class, with no fields or methods.
 */
package com.brasavia.common.audio.play;

public final class AudioPlayEvent {}
