package app.marker;

public interface MarkerShape extends MarkerBase {}
