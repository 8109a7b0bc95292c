package enumentries;

import java.util.List;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * A List of enum constants that also carries the MappedMarker type.
 */
public interface EnumEntries extends List, KMappedMarker {
}
