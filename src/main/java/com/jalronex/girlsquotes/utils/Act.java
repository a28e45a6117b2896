/*
 * Four directions of motion, each from one screen edge to the opposite one.
 */
package com.jalronex.girlsquotes.utils;

public enum Act {
    RIGHT_TO_LEFT,
    LEFT_TO_RIGHT,
    BOTTOM_TO_TOP,
    TOP_TO_BOTTOM
}
