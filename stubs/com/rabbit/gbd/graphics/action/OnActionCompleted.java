// Stand-in for the engine's fade completion callback (com.rabbit.gbd cannot be had).
package com.rabbit.gbd.graphics.action;

public interface OnActionCompleted {
    void fadeInCompleted();

    void fadeOutCompleted();
}
