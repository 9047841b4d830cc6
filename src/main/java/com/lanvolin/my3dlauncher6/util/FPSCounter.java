package com.lanvolin.my3dlauncher6.util;

/**
 * Frame counter kept in Constant.fps; nothing reads it yet.
 */
public class FPSCounter {
}
