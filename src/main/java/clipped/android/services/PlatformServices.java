/*
 * Empty subclass that gives this package a concrete Services type.
 */
package clipped.android.services;

import core.platform.services.Services;

public final class PlatformServices extends Services {
}
