// Stand-in for the engine's file access (com.rabbit.gbd cannot be had): names an app asset.
package com.rabbit.gbd.files;

public class CCFiles {
    /** The asset at path, with doubled slashes folded ("bg//a.tex" is "bg/a.tex"). */
    public CCFileHandle internal(String path) {
        return new CCFileHandle(path.replaceAll("/+", "/"));
    }

    public static class CCFileHandle {
        public final String path;

        public CCFileHandle(String path) {
            this.path = path;
        }
    }
}
