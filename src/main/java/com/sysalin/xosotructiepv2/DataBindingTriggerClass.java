/*
 * Empty public class with no members, fields or methods.
 */
package com.sysalin.xosotructiepv2;

public class DataBindingTriggerClass {

}
