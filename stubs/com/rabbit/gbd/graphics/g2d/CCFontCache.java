// Stand-in for the engine's font cache (com.rabbit.gbd cannot be had): the game draws no text
// through it, so it only keeps the sizes it was given.
package com.rabbit.gbd.graphics.g2d;

public class CCFontCache {
    public int capacity, pages, size;

    public void init(int capacity, int pages, int size) {
        this.capacity = capacity;
        this.pages = pages;
        this.size = size;
    }
}
