/*
 * Names media types, such as screen, print and speech, as constants.
 */
package unnamed;

public enum MediaType2 {
    all,
    aural,
    braille,
    embossed,
    handheld,
    print,
    projection,
    screen,
    speech,
    tty,
    tv
}
