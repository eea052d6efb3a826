package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.listener;

/**
 * Hears a tap on a list row: its adapter position and the item bound to it.
 */
public interface ItemClickListener<T> {
    void onClickItem(int position, T item);
}
