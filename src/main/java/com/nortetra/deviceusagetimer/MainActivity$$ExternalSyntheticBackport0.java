/*
 * An empty final class that declares no fields, constructors or methods.
 */
package com.nortetra.deviceusagetimer;

public final class MainActivity$$ExternalSyntheticBackport0 {}
