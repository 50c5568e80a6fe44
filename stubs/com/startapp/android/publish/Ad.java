/*
 * Stand-in for the StartApp ad SDK's Ad class, which no registry serves: an ad the SDK has
 * received. It carries nothing here.
 */
package com.startapp.android.publish;

public class Ad {
}
