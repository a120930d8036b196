/*
 * Declares no members of its own and only extends a Kotlin marker interface.
 */
package app.marker;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface MarkerShape extends KMappedMarker {}
