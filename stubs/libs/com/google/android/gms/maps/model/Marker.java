// Stand-in for Google Maps' com.google.android.gms.maps.model.Marker: a marker on a map, until it
// is removed from it.
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;
    private final Runnable onRemove;

    /** onRemove takes the marker off its map. */
    public Marker(LatLng position, Runnable onRemove) {
        this.position = position;
        this.onRemove = onRemove;
    }

    public LatLng getPosition() {
        return position;
    }

    public void remove() {
        onRemove.run();
    }
}
