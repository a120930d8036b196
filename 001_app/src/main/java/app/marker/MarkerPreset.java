/*
 * Declares no members; a preset is just a kind of marker shape.
 */
package app.marker;

public interface MarkerPreset extends MarkerShape {}
