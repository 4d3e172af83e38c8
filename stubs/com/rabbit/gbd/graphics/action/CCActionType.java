// Stand-in for the engine's screen actions (com.rabbit.gbd cannot be had): the two fades.
package com.rabbit.gbd.graphics.action;

public enum CCActionType {
    FadeInFromBlack,
    FadeOutToBlack
}
