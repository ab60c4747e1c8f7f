/*
 * Empty public class with only a no-argument constructor and no state.
 */
package com.pelvilia.photoeffects.effectnature;

public class DataBindingInfo {
    public DataBindingInfo() {
    }
}
