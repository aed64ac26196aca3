/*
 * Declares an empty public class with no members or behavior.
 */
package com.nortetra.deviceusagetimer;

public class DataBindingTriggerClass {
}
