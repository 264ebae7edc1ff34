/*
 * Names the two recitation kinds; lowercased, each forms a track path segment.
 */
package com.velbefen.islam.telawa.e;

public enum RecitationType {
    Telawa, Tadjweed
}
