package enumentries;

import java.util.List;

import markers.MappedMarker;

/**
 * A List of enum constants that also carries the MappedMarker type.
 */
public interface EnumEntries extends List, MappedMarker {
}
