package com.galdalia.flyisland.extenders;

import com.badlogic.gdx.InputMultiplexer;

/**
 * The screens' input multiplexer.
 */
public class InputMultiplexerExt extends InputMultiplexer {
}
