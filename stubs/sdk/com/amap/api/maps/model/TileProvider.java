// Stand-in for the Amap 3D map SDK (not served by Maven Central; the real map renders natively): what a tile overlay draws from.
package com.amap.api.maps.model;

public interface TileProvider {
}
