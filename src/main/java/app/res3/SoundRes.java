/*
 * Holds integer identifiers for sound resources as constants; the private constructor prevents
 * instantiation.
 */
package app.res3;

public final class SoundRes {
  public static final int finish_music = 2131623936;

  public static final int quick = 2131623937;

  public static final int random = 2131623938;

  public static final int sound_impro = 2131623939;

  public static final int sound_praise = 2131623940;

  public static final int zxl_beep = 2131623941;

  private SoundRes() {
  }
}
