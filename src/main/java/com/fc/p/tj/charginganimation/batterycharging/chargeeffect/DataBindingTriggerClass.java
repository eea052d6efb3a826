/*
 * Declares an empty public class with no members of its own.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect;

public class DataBindingTriggerClass {
}
