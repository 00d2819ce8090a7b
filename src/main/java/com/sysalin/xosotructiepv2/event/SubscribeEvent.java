/*
 * Empty type with no state; only its class distinguishes it.
 */
package com.sysalin.xosotructiepv2.event;

public class SubscribeEvent {}
