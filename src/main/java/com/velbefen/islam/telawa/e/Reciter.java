/*
 * Lists the eight reciters; each lowercased name starts a track path.
 */
package com.velbefen.islam.telawa.e;

public enum Reciter {
    Minshawi, Bassat, Hossari, Ghamidi, Adjami, Sdiss, Chreem, M3ikli
}
